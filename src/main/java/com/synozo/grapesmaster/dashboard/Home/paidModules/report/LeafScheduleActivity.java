/*
 * Fetches a schedule for the stored leaf report from a web service and shows its rows as a
 * vertical list. onCreate builds the views through initialization, reads the report id, user, plot
 * and language from SharedPreferenceManager, turns the language into a numeric LANG_ID and then
 * calls webserviceCallSchedule. That method's Volley callback parses each row with parseObject
 * into arrayListLeafSchedule and binds the list to a LeafScheduleReportRecyclerAdapter. A failed
 * request, a nonzero ResponseCode or an unreadable response hides the list and shows the no-data
 * layout, and no connection shows the no-internet layout. The Up button, the back key and the
 * schedule button each start another activity and finish this one.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.LeafSchedule;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeafScheduleActivity extends AppCompatActivity {

    ActionBar mActionBar;
    TransparentProgressDialog pd;
    /**
     * stringMsg and stringCode are overwritten by every response, and stringType keeps its fixed
     * value "S", which is sent as the TYPE query parameter.
     */
    String stringMsg, stringCode, stringLeafReportId = "", stringType = "S", stringDeleteCount = "";
    boolean flag = false;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatButton buttonScheduleAgDay;
    /**
     * These start empty and are replaced in onCreate by stored values, and stringLangId by the
     * result of the language mapping.
     */
    String stringUserId = "", stringPlotId = "", stringLangId = "";
    String stringLanguage;
    //Declare controls
    CardView cardViewHeading;
    RelativeLayout  relativeLayoutNoInternet, relativeLayoutLeafSchedule, relativeLayoutNoData;
    RecyclerView recyclerViewSchedule;     //RecyclerView

    /**
     * Holds the rows of the latest load; it is cleared at the start of each request and handed to
     * the adapter by reference, so the adapter shows whatever this list contains.
     */
    ArrayList<LeafSchedule> arrayListLeafSchedule = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;     //layout manager for the schedule list
    LeafScheduleReportRecyclerAdapter myAdapter;  //recycler view adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaf_schedule);

