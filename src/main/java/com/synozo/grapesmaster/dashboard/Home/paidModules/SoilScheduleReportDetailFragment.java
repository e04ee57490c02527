/*
 * Shows a soil schedule report as five vertical lists, each filled from a fixed index range of one
 * server response. onCreateView inflates the layout and calls initialization, which binds the five
 * RecyclerViews and their no-connection panels and gives each list its own LinearLayoutManager. It
 * then reads the plot report id from shared preferences and passes it to WebserviceScheduleReport.
 * That method hides everything, shows the progress dialog, and either queues a Volley GET or, when
 * offline, shows the five no-connection panels. On success, parseObjectSoilScheduleDetail turns
 * each JSON row into a SoilScheduleDetail, rows are routed into listitems1 to listitems5 by
 * position, and each list gets a fresh adapter before all five lists are made visible.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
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

/**
 * Holds five parallel sets of list view, no-connection panel, layout manager and backing list; the
 * number suffix ties each set to one section of the report.
 */
public class SoilScheduleReportDetailFragment extends Fragment {

    RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5;
    RelativeLayout relativeLayoutNoInternet1, relativeLayoutNoInternet2, relativeLayoutNoInternet3, relativeLayoutNoInternet4, relativeLayoutNoInternet5;
    LinearLayoutManager linearLayoutManager1, linearLayoutManager2, linearLayoutManager3, linearLayoutManager4, linearLayoutManager5;
    SoilScheduleReportDetailRecyclerAdapter myAdapter;
    /**
     * The backing lists are created once per fragment instance and cleared at the start of each
     * request, so a reload replaces rows instead of appending to them.
     */
    ArrayList<SoilScheduleDetail> listitems1 = new ArrayList<>();
    ArrayList<SoilScheduleDetail> listitems2 = new ArrayList<>();
    ArrayList<SoilScheduleDetail> listitems3 = new ArrayList<>();
    ArrayList<SoilScheduleDetail> listitems4 = new ArrayList<>();
    ArrayList<SoilScheduleDetail> listitems5 = new ArrayList<>();

    /**
     * These keep the message and code of the last response; the message is shown as a toast on
     * both success and server-reported failure.
     */
    private String stringMsg, stringCode;
    private TransparentProgressDialog pd;
    /**
     * Starts empty and is overwritten in onCreateView with the stored report id before any request
     * is made.
     */
    String stringPlotReportId = "";
    SharedPreferenceManager sharedPreferenceManager;

