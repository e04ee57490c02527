/*
 * Registers a user by mobile number with an OTP check. The form collects a name, a mobile number
 * and an optional reference number, and isValid checks them. After the permission checks,
 * webserviceOtpMobile makes a GET request whose ResponseCode is stored in the static flag and as
 * REGISTRATION_FLAG, and whose ID and Data values are kept in stringID and masterOTP. buildDialog1
 * then shows an OTP dialog; the OTP can be typed or filled in by the SMS BroadcastReceiver. An
 * entry equal to either stored value triggers the POST in webserviceCall, which saves the returned
 * profile, starts anonymous Firebase sign-in and picks the next screen from flag. The receiver is
 * registered only between onResume and onPause.
 */
package com.synozo.grapesmaster.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.Login;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.constants.IConstant;
import com.synozo.grapesmaster.dashboard.LanguageActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;
import com.synozo.grapesmaster.splash.SplashActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form values, the OTP dialog's views and handlerOTP live in instance fields, so the button
 * callbacks, Volley callbacks and SMS receiver all read and write the same state on the main
 * thread.
 */
public class NewRegistrationActivity extends AppCompatActivity {


    AppCompatTextView textViewSelectLanguage;

    AppCompatEditText editTextMobileNo, editTextName;
    AppCompatButton buttonRegister;
    Validations validations;

    /**
     * stringMobileNo is refreshed by getData before each request. stringExtra keeps "None"
     * throughout the shown code and is sent as the EXTRA query parameter in webserviceCall.
     */
    String stringMobileNo = "", stringExtra = "None";

    /**
     * Each successful registration response appends one entry, but only index 0 is ever read. A
     * second success in the same activity would therefore reuse the first parsed profile.
     */
    ArrayList<Login> listitems = new ArrayList<Login>();

    /**
     * Starts at "0". OTP responses with codes "0", "1" and "2" set it to "3", "1" and "2", and
     * webserviceCall routes on that value. It is static, so it keeps its value across instances of
     * this activity.
     */
    public static String flag = "0";

    /**
     * Static so other screens can post message 0 to make this activity re-read the saved LANGUAGE.
     * onCreate replaces it each time it runs.
     */
    public static Handler handlerLanguage;


    SharedPreferenceManager sharedPreferenceManager;
    private TransparentProgressDialog pd;


    /**
     * Name of the private SharedPreferences file that initialization opens into sharedPreferences
     * and editor.
     */
    private static final String Locale_Preference = "Locale Preference";

    private static final String Locale_KeyValue = "Saved Locale";


    private static SharedPreferences sharedPreferences;

    private static SharedPreferences.Editor editor;

    private Timer myTimer;


    /**
     * Created by buildDialog1. The SMS receiver sends it message 0 after writing the digits into
     * editTextOTP, so it is null until the OTP dialog has been shown once.
     */
    private Handler handlerOTP;

    /**
     * Optional reference mobile number. Besides typing, getLink can fill it from the invitedby
     * parameter of a dynamic link.
     */
    private EditText edittextRefrence;

    private AppCompatButton buttonConfirm, buttonRescend;

    private ShowHidePasswordEditText editTextOTP;


    public Dialog dialog;
    private IntentFilter intentFilter;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Body of the most recent SMS part, reduced to digits when the sender matches.
     */
    private String message;

    /**
     * Delay in milliseconds before the resend button reappears: 10000 ms, that is 10 seconds after
     * each dialog build or successful resend.
     */
    private int intInMilis = 10000;


    /**
     * Of these, getData writes only stringFullname and stringRefrenceMobileNo; the others keep the
     * defaults shown here in this file.
     */
    String stringUserId = "", stringFullname = "", stringRefrenceMobileNo = "",
            stringPassword = "", stringAddress = "", stringEmailId = "", stringDob = "01-01-2017",
            stringDistrict = "", stringTaluka = "", stringVillage = "", stringAdharNo = "", stringToken = "";

    /**
     * Matched in onRequestPermissionsResult; results for any other request code fall through its
     * switch.
     */
    final int PERMISSION_REQUEST_CODE = 111;

    private static final String TAG = NewRegistrationActivity.class.getSimpleName();

    /**
     * Set to true only by the success branch of startSignIn.
     */
    private boolean isSignedIn = false;

    CheckBox checkBoxTerms;
    AppCompatTextView textViewTermsCondition;

    /**
     * Static, and overwritten by OTP responses: webserviceOtpMobile sets both, while
     * webserviceOtpMatchNew sets only stringID. After a resend, masterOTP still holds the Data
     * value from the first request.
     */
    private static String stringID, masterOTP;

