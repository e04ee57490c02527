/*
 * Shows a paged list of spray schedule entries for the plot, user and language read from
 * SharedPreferenceManager, fetched with Volley GET requests. onCreateView reads the stored values,
 * builds the views through initialization and starts the first load with webserviceCall.
 * Swipe-to-refresh reloads the list from the start through webserviceCallSwipe, and scrolling to
 * the end appends the next page through webserviceCallNext. All three loaders share
 * arrayListSpary, sprayRecyclerAdapter and the static paging bounds intValue and intLoadLimit, and
 * each JSON item is turned into a Spray by parseObjectSpray.
 */
package com.synozo.grapesmaster.dashboard.Home.schedule;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.SprayRecyclerAdapter;
import com.synozo.grapesmaster.beans.Spray;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SprayFragment extends Fragment {
    RecyclerView myRecyclerView;
    private TransparentProgressDialog pd;
    SprayRecyclerAdapter sprayRecyclerAdapter;
    ArrayList<Spray> arrayListSpary;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout relativeLayoutNoDataFound;
    /**
     * Hold the ResponseMessage and ResponseCode of the latest response from any of the three
     * loaders; only stringCode is read, to decide success.
     */
    private String stringMsg = "";
    private String stringCode;
    /**
     * Sent unchanged as the TYPE and keyword query parameters of every request.
     */
    String stringType = "S";
    String stringKeyword = "None";
    String stringPlotId = "";
    String stringUserId = "";
    String stringDeleteCount = "";
    boolean b1 = false;
    String stringPType = "";
    String stringLangId = "";
    String stringAccessToken = "";
    /**
     * Static, so these paging bounds are shared by every instance of this fragment; they are the
     * 1-based START and END values sent to the server.
     */
    private static int intValue;
    private static int intLoadLimit;
    SwipeRefreshLayout swipeRefreshLayoutSpray;
    RelativeLayout relativeLayoutNoInternet, relativeLayoutSpary;
    String stringChatniTYpeNew, stringLanguage;
    AppCompatTextView textViewMessageTitle;
    SharedPreferenceManager sharedPreferenceManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spary, container, false);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // Every stored value is read between connectDB and closeDB; reading after closeDB is not
        // done here.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringChatniTYpeNew = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();
        // Maps the stored language code to the numeric LANG_ID the server expects, for example
        // "mr" gives "3"; any other code, including an unrecognised one, falls back to "1".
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
        // Must run before webserviceCall, which uses the list, progress dialog and layouts that
        // initialization creates.
        initialization(view);
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.moveslide);
        // Each child of relativeLayoutSpary starts the slide animation 0.2 of its duration after
        // the previous one.
        LayoutAnimationController animController = new LayoutAnimationController(
                animation, 0.2f);
        relativeLayoutSpary.setLayoutAnimation(animController);
        // First page covers items 1 to 10, assigned before the call so the listeners below
        // continue from these values.
        intValue = 1;
        intLoadLimit = 10;// first time loading 10 items
        webserviceCall(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);

        // swipe to refresh code
        swipeRefreshLayoutSpray.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh restarts at item 1 but keeps the larger END; after a first load of 1 to
                // 10, a refresh requests 1 to 20.
                intValue = 1;
                // loadLimit grows by 10 on every refresh
                intLoadLimit = intLoadLimit + 10;
                webserviceCallSwipe(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
            }
        });

        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The next page starts just after the current END, so after 1 to 10 this requests
                // 11 to 20, then 21 to 30.
                intValue = intLoadLimit + 1;
                // loadLimit grows by 10 on every page loaded
                intLoadLimit = intLoadLimit + 10;
                // do with recycler view data according to pagination limit
                webserviceCallNext(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name to AppController each time the fragment becomes visible.
        AppController.getInstance().trackScreenView("Spray Schedule List Screen");
    }

    /**
     * Finds the views, creates the empty backing list and progress dialog, and gives the
     * RecyclerView a vertical LinearLayoutManager.
     */
    public void initialization(View view) {
        myRecyclerView = view.findViewById(R.id.rvSpray);
        relativeLayoutNoDataFound = view.findViewById(R.id.RLSprayNoDataFound);
        relativeLayoutSpary = view.findViewById(R.id.RLSpray);
        arrayListSpary = new ArrayList<>();
        swipeRefreshLayoutSpray = view.findViewById(R.id.srlSpray);
        relativeLayoutNoInternet = view.findViewById(R.id.RLSprayNoInternet);
        textViewMessageTitle = view.findViewById(R.id.tvSprayMessage);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        // Saves the layout manager state and restores it at once on the same manager.
        Parcelable recyclerViewState = myRecyclerView.getLayoutManager().onSaveInstanceState();
        myRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
    }


    /**
     * Full first load: clears the list, shows the progress dialog and, on success, replaces the
     * RecyclerView adapter with a new one over the refilled list.
     */
    private void webserviceCall(String stringType, String stringKeyword, String stringPlotId, String stringUserId, int intValue, int intLoadLimit, String stringChatniTYpeNew, String stringLangId, String stringAccessToken) {
        // Cleared before the request so the new adapter shows only this response's items.
        arrayListSpary.clear();
        pd.show();
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // When offline no request is queued; the else branch shows the no-internet layout instead.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // START and END carry the paging bounds passed in; the access token is the last
            // parameter.
            String url = "https://backend.example//api/GetPlotScheduleNew?TYPE=" + stringType + "&keyword=" + stringKeyword + "&PLOT_ID=" + stringPlotId + "&START=" + intValue + "&END=" + intLoadLimit + "&USER_ID=" + stringUserId + "&P_TYPE=" + stringChatniTYpeNew + "&LANG_ID=" + stringLangId + "&ACCESS_TOKEN=" + stringAccessToken;
            // Logs only the part of the URL before the ACCESS_TOKEN parameter.
            System.out.println("Spray Url:" + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // A ResponseCode of "0" means success; any other code shows the no-data
                        // layout.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray dataArray = response.getJSONArray("Data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                arrayListSpary.add(parseObjectSpray(object));
                                pd.dismiss();
                            }
                            // A new adapter is created here, and webserviceCallNext later relies
                            // on it to notify appended items.
                            sprayRecyclerAdapter = new SprayRecyclerAdapter(arrayListSpary, getActivity());
                            myRecyclerView.setAdapter(sprayRecyclerAdapter);
                            pd.dismiss();
                            // An empty Data array still counts as success, so the no-data layout
                            // is shown here with the message title hidden.
                            if (arrayListSpary.size() == 0) {
                                sprayRecyclerAdapter = new SprayRecyclerAdapter(arrayListSpary, getActivity());
                                myRecyclerView.setAdapter(sprayRecyclerAdapter);
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                textViewMessageTitle.setVisibility(View.GONE);
                            }
                        } else {
                            pd.dismiss();
                            relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                        relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Returns when the fragment is no longer attached, since getResources needs an
                    // attached context.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                }
            });
            // Queued on the app-wide Volley queue; the response and error listeners run later.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the next page to the existing list without a progress dialog; it expects
     * sprayRecyclerAdapter to have been set by an earlier successful webserviceCall or
     * webserviceCallSwipe.
     */
    private void webserviceCallNext(String stringType, String stringKeyword, String stringPlotId, String stringUserId, int intValue, int intLoadLimit, String stringChatniTYpeNew, String stringLangId, String stringAccessToken) {
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://backend.example//api/GetPlotScheduleNew?TYPE=" + stringType + "&keyword=" + stringKeyword + "&PLOT_ID=" + stringPlotId + "&START=" + intValue + "&END=" + intLoadLimit + "&USER_ID=" + stringUserId + "&P_TYPE=" + stringChatniTYpeNew + "&LANG_ID=" + stringLangId + "&ACCESS_TOKEN=" + stringAccessToken;
            System.out.println("Spray Url:" + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // Non-zero codes and parse errors leave the list as it was and show
                        // nothing.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray dataArray = response.getJSONArray("Data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                arrayListSpary.add(parseObjectSpray(object));
                            }
                            // Notifies the existing adapter instead of creating a new one, which
                            // keeps the current scroll position.
                            sprayRecyclerAdapter.notifyDataSetChanged();
                            // Shows the RecyclerView again in case an earlier offline attempt hid
                            // it.
                            myRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies each expected key of one Data item into a new Spray; getString throws on the first
     * missing key, so the fields after it stay unset and the partly filled Spray is still
     * returned.
     */
    public Spray parseObjectSpray(JSONObject object) {
        Spray spray = new Spray();
        try {
            spray.row = object.getString("Row");
            spray.plotScheduleId = object.getString("PLOTSCHEDULE_ID");
            spray.plotScheduleTitle = object.getString("PLOTSCHEDULE_TITLE");
            spray.days = object.getString("DAYS");
            spray.plotScheduleDate = object.getString("PLOTSCHEDULE_DATE");
            spray.status = object.getString("STATUS");
            spray.plotScheduleMessage = object.getString("PLOTSCHEDULE_MESSAGE");
            spray.affParameter = object.getString("AFF_PARAMETER");
            spray.desease = object.getString("DIESEASE");
            spray.phi = object.getString("PHI");
            spray.imageUrl = object.getString("IMAGE_URL");
            spray.imageByAdmin = object.getString("SCHEDULE_IMGURLADMIN");
            spray.scheduleVideo = object.getString("SCHEDULE_VIDEO");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return spray;
    }

    /**
     * Pull-to-refresh load: same request as webserviceCall, but it uses the swipe spinner instead
     * of the progress dialog.
     */
    private void webserviceCallSwipe(String stringType, String stringKeyword, String stringPlotId, String stringUserId, int intValue, int intLoadLimit, String stringChatniTYpeNew, String stringLangId, String stringAccessToken) {
        arrayListSpary.clear();
        // Turned off again on every path below, including errors and the offline branch.
        swipeRefreshLayoutSpray.setRefreshing(true);
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // The adapter is null if no earlier response created it, so the exception is caught;
        // otherwise the cleared list shows as empty at once.
        try {
            sprayRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://backend.example//api/GetPlotScheduleNew?TYPE=" + stringType + "&keyword=" + stringKeyword + "&PLOT_ID=" + stringPlotId + "&START=" + intValue + "&END=" + intLoadLimit + "&USER_ID=" + stringUserId + "&P_TYPE=" + stringChatniTYpeNew + "&LANG_ID=" + stringLangId + "&ACCESS_TOKEN=" + stringAccessToken;
            System.out.println("Spray Url:" + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray dataArray = response.getJSONArray("Data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                arrayListSpary.add(parseObjectSpray(object));
                                swipeRefreshLayoutSpray.setRefreshing(false);
                            }
                            // A fresh adapter is set on success, just as in webserviceCall.
                            sprayRecyclerAdapter = new SprayRecyclerAdapter(arrayListSpary, getActivity());
                            myRecyclerView.setAdapter(sprayRecyclerAdapter);
                            // Makes the RecyclerView visible again in case an offline attempt by
                            // webserviceCall or webserviceCallNext hid it.
                            myRecyclerView.setVisibility(View.VISIBLE);
                            sprayRecyclerAdapter.notifyDataSetChanged();
                            swipeRefreshLayoutSpray.setRefreshing(false);
                            // Empty success shows the no-data layout and hides the message title.
                            if (arrayListSpary.size() == 0) {
                                sprayRecyclerAdapter = new SprayRecyclerAdapter(arrayListSpary, getActivity());
                                myRecyclerView.setAdapter(sprayRecyclerAdapter);
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                textViewMessageTitle.setVisibility(View.GONE);
                                swipeRefreshLayoutSpray.setRefreshing(false);
                            }
                        } else {
                            swipeRefreshLayoutSpray.setRefreshing(false);
                            relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayoutSpray.setRefreshing(false);
                        relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Returns when the fragment is detached, since getResources needs an attached
                    // context.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayoutSpray.setRefreshing(false);
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Unlike the other two loaders, this branch leaves the RecyclerView visible; the list
            // was already cleared and notified above, so it shows no rows.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            swipeRefreshLayoutSpray.setRefreshing(false);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
        }
    }
}
