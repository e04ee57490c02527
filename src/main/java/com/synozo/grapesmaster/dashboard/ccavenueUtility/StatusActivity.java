/*
 * Records the result of a payment on the order server and shows it. On creation it reads the user,
 * order and package values kept in shared preferences and displays the status passed in the
 * "transStatus" extra. It then at once posts everything to the order endpoint through
 * webserviceCall, and the confirm button repeats the same post. A response code of "0" opens
 * DashboardActivity and finishes this screen; any other code or a network error leaves the user
 * here with a toast, so a confirm tap retries.
 */
package com.synozo.grapesmaster.dashboard.ccavenueUtility;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusActivity extends AppCompatActivity {
    private Button buttonConfirm;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Static, so these values are shared by every instance of the class; each onCreate overwrites
     * them from preferences.
     */
    static String userId = "";
    static String orderId = "";
    static String amount = "";
    static String mobileNumber = "";
    static String userName = "";
    private ProgressDialog pd;
    String stringPackageId = "";
    String stringPackageAmount = "";
    String stringReferencePoint = "";
    String stringDiscount = "";
    /**
     * Sent as the coupon code; nothing in this class assigns it, so every post carries "NA".
     */
    String stringCoupenCode = "NA";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        Intent mainIntent = getIntent();

        buttonConfirm = (Button) findViewById(R.id.btConfirm);
        TextView tv = (TextView) findViewById(R.id.tvStatus);
        TextView tvPlotId = (TextView) findViewById(R.id.tvPlotId);

        // The store is opened with connectDB and closed with closeDB once all the reads below are
        // done.
        sharedPreferenceManager = new SharedPreferenceManager(StatusActivity.this);
        sharedPreferenceManager.connectDB();
        // String.valueOf turns a null result into the text "null", unlike the other reads, which
        // keep null.
        userId = String.valueOf(sharedPreferenceManager.getString("USER_ID"));
        userName = sharedPreferenceManager.getString("FULLNAME");
        mobileNumber = sharedPreferenceManager.getString("MOBILE_NUMBER");
        orderId = sharedPreferenceManager.getString("ORDER_ID");
        amount = sharedPreferenceManager.getString("AMMOUNT");
        stringPackageId = sharedPreferenceManager.getString("ONLINE_PACKAGE_ID");
        stringPackageAmount = sharedPreferenceManager.getString("ONLINE_PACKAGE_AMOUNT");
        stringReferencePoint = sharedPreferenceManager.getString("ONLINE_REFERENCE_POINT");
        stringDiscount = sharedPreferenceManager.getString("ONLINE_PACKAGE_DISCOUNT");
        sharedPreferenceManager.closeDB();
        System.out.println("userId:" + userId);
        System.out.println("orderId:" + orderId);
        System.out.println("amount:" + amount);
        System.out.println("stringPackageId:" + stringPackageId);
        System.out.println("stringPackageAmount:" + stringPackageAmount);
        System.out.println("stringReferencePoint:" + stringReferencePoint);
        System.out.println("stringDiscount:" + stringDiscount);
        // The order id is shown in the view named for a plot id; the same value is later sent as
        // both PLOT_ID and ORDER_ID.
        tvPlotId.setText(orderId);
        // Created before webserviceCall below, which shows it first thing.
        pd = new ProgressDialog(this);


        tv.setText(mainIntent.getStringExtra("transStatus"));

        showToast(mainIntent.getStringExtra("transStatus"));
        String strStatus = getIntent().getStringExtra("transStatus");

        // The first post runs on creation without waiting for the button; String.valueOf(1212122)
        // gives the fixed text "1212122", which is sent as the transaction id.
        webserviceCall(userId, orderId, String.valueOf(1212122), strStatus, amount, stringPackageId, stringPackageAmount, stringReferencePoint, stringDiscount, stringCoupenCode);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap re-reads the status from the launching intent and sends the same fields
                // again, so a failed first post can be retried.
                String strStatus = getIntent().getStringExtra("transStatus");
                webserviceCall(userId, orderId, String.valueOf(1212122), strStatus, amount, stringPackageId, stringPackageAmount, stringReferencePoint, stringDiscount, stringCoupenCode);

            }
        });
    }

    /**
     * Prefixes the message with "Toast: ", so a missing status shows as "Toast: null".
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, "Toast: " + msg, Toast.LENGTH_LONG);
        toast.show();
    }

    // Posts the order and its payment status to the order webservice
    private void webserviceCall(String stringUserId, String plotId, String transaction_id, String payment_status, String ammount, String packageId, String packageAmount, String referencePoint, String
            discount, String coupenCode) {
        // Shown before the connection check; every path below dismisses it, the offline branch
        // directly and the online branch in either response listener.
        pd.show();

        if (ConnectionDetector.getInstance(StatusActivity.this)
                .isConnectionAvailable()) {
            // If a put throws, the catch only logs it, so the keys after it are skipped and the
            // partial object is still sent.
            JSONObject jsonObjectMC = new JSONObject();

            try {
                jsonObjectMC.put("USER_ID", stringUserId);
                jsonObjectMC.put("PLOT_ID", plotId);
                jsonObjectMC.put("TRANSACTION_ID", transaction_id);
                jsonObjectMC.put("PAYMENT_STATUS", payment_status);
                jsonObjectMC.put("ORDER_ID", plotId);
                jsonObjectMC.put("AMMOUNT", ammount);
                jsonObjectMC.put("PACKAGE_ID", packageId);
                jsonObjectMC.put("PACKAGE_AMT", packageAmount);
                jsonObjectMC.put("REF_PNT", referencePoint);
                jsonObjectMC.put("DISCOUNT", discount);
                jsonObjectMC.put("COUPEN_CODE", coupenCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("order WEBSERVICE JsonObject: .." + jsonObjectMC.toString());
            String submitURL = "http://api.example//api/Order?USER_ID=" + stringUserId;
            System.out.println("order submit Url:" + submitURL);
            JsonObjectRequest jsonLoginRequest = new JsonObjectRequest(Request.Method.POST,
                    submitURL, jsonObjectMC,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            pd.dismiss();
                            try {
                                // A reply missing either key throws JSONException, which is only
                                // logged; the dialog was already dismissed above, so the screen
                                // stays as it is.
                                String responseMessage = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");

                                // Code "0" counts as success; e.g. "0" opens the dashboard, while
                                // "1" only shows the server message.
                                if (responseCode.equalsIgnoreCase("0")) {

                                    Toast.makeText(StatusActivity.this, responseMessage,
                                            Toast.LENGTH_LONG).show();

                                    pd.dismiss();

                                    Intent intent = new Intent(StatusActivity.this, DashboardActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(StatusActivity.this, responseMessage,
                                            Toast.LENGTH_LONG).show();

                                    pd.dismiss();
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    pd.dismiss();

                    // Any network or HTTP error ends here with a generic message and leaves the
                    // screen open for another confirm tap.
                    Toast.makeText(StatusActivity.this, getResources().getString(R.string.txt_something_went_wrong),
                            Toast.LENGTH_SHORT).show();

                }
            });

            // The request is queued through AppController, so this method returns before the
            // server answers and the listeners above run later on the main thread.
            AppController.getInstance().addToRequestQueueMax(jsonLoginRequest);
        } else {
            // Without a connection nothing is sent; the dialog closes at once and the status is
            // not recorded until a later tap.
            Toast.makeText(StatusActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
}
