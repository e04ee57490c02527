/*
 * Shows a paged list of payment history records for the user and plot ids read from preferences,
 * fetched by POST with Volley from a remote service. onCreate reads the ids, requests the first
 * page through webserviceProduct, and attaches an endless-scroll listener that asks
 * webserviceProductNext for further pages. Both loaders turn each element of the response's "Data"
 * array into a record with parseObject and put it in the shared arrayListPaymentHistory that backs
 * the adapter. The first loader clears the list and builds a new adapter, while the next-page
 * loader appends and notifies. Each queued request is remembered so onDestroy can cancel it, and
 * the list, no-data and no-internet views are toggled to show the outcome.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.PaymentHistoryRecyclerAdapter;
import com.synozo.grapesmaster.beans.PaymentHistory;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentHistoryActivity extends AppCompatActivity {

    LinearLayoutManager linearLayoutManager;
    PaymentHistoryRecyclerAdapter myAdapter;
    RecyclerView myRecyclerView;
    SharedPreferenceManager sharedPreferenceManager;
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet;
    TransparentProgressDialog pd;
    ActionBar mActionBar;
    String stringResponseCode = "", stringResponseMsg = "";
    /**
     * The adapter is given this same list object, so entries appended here appear after
     * notifyDataSetChanged. webserviceProduct clears it and webserviceProductNext only appends to
     * it.
     */
    ArrayList<PaymentHistory> arrayListPaymentHistory = new ArrayList<>();
    /**
     * Each request sent is added here and never removed, so onDestroy cancels every request this
     * screen has queued.
     */
    ArrayList<Request<?>> arrayListRequests = new ArrayList<>();

    String stringPlotId = "", stringUserId = "";
    /**
     * Sent as the WORD field in every request body and never changed in this class.
     */
    String stringWord = "None";
    /**
     * Static, so both values are shared by all instances of this activity. onCreate resets them to
     * 0 and 10 before the first request, so each new screen starts from the first window.
     */
    private static int intValue, intLoadLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);

        // Assumes the theme supplies an action bar; the next line dereferences the result without
        // a check.
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_payment_history1);

        // Must run before the preference reads and the first request, since it creates
        // sharedPreferenceManager, the progress dialog and the views both loaders toggle.
        initialization();

        // The two ids are read between connectDB and closeDB and then sent with every request.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("PLOT_ID");
        sharedPreferenceManager.closeDB();

        intValue = 0;
        intLoadLimit = 10;

        webserviceProduct(stringUserId, stringPlotId, intValue, intLoadLimit, stringWord);

        // Traced: the first request sends START 0 and END 10, the first onLoadMore sends 11 and
        // 20, and the next sends 21 and 30.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // Request the next block of 10 entries after the last loaded one
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceProductNext(stringUserId, stringPlotId, intValue, intLoadLimit, stringWord);
            }
        });
    }

    /**
     * Loads the first window and replaces whatever was shown. It shows the progress dialog and
     * dismisses it on every outcome. It builds a new adapter on success and falls back to the
     * no-data or no-internet panel otherwise.
     */
    private void webserviceProduct(final String strUserId, final String strPlotId, final int start, final int end, final String word) {

        arrayListPaymentHistory.clear();
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.GONE);

        // Shown before the connectivity check, which is why every branch below, including the
        // offline one, dismisses it.
        pd.show();

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            arrayListPaymentHistory.clear();

            // The ids travel in the query string, while the paging window and WORD travel in the
            // JSON body.
            String stringUrl = "http://service.example//api/GetPackageHistory"
                    + "?USER_ID=" + strUserId + "&PLOT_ID=" + strPlotId;
            System.out.println("stringUrl:" + stringUrl);

            JSONObject jsonObject = new JSONObject();
            // JSONObject.put declares JSONException, hence the try around plain int and string
            // values.
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Payment History JSON:" + jsonObject.toString());

            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                System.out.println("response:" + response.toString());
                                // Only a code of "0", compared ignoring case, counts as success;
                                // any other code shows the server's message instead.
                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayListPaymentHistory.add(parseObject(jsonArray.getJSONObject(i)));
                                    }
                                    // A fresh adapter is set on every successful first load, and
                                    // webserviceProductNext later notifies whichever adapter was
                                    // created last.
                                    myAdapter = new PaymentHistoryRecyclerAdapter(PaymentHistoryActivity.this, arrayListPaymentHistory);
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();

                                    pd.dismiss();
                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    myRecyclerView.setVisibility(View.VISIBLE);

                                    // An empty Data array still counts as success. This branch
                                    // reverses the visibility set just above so that the no-data
                                    // panel shows instead of an empty list.
                                    if (arrayListPaymentHistory.size() == 0) {

                                        myAdapter = new PaymentHistoryRecyclerAdapter(PaymentHistoryActivity.this, arrayListPaymentHistory);
                                        myRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();

                                        pd.dismiss();
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        myRecyclerView.setVisibility(View.GONE);

                                    }

                                } else {
                                    pd.dismiss();
                                    Toast.makeText(PaymentHistoryActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    myRecyclerView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }
            });

            // Remembered so onDestroy can cancel it if the screen closes before the response
            // arrives.
            arrayListRequests.add(jsonArrayRequest);
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);

        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches a further window for endless scrolling. It shows no progress dialog and does not
     * clear the list. Records are appended to arrayListPaymentHistory and the existing adapter is
     * notified, so earlier pages stay on screen.
     */
    private void webserviceProductNext(final String strUserId, final String strPlotId, final int start, final int end, final String word) {

        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            String stringUrl = "http://service.example//api/GetPackageHistory"
                    + "?USER_ID=" + strUserId + "&PLOT_ID=" + strPlotId;
            System.out.println("stringUrl:" + stringUrl);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD", word);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Payment History JSON:" + jsonObject.toString());

            JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                System.out.println("response:" + response.toString());
                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayListPaymentHistory.add(parseObject(jsonArray.getJSONObject(i)));
                                    }
                                    // The adapter holds the same list object, so notifying it is
                                    // enough to show the appended records.
                                    myAdapter.notifyDataSetChanged();

                                    relativeLayoutNoData.setVisibility(View.GONE);
                                    myRecyclerView.setVisibility(View.VISIBLE);

                                } else {
                                    Toast.makeText(PaymentHistoryActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                    relativeLayoutNoData.setVisibility(arrayListPaymentHistory.isEmpty() ? View.VISIBLE : View.GONE);
                                    myRecyclerView.setVisibility(arrayListPaymentHistory.isEmpty() ? View.GONE : View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(arrayListPaymentHistory.isEmpty() ? View.VISIBLE : View.GONE);
                                myRecyclerView.setVisibility(arrayListPaymentHistory.isEmpty() ? View.GONE : View.VISIBLE);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    relativeLayoutNoData.setVisibility(arrayListPaymentHistory.isEmpty() ? View.VISIBLE : View.GONE);
                    myRecyclerView.setVisibility(arrayListPaymentHistory.isEmpty() ? View.GONE : View.VISIBLE);
                }
            });

            arrayListRequests.add(jsonArrayRequest);
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);

        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Copies the known keys of one Data element into a PaymentHistory. getString turns non-string
     * values into text and throws when a key is absent. The single catch then stops at the first
     * missing key and returns the record with only the earlier fields filled. For example, without
     * "DISCOUNT", row through refPoint are set and discount onward keep their defaults.
     */
    private PaymentHistory parseObject(JSONObject object) {

        PaymentHistory paymentHistory = new PaymentHistory();

        try {
            paymentHistory.row = object.getString("Row");
            paymentHistory.pphId = object.getString("PPH_ID");
            paymentHistory.userId = object.getString("USER_ID");
            paymentHistory.plotId = object.getString("PLOT_ID");
            paymentHistory.transactionId = object.getString("TRANSACTION_ID");
            paymentHistory.amount = object.getString("AMMOUNT");
            paymentHistory.paymentStatus = object.getString("PAYMENT_STATUS");
            paymentHistory.orderId = object.getString("ORDER_ID");
            paymentHistory.packageId = object.getString("PACKAGE_ID");
            paymentHistory.packageAmount = object.getString("PACKAGE_AMT");
            paymentHistory.refPoint = object.getString("REF_PNT");
            paymentHistory.discount = object.getString("DISCOUNT");
            paymentHistory.regDate = object.getString("REG_DATE");
            paymentHistory.expDate = object.getString("EXP_DATE");
            paymentHistory.startDate = object.getString("START_DATE");
            paymentHistory.status = object.getString("STATUS");
            paymentHistory.packageName = object.getString("PACKAGE_NAME");
            paymentHistory.packageDays = object.getString("PACKAGE_DAYS");
            paymentHistory.packageDesc = object.getString("PACKAGE_DESC");
            paymentHistory.ccCode = object.getString("CC_CODE");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return paymentHistory;
    }

    /**
     * Binds the three views by id and creates the helpers this screen uses. The layout manager is
     * kept in a field because the endless-scroll listener is built from it in onCreate.
     */
    private void initialization() {

        myRecyclerView = (RecyclerView) findViewById(R.id.rvPaymentHistory);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlPaymentHistoryNoInternet);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlPaymentHistoryNoDataFound);
        linearLayoutManager = new LinearLayoutManager(PaymentHistoryActivity.this);
        sharedPreferenceManager = new SharedPreferenceManager(PaymentHistoryActivity.this);
        pd = new TransparentProgressDialog(PaymentHistoryActivity.this, R.drawable.leaves);

        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The home id arrives from the up arrow enabled in onCreate and is routed to the same path as
     * the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Volley does not deliver responses for cancelled requests, so pending callbacks never
        // touch this activity's views after it is destroyed.
        for (Request<?> request : arrayListRequests) {
            request.cancel();
        }
        // Dismissed here so the dialog is not left attached to a destroyed window when a request
        // was still pending.
        pd.dismiss();
        super.onDestroy();
    }

}
