/*
 * Collects a name, a mobile number and an optional referral code, checks the number, and requests
 * an OTP from the server. onCreate asks for several runtime permissions at once, then wires the
 * Login button to local checks that gate webserviceOTP. On success the user and master OTP values
 * go into static fields and, together with the form values, are passed to OTPActivity. This screen
 * then finishes, so Back does not return to it. The terms link opens TermsConditonActivity.
 */
package com.LorraVo.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import com.LorraVo.OTPActivity;
import com.LorraVo.R;
import com.LorraVo.TermsConditonActivity;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    EditText etMobile, etFullName, etRefCode, etRefmobileno;
    AppCompatButton btnLogin;
    /**
     * Static, so the last received OTP values live on across instances of this activity for the
     * life of the process.
     */
    private static String stringWebOtp = "";
    private static String stringWebOtpExtra = "";
    TransparentProgressDialog progressDialog;
    SharedPreferenceManager sharedPreferenceManager;

    private static String USER_ROLE = "";
    /**
     * Request code attached to the single permission request made in onCreate.
     */
    int PERMISSION_REQUEST_CODE = 111;
    TextView tvTermandcondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
                // The status bar is colored before super.onCreate. API 23 and above use the
                // theme-aware getColor overload; older versions use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white,getTheme()));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        btnLogin = findViewById(R.id.btnLogin);
        etMobile = findViewById(R.id.etMobile);
        etFullName = findViewById(R.id.etFullName);
        etRefCode = findViewById(R.id.etRefCode);
        tvTermandcondition = findViewById(R.id.tvTermandcondition);
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);
        // Permissions are requested every time the screen is created, and the login flow goes
        // ahead without waiting for the user's answer.
        verifyLocationPermissions();
        tvTermandcondition.setPaintFlags(tvTermandcondition.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fullname = etFullName.getText().toString();
                String mob = etMobile.getText().toString();
                // Checks run in order and stop at the first failure: empty name, empty number,
                // fewer than 10 characters, then a leading digit from 0 to 5. For example,
                // "5123456789" passes the length check but is rejected for its first digit, while
                // "9123456789" goes on to the OTP request.
                if (TextUtils.isEmpty(fullname)) {
                    etFullName.setError(getString(R.string.txt_fullname));
                    etFullName.requestFocus();
                } else if (TextUtils.isEmpty(mob)) {
                    etMobile.setError(getString(R.string.txt_enter_your_mobile_no));
                    etMobile.requestFocus();
                } else if (etMobile.length() < 10) {
                    etMobile.setError(getString(R.string.txt_enter_validmobile));
                    etMobile.requestFocus();
                } else if (mob.startsWith("0") || mob.startsWith("1") || mob.startsWith("2") || mob.startsWith("3") || mob.startsWith("4") || mob.startsWith("5")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    etMobile.requestFocus();
                    etMobile.setError(getString(R.string.txt_enter_validmobile));
                } else {
                    webserviceOTP(mob);
                }
            }
        });
        tvTermandcondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, TermsConditonActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the mobile number to the OTP endpoint. The referral code and name are read from their
     * fields only when the success response arrives, so edits made while the request is pending
     * are what OTPActivity receives.
     */
    private void webserviceOTP(final String stringMobileno) {

        if (ConnectionDetector.getInstance(LoginActivity.this).isConnectionAvailable()) {
            progressDialog.show();
            JSONObject jsonObject1 = new JSONObject();
            try {

                jsonObject1.put("MOBILE_NO", stringMobileno);
                System.out.println("Login :" + "https://api.vineyard-app.example/api/OTP_Mobile");
                System.out.println("Login :" + jsonObject1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-app.example/api/OTP_Mobile", jsonObject1, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        String stringResponsecode = jsonObject.getString("ResponseCode");
                        String stringResponseMessage = jsonObject.getString("ResponseMessage");
                        System.out.println("Response code is :" + stringResponsecode);
                        // ResponseCode "0" means success, and DATA must then hold at least one
                        // object, whose User_Otp and Master_Otp are forwarded to OTPActivity. Any
                        // other code shows the server's ResponseMessage as a toast.
                        if (stringResponsecode.equals("0")) {
                            JSONObject object = jsonObject.getJSONArray("DATA").getJSONObject(0);
                            stringWebOtp = object.getString("User_Otp");
                            stringWebOtpExtra = object.getString("Master_Otp");
                            progressDialog.dismiss();
                            Intent intent = new Intent(LoginActivity.this, OTPActivity.class);
                            intent.putExtra("mobile", stringMobileno);
                            intent.putExtra("REF_CODE", etRefCode.getText().toString());
                            intent.putExtra("name", etFullName.getText().toString());
                            intent.putExtra("stringWebOtpExtra", stringWebOtpExtra);
                            intent.putExtra("stringWebOtp", stringWebOtp);
                            startActivity(intent);
                            // Finishing removes the login screen from the back stack once
                            // OTPActivity starts.
                            finish();
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(LoginActivity.this, stringResponseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        System.out.println("jsonObject :" + e.getMessage());
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    progressDialog.dismiss();
                    System.out.println("jsonObject :" + error.getMessage());
                    // Only a NoConnectionError, matched by class name in the error text, gets a
                    // dialog. Pressing OK recreates the activity, which runs onCreate and its
                    // permission request again. Other Volley errors are only logged.
                    if (error.toString().contains("com.android.volley.NoConnectionError")) {
                        new AlertDialog.Builder(LoginActivity.this).setIcon(R.drawable.logo).setTitle(R.string.app_name).setMessage(R.string.weak_connection)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        recreate();
                                    }
                                }).show();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(LoginActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

    }
    /**
     * Asks for camera, fine and coarse location, audio recording and external storage read and
     * write in one request under PERMISSION_REQUEST_CODE.
     */
    private void verifyLocationPermissions() {
        String[] permission = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
    }

}
