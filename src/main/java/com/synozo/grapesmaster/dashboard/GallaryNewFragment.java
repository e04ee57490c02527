/*
 * Shows the images of one gallery category in a two-column grid and opens a slideshow dialog when
 * an image is tapped. onCreateView builds the views through initialization, reads the category id
 * from SharedPreferenceManager, and calls webserviceImage, which sends a Volley GET and turns each
 * element of the reply's Data array into an Image via parseObjectImage. The response and error
 * callbacks switch between the grid, a no-data panel and a no-internet panel, and they dismiss the
 * progress dialog pd that webserviceImage showed. arrayListImage is the state shared by the
 * loaders, the adapter and the tap handler. fetchImages fills the same list from a bare JSON array
 * reply and refreshes the existing mAdapter instead of building a new one.
 */
package com.synozo.grapesmaster.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.GalleryNewAdpter;
import com.synozo.grapesmaster.beans.Image;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This page shows all the contents of a particular gallery category.
 */
public class GallaryNewFragment extends Fragment {

    /**
     * Status panels shown in place of the grid: the no-data panel after an empty, rejected or
     * failed load, and the no-internet panel when no connection is detected.
     */
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet;
    RecyclerView MyRecyclerView;
    /**
     * Shown when a load starts and dismissed in each response, error and no-connection branch that
     * runs while the fragment is attached.
     */
    TransparentProgressDialog pd;

    /**
     * Starts as null, so initialization attaches no adapter and the grid stays empty until
     * webserviceImage builds a new adapter on a successful reply.
     */
    private GalleryNewAdpter mAdapter;

