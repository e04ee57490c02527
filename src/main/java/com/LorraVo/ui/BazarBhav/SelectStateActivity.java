/*
 * Lists the states in a two-column grid as the first step of choosing a market. WebServiceState
 * posts GET_DATA "Market_State" with an empty ID1, as no selection precedes this screen. The
 * callback maps each DATA entry through ParsStateDatatdata into a StateBean for a StateAdapter. A
 * tap opens SelectCityActivity with the state id under "Stateid", the key that screen reads in
 * onCreate. This screen has no empty-state layout, so an empty DATA array just leaves the grid
 * blank.
 */
package com.LorraVo.ui.BazarBhav;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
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

public class SelectStateActivity extends BaseActivity {

    TransparentProgressDialog pd;
    RecyclerView rvState;
    ActionBar mActionBar;
    /**
     * The list handed to StateAdapter; the tap listener reads it by adapter position.
     */
    ArrayList<StateBean> arrayListState=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_state);
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        rvState=findViewById(R.id.rvState);
        rvState.setLayoutManager(new GridLayoutManager(this,2));
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_select_state));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // Takes no argument: the state list does not depend on any intent extra.
        WebServiceState();
    }
    /**
     * After pd.show() the dialog is dismissed in each branch of both callbacks; when no connection
     * is detected the request is not sent and only a toast is shown.
     */
    private void WebServiceState() {
        ConnectionDetector cd = ConnectionDetector.getInstance(this);
        if (cd.isConnectionAvailable()) {
            // Cleared before each request so rows are not doubled.
            arrayListState.clear();
            pd.show();
            String URL = "https://api.market-rates.example/api/Get_Data";
            System.out.println("STATEEEEE:"+URL);
            JSONObject jsondata = new JSONObject();
            try {
                jsondata.put("START", 0);
                jsondata.put("END", 10000);
                jsondata.put("WORD", "NONE");
                jsondata.put("GET_DATA", "Market_State");
                // Sent as an empty string rather than omitted, unlike a null id on the other
                // screens, which drops the key.
                jsondata.put("ID1", "");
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
            // onResponse runs only for a reply that parses as a JSON object; transport and parse
            // failures reach the error listener instead.
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, URL, jsondata, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // ResponseCode is compared as the string "0". ResponseMessage is shown on a
                        // non-zero code, and its absence throws and the list is skipped.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());
                        if (ResponseCode.equals("0")) {
                            // Without a DATA array, or with an element that is not an object, the
                            // catch shows the connection toast and the adapter is not set.
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListState.add(ParsStateDatatdata(jsonArray.getJSONObject(i)));
                            }
                            pd.dismiss();
                            StateAdapter adapter = new StateAdapter(SelectStateActivity.this, arrayListState, new OnpositionClickListener() {
                                @Override
                                public void position(int pos) {
                                    Intent intent=new Intent(SelectStateActivity.this,SelectCityActivity.class);
                                    // The key must match the "Stateid" lookup in
                                    // SelectCityActivity.onCreate, or that screen queries with no
                                    // ID1.
                                    intent.putExtra("Stateid",arrayListState.get(pos).getSTATE_ID());
                                    startActivity(intent);
                                }
                            });
                            // There is no rlNoData toggle here, so 0 states gives a blank grid
                            // with no message.
                            rvState.setAdapter(adapter);
                        } else {
                            pd.dismiss();
                            Toast.makeText(SelectStateActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        Toast.makeText(SelectStateActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(SelectStateActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The same try covers both reads: if STATE_ID is absent the name is not read either, and both
     * fields keep their initial values.
     */
    private StateBean ParsStateDatatdata(JSONObject jsonObject) {
        StateBean bean = new StateBean();
        try {
            bean.STATE_ID = jsonObject.getString("STATE_ID");
            bean.STATE_NAME = jsonObject.getString("STATE_NAME");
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
