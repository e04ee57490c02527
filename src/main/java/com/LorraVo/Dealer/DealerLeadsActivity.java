/*
 * Fetches the shop's enquiries when the screen is created and shows them in a list, with a no-data
 * panel when the server returns none. onCreate reads SHOP_ID and LANG_ID from shared preferences,
 * and WebServiceLeadList sends them in the request body. Each DATA entry goes through parseLead
 * into arrayList, which then backs a new DealerEnquiryAdapter. Only onCreate starts a load, so the
 * list does not refresh while this activity instance lives.
 */
package com.LorraVo.Dealer;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.DealerEnquiryAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.R;
import com.LorraVo.bean.DealerEnquiryBean;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the leads of the dealer's shop: the enquiries farmers sent about its products from
 * DealerProductDetailActivity, with the farmer's name and mobile number.
 */
public class DealerLeadsActivity extends BaseActivity {
    ActionBar mActionBar;
    RecyclerView rvLeads;
    RelativeLayout rlNoData;
    TransparentProgressDialog progressDialog;
    SharedPreferenceManager sharedPreferenceManager;
    String SHOP_ID = "", LANG_ID = "";
    /**
     * The list is cleared both before the request and again on its response, so a repeated call
     * never shows duplicate rows.
     */
    ArrayList<DealerEnquiryBean> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_leads);
        rvLeads = findViewById(R.id.rvLeads);
        rlNoData = findViewById(R.id.rlNoData);
        rvLeads.setLayoutManager(new LinearLayoutManager(this));
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        SHOP_ID = sharedPreferenceManager.getString("SHOP_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Leads");
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // This is the only call site; returning to the screen does not reload it unless the
        // activity is recreated.
        WebServiceLeadList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads every enquiry of the shop in one call (rows 0 to 10000).
     */
    private void WebServiceLeadList() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayList.clear();
            progressDialog.show();
            String URL = "https://api.shop-service.example/api/ProductEnquiry";
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("SHOP_ID", SHOP_ID);
                jsonBody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("LeadList" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The list is cleared again here because the response arrives
                                // later, and the list must hold only this response's rows.
                                arrayList.clear();
                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");
                                System.out.println("LeadList" + response.toString());
                                // The dialog is dismissed before parsing, so it closes even when
                                // the code is not "0".
                                progressDialog.dismiss();
                                // On a non-zero code no adapter is set and rlNoData is left as it
                                // was.
                                if (responseCode.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(parseLead(jsonArray.getJSONObject(i)));
                                    }
                                    // The click callback is empty, so tapping a lead does nothing
                                    // on this screen.
                                    DealerEnquiryAdapter adapter = new DealerEnquiryAdapter(DealerLeadsActivity.this, arrayList, new OnpositionClickListener() {
                                        @Override
                                        public void position(int position) {

                                        }
                                    });
                                    rvLeads.setAdapter(adapter);
                                    // An empty DATA array still sets the adapter and then shows
                                    // rlNoData over the empty list.
                                    if (arrayList.size() == 0) {
                                        rlNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNoData.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(DealerLeadsActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progressDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Every Volley failure, including an error status from the server, is shown to
                    // the user as a connection problem.
                    progressDialog.dismiss();
                    Toast.makeText(DealerLeadsActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies one DATA entry into a bean; a missing key leaves that field and the later ones null.
     */
    private DealerEnquiryBean parseLead(JSONObject jsonObject) {
        // A bean is returned even when parsing stops part way, so each DATA entry yields exactly
        // one row.
        DealerEnquiryBean bean = new DealerEnquiryBean();
        try {
            bean.SPE_ID = jsonObject.getString("SPE_ID");
            bean.PRODUCT_NAME = jsonObject.getString("PRODUCT_NAME");
            bean.PRODUCT_DESCRIPTION = jsonObject.getString("PRODUCT_DESCRIPTION");
            bean.BRAND_NAME = jsonObject.getString("BRAND_NAME");
            bean.PRODUCT_PHOTO = jsonObject.getString("PRODUCT_PHOTO");
            bean.FULL_NAME = jsonObject.getString("FULL_NAME");
            bean.MOBILE_NUMBER = jsonObject.getString("MOBILE_NUMBER");
            bean.ADDRESS = jsonObject.getString("ADDRESS");
            bean.REG_DATE = jsonObject.getString("REG_DATE");
            bean.STATUS = jsonObject.getString("STATUS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
