/*
 * Checks a one-time code typed by the user against two codes passed in as intent extras and, on a
 * match, registers the user through a JSON POST and opens the next screen. onCreate reads the
 * extras, saves the referral code and reads the language id through SharedPreferenceManager,
 * starts a 45-second countdown that hides the resend button, and opens the notification settings
 * if notifications are off. webserviceLogin sends the registration payload, saves the returned
 * user fields in preferences and chooses the next screen from STATUS and TALUKA_ID.
 * webserviceOTPResend fetches new codes, overwrites both stored codes and restarts the countdown.
 * onDestroy cancels the timer held in countDown.
 */
package com.LorraVo;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationManagerCompat;

import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.poovam.pinedittextfield.SquarePinField;

import org.json.JSONArray;
import org.json.JSONObject;

public class OTPActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The getColor overload that takes a Theme exists from API 23, so older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpactivity);
        btOTpSubmit = findViewById(R.id.btOTpSubmit);
        etOTP = findViewById(R.id.etOtp);
        tvTimer = findViewById(R.id.tvTimer);
        tvMobile = findViewById(R.id.tvMobile);
        btnResend = findViewById(R.id.btnResend);
        // The two codes a typed entry may match; webserviceOTPResend later overwrites them with
        // User_Otp and Master_Otp from the server.
        stringWebOtp = getIntent().getStringExtra("stringWebOtp");
        stringWebOtpExtra = getIntent().getStringExtra("stringWebOtpExtra");
        mobile = getIntent().getStringExtra("mobile");
        name = getIntent().getStringExtra("name");
        REF_CODE = getIntent().getStringExtra("REF_CODE");
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);
        // The +91 prefix is for display only; the unprefixed mobile string is what both requests
        // send.
        tvMobile.setText("+91" + mobile);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Every preference access here sits between connectDB and closeDB, the same order the
        // login response follows when it saves user data.
        sharedPreferenceManager.connectDB();
        LANG_ID=sharedPreferenceManager.getString("LANGUAGE_ID");
        // The referral code is stored before any request, and it is also sent as EXTRA1 and EXTRA2
        // in the registration payload.
        sharedPreferenceManager.setString("REF_CODE", REF_CODE);
        sharedPreferenceManager.closeDB();

        btOTpSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stringOTP = etOTP.getText().toString();
                // An empty entry only sets an inline error and focus; no request is made.
                if (TextUtils.isEmpty(stringOTP)) {
                    etOTP.setError(getString(R.string.txt_enter_your_otp));
                    etOTP.requestFocus();
                } else if (stringOTP.equalsIgnoreCase(stringWebOtp) || stringOTP.equalsIgnoreCase(stringWebOtpExtra)) {
                    // Only name and mobile come from the intent; the other arguments are field
                    // defaults set where the fields are declared.
                    webserviceLogin(stringUserId, name, mobile, stringRefernaceNo, stringAddress, stringEmailId, stringLatitude, stringLongitude, Type);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.txt_valid_enter_otp), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // When notifications are turned off, the user is sent to the system notification settings
        // each time this screen is created.
        if (!areNotificationsEnabled()) {
            requestNotificationPermission();
        }


        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webserviceOTPResend(mobile);
            }
        });

        // For a message whose what is 0, the callback starts a 45-second countdown and reports it
        // handled; any other message returns false so it counts as unhandled.
        handlerTimer = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // 45000 ms total with a tick every 1000 ms, so about 45 label updates.
                        new CountDownTimer(45000, 1000) {

                            public void onTick(long millisUntilFinished) {
                                // Integer division shows whole seconds left, e.g. 44300 ms
                                // remaining shows "00: 44".
                                tvTimer.setText("00: " + String.valueOf(millisUntilFinished / 1000));
                                btnResend.setVisibility(View.GONE);
                            }

                            public void onFinish() {
                                // At the end the label reads 0 and is hidden, and the resend
                                // button appears.
                                tvTimer.setText("0");
                                btnResend.setVisibility(View.VISIBLE);
                                tvTimer.setVisibility(View.GONE);
                            }
                        }.start();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });

       // Kept in countDown so onDestroy can cancel it; its ticks keep the resend button hidden for
       // the first 45 seconds on this screen.
       countDown = new CountDownTimer(45000, 1000) {

            public void onTick(long millisUntilFinished) {
                tvTimer.setText("00: " + String.valueOf(millisUntilFinished / 1000));
                btnResend.setVisibility(View.GONE);
            }

            public void onFinish() {
                tvTimer.setText("0");
                btnResend.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.GONE);
            }
        }.start();


    }


    /**
     * Checks connectivity, builds the registration JSON, then queues a Volley POST whose response
     * saves the user and opens the next screen.
     */
    private void webserviceLogin(String stringUserId, String name, String mobile, String stringRefernaceNo, String stringAddress, String stringEmailId, String stringLatitude, String stringLongitude, String type) {
        // Without a connection only a toast is shown; the dismiss call below covers a dialog that
        // was never shown.
        if (ConnectionDetector.getInstance(OTPActivity.this).isConnectionAvailable()) {//First we are checking internet connection.
            progressDialog.show();//the progress dialog will start here
            JSONObject jsonObjects = new JSONObject();//Creating Json object to insert json parameters
            // put can throw JSONException; the catch only logs, and the request is still sent with
            // whatever fields were added before the failure.
            try {
                jsonObjects.put("USER_ID", stringUserId);
                jsonObjects.put("FULL_NAME", name);
                jsonObjects.put("MOBILE_NUMBER", mobile);
                jsonObjects.put("EMAIL", "");
                jsonObjects.put("DATE_OF_BIRTH", "");
                jsonObjects.put("ADDRESS", "");
                jsonObjects.put("ADHARCARD_NUMBER", "");
                jsonObjects.put("TOKEN", "");
                jsonObjects.put("STATE_ID", "");
                jsonObjects.put("CITY_ID", "");
                jsonObjects.put("TALUKA_ID", "");
                jsonObjects.put("AREA_ID", "");
                jsonObjects.put("MAC_ADDRESS", "");
                jsonObjects.put("PROFILE_PHOTO", "");
                // TASK is fixed to ADD, the referral code fills EXTRA1 and EXTRA2, and LANG_ID is
                // the value read from preferences in onCreate.
                jsonObjects.put("TASK", "ADD");
                jsonObjects.put("EXTRA1",REF_CODE);
                jsonObjects.put("EXTRA2",REF_CODE);
                jsonObjects.put("EXTRA3",  "");
                jsonObjects.put("LANG_ID", LANG_ID);


                // Logs the endpoint and the full payload to standard output.
                System.out.println("jsonObjects :https://api.vineyard-app.example/api/UserRegistration");
                System.out.println("jsonObjects :" + jsonObjects.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest postRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    "https://api.vineyard-app.example/api/UserRegistration",
                    jsonObjects, new com.android.volley.Response.Listener<JSONObject>()//we are creating Json POST request in which URL,Listener,ErrorListener and Json object is required.
                    {
                        //at first we are creating onResponse method to get the response from the server side.
                        @Override
                        public void onResponse(JSONObject jsonObject) {//to get jsonobject as a response from server.
                            try {
                                // A missing ResponseCode or ResponseMessage throws JSONException,
                                // which the catch below handles by dismissing the dialog with no
                                // message to the user.
                                String responseCode = jsonObject.getString("ResponseCode");
                                String str_response_msg = jsonObject.getString("ResponseMessage");
                                System.out.println("Response code is :" + responseCode);
                                // "0" means success; any other code shows the server's
                                // ResponseMessage as a toast.
                                if (responseCode.equals("0")) {
                                    progressDialog.dismiss();
                                    // Only the first entry of DATA1 is read; an empty array throws
                                    // and ends in the catch block.
                                    JSONArray jsonArray = jsonObject.getJSONArray("DATA1");
                                    JSONObject userData = jsonArray.getJSONObject(0);
                                    // getString turns a JSON null into the text "null", so absent
                                    // values are saved as that string and TALUKA_ID is tested
                                    // against it below.
                                    String USER_ID = userData.getString("USER_ID");
                                    String FULL_NAME = userData.getString("FULL_NAME");
                                    String mobile = userData.getString("MOBILE_NUMBER");
                                    String ADHARCARD_NUMBER = userData.getString("ADHARCARD_NUMBER");
                                    String DATE_OF_BIRTH = userData.getString("DATE_OF_BIRTH");
                                    String TOKEN = userData.getString("TOKEN");
                                    String PROFILE_PHOTO = userData.getString("PROFILE_PHOTO");
                                    String STATE_ID = userData.getString("STATE_ID");
                                    String CITY_ID = userData.getString("CITY_ID");
                                    String TALUKA_ID = userData.getString("TALUKA_ID");
                                    String ADDRESS = userData.getString("ADDRESS");
                                    String STATUS = userData.getString("STATUS");
                                    String CITY_NAME = userData.getString("CITY_NAME");
                                    String TALUKA_NAME = userData.getString("TALUKA_NAME");
                                    String AREA_NAME = userData.getString("AREA_NAME");
                                    String STATE_NAME = userData.getString("STATE_NAME");
                                    // All returned fields are written before the status check, so
                                    // even a deactivated user's data stays in preferences.
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("USER_ID", USER_ID);
                                    sharedPreferenceManager.setString("FULL_NAME", FULL_NAME);
                                    sharedPreferenceManager.setString("MOBILE_NUMBER", mobile);
                                    sharedPreferenceManager.setString("ADHARCARD_NUMBER", ADHARCARD_NUMBER);
                                    sharedPreferenceManager.setString("DATE_OF_BIRTH", DATE_OF_BIRTH);
                                    sharedPreferenceManager.setString("TOKEN", TOKEN);
                                    sharedPreferenceManager.setString("PROFILE_PHOTO", PROFILE_PHOTO);
                                    sharedPreferenceManager.setString("STATE_ID", STATE_ID);
                                    sharedPreferenceManager.setString("CITY_ID", CITY_ID);
                                    sharedPreferenceManager.setString("TALUKA_ID", TALUKA_ID);
                                    sharedPreferenceManager.setString("ADDRESS", ADDRESS);
                                    sharedPreferenceManager.setString("STATUS", STATUS);
                                    sharedPreferenceManager.setString("STATE_NAME", STATE_NAME);
                                    sharedPreferenceManager.setString("CITY_NAME", CITY_NAME);
                                    sharedPreferenceManager.setString("TALUKA_NAME", TALUKA_NAME);
                                    sharedPreferenceManager.setString("AREA_NAME", AREA_NAME);
                                    sharedPreferenceManager.closeDB();
                                    // A deactivated account gets a dialog that cannot be
                                    // cancelled, and its OK button closes every activity in the
                                    // task through finishAffinity.
                                    if (STATUS.equalsIgnoreCase("Deactive")) {
                                        new AlertDialog.Builder(OTPActivity.this).setIcon(R.drawable.logo).setCancelable(false)
                                                .setTitle("Your account is deactivated from admin").setMessage("Please contact to admin").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        finishAffinity();
                                                    }
                                                }).show();
                                    } else if (TALUKA_ID.equalsIgnoreCase("null")) {
                                        Intent i = new Intent(OTPActivity.this, UserProfileActivity.class);
                                        i.putExtra("FROMMMMM", "Login");
                                        startActivity(i);
                                        // finish removes this screen so back does not return to
                                        // code entry.
                                        finish();
                                    } else {
                                        Intent i = new Intent(OTPActivity.this, MainActivity.class);
                                        startActivity(i);
                                        finish();
                                    }

                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(OTPActivity.this, str_response_msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();

                            }
                        }
                    }, new com.android.volley.Response.ErrorListener()//if there is any error, this will catch it
            {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors only log and dismiss the dialog.
                    error.printStackTrace();
                    progressDialog.dismiss();

                }
            });
            //send request to server from client
            AppController.getInstance().addToRequestQueue(postRequest); //this method is to add the request to request queue.

        } else {
            Toast.makeText(OTPActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }


    /**
     * Posts the mobile number as MOBILE_NO and, on code "0", replaces both accepted codes with the
     * first DATA entry, so codes from earlier no longer match.
     */
    private void webserviceOTPResend(String mobile) {
        if (ConnectionDetector.getInstance(OTPActivity.this).isConnectionAvailable()) {//First we are checking internet connection.
            progressDialog.show();//the progress dialog will start here
            JSONObject jsonObjects = new JSONObject();//Creating Json object to insert json parameters
            try {
                jsonObjects.put("MOBILE_NO", mobile);
                System.out.println("Login :https://api.vineyard-app.example/api/OTP_Mobile");
                System.out.println("Login :" + jsonObjects);

            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest postRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    "https://api.vineyard-app.example/api/OTP_Mobile",
                    jsonObjects, new com.android.volley.Response.Listener<JSONObject>()//we are creating Json POST request in which URL,Listener,ErrorListener and Json object is required.
                    {
                        //at first we are creating onResponse method to get the response from the server side.
                        @Override
                        public void onResponse(JSONObject jsonObject) {//to get jsonobject as a response from server.
                            try {
                                String responseCode = jsonObject.getString("ResponseCode");
                                String str_response_msg = jsonObject.getString("ResponseMessage");
                                System.out.println("Response code is :" + responseCode);
                                if (responseCode.equals("0")) {
                                    // An empty DATA array or a missing field throws and ends in
                                    // the catch block, leaving the earlier codes in place.
                                    JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                                    JSONObject otpData = jsonArray.getJSONObject(0);
                                    stringWebOtp = otpData.getString("User_Otp");
                                    stringWebOtpExtra = otpData.getString("Master_Otp");
                                    progressDialog.dismiss();
                                    // The timer label is shown again, since the previous countdown
                                    // hid it when it finished.
                                    tvTimer.setVisibility(View.VISIBLE);
                                    btnResend.setVisibility(View.GONE);
                                    // Replaces handlerTimer with a new Handler whose callback
                                    // would start a 30-second countdown for a message whose what
                                    // is 0.
                                    handlerTimer = new Handler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            switch (msg.what) {
                                                case 0:
                                                    new CountDownTimer(30000, 1000) {

                                                        public void onTick(long millisUntilFinished) {
                                                            tvTimer.setText("00: " + String.valueOf(millisUntilFinished / 1000));
                                                            btnResend.setVisibility(View.GONE);
                                                        }

                                                        public void onFinish() {
                                                            tvTimer.setText("0");
                                                            btnResend.setVisibility(View.VISIBLE);
                                                            tvTimer.setVisibility(View.GONE);
                                                        }
                                                    }.start();
                                                    break;
                                                default:
                                                    return false;
                                            }
                                            return true;
                                        }
                                    });

                                  // countDown now holds this new 45-second timer, and onDestroy
                                  // cancels whichever timer the field holds last.
                                  countDown=  new CountDownTimer(45000, 1000) {

                                        public void onTick(long millisUntilFinished) {
                                            tvTimer.setText("00: " + String.valueOf(millisUntilFinished / 1000));
                                            btnResend.setVisibility(View.GONE);
                                        }

                                        public void onFinish() {
                                            tvTimer.setText("0");
                                            btnResend.setVisibility(View.VISIBLE);
                                            tvTimer.setVisibility(View.GONE);
                                        }
                                    }.start();

                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(OTPActivity.this, str_response_msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                                // Logs the exception message in addition to the stack trace.
                                System.out.println("jsonObject :" + e.getMessage());

                            }
                        }
                    }, new com.android.volley.Response.ErrorListener()//if there is any error, this will catch it
            {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    // Logs the Volley error message; the user sees no toast.
                    System.out.println("jsonObject :" + error.getMessage());

                }
            });
            //send request to server from client
            AppController.getInstance().addToRequestQueue(postRequest); //this method is to add the request to request queue.

        } else {
            Toast.makeText(OTPActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from updating this activity's views
        // after it is destroyed.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    /**
     * On API 26 and above reads NotificationManager through SystemServiceHelper, and below that
     * uses NotificationManagerCompat; both report whether this app may post notifications.
     */
    private boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager mNotificationManager = (NotificationManager) SystemServiceHelper.getService(this, NotificationManager.class);
            return mNotificationManager.areNotificationsEnabled();
        } else {
            final NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
            return managerCompat.areNotificationsEnabled();
        }
    }

    /**
     * On API 26 and above opens this package's notification settings with request code 123; below
     * that only a long toast asks the user to grant it by hand.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            // for Android O
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivityForResult(intent, NOTIFICATION_REQUEST_CODE);
        } else {
            // request for below O not yet implemented
            Toast.makeText(this, "Notification permissions must be granted manually.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Request code passed to startActivityForResult for the settings screen.
     */
    private static final int NOTIFICATION_REQUEST_CODE = 123;
    AppCompatButton btOTpSubmit;
    SquarePinField etOTP;
    TextView tvTimer, tvMobile, btnResend;
    /**
     * The two code fields start from intent extras and are replaced by each successful resend.
     */
    String mobile, stringWebOtp, stringWebOtpExtra, name;
    TransparentProgressDialog progressDialog;

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * stringUserId starts as "1" and is sent as USER_ID; LANG_ID stays empty until onCreate reads
     * it from preferences.
     */
    String stringUserId = "1", LANG_ID = "";
    String Refmobile = "";
    /**
     * Replaced by each successful resend.
     */
    Handler handlerTimer;
    /**
     * Holds the latest 45-second timer, the one onDestroy cancels.
     */
    CountDownTimer countDown;
    /**
     * Empty defaults that onCreate passes to webserviceLogin; REF_CODE comes from the intent.
     */
    String REF_CODE, Type = "", stringRefernaceNo="", stringAddress="",stringEmailId="",stringLatitude="",stringLongitude = "";
}
