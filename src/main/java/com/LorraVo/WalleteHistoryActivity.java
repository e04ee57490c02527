/*
 * Shows the signed-in user's stored wallet balance and fetches their wallet history from the
 * Get_Data service in a single POST. onCreate reads USER_ID, LANGUAGE_ID and USER_WALLET_AMOUNT
 * from shared preferences and creates the progress dialog pd, then calls webserviceWalletHistory.
 * The response callback parses each DATA entry into a WalleteBean, sets a fresh
 * WalletHistoryAdapter, and shows either the list or the no-data layout. A network error or
 * non-zero ResponseCode ends in a toast, while a parse exception only dismisses the dialog.
 */
package com.LorraVo;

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

import com.LorraVo.Adapters.WalletHistoryAdapter;
import com.LorraVo.bean.WalleteBean;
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

/**
 * Shows the wallet balance stored in USER_WALLET_AMOUNT and the list of wallet transactions of
 * the signed-in user.
 */
public class WalleteHistoryActivity extends BaseActivity {
    Context context;
    RecyclerView rvWallet;
    RelativeLayout rlNoDataFound;
    TextView tvWalletAmount;
    /**
     * Holds the parsed entries the adapter shows; it is cleared before the request and again when
     * the response arrives, so a repeated response never appends duplicates.
     */
    ArrayList<WalleteBean> arrayList = new ArrayList<>();
    WalletHistoryAdapter adapter;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    /**
     * Empty defaults, replaced in onCreate by the stored values before the request is built.
     */
    String USER_ID = "", LANG_ID = "", USER_WALLET_AMOUNT = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallete_history);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_wallet_history));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        context = this;
        rvWallet = (RecyclerView) findViewById(R.id.rvWallet);
        rlNoDataFound = (RelativeLayout) findViewById(R.id.rlNoDataFound);
        tvWalletAmount = (TextView) findViewById(R.id.tvWalletAmount);
        rvWallet.setLayoutManager(new LinearLayoutManager(this));

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        // The request's LANG_ID comes from the LANGUAGE_ID key, a different key from the LANGUAGE
        // one SplashActivity uses for the locale.
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        USER_WALLET_AMOUNT = sharedPreferenceManager.getString("USER_WALLET_AMOUNT");
        sharedPreferenceManager.closeDB();

        // An unset or "null" balance shows as Rs.0.
        if (USER_WALLET_AMOUNT.equalsIgnoreCase("") || USER_WALLET_AMOUNT.equalsIgnoreCase("null")) {
            tvWalletAmount.setText("Rs.0");
        } else {
            tvWalletAmount.setText("Rs." + USER_WALLET_AMOUNT);
        }

        // pd must exist before webserviceWalletHistory runs, since that method shows it and each
        // callback path dismisses it.
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        webserviceWalletHistory(USER_ID);
    }

    /**
     * Asks Get_Data for every wallet entry of the user in one call (START 0, END 500000000).
     */
    private void webserviceWalletHistory(String userId) {
        arrayList.clear();
        // When offline, only a toast appears; no request is sent, pd is never shown, and the list
        // stays empty.
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.show();
            String stringUrl = "https://wallet-api.example/api/Get_Data";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 500000000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_WalletHistory");
                jsonObject.put("ID1", userId);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                // A failing put is only printed, so the request still goes out with the fields
                // added so far.
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("WALLETHISTORY:" + jsonObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arrayList.clear();
                                // A missing ResponseCode or ResponseMessage throws here and lands
                                // in the catch below, which dismisses pd without any toast.
                                String stringResponseCode = response.getString("ResponseCode");
                                String stringResponseMsg = response.getString("ResponseMessage");
                                System.out.println("WALLETHISTORY:" + response.toString());
                                // "0" is the success code; any other code shows the server's
                                // ResponseMessage instead of the list.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayList.add(new WalleteBean(jsonArray.getJSONObject(i)));
                                    }
                                    // Each response builds a new adapter over the same arrayList
                                    // rather than updating an existing one.
                                    adapter = new WalletHistoryAdapter(WalleteHistoryActivity.this, arrayList);
                                    rvWallet.setAdapter(adapter);
                                    // A successful response with an empty DATA array hides the
                                    // list and shows rlNoDataFound.
                                    if (arrayList.size() == 0) {
                                        rvWallet.setVisibility(View.GONE);
                                        rlNoDataFound.setVisibility(View.VISIBLE);
                                    } else {
                                        rlNoDataFound.setVisibility(View.GONE);
                                        rvWallet.setVisibility(View.VISIBLE);
                                    }
                                    pd.dismiss();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(WalleteHistoryActivity.this, stringResponseMsg, Toast.LENGTH_SHORT).show();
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
                    // Every Volley error, including timeouts and server error statuses, shows this
                    // same connection message.
                    Toast.makeText(WalleteHistoryActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            // Uses the normal queue, so this request keeps Volley's default timeout rather than
            // MAX_TIMEOUT_MS.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(WalleteHistoryActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