    public SoilScheduleReportDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_soil_schedule_report_detail, container, false);

        // Must run before WebserviceScheduleReport, which uses the progress dialog, panels and
        // lists bound here.
        initialization(view);

        // The preference store is opened with connectDB before reading and closed right after; the
        // id read here becomes the SOILRID query value.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringPlotReportId = sharedPreferenceManager.getString("PLOT_REPORT_ID");
        sharedPreferenceManager.closeDB();

        // The request starts from onCreateView, so it runs again whenever the view is recreated,
        // for example when returning to this fragment from the back stack.
        WebserviceScheduleReport(stringPlotReportId);
        return view;
    }

    public void initialization(View view) {

        recyclerView1 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail);
        recyclerView2 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail2);
        recyclerView3 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail3);
        recyclerView4 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail4);
        recyclerView5 = (RecyclerView) view.findViewById(R.id.rvSoilSchduleReportDetail5);
        relativeLayoutNoInternet1 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoInternetAvailable);
        relativeLayoutNoInternet2 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoInternetAvailable2);
        relativeLayoutNoInternet3 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoInternetAvailable3);
        relativeLayoutNoInternet4 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoInternetAvailable4);
        relativeLayoutNoInternet5 = (RelativeLayout) view.findViewById(R.id.rlSoilSchduleReportDetailNoInternetAvailable5);

        // The progress dialog is shown when a request starts and dismissed on each exit path of
        // the request handling.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);

        linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager3 = new LinearLayoutManager(getActivity());
        linearLayoutManager4 = new LinearLayoutManager(getActivity());
        linearLayoutManager5 = new LinearLayoutManager(getActivity());

        // Tells each RecyclerView that its own size does not change with adapter content, so data
        // updates need no re-layout of the list's bounds.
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
    }

    private void WebserviceScheduleReport(String StringSoilReportId) {
        // Clearing first keeps rows from an earlier load out of this one.
        listitems1.clear();
        listitems2.clear();
        listitems3.clear();
        listitems4.clear();
        listitems5.clear();
        pd.show();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        // Every panel and list is hidden up front, so only the outcome of this request decides
        // what becomes visible.
        relativeLayoutNoInternet1.setVisibility(View.GONE);
        relativeLayoutNoInternet2.setVisibility(View.GONE);
        relativeLayoutNoInternet3.setVisibility(View.GONE);
        relativeLayoutNoInternet4.setVisibility(View.GONE);
        relativeLayoutNoInternet5.setVisibility(View.GONE);
        recyclerView1.setVisibility(View.GONE);
        recyclerView2.setVisibility(View.GONE);
        recyclerView3.setVisibility(View.GONE);
        recyclerView4.setVisibility(View.GONE);
        recyclerView5.setVisibility(View.GONE);
        // The connection check happens before building the request; when it fails, no request is
        // queued at all.
        if (connectionDetector.isConnectionAvailable()) {
            // The report id is appended as given, so an empty stored id still sends the request
            // with an empty SOILRID value.
            String url = "https://api.example//api/GetScheduleAccordingAgReport?SOILRID=" + StringSoilReportId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Volley delivers this callback after the network round trip; if the fragment
                    // is no longer attached, getActivity is null and the toasts and adapters below
                    // could not be created, so all UI work is skipped.
                    if (getActivity() == null) return;
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // A ResponseCode of "0", compared ignoring case, is success; any other
                        // code shows the server message as a long toast and fills no list.
                        if (stringCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            // getJSONArray throws JSONException when "Data" is missing or not an
                            // array, which lands in the catch block with every list still hidden.
                            JSONArray array = response.getJSONArray("Data");
                            // The response rows are split into five fixed sections, one per list
                            for (int i = 0; i <= 6 && i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                // Each row becomes one SoilScheduleDetail; a row missing a key
                                // still yields a partly filled bean rather than an exception here.
                                SoilScheduleDetail bean1 = parseObjectSoilScheduleDetail(jsonObject);
                                listitems1.add(bean1);
                                pd.dismiss();
                            }
                            // A new adapter is built over the section's list each time; the shared
                            // myAdapter field ends up pointing at the last section's adapter.
                            myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems1, getActivity());
                            recyclerView1.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();

                            // Section two takes indexes 7 to 19, thirteen rows; the length guard
                            // stops early on short arrays, so a 10-row response fills section one
                            // with indexes 0 to 6 and section two with 7 to 9, leaving sections
                            // three to five empty.
                            for (int i = 7; i <= 19 && i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                SoilScheduleDetail bean1 = parseObjectSoilScheduleDetail(jsonObject);
                                listitems2.add(bean1);
                                pd.dismiss();
                            }
                            myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems2, getActivity());
                            recyclerView2.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();

                            // Section three takes indexes 20 to 33, fourteen rows.
                            for (int i = 20; i <= 33 && i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                SoilScheduleDetail bean1 = parseObjectSoilScheduleDetail(jsonObject);
                                listitems3.add(bean1);
                                pd.dismiss();
                            }
                            myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems3, getActivity());
                            recyclerView3.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();

                            // Section four takes indexes 34 to 48, fifteen rows.
                            for (int i = 34; i <= 48 && i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                SoilScheduleDetail bean1 = parseObjectSoilScheduleDetail(jsonObject);
                                listitems4.add(bean1);
                                pd.dismiss();
                            }
                            myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems4, getActivity());
                            recyclerView4.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();

                            // Section five takes only indexes 49 and 50; rows from index 51 onward
                            // appear in no list.
                            for (int i = 49; i <= 50 && i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                SoilScheduleDetail bean1 = parseObjectSoilScheduleDetail(jsonObject);
                                listitems5.add(bean1);
                                pd.dismiss();
                            }
                            myAdapter = new SoilScheduleReportDetailRecyclerAdapter(listitems5, getActivity());
                            recyclerView5.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            // Lists become visible only after all five adapters are set; an empty
                            // section shows as an empty list, not as a no-data panel.
                            recyclerView1.setVisibility(View.VISIBLE);
                            recyclerView2.setVisibility(View.VISIBLE);
                            recyclerView3.setVisibility(View.VISIBLE);
                            recyclerView4.setVisibility(View.VISIBLE);
                            recyclerView5.setVisibility(View.VISIBLE);

                            pd.dismiss();
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        // If parsing fails part way, rows already added stay in their lists, but
                        // the lists remain hidden because visibility is only set at the end of the
                        // success path.
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both the try and the catch, so the dialog is also closed when the
                    // response could not be parsed.
                    pd.dismiss();
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The same attachment check as the success path, since the toast and
                            // getResources need the activity.
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    });
            // Queued on the app-wide request queue; the method returns at once with the dialog
            // still showing until a listener dismisses it.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_LONG).show();
            pd.dismiss();
            // When offline, each section shows its no-connection panel in place of its list.
            relativeLayoutNoInternet1.setVisibility(View.VISIBLE);
            relativeLayoutNoInternet2.setVisibility(View.VISIBLE);
            relativeLayoutNoInternet3.setVisibility(View.VISIBLE);
            relativeLayoutNoInternet4.setVisibility(View.VISIBLE);
            relativeLayoutNoInternet5.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.GONE);
            recyclerView4.setVisibility(View.GONE);
            recyclerView5.setVisibility(View.GONE);
        }

    }

    /**
     * Reads four string fields in order; if a key is missing, getString throws, the exception is
     * caught and the bean is returned with only the earlier fields set, e.g. a missing UNIT leaves
     * unit and method unset but keeps parameter and quantity.
     */
    public SoilScheduleDetail parseObjectSoilScheduleDetail(JSONObject jsonObject) {
        SoilScheduleDetail bean = new SoilScheduleDetail();
        try {
            bean.parameter = jsonObject.getString("PARAMETER");
            bean.quantity = jsonObject.getString("QUANTITY");
            bean.unit = jsonObject.getString("UNIT");
            bean.method = jsonObject.getString("METHOD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

}
