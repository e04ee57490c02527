/*
 * Fetches the gallery categories once, when the view is created, and shows them in a vertical
 * RecyclerView. webserviceCategory checks connectivity, shows the progress dialog and queues a
 * Volley GET. The success listener fills arrayListCategory and attaches a fresh adapter, while the
 * error listener only shows the no-data text. Both listeners return early when the fragment has no
 * activity, so a reply that arrives after detach touches no views.
 */
package com.synozo.grapesmaster.dashboard.Home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.GaleryCatagoryRecyclerAdapter;
import com.synozo.grapesmaster.beans.GaleryCategory;
import com.synozo.grapesmaster.constants.IUrls;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the photo gallery's categories (GetGalleryCat). Tapping one opens its photos in
 * GallaryNewFragment through GaleryCatagoryRecyclerAdapter.
 */
public class GaleryCategoryFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView textViewNoData, textViewNoInternet;
    private TransparentProgressDialog pd;
    /**
     * Cleared at the start of each load and refilled by the response, then handed to the new
     * adapter.
     */
    private final ArrayList<GaleryCategory> arrayListCategory = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_galery_category, container, false);
        recyclerView = view.findViewById(R.id.rvGaleryCategory);
        textViewNoData = view.findViewById(R.id.tvGaleryCategoryNoData);
        textViewNoInternet = view.findViewById(R.id.tvGaleryCategoryNoInternet);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before the request is sent, so pd.show and both listeners' dismiss always find a
        // dialog.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        webserviceCategory();
        return view;
    }

    private void webserviceCategory() {
        // Clearing first keeps a repeated load from appending the same categories twice.
        arrayListCategory.clear();
        textViewNoData.setVisibility(View.GONE);
        textViewNoInternet.setVisibility(View.GONE);
        // When offline, only the no-internet text is shown; no request is sent and the dialog is
        // never opened, so nothing needs dismissing.
        if (!ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            textViewNoInternet.setVisibility(View.VISIBLE);
            return;
        }
        pd.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, IUrls.GET_GALERY_CATEGORY,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the fragment is detached, when getActivity()
                        // is null and getResources() would throw.
                        if (getActivity() == null) return;
                        pd.dismiss();
                        try {
                            // ResponseCode "0" means success; any other code shows the server's
                            // ResponseMessage and leaves the list empty.
                            if (response.getString("ResponseCode").equals("0")) {
                                JSONArray data = response.getJSONArray("Data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);
                                    GaleryCategory category = new GaleryCategory();
                                    // A missing GALLERY_CAT_ID or GALL_CAT_NAME throws
                                    // JSONException and ends the loop, but categories parsed
                                    // before it stay in the list.
                                    category.gaeryCategoryId = object.getString("GALLERY_CAT_ID");
                                    category.galeryCategoryName = object.getString("GALL_CAT_NAME");
                                    arrayListCategory.add(category);
                                }
                            } else {
                                Toast.makeText(getActivity(), response.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after success, an error code or a parse failure alike, so the list
                        // always shows whatever was parsed and the no-data text appears when that
                        // is nothing.
                        recyclerView.setAdapter(new GaleryCatagoryRecyclerAdapter(arrayListCategory, getActivity()));
                        textViewNoData.setVisibility(arrayListCategory.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                // A network or HTTP failure attaches no adapter and shows the no-data text rather
                // than the no-internet one.
                textViewNoData.setVisibility(View.VISIBLE);
            }
        });
        // Sent through the app-wide Volley queue, which delivers both listeners on the main
        // thread.
        AppController.getInstance().addToRequestQueue(request);
    }
}
