/*
 * Lists the coupons available to the current user and hands the chosen one back to the checkout
 * screen. onCreate reads USER_ID and requests Get_AllCouponList once. The response becomes
 * CourseCouponBean items shown by CourseCouponAdapter, or a no-data panel when the list is empty.
 * Picking a coupon writes its discount and id straight into CartActivity's public static views and
 * finishes, so CartActivity must have been created first. CartActivity's onResume then fetches the
 * totals again with that coupon id.
 */
package com.LorraVo.ui.Courses;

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

import com.LorraVo.Adapters.CourseCouponAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.R;
import com.LorraVo.bean.CourseCouponBean;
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

public class CourseCouponActivity extends BaseActivity {


    /**
     * Cleared before each request and again when the response arrives, so a response never adds to
     * old items.
     */
    ArrayList<CourseCouponBean> arrayList = new ArrayList<>();
    CourseCouponAdapter adapter;
    RecyclerView rvPromocodes;
    TransparentProgressDialog pd;
    private static int intLoadLimit;
    SharedPreferenceManager sharedPreferenceManager;
    Context context;
    private static int intValue;
    RelativeLayout tvNodataFound;
    /**
     * Defaults that stay in place until onCreate replaces stringUserId with the stored USER_ID.
     */
    String stringStart = "1", stringWord = "nONE", stringUserId = "1", stringLat = "1", stringLong = "1", stringCatid = "1";
    String stringResponseCode = "", stringResponseMsg = "";
    String stringId = "";
    String stringData = "";
    String Type = "All";
    ActionBar mActionBar;
    TextView tvTerms, tvCodees;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_coupon);
        rvPromocodes = (RecyclerView) findViewById(R.id.rvCodes);
        tvNodataFound = (RelativeLayout) findViewById(R.id.rlNoDataFound);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        context = this;
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        rvPromocodes.setLayoutManager(new LinearLayoutManager(this));
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_apply_coupon_code));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        intValue = 0;
        intLoadLimit = 100;
        webServicePromoCode(intValue, intLoadLimit, "NONE", stringUserId);
    }


    /**
     * Shows the progress dialog, then posts Get_AllCouponList with the user id as ID1 and a very
     * large END, so the whole list comes back in one page. The dialog is dismissed on each
     * outcome: success, a non-zero code (which toasts the server message), a parse failure, a
     * network error, or no connection.
     */
    private void webServicePromoCode(int intValue, int intLoadLimit, String stringWord, String stringUserId) {
        arrayList.clear();
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            arrayList.clear();

            String stringUrlStatus = "https://backend.example/api/Get_Data";
            System.out.println("Get_AllCouponList:" + stringUrlStatus);

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", 0);
                jsonBody.put("END", 500000000);
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "Get_AllCouponList");
                jsonBody.put("ID1", stringUserId);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", "");

                System.out.println("stringUrlStatus:" + jsonBody);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Get_AllCouponList" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayList.clear();
                                stringResponseCode = response.getString("ResponseCode");
                                stringResponseMsg = response.getString("ResponseMessage");
                                System.out.println("Get_AllCouponList" + response.toString());
                                // ResponseCode "0" means success; each DATA entry becomes one
                                // CourseCouponBean, in the order the server sent them.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray JSONArrayData = response.getJSONArray("DATA");
                                    rvPromocodes.setVisibility(View.VISIBLE);
                                    tvNodataFound.setVisibility(View.GONE);

                                    for (int i = 0; i < JSONArrayData.length(); i++) {
                                        JSONObject eachData = JSONArrayData.getJSONObject(i);
                                        arrayList.add(new CourseCouponBean(eachData));
                                    }
                                    System.out.println("Get_AllCouponList" + arrayList.size());
                                    // A new adapter is built for each response; the click callback
                                    // receives the row's position in arrayList.
                                    adapter = new CourseCouponAdapter(CourseCouponActivity.this, arrayList,new OnpositionClickListener() {
                                        @Override
                                        public void position(int position) {
                                            // Hand the chosen coupon back to the cart screen
                                            CartActivity.ivCancelcode.setVisibility(View.VISIBLE);
                                            CartActivity.rlApplyDiscount.setVisibility(View.VISIBLE);
                                            // For example, DiscountAmount "50" shows as "₹ 50".
                                            // CouponID goes into tvCouponid, which CartActivity
                                            // sends with its next CHECKOUT_DETAILS request.
                                            CartActivity.tvApplyDisc.setText("₹ "+arrayList.get(position).DiscountAmount);
                                            CartActivity.tvCouponid.setText(arrayList.get(position).CouponID);
                                            // finish returns to CartActivity, whose onResume
                                            // fetches the totals again with the new coupon id.
                                            finish();
                                        }
                                    });
                                    rvPromocodes.setAdapter(adapter);
                                    rvPromocodes.setVisibility(View.VISIBLE);
                                    // An empty DATA array still counts as success, so the no-data
                                    // panel is switched on here.
                                    if (arrayList.size() == 0) {
                                        rvPromocodes.setVisibility(View.GONE);
                                        tvNodataFound.setVisibility(View.VISIBLE);

                                    }
                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(CourseCouponActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(CourseCouponActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }








    /**
     * Up in the action bar acts like Back, returning to CartActivity without choosing a coupon.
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
}
