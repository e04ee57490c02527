/*
 * Shows a paged list of general schedule entries for the plot and user stored in shared
 * preferences, fetched as JSON with Volley and shown in a RecyclerView. onCreateView reads the
 * stored ids, language and token, builds the views through initialization, then requests rows 1 to
 * 10. Pull-to-refresh and scrolling to the end issue further requests. All three request methods
 * build the same query URL and fill the one shared arrayListGeneral through parseObjectGeneral.
 * The first load and the refresh clear the list and install a new adapter, while the next-page
 * call appends and only notifies the adapter already set. The paging window lives in the static
 * fields intValue and intLoadLimit, which the listeners update before each call.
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

import androidx.annotation.NonNull;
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
import com.synozo.grapesmaster.adapter.GeneralRecyclerAdapter;
import com.synozo.grapesmaster.beans.General;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralFragment extends Fragment {

    RecyclerView myRecyclerView;
    AppCompatTextView textViewMessageTitle;
    ArrayList<General> arrayListGeneral;
    RelativeLayout relativeLayoutGeneral, relativeLayoutNoDataFound, relativeLayoutNoInternet;
    SwipeRefreshLayout swipeRefreshLayoutGeneral;
    GeneralRecyclerAdapter generalRecyclerAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * stringCode and stringMsg hold the ResponseCode and ResponseMessage of the latest response;
     * only stringCode is read, to choose the branch.
     */
    private String stringCode, stringMsg = "";
    /**
     * TYPE and keyword are sent unchanged on every request; the plot and user ids are filled from
     * preferences in onCreateView.
     */
    String  stringType="G", stringKeyword="None", stringPlotId = "", stringUserId = "", stringDeleteCount = "";
    private TransparentProgressDialog pd;
    /**
     * Static, so the START/END window is shared by every instance of this fragment and outlives a
     * single view; onCreateView resets it to 1 and 10.
     */
    private static int intValue, intLoadLimit;
    boolean b1 = false;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * stringChatniTYpeNew is sent as P_TYPE and stringLangId as LANG_ID on each request.
     */
    String stringPType = "", stringChatniTYpeNew="",stringLanguage, stringLangId="", stringAccessToken="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general, container, false);
        // connectDB must come before the reads and closeDB after them; the values are read once
        // per view creation, so later changes in preferences reach the requests only when the view
        // is recreated.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringChatniTYpeNew = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();
        // Maps the stored language code to the LANG_ID the service takes: en gives 1, hi 2, mr 3,
        // kn 4, and any other code falls back to 1.
        if (stringLanguage.equalsIgnoreCase("en")) {
            stringLangId = "1";
        } else if (stringLanguage.equalsIgnoreCase("hi")) {
            stringLangId = "2";
        } else if (stringLanguage.equalsIgnoreCase("mr")) {
            stringLangId = "3";
        }  else if (stringLanguage.equalsIgnoreCase("kn")) {
            stringLangId = "4";
        } else {
            stringLangId = "1";
        }
        initialization(view);
        Animation translateRight = AnimationUtils.loadAnimation(getActivity(), R.anim.moveslide);
        // The 0.2 delay starts each child's slide 20% of the animation's duration after the
        // previous child, so rows enter one after another.
        LayoutAnimationController controller = new LayoutAnimationController(translateRight, 0.2f);
        relativeLayoutGeneral.setLayoutAnimation(controller);

        // The first load asks for START=1 and END=10.
        intValue = 1;
        intLoadLimit = 10;
        webserviceCall(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
        swipeRefreshLayoutGeneral.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at row 1 but widens END by 10, so the reloaded list covers
                // everything loaded so far plus one more page; after one load-more (END 20), a
                // refresh asks for rows 1 to 30.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallSwipe(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew, stringLangId, stringAccessToken);
            }
        });
        // The listener tracks scroll position through linearLayoutManager; onLoadMore ignores
        // current_page and derives the window from intLoadLimit alone.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // next page of 10 rows after the ones already loaded
                intValue = intLoadLimit + 1;
                // Starting from START 1 and END 10, the first call sends START 11 and END 20, the
                // next START 21 and END 30.
                intLoadLimit = intLoadLimit + 10;
                webserviceCallNext(stringType, stringKeyword, stringPlotId, stringUserId, intValue, intLoadLimit, stringChatniTYpeNew,stringLangId, stringAccessToken);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes a fixed screen name to AppController's trackScreenView each time the fragment
        // resumes.
        AppController.getInstance().trackScreenView("General Schedule List Screen");
    }

    /**
     * Binds the views from the inflated layout, creates the empty list and progress dialog, and
     * sets up a vertical LinearLayoutManager; it must run before any request method, since they
     * all use these fields.
     */
    public void initialization(View view) {
        myRecyclerView = (RecyclerView) view.findViewById(R.id.rvGeneral);
        relativeLayoutNoDataFound = (RelativeLayout) view.findViewById(R.id.RLGeneralNoDataFound);
        relativeLayoutGeneral = (RelativeLayout) view.findViewById(R.id.RLGeneral);
        swipeRefreshLayoutGeneral = (SwipeRefreshLayout) view.findViewById(R.id.srlGeneral);
        // The adapter is not created here; it is created only when a first or refresh response
        // succeeds.
        arrayListGeneral = new ArrayList<>();
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.RLGeneralNoInternet);
        textViewMessageTitle = (AppCompatTextView) view.findViewById(R.id.tvGeneralMessage);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // Tells the RecyclerView that its size does not change with adapter content, so data
        // changes need no new layout pass for the view's own size.
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        Parcelable p = myRecyclerView.getLayoutManager().onSaveInstanceState();
        myRecyclerView.getLayoutManager().onRestoreInstanceState(p);
    }

    /**
     * Same request as webserviceCall but shows the swipe spinner instead of the progress dialog;
     * the last three parameters shadow the fields of the same names, and the passed values are
     * used.
     */
    private void webserviceCallSwipe(final String stringType1,  final String stringKeyword1, final String stringPlotId1, final String stringUserId1, final int intlimitvalue, final int intLimit, String stringChatniTYpeNew,  String stringLangId, final String stringAccessToken) {
        // Clearing before the request leaves the list empty while it runs; notifying at once makes
        // the RecyclerView drop the old rows.
        arrayListGeneral.clear();
        swipeRefreshLayoutGeneral.setRefreshing(true);
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        try {
            // generalRecyclerAdapter stays null until a response succeeds, so on a refresh before
            // that the NullPointerException is caught and printed here.
            generalRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            // START and END give the row window; ACCESS_TOKEN is appended last so it can be cut
            // off when logging.
            String url = "https://api.grapes.example//api/GetPlotScheduleNew?" + "TYPE=" + stringType1+ "&keyword=" + stringKeyword1+"&PLOT_ID=" + stringPlotId1 + "&START=" + intlimitvalue + "&END=" + intLimit + "&USER_ID=" + stringUserId1+"&P_TYPE=" + stringChatniTYpeNew+"&LANG_ID="+stringLangId+"&ACCESS_TOKEN=" +stringAccessToken;
            // Prints the URL only up to the ACCESS_TOKEN parameter; the marker was just appended,
            // so indexOf always finds it.
            System.out.println("General Url:" + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // Only a ResponseCode of "0", in any case, counts as success; any other
                        // code, or a missing key or malformed Data array, shows the no-data view
                        // instead.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListGeneral.add(parseObjectGeneral(jsonArray.getJSONObject(i)));
                                swipeRefreshLayoutGeneral.setRefreshing(false);
                            }
                            // A new adapter is installed over the refilled list on every
                            // successful refresh.
                            generalRecyclerAdapter = new GeneralRecyclerAdapter(arrayListGeneral, getActivity());
                            myRecyclerView.setAdapter(generalRecyclerAdapter);
                            generalRecyclerAdapter.notifyDataSetChanged();
                            swipeRefreshLayoutGeneral.setRefreshing(false);
                            // An empty Data array shows the no-data view and hides the message
                            // title; the adapter set just above is replaced by another over the
                            // same empty list.
                            if (arrayListGeneral.size()==0){
                                generalRecyclerAdapter = new GeneralRecyclerAdapter(arrayListGeneral, getActivity());
                                myRecyclerView.setAdapter(generalRecyclerAdapter);
                                generalRecyclerAdapter.notifyDataSetChanged();
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                textViewMessageTitle.setVisibility(View.GONE);
                            }
                        } else {
                            swipeRefreshLayoutGeneral.setRefreshing(false);
                            relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        swipeRefreshLayoutGeneral.setRefreshing(false);
                        relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Once the fragment is detached, getActivity returns null and getResources
                    // would throw IllegalStateException, so the handler returns without touching
                    // the views.
                    if (getActivity() == null) return;
                    swipeRefreshLayoutGeneral.setRefreshing(false);
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                }
            });

            // The request runs asynchronously through AppController's queue; Volley calls the
            // listeners later on the main thread.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // With no connection no request is sent; the no-internet view replaces the no-data
            // view and the spinner stops.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            swipeRefreshLayoutGeneral.setRefreshing(false);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Initial load from onCreateView: shows the progress dialog while the request runs and, unlike
     * the refresh, does not notify an adapter before sending.
     */
    private void webserviceCall(final String stringType1,  final String stringKeyword1, final String stringPlotId1, final String stringUserId1, final int intlimitvalue, final int intLimit, final String stringChatniTYpeNew, final String stringLangId,final String stringAccessToken) {
        arrayListGeneral.clear();
        pd.show();
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // Both result paths dismiss the dialog, as does the no-connection branch, so it never
        // stays up after this method's request ends.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.grapes.example//api/GetPlotScheduleNew?" + "TYPE=" + stringType1+ "&keyword=" + stringKeyword1+"&PLOT_ID=" + stringPlotId1 + "&START=" + intlimitvalue + "&END=" + intLimit + "&USER_ID=" + stringUserId1+"&P_TYPE=" + stringChatniTYpeNew+"&LANG_ID="+stringLangId+"&ACCESS_TOKEN=" +stringAccessToken;
            System.out.println("General Url:" + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // Same rule as the refresh: only code "0" fills the list; other codes and
                        // JSON errors show the no-data view.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListGeneral.add(parseObjectGeneral(jsonArray.getJSONObject(i)));
                                pd.dismiss();
                            }
                            generalRecyclerAdapter = new GeneralRecyclerAdapter(arrayListGeneral, getActivity());
                            myRecyclerView.setAdapter(generalRecyclerAdapter);
                            generalRecyclerAdapter.notifyDataSetChanged();
                            pd.dismiss();
                            // An empty Data array leaves an adapter over the empty list and shows
                            // the no-data view instead of rows.
                            if (arrayListGeneral.size()==0){
                                generalRecyclerAdapter = new GeneralRecyclerAdapter(arrayListGeneral, getActivity());
                                myRecyclerView.setAdapter(generalRecyclerAdapter);
                                generalRecyclerAdapter.notifyDataSetChanged();
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                textViewMessageTitle.setVisibility(View.GONE);
                                pd.dismiss();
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
                    // Returns early when the fragment is detached, since getResources would throw
                    // without an attached activity.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // No connection: the no-internet view is shown and the no-data view and message title
            // are hidden.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Copies ten string fields of one Data element into a new General. getString throws on the
     * first missing key; the catch then returns the object with that field and every later one
     * left at its default, so a partial row still reaches the list.
     */
    public General parseObjectGeneral(JSONObject jsonObjectGoneral) {
        General generalData = new General();
        try {
            generalData.row = jsonObjectGoneral.getString("Row");
            generalData.plotScheduleId = jsonObjectGoneral.getString("PLOTSCHEDULE_ID");
            generalData.plotScheduleTitle = jsonObjectGoneral.getString("PLOTSCHEDULE_TITLE");
            generalData.days = jsonObjectGoneral.getString("DAYS");
            generalData.plotScheduleDate = jsonObjectGoneral.getString("PLOTSCHEDULE_DATE");
            generalData.status = jsonObjectGoneral.getString("STATUS");
            generalData.plotScheduleMessage = jsonObjectGoneral.getString("PLOTSCHEDULE_MESSAGE");
            generalData.imageUrl = jsonObjectGoneral.getString("IMAGE_URL");
            generalData.imageByAdmin = jsonObjectGoneral.getString("SCHEDULE_IMGURLADMIN");
            generalData.scheduleVideo = jsonObjectGoneral.getString("SCHEDULE_VIDEO");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return generalData;
    }

    /**
     * Appends the next page: it neither clears the list nor creates an adapter, and relies on
     * generalRecyclerAdapter already set by a successful webserviceCall or webserviceCallSwipe.
     */
    private void webserviceCallNext(final String stringType1,  final String stringKeyword1, final String stringPlotId1, final String stringUserId1, final int intlimitvalue, final int intLimit, String stringChatniTYpeNew, final String stringLangId, final String stringAccessToken) {
        pd.show();
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // Uses the window set by onLoadMore just before the call, for example START 11 and END 20
        // after the first page.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.grapes.example//api/GetPlotScheduleNew?" + "TYPE=" + stringType1+ "&keyword=" + stringKeyword1+"&PLOT_ID=" + stringPlotId1 + "&START=" + intlimitvalue + "&END=" + intLimit + "&USER_ID=" + stringUserId1+"&P_TYPE=" + stringChatniTYpeNew+"&LANG_ID="+stringLangId+"&ACCESS_TOKEN=" +stringAccessToken;
            System.out.println("General next Url:" + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // On a non-zero code or bad JSON only the dialog is dismissed; rows
                        // already shown stay and no no-data view appears.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListGeneral.add(parseObjectGeneral(jsonArray.getJSONObject(i)));
                                pd.dismiss();
                            }
                            // The existing adapter is told the data changed; no new adapter is
                            // made, so scroll position is kept.
                            generalRecyclerAdapter.notifyDataSetChanged();
                            myRecyclerView.setVisibility(View.VISIBLE);
                            pd.dismiss();
                        } else {
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    // A failed page request shows a toast and dismisses the dialog, leaving the
                    // rows already loaded on screen.
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // No connection: no request is sent, the dialog is dismissed and the no-internet view
            // is shown.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
        }
    }

}
