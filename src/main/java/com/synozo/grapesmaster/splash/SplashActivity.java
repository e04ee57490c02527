/*
 * Shows a splash screen with fading title text while it decides which screen to open first.
 * onCreate reads the language, user id and token from SharedPreferenceManager, turns the language
 * code into a numeric language id and applies the locale. When the local district table is empty
 * it fetches districts and then talukas into local stores. With a network it checks location
 * settings, then nextActivity asks the server for the app version. On a match it starts a chatni
 * download and, after 1500 ms, routes by stored flags and the server's USER_ACTIVE value. The
 * fields stringLangId, stringAccessToken and stringUserId are set in onCreate and read later by
 * the request callbacks.
 */
package com.synozo.grapesmaster.splash;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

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
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.MyPlotAdapter;
import com.synozo.grapesmaster.beans.AdvertisementSlider;
import com.synozo.grapesmaster.beans.Chatni;
import com.synozo.grapesmaster.beans.District;
import com.synozo.grapesmaster.beans.Taluka;
import com.synozo.grapesmaster.beans.Village;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dao.DataSourceAdSlider;
import com.synozo.grapesmaster.dao.DataSourceChatni;
import com.synozo.grapesmaster.dao.DataSourceDistrict;
import com.synozo.grapesmaster.dao.DataSourceTaluka;
import com.synozo.grapesmaster.dashboard.LanguageActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.GPSTracker;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.login.AddressConfigActivity;
import com.synozo.grapesmaster.login.NewRegistrationActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    boolean GpsStatus;
    /**
     * Public and static, so any code that can see this class can post to it; a message with what 0
     * re-reads LANGUAGE from preferences and applies it through changeLocale.
     */
    public static Handler handlerLanguage;
    LocationManager locationManager;
    ConnectionDetector connectionDetector;
    Animation logoMoveAnimation;
    TranslateAnimation moveLefttoRight1;
    private LinearLayout layoutLinear;
    private RelativeLayout layoutRelative;
    String stringDeleteCount = "";
    GoogleApiClient googleApiClient;
    Dialog dialog;
    GPSTracker gps;
    RelativeLayout relativeLayoutSplash;
    AppCompatTextView textViewAppName, textViewGrape;
    AppCompatImageView imageViewAppLogo;
    NotificationManager mNotificationManager;
    boolean b1 = false;
    ArrayList<Village> arrayListVillage;
    ArrayList<Taluka> arrayListTaluka;
    ArrayList<District> arrayListDistrict;
    ArrayList<AdvertisementSlider> imageArrayList = new ArrayList<>();
    AppCompatButton buttonInternetOk, buttonGPSCancel, buttonGPSOK;
    private String stringCode, stringMsg;
    /**
     * stringUserId starts as "0" and stringLangId is set in onCreate to one of "1" to "4"; the
     * request callbacks read these fields after onCreate has returned.
     */
    String stringVersionWebType, stringUserId = "0", stringAccessToken = "", stringLanguage = "", stringLangId = "";

    private SharedPreferenceManager sharedPreferenceManager;

    private static final String Locale_Preference = "Locale Preference";
    private static final String Locale_KeyValue = "Saved Locale";
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    /**
     * Holds the Locale most recently applied by changeLocale.
     */
    private static Locale myLocale;
    public static int langFlag, flag;
    private static int intLoadLimit, intValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        // Runs before any view takes focus, so it mainly sets the window's soft input mode to keep
        // the keyboard hidden.
        removePhoneKeypad();

        // Must run after setContentView, because it looks up views, and before the fade animations
        // and the gps.canGetLocation() check below, which use the fields it fills.
        initialization();
        stringVersionWebType="All";
        // Stores the fixed access token under ACCESS_TOKEN_STATIC; it is read back a few lines
        // below into stringAccessToken, which every request in this class sends.
        sharedPreferenceManager = new SharedPreferenceManager(SplashActivity.this);
        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.setString("ACCESS_TOKEN_STATIC","YOUR_ACCESS_TOKEN");
        sharedPreferenceManager.closeDB();
        // Set to 1 on every launch of the splash screen.
        langFlag = 1;

        sharedPreferenceManager=new SharedPreferenceManager(SplashActivity.this);
        sharedPreferenceManager.connectDB();
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();
        // A missing user id becomes "0", the same value the field starts with.
        if(stringUserId.isEmpty() || stringUserId.equalsIgnoreCase("")){
            stringUserId="0";
        }
        System.out.println("stringLanguage"+stringLanguage);
        // The match ignores case, so "MR" maps to "3" just like "mr"; an empty or unknown code
        // such as "fr" falls through to "1", the same id as "en".
        if(stringLanguage.equalsIgnoreCase("en")){
            stringLangId="1";
        }else if(stringLanguage.equalsIgnoreCase("hi")){
            stringLangId="2";
        }else if(stringLanguage.equalsIgnoreCase("mr")){
            stringLangId="3";
        }else if(stringLanguage.equalsIgnoreCase("kn")){
            stringLangId="4";
        }else{
            stringLangId="1";
        }
        // On a first run LANGUAGE is empty, and changeLocale returns without touching the locale.
        changeLocale(stringLanguage);

        if(stringUserId.isEmpty() || stringUserId.equalsIgnoreCase("")){
            webserviceDistrict(stringLangId, stringAccessToken);
        }else{

            // For a stored user id, districts are downloaded only when the local district table
            // has no rows; webserviceDistrict then chains into webserviceTaluka.
            DataSourceDistrict district = DataSourceDistrict.getInstance(SplashActivity.this);
            district.open();
            int count = district.getCount();
            district.close();
            if(count==0){
                webserviceDistrict(stringLangId, stringAccessToken);
            }
        }

        // The Handler is built on the thread running onCreate, so posted messages are handled on
        // the main thread; it returns true for what 0 and false for anything else, so other
        // message types are left unhandled.
        handlerLanguage = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        sharedPreferenceManager = new SharedPreferenceManager(SplashActivity.this);
                        sharedPreferenceManager.connectDB();
                        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
                        sharedPreferenceManager.closeDB();

                        // A blank or empty stored value falls back to English, so the app never
                        // tries to apply an empty locale.
                        if (stringLanguage.equalsIgnoreCase(" ") || stringLanguage.equalsIgnoreCase(null) || stringLanguage == null || stringLanguage.isEmpty()) {
                            changeLocale("en");
                        } else {
                            changeLocale(stringLanguage);

                        }
                        return true;
                }
                return false;
            }
        });

        // Fades the text from transparent to opaque over 4000 ms; both fades start together and
        // run in parallel.
        ObjectAnimator fadeInGrape = ObjectAnimator.ofFloat(textViewGrape, "Alpha", 0f, 1f);
        fadeInGrape.setDuration(4000);
        fadeInGrape.start();

        ObjectAnimator fadeInAppName = ObjectAnimator.ofFloat(textViewAppName, "Alpha", 0f, 1f);
        fadeInAppName.setDuration(4000);
        fadeInAppName.start();

        // Resets the shared paymentFlag on MyPlotAdapter to 0 each time the splash screen is
        // created.
        MyPlotAdapter.paymentFlag = 0;

        sharedPreferenceManager = new SharedPreferenceManager(SplashActivity.this);
        sharedPreferenceManager.connectDB();

        connectionDetector = ConnectionDetector.getInstance(SplashActivity.this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Records whether the GPS provider is enabled at launch.
        GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        DataSourceAdSlider adSlider = DataSourceAdSlider.getInstance(SplashActivity.this);
        adSlider.open();
        adSlider.getRecords().size();
        adSlider.close();

        ConnectivityManager connectivityManager = (ConnectivityManager) SplashActivity.this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active; that case, like a network
        // that is not connected or not available, leads to the retry dialog.
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            // When GPSTracker reports that no location can be obtained, enableLoc asks the user to
            // turn on location and calls nextActivity itself on success. Otherwise routing starts
            // at once.
            if (!gps.canGetLocation()) {
                enableLoc();
            } else {
                nextActivity();
            }
        } else {
            internetDialog();
        }
    }

    /**
     * Decides the first step of routing. Without a stored language it opens LanguageActivity and
     * finishes. Otherwise it hands off to the version check, which performs the rest of the
     * routing asynchronously.
     */
    public void nextActivity() {
        sharedPreferenceManager = new SharedPreferenceManager(SplashActivity.this);
        sharedPreferenceManager.connectDB();
        String stringLang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // The language is read again from preferences rather than taken from the field, so a value
        // saved after onCreate is also seen.
        if (stringLang.equalsIgnoreCase("") || stringLang.isEmpty()) {
            startActivity(new Intent(SplashActivity.this, LanguageActivity.class));
            finish();
        } else {
            webserviceVersionCode(stringUserId,stringVersionWebType, stringLangId, stringAccessToken);
        }
    }

    /**
     * Applies a language code as the JVM default Locale and updates the base context's resource
     * configuration, so later getString calls resolve in that language; an empty code leaves both
     * unchanged.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);//Set Selected Locale
        Locale.setDefault(myLocale);//set new locale as default
        Configuration config = new Configuration();//new Configuration
        config.locale = myLocale;//set config locale as selected locale
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());//Update the config
    }

    /**
     * Downloads the chatni types for the given language id and replaces the local chatni table
     * with them; ResponseCode "0" is treated as success.
     */
    private void webserviceChatni(String strLang, String stringAccessToken) {
        String strUrl = "https://service.vineyard.example//api/GetChataniTYpe?LANG_ID=" + strLang + "&ACCESS_TOKEN=" + stringAccessToken;
        // the access token is left out of the log
        System.out.println("Chatni Url:" + strUrl.substring(0, strUrl.lastIndexOf('=') + 1));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, strUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");
                    if (stringCode.equalsIgnoreCase("0")) {
                        JSONArray jsonArray = response.getJSONArray("Data");
                        DataSourceChatni chatni = DataSourceChatni.getInstance(SplashActivity.this);
                        chatni.open();
                        // Clears the table before inserting so it mirrors the response; an empty
                        // Data array leaves the table empty.
                        chatni.delete();
                        boolean b = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // b ends up holding only the result of the last insert, so the log
                            // below does not report earlier failures.
                            b = chatni.insert(parseObjectChatni(jsonObject));
                        }
                        chatni.close();
                        System.out.println("Boolean Chatni :" + b);
                    } else {
                        // Any code other than "0" shows the server's ResponseMessage, and the
                        // local table is left as it was.
                        Toast.makeText(SplashActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Builds one Chatni from a Data element; a missing key stops parsing at that field, leaves the
     * later fields unset and still returns the partial object.
     */
    public Chatni parseObjectChatni(JSONObject jsonObject) {
        Chatni chatni = new Chatni();
        try {

            chatni.chatniId = jsonObject.getString("CHATANI_ID");
            chatni.chatniType = jsonObject.getString("CHATANI_TYPE");
            chatni.status = jsonObject.getString("STATUS");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return chatni;
    }

    /**
     * The parameters shadow the fields of the same name; the access value goes out under the query
     * name ACCESS_CODE, unlike the other requests, which use ACCESS_TOKEN.
     */
    private void webserviceVersionCode(final String stringUserId, final String stringVersionWebType, String lang, String strAccessCode) {
        String strUrl = "https://service.vineyard.example//api/GetVersion?USER_ID=" + stringUserId + "&TYPE=" + stringVersionWebType
                + "&LANG_ID=" + lang + "&ACCESS_CODE=" + strAccessCode;
        // the access code is left out of the log
        System.out.println("Version code" + strUrl.substring(0, strUrl.lastIndexOf('=') + 1));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, strUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");
                    JSONArray jsonArray = response.getJSONArray("Data");
                    // Only the first element of Data is used; an empty array throws JSONException,
                    // which lands in the catch below.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String stringVersion = jsonObject.getString("APP_VARSION");
                    String stringUserActive = jsonObject.getString("USER_ACTIVE");

                    System.out.println("Version is :" + stringVersion);
                    int intVersion=Integer.parseInt(stringVersion);
                    // 50 is the version of this build
                    if (intVersion != 50) {

                        // Any server version other than 50, higher or lower, shows the blocking
                        // upgrade dialog, and no further routing happens.
                        upGrade();
                    } else {
                        // The chatni download is started without waiting for it, and the 1500 ms
                        // delay keeps the splash visible before routing.
                        webserviceChatni(stringLangId, stringAccessToken);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sharedPreferenceManager = new SharedPreferenceManager(SplashActivity.this);
                                sharedPreferenceManager.connectDB();

                                String stringRegisterFlagOuter = sharedPreferenceManager.getString("REGISTRATION_FLAG");
                                System.out.println("stringRegisterFlagOuter: "+stringRegisterFlagOuter);

                                sharedPreferenceManager.connectDB();
                                String mobileNumber = sharedPreferenceManager.getString("MOBILE_NUMBER");
                                // Example: with MOBILE_NUMBER set and REGISTRATION_FLAG equal to
                                // "0", the user goes straight to the dashboard and USER_ACTIVE is
                                // not consulted.
                                if (!mobileNumber.isEmpty() && stringRegisterFlagOuter.equals("0")) {
                                    startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                                    finish();
                                } else {
                                    String addFlag = sharedPreferenceManager.getString("ADDRESS_CONFIG_FLAG");
                                    System.out.println("stringRegisterFlag: "+stringRegisterFlagOuter);
                                    System.out.println("addFlag: "+addFlag);
                                    // Otherwise USER_ACTIVE decides, ignoring case. For "Yes",
                                    // ADDRESS_CONFIG_FLAG "0" or "1" opens the dashboard, "2"
                                    // opens address setup, and anything else, including an empty
                                    // value, opens registration.
                                    if(stringUserActive.equalsIgnoreCase("Yes")){
                                        if (addFlag.equals("0") || addFlag.equals("1")) {
                                            startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
                                            finish();
                                        } else if (addFlag.equals("2")) {
                                            startActivity(new Intent(SplashActivity.this, AddressConfigActivity.class));
                                            finish();
                                        } else {
                                            startActivity(new Intent(SplashActivity.this, NewRegistrationActivity.class));
                                            finish();

                                        }
                                    }else{
                                        // An inactive user has the stored preferences cleared
                                        // through clear() and is sent to registration.
                                        sharedPreferenceManager=new SharedPreferenceManager(SplashActivity.this);
                                        sharedPreferenceManager.connectDB();
                                        sharedPreferenceManager.clear();
                                        sharedPreferenceManager.closeDB();
                                        startActivity(new Intent(SplashActivity.this, NewRegistrationActivity.class));
                                        finish();
                                    }

                                }
                                sharedPreferenceManager.closeDB();
                            }
                        }, 1500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response missing a key or carrying an empty Data array shows a generic
                    // error and opens no screen, so the user stays on the splash.
                    Toast.makeText(SplashActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("ERROR VALIDATING DATA" + error.toString());
                // A network or server error also shows the generic message without routing.
                Toast.makeText(SplashActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();

            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Shows a dialog that cannot be dismissed and has only an OK button. OK opens the app's store
     * listing through an ACTION_VIEW intent.
     */
    private void upGrade() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.txt_version1));
        alertDialogBuilder.
                setMessage(getResources().getString(R.string.txt_get_new_version_from_playstore)).setCancelable(false).
                setPositiveButton(getResources().getString(R.string.txt_ok_2), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.synozo.grapesmaster&hl=en")));
                        // Ends the whole process right after launching the store page, so the app
                        // cannot continue on a version the server did not accept.
                        System.exit(0);
                    }
                });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Replaces the local district table with the server's list and, only after a successful save,
     * starts the taluka download. A non-zero ResponseCode stops the chain silently.
     */
    private void webserviceDistrict(String stringLangId, String stringAccessToken) {
        String strUrl = "https://service.vineyard.example//api/CityMaster?LANG_ID=" + stringLangId + "&ACCESS_TOKEN=" + stringAccessToken;
        // the access token is left out of the log
        System.out.println("distict Url:" + strUrl.substring(0, strUrl.lastIndexOf('=') + 1));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, strUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");
                    if (stringCode.equalsIgnoreCase("0")) {
                        JSONArray jsonArray = response.getJSONArray("Data");
                        DataSourceDistrict district = DataSourceDistrict.getInstance(SplashActivity.this);
                        district.open();
                        // Clears the table before inserting, so districts from an earlier download
                        // do not remain.
                        district.delete();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            district.insert(parseObjectDistrict(jsonObject));
                        }
                        district.close();
                        // Uses the activity's fields explicitly because the parameters shadow
                        // them; onCreate passes those same fields, so the values are equal.
                        webserviceTaluka(SplashActivity.this.stringLangId, SplashActivity.this.stringAccessToken);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("ERROR VALIDATING DATA" + error.toString());
                Toast.makeText(SplashActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Copies Row, CITY_ID and CITY_NAME as strings; org.json's getString also converts numeric
     * values to text.
     */
    public District parseObjectDistrict(JSONObject jsonObject) {
        District district = new District();
        try {
            district.row = jsonObject.getString("Row");
            district.cityId = jsonObject.getString("CITY_ID");
            district.cityName = jsonObject.getString("CITY_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return district;
    }

    /**
     * Last step of the district chain; it replaces the local taluka table, and each taluka keeps
     * the CITY_ID of its district.
     */
    private void webserviceTaluka(String stringLangId, String stringAccessToken) {
        String strUrl = "https://service.vineyard.example//api/TalukaMaster?LANG_ID=" + stringLangId + "&ACCESS_TOKEN=" + stringAccessToken;
        // the access token is left out of the log
        System.out.println("taluka Url:" + strUrl.substring(0, strUrl.lastIndexOf('=') + 1));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, strUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");
                    if (stringCode.equalsIgnoreCase("0")) {
                        JSONArray jsonArray = response.getJSONArray("Data");
                        DataSourceTaluka taluka = DataSourceTaluka.getInstance(SplashActivity.this);
                        taluka.open();
                        // Clears the old rows first, so the table holds exactly the talukas from
                        // this response.
                        taluka.delete();
                        boolean b = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            b = taluka.insert(parseObjectTaluka(jsonObject));
                        }
                        taluka.close();
                        // Logs only the result of the last insert.
                        System.out.println("Boolean Taluka :" + b);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("ERROR VALIDATING DATA" + error.toString());
                Toast.makeText(SplashActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();

            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Builds one Taluka from a Data element; a missing key stops at that field and the partial
     * object is still returned.
     */
    public Taluka parseObjectTaluka(JSONObject jsonObject) {
        Taluka taluka = new Taluka();
        try {
            taluka.row = jsonObject.getString("Row");
            taluka.talukaId = jsonObject.getString("TALUKA_ID");
            taluka.cityId = jsonObject.getString("CITY_ID");
            taluka.talukaName = jsonObject.getString("TALUKA_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return taluka;
    }

    /**
     * Builds the Google API client only on the first call; while googleApiClient is non-null,
     * later calls do nothing. It then checks whether the device settings meet a high-accuracy
     * request with a 30 s interval and a 5 s fastest interval.
     */
    private void enableLoc() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(SplashActivity.this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects whenever the connection is suspended.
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
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            // Marks location as required for the app to continue, which shapes the system dialog
            // shown during resolution.
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Settings that already match continue to nextActivity; any other status
                    // starts the system resolution, whose answer arrives in onActivityResult with
                    // request code 2.
                    if (status.getStatusCode() != LocationSettingsStatusCodes.SUCCESS) {
                        try {
                            status.startResolutionForResult(SplashActivity.this, 2/*REQUEST_CHECK_SETTINGS*/);
                        } catch (IntentSender.SendIntentException e) {
                        }
                    } else {
                        nextActivity();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 must match the code passed to startResolutionForResult in enableLoc.
        if (requestCode == 2/*REQUEST_CHECK_SETTINGS*/) {
            // RESULT_CANCELED is 0, so a user who declines to enable location closes the splash,
            // and any other result continues routing.
            if (resultCode != 0) {
                nextActivity();
            } else {
                finish();
            }
        }
    }


    /**
     * Shows a full-width dialog that cannot be dismissed; its OK button is the only way forward.
     */
    private void internetDialog() {
        int screenWidth = SplashActivity.this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = SplashActivity.this.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(SplashActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.splash_internet_alert);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        buttonInternetOk = (AppCompatButton) dialog.findViewById(R.id.btSplashInternetAlertOK);
        buttonInternetOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh SplashActivity and finishes this one, so onCreate repeats the
                // network check from the beginning.
                Intent intent = new Intent(SplashActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Creates the GPSTracker and the location lists and looks up the splash views; findViewById
     * needs the layout already set by setContentView.
     */
    public void initialization() {
        sharedPreferenceManager = new SharedPreferenceManager(SplashActivity.this);
        arrayListDistrict = new ArrayList<>();
        arrayListTaluka = new ArrayList<>();
        arrayListVillage = new ArrayList<>();
        gps = new GPSTracker(SplashActivity.this);
        textViewAppName = (AppCompatTextView) findViewById(R.id.tvSplashAppName);
        textViewGrape = (AppCompatTextView) findViewById(R.id.tvSplashTitle2);
        relativeLayoutSplash = (RelativeLayout) findViewById(R.id.activity_splash_screen);
        imageViewAppLogo = (AppCompatImageView) findViewById(R.id.ivSplash);
    }

    public void removePhoneKeypad() {
        // Hides the keyboard only when a focused view has a window token.
        if (getCurrentFocus() != null)
            if (getCurrentFocus().getWindowToken() != null) {
                System.out.println("getCurrentFocus() in frag");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        // Whatever the focus, the window is set to keep the soft keyboard hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