//set up action bar
        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mActionBar.setTitle(R.string.txt_schedule_report);

        //initialize controls
        initialization();

        // The four reads are bracketed by connectDB and closeDB, so every value is fetched inside
        // one open session.
        sharedPreferenceManager.connectDB();
        stringLeafReportId = sharedPreferenceManager.getString("LEAFREPORT_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        // Maps the stored language to the id the service expects: en gives 1, hi 2, mr 3, kn 4,
        // and any other value falls back to 1; the match ignores case, so "MR" also gives 3.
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

        // Runs once per creation, after the language id is set, because the request URL reads
        // stringLangId from the field rather than from a parameter.
        webserviceCallSchedule(stringLeafReportId, stringType, stringUserId, stringPlotId);

        buttonScheduleAgDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeafScheduleActivity.this, LeafScheduleDetailActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so leaving the detail
                // screen does not return to it.
                finish();
            }
        });

    }

    //back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Routing Up through onBackPressed makes the toolbar arrow and the back key take
                // the same path to LeafReportActivity.
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    //back button click event
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already closes this screen; the report list is then started
        // explicitly so the user always lands on LeafReportActivity, whatever came before.
        Intent intent = new Intent(LeafScheduleActivity.this, LeafReportActivity.class);
        startActivity(intent);
        finish();
    }

    //initialize controls
    private void initialization() {

        cardViewHeading = (CardView) findViewById(R.id.cvLeafScheduleReport);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.RLLeafScheduleReportNoInternetAvailable);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.RLLeafScheduleReportNoDataAvailable);
        recyclerViewSchedule = (RecyclerView) findViewById(R.id.rvLeafScheduleReport);
        buttonScheduleAgDay = (AppCompatButton) findViewById(R.id.btLeafScheduleReportViewSchedule);

        //progressbar
        pd = new TransparentProgressDialog(LeafScheduleActivity.this, R.drawable.leaves);
        sharedPreferenceManager = new SharedPreferenceManager(LeafScheduleActivity.this);

        relativeLayoutLeafSchedule = (RelativeLayout) findViewById(R.id.rlLeafScheduleReport);

        linearLayoutManager = new LinearLayoutManager(LeafScheduleActivity.this);  // for recycler view
        // The list changes only its contents, never the RecyclerView's own size, so layout passes
        // can skip re-measuring it.
        recyclerViewSchedule.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSchedule.setLayoutManager(linearLayoutManager);

    }

    //load the leaf schedule report if internet is available
    private void webserviceCallSchedule(String stringLeafReportId, String stringType, String stringUserId, String stringPlotId) {
        //clear list array when is loading start just before the execution
        arrayListLeafSchedule.clear();

        // Both status layouts are hidden before loading so a message from an earlier attempt does
        // not stay on screen.
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        //show progress dialog
        pd.show();
        //Check internet connection
        boolean isInternetPresent = ConnectionDetector.getInstance(LeafScheduleActivity.this).isConnectionAvailable();
        //True if connection present
        if (isInternetPresent) {
            // Creating volley request obj
            StringBuilder stringBuilderURL = new StringBuilder();
            // With a report id of 12 and Marathi selected, the built URL ends in
            // GetScheduleAgLeaf?LEAFID=12&TYPE=S&LANG_ID=3.
            stringBuilderURL.append("https://api.example//api/");
            stringBuilderURL.append("GetScheduleAgLeaf?");
            stringBuilderURL.append("LEAFID=" + stringLeafReportId);
            stringBuilderURL.append("&");
            stringBuilderURL.append("TYPE=" + stringType);
            stringBuilderURL.append("&");
            stringBuilderURL.append("LANG_ID=" + stringLangId);

            String url = stringBuilderURL.toString();
            System.out.println("Order_detail_URL:" + url);
            // Volley delivers both listeners on the main thread, which is why they can change
            // views and show toasts directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        // A ResponseCode of "0" means success; any other code shows the server's
                        // message and the no-data layout instead of a list.
                        if (stringCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            // Data is an array of objects, each holding a Getscheduldataobj1 array
                            // of rows; rows from every object are appended to the one list, so two
                            // objects with 3 and 2 rows give 5 items.
                            JSONArray jsonArrayData = response.getJSONArray("Data");
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                try {
                                    pd.dismiss();
                                    JSONObject object = jsonArrayData.getJSONObject(i);

                                    JSONArray jsonArraySchedule = object.getJSONArray("Getscheduldataobj1");
                                    for (int j = 0; j < jsonArraySchedule.length(); j++) {
                                        arrayListLeafSchedule.add(parseObject(jsonArraySchedule.getJSONObject(j)));
                                        pd.dismiss();
                                    }
                                    // The adapter is rebuilt after each Data object, so the one
                                    // set last holds the rows from every object parsed so far.
                                    myAdapter = new LeafScheduleReportRecyclerAdapter(arrayListLeafSchedule, LeafScheduleActivity.this); //create instance
                                    recyclerViewSchedule.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();

                                } catch (JSONException e) {
                                    // A malformed Data element is logged and skipped, and the loop
                                    // goes on with the next one.
                                    e.printStackTrace();
                                }

                            }
                            // An empty Data array, or one whose inner arrays are all empty, leaves
                            // the list empty and switches to the no-data layout, while the server
                            // message is still shown as a toast.
                            if(arrayListLeafSchedule.size() == 0){
                                relativeLayoutLeafSchedule.setVisibility(View.GONE);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                            }

                            pd.dismiss();
                            // show toast message
                            Toast.makeText(LeafScheduleActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            // show toast message
                            Toast.makeText(LeafScheduleActivity.this, stringMsg, Toast.LENGTH_LONG).show();
                            relativeLayoutLeafSchedule.setVisibility(View.GONE);
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            pd.dismiss();
                        }

                    } catch (JSONException e) {
                        // Reached when ResponseMessage, ResponseCode or Data is missing or of the
                        // wrong type, and the screen then falls back to the no-data layout.
                        e.printStackTrace();
                        relativeLayoutLeafSchedule.setVisibility(View.GONE);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        pd.dismiss();
                    }
                    // Runs after every branch above, so the dialog is dismissed whatever the
                    // response held.
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Called for network or HTTP failures; the list is hidden and the no-data
                    // layout shown, as for a failed response code.
                    Toast.makeText(LeafScheduleActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    relativeLayoutLeafSchedule.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                }
            });
            //Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Without a connection no request is sent, and the no-internet layout is shown instead
            // of the no-data one.
            Toast.makeText(LeafScheduleActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
            relativeLayoutLeafSchedule.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }

    }


    //parse json data
    public LeafSchedule parseObject(JSONObject responseObject) {
        // Fields are read in order, so a missing key stops parsing at that field: with UNIT
        // absent, parameter and quantity are set, unit and method keep their defaults, and the
        // partly filled object is still returned and added to the list.
        LeafSchedule leafSchedule = new LeafSchedule();
        try {
            leafSchedule.parameter = responseObject.getString("PARAMETER");
            leafSchedule.quantity = responseObject.getString("QUANTITY");
            leafSchedule.unit = responseObject.getString("UNIT");
            leafSchedule.method = responseObject.getString("METHOD");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return leafSchedule;
    }
}
