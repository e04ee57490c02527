/*
 * Runs a CCAvenue payment inside a WebView. onCreate reads the user and order from shared
 * preferences, and half a second later get_RSA_key posts the access code and order id to the key
 * endpoint. A usable key reply is stored in vResponse and handed to the RenderView task, which
 * encrypts the amount and currency into encVal, posts the merchant form with it to the transaction
 * URL and reads the HTML of response-handler pages back through a JavaScript bridge. Only a page
 * reporting success moves on to StatusActivity; errors along the way end in show_alert, whose OK
 * button closes this screen.
 */
package com.synozo.grapesmaster.dashboard.ccavenueUtility;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static com.synozo.grapesmaster.dashboard.ccavenueUtility.CCavenueConstant.ACCESS_CODE;
import static com.synozo.grapesmaster.dashboard.ccavenueUtility.CCavenueConstant.CANCEL_URL;
import static com.synozo.grapesmaster.dashboard.ccavenueUtility.CCavenueConstant.CURRENCY;
import static com.synozo.grapesmaster.dashboard.ccavenueUtility.CCavenueConstant.MERCHANT_ID;
import static com.synozo.grapesmaster.dashboard.ccavenueUtility.CCavenueConstant.REDIRECT_URL;
import static com.synozo.grapesmaster.dashboard.ccavenueUtility.CCavenueConstant.RSA_KEY_URL;

public class WebViewActivity extends AppCompatActivity {
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Static, so shared by all instances; onCreate refills them, and the order id and amount read
     * there are the ones sent to the gateway.
     */
    static String userId = "";
    static String orderId = "";
    static String amount = "";
    static String mobileNumber = "";
    static String userName = "";
    /**
     * Raw key text from the key endpoint, written in the Volley callback and read by RenderView on
     * its background thread and again in show_alert.
     */
    String vResponse;
    /**
     * Base64 output of RSAUtility.encrypt; stays null if the key check in doInBackground fails or
     * encryption throws, which onPostExecute treats as an error.
     */
    String encVal;
    TransparentProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        sharedPreferenceManager = new SharedPreferenceManager(WebViewActivity.this);
        sharedPreferenceManager.connectDB();
        userId = String.valueOf(sharedPreferenceManager.getString("USER_ID"));
        userName = sharedPreferenceManager.getString("FULLNAME");
        mobileNumber = sharedPreferenceManager.getString("MOBILE_NUMBER");
        orderId = sharedPreferenceManager.getString("ORDER_ID");
        amount = sharedPreferenceManager.getString("AMMOUNT");
        sharedPreferenceManager.closeDB();
        System.out.println("userId:" + userId);
        System.out.println("orderId:" + orderId);
        System.out.println("amount:" + amount);

