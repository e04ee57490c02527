/*
 * Shows the signed-in user's placed orders. onCreate reads the user id and a "from" marker from
 * SharedPreferenceManager, then posts one Volley request for the order list. The response callback
 * turns each DATA entry into an OrderHistoryBean through parseObjectWorkstatus, fills arrayList,
 * switches between the list and the empty-state layout, and binds an OrderHistoryAdapter. Tapping
 * a row copies that order's fields into shared preferences under fixed keys before opening
 * MyOrderDetailsActivity with an Intent that carries no extras. The progress dialog pd is shown
 * before each load and dismissed on every exit path: success, server error code, parse exception,
 * network error and no connection.
 */
package com.LorraVo.ui.Ecommerce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.OrderHistoryAdapter;
import com.LorraVo.MainActivity;
import com.LorraVo.R;
import com.LorraVo.bean.OrderHistoryBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPlacedOrdersActivity extends BaseActivity {
    Context context;
    ImageView ivNodata, ivNoInternet;
    RecyclerView rvOrderhistory;
    /**
     * Backing list shared with the adapter and the row-click handler. It is cleared before each
     * load and again when a response arrives, so a response replaces the list instead of appending
     * to it.
     */
    ArrayList<OrderHistoryBean> arrayList = new ArrayList<>();
    RelativeLayout llMain, rlNoDataFound;
    TransparentProgressDialog pd;
    OrderHistoryAdapter adapter;
    /**
     * FromActivity starts empty and is replaced in onCreate by the stored "from" value; it decides
     * where back navigation goes.
     */
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "",
            stringLangid = "1", Type = "All", stringWord = "nONE",
            stringUserId = "1", stringLat = "1", stringLong = "1", stringCatid = "1", FromActivity = "";
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    private static int intLoadLimit, intValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_placed_orders);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.myorder));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // Kept for the connection check and for starting the details screen from inside the click
        // listener, where this would refer to the anonymous listener.
        context = this;
        rvOrderhistory = (RecyclerView) findViewById(R.id.rvOrders);
        rlNoDataFound = (RelativeLayout) findViewById(R.id.rlNoDataFound);
        rvOrderhistory.setLayoutManager(new LinearLayoutManager(this));
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The store is opened before the two reads and closed right after them.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        FromActivity = sharedPreferenceManager.getString("from");
        sharedPreferenceManager.closeDB();
        // Must be created before the load below, because webserviceWorkstatus shows pd straight
        // away.
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        // Starts the single order-list load for the stored user id.
        webserviceWorkstatus(0, 400000000, "NONE", stringUserId);
    }

    @Override
    public void onBackPressed() {
        // When opened from checkout, NEW_TASK together with CLEAR_TASK removes every activity in
        // the task, so back cannot return to the checkout screens and MainActivity becomes the
        // only activity left.
        if (FromActivity.equalsIgnoreCase("Checkout")) {
            Intent i = new Intent(MyPlacedOrdersActivity.this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Returns as soon as the request is queued; the list and views are filled later in the Volley
     * callbacks.
     */
    private void webserviceWorkstatus(int start, int end, String word, String userId) {
        arrayList.clear();
        // The progress dialog is dismissed inside the Volley callbacks below, or at once when
        // there is no connection.
        pd.show();

        // With no connection, no request is made: the dialog closes and a toast is shown.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            arrayList.clear();
            String stringUrlStatus = "https://orders-api.example/api/Get_Data";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonObject = new JSONObject();
            try {
                // GET_DATA selects the order-list query and ID1 carries the user id. The range and
                // word values are fixed here and every other key is sent blank, so each call sends
                // the same body for a given user.
                jsonObject.put("START", 0);
                jsonObject.put("END", 500000000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_MyOrderList");
                jsonObject.put("ID1", userId);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");

                System.out.println("stringUrlStatus:" + jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("stringUrlStatus:" + jsonObject.toString());
            // Volley delivers both callbacks on the main thread, so they can touch views and the
            // dialog directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest
                    (Request.Method.POST, stringUrlStatus, jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayList.clear();
                                // getString throws if either key is missing. The catch below then
                                // closes the dialog without showing any message.
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");

                                System.out.println("stringUrlStatus" + response.toString());

                                // A code of "0" means success; any other code shows the server's
                                // ResponseMessage as a toast.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    // Each DATA element becomes one bean, in server order. For
                                    // example, three entries give three rows, and an empty array
                                    // takes the no-data branch.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(parseObjectWorkstatus(jsonArray.getJSONObject(i)));
                                    }

                                    if (arrayList.size() == 0) {
                                        rvOrderhistory.setVisibility(View.GONE);
                                        rlNoDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNoDataFound.setVisibility(View.GONE);
                                        rvOrderhistory.setVisibility(View.VISIBLE);
                                    }
                                    pd.dismiss();
                                    // A new adapter is built on every successful response, bound
                                    // to the same arrayList instance.
                                    adapter = new OrderHistoryAdapter(MyPlacedOrdersActivity.this, arrayList, new OnpositionClickListener() {
                                        @Override
                                        public void position(int position) {
                                            // position is used as an index into arrayList, so the
                                            // adapter must show that list in the same order.
                                            sharedPreferenceManager.setString("ORDER_ID", arrayList.get(position).getORDER_ID());
                                            sharedPreferenceManager.setString("ORDER_STATUS", arrayList.get(position).getSTATUS());
                                            sharedPreferenceManager.setString("ORDER_AMOUNT", arrayList.get(position).TOTAL_PRICE);
                                            sharedPreferenceManager.setString("ORDER_ADDRESS", arrayList.get(position).getORDER_ADDRESS());

                                            sharedPreferenceManager.setString("TRANSACTION_ID", arrayList.get(position).TRANSACTION_ID);
                                            sharedPreferenceManager.setString("TRANSACTION_ORDER_ID", arrayList.get(position).getTRANSACTION_ID());
                                            sharedPreferenceManager.setString("PAYMENT_TYPE", arrayList.get(position).PAYMENT_METHOD);
                                            sharedPreferenceManager.setString("PAYMENT_STATUS", arrayList.get(position).PAYMENT_STATUS);
                                            sharedPreferenceManager.setString("ORDER_DATE", arrayList.get(position).getORDER_DATE());
                                            sharedPreferenceManager.setString("ORDER_ID_NEW", arrayList.get(position).getORDER_ID());
                                            sharedPreferenceManager.setString("DELIVERYCHARGE", arrayList.get(position).getSHIPPING_CHARGES());
                                            // ORDER_DATE is written twice and this later value is
                                            // the one kept. Both values come from REG_DATE,
                                            // because parseObjectWorkstatus fills ORDER_DATE from
                                            // that key.
                                            sharedPreferenceManager.setString("ORDER_DATE", arrayList.get(position).getREG_DATE());
                                            sharedPreferenceManager.setString("No_Product", arrayList.get(position).getTOTAL_QTY());
                                            sharedPreferenceManager.setString("COUPONAMOUNT", arrayList.get(position).getCOUPEN_AMOUNT());
                                            sharedPreferenceManager.setString("WALLET_AMOUNT", arrayList.get(position).getWALLET_AMOUNT());
                                            sharedPreferenceManager.closeDB();
                                            Intent i = new Intent(context, MyOrderDetailsActivity.class);
                                            context.startActivity(i);
                                        }
                                    });
                                    rvOrderhistory.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    rvOrderhistory.setVisibility(View.VISIBLE);
                                    pd.dismiss();

                                } else {
                                    pd.dismiss();
                                    Toast.makeText(MyPlacedOrdersActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.printStackTrace();
                                    pd.dismiss();
                                }
                            }
                    );
            AppController.getInstance().addToRequestQueue(jsonObjReq);

        } else {
            pd.dismiss();
            Toast.makeText(MyPlacedOrdersActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the response keys into a new bean. getString throws at the first missing key; the
     * exception is caught, so the bean keeps the fields read up to that point, the rest stay
     * unset, and the bean is still returned and added to the list. LONGITUDE is read from
     * ORDER_LONGITUDE, and ORDER_DATE repeats REG_DATE.
     */
    private OrderHistoryBean parseObjectWorkstatus(JSONObject jsonObject) {
        OrderHistoryBean bean = new OrderHistoryBean();
        try {
            bean.ORDER_ID = jsonObject.getString("ORDER_ID");
            bean.REG_DATE = jsonObject.getString("REG_DATE");
            bean.WALLET_AMOUNT = jsonObject.getString("WALLET_AMOUNT");
            bean.USER_ID = jsonObject.getString("USER_ID");
            bean.TOTAL_QTY = jsonObject.getString("TOTAL_QTY");
            bean.TOTAL_PRICE = jsonObject.getString("TOTAL_PRICE");
            bean.ORDER_ADDRESS = jsonObject.getString("ORDER_ADDRESS");
            bean.STATUS = jsonObject.getString("STATUS");
            bean.SHIPPING_CHARGES = jsonObject.getString("SHIPPING_CHARGES");
            bean.COUPEN_CODE = jsonObject.getString("COUPEN_CODE");
            bean.COUPEN_AMOUNT = jsonObject.getString("COUPEN_AMOUNT");
            bean.PAYMENT_METHOD = jsonObject.getString("PAYMENT_METHOD");
            bean.PAYMENT_TYPE = jsonObject.getString("PAYMENT_TYPE");
            bean.TRANSACTION_ID = jsonObject.getString("TRANSACTION_ID");
            bean.COUPEN_ID = jsonObject.getString("COUPEN_ID");
            bean.PAYMENT_STATUS = jsonObject.getString("PAYMENT_STATUS");
            bean.TIME_SLOT = jsonObject.getString("TIME_SLOT");
            bean.LONGITUDE = jsonObject.getString("ORDER_LONGITUDE");
            bean.TOTAL_DISC = jsonObject.getString("TOTAL_DISC");
            bean.ORDER_DATE = jsonObject.getString("REG_DATE");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar up arrow goes through onBackPressed, so the checkout rule also
            // applies to up navigation.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
