/*
 * Shows one list of soil schedule rows for the current user and plot report, plus a button that
 * opens NewSoilScheduleReportDetailFragment. onCreateView reads the user id, plot report id and
 * plot id from shared preferences and passes them to webserviceCall. webserviceCall shows a
 * progress dialog and either queues a Volley GET or, when offline, shows the no-connection panel.
 * Successful responses are parsed row by row by parseObjectSoilScheduleNew into
 * arrayListSoilSchedule and bound through a new adapter. An empty result hides the report section
 * and the button and shows the no-data panel.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.SoilScheduleReportRecyclerAdapter;
import com.synozo.grapesmaster.beans.SoilScheduleNew;
import com.synozo.grapesmaster.dashboard.Home.paidModules.report.NewSoilScheduleReportDetailFragment;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoilScheduleReportFragment extends Fragment {

    RecyclerView myRecyclerView;
    RelativeLayout relativeLayoutNoInternet, relativeLayoutNoData, relativelayoutSoilScheduleReport;
    AppCompatButton buttonSchedule;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created in initialization and cleared at each request, so every load starts from an empty
     * list.
     */
    ArrayList<SoilScheduleNew> arrayListSoilSchedule;
    SoilScheduleReportRecyclerAdapter myAdapter;
    String stringPlotReportId;
    SharedPreferenceManager sharedPreferenceManager;
    private TransparentProgressDialog pd;
    /**
     * The message starts as an empty string and is replaced by the server's ResponseMessage, which
     * is shown as a toast.
     */
    private String stringMsg = "", stringCode;
    CardView cardView1;
    String stringUserId = "", stringDeleteCount = "";
    boolean b1 = false;
    String stringPlotId = "";


    public SoilScheduleReportFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_soil_schedule_report, container, false);
        initialization(view);
        // The store is opened before the three reads and closed after them; all three values are
        // read before the request starts.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotReportId = sharedPreferenceManager.getString("PLOT_REPORT_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();
        // Only the user id and report id reach the request URL; the request runs each time the
        // view is created.
        webserviceCall(stringUserId,stringPlotReportId,stringPlotId);

        buttonSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Replaces the dashboard container's content and adds the change to the back
                // stack, so Back returns here and recreates this view, which runs the request
                // again.
                getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new NewSoilScheduleReportDetailFragment()).addToBackStack(null).commit();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returning from the schedule detail screen, so each
        // return is reported as a screen view.
        AppController.getInstance().trackScreenView("Soil Schedule");
    }

    public void initialization(View view) {

        myRecyclerView = (RecyclerView) view.findViewById(R.id.rvSoilScheduleReport);
        relativelayoutSoilScheduleReport = (RelativeLayout) view.findViewById(R.id.rlSoilScheduleReport);
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.RLSoilScheduleReportNoInternetAvailable);
        relativeLayoutNoData = (RelativeLayout) view.findViewById(R.id.RLSoilScheduleReportNoDataAvailable);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        arrayListSoilSchedule = new ArrayList<>();
        buttonSchedule = (AppCompatButton) view.findViewById(R.id.btSoilScheduleReportViewSchedule);
        cardView1 = (CardView) view.findViewById(R.id.cvSoilScheduleReport);
        // The list scrolls vertically through this layout manager.
        linearLayoutManager = new LinearLayoutManager(getActivity());

        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void webserviceCall(String stringUserId, String stringSoilReportId, String stringPlotId) {
        // Clearing before the request keeps rows from an earlier load out of this one.
        arrayListSoilSchedule.clear();
        pd.show();
        // Both panels start hidden, so only this request's outcome decides which one shows.
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            // The user id and report id are appended as given, so empty stored values still send
            // the request with empty parameters.
            String url = "https://api.example//api/GetScheduleAccordingAgReport?USER_ID=" + stringUserId + "&SOILRID=" + stringSoilReportId;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Skips all UI work when the fragment is no longer attached, since the toast
                    // and adapter need the activity.
                    if (getActivity() == null) return;
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // A ResponseCode of "0", compared ignoring case, is success; any other
                        // code shows the server message and the no-data panel.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray array = response.getJSONArray("Data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                // Each row becomes one SoilScheduleNew; a row missing a key still
                                // yields a partly filled bean rather than an exception here.
                                SoilScheduleNew bean1 = parseObjectSoilScheduleNew(jsonObject);
                                arrayListSoilSchedule.add(bean1);
                                pd.dismiss();
                            }
                            // A new adapter is built over the filled list and attached, replacing
                            // any adapter from an earlier load.
                            myAdapter = new SoilScheduleReportRecyclerAdapter(arrayListSoilSchedule, getActivity());
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            // An empty "Data" array rebinds an adapter over the empty list, shows
                            // the no-data panel and hides both the report section and the schedule
                            // button.
                            if (arrayListSoilSchedule.size() == 0) {
                                myAdapter = new SoilScheduleReportRecyclerAdapter(arrayListSoilSchedule, getActivity());
                                myRecyclerView.setAdapter(myAdapter);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                relativelayoutSoilScheduleReport.setVisibility(View.GONE);
                                buttonSchedule.setVisibility(View.GONE);
                                pd.dismiss();
                            }
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();
                        } else {
                            // For a non-zero code only the no-data panel is shown; the report
                            // section and button keep whatever visibility they had.
                            Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        // A malformed response is shown the same way as an empty result: dialog
                        // closed and no-data panel shown.
                        e.printStackTrace();
                        pd.dismiss();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                    }
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (getActivity() == null) return;
                            // Network or server errors close the dialog, show the no-data panel
                            // and a generic error toast.
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            // When offline, only the no-connection panel remains visible; the report section and
            // the button are hidden.
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            relativelayoutSoilScheduleReport.setVisibility(View.GONE);
            buttonSchedule.setVisibility(View.GONE);
        }

    }

    /**
     * Reads four string fields in order; a missing key throws, is caught, and the bean is returned
     * with only the fields read before it set.
     */
    public SoilScheduleNew parseObjectSoilScheduleNew(JSONObject jsonObject) {
        SoilScheduleNew bean = new SoilScheduleNew();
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
