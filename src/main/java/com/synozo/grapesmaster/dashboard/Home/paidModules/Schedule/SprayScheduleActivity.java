/*
 * Fetches a plot's schedule rows of type "S" from a JSON web service with Volley and shows them as
 * a paged vertical list. onCreate reads the plot, user, type, language and token from
 * SharedPreferenceManager, maps the language to a numeric id and makes the first request.
 * Pull-to-refresh reloads from row 1 with a wider range, and scrolling to the end appends the next
 * ten rows. All three request methods build the same GET URL and turn each Data element into a
 * Spray through parseObjectSpray, adding it to the shared arrayListSpary that the adapter
 * displays. Static start and end counters carry the paging window between calls, and the no-data
 * and no-internet panels show the outcome of the last request.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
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

public class SprayScheduleActivity extends AppCompatActivity {
    Context context;

    RecyclerView myRecyclerView;
    SprayRecyclerAdapter sprayRecyclerAdapter;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout relativeLayoutSpary,relativeLayoutNoDataFound,relativeLayoutNoInternet;
    SwipeRefreshLayout swipeRefreshLayoutSpray;
    private TransparentProgressDialog pd;
    ActionBar myactionBar;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * stringMsg and stringCode hold the ResponseMessage and ResponseCode of the latest response.
     * Only the code is checked, and "0" means success.
     */
    private String stringMsg = "", stringCode;
    ArrayList<Spray> arrayListSpary;
    /**
     * These are static, so every instance of this activity shares one paging window until onCreate
     * resets it to 1 and 10. intValue is sent as START and intLoadLimit as END.
     */
    private static int intValue,intLoadLimit;
    /**
     * stringType "S" and stringKeyword "None" are fixed query values sent with every request. The
     * other strings are filled from preferences in onCreate.
     */
    String stringType="S",stringKeyword="None",stringChatniTYpeNew,stringLanguage,stringPlotId="",stringUserId="",stringDeleteCount="";
    boolean flag = false;
    AppCompatTextView textViewMessageTitle;
    String stringPType = "",stringLangId="";
    String stringAccessToken="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spray_schedule);
        context = this;
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // The preference store is opened around these reads and closed right after them, so any
        // new read must sit between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringChatniTYpeNew = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Maps the stored language code to LANG_ID, ignoring case. For example "MR" gives "3", and
        // any code not listed, such as "ta", falls back to "1". stringLanguage must be non-null,
        // because equalsIgnoreCase is called on it.
        if (stringLanguage.equalsIgnoreCase("en")){
            stringLangId = "1";
        }else if (stringLanguage.equalsIgnoreCase("hi")){
            stringLangId = "2";
        }else if (stringLanguage.equalsIgnoreCase("mr")){
            stringLangId = "3";
        }else if (stringLanguage.equalsIgnoreCase("kn")){
            stringLangId = "4";
        }else {
            stringLangId = "1";
        }

        // getSupportActionBar returns null when the theme has no action bar, so this screen needs
        // a theme that supplies one.
        myactionBar = getSupportActionBar();
        myactionBar.setTitle(getString(R.string.txt_spray));
        myactionBar.setDisplayHomeAsUpEnabled(true);

        // Views must be bound here before the animation and listeners below use them.
        initialization();
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.moveslide);
        // The 0.2 delay starts each child a fifth of the animation's duration after the previous
        // one, so rows slide in one after another.
        LayoutAnimationController controller = new LayoutAnimationController(anim, .2f);
        relativeLayoutSpary.setLayoutAnimation(controller);

        // The first page covers rows 1 to 10.
        intValue = 1;
        intLoadLimit = 10;

        webserviceCall(stringType,stringKeyword,stringPlotId,stringUserId,intValue,intLoadLimit,stringChatniTYpeNew,stringLangId,stringAccessToken);

        swipeRefreshLayoutSpray.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at row 1 but widens the end by ten, so rows already loaded
                // stay in range. After the first load (1..10), a pull requests 1..20. After one
                // load-more (end 20), it requests 1..30.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallSwipe(stringType,stringKeyword,stringPlotId,stringUserId,intValue,intLoadLimit,stringChatniTYpeNew,stringLangId,stringAccessToken);
            }
        });

        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The next page starts just after the current end. With an end of 10 this requests
                // 11..20, and the call after that requests 21..30.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallNext(stringType,stringKeyword,stringPlotId,stringUserId,intValue,intLoadLimit,stringChatniTYpeNew,stringLangId,stringAccessToken);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name to analytics every time the screen comes to the foreground, not
        // only when it is first created.
        AppController.getInstance().trackScreenView("Spray Schedule List Screen");
    }

    public void initialization() {
        myRecyclerView = (RecyclerView) findViewById(R.id.rvSpray);
        relativeLayoutNoDataFound = (RelativeLayout) findViewById(R.id.RLSprayNoDataFound);
        relativeLayoutSpary = (RelativeLayout) findViewById(R.id.RLSpray);
        arrayListSpary = new ArrayList<>();
        swipeRefreshLayoutSpray = (SwipeRefreshLayout) findViewById(R.id.srlSpray);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.RLSprayNoInternet);
        textViewMessageTitle = findViewById(R.id.tvSprayMessage);
        // One progress dialog is created here and reused by each full load.
        pd = new TransparentProgressDialog(context, R.drawable.leaves);
        linearLayoutManager = new LinearLayoutManager(context);
        // setHasFixedSize tells RecyclerView that its own size does not depend on the adapter's
        // contents, which lets it skip a relayout when items change.
        myRecyclerView.setHasFixedSize(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        Parcelable listState = myRecyclerView.getLayoutManager().onSaveInstanceState();
        myRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
    }

    /**
     * Does a full load. It clears the list before requesting, shows the progress dialog, and on
     * success sets a new adapter over arrayListSpary. Along with webserviceCallSwipe, it is one of
     * only two places that create the adapter that webserviceCallNext later notifies.
     */
    private void webserviceCall(String reqType,String reqKeyword,String reqPlotId,
                                String reqUserId,
                                int reqStart,int reqEnd,String reqPType,String reqLangId,String reqAccesToken) {
        arrayListSpary.clear();
        pd.show();
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // The request arguments are concatenated into the query exactly as given, with
            // reqStart sent as START and reqEnd as END.
            String url = "https://schedule-api.example/"+"/api/GetPlotScheduleNew?TYPE="+reqType+"&keyword="+reqKeyword+""
                    +"&PLOT_ID="+reqPlotId+"&START="+reqStart+"&END="+reqEnd+"&USER_ID="+
                    reqUserId+"&P_TYPE="+reqPType+"&LANG_ID="+
                    reqLangId+"&ACCESS_TOKEN="+reqAccesToken+"";
            // log the url without the access token
            System.out.println("Spray Url:"+url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws JSONException when ResponseMessage or ResponseCode is
                        // missing. That lands in the catch below, which dismisses the dialog and
                        // shows the no-data panel.
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // Only code "0" counts as success. Any other code shows the no-data panel
                        // and leaves the list cleared.
                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("Data");

                            for(int i = 0; i < jsonArray.length();i++){
                                arrayListSpary.add(parseObjectSpray(jsonArray.getJSONObject(i)));
                                pd.dismiss();
                            }
                            // The adapter wraps the same list object that later appends go into,
                            // so rows added by webserviceCallNext appear through
                            // notifyDataSetChanged without a new adapter.
                            sprayRecyclerAdapter = new SprayRecyclerAdapter(arrayListSpary,context);
                            myRecyclerView.setAdapter(sprayRecyclerAdapter);
                            pd.dismiss();
                            // An empty Data array still counts as success. It shows the no-data
                            // panel with the message title hidden.
                            if (arrayListSpary.size() == 0) {
                                sprayRecyclerAdapter = new SprayRecyclerAdapter(arrayListSpary, context);
                                myRecyclerView.setAdapter(sprayRecyclerAdapter);
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                textViewMessageTitle.setVisibility(View.GONE);
                            }

                        }
                        else {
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
                    // Any Volley failure, such as a timeout, an HTTP error or a body that is not
                    // valid JSON, dismisses the dialog, shows a toast and shows the no-data panel.
                    // The list stays cleared.
                    pd.dismiss();
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                }
            });

            // Volley delivers onResponse and onErrorResponse on the main thread, so these
            // listeners can update views directly.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
            // Offline, the list itself is hidden so only the no-internet panel is visible. A
            // successful refresh or load-more sets the list visible again.
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the next page. Unlike a full load, it neither clears the list nor shows the progress
     * dialog. It calls notifyDataSetChanged on the existing adapter, so an earlier successful
     * webserviceCall or webserviceCallSwipe must already have set sprayRecyclerAdapter.
     */
    private void webserviceCallNext(String reqType,String reqKeyword,String reqPlotId,
                                    String reqUserId,
                                    int reqStart,int reqEnd,String reqPType,String reqLangId,String reqAccesToken) {
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String url = "https://schedule-api.example/"+"/api/GetPlotScheduleNew?TYPE="+reqType+"&keyword="+reqKeyword+""
                    +"&PLOT_ID="+reqPlotId+"&START="+reqStart+"&END="+reqEnd+"&USER_ID="+
                    reqUserId+"&P_TYPE="+reqPType+"&LANG_ID="+
                    reqLangId+"&ACCESS_TOKEN="+reqAccesToken+"";
            // log the url without the access token
            System.out.println("Spray Url:"+url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // A non-zero code or a malformed body leaves the list and panels
                        // untouched. onLoadMore has already advanced the counters, so the next
                        // scroll asks for the range after this one.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            for(int i = 0; i < jsonArray.length();i++) {
                                arrayListSpary.add(parseObjectSpray(jsonArray.getJSONObject(i)));
                            }
                            sprayRecyclerAdapter.notifyDataSetChanged();
                            // Shows the list again in case an earlier offline attempt hid it.
                            myRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failure here only shows a toast; the list and panels keep their current
                    // state.
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
            // With no connection the list is hidden, leaving only the no-internet panel; the next
            // successful load-more or refresh makes it visible again.
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns one Data element into a Spray, reading each field by key. getString converts
     * non-string JSON values to their string form, and throws at the first missing key. After
     * that, the catch keeps the fields assigned before the missing key and leaves the rest unset.
     * The partial object is still returned and added to the list.
     */
    public Spray parseObjectSpray(JSONObject jsonObject){
        Spray object = new Spray();
        try {
            object.row = jsonObject.getString("Row");
            object.plotScheduleId = jsonObject.getString("PLOTSCHEDULE_ID");
            object.plotScheduleTitle = jsonObject.getString("PLOTSCHEDULE_TITLE");
            object.days = jsonObject.getString("DAYS");
            object.plotScheduleDate = jsonObject.getString("PLOTSCHEDULE_DATE");
            object.status = jsonObject.getString("STATUS");
            object.plotScheduleMessage = jsonObject.getString("PLOTSCHEDULE_MESSAGE");
            object.affParameter = jsonObject.getString("AFF_PARAMETER");
            object.desease = jsonObject.getString("DIESEASE");
            object.phi = jsonObject.getString("PHI");
            object.imageUrl = jsonObject.getString("IMAGE_URL");
            object.imageByAdmin = jsonObject.getString("SCHEDULE_IMGURLADMIN");
            object.scheduleVideo = jsonObject.getString("SCHEDULE_VIDEO");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Reloads the list on pull-to-refresh. It sends the same request as webserviceCall, but it
     * shows the swipe spinner instead of the progress dialog and makes the list visible on
     * success.
     */
    private void webserviceCallSwipe(String reqType,String reqKeyword,String reqPlotId,
                                String reqUserId,
                                int reqStart,int reqEnd,String reqPType,String reqLangId,String reqAccesToken) {
        arrayListSpary.clear();
        swipeRefreshLayoutSpray.setRefreshing(true);
        relativeLayoutNoDataFound.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        // The list was just cleared under a live adapter, so the adapter must be notified. If no
        // earlier load has created an adapter, the call fails, and the catch lets the refresh go
        // on and build one on success.
        try {
            sprayRecyclerAdapter.notifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String url = "https://schedule-api.example/"+"/api/GetPlotScheduleNew?TYPE="+reqType+"&keyword="+reqKeyword+""
                    +"&PLOT_ID="+reqPlotId+"&START="+reqStart+"&END="+reqEnd+"&USER_ID="+
                    reqUserId+"&P_TYPE="+reqPType+"&LANG_ID="+
                    reqLangId+"&ACCESS_TOKEN="+reqAccesToken+"";
            // log the url without the access token
            System.out.println("Spray Url:"+url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            for(int i = 0; i < jsonArray.length();i++){
                                arrayListSpary.add(parseObjectSpray(jsonArray.getJSONObject(i)));
                                swipeRefreshLayoutSpray.setRefreshing(false);
                            }
                            sprayRecyclerAdapter = new SprayRecyclerAdapter(arrayListSpary,context);
                            myRecyclerView.setAdapter(sprayRecyclerAdapter);
                            // Shows the list again if an offline full load had hidden it.
                            myRecyclerView.setVisibility(View.VISIBLE);
                            sprayRecyclerAdapter.notifyDataSetChanged();
                            swipeRefreshLayoutSpray.setRefreshing(false);
                            // An empty Data array still counts as success. It shows the no-data
                            // panel with the message title hidden.
                            if (arrayListSpary.size() == 0) {
                                sprayRecyclerAdapter = new SprayRecyclerAdapter(arrayListSpary, context);
                                myRecyclerView.setAdapter(sprayRecyclerAdapter);
                                relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                                textViewMessageTitle.setVisibility(View.GONE);
                                swipeRefreshLayoutSpray.setRefreshing(false);
                            }
                        }
                        else {
                            // A non-zero code stops the spinner and shows the no-data panel. The
                            // list stays empty from the clear at the start of this method.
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
                    // Any Volley failure shows a toast, stops the spinner and shows the no-data
                    // panel over the already cleared list.
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    swipeRefreshLayoutSpray.setRefreshing(false);
                    relativeLayoutNoDataFound.setVisibility(View.VISIBLE);
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // With no connection, the refresh shows the no-internet panel and stops the spinner.
            // Unlike the full load, it does not hide the list view, which is already empty from
            // the clear above.
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            swipeRefreshLayoutSpray.setRefreshing(false);
            relativeLayoutNoDataFound.setVisibility(View.GONE);
            textViewMessageTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, acts like the back button. Other items
        // go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
