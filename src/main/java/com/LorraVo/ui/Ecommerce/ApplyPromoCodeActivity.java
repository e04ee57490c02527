/*
 * Lists the coupon codes available to the signed-in user. onCreate reads USER_ID from
 * SharedPreferenceManager between connectDB and closeDB, sets up the RecyclerView and action bar,
 * and calls webServicePromoCode once. That method shows the progress dialog, checks connectivity
 * and posts a JSON request through AppController's Volley queue. When ResponseCode is "0", it
 * parses each entry of DATA through parseObjectWorkstatus, puts in a new PromoCodeAdapter, and
 * shows either the list or the no-data layout. The offline branch, the success and failure codes,
 * the parse catch and the network error listener each dismiss the dialog.
 */
package com.LorraVo.ui.Ecommerce;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.PromoCodeAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.PromocodeBean;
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

public class ApplyPromoCodeActivity extends BaseActivity {

    Context context;
    RecyclerView rvPromocodes;
    PromoCodeAdapter adapter;
    /**
     * Shared with each PromoCodeAdapter created; cleared before each request and again when a
     * response arrives, so it only ever holds the latest result.
     */
    ArrayList<PromocodeBean> arrayList = new ArrayList<PromocodeBean>();
    TransparentProgressDialog pd;
    TextView tvTerms, tvCodees;
    RelativeLayout tvNodataFound;
    SharedPreferenceManager sharedPreferenceManager;
    String stringStart = "1";
    String Type = "All";
    String stringWord = "nONE";
    String stringUserId = "1", stringLat = "1", stringLong = "1", stringCatid = "1";
    ActionBar mActionBar;
    /**
     * Hold the code and message of the most recent response.
     */
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";
    /**
     * Set in onCreate to 0 and 100 and passed as Start and EndCount.
     */
    private static int intValue;
    private static int intLoadLimit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_promo_code);

        rvPromocodes = (RecyclerView) findViewById(R.id.rvCodes);
        tvNodataFound = (RelativeLayout) findViewById(R.id.rlNoDataFound);

        sharedPreferenceManager = new SharedPreferenceManager(ApplyPromoCodeActivity.this);
        // The manager has to be connected before getString and is closed right after the user id
        // is read.
        sharedPreferenceManager.connectDB();
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        context = this;
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // The list needs a layout manager before the adapter arrives, or it displays nothing.
        rvPromocodes.setLayoutManager(new LinearLayoutManager(this));


        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_apply_coupon_code));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        intValue = 0;
        intLoadLimit = 100;
        webServicePromoCode(intValue, intLoadLimit, "NONE",stringUserId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the user's coupon list and fills the RecyclerView asynchronously. It returns before
     * the data arrives, and the listeners below do the rest.
     */
    private void webServicePromoCode(int Start, int EndCount, String Word,String UserID) {
        arrayList.clear();
        // The dialog is shown before the connectivity check, so the offline branch must dismiss it
        // too.
        pd.show();
        if (ConnectionDetector.getInstance(ApplyPromoCodeActivity.this).isConnectionAvailable()) {
            arrayList.clear();
            String stringUrlStatus = "https://api.example/api/Get_Data";
            System.out.println("stringUrlStatus:" + stringUrlStatus);
            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("START", 0);
                jsonData.put("END", 500000000);
                jsonData.put("WORD", "");
                // GET_DATA names the server operation and ID1 carries the user id; the other keys
                // are sent as empty strings.
                jsonData.put("GET_DATA", "Get_CoupenCodeList");
                jsonData.put("ID1", UserID);
                jsonData.put("ID2", "");
                jsonData.put("ID3", "");
                jsonData.put("STATUS", "");
                jsonData.put("START_DATE", "");
                jsonData.put("END_DATE", "");
                jsonData.put("EXTRA1", "");
                jsonData.put("EXTRA2", "");
                jsonData.put("EXTRA3", "");
                jsonData.put("LANG_ID", "");

                System.out.println("stringUrlStatus:" + jsonData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Workstatus JSON:" + jsonData.toString());
            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonData,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayList.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                System.out.println("response Workstatus:" + response.toString());

                                // "0" means success; any other code shows the server's
                                // ResponseMessage and leaves the views as they were.
                                if (stringResponseCode.equalsIgnoreCase("0")) {

                                    // getJSONArray throws if DATA is missing; the catch below then
                                    // only dismisses the dialog.
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    rvPromocodes.setVisibility(View.VISIBLE);
                                    tvNodataFound.setVisibility(View.GONE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jo = jsonArray.getJSONObject(i);
                                        arrayList.add(parseObjectWorkstatus(jo));
                                    }
                                    // A new adapter is built on each successful response over the
                                    // shared list; its click callback does nothing.
                                    adapter = new PromoCodeAdapter(ApplyPromoCodeActivity.this, arrayList, new OnpositionClickListener() {
                                        @Override
                                        public void position(int id) {

                                        }
                                    });
                                    rvPromocodes.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                    rvPromocodes.setVisibility(View.VISIBLE);
                                    // An empty DATA array, for example [], leaves size 0, so the
                                    // list is hidden and the no-data layout shown.
                                    if (arrayList.size() == 0) {
                                        rvPromocodes.setVisibility(View.GONE);
                                        tvNodataFound.setVisibility(View.VISIBLE);
                                    }

                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(ApplyPromoCodeActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();

                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures only dismiss the dialog, with no message to the
                    // user.
                    error.printStackTrace();
                    pd.dismiss();

                }
            });

            // The request goes on the app-wide queue held by the AppController singleton.
            AppController.getInstance().addToRequestQueue(jsonRequest);
        } else {
            Toast.makeText(ApplyPromoCodeActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();

        }
    }
    /**
     * Copies one DATA entry into a PromocodeBean. A missing key stops the remaining assignments.
     * For example, without "TAC" the fields TAC, TO_DATE, DESCRIPTION, STATUS and REG_DATE keep
     * whatever PromocodeBean starts with. The exception is printed and the partly filled bean is
     * still returned and listed.
     */
    private PromocodeBean parseObjectWorkstatus(JSONObject jo) {
        PromocodeBean bean = new PromocodeBean();
        try {

            bean.COUPEN_ID = jo.getString("COUPEN_ID");
            bean.COUPEN_CODE = jo.getString("COUPEN_CODE");
            bean.COUPEN_AMOUNT = jo.getString("COUPEN_AMOUNT");
            bean.FIXED_OR_PERCENTAGE = jo.getString("FIXED_OR_PERCENTAGE");
            bean.COUPEN_TYPE = jo.getString("COUPEN_TYPE");
            bean.COUPEN_COUNT = jo.getString("COUPEN_COUNT");
            bean.FROM_DATE = jo.getString("FROM_DATE");
            bean.TAC = jo.getString("TAC");
            bean.FROM_DATE = jo.getString("FROM_DATE");
            bean.TO_DATE = jo.getString("TO_DATE");
            bean.COUPEN_TYPE = jo.getString("COUPEN_TYPE");
            bean.DESCRIPTION = jo.getString("DESCRIPTION");
            bean.STATUS = jo.getString("STATUS");
            bean.REG_DATE = jo.getString("REG_DATE");




        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
