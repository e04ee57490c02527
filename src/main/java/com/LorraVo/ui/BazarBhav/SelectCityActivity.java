/*
 * Lists the districts of one state in a two-column grid and hands the picked one on to the market
 * list. onCreate reads the state id that SelectStateActivity sent under "Stateid", and
 * WebServiceState posts it as ID1 with GET_DATA "Market_City". The response callback turns each
 * DATA entry into a StateBean via ParsStateDatatdata, attaches a StateAdapter and toggles
 * rlNoData. A tap opens SelectMarketActivity with the city id under "CITYID" and stores the city
 * name in shared preferences.
 */
package com.LorraVo.ui.BazarBhav;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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

public class SelectCityActivity extends BaseActivity {

    TransparentProgressDialog pd;
    RecyclerView rvState;
    RelativeLayout rlNoData;
    ActionBar mActionBar;
    /**
     * The same instance is given to StateAdapter and is indexed by the click listener with the
     * tapped position.
     */
    ArrayList<StateBean> arrayListState=new ArrayList<>();
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        rvState=findViewById(R.id.rvState);
        rlNoData=findViewById(R.id.rlNoData);
        rvState.setLayoutManager(new GridLayoutManager(this,2));
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_select_district));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        sharedPreferenceManager=new SharedPreferenceManager(this);
        // A missing extra yields null, and JSONObject.put with a null value removes the key, so
        // the request then carries no ID1.
        WebServiceState(getIntent().getStringExtra("Stateid"));
    }
    /**
     * Every path after pd.show() ends in pd.dismiss(): success, non-zero code, JSON error or
     * Volley error. With no connection only a toast appears.
     */
    private void WebServiceState(String SId) {
        ConnectionDetector cd = ConnectionDetector.getInstance(this);
        if (cd.isConnectionAvailable()) {
            // Emptied first so a repeated call does not append new rows after old ones.
            arrayListState.clear();
            pd.show();
            String URL = "https://api.market-rates.example/api/Get_Data";
            System.out.println("STATEEEEE:"+URL);
            // All three selection screens send this same key set; only GET_DATA and ID1 differ.
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("START", 0);
                jsondata.put("END", 10000);
                jsondata.put("WORD", "NONE");
                jsondata.put("GET_DATA", "Market_City");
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
            System.out.println("STATEEEEE" + jsondata.toString());
            // Volley sends jsondata as the POST body; a reply that is not a JSON object goes to
            // the error listener, not onResponse.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, jsondata, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // ResponseCode is compared as the string "0". ResponseMessage is shown on
                        // a non-zero code: if either key is absent, getString throws and no list
                        // is built.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());
                        if (ResponseCode.equals("0")) {
                            // A missing DATA key or a non-object element throws into the catch
                            // below, which shows the connection toast and leaves the rows added so
                            // far with no adapter.
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A bean whose fields failed to parse is still added and still
                                // takes a grid cell.
                                arrayListState.add(ParsStateDatatdata(jsonArray.getJSONObject(i)));
                            }
                            pd.dismiss();
                            StateAdapter adapter = new StateAdapter(SelectCityActivity.this, arrayListState, new OnpositionClickListener() {
                                @Override
                                public void position(int pos) {
                                    Intent intent=new Intent(SelectCityActivity.this,SelectMarketActivity.class);
                                    // pos indexes arrayListState; the id travels in the intent,
                                    // the name in shared preferences, opened before setString and
                                    // closed after.
                                    intent.putExtra("CITYID",arrayListState.get(pos).getSTATE_ID());
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("CITYNAME",arrayListState.get(pos).getSTATE_NAME());
                                    sharedPreferenceManager.closeDB();
                                    startActivity(intent);
                                }
                            });
                            rvState.setAdapter(adapter);
                            // An empty DATA array still attaches an adapter over the empty list;
                            // rlNoData is then shown in its place.
                            if(arrayListState.size()==0)
                            {
                                rlNoData.setVisibility(View.VISIBLE);
                            } else {
                                rlNoData.setVisibility(View.GONE);
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(SelectCityActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(SelectCityActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(SelectCityActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Both reads share one try, so a missing CITY_ID skips the CITY_NAME read and leaves both
     * fields at their initial values, while a missing CITY_NAME alone keeps the id.
     */
    private StateBean ParsStateDatatdata(JSONObject jsonObject) {
        StateBean bean = new StateBean();
        try {
            bean.STATE_ID = jsonObject.getString("CITY_ID");
            bean.STATE_NAME = jsonObject.getString("CITY_NAME");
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
