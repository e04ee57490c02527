/*
 * Runs the main dashboard screen. It picks the first fragment from a stored address flag, builds a
 * custom action bar with two boom menus and a notification badge, and keeps the badge count
 * current from a notification service. onCreate reads stored preferences, posts the push id when
 * none has been stored, requests the unseen count, and then creates handlerNotification so other
 * code can trigger a refetch by sending message 0. Each successful count response rebuilds the
 * action bar through navigation(), which redraws the badge from mCartItemCount. Permission and
 * activity results drive a camera or gallery image pick followed by a crop, and leave the cropped
 * file's Uri in the static uri.
 */
package com.synozo.grapesmaster.boomHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.onesignal.OneSignal;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.boomHelper.Piece.PiecePlaceEnum;
import com.synozo.grapesmaster.boomHelper.boomButtons.ButtonPlaceEnum;
import com.synozo.grapesmaster.constants.IConstant;
import com.synozo.grapesmaster.dashboard.Home.paidModules.PaidHomeFragment;
import com.synozo.grapesmaster.dashboard.Home.plotRegistration.MyPlotFragment;
import com.synozo.grapesmaster.dashboard.crop.Croperino;
import com.synozo.grapesmaster.dashboard.crop.CroperinoFileUtil;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.login.NewRegistrationActivity;
import com.synozo.grapesmaster.oneSignal.MyNotificationOpenedHandler;
import com.synozo.grapesmaster.oneSignal.NotificationActivity;
import com.synozo.grapesmaster.oneSignal.NotificationUpdated;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Set by the first back press at the root and cleared one second later; a second press inside
     * that window lets the activity finish.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Static so other classes can reach this image view; it points into whichever
     * DashboardActivity most recently ran onCreate.
     */
    public static ImageView IvImage;
    private String stringMsg, stringCode;
    /**
     * Cleared at the start of each count request and then filled with only the first record of the
     * response, whose unseen count feeds the badge.
     */
    ArrayList<NotificationUpdated> listitems = new ArrayList<>();

    AppCompatImageView imageViewNotification;
    int count = 0;
    /**
     * Unseen notification count shown on the badge; setupBadge caps the displayed text at 99.
     */
    private int mCartItemCount;
    private TransparentProgressDialog pd;
    String stringUserId = "";
    String stringNullUserId = "";
    String stringToken = "";
    /**
     * Filled inside the OneSignal ids callback with the OneSignal user id, not with
     * registrationId.
     */
    String stringTokenFRomFireBase = "";
    /**
     * Static paging bounds sent as START and END; every call site sets them to 1 and 10 first, so
     * each request asks for the first page.
     */
    private static int intLoadLimit;
    private static int intValue;
    String notiFlag = "";
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Static so code outside this activity can send message 0 to refresh the unseen count; it is
     * created in onCreate and stays null until a dashboard has been created.
     */
    public static Handler handlerNotification;

    Menu menu;
    /**
     * Search word sent as WORD with each count request; nothing in this class changes it from
     * None.
     */
    String stringWord = "None";


    /**
     * Any single missing permission in IConstant.ACCESS_LOCATION2 triggers a request for the whole
     * array with request code 2, which onRequestPermissionsResult handles.
     */
    private static void verifySMSPermissions(Activity activity) {
        // Check if we have the permissions that are requested below
        int permissionState = PackageManager.PERMISSION_GRANTED;
        for (String permission : IConstant.ACCESS_LOCATION2) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionState = PackageManager.PERMISSION_DENIED;
            }
        }
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_LOCATION2,
                    2
            );
        }
    }

    /**
     * Reads a dynamic link from the launch intent and passes the value of an invitedby query
     * parameter to updateInviteId. Both listeners are bound to this activity, so the Tasks API
     * drops them when the activity stops.
     */
    private void getLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                }).addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                Uri deepLink = null;
                // pendingDynamicLinkData is null when the intent carries no dynamic link; deepLink
                // then stays null and nothing is forwarded.
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.getLink();
                }
                FirebaseAuth.getInstance().getCurrentUser();
                // getBooleanQueryParameter is true for any present value other than false or 0, so
                // an id such as abc123 passes and a missing parameter skips the update.
                if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                    String referrUid = deepLink.getQueryParameter("invitedby");
                    updateInviteId(referrUid);
                }
            }
        });
    }

    /**
     * Only logs the referrer id; nothing is stored or sent.
     */
    private void updateInviteId(String referrUid) {
        Log.d("", "referer:" + referrUid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        getLink();

        // Asks for permissions before the first fragment is shown; the answer comes back later
        // through onRequestPermissionsResult.
        verifySMSPermissions(DashboardActivity.this);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        String stringAddressConfigFlag = sharedPreferenceManager.getString("ADDRESS_CONFIG_FLAG");
        sharedPreferenceManager.closeDB();
        IvImage=findViewById(R.id.IvImage);

        // A flag of 1 opens the paid home screen; any other value resets the registration flags
        // and opens plot registration instead.
        if (stringAddressConfigFlag.equals("1")) {
            // Clearing the whole back stack makes the chosen fragment the root, so back presses
            // reach the double-press exit logic in onBackPressed.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new PaidHomeFragment()).commit();
        } else {
            // Resets both the static NewRegistrationActivity flag and the stored REGISTRATION_FLAG
            // to 0 before the plot screen is shown.
            NewRegistrationActivity.flag = "0";
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("REGISTRATION_FLAG", "0");
            sharedPreferenceManager.closeDB();
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new MyPlotFragment()).commit();
        }
        // Each read block opens a fresh preference manager and closes it again with closeDB before
        // the next block.
        sharedPreferenceManager = new SharedPreferenceManager(DashboardActivity.this);
        sharedPreferenceManager.connectDB();
        notiFlag = sharedPreferenceManager.getString("NOTIFICATION_FLAG");
        sharedPreferenceManager.closeDB();
        imageViewNotification = findViewById(R.id.ivCustomActionItemNotification);

        pd = new TransparentProgressDialog(this, R.drawable.leaves);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        // USER_ID and TOKEN are kept in fields because the OneSignal callback and the handler read
        // them later; TOKEN_CODE_SH is held in a final local so the anonymous callback can capture
        // it.
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringToken = sharedPreferenceManager.getString("TOKEN");
        final String stringTokenSh = sharedPreferenceManager.getString("TOKEN_CODE_SH");
        sharedPreferenceManager.closeDB();




        // The callback may run after onCreate returns. It posts the id when no TOKEN is stored or
        // TOKEN_CODE_SH is 0, and a successful post stores the token and sets TOKEN_CODE_SH to 1,
        // so later launches skip the post.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                if (registrationId != null) {
                    Log.d("debug", "registrationId:" + registrationId);
                    stringTokenFRomFireBase = userId;
                    if (stringToken.equals("")||stringTokenSh.equals("0")){
                        webserviceCallPostToken(stringUserId, stringTokenFRomFireBase);
                    }
                }
            }
        });

        // These prints may run before the callback fills stringTokenFRomFireBase, so they can show
        // it empty.
        System.out.println("stringTokenFRomFireBase:" + stringTokenFRomFireBase);
        System.out.println("stringToken"+stringToken);


        // Requests the first page, START 1 and END 10, to get the unseen count for the badge.
        intValue = 1;
        intLoadLimit = 10;
        webserviceCallNotification(intValue, intLoadLimit, stringWord,  stringUserId);


        // Builds the action bar while mCartItemCount is still 0, so the badge starts blank until a
        // count response rebuilds it.
        navigation();

        // Message 0 reruns the count request with the same first-page bounds, and other what
        // values are ignored; returning false passes the message on to the Handler's own
        // handleMessage, which does nothing.
        handlerNotification = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (msg.what == 0) {
                    intValue = 1;
                    intLoadLimit = 10;
                    webserviceCallNotification(intValue, intLoadLimit, stringWord,  stringUserId);
                }

                return false;
            }
        });

        // When notFlag is 1 and no user id is stored, the activity just finishes; otherwise it
        // refreshes the count and opens NotificationActivity. Either branch resets notFlag to 0,
        // so a later onCreate does not repeat this.
        if (MyNotificationOpenedHandler.notFlag == 1) {
            if (stringUserId.equals("")) {
                MyNotificationOpenedHandler.notFlag = 0;
                finish();
            } else {
                handlerNotification.sendEmptyMessage(0);
                MyNotificationOpenedHandler.notFlag = 0;
                Intent i = new Intent(DashboardActivity.this, NotificationActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);

            }

        }
    }


    /**
     * Posts the paging bounds and the search word as JSON, with the user id URL-encoded into the
     * query string. On ResponseCode 0 the first Data record's NOT_SCOUNT becomes the badge count
     * and the action bar is rebuilt; any other code shows ResponseMessage as a toast. The error
     * listener does nothing, so the badge keeps its last value.
     */
    private void webserviceCallNotification(int value, int intLoadLimit, String word,  String stringUserId) {
        // Clearing first drops the record from an earlier response before this response adds its
        // own.
        listitems.clear();
        if (ConnectionDetector.getInstance(DashboardActivity.this).isConnectionAvailable()) {
            //Internet is available
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", value);
                jsonObject.put("END", intLoadLimit);
                jsonObject.put("WORD", word);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Notification next JsonObject: .." + jsonObject.toString());

            String url = "https://api.appservice.example//api/" + "GetAllNotification?" + "USER_ID" + "=" + Uri.encode(stringUserId);
            System.out.println("Notification next Url:" + url);

            JsonObjectRequest mJsonObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            // Only the first record is parsed; an empty Data array makes
                            // getJSONObject(0) throw JSONException, which the catch below logs,
                            // leaving the badge unchanged.
                            listitems.add(parseObjectNotificationUpdated(jsonArray.getJSONObject(0)));
                            if (listitems.size() == 0) {
                                mCartItemCount = 0;
                                navigation();
                            } else {
                                String strnotCount = listitems.get(0).getNotSeenCount();
                                // NOT_SCOUNT arrives as a string; for example "7" becomes 7, and
                                // navigation() then redraws the badge showing 7.
                                count = Integer.parseInt(strnotCount);
                                mCartItemCount = count;
                                navigation();
                            }
                        } else {
                            Toast.makeText(DashboardActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });
            // Queued on the app-wide Volley queue; Volley delivers responses on the main thread,
            // so the listeners can update views directly.
            AppController.getInstance().addToRequestQueue(mJsonObjRequest);
        } else {
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies nine string fields from one record in order. If a key is missing, getString throws,
     * the remaining fields stay unset, and the partly filled object is still returned.
     */
    public NotificationUpdated parseObjectNotificationUpdated(JSONObject jsonObject) {
        NotificationUpdated notificationUpdated = new NotificationUpdated();
        try {
            notificationUpdated.row = jsonObject.getString("Row");
            notificationUpdated.notificationId = jsonObject.getString("NOTIFICATION_ID");
            notificationUpdated.notificationTitle = jsonObject.getString("NOTIFICATION_TITLE");
            notificationUpdated.notificationMessage = jsonObject.getString("NOTIFICATION_MESSAGE");
            notificationUpdated.status = jsonObject.getString("STATUS");
            notificationUpdated.image = jsonObject.getString("NIMAGE");
            notificationUpdated.regDate = jsonObject.getString("REG_DATE");
            notificationUpdated.seenStatus = jsonObject.getString("SEEN_STATUS");
            notificationUpdated.notSeenCount = jsonObject.getString("NOT_SCOUNT");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notificationUpdated;
    }

    /**
     * Posts USER_ID and TOKEN. On ResponseCode 0 it stores the token and sets TOKEN_CODE_SH to 1,
     * which stops onCreate from posting again on later launches while TOKEN stays non-empty; a
     * network error shows a toast.
     */
    private void webserviceCallPostToken(final String userId, final String token) {
        if (ConnectionDetector.getInstance(DashboardActivity.this).isConnectionAvailable()) {
            //Internet is available

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("TOKEN", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("TOKEN_WEBSERVICE_JsonObject: .." + jsonObject.toString());

            String url = "https://api.appservice.example//api/" + "UpdateTokan";

            System.out.println("update token Url:" + url);

            JsonObjectRequest mJsonObjRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.e("Token_Response", response.toString());
                        response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {

                            // Replaces the activity's sharedPreferenceManager field with a new
                            // instance, which is opened and closed within this block.
                            sharedPreferenceManager = new SharedPreferenceManager(DashboardActivity.this);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("TOKEN", token);
                            sharedPreferenceManager.setString("TOKEN_CODE_SH", "1");
                            sharedPreferenceManager.closeDB();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(DashboardActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_LONG).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(mJsonObjRequest);
        } else {
            Toast.makeText(DashboardActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back first closes an open drawer, then pops one fragment if any are stacked, and only at the
     * root uses the double-press exit.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.txt_app_exit_message), Toast.LENGTH_SHORT).show();
            // Clears the flag after 1000 ms, so two presses 600 ms apart exit, while presses 1.5 s
            // apart just show the toast again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 1000);

        }

    }

    AppCompatTextView textViewNotification;

    /**
     * Does nothing until navigation() has found the count view. A zero count blanks the text
     * without changing visibility; any other count is shown capped at 99, so 150 displays as 99.
     */
    private void setupBadge() {

        if (textViewNotification != null) {
            if (mCartItemCount == 0) {
                textViewNotification.setText("");
            } else {
                textViewNotification.setText(String.valueOf(Math.min(mCartItemCount, 99)));
                if (textViewNotification.getVisibility() != View.VISIBLE) {
                    textViewNotification.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens NotificationActivity for the notification item and still passes every item on to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notification) {
            Intent intent = new Intent(this, NotificationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Inflates a new custom action bar view on each call and installs it in place of the previous
     * one, so each count response rebuilds both boom menus and the badge. The builders come from
     * BuilderManager, whose cursors carry on from the previous call rather than restarting.
     */
    private void navigation() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        View cView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);

        ((TextView) cView.findViewById(R.id.title_text)).setText(R.string.app_name);

        // setCustomView alone does not display the view; setDisplayShowCustomEnabled(true) just
        // below makes it appear.
        actionBar.setCustomView(cView);
        actionBar.setDisplayShowCustomEnabled(true);

        ((Toolbar) cView.getParent()).setContentInsetsAbsolute(0, 0);

        BoomMenuButton bmbLeft = (BoomMenuButton) cView.findViewById(R.id.action_bar_left_bmb);
        BoomMenuButton bmbRight = (BoomMenuButton) cView.findViewById(R.id.action_bar_right_bmb);

        LottieAnimationView ivCustomActionbarNotification = (LottieAnimationView) cView.findViewById(R.id.ivCustomActionbarNotification);
        // Stored in a field so that setupBadge, called just below, writes to the view from this
        // rebuild and not to the replaced one.
        textViewNotification = (AppCompatTextView) cView.findViewById(R.id.tvCustomActionbarCount);
        ivCustomActionbarNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DashboardActivity.this, NotificationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Must run after textViewNotification is reassigned above; otherwise the count would be
        // written to the discarded view.
        setupBadge();

        bmbLeft.setButtonEnum(ButtonEnum.TextOutsideCircle);
        bmbLeft.setPiecePlaceEnum(PiecePlaceEnum.DOT_5_3);
        bmbLeft.setButtonPlaceEnum(ButtonPlaceEnum.SC_5_3);
        // Adds one builder per piece the place enum defines; each call moves BuilderManager's icon
        // and label cursors on by one, wrapping at the end of their arrays.
        for (int i = 0; i < bmbLeft.getPiecePlaceEnum().pieceNumber(); i++) {
            bmbLeft.addBuilder(BuilderManager.getTextOutsideCircleButtonBuilderWithDifferentPieceColor());
        }

        // The right menu uses the ham style and takes its builders from the four-entry ham arrays.
        bmbRight.setButtonEnum(ButtonEnum.Ham);
        bmbRight.setPiecePlaceEnum(PiecePlaceEnum.HAM_4);
        bmbRight.setButtonPlaceEnum(ButtonPlaceEnum.HAM_4);
        for (int i = 0; i < bmbRight.getPiecePlaceEnum().pieceNumber(); i++) {
            bmbRight.addBuilder(BuilderManager.getHamButtonBuilderWithDifferentPieceColor());
        }

    }

    private void prepareCamera() {

        Croperino.prepareCamera(this);
    }

    /**
     * Request code 2 is the one verifySMSPermissions uses, so a CAMERA grant among its results
     * starts camera preparation. Request code 1 opens the image chooser only when READ and WRITE
     * external storage are both granted in the same result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2) {
            // grantResults is indexed in step with permissions, so entry i of one belongs to entry
            // i of the other.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.CAMERA) &&
                        grantResult == PackageManager.PERMISSION_GRANTED) {
                    prepareCamera();
                }

            }
        } else if (requestCode == 1) {
            boolean readPermission = false, writePermission = false;

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        grantResult == PackageManager.PERMISSION_GRANTED) {
                    readPermission = true;
                }
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                        grantResult == PackageManager.PERMISSION_GRANTED) {
                    writePermission = true;
                }
            }
            if (readPermission && writePermission)
                prepareChooser();
        }
    }

    public void prepareChooser() {

        Croperino.selectImage(this);
    }

    /**
     * Static holder for the cropped image Uri, set when the crop result (request 3) returns OK;
     * the value outlives the activity instance that set it.
     */
    public static Uri uri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Capture and gallery pick both crop the file returned by
        // CroperinoFileUtil.getmFileTemp(); the gallery case first passes the result intent to
        // newGalleryFile.
        switch (requestCode) {
            // camera capture
            case 1:
                if (resultCode == RESULT_OK) {

                    //start cropping the captured image
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 1, 1, 0, 0);
                }
                break;

            // gallery pick
            case 2:
                if (resultCode == RESULT_OK) {
                    CroperinoFileUtil.newGalleryFile(intent, this);

                    //crop the picked gallery image
                    Croperino.runCropImage(CroperinoFileUtil.getmFileTemp(), this, true, 1, 1, 0, 0);
                }
                break;

            // crop finished
            case 3:
                if (resultCode == RESULT_OK) {
                    // Reads the crop result back from that same temp file, so uri points at the
                    // file that getmFileTemp returns.
                    uri = Uri.fromFile(CroperinoFileUtil.getmFileTemp());
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a Home Screen view through AppController each time the activity resumes,
        // including the first showing after onCreate.
        AppController.getInstance().trackScreenView("Home Screen");
    }

}
