/*
 * Shows the day-wise schedule for the leaf report picked earlier. onCreate builds the views, reads
 * the report id, user, plot and language from SharedPreferenceManager, turns the language into a
 * numeric id and starts one Volley GET. The response callback splits each element of the "Data"
 * array into three groups, appends them to three activity-owned lists and binds each list to its
 * own RecyclerView through a LeafScheduleReportDetailRecyclerAdapter. initialization must run
 * before the preferences are read, because it creates the preference manager, the progress dialog
 * and all views that the request callbacks touch.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.LeafScheduleDetail;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
                    *Class Name    :  LeafScheduleDetailActivity
                    *Description   :  This class shows the leaf schedule detail of the selected leaf report in three lists
                    *Extends       :  AppCompatActivity which is extended by super class
                    *Implements    :  No inetrfaces are implemented in this Activity
*/
public class LeafScheduleDetailActivity extends AppCompatActivity {
    /**
     * One list view per response group, in the order "Getscheduldataobj1", "Getscheduldataobj2"
     * and "Getscheduldataobj3".
     */
    RecyclerView recyclerView1, recyclerView2, recyclerView3;
    /**
     * Each no-data layout belongs to the list with the same number and is shown when that list
     * ends up empty; the no-internet layout replaces the whole schedule-detail container when
     * there is no connection.
     */
    RelativeLayout relativeLayoutNoData1, relativeLayoutNoInternet, relativeLayoutScheduleDetail, relativeLayoutNoData2, relativeLayoutNoData3;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Shown when the request starts and dismissed on the success, failure, parse-error,
     * network-error and offline paths.
     */
    private TransparentProgressDialog pd;
    ActionBar mActionBar;
    CardView cardView1, cardView2, cardView3;
    /**
     * Reassigned for each of the three lists, so after a full pass it refers to the adapter of the
     * last list that was bound.
     */
    LeafScheduleReportDetailRecyclerAdapter myAdapter;
    LinearLayoutManager linearLayoutManager1, linearLayoutManager2, linearLayoutManager3;
    /**
     * stringType is sent unchanged as the TYPE query value.
     */
    String stringLeafRepoprtId = "", stringLanguage;
    String stringType = "M";
    /**
     * Filled from ResponseCode and ResponseMessage; the message is shown as a toast whether the
     * code means success or not.
     */
    private String stringCode, stringMsg = "";
    /**
     * These lists are handed by reference to their adapters, so the adapters show whatever these
     * lists hold when they are bound.
     */
    ArrayList<LeafScheduleDetail> arrayListLeafSchedule1 = new ArrayList<>();
    ArrayList<LeafScheduleDetail> arrayListLeafSchedule2 = new ArrayList<>();
    ArrayList<LeafScheduleDetail> arrayListLeafSchedule3 = new ArrayList<>();
    String stringDeleteCount = "", stringDeleteCount2 = "", stringDeleteCount3 = "";
    boolean b1 = false, b2 = false, b3 = false;
    /**
     * stringLangId is set in onCreate from the stored language and read inside the request method
     * rather than passed in.
     */
    String stringUserId = "", stringPlotId = "", stringLangId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaf_schedule_detail);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_my_schedule_day_wise);
        //initialization method inititalize all the UI Components
        initialization();
        //get all data from SharedPreferenceManager helper
        sharedPreferenceManager.connectDB();
        // All keys are read between connectDB and closeDB, which only works after initialization
        // has created sharedPreferenceManager.
        stringLeafRepoprtId = sharedPreferenceManager.getString("LEAFREPORT_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // map the app language to the API language id
        if (stringLanguage.equalsIgnoreCase("en")) {
            stringLangId = "1";
        } else if (stringLanguage.equalsIgnoreCase("hi")) {
            stringLangId = "2";
        } else if (stringLanguage.equalsIgnoreCase("mr")) {
            stringLangId = "3";
        } else if (stringLanguage.equalsIgnoreCase("kn")) {
            stringLangId = "4";
        } else {
            stringLangId = "1";
        }
        //Call API to get schedule detail List
        webserviceCallScheduleDetail(stringLeafRepoprtId, stringType, stringUserId, stringPlotId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it also reopens LeafScheduleActivity.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, LeafScheduleActivity is started explicitly and this
        // screen is finished.
        startActivity(new Intent(LeafScheduleDetailActivity.this, LeafScheduleActivity.class));
        finish();
    }

    /*
     * Call API to get schedule detail list
     */
    private void webserviceCallScheduleDetail(String stringLeafRepoprtId, String type, String stringUserId, String stringPlotId) {
        // Clearing first keeps a repeated call from appending a second copy of the rows; the
        // no-internet layout is hidden until the connection check decides.
        arrayListLeafSchedule1.clear();
        arrayListLeafSchedule2.clear();
        arrayListLeafSchedule3.clear();
        relativeLayoutNoInternet.setVisibility(View.GONE);
        pd.show();
        // Only an available connection sends the request; otherwise the else branch below shows
        // the offline layout.
        if (ConnectionDetector.getInstance(LeafScheduleDetailActivity.this).isConnectionAvailable()) {
            // The query carries the report id, the type and the language id; the user and plot
            // arguments are not part of it.
            String url = "https://grapes-api.example//api/GetScheduleAgLeaf?LEAFID=" + stringLeafRepoprtId + "&TYPE=" + type + "&LANG_ID=" + stringLangId;
            System.out.println("Leaf_schedule_detail:" + url);
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Both keys are read before the code is checked; if either is
                                // missing, the JSONException handler below dismisses the dialog
                                // and the lists stay empty.
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");
                                // In this code, only a ResponseCode of "0" counts as success and
                                // fills the lists.
                                if (stringCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    JSONArray jsonArrayData = response.getJSONArray("Data");
                                    // Every element of Data adds to all three lists, so two
                                    // elements with three rows each in the first group give six
                                    // rows in the first list.
                                    for (int i = 0; i < jsonArrayData.length(); i++) {
                                        try {
                                            pd.dismiss();
                                            // A parse failure inside one element is caught per
                                            // element, but rows already added from that element
                                            // stay in place; for example, if "Getscheduldataobj2"
                                            // is missing, the first list is bound and the second
                                            // and third are skipped for that element.
                                            JSONObject jsonObjectData = jsonArrayData.getJSONObject(i);
                                            JSONArray jsonArray1 = jsonObjectData.getJSONArray("Getscheduldataobj1");
                                            for (int k = 0; k < jsonArray1.length(); k++) {
                                                arrayListLeafSchedule1.add(parseObject(jsonArray1.getJSONObject(k)));
                                                pd.dismiss();
                                            }
                                            System.out.println("b1:"+b1);
                                            // The adapter is given the live list, so getItemCount
                                            // reflects every row added so far.
                                            myAdapter = new LeafScheduleReportDetailRecyclerAdapter(arrayListLeafSchedule1, LeafScheduleDetailActivity.this);
                                            recyclerView1.setAdapter(myAdapter);
                                            myAdapter.notifyDataSetChanged();
                                            // An empty first list hides its card and its
                                            // RecyclerView and shows its no-data layout, so the
                                            // screen shows a message in place of a blank card.
                                            if (arrayListLeafSchedule1.size() == 0) {
                                                myAdapter = new LeafScheduleReportDetailRecyclerAdapter(arrayListLeafSchedule1, LeafScheduleDetailActivity.this);
                                                recyclerView1.setAdapter(myAdapter);
                                                myAdapter.notifyDataSetChanged();
                                                relativeLayoutNoData1.setVisibility(View.VISIBLE);
                                                recyclerView1.setVisibility(View.GONE);
                                                cardView1.setVisibility(View.GONE);
                                            }
                                            // The second group follows the same fill, bind and
                                            // empty-check steps as the first.
                                            JSONArray jsonArray2 = jsonObjectData.getJSONArray("Getscheduldataobj2");
                                            for (int k = 0; k < jsonArray2.length(); k++) {
                                                arrayListLeafSchedule2.add(parseObject(jsonArray2.getJSONObject(k)));
                                                pd.dismiss();
                                            }
                                            myAdapter = new LeafScheduleReportDetailRecyclerAdapter(arrayListLeafSchedule2, LeafScheduleDetailActivity.this);
                                            recyclerView2.setAdapter(myAdapter);
                                            myAdapter.notifyDataSetChanged();
                                            if (arrayListLeafSchedule2.size() == 0){
                                                myAdapter = new LeafScheduleReportDetailRecyclerAdapter(arrayListLeafSchedule2, LeafScheduleDetailActivity.this);
                                                recyclerView2.setAdapter(myAdapter);
                                                myAdapter.notifyDataSetChanged();
                                                relativeLayoutNoData2.setVisibility(View.VISIBLE);
                                                recyclerView2.setVisibility(View.GONE);
                                                cardView2.setVisibility(View.GONE);
                                            }
                                            // The third group follows the same fill, bind and
                                            // empty-check steps as the first.
                                            JSONArray jsonArray3 = jsonObjectData.getJSONArray("Getscheduldataobj3");
                                            for (int k = 0; k < jsonArray3.length(); k++) {
                                                arrayListLeafSchedule3.add(parseObject(jsonArray3.getJSONObject(k)));
                                                pd.dismiss();
                                            }
                                            myAdapter = new LeafScheduleReportDetailRecyclerAdapter(arrayListLeafSchedule3, LeafScheduleDetailActivity.this);
                                            recyclerView3.setAdapter(myAdapter);
                                            myAdapter.notifyDataSetChanged();
                                            if (arrayListLeafSchedule3.size() == 0){
                                                myAdapter = new LeafScheduleReportDetailRecyclerAdapter(arrayListLeafSchedule3, LeafScheduleDetailActivity.this);
                                                recyclerView3.setAdapter(myAdapter);
                                                myAdapter.notifyDataSetChanged();
                                                relativeLayoutNoData3.setVisibility(View.VISIBLE);
                                                recyclerView3.setVisibility(View.GONE);
                                                cardView3.setVisibility(View.GONE);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // On success, the server message is also shown, as a short
                                    // toast.
                                    pd.dismiss();
                                    Toast.makeText(LeafScheduleDetailActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                                } else {
                                    // A non-"0" code shows the server message as a long toast and
                                    // leaves the lists empty.
                                    Toast.makeText(LeafScheduleDetailActivity.this, stringMsg, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                            pd.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures show a generic message; the lists keep the empty
                    // state set at the start of the call.
                    Toast.makeText(LeafScheduleDetailActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
            // The request goes on the shared application queue, and Volley delivers both callbacks
            // on the main thread, so they can update views directly.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            // When offline, the whole detail container is hidden and only the no-internet layout
            // is shown.
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
            relativeLayoutScheduleDetail.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }
    /*
     * This method parse json object
     */
    public LeafScheduleDetail parseObject(JSONObject jsonObject) {
        // Copies four string fields into a new bean. If a key is missing, the exception is caught
        // and the partly filled object is still returned; for example, with no "UNIT", parameter
        // and quantity are set while unit and method keep the bean's defaults.
        LeafScheduleDetail leafScheduleDetail = new LeafScheduleDetail();
        try {
            leafScheduleDetail.parameter = jsonObject.getString("PARAMETER");
            leafScheduleDetail.quantity = jsonObject.getString("QUANTITY");
            leafScheduleDetail.unit = jsonObject.getString("UNIT");
            leafScheduleDetail.method = jsonObject.getString("METHOD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return leafScheduleDetail;
    }

    /*
     * This method inititalize all the UI components
     */
    private void initialization() {
        // These lookups only succeed after setContentView has inflated the activity layout in
        // onCreate.
        recyclerView1 = (RecyclerView) findViewById(R.id.rvLeafSchduleReportDetail);
        recyclerView2 = (RecyclerView) findViewById(R.id.rvLeafSchduleReportDetail2);
        recyclerView3 = (RecyclerView) findViewById(R.id.rvLeafSchduleReportDetail3);
        relativeLayoutNoData1 = (RelativeLayout) findViewById(R.id.rlLeafSchduleReportDetailNoDataAvailable);
        relativeLayoutNoData2 = (RelativeLayout) findViewById(R.id.rlLeafSchduleReportDetailNoDataAvailable2);
        relativeLayoutNoData3 = (RelativeLayout) findViewById(R.id.rlLeafSchduleReportDetailNoDataAvailable3);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlLeafSchduleReportDetailNoInternetAvailable);
        relativeLayoutScheduleDetail = (RelativeLayout) findViewById(R.id.rlLeafScheduleDetailReport);
        // Created here, so onCreate has to call initialization before reading any preference.
        sharedPreferenceManager = new SharedPreferenceManager(LeafScheduleDetailActivity.this);
        // The progress dialog uses the leaves drawable and is reused for every request this screen
        // makes.
        pd = new TransparentProgressDialog(LeafScheduleDetailActivity.this, R.drawable.leaves);
        cardView1 = findViewById(R.id.cvLeafSchduleReportDetail1);
        cardView2 = findViewById(R.id.cvLeafSchduleReportDetail2);
        cardView3 = findViewById(R.id.cvLeafSchduleReportDetail3);
        // Each RecyclerView gets its own vertical LinearLayoutManager, because a layout manager
        // instance can be attached to only one RecyclerView.
        linearLayoutManager1 = new LinearLayoutManager(this);
        // Fixed size tells the RecyclerView that adapter changes do not change its own dimensions.
        recyclerView1.setHasFixedSize(true);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManager1);
        linearLayoutManager2 = new LinearLayoutManager(this);
        recyclerView2.setHasFixedSize(true);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        linearLayoutManager3 = new LinearLayoutManager(this);
        recyclerView3.setHasFixedSize(true);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView3.setLayoutManager(linearLayoutManager3);
        // Nested scrolling is turned off for all three lists, so none of them takes part in nested
        // scrolling with an enclosing scrolling parent.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView3.setNestedScrollingEnabled(false);
    }
}