    String stringCategoryName = "";
    /**
     * Read from the preference key GALLERY_CAT_ID and sent as the CATEGORY_ID query parameter.
     */
    String stringCategoryId = "";
    String stringUserId = "";
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * The same list object is handed to the adapter and to the slideshow, so both see whatever has
     * been added to it. webserviceImage and fetchImages clear it before filling it.
     */
    ArrayList<Image> arrayListImage = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gallary_new, container, false);

        // Must run first, because it creates sharedPreferenceManager and pd, which the lines below
        // use.
        initialization(view);

        // The three reads sit between connectDB and closeDB on the same manager instance.
        sharedPreferenceManager.connectDB();
        stringCategoryName = sharedPreferenceManager
                .getString("GALL_CAT_NAME");
        stringCategoryId = sharedPreferenceManager
                .getString("GALLERY_CAT_ID");
        stringUserId = sharedPreferenceManager
                .getString("USER_ID");
        sharedPreferenceManager.closeDB();

        // Runs each time the view is created, so a return from the back stack loads the category
        // again.
        webserviceImage(stringCategoryId);

        // Taps reach onClick with the tapped position, which indexes arrayListImage because the
        // adapter is built on that list.
        MyRecyclerView.addOnItemTouchListener(new GalleryNewAdpter.RecyclerTouchListener(getActivity(), MyRecyclerView, new GalleryNewAdpter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The slideshow gets the whole list under the key images and the tapped index
                // under the key position, and must read them back with those keys.
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", arrayListImage);
                bundle.putInt("position", position);

                FragmentTransaction fm = getFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(fm, "slideshow");
            }

            // Long presses are ignored.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return view;
    }

    /**
     * Resets the view to show the grid with both panels hidden, so a panel from an earlier load
     * does not linger, then loads only if a connection is detected.
     */
    private void webserviceImage(String categoryId) {
        pd.show();
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        MyRecyclerView.setVisibility(View.VISIBLE);
        // Load the images only when a network connection is available.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://grapes-api.example//api/GetGallery?CATEGORY_ID=" + categoryId;
            System.out.println("Image Url:"+ url);

            JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
                    url, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response1) {
                    // A reply can arrive after the fragment is detached; returning early avoids
                    // calling Toast or getResources with no context.
                    if (getActivity() == null) return;
                    try {
                        // This is read before the code check, so a reply without ResponseMessage
                        // falls into the catch block and shows the no-data panel even when
                        // ResponseCode is 0.
                        String responseMessage = response1.getString("ResponseMessage");

                        // Only the string "0" counts as success. For example, ResponseCode "1"
                        // shows ResponseMessage as a toast and then the no-data panel.
                        if (response1.getString("ResponseCode").equalsIgnoreCase(
                                "0")) {
                            JSONArray jsonArrayData = response1
                                    .getJSONArray("Data");
                            // The fragment keeps the list when it comes back from the back stack,
                            // so the images of the earlier load are dropped first.
                            arrayListImage.clear();

                            // If an element of Data is not an object, getJSONObject throws and the
                            // outer catch shows the no-data panel. If an element lacks a key,
                            // parseObjectImage still returns a partly filled Image.
                            for (int i = 0; i < jsonArrayData
                                    .length(); i++) {
                                arrayListImage.add(parseObjectImage(jsonArrayData
                                        .getJSONObject(i)));
                                pd.dismiss();
                            }

                            // A new adapter is built on each successful reply, bound to the same
                            // list.
                            mAdapter = new GalleryNewAdpter(getActivity(), arrayListImage);
                            MyRecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            MyRecyclerView.setVisibility(View.VISIBLE);
                            // Handles an empty Data array: with Data equal to [], the size is 0,
                            // so the grid is hidden and the no-data panel is shown.
                            if(arrayListImage.size()==0) {
                                mAdapter = new GalleryNewAdpter(getActivity(), arrayListImage);
                                MyRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                                pd.dismiss();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                MyRecyclerView.setVisibility(View.GONE);
                            }
                            pd.dismiss();
                        } else {
                            Toast.makeText(getActivity(), responseMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            MyRecyclerView.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        // Handles any failure while parsing the envelope, such as a missing
                        // ResponseCode or Data key, by showing the no-data panel.
                        e.printStackTrace();
                        pd.dismiss();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        MyRecyclerView.setVisibility(View.GONE);
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Handles network and HTTP errors from Volley, which also lead to the generic
                    // toast and the no-data panel.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.txt_something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    MyRecyclerView.setVisibility(View.GONE);
                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMin(jsonRequest);

        } else {
            // With no connection, both the grid and the no-data panel are hidden, so only the
            // no-internet panel remains.
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.txt_error_check_internet),
                    Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoData.setVisibility(View.GONE);
            MyRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Copies four string fields in order. At the first missing key, the JSONException is caught
     * and the remaining fields keep the Image defaults, so the method never returns null.
     */
    public Image parseObjectImage(JSONObject object) {

        Image imagees = new Image();

        try {
            imagees.sliderId = object.getString("SLIDER_ID");
            imagees.sliderName = object.getString("SLIDER_TITLE");
            imagees.sliderDescription = object.getString("SLIDER_DESCRIPTION");
            imagees.sliderImage = object.getString("IMAGE_URL");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imagees;
    }

    /**
     * This function get the contents of gallery category to display
     *
     * @param category category id of gallery category
     */
    private void fetchImages(String category) {
        // This is the place where we will make a JsonArrayRequest call
        pd.show();
        // Unlike webserviceImage, this expects the top-level reply to be a JSON array with no
        // ResponseCode or Data envelope.
        JsonArrayRequest arrayRequest = new JsonArrayRequest("https://grapes-api.example//api/GetGallery?CATEGORY_ID=" + category,

                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        pd.dismiss();
                        // The list is cleared before refilling. An element that fails to parse is
                        // skipped, unlike in webserviceImage, where a partly filled Image is kept.
                        arrayListImage.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // Create a JSON object.
                                JSONObject object = response.getJSONObject(i);
                                // Create a new image object.
                                Image image = new Image();
                                image.setSliderId(object
                                        .getString("SLIDER_ID"));
                                image.setSliderName(object
                                        .getString("SLIDER_TITLE"));
                                image.setSliderDescription(object
                                        .getString("SLIDER_DESCRIPTION"));
                                image.setSliderImage(object
                                        .getString("IMAGE_URL"));

                                // Appends to the list the adapter already holds, so
                                // notifyDataSetChanged below shows the new items without building
                                // a new adapter.
                                arrayListImage.add(image);
                            } catch (JSONException e) {
                                // Exception occurred during JSON data parsing.
                            }
                        }

                        // Trigger the Notification to update the Grid View.
                        mAdapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    // On error, only pd is dismissed; the grid and panels stay as they were.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley SDK error occurred or parsing error occurred

                        pd.dismiss();

                    }
                });

        // Add the JsonArrayRequest to the RequestQueue.
        AppController.getInstance().addToRequestQueue(arrayRequest);
    }

    /**
     * Initialize UI
     *
     * @param viewToInitialize Layout of this fragment
     */
    private void initialization(View viewToInitialize) {
        // Create the items Grid View.
        relativeLayoutNoData = (RelativeLayout) viewToInitialize
                .findViewById(R.id.rlContentGalleryNoDataFound);
        relativeLayoutNoInternet = (RelativeLayout) viewToInitialize
                .findViewById(R.id.rlContentGalleryNoInternet);
        MyRecyclerView = (RecyclerView) viewToInitialize.findViewById(R.id.rvContentGallery);
        // The progress dialog uses the leaves drawable.
        pd = new TransparentProgressDialog(getActivity(),
                R.drawable.leaves);
        sharedPreferenceManager=new SharedPreferenceManager(getActivity());


        // Sets a grid with two columns.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        MyRecyclerView.setLayoutManager(mLayoutManager);
        MyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        MyRecyclerView.setAdapter(mAdapter);
    }
}
