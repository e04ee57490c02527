/*
 * Lists the markets of one district in a two-column grid and opens the rates screen for the one
 * tapped. onCreate takes the city id that SelectCityActivity sent under "CITYID", and
 * WebServiceState posts it as ID1 with GET_DATA "Market_List". Each DATA entry becomes a StateBean
 * through ParsStateDatatdata, holding the market id and name in its STATE_ fields. A StateAdapter
 * shows the list, with rlNoData as the empty state. A tap opens BazarBhavActivity with MARKET_ID
 * and MARKETNAME as extras.
 */
package com.LorraVo.ui.BazarBhav;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.StateAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.StateBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectMarketActivity extends BaseActivity {

    TransparentProgressDialog pd;
    RecyclerView rvState;
    RelativeLayout rlNoData;
    Button llMain;
    ActionBar mActionBar;
    /**
     * Shared with StateAdapter and read by the tap listener, so positions from the adapter index
     * straight into it.
     */
    ArrayList<StateBean> arrayListState=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_market);
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        rvState=findViewById(R.id.rvState);
        rlNoData=findViewById(R.id.rlNoData);
        rvState.setLayoutManager(new GridLayoutManager(this,2));
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_select_market));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // No "CITYID" extra means null here, which JSONObject.put turns into an absent ID1 key.
        WebServiceState(getIntent().getStringExtra("CITYID"));
    }
    /**
     * The progress dialog opened below is closed on each outcome: parsed list, non-zero
     * ResponseCode, JSONException or network failure.
     */
    private void WebServiceState(String SId) {
        ConnectionDetector cd = ConnectionDetector.getInstance(this);
        if (cd.isConnectionAvailable()) {
            // Cleared so that calling this again replaces the rows rather than adding to them.
            arrayListState.clear();
            pd.show();
            String URL = "https://api.market-rates.example/api/Get_Data";
            System.out.println("MARKETTT:"+URL);
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("START", 0);
                jsondata.put("END", 10000);
                jsondata.put("WORD", "NONE");
                // Only GET_DATA and ID1 distinguish this market query from the state and city
                // requests, which send the same keys.
                jsondata.put("GET_DATA", "Market_List");
                jsondata.put("ID1", SId);
                jsondata.put("ID2", "");
                jsondata.put("ID3", "");
                jsondata.put("STATUS", "");
                jsondata.put("START_DATE", "");
                jsondata.put("END_DATE", "");
                jsondata.put("EXTRA1", "");
                jsondata.put("EXTRA2", "");
                jsondata.put("EXTRA3", "");
                jsondata.put("LANG_ID", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("MARKETTT" + jsondata.toString());
            // The reply must parse as a JSON object to reach onResponse; otherwise Volley calls
            // the error listener.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, jsondata, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // ResponseCode is a string, so "0" is compared as text. ResponseMessage is
                        // shown on a non-zero code; its absence throws, which skips building the
                        // list.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("MARKETTT" + response.toString());
                        if (ResponseCode.equals("0")) {
                            // Reached only for code "0". A missing DATA key or an entry that is
                            // not an object jumps to the catch, so the connection toast shows even
                            // though the server answered.
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Entries with missing keys still produce a bean and a cell.
                                arrayListState.add(ParsStateDatatdata(jsonArray.getJSONObject(i)));
                            }
                            pd.dismiss();
                            StateAdapter adapter = new StateAdapter(SelectMarketActivity.this, arrayListState, new OnpositionClickListener() {
                                @Override
                                public void position(int pos) {
                                    Intent intent=new Intent(SelectMarketActivity.this,BazarBhavActivity.class);
                                    // Unlike the city screen, both id and name go into the intent;
                                    // nothing is written to shared preferences here.
                                    intent.putExtra("MARKET_ID",arrayListState.get(pos).getSTATE_ID());
                                    intent.putExtra("MARKETNAME",arrayListState.get(pos).getSTATE_NAME());
                                    startActivity(intent);
                                }
                            });
                            rvState.setAdapter(adapter);
                            // For a district with 0 markets the grid stays empty and rlNoData is
                            // shown.
                            if(arrayListState.size()==0)
                            {
                                rlNoData.setVisibility(View.VISIBLE);
                            } else {
                                rlNoData.setVisibility(View.GONE);
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(SelectMarketActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(SelectMarketActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(SelectMarketActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * MARKET_ID and MARKET_NAME are read in that order in one try: a missing MARKET_ID leaves both
     * fields at their initial values, and a missing MARKET_NAME leaves only the name unset.
     */
    private StateBean ParsStateDatatdata(JSONObject jsonObject) {
        StateBean bean = new StateBean();
        try {
            bean.STATE_ID = jsonObject.getString("MARKET_ID");
            bean.STATE_NAME = jsonObject.getString("MARKET_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