    /**
     * Set to 1 after a successful registration, just before navigating away.
     */
    public static int videoFlag;

    String stringLanguage = "";

    /**
     * Shows the resend button when run, the same effect as the runnables that buildDialog1 and
     * webserviceOtpMatchNew post.
     */
    private Runnable Timer_Tick = new Runnable() {
        @Override
        public void run() {
            buttonRescend.setVisibility(View.VISIBLE);
        }
    };

    //  Helper function to check and request OS permissions
    private static void verifySMSPermissions(Activity activity) {
        // The check is on BROADCAST_SMS, but the request asks for the permissions listed in
        // IConstant.ACCESS_LOCATION1 with request code 2. Code 2 has no case in
        // onRequestPermissionsResult, so no follow-up runs after the user answers.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_LOCATION1,
                    2
            );
        }
    }


    /**
     * checkCallingOrSelfPermission returns GRANTED only when the permission is held, so this
     * returns true only in that case.
     */
    private boolean doesUserHaveLocation1Permission() {
        int check = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return (check == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * This and the four check helpers below each test a single permission. The register button
     * requires all five to be granted on API 23 and above before requesting an OTP.
     */
    private boolean checkCameraPermission() {
        int result = ContextCompat.checkSelfPermission(NewRegistrationActivity.this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkLocation1Permission() {
        int result = ContextCompat.checkSelfPermission(NewRegistrationActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkLocation2Permission() {
        int result = ContextCompat.checkSelfPermission(NewRegistrationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkNwetworkStatePermission() {
        int result = ContextCompat.checkSelfPermission(NewRegistrationActivity.this, Manifest.permission.ACCESS_NETWORK_STATE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkReceiveSMSPermission() {
        int result = ContextCompat.checkSelfPermission(NewRegistrationActivity.this, Manifest.permission.RECEIVE_SMS);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the same five permissions in one system prompt. The answer arrives in
     * onRequestPermissionsResult under code 111.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.RECEIVE_SMS}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The status is re-read from ContextCompat instead of grantResults. Only CAMERA and
        // ACCESS_COARSE_LOCATION decide the branch, so denying the other permissions still lets
        // the OTP request go out.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);
                int permissionCheck2 = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                int permissionCheck3 = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                int permissionCheck4 = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_NETWORK_STATE);
                int permissionCheck5 = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_SMS);
                int permissionCheck6 = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECEIVE_SMS);

                // Re-runs validation and sends the OTP request directly, so the user does not tap
                // register again. The terms check box is not consulted here; it had to be checked
                // before requestPermission could run.
                if (permissionCheck == PackageManager.PERMISSION_GRANTED && permissionCheck2 == PackageManager.PERMISSION_GRANTED) {
                    if (!isValid())
                        return;
                    else {
                        getData();
                        webserviceOtpMobile(stringMobileNo);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.PERMISSIN_DENY_ERROR_MSG), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Hides the keyboard from whichever view has focus, if any, and switches the window to
     * SOFT_INPUT_STATE_ALWAYS_HIDDEN. That mode outlasts this call and replaces the visible mode
     * set in onCreate. Every validation failure calls this after setting an error.
     */
    public void removePhoneKeypad() {
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            System.out.println("getCurrentFocus() in frag");

            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Shows the progress dialog first. Every path below dismisses it: the offline branch, the
     * error listener and the end of onResponse.
     */
    private void webserviceOtpMobile(String MobileNo) {

        pd.show();
        if (ConnectionDetector.getInstance(NewRegistrationActivity.this).isConnectionAvailable()) {

            // The mobile number is appended to the query string exactly as typed.
            String url = "https://grapesapi.example//api/RegisterWithMob?MOBILE_NUMBER=" + MobileNo;
            System.out.println("OtpUrl:" + url);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        System.out.println("OtpUrl:" + jsonObject.toString());
                        Log.e("OTP Mobile", jsonObject.toString());

                        // getString throws JSONException when a key is missing. In that case the
                        // catch below skips the dialog, and any of stringID or masterOTP already
                        // read keep their new values.
                        String ResponseMessage = jsonObject.getString("ResponseMessage");
                        String ResponseCode = jsonObject.getString("ResponseCode");
                        // ID and Data are stored before the code is examined, so even a failing
                        // code replaces the values the OTP dialog compares against.
                        stringID = jsonObject.getString("ID");
                        masterOTP = jsonObject.getString("Data");

                        // Response codes map to flags as follows: "0" becomes "3", "1" stays "1",
                        // and "2" stays "2". For example, code "1" saves REGISTRATION_FLAG "1",
                        // and after registration the route then depends on TALUKA_ID.
                        if (ResponseCode.equalsIgnoreCase("0")) {

                            flag = "3";

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("REGISTRATION_FLAG", flag);
                            sharedPreferenceManager.closeDB();

                            buildDialog1(R.style.DialogTheme, "Left - Right Animation!", masterOTP);
                            pd.dismiss();
                            Toast.makeText(NewRegistrationActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                        } else if (ResponseCode.equalsIgnoreCase("1")) {

                            flag = "1";

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("REGISTRATION_FLAG", flag);
                            sharedPreferenceManager.closeDB();

                            buildDialog1(R.style.DialogTheme, "Left - Right Animation!", masterOTP);
                            pd.dismiss();
                            Toast.makeText(NewRegistrationActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                        } else if (ResponseCode.equalsIgnoreCase("2")) {

                            flag = "2";

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("REGISTRATION_FLAG", flag);
                            sharedPreferenceManager.closeDB();

                            // Code "2" shows no toast here; the dismiss after the if chain still
                            // hides the progress dialog.
                            buildDialog1(R.style.DialogTheme, "Left - Right Animation!", masterOTP);
                        } else {
                            Toast.makeText(NewRegistrationActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after every branch, including a JSONException, so the progress dialog
                    // never stays up once a response arrives.
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    pd.dismiss();
                    Toast.makeText(NewRegistrationActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
            );
            // Volley delivers both listeners on the main thread, so they can touch views and the
            // static fields directly.
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(NewRegistrationActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
        }
    }

    /**
     * Each call builds a new dialog and reassigns dialog, editTextOTP, buttonRescend,
     * buttonConfirm and handlerOTP. The SMS receiver, webserviceOtpMatchNew and webserviceCall act
     * on whichever dialog was built last.
     */
    private void buildDialog1(int animationSource, String type, final String masterOTP) {

        // Four times the screen width in pixels; for example, a 1080 px wide display gives 4320
        // px. The result is passed to setLayout.
        int width = getResources().getDisplayMetrics().widthPixels * 4;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.layout_otp);
        dialog.setCancelable(true);
        // animationSource is a style resource (R.style.DialogTheme at both call sites) that is
        // used as the window animation.
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        editTextOTP = (ShowHidePasswordEditText) dialog.findViewById(R.id.etOTP);
        buttonRescend = (AppCompatButton) dialog.findViewById(R.id.btOTPResend);
        buttonConfirm = (AppCompatButton) dialog.findViewById(R.id.btOTPConfirm);

        AppCompatTextView textViewMessage = (AppCompatTextView) dialog.findViewById(R.id.tvOtpMessage);
        final AppCompatTextView textViewChangeMobileNo = (AppCompatTextView) dialog.findViewById(R.id.tvOtpChnageMobileNoTitle);

        textViewMessage.setText(getResources().getString(R.string.txt_otp_msg1) + " " + getResources().getString(R.string.txt_otp_msg2) + " " + stringMobileNo);

        // Closing the dialog returns the user to the form, where they can edit the number and tap
        // register again to request a new OTP.
        textViewChangeMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Resend becomes available only after the delay
        buttonRescend.setVisibility(View.GONE);
        // The runnable is posted through the button's own view, so it targets the button of this
        // particular dialog.
        buttonRescend.postDelayed(new Runnable() {
            @Override
            public void run() {
                buttonRescend.setVisibility(View.VISIBLE);
            }
        }, intInMilis);

        // Triggered by the SMS receiver once an OTP has been filled in
        handlerOTP = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                // Message 0 comes only from the SMS receiver. getData first reloads the form so
                // the current number, name and reference are sent.
                switch (msg.what) {
                    case 0:
                        getData();

                        // This is an exact string comparison with no error toast, unlike the
                        // confirm button. For example, with Data "4821", a filled-in "4821"
                        // registers, while "48211" does nothing.
                        if (editTextOTP.getText().toString().equals(stringID) || editTextOTP.getText().toString().equals(masterOTP))
                            webserviceCall(stringRefrenceMobileNo, stringMobileNo, stringFullname, stringExtra);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Only emptiness is checked; any non-blank text moves on to the comparison below.
                if (!isValidOtp())
                    return;

                // Reads the form again, so edits made to the fields while the dialog is open are
                // what gets registered.
                getData();

                if (editTextOTP.getText().toString().equals(stringID) || editTextOTP.getText().toString().equals(masterOTP))
                    webserviceCall(stringRefrenceMobileNo, stringMobileNo, stringFullname, stringExtra);
                else
                    Toast.makeText(NewRegistrationActivity.this, getResources().getString(R.string.CORRECT_OTP_MESSAGE), Toast.LENGTH_SHORT).show();
            }
        });
        buttonRescend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Requests a new code for the current stringMobileNo without building a new
                // dialog; only stringID and the resend delay are refreshed.
                webserviceOtpMatchNew(stringMobileNo);
            }
        });
    }

    /**
     * POSTs the profile and, on code "0", saves the returned user and leaves this activity. The
     * target depends on flag: "2" goes to the dashboard with ADDRESS_CONFIG_FLAG "0". "1" goes to
     * AddressConfigActivity when TALUKA_ID is missing, otherwise to the dashboard with flag "1".
     * "3" always goes to AddressConfigActivity.
     */
    private void webserviceCall(String referenceMobileNo, String mobile_no, String fullname, String extra) {
        pd.show();
        if (ConnectionDetector.getInstance(NewRegistrationActivity.this).isConnectionAvailable()) {

            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put("MOBILE_NUMBER", mobile_no);
                jsonobject.put("FULLNAME", fullname);
                // The reference number typed in the form is sent under the ADHARCARD_NUMBER key.
                jsonobject.put("ADHARCARD_NUMBER", referenceMobileNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Registration WEBSERVICE JsonObject: .." + jsonobject.toString());
            String url = "https://grapesapi.example//api/RegisterWithMob?EXTRA=" + extra;
            System.out.println("Registration Url:" + url);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, jsonobject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {

                    // Dismissed before parsing, so a JSONException below cannot leave the progress
                    // dialog showing.
                    pd.dismiss();

                    try {
                        Log.e("Registration Response", jsonObject.toString());

                        String ResponseMessage = jsonObject.getString("ResponseMessage");
                        String ResponseCode = jsonObject.getString("ResponseCode");


                        if (ResponseCode.equalsIgnoreCase("0")) {
                            // A missing Data key or an empty array makes the call below throw
                            // JSONException. Nothing is then saved, and the OTP dialog stays open.
                            JSONArray jsonArrayData = jsonObject.getJSONArray("Data");

                            listitems.add(parseObjectLogin(jsonArrayData.getJSONObject(0)));

                            String userId = listitems.get(0).userId;
                            String fullName = listitems.get(0).fullName;
                            String mobileNo = listitems.get(0).mobileNo;
                            String password = listitems.get(0).password;
                            String address = listitems.get(0).address;
                            String email = listitems.get(0).email;
                            String dob = listitems.get(0).dob;
                            String cityId = listitems.get(0).cityId;
                            String talukaId = listitems.get(0).talukaId;
                            String villageId = listitems.get(0).villageId;
                            String adharCardNo = listitems.get(0).adharcardNo;
                            String token = listitems.get(0).tokan;


                            // Each batch of writes is wrapped in connectDB and closeDB, the same
                            // pattern used for every SharedPreferenceManager access in this
                            // activity.
                            sharedPreferenceManager = new SharedPreferenceManager(NewRegistrationActivity.this);
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("USER_ID", userId);
                            sharedPreferenceManager.setString("FULLNAME", fullName);
                            sharedPreferenceManager.setString("MOBILE_NUMBER", mobileNo);
                            sharedPreferenceManager.setString("PASSWORD", password);
                            sharedPreferenceManager.setString("ADDRESS", address);
                            sharedPreferenceManager.setString("EMAIL", email);
                            sharedPreferenceManager.setString("DATE_OF_BIRTH", dob);
                            sharedPreferenceManager.setString("CITY_ID", cityId);
                            sharedPreferenceManager.setString("TALUKA_ID", talukaId);
                            sharedPreferenceManager.setString("VILLAGE_ID", villageId);
                            sharedPreferenceManager.setString("ADHARCARD_NUMBER", adharCardNo);
                            sharedPreferenceManager.setString("TOKEN", token);
                            sharedPreferenceManager.closeDB();

                            System.out.println("ADHARCARD_NUMBER:" + adharCardNo);
                            dialog.dismiss();

                            // Sign-in runs asynchronously; navigation below does not wait for its
                            // result.
                            startSignIn(mobile_no);
                            videoFlag = 1;

                            // Writes ADDRESS_CONFIG_FLAG "0" both in the static
                            // AddressConfigActivity.flagPlot and in preferences before opening the
                            // dashboard.
                            if (flag.equals("2")) {
                                AddressConfigActivity.flagPlot = "0";

                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("ADDRESS_CONFIG_FLAG", "0");
                                sharedPreferenceManager.closeDB();

                                startActivity(new Intent(NewRegistrationActivity.this, DashboardActivity.class));
                                finish();
                            } else if (flag.equals("1")) {
                                // Treats an empty string, "0", and "null" in the three casings
                                // listed as a missing taluka. For example, TALUKA_ID "0" opens
                                // AddressConfigActivity, while "12" stores ADDRESS_CONFIG_FLAG "1"
                                // and opens the dashboard.
                                if (talukaId.equals("") || talukaId.equals("null") || talukaId.equals("Null") || talukaId.equals("0") || talukaId.equals("NULL") || talukaId.equalsIgnoreCase(null)) {
                                    startActivity(new Intent(NewRegistrationActivity.this, AddressConfigActivity.class));
                                    finish();
                                } else {
                                    AddressConfigActivity.flagPlot = "1";

                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("ADDRESS_CONFIG_FLAG", "1");
                                    sharedPreferenceManager.closeDB();

                                    startActivity(new Intent(NewRegistrationActivity.this, DashboardActivity.class));
                                    finish();
                                }
                            } else if (flag.equals("3")) {
                                startActivity(new Intent(NewRegistrationActivity.this, AddressConfigActivity.class));
                                finish();
                                dialog.dismiss();
                            }

                            pd.dismiss();
                        } else {
                            // On a non-zero code the server's message is shown and the OTP dialog
                            // stays open, so the user can confirm again.
                            Toast.makeText(NewRegistrationActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    pd.dismiss();
                    Toast.makeText(NewRegistrationActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
            );
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(NewRegistrationActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
        }
    }

    /**
     * Fields are read in the order written. The first missing key throws, which leaves that field
     * and all later ones at the Login defaults, and the partly filled object is still returned. A
     * JSON null is read by getString as the text "null", which the taluka check in webserviceCall
     * accounts for.
     */
    public Login parseObjectLogin(JSONObject j) {
        Login l = new Login();
        try {
            l.userId = j.getString("USER_ID");
            l.fullName = j.getString("FULLNAME");
            l.mobileNo = j.getString("MOBILE_NUMBER");
            l.password = j.getString("PASSWORD");
            l.dob = j.getString("DATE_OF_BIRTH");
            l.address = j.getString("ADDRESS");
            l.email = j.getString("EMAIL");
            l.cityId = j.getString("CITY_ID");
            l.talukaId = j.getString("TALUKA_ID");
            l.villageId = j.getString("VILLAGE_ID");
            l.adharcardNo = j.getString("ADHARCARD_NUMBER");
            l.tokan = j.getString("TOKEN");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return l;
    }

    private void startSignIn(final String strMobileNo) {
        // The listener is activity-scoped, so Firebase removes it when this activity stops. On
        // success it sets isSignedIn and calls updateUIOnSignUp; on failure it shows an
        // AlertDialog with the exception's localized message.
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener(NewRegistrationActivity.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            isSignedIn = true;
                            updateUIOnSignUp(strMobileNo);
                        } else {
                            new AlertDialog.Builder(NewRegistrationActivity.this)
                                    .setTitle(getResources().getString(R.string.txt_error))
                                    .setMessage(getResources().getString(R.string.txt_error_in_sign_in) + " " + task.getException().getLocalizedMessage())
                                    .show();
                        }
                    }
                });
    }

    /**
     * Only logs the mobile number under TAG.
     */
    private void updateUIOnSignUp(String strMobileNo) {
        Log.w(TAG, "inviteUserId" + strMobileNo);
    }

    // Fills the reference field from the "invitedby" parameter of an incoming dynamic link
    private void getLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnFailureListener(NewRegistrationActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                    }
                })
                .addOnSuccessListener(NewRegistrationActivity.this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;
                        // The data is null when the activity was opened without a dynamic link,
                        // and then nothing is filled in.
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        FirebaseAuth auth = FirebaseAuth.getInstance();
                        FirebaseUser user = auth.getCurrentUser();
                        // getBooleanQueryParameter returns false for "false" or "0" in any case
                        // and true for any other value. For example, invitedby=abc fills the
                        // field, while invitedby=0 is ignored.
                        if (deepLink != null && deepLink.getBooleanQueryParameter("invitedby", false)) {
                            String referrerUid = deepLink.getQueryParameter("invitedby");
                            updateInviteId(referrerUid);
                        }
                    }
                });
    }


    /**
     * The filled value is not checked here; isValid checks it when register is tapped.
     */
    private void updateInviteId(String inviteId) {
        edittextRefrence.setText(inviteId);
    }


    /**
     * Resend path: it calls the same GET endpoint as webserviceOtpMobile with the same
     * code-to-flag mapping. It refreshes stringID but not masterOTP, and on codes 0 to 2 it hides
     * the resend button for another intInMilis.
     */
    private void webserviceOtpMatchNew(String mobileNo) {

        pd.show();
        if (ConnectionDetector.getInstance(NewRegistrationActivity.this).isConnectionAvailable()) {

            String url = "https://grapesapi.example//api/RegisterWithMob?MOBILE_NUMBER=" + mobileNo;
            System.out.println("Otp Url:" + url);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        Log.e("OTP Mobile", jsonObject.toString());

                        String ResponseMessage = jsonObject.getString("ResponseMessage");
                        String ResponseCode = jsonObject.getString("ResponseCode");
                        // masterOTP is not updated here, so the Data value from the first OTP
                        // response can still confirm.
                        stringID = jsonObject.getString("ID");

                        if (ResponseCode.equalsIgnoreCase("0")) {

                            flag = "3";

                            buttonRescend.setVisibility(View.GONE);
                            buttonRescend.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    buttonRescend.setVisibility(View.VISIBLE);
                                }
                            }, intInMilis);

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("REGISTRATION_FLAG", flag);
                            sharedPreferenceManager.closeDB();

                            pd.dismiss();
                            Toast.makeText(NewRegistrationActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                        } else if (ResponseCode.equalsIgnoreCase("1")) {

                            // Code "1" shows no toast; the dismiss after the if chain hides the
                            // progress dialog.
                            flag = "1";

                            buttonRescend.setVisibility(View.GONE);
                            buttonRescend.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    buttonRescend.setVisibility(View.VISIBLE);
                                }
                            }, intInMilis);

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("REGISTRATION_FLAG", flag);
                            sharedPreferenceManager.closeDB();

                        } else if (ResponseCode.equalsIgnoreCase("2")) {

                            flag = "2";

                            buttonRescend.setVisibility(View.GONE);
                            buttonRescend.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    buttonRescend.setVisibility(View.VISIBLE);
                                }
                            }, intInMilis);

                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("REGISTRATION_FLAG", flag);
                            sharedPreferenceManager.closeDB();

                            pd.dismiss();
                            Toast.makeText(NewRegistrationActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(NewRegistrationActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Covers every branch above, including a JSONException.
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    pd.dismiss();
                    Toast.makeText(NewRegistrationActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
            );
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(NewRegistrationActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before initialization looks up views, and initialization must run
        // before getLink, whose callback writes into edittextRefrence.
        setContentView(R.layout.activity_new_registration);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Opens with the keyboard visible and resizes the layout around it. removePhoneKeypad
        // later switches the window to always hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initialization();

        getLink();

        sharedPreferenceManager = new SharedPreferenceManager(NewRegistrationActivity.this);
        sharedPreferenceManager.connectDB();
        // Resets TOKEN_CODE_SH to "0" every time this activity is created.
        sharedPreferenceManager.setString("TOKEN_CODE_SH", "0");
        sharedPreferenceManager.closeDB();
        handlerLanguage = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                switch (msg.what) {
                    case 0:

                        sharedPreferenceManager = new SharedPreferenceManager(NewRegistrationActivity.this);
                        sharedPreferenceManager.connectDB();
                        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
                        sharedPreferenceManager.closeDB();

                        // A single space or an empty value falls back to "en"; otherwise the saved
                        // code is applied, for example "fr" gives changeLocale("fr").
                        if (stringLanguage.equalsIgnoreCase(" ") || stringLanguage.equalsIgnoreCase(null) || stringLanguage == null || stringLanguage.isEmpty())
                            changeLocale("en");
                        else
                            changeLocale(stringLanguage);

                        // Returning true marks message 0 as handled.
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        // The splash screen's flag is cleared before the message is sent, so the saved language is
        // applied once per flag set.
        if (SplashActivity.langFlag == 1) {
            SplashActivity.langFlag = 0;
            // The message is queued on the main looper, so the locale changes after onCreate
            // returns. Views already inflated keep their current text, while later getString
            // calls, such as toasts, use the new locale.
            handlerLanguage.sendEmptyMessage(0);
        }

        // Plain text with suggestions turned off.
        editTextName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        clickListener();
    }


    /**
     * Last locale applied by changeLocale, shared across instances.
     */
    private static Locale myLocale;


    /**
     * An empty code is a no-op. Otherwise this sets the JVM default locale and rewrites the base
     * context's resource configuration, which affects resources looked up afterwards.
     */
    public void changeLocale(String lang) {

        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);//Set Selected Locale
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration
                (config, getBaseContext().getResources().
                        getDisplayMetrics());
    }

    /**
     * Binds the form views, creates the validator, progress dialog and preference helpers, and
     * builds the SMS receiver. onResume registers that receiver using the intentFilter built here.
     */
    private void initialization() {

        textViewSelectLanguage = (AppCompatTextView) findViewById(R.id.tvNewRegistrationLanguage);

        editTextMobileNo = (AppCompatEditText) findViewById(R.id.etNewRegistrationMobileNo);
        buttonRegister = (AppCompatButton) findViewById(R.id.btNewRegistrationSubmit);

        validations = new Validations();
        pd = new TransparentProgressDialog(NewRegistrationActivity.this, R.drawable.leaves);

        sharedPreferenceManager = new SharedPreferenceManager(NewRegistrationActivity.this);

        textViewTermsCondition = (AppCompatTextView) findViewById(R.id.tvNewRegistrationTermsConditionMessage);
        checkBoxTerms = (CheckBox) findViewById(R.id.cbNewRegistrationTermsCondition);
        sharedPreferences = getSharedPreferences(Locale_Preference, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        edittextRefrence = (EditText) findViewById(R.id.etNewRegistrationRefrence);
        editTextName = (AppCompatEditText) findViewById(R.id.etNewRegistrationName);

        intentFilter = new IntentFilter();
        // The SMS broadcast action the receiver listens for while the activity is resumed.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
//                ---retrieve the SMS message received---
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    try {
                        // Each entry in "pdus" is one raw PDU, so a multi-part SMS is handled part
                        // by part. message holds only the current part.
                        Object[] pdus = (Object[]) bundle.get("pdus");
                        for (int i = 0; i < pdus.length; i++) {
                            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
                            // Drops the first three characters of the sender address. For example,
                            // "XY-GrapeM" becomes "GrapeM". An address shorter than three
                            // characters throws, and the outer catch then skips the remaining
                            // parts.
                            String sender = sms.getDisplayOriginatingAddress().substring(3);

                            message = sms.getDisplayMessageBody();
                            try {
                                // Only the app's sender id is trusted; its digits are taken as the OTP
                                if (sender.equals("GrapeM")) {
                                    // Keeps only digits, joining every digit group in the body.
                                    // For example, "OTP 4821 valid 10 min" becomes "482110", which
                                    // would not match a stored "4821".
                                    message = message.replaceAll("\\D+", "");
                                    editTextOTP.setText(message);
                                    // If no OTP dialog has been built, editTextOTP or handlerOTP
                                    // is null. The resulting exception is swallowed by the empty
                                    // catch below.
                                    handlerOTP.sendEmptyMessage(0);
                                }
                            } catch (Exception e) {
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registerReceiver in onResume, so SMS messages that arrive while the activity
        // is paused are not seen.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Uses the same dialog field as the OTP dialog, so whichever dialog was built last is the one
     * webserviceCall later dismisses. The width is nine times the screen width in pixels.
     */
    private void buildDialogTermsCondition(int animationSource, String type) {

        int width = getResources().getDisplayMetrics().widthPixels * 9;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.terms_condition_registration_alert);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();
        final AppCompatButton buttonOK = (AppCompatButton) dialog.findViewById(R.id.btTermsConditionRegistrationOk);

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the dialog; the check box state is left unchanged.
                dialog.cancel();
            }
        });
    }

    /**
     * Wires the three form actions. The language text opens LanguageActivity and finishes this
     * activity. The terms text shows the terms dialog. Register runs validation, the terms check,
     * permissions and then the OTP request.
     */
    private void clickListener() {

        textViewSelectLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewRegistrationActivity.this, LanguageActivity.class);
                startActivity(intent);
                finish();
            }
        });

        textViewTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildDialogTermsCondition(R.style.DialogTheme, "Left - Right Animation!");
            }
        });

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getData runs only after validation passes, so the string fields never hold
                // rejected input on this path.
                if (!isValid())
                    return;
                else {
                    getData();
                }

                if (!checkBoxTerms.isChecked()) {
                    Toast.makeText(NewRegistrationActivity.this, getResources().getString(R.string.txt_terms_condition_error), Toast.LENGTH_LONG).show();
                } else {
                    // Permissions are granted at install time below API 23, so older devices go
                    // straight to the OTP request.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkCameraPermission() && checkLocation1Permission() && checkLocation2Permission() && checkNwetworkStatePermission() && checkReceiveSMSPermission()) {
                            webserviceOtpMobile(stringMobileNo);
                        } else {
                            requestPermission();
                        }
                    } else {
                        webserviceOtpMobile(stringMobileNo);
                    }


                }

            }
        });

    }

    /**
     * Copies the three form fields into the string fields used by the requests. Each request path
     * calls this right before sending, so edits made after an earlier call are picked up.
     */
    private void getData() {
        stringMobileNo = editTextMobileNo.getText().toString();
        stringFullname = editTextName.getText().toString();
        stringRefrenceMobileNo = edittextRefrence.getText().toString();
    }

    /**
     * Checks run in a fixed order, and the first failure sets an error on its field, focuses it,
     * hides the keyboard and returns false. The order is: reference format, reference first digit,
     * name, mobile presence, mobile first digit, mobile format, and mobile not equal to reference.
     */
    private boolean isValid() {

        // A blank reference skips the phone format check because the field is optional.
        if (!validations.isBlank(edittextRefrence))
            if (!validations.isValidPhone(edittextRefrence)) {
                edittextRefrence.requestFocus();
                edittextRefrence.setError(getResources().getString(R.string.REF_MOBILE_VALID));
                removePhoneKeypad();
                return false;
            }


        // Rejects a reference starting with 0 to 5, so only 6 to 9 are allowed. An empty reference
        // matches none of these prefixes and passes.
        if (edittextRefrence.getText().toString().startsWith("0") ||
                edittextRefrence.getText().toString().startsWith("1") ||
                edittextRefrence.getText().toString().startsWith("2") ||
                edittextRefrence.getText().toString().startsWith("3") ||
                edittextRefrence.getText().toString().startsWith("4") ||
                edittextRefrence.getText().toString().startsWith("5")) {

            edittextRefrence.setError(getResources().getString(R.string.REF_MOBILE_VALID));
            removePhoneKeypad();
            edittextRefrence.requestFocus();
            return false;
        } else

            if (validations.isBlank(editTextName)) {
                editTextName.setError(getResources().getString(R.string.FULL_NAME));
                editTextName.requestFocus();
                removePhoneKeypad();
                return false;
            } else {
                // Names under six characters fail; for example, "abcde" (5) is rejected and
                // "abcdef" (6) passes.
                if (editTextName.getText().length() < 6) {
                    editTextName.requestFocus();
                    editTextName.setError(getResources().getString(R.string.FULL_NAME_VALID_6));
                    removePhoneKeypad();
                    return false;
                }
            }

        if (validations.isBlank(editTextMobileNo)) {
            editTextMobileNo.requestFocus();
            editTextMobileNo.setError(getResources().getString(R.string.MOBILE_EMPTY));
            removePhoneKeypad();
            return false;
        } else if (editTextMobileNo.getText().toString().startsWith("0") ||
                editTextMobileNo.getText().toString().startsWith("1") ||
                editTextMobileNo.getText().toString().startsWith("2") ||
                editTextMobileNo.getText().toString().startsWith("3") ||
                editTextMobileNo.getText().toString().startsWith("4") ||
                editTextMobileNo.getText().toString().startsWith("5")) {
            editTextMobileNo.setError(getResources().getString(R.string.MOBILE_VALID));
            removePhoneKeypad();
            editTextMobileNo.requestFocus();
            return false;
        } else if (!validations.isValidPhone(editTextMobileNo)) {
            editTextMobileNo.requestFocus();
            editTextMobileNo.setError(getResources().getString(R.string.MOBILE_VALID));
            removePhoneKeypad();
            return false;
        }
        // Both values cannot be empty here, because the mobile number has already passed the blank
        // check. Entering the same number in both fields fails on the reference field.
        if (editTextMobileNo.getText().toString().equals(edittextRefrence.getText().toString())) {
            edittextRefrence.requestFocus();
            edittextRefrence.setError(getResources().getString(R.string.REF_MOBILE_SAME_WITH_USER_ERROR));
            removePhoneKeypad();
            return false;
        }

        return true;
    }

    /**
     * Only requires a non-blank OTP; length and digits are not checked here.
     */
    private boolean isValidOtp() {

        if (validations.isBlank(editTextOTP)) {
            editTextOTP.requestFocus();
            editTextOTP.setError(getResources().getString(R.string.txt_otp_empty));
            removePhoneKeypad();
            return false;
        }
        return true;
    }
}
