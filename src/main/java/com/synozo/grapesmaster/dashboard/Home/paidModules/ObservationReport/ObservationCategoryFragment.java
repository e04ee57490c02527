/*
 * Shows the user's saved observation reports for the current plot as a vertical list. onCreateView
 * wires the views through initialization, reads the user and plot ids from
 * SharedPreferenceManager, then starts one GET request through the shared Volley queue. The
 * response handlers fill listitems, attach a new ObserCatagoryRecyclerAdapter, switch the no-data
 * and no-internet overlays on, and dismiss the progress dialog on every outcome. A successful but
 * empty result replaces this fragment with InsertObservationFragment.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.ObservationReport;

import android.net.Uri;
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
import com.synozo.grapesmaster.adapter.ObserCatagoryRecyclerAdapter;
import com.synozo.grapesmaster.beans.ObserCategory;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObservationCategoryFragment extends Fragment {

    /**
     * Backing list handed to the adapter; it is cleared at the start of each webserviceCall so
     * repeated calls do not append duplicate rows.
     */
    ArrayList<ObserCategory> listitems = new ArrayList<>();
    RecyclerView myRecyclerView;
    ObserCatagoryRecyclerAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    RelativeLayout relativeLayoutObserCat, relativeLayoutNoInternet, relativeLayoutNoData;
    String stringUserId = "", stringPlotId = "";
    private String stringMsg, stringCode;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_observation_category, container, false);
        initialization(view);
        // Both ids are read between connectDB and closeDB, and before webserviceCall, which needs
        // them to build the query.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        webserviceCall(stringUserId, stringPlotId);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView("Observation Report List");
    }

    /**
     * Must run before anything touches the views or sharedPreferenceManager, because this is where
     * they are assigned.
     */
    public void initialization(View view) {
        myRecyclerView = (RecyclerView) view.findViewById(R.id.rvObservationCategory);
        relativeLayoutObserCat = (RelativeLayout) view.findViewById(R.id.rlObservationCategory);
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.rlObservationCategoryNoInternetAvailable);
        relativeLayoutNoData = (RelativeLayout) view.findViewById(R.id.rlObservationCategoryNoDataAvailable);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        linearLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Hides both overlays and empties the list first so a retry starts from a blank screen. Every
     * branch below (success, server error code, parse error, network error, no connection) ends
     * with pd.dismiss, so the dialog shown here is always closed.
     */
    private void webserviceCall(String userId, String plotId) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        listitems.clear();
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // Uri.encode escapes each id, so characters such as & or spaces cannot break the query
            // string.
            String url = "https://grapesapi.example//api/ObservationReport?USER_ID=" + Uri.encode(userId)
                    + "&PLOT_ID=" + Uri.encode(plotId);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.GET, url, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Volley still delivers the response after the user has left this
                            // screen; returning early avoids touching the views or resources of a
                            // detached fragment.
                            if (getActivity() == null) return;
                            try {

                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");

                                // A ResponseCode of "0" marks success; any other code shows the
                                // no-data overlay without reading Data.
                                if (stringCode.equalsIgnoreCase("0")) {

                                    // Throws if Data is missing or not an array, which lands in
                                    // the catch below and shows the no-data overlay.
                                    JSONArray jsonArray = response.getJSONArray("Data");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        listitems.add(parseObjectObserCategory(jsonArray.getJSONObject(i)));
                                        pd.dismiss();
                                    }

                                    myAdapter = new ObserCatagoryRecyclerAdapter(listitems, getActivity());
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    pd.dismiss();

                                    // Reached when Data is an empty array: the empty list is still
                                    // bound, the overlay and a toast are shown, and then the new
                                    // report form takes this fragment's place.
                                    if (listitems.size() == 0) {
                                        myAdapter = new ObserCatagoryRecyclerAdapter(listitems, getActivity());
                                        myRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        pd.dismiss();
                                        Toast.makeText(getActivity(), getString(R.string.txt_no_data_available), Toast.LENGTH_SHORT).show();

                                        // No reports yet: open the new report form instead
                                        getFragmentManager().beginTransaction()
                                                .replace(R.id.rlDashboardContainer, new InsertObservationFragment())
                                                .commit();
                                    }

                                } else {
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    pd.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                pd.dismiss();

                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (getActivity() == null) return;
                            // Any Volley failure, such as a timeout, an HTTP error status or an
                            // unreachable host, ends here with the same message.
                            Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            pd.dismiss();
                        }
                    });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Connectivity is checked before queuing, so no request is sent while offline and the
            // no-internet overlay appears instead of the no-data one.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            pd.dismiss();
        }

    }

    /**
     * Maps one element of Data to an ObserCategory using the OR_ID, OR_DATE and REG_DATE keys. If
     * a key is missing, the exception is logged, fields set before it keep their values and later
     * ones stay unset. The object is still returned, so the caller adds a partly filled row rather
     * than skipping it.
     */
    public ObserCategory parseObjectObserCategory(JSONObject objObserCategory) {

        ObserCategory objectObserCategoty = new ObserCategory();

        try {

            objectObserCategoty.orId = objObserCategory.getString("OR_ID");
            objectObserCategoty.orDate = objObserCategory.getString("OR_DATE");
            objectObserCategoty.regDate = objObserCategory.getString("REG_DATE");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return objectObserCategoty;
    }

}
