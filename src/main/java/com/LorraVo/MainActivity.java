/*
 * Runs the app's main screen: a bottom bar swaps a new fragment into one container for each tab,
 * and a side drawer opens profile, wallet, order, dealer, policy, language, sharing, logout and
 * agronomist-login actions. onCreate reads saved user fields through SharedPreferenceManager,
 * always bracketing access with connectDB and closeDB, applies the stored language, and picks the
 * first tab from the ISPOST flag before resetting it to "NO". Each onResume posts three Volley
 * requests: one fills the notification badge, one fills the cart badge, and one refreshes dealer
 * status, consultant password and referral code, both in memory and in preferences. The drawer's
 * dealer, agronomist and share actions read those fields. The screen also runs a location-settings
 * check through Play services, and asks for camera, phone-state and image permissions, with a
 * counter that stops the onResume prompt after two requests until a request comes back fully
 * granted.
 */
package com.LorraVo;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;

import com.LorraVo.Agronomist.AgronomistDashboard;
import com.LorraVo.Dealer.DealerDashboardActivity;
import com.LorraVo.Dealer.DealerRegistrationActivity;
import com.LorraVo.Notification.NotificationActivity;
import com.LorraVo.bean.NewCartBean;
import com.LorraVo.bean.NotificationBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.ui.ContactUsActivity;
import com.LorraVo.ui.Courses.CoursesFragment;
import com.LorraVo.ui.Ecommerce.CartActivity;
import com.LorraVo.ui.Ecommerce.FragmentEcommerce;
import com.LorraVo.ui.Ecommerce.MyPlacedOrdersActivity;
import com.LorraVo.ui.Posts.PostsFragment;
import com.LorraVo.ui.VideoAudio.FragmentVideoAudio;
import com.LorraVo.ui.home.HomeFragment;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * @Description : This class use for display navigation drawer menu
 * @OnCreate : This is first method called in class.
 * @LorraVo
 * */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private AppBarConfiguration mAppBarConfiguration;
    /**
     * Set by changeLocalechangeLocale and also installed as the process-wide default locale, so it
     * outlives any single activity instance.
     */
    private static Locale myLocale;
    DrawerLayout drawer;
    TextView tvNoteCount, tvCntNote;
    ImageView ivMenu;
    /**
     * Static, and pointing at the same view as bottomNavigationView, so other classes can reach
     * the bar through MainActivity; onDestroy nulls both.
     */
    public  static BottomNavigationView nav_bottomview;
    RelativeLayout rlNotification, rlCart;
    public static BottomNavigationView bottomNavigationView;
    /**
     * Notifications from the latest response; only the first entry's UNSEEN_COUNT is shown, in the
     * notification badge.
     */
    ArrayList<NotificationBean> arraylist = new ArrayList<>();
    /**
     * Cart rows from the latest FarmerCart response; the list size becomes the cart badge number.
     */
    ArrayList<NewCartBean> MainProductArraylist = new ArrayList<>();
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Loaded from preferences in onCreate; DEALER_STATUS, CONSULTANT_PASSWORD and
     * USER_REFERAL_CODE are overwritten later by webserviceVersion, so drawer actions see the
     * newest server values.
     */
    String USER_ID = "", LANG_ID = "", DEALER_STATUS = "", CONSULTANT_PASSWORD = "", ISPOST = "";
    /**
     * Number of permission prompts shown; onResume prompts only while it is below 2, and a fully
     * granted result resets it to 0.
     */
    private int permissionRequestCount = 0;
    /**
     * Request code handed to the location-settings resolution dialog in enableLoc.
     */
    int REQUEST_LOCATION = 2;
    String lang = "", USER_REFERAL_CODE = "";
    /**
     * Built once by enableLoc and disconnected in onDestroy.
     */
    GoogleApiClient googleApiClient;

    /**
     * Request code for the app notification settings screen, matched in onActivityResult.
     */
    private static final int NOTIFICATION_REQUEST_CODE = 123;
    /*
    This is the first method call in the class.
    Layout is given in this method.
    * @PARAMS : saveInstanceState
    *
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        nav_bottomview  = findViewById(R.id.nav_bottomview);
        rlNotification = (RelativeLayout) findViewById(R.id.rlNotification);
        tvNoteCount = (TextView) findViewById(R.id.tvNoteCount);
        rlCart = (RelativeLayout) findViewById(R.id.rlCart);
        tvCntNote = (TextView) findViewById(R.id.tvCartCount);
        // Only checks the permissions here; the actual prompt happens from onResume.
        hasAllImagePermissions();
        bottomNavigationView = findViewById(R.id.nav_bottomview);
        // Shows the home tab at once; the ISPOST branch at the end of onCreate replaces it again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rldealerContainer, new HomeFragment())
                .commit();

        // Each tab id maps to a fresh fragment instance, so a tab's earlier state is not kept when
        // the user comes back to it; returning true keeps the tapped item highlighted, and an id
        // not listed changes nothing in the container.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {

                case R.id.nav_home: {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.rldealerContainer, new HomeFragment())
                            .commit();
                    break;
                }
                case R.id.nav_Bazar: {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.rldealerContainer, new FragmentEcommerce())
                            .commit();
                    break;
                }
                case R.id.navMarket: {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.rldealerContainer, new CoursesFragment())
                            .commit();
                    break;
                }
                case R.id.navAudioVideo: {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.rldealerContainer, new FragmentVideoAudio())
                            .commit();
                    break;
                }

                case R.id.nav_Social:{
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.rldealerContainer, new PostsFragment())
                            .commit();

                    break;
                }


            }
            return true;
        });

        // Starts the location-settings check; it does not use any of the preference values read
        // below.
        enableLoc();
        // Every read is wrapped in connectDB and closeDB, the same pattern used for every write in
        // this class.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        DEALER_STATUS = sharedPreferenceManager.getString("DEALER_STATUS");
        CONSULTANT_PASSWORD = sharedPreferenceManager.getString("CONSULTANT_PASSWORD");
        ISPOST = sharedPreferenceManager.getString("ISPOST");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        USER_REFERAL_CODE = sharedPreferenceManager.getString("USER_REFERAL_CODE");
        sharedPreferenceManager.closeDB();

        ivMenu = (ImageView) findViewById(R.id.ivMenu);

        // Must come after the lang read; an empty value leaves the current locale untouched.
        changeLocalechangeLocale(lang);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The menu icon opens the drawer directly rather than relying on a toolbar button.
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.open();
            }
        });

        // The notification badge area opens the notification list; onResume refreshes the badge
        // when the user comes back.
        rlNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, NotificationActivity.class);
                startActivity(i);
            }
        });

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // No toolbar is passed, so the toggle only tracks the drawer's open and closed state and
        // is synced once here.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Drawer item taps are routed to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

        // ISPOST "Yes" in any letter case opens the social tab, otherwise home; both branches
        // store "NO" so the social start happens only once. setSelectedItemId also fires the tab
        // listener, which already swaps in a fragment, and the replace after it swaps in one more
        // fresh instance.
        if (ISPOST.equalsIgnoreCase("Yes")) {
            nav_bottomview.setSelectedItemId(R.id.nav_Social);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rldealerContainer, new PostsFragment())
                    .commit();
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("ISPOST", "NO");
            sharedPreferenceManager.closeDB();
        } else{
            nav_bottomview.setSelectedItemId(R.id.nav_home);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rldealerContainer, new HomeFragment())
                    .commit();
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("ISPOST", "NO");
            sharedPreferenceManager.closeDB();

        }
    }

    /*
This method is use for create option menu
* @Params : menu
* */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    /*
    This method is use for check if device have enable or nt enable notification checkbox
    * @Param : null
    * */

    private boolean areNotificationsEnabled() {
        // From Oreo on, the platform NotificationManager is asked directly; older versions go
        // through the compat helper, which gives the same answer for the app as a whole.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        } else {
            // For pre-Oreo, use compat method
            return NotificationManagerCompat.from(this).areNotificationsEnabled();
        }
    }

    /*
    This method is use for ask user to permiision
    * @Param : null
    * */

    private void requestNotificationPermission() {
        // From Oreo on, the app's own notification settings page is opened, identified by the
        // package-name extra, and the return is caught in onActivityResult through
        // NOTIFICATION_REQUEST_CODE; older versions only get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            startActivityForResult(intent, NOTIFICATION_REQUEST_CODE);
        } else {
            // For pre-Oreo, user must enable notifications manually
            Toast.makeText(this, "Notification permissions must be granted manually.", Toast.LENGTH_LONG).show();
        }
    }

    /*
    This method is use for activity result
    * @Param : requestCode, resultCode, data
    * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the notification settings screen's return is handled here; the notification state
        // is re-read once the user comes back.
        if (requestCode == NOTIFICATION_REQUEST_CODE) {
            areNotificationsEnabled();
        }
    }

    /*
This method is use for item clicked on naigation drawer
* @Param : item
* */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Matches the tapped id against a chain of branches; whichever branch runs, control falls
        // through to closing the drawer and returning true.
        int id = item.getItemId();
        // Replaces the container with home, but leaves the bottom bar's highlighted item as it
        // was.
        if (id == R.id.nav_home) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rldealerContainer, new HomeFragment())
                    .commit();
        }
            else if (id == R.id.navWallete) {
            Intent i = new Intent(this, WalleteHistoryActivity.class);
            startActivity(i);
        }
            else if (id == R.id.navLogout) {
            // Logout asks for confirmation first; "yes" clears every preference, opens the
            // language screen and finishes this activity so back does not return here, while "no"
            // only closes the dialog.
            new AlertDialog.Builder(MainActivity.this)
                    .setIcon(R.drawable.logo)
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.logoutmsg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.clear();
                            sharedPreferenceManager.closeDB();
                            startActivity(new Intent(MainActivity.this, NewLangKotlinActivity.class));
                            finish();

                        }

                    })

                    .setNegativeButton(getString(R.string.nomsg), null)
                    .show();
        }
        else if (id == R.id.navLang) {
            final Intent i = new Intent(MainActivity.this, ChangeLanguageActivity.class);
            startActivity(i);
        }
        else if (id == R.id.nav_AgronomistLogin) {

            // The sheet is not cancelable, so it closes only through the close icon or a
            // successful password.
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(R.layout.dialog_agronomist_login);
            dialog.setCancelable(false);
            final EditText etPassword = (EditText) dialog.findViewById(R.id.etPassword);
            Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
            ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
            dialog.show();
            ivClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });

            btnSubmit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Checks in order: empty text gives the required-field error; text not equal,
                    // ignoring case, to CONSULTANT_PASSWORD gives the invalid-password error;
                    // otherwise the agronomist dashboard opens, ISLOGINED is saved as "Yes" and
                    // this screen finishes. For example, with a stored "Abc1", typing "abc1"
                    // passes.
                    String ss_Password = etPassword.getText().toString();
                    if (TextUtils.isEmpty(ss_Password)) {
                        etPassword.setError(getString(R.string.password_validation));
                    } else if (!ss_Password.equalsIgnoreCase(CONSULTANT_PASSWORD)) {
                        etPassword.setError(getString(R.string.valid_password));
                        etPassword.requestFocus();
                    } else {
                        Intent i = new Intent(MainActivity.this, AgronomistDashboard.class);
                        startActivity(i);

                        sharedPreferenceManager.connectDB();
                        sharedPreferenceManager.setString("ISLOGINED", "Yes");
                        sharedPreferenceManager.closeDB();
                        dialog.dismiss();
                        finish();
                    }
                }
            });

        } else if (id == R.id.navTems) {
            final Intent i = new Intent(MainActivity.this, TermsConditonActivity.class);
            startActivity(i);
        } else if (id == R.id.navPrivacy) {
            final Intent i = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
            startActivity(i);
        } else if (id == R.id.navShipping) {
            final Intent i = new Intent(MainActivity.this, ShippingAndDeliveryPolicyActivity.class);
            startActivity(i);
        } else if (id == R.id.navCancelation) {
            final Intent i = new Intent(MainActivity.this, RefundAndCancellationPolicyActivity.class);
            startActivity(i);
        } else if (id == R.id.navContactus) {
            final Intent i = new Intent(MainActivity.this, ContactUsActivity.class);
            startActivity(i);
        } else if (id == R.id.navaboutus) {
            final Intent i = new Intent(MainActivity.this, AboutUsActivity.class);
            startActivity(i);
        } else if (id == R.id.navOrder) {
            final Intent i = new Intent(MainActivity.this, MyPlacedOrdersActivity.class);
            startActivity(i);
        } else if (id == R.id.navDealer) {
            // DEALER_STATUS "Yes" in any case opens the dealer dashboard, anything else opens
            // registration; webserviceVersion may have updated the value during this session.
            if (DEALER_STATUS.equalsIgnoreCase("Yes")) {
                final Intent i = new Intent(MainActivity.this, DealerDashboardActivity.class);
                startActivity(i);
            } else {
                final Intent i = new Intent(MainActivity.this, DealerRegistrationActivity.class);
                startActivity(i);
            }
        }
        else if (id == R.id.navProfile) {
            final Intent i = new Intent(MainActivity.this, UserProfileActivity.class);
            // Passes the extra keyed "FROMMMMM" with value "Home", which the profile screen can
            // read to know where it was opened from.
            i.putExtra("FROMMMMM", "Home");
            startActivity(i);
        } else if (id == R.id.nav_Rateapp) {

            // Opens the app's store listing through ACTION_VIEW, so whichever app handles the link
            // shows it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE"));
            startActivity(browserIntent);
        } else if (id == R.id.nav_share) {

            // Builds a plain-text share whose referral code is placed twice between three text
            // resources; any exception here is caught and the drawer still closes.
            try {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = "";
                // For a code "R12" the text is the app name, a newline, refferal_code1 + "R12" +
                // refferal_code2 + "R12" + refferal_code3, then the store link on its own line.
                shareMessage = getString(R.string.app_name) + "\n " + getResources().getString(R.string.refferal_code1) + USER_REFERAL_CODE + getResources().getString(R.string.refferal_code2) + USER_REFERAL_CODE + getResources().getString(R.string.refferal_code3) +
                        "\nhttps://play.google.com/store/apps/details?id=YOUR_APP_PACKAGE\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, "" + shareMessage);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {

            }

        }

        // Runs for every item, including those that only opened a dialog, and returning true marks
        // the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /*