        // The key request starts 500 ms after onCreate, posted to the main thread's Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                get_RSA_key(ACCESS_CODE, orderId, mobileNumber, userName, amount);
            }
        }, 500);
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    @SuppressLint("NewApi")
    private void statusTrans(String status) {
        Toast.makeText(this, status, Toast.LENGTH_LONG).show();
        Toast toast = Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT);
        toast.show();
        Intent intent = new Intent(getApplicationContext(),
                StatusActivity.class);
        intent.putExtra("transStatus", status);
        startActivity(intent);
        sharedPreferenceManager.closeDB();
    }

    public void get_RSA_key(final String acessCode, final String orderId, final String mobileNumber, final String userName, final String
            amount) {
        LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
        final String url = RSA_KEY_URL;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingDialog.cancelLoading();
                        // A null or empty body and any body containing "!ERROR!" end in
                        // show_alert; only other text is treated as the public key.
                        if (response != null && !response.equals("")) {
                            vResponse = response;
                            if (vResponse.contains("!ERROR!")) {
                                show_alert(vResponse);
                            } else {
                                new RenderView().execute();
                            }
                        } else
                            show_alert("No response");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.cancelLoading();
                        show_alert("No response");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("access_code", acessCode);
                params.put("order_id", orderId);
                return params;
            }
        };
        // A 30 s timeout with zero retries, so a slow key server fails once after 30 seconds
        // instead of being retried.
        int socketTimeout = 30000; //30 seconds
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    public void show_alert(String msg) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        AlertDialog alert11 = builder1.create();
        alert11.setTitle("Error!!!");
        // The Java literal "\\\n" is a regex escaping a newline, so every line break is removed;
        // e.g. "bad\nkey" becomes "badkey".
        if (msg.contains("\n")) {
            msg = msg.replaceAll("\\\n", "");
        }

        alert11.setMessage(msg);
        // Tapping OK finishes this activity, so every error shown here ends the payment attempt.
        alert11.setButton(Dialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });

        alert11.show();
    }

    @SuppressLint("NewApi")
    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread; a second check, for "ERROR" anywhere in the reply, guards
            // the encryption and leaves encVal unset when it fails.
            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");
                // The amount and currency are never sent in clear; they travel only inside the
                // encrypted enc_val.
                vEncVal.append(ServiceUtility.addToPostParams("amount", amount));
                vEncVal.append(ServiceUtility.addToPostParams("currency", CURRENCY));
                // The last character of the joined parameters is dropped before encrypting.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LoadingDialog.cancelLoading();
            // A null encVal covers both a rejected key and a failed encryption; the raw key reply
            // is shown and the WebView is never loaded.
            if (encVal == null) {
                show_alert(vResponse);
                return;
            }
            @SuppressLint({"NewApi", "LocalSuppress"}) final WebView webview = (WebView) findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);


            class MyJavaScriptInterface {
                MyJavaScriptInterface() {
                }

                @JavascriptInterface
                public void processHTML(String html) {
                    // The checks run in this order, so a page containing both "Failure" and
                    // "Success" counts as declined; only the success branch leaves this screen,
                    // the others just show a toast.
                    if (html.indexOf("Failure") != -1) {
                        showToast("Transaction Declined!");
                    } else if (html.indexOf("Success") != -1) {
                        statusTrans("Success");
                        showToast("Transaction Successful!");
                    } else if (html.indexOf("Aborted") != -1) {
                        showToast("Transaction Cancelled!");
                    } else {
                        showToast("Status Not Known!");
                    }
                }
            }
            // Exposed to page scripts as window.HTMLOUT, the name the injected script below calls.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    LoadingDialog.cancelLoading();
                    // Only pages whose URL contains the response handler path are read; the script
                    // wraps the document's inner HTML in head tags and hands it to processHTML.
                    if (url.indexOf("/ccavResponseHandler.php") != -1) {
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Every navigation reopens the loading dialog, and onPageFinished closes it
                    // again.
                    LoadingDialog.showLoadingDialog(WebViewActivity.this, "Loading...");
                }
            });


            try {
                Toast.makeText(WebViewActivity.this, "OrderId:" + orderId, Toast.LENGTH_SHORT).show();
                // Builds a form-encoded body of URL-encoded key=value pairs joined by &, e.g.
                // access_code=...&merchant_id=...&enc_val=...; URL encoding also escapes the line
                // breaks that Base64.DEFAULT puts into encVal.
                String postData = "access_code" + Constants.PARAMETER_EQUALS + URLEncoder.encode(ACCESS_CODE, "UTF-8") + Constants.PARAMETER_SEP + "merchant_id" + Constants.PARAMETER_EQUALS + URLEncoder.encode(MERCHANT_ID, "UTF-8") + Constants.PARAMETER_SEP + "order_id" + Constants.PARAMETER_EQUALS + URLEncoder.encode(orderId, "UTF-8") + Constants.PARAMETER_SEP + "redirect_url" + Constants.PARAMETER_EQUALS + URLEncoder.encode(REDIRECT_URL, "UTF-8") + Constants.PARAMETER_SEP + "cancel_url" + Constants.PARAMETER_EQUALS + URLEncoder.encode(CANCEL_URL, "UTF-8") + Constants.PARAMETER_SEP + "enc_val" + Constants.PARAMETER_EQUALS + URLEncoder.encode(encVal, "UTF-8");
                // postUrl sends the body as a POST from the WebView itself, so the gateway pages
                // and the later redirect to the response handler load in this view.
                webview.postUrl(Constants.TRANS_URL, postData.getBytes());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

}
