/*
 * Shows one soil schedule report as five separate lists, each with its own card, RecyclerView and
 * no-data layout. onCreateView inflates the layout and calls initialization to bind the views and
 * create the progress dialog. It then reads the report id and two other ids from
 * SharedPreferenceManager and starts WebserviceScheduleReport, which needs the views
 * initialization set up. That method queues a Volley GET on AppController, and the response
 * listener parses each group of entries with parseObjectSoilScheduleDetail into one of five list
 * fields that back the adapters. The method resets the visibility of the report, no-internet and
 * no-data layouts before each request, and whichever callback runs sets them again.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.SoilScheduleReportDetailRecyclerAdapter;
import com.synozo.grapesmaster.beans.SoilScheduleDetail;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSoilScheduleReportDetailFragment extends Fragment {

    /**
     * The views, managers, lists and layouts ending in the same number N belong together, and
     * group N is filled from the response key Getscheduldataobj N.
     */
    RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5;
    private TransparentProgressDialog pd;
    /**
     * Each list gets its own manager because a RecyclerView refuses a LinearLayoutManager that is
     * already attached to another RecyclerView.
     */
    LinearLayoutManager linearLayoutManager1, linearLayoutManager2, linearLayoutManager3, linearLayoutManager4, linearLayoutManager5;
    /**
     * Reassigned once per group while a response is processed, so after a full pass it holds the
     * fifth group's adapter; use it only right after it is assigned.
     */
    SoilScheduleReportDetailRecyclerAdapter myAdapter;
    RelativeLayout relativeLayoutNoInternet, relativeLayoutNoData1, relativeLayoutNoData2, relativeLayoutNoData3, relativeLayoutNoData4,
            relativeLayoutNoData5, relativeLayoutReport;
    CardView cardView1, cardView2, cardView3, cardView4, cardView5;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Read from preferences in onCreateView; it is the only value placed in the request URL.
     */
    String stringPlotReportId = "";
    /**
     * These lists accumulate across all elements of the response's Data array and are emptied only
     * at the start of WebserviceScheduleReport.
     */
    ArrayList<SoilScheduleDetail> listitems1 = new ArrayList<>();
    ArrayList<SoilScheduleDetail> listitems2 = new ArrayList<>();
    ArrayList<SoilScheduleDetail> listitems3 = new ArrayList<>();
    ArrayList<SoilScheduleDetail> listitems4 = new ArrayList<>();
    ArrayList<SoilScheduleDetail> listitems5 = new ArrayList<>();
    String stringDeleteCount = "";
    boolean b1 = false;
    /**
     * Both are read from the response before the code is checked, so the server's message is shown
     * as a toast on success and on failure alike.
     */
    private String stringCode,   stringMsg;
    String stringUserId = "", stringPlotId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soil_schedule_report_detail, container, false);
        // Must run before the request below, which shows the progress dialog and changes the
        // visibility of the views bound here.
        initialization(view);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // All three ids are read while the preference store is connected, and the store is closed
        // again before the network call starts.
        sharedPreferenceManager.connectDB();
        stringPlotReportId = sharedPreferenceManager.getString("PLOT_REPORT_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();
        // Only the report id is used to build the request; the user and plot ids are passed in but
        // take no part in it.
        WebserviceScheduleReport(stringPlotReportId, stringUserId, stringPlotId);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name to AppController on every resume, not only on first creation.
        AppController.getInstance().trackScreenView("Soil Schedule Detail");
    }

    public void initialization(View view) {
        recyclerView1 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail);
        recyclerView2 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail2);
        recyclerView3 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail3);
        recyclerView4 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail4);
        recyclerView5 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail5);
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoInternetAvailable);
        relativeLayoutNoData1 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoDataAvailable);
        relativeLayoutNoData2 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoDataAvailable2);
        relativeLayoutNoData3 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoDataAvailable3);
        relativeLayoutNoData4 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoDataAvailable4);
        relativeLayoutNoData5 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoDataAvailable5);
        // The progress dialog is created here, so any call to pd.show or pd.dismiss must come
        // after initialization.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        cardView1 = (CardView) view.findViewById(R.id.cvSoilSchduleReportDetail1);
        cardView2 = (CardView) view.findViewById(R.id.cvSoilSchduleReportDetail2);
        cardView3 = (CardView) view.findViewById(R.id.cvSoilSchduleReportDetail3);
        cardView4 = (CardView) view.findViewById(R.id.cvSoilSchduleReportDetail4);
        cardView5 = (CardView) view.findViewById(R.id.cvSoilSchduleReportDetail5);

        this.relativeLayoutReport = (RelativeLayout) view.findViewById(R.id.rlSoilScheduleDetailReport);
        linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager4 = new LinearLayoutManager(getActivity());
        linearLayoutManager5 = new LinearLayoutManager(getActivity());
        // Fixed size tells each RecyclerView that changes to its adapter don't change its own
        // size, so it can skip a full relayout on updates.
        recyclerView1.setHasFixedSize(true);
        recyclerView2.setHasFixedSize(true);
        recyclerView3.setHasFixedSize(true);
        recyclerView4.setHasFixedSize(true);
        recyclerView5.setHasFixedSize(true);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(linearLayoutManager1);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        recyclerView3.setLayoutManager(linearLayoutManager3);
        recyclerView4.setLayoutManager(linearLayoutManager4);
        recyclerView5.setLayoutManager(linearLayoutManager5);
        // With nested scrolling off, each list stops sending nested-scroll events to a scrolling
        // parent.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView3.setNestedScrollingEnabled(false);
        recyclerView4.setNestedScrollingEnabled(false);
        recyclerView5.setNestedScrollingEnabled(false);
    }

    /**
     * Clears the five lists, shows the progress dialog, hides every result view and then either
     * queues the request or shows the no-internet layout; the dialog is dismissed on every path
     * that returns normally.
     */
    private void WebserviceScheduleReport(String stringPlotReportId, String stringUserId, String stringPlotId) {
        // Clearing first means a repeated call rebuilds the lists instead of appending a second
        // copy of the same entries.
        listitems1.clear();
        listitems2.clear();
        listitems3.clear();
        listitems4.clear();
        listitems5.clear();
        pd.show();
        final ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        // Everything starts hidden, so only the branch or callback that runs next decides what
        // becomes visible.
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutReport.setVisibility(View.GONE);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVisibility(View.GONE);
        recyclerView3.setVisibility(View.GONE);
        recyclerView4.setVisibility(View.GONE);
        recyclerView5.setVisibility(View.GONE);
        relativeLayoutNoData1.setVisibility(View.GONE);
        relativeLayoutNoData2.setVisibility(View.GONE);
        relativeLayoutNoData3.setVisibility(View.GONE);
        relativeLayoutNoData4.setVisibility(View.GONE);
        relativeLayoutNoData5.setVisibility(View.GONE);
        if (connectionDetector.isConnectionAvailable()) {
            // The report id is appended unencoded as the SOILRID query value.
            String url = "https://api.example//api/getscheduleinArrayAgSoilreport?" +
                    "SOILRID=" + stringPlotReportId;
            JsonObjectRequest  jsonObjReq = new JsonObjectRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObj) {
                    // The response can arrive after the fragment is detached; returning here
                    // avoids touching views, resources or a null activity.
                    if (getActivity() == null) return;
                    try {
                        stringMsg = jsonObj.getString("ResponseMessage");
                        stringCode = jsonObj.getString("ResponseCode");
                        // A code of "0" is treated as success; any other code only shows the
                        // server message in a long toast.
                        if (stringCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = jsonObj.getJSONArray("Data");
                            // Each Data element appends to the same five lists, so with two
                            // elements whose first group holds 2 and 3 entries, listitems1 ends
                            // with 5 entries shown by the adapter built on the second pass.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // The report layout becomes visible only when Data has at
                                    // least one element; with an empty Data array it stays hidden,
                                    // but the success message is still shown.
                                    relativeLayoutReport.setVisibility(View.VISIBLE);
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // If this key or any later group key is missing, getJSONArray
                                    // throws and the catch below skips the rest of this element,
                                    // while the groups already filled stay shown.
                                    JSONArray jsonArray1 = jsonObject.getJSONArray("Getscheduldataobj1");
                                    for (int i1 = 0; i1 < jsonArray1.length(); i1++) {
                                        listitems1.add(parseObjectSoilScheduleDetail(jsonArray1.getJSONObject(i1)));
                                        pd.dismiss();
                                    }
                                    // A new adapter is built over the whole accumulated list on
                                    // every pass instead of updating the previous one.
                                    myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems1, getActivity());
                                    recyclerView1.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    recyclerView1.setVisibility(View.VISIBLE);
                                    // When a group has no entries after this pass, its card and
                                    // list are hidden and its no-data layout is shown in their
                                    // place.
                                    if (listitems1.size() == 0) {
                                        cardView1.setVisibility(View.GONE);
                                        myAdapter.notifyDataSetChanged();
                                        recyclerView1.setVisibility(View.GONE);
                                        relativeLayoutNoData1.setVisibility(View.VISIBLE);
                                    }
                                    JSONArray jsonArray2 = jsonObject.getJSONArray("Getscheduldataobj2");
                                    for (int i1 = 0; i1 < jsonArray2.length(); i1++) {
                                        listitems2.add(parseObjectSoilScheduleDetail(jsonArray2.getJSONObject(i1)));
                                        pd.dismiss();
                                    }
                                    myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems2, getActivity());
                                    recyclerView2.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    recyclerView2.setVisibility(View.VISIBLE);
                                    if (listitems2.size() == 0) {
                                        cardView2.setVisibility(View.GONE);
                                        myAdapter.notifyDataSetChanged();
                                        recyclerView2.setVisibility(View.GONE);
                                        relativeLayoutNoData2.setVisibility(View.VISIBLE);
                                    }
                                    JSONArray jsonArray3 = jsonObject.getJSONArray("Getscheduldataobj3");
                                    for (int i1 = 0; i1 < jsonArray3.length(); i1++) {
                                        listitems3.add(parseObjectSoilScheduleDetail(jsonArray3.getJSONObject(i1)));
                                        pd.dismiss();
                                    }
                                    myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems3, getActivity());
                                    recyclerView3.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    recyclerView3.setVisibility(View.VISIBLE);
                                    if (listitems3.size() == 0) {
                                        cardView3.setVisibility(View.GONE);
                                        myAdapter.notifyDataSetChanged();
                                        recyclerView3.setVisibility(View.GONE);
                                        relativeLayoutNoData3.setVisibility(View.VISIBLE);
                                    }
                                    JSONArray jsonArray4 = jsonObject.getJSONArray("Getscheduldataobj4");
                                    for (int i1 = 0; i1 < jsonArray4.length(); i1++) {
                                        listitems4.add(parseObjectSoilScheduleDetail(jsonArray4.getJSONObject(i1)));
                                        pd.dismiss();
                                    }
                                    myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems4, getActivity());
                                    recyclerView4.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    recyclerView4.setVisibility(View.VISIBLE);
                                    if (listitems4.size() == 0) {
                                        cardView4.setVisibility(View.GONE);
                                        myAdapter.notifyDataSetChanged();
                                        recyclerView4.setVisibility(View.GONE);
                                        relativeLayoutNoData4.setVisibility(View.VISIBLE);
                                    }
                                    JSONArray jsonArray5 = jsonObject.getJSONArray("Getscheduldataobj5");
                                    for (int i1 = 0; i1 < jsonArray5.length(); i1++) {
                                        listitems5.add(parseObjectSoilScheduleDetail(jsonArray5.getJSONObject(i1)));
                                        pd.dismiss();
                                    }
                                    myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems5, getActivity());
                                    recyclerView5.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    recyclerView5.setVisibility(View.VISIBLE);
                                    if (listitems5.size() == 0) {
                                        cardView5.setVisibility(View.GONE);
                                        myAdapter.notifyDataSetChanged();
                                        recyclerView5.setVisibility(View.GONE);
                                        relativeLayoutNoData5.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            pd.dismiss();
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                    // Runs after every branch above, so the dialog is closed even if an earlier
                    // dismiss was skipped.
                    pd.dismiss();
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Same detached-fragment guard as in the success listener, since getResources
                    // needs an attached fragment.
                    if (getActivity() == null) return;
                    // Any Volley failure, such as a timeout or an HTTP error status, gets the same
                    // generic message, and the views stay hidden.
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Without a connection no request is queued, and only the no-internet layout is shown.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutReport.setVisibility(View.GONE);
            relativeLayoutNoData1.setVisibility(View.GONE);
            relativeLayoutNoData2.setVisibility(View.GONE);
            relativeLayoutNoData3.setVisibility(View.GONE);
            relativeLayoutNoData4.setVisibility(View.GONE);
            relativeLayoutNoData5.setVisibility(View.GONE);
        }
    }

    /**
     * Copies four string fields of one schedule entry into a new SoilScheduleDetail; it always
     * returns an object, never null.
     */
    public SoilScheduleDetail parseObjectSoilScheduleDetail(JSONObject jsonObject) {
        SoilScheduleDetail soilSchedule = new SoilScheduleDetail();
        try {
            soilSchedule.parameter = jsonObject.getString("PARAMETER");
            soilSchedule.quantity = jsonObject.getString("QUANTITY");
            soilSchedule.unit = jsonObject.getString("UNIT");
            soilSchedule.method = jsonObject.getString("METHOD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return soilSchedule;
    }
}