WebService call of Notification list
* @Params : null
* */
    private void webserviceNotifications() {
        // Clears the old list first; when offline no request is sent and only a toast appears.
        arraylist.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arraylist.clear();
            JSONObject map = new JSONObject();
            try {
                // The body asks for rows START 0 to END 5 with empty filter fields, scoped by the
                // user and language ids loaded in onCreate.
                map.put("START", 0);
                map.put("END", 5);
                map.put("WORD", "");
                map.put("EXTRA1", "");
                map.put("EXTRA2", "");
                map.put("EXTRA3", "");
                map.put("LANG_ID", LANG_ID);
                map.put("USER_ID", USER_ID);
                map.put("TOKEN", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("NOTIFICATIOOONSSSSS" + "https://api.vineyard-app.example/api/Notification");
            System.out.println("NOTIFICATIOOONSSSSS" + map.toString());
            // Posted as JSON through the shared Volley queue in AppController; Volley calls the
            // listeners back on the main thread, so the badge can be updated directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/Notification", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arraylist.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("NOTIFICATIOOONSSSSS" + response.toString());
                        // Only a ResponseCode of "0" updates the badge; any other code, or a parse
                        // failure caught below, leaves the old badge text.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarr = response.getJSONArray("DATA");
                            for (int k = 0; k < jsonarr.length(); k++) {
                                JSONObject jsonobj = jsonarr.getJSONObject(k);
                                NotificationBean obj = parseObjecFAQquestions(jsonobj);
                                arraylist.add(obj);
                            }

                            System.out.println("POSTTTTTSS" + arraylist.size());
                            // An empty list shows "0"; otherwise the unseen total comes from the
                            // first row only, so rows carrying UNSEEN_COUNT "3" show 3.
                            if (arraylist.size() == 0) {
                                tvNoteCount.setText("0");
                            } else {
                                tvNoteCount.setText(arraylist.get(0).UNSEEN_COUNT);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            }
            );
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(MainActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /*
* This method is use for parser data
* */
    private NotificationBean parseObjecFAQquestions(JSONObject jsonobj) {
        // Fields are read in order; a missing key throws, the catch stops reading, and the partly
        // filled bean is still returned and added to the list.
        NotificationBean object = new NotificationBean();
        try {
            object.Row = jsonobj.getString("Row");
            object.NOTIFICATION_ID = jsonobj.getString("NOTIFICATION_ID");
            object.NOTIFICATION_TITLE = jsonobj.getString("NOTIFICATION_TITLE");
            object.NOTIFICATION_MESSAGE = jsonobj.getString("NOTIFICATION_MESSAGE");
            object.NIMAGE = jsonobj.getString("NIMAGE");
            object.REG_DATE = jsonobj.getString("REG_DATE");
            object.NOTE_VIEW = jsonobj.getString("NOTE_VIEW");
            object.UNSEEN_COUNT = jsonobj.getString("UNSEEN_COUNT");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /*
    This method is use for call when activity is resume
    * @Params : null
    * */
    @Override
    protected void onResume() {
        // Runs on every return to this screen, so both badges and the dealer/password fields
        // refresh after visiting cart, notification or other screens.
        super.onResume();
        webserviceNotifications();
        webServiceProducts();
        webserviceVersion();
        // Prompts only while fewer than two requests have been made since the last fully granted
        // result.
        if (!hasAllImagePermissions()) {
            if (permissionRequestCount < 2) {
                requestImagePermissions();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client built in enableLoc.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        // The statics are cleared only if they still point at this instance's bar, so a newer
        // MainActivity that already replaced them keeps its reference.
        if (bottomNavigationView == findViewById(R.id.nav_bottomview)) {
            nav_bottomview = null;
            bottomNavigationView = null;
        }
        super.onDestroy();
    }

    /*
    This method for Product listing in My cart section
    * @Param : null
    * */
    private void webServiceProducts() {
        // Unlike the notification request, going offline here shows no toast and leaves the cart
        // badge as it was.
        MainProductArraylist.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            MainProductArraylist.clear();
            System.out.println("CARTTTCNTTTT:" + "https://api.vineyard-app.example/api/FarmerCart");
            JSONObject map = new JSONObject();
            try {
                map.put("START", 0);
                // END is a very large number so one request covers every cart row from START 0.
                map.put("END", 500000000);
                map.put("WORD", "");
                map.put("EXTRA1", "");
                map.put("EXTRA2", "");
                map.put("EXTRA3", "");
                map.put("LANG_ID", LANG_ID);
                map.put("USER_ID",USER_ID);

                System.out.println("CARTTTCNTTTT:"+map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/FarmerCart", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        MainProductArraylist.clear();
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");

                        System.out.println("CARTTTCNTTTT:" + response.toString());
                        // The cart click handler is attached only here, when a response arrives,
                        // so tapping the cart does nothing before the first reply.
                        rlCart.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(MainActivity.this, CartActivity.class);

                                startActivity(i);
                            }
                        });
                        // Code "0" sets the badge to the row count, so 4 rows show "4"; any other
                        // code shows "0" and toasts the server's message.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarr = response.getJSONArray("DATA");
                            System.out.println("Selected brand" + jsonarr.toString());

                            MainProductArraylist.clear();
                            for (int k = 0; k < jsonarr.length(); k++) {
                                JSONObject jsonobj = jsonarr.getJSONObject(k);
                                NewCartBean obj = parseObjectMain(jsonobj);
                                MainProductArraylist.add(obj);
                            }
                            System.out.println("CARTTTCNTTTT" + jsonarr.length());
                            tvCntNote.setText(String.valueOf(MainProductArraylist.size()));
                        } else {
                            tvCntNote.setText("0");
                            Toast.makeText(MainActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            }
            );
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    /*
    This method is use for Moadel bean main object
    * @Param : jsonobj
    * */
    public NewCartBean parseObjectMain(JSONObject jsonobj) {
        // Same partial-fill rule as the notification parser: a missing key stops reading and the
        // bean keeps the fields set before it.
        NewCartBean objmain = new NewCartBean();
        try {
            objmain.PSIZE_ID = jsonobj.getString("PSIZE_ID");
            objmain.SIZE_NAME = jsonobj.getString("SIZE_NAME");
            objmain.UNIT_NAME = jsonobj.getString("UNIT_NAME");
            objmain.PRICE = jsonobj.getString("PRICE");
            objmain.DISCOUNT = jsonobj.getString("DISCOUNT");
            objmain.QTY = jsonobj.getString("QTY");
            objmain.PRODUCT_IMAGE = jsonobj.getString("PRODUCT_IMAGE");
            objmain.PRODUCT_NAME = jsonobj.getString("PRODUCT_NAME");
            objmain.PRODUCT_ID = jsonobj.getString("PRODUCT_ID");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objmain;
    }

    /*
　　　　This method is use for get new version code of our app
    *
    * @Params : null
    *
    * */
    private void webserviceVersion() {
        // No request and no message when offline; the fields keep their preference values.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            System.out.println("SPLASHVERSIONN" + "https://api.vineyard-app.example/api/Get_Data");
            JSONObject map = new JSONObject();
            try {
                map.put("START", "");
                map.put("END", "");
                map.put("WORD", "");
                // Asks the generic Get_Data endpoint for the version record of the user passed in
                // ID1.
                map.put("GET_DATA", "Get_Version");
                map.put("ID1", USER_ID);
                map.put("ID2", "");
                map.put("ID3", "");
                map.put("STATUS", "");
                map.put("START_DATE", "");
                map.put("END_DATE", "");
                map.put("EXTRA1", "");
                map.put("EXTRA2", "");
                map.put("EXTRA3", "");
                map.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("SPLASHVERSIONN" + map.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/Get_Data", map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String ResponseCode = response.getString("ResponseCode");
                        // The response carries the consultant password, so only the code is logged
                        System.out.println("SPLASHVERSIONN" + ResponseCode);
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarray = response.getJSONArray("DATA");
                            // Only the first row is read; an empty DATA array throws here, the
                            // catch swallows it, and no field or preference changes.
                            JSONObject jsonobject = jsonarray.getJSONObject(0);
                            String code = jsonobject.getString("VERSION_CODE");
                            String ADMIN_ID = jsonobject.getString("ADMIN_ID");
                            // The in-memory fields are updated before being saved, so the drawer's
                            // dealer branch, the agronomist password check and the share text use
                            // the new values at once; five values are then stored in one
                            // connectDB/closeDB block.
                            DEALER_STATUS = jsonobject.getString("DEALER_STATUS");
                            CONSULTANT_PASSWORD = jsonobject.getString("CONSULTANT_PASSWORD");
                            String USER_WALLET_AMOUNT = jsonobject.getString("USER_WALLET_AMOUNT");
                            USER_REFERAL_CODE = jsonobject.getString("USER_REFERAL_CODE");
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("USER_WALLET_AMOUNT", USER_WALLET_AMOUNT);
                            sharedPreferenceManager.setString("USER_REFERAL_CODE", USER_REFERAL_CODE);
                            sharedPreferenceManager.setString("DEALER_STATUS", DEALER_STATUS);
                            sharedPreferenceManager.setString("ADMIN_ID", ADMIN_ID);
                            sharedPreferenceManager.setString("CONSULTANT_PASSWORD", CONSULTANT_PASSWORD);
                            sharedPreferenceManager.closeDB();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            }
            );
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    /*
    This method is use for exit or finish the activity
    * @Params : null
    * */
    @Override
    public void onBackPressed() {
        // Back always asks for confirmation; "yes" finishes this activity and "no" only closes the
        // dialog.
        new AlertDialog.Builder(MainActivity.this)
                .setIcon(R.drawable.logo)
                .setTitle(R.string.app_name)
                .setMessage(R.string.do_you_want_to_exit_from_application)
                .setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();

                    }

                })

                .setNegativeButton(getString(R.string.txt_no), null)
                .show();
    }

    /*
     This method is use for enable location
     * @Params : null
     * */
    private void enableLoc() {
        // Builds the client only once per instance, so repeated calls do nothing.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // A suspended connection is simply reconnected; a failed one is only
                            // logged with its error code.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            // High accuracy, a 30-second interval and a 5-second fastest interval describe the
            // needs the device settings are checked against; here the request only feeds the
            // settings check.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // Asks Play services to show the enable-location dialog whenever settings fall short.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Any status other than SUCCESS tries the resolution dialog with
                    // REQUEST_LOCATION; if it cannot be started, the exception is ignored and
                    // nothing else happens.
                    if (status.getStatusCode() != LocationSettingsStatusCodes.SUCCESS) {
                        try {
                            status.startResolutionForResult(MainActivity.this, REQUEST_LOCATION);
                        } catch (IntentSender.SendIntentException e) {
                        }
                    }
                }
            });
        }
    }

    /*
    This method is use for change Language localization
    *
    * @Params : lang
    * */
    public void changeLocalechangeLocale(String lang) {
        // An empty code keeps the current locale, which is what happens when no language has been
        // saved.
        if (lang.equalsIgnoreCase("")) {
            return;
        }

        // A stored code such as "fr" becomes the process default and the base context's resource
        // locale, so strings loaded afterwards use that language.
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }


    // Check if all image picker permissions are granted
    public boolean hasAllImagePermissions() {
        // From Android 13 (TIRAMISU) the set is camera, phone state and media images; older
        // versions use camera, phone state and read and write external storage.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.READ_PHONE_STATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Returns false at the first permission not granted, and true only when all of them are
        // granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Request all required image picker permissions (legacy approach)
    public void requestImagePermissions() {
        // Builds the same permission set as hasAllImagePermissions, per Android version.
        List<String> permissionsToRequest = new ArrayList<>();
        permissionsToRequest.add(Manifest.permission.CAMERA);
        permissionsToRequest.add(Manifest.permission.READ_PHONE_STATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionsToRequest.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Only missing permissions are requested, so a user is not asked again for ones already
        // granted.
        List<String> notGrantedPermissions = new ArrayList<>();
        for (String permission : permissionsToRequest) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                notGrantedPermissions.add(permission);
            }
        }

        // The counter rises only when a system dialog is actually requested, under request code
        // 102.
        if (!notGrantedPermissions.isEmpty()) {
            permissionRequestCount++;
            ActivityCompat.requestPermissions(this, notGrantedPermissions.toArray(new String[0]), 102);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code-102 request from requestImagePermissions is handled.
        if (requestCode == 102) {
            // An empty result array, which the system can deliver for an interrupted request,
            // leaves allGranted true and resets the counter.
            boolean allGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Log.e("PERMISSION", permissions[i] + " denied");
                    allGranted = false;
                } else {
                    Log.d("PERMISSION", permissions[i] + " granted");
                }
            }

            // All granted resets the counter so a later revoke can prompt again; otherwise the
            // toast depends on the count, the second denial pointing the user to Settings.
            if (allGranted) {
                permissionRequestCount = 0;
            } else {
                if (permissionRequestCount >= 2) {
                    Toast.makeText(this, "Permissions denied twice. Please enable from Settings.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Please allow all permissions to continue", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
