/*
 * Shows the signed-in user's favourite products in a paged list loaded from a JSON web service.
 * onCreate reads user, location, language and token values from the preference store, then calls
 * webserviceFavourite for rows 1 to 10. Scrolling to the end calls webserviceFavouriteNext to
 * append the next block of ten, and a pull-to-refresh calls webserviceFavouriteSwipe to reload
 * from row 1. All three share the list behind the adapter and the static paging counters. Other
 * code can post message 0 to the static handler to restart the load from the first page.
 */
package com.synozo.grapesmaster.dashboard.Home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.FavouriteRecyclerAdapter;
import com.synozo.grapesmaster.beans.FavGet;
import com.synozo.grapesmaster.dashboard.productGalery.ProductGalleryActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductFavouriteActivity extends AppCompatActivity{
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView myRecyclerView;
    /**
     * Static so that other code can post to it without a reference to this screen; each onCreate
     * overwrites it with this instance's handler.
     */
    public static Handler handlerRefresh;
    /**
     * The adapter keeps this same list, so clearing or appending here and then calling
     * notifyDataSetChanged is enough to update the screen.
     */
    ArrayList<FavGet> arrayListFavourite=new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    FavouriteRecyclerAdapter myAdapter;
    /**
     * Sent unchanged as the WORD field of every request; nothing on this screen ever changes it.
     */
    String stringWord="None";
    /**
     * Paging window sent as START and END. These are static, so every instance of this screen
     * shares one pair.
     */
    static int intLoadLimit, intValue;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * stringType is fixed at "1" and goes into the TYPE query parameter; stringLangId is filled in
     * onCreate from the stored language code.
     */
    String stringUserId="",stringCityId="",stringTalukaId="",stringType="1",stringLanguage, stringLangId="",stringAccessToken="";
    TransparentProgressDialog pd;
    RelativeLayout relativeLayoutNoData,relativeLayoutNoInternet;
    ActionBar actionBar;
    /**
     * Remembers the handler this instance installed, so onDestroy only replaces handlerRefresh if
     * no later instance has taken it over.
     */
    private Handler handlerRefreshOwn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_favourite);

        // Must run first, because the listeners and request methods below use the views, the
        // layout manager and the progress dialog it creates.
        initialization();

        /*Actionbar*/
        actionBar=getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.txt_product_favourite);

        // The stored values are read between connectDB and closeDB, and all reads finish before
        // any request is built.
        sharedPreferenceManager.connectDB();
        stringUserId=sharedPreferenceManager.getString("USER_ID");
        stringCityId=sharedPreferenceManager.getString("CITY_ID");
        stringTalukaId=sharedPreferenceManager.getString("TALUKA_ID");
        stringLanguage=sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken=sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Maps the stored language code to the server's numeric id: en gives 1, hi gives 2, mr
        // gives 3, kn gives 4, and any other code falls back to 1.
        if(stringLanguage.equalsIgnoreCase("en")){
            stringLangId="1";
        }else if(stringLanguage.equalsIgnoreCase("hi")){
            stringLangId="2";
        }else if(stringLanguage.equalsIgnoreCase("mr")){
            stringLangId="3";
        }else if(stringLanguage.equalsIgnoreCase("kn")){
            stringLangId="4";
        }else{
            stringLangId="1";
        }

        // The first page covers rows 1 to 10.
        intValue = 1;
        intLoadLimit = 10;
        webserviceFavourite(stringUserId, stringCityId, stringTalukaId, stringType, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
        // The scroll listener triggers once the list reaches its end, and each trigger asks for
        // the block that follows the current END.
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Moves the window forward by ten. After the first page (1 to 10) this asks for 11
                // to 20, then 21 to 30, and so on.
                intValue = intLoadLimit + 1;
                intLoadLimit += 10;
                webserviceFavouriteNext(stringUserId, stringCityId, stringTalukaId, stringType, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
            }
        });


        // Pull-to-refresh sets START back to 1 but widens END by ten. With 20 rows loaded, for
        // example, it asks for rows 1 to 30 in one request.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                intValue = 1;
                intLoadLimit+=10;
                webserviceFavouriteSwipe(stringUserId, stringCityId, stringTalukaId, stringType, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
            }
        });

        // Message 0 restarts paging from rows 1 to 10 and installs fresh scroll and refresh
        // listeners; other message codes do nothing.
        handlerRefresh = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    intValue = 1;
                    intLoadLimit = 10;
                    webserviceFavourite(stringUserId, stringCityId, stringTalukaId, stringType, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                    // setOnScrollListener replaces the earlier listener, so the end-of-list
                    // detection starts again with the new first page.
                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            intValue = intLoadLimit + 1;
                            intLoadLimit += 10;
                            webserviceFavouriteNext(stringUserId, stringCityId, stringTalukaId, stringType, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                        }
                    });

                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            intValue = 1;
                            intLoadLimit+=10;
                            webserviceFavouriteSwipe(stringUserId, stringCityId, stringTalukaId, stringType, intValue, intLoadLimit, stringWord, stringLangId, stringAccessToken);
                        }
                    });
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
        // Kept so that onDestroy can tell whether the static field still points at this instance's
        // handler.
        handlerRefreshOwn = handlerRefresh;
    }

    /**
     * Used by pull-to-refresh. It clears the list at once and shows the swipe spinner instead of
     * the progress dialog. On success it rebuilds the adapter and shows the server's message as a
     * toast.
     */
    private void webserviceFavouriteSwipe(String stringUserId, String stringCityId, String stringTalukaId, final String stringType, int intValue, int intLoadLimit, String stringWord, String stringLangId, String stringAccessToken){
        // The adapter is told about the clear straight away, so old rows disappear while the
        // request is in flight.
        arrayListFavourite.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        // Every branch below, including errors and the offline case, calls setRefreshing(false),
        // so the spinner never stays on.
        swipeRefreshLayout.setRefreshing(true);
        // With no connection, no request is sent and only the no-internet panel is shown.
        if(ConnectionDetector.getInstance(ProductFavouriteActivity.this).isConnectionAvailable()){
            JSONObject jsonObjectFavoutite=new JSONObject();
            try{
                // Paging and language go in the POST body, while user, city, taluka and type go in
                // the query string of the URL below.
                jsonObjectFavoutite.put("START",intValue);
                jsonObjectFavoutite.put("END",intLoadLimit);
                jsonObjectFavoutite.put("WORD",stringWord);
                jsonObjectFavoutite.put("LANG_ID",stringLangId);
                jsonObjectFavoutite.put("ACCESS_CODE", stringAccessToken);
            }catch (Exception e){
                e.printStackTrace();
            }

            String stringUrl="https://backend.example//api/ProductFavoirate?USER_ID="+stringUserId+"&CITY_ID="+stringCityId+"&TALUKA_ID="+stringTalukaId+"&TYPE="+stringType;
            System.out.println("stringUrl:"+stringUrl);
            // Volley calls this listener back on the main thread, so it may change views and the
            // shared list directly.
            JsonObjectRequest jsonObjectRequestFavoutite=new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObjectFavoutite, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try{
                        String stringMessage = jsonObject.getString("ResponseMessage");
                        String stringResponseCode = jsonObject.getString("ResponseCode");

                        // A ResponseCode of "0" means the rows are in the Data array. Any other
                        // code shows the server message and the no-data panel.
                        if(stringResponseCode.equalsIgnoreCase("0")){
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for(int i=0; i<jsonArray.length(); i++){
                                arrayListFavourite.add(parseObject(jsonArray.getJSONObject(i)));
                            }

                            // A new adapter is attached on every refresh; it wraps the same list
                            // object that was just filled.
                            myAdapter = new FavouriteRecyclerAdapter(arrayListFavourite, ProductFavouriteActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(ProductFavouriteActivity.this, stringMessage, Toast.LENGTH_SHORT).show();


                            // An empty Data array counts as success, but the no-data panel is
                            // shown in place of the list.
                            if(arrayListFavourite.size()==0){
                                myAdapter=new FavouriteRecyclerAdapter(arrayListFavourite, ProductFavouriteActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                swipeRefreshLayout.setRefreshing(false);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        }else{
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(ProductFavouriteActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        // A missing key such as ResponseCode or Data throws here, and the screen
                        // falls back to the no-data panel.
                        e.printStackTrace();
                        System.out.println("Error:"+e.toString());
                        swipeRefreshLayout.setRefreshing(false);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network and HTTP failures show Volley's error text as a toast and the
                    // no-data panel.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(ProductFavouriteActivity.this, volleyError.toString(), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }
            });
            // The request runs on the app-wide Volley queue; the result arrives later through one
            // of the two listeners above.
            AppController.getInstance().addToRequestQueue(jsonObjectRequestFavoutite);
        }else{
            // Offline: the no-internet panel replaces both the list and the no-data panel.
            Toast.makeText(ProductFavouriteActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Appends the next block of rows for endless scrolling. It never clears the list and shows no
     * spinner or dialog. Failures only switch to the no-data panel when nothing has been loaded
     * yet, so rows already shown stay on screen.
     */
    private void webserviceFavouriteNext(String stringUserId, String stringCityId, String stringTalukaId, String stringType, int intValue, int intLoadLimit, String stringWord, String stringLangId, String stringAccessToken){
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        // The offline branch hides the list even if earlier pages were loaded.
        if(ConnectionDetector.getInstance(ProductFavouriteActivity.this).isConnectionAvailable()){
            JSONObject jsonObjectFavoutite=new JSONObject();
            try{
                jsonObjectFavoutite.put("START",intValue);
                jsonObjectFavoutite.put("END",intLoadLimit);
                jsonObjectFavoutite.put("WORD",stringWord);
                jsonObjectFavoutite.put("LANG_ID",stringLangId);
                jsonObjectFavoutite.put("ACCESS_CODE", stringAccessToken);
            }catch (Exception e){
                e.printStackTrace();
            }

            String stringUrl="https://backend.example//api/ProductFavoirate?USER_ID="+stringUserId+"&CITY_ID="+stringCityId+"&TALUKA_ID="+stringTalukaId+"&TYPE="+stringType;
            System.out.println("stringUrl:"+stringUrl);
            JsonObjectRequest jsonObjectRequestFavoutite=new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObjectFavoutite, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try{
                        String stringMessage = jsonObject.getString("ResponseMessage");
                        String stringResponseCode = jsonObject.getString("ResponseCode");

                        if(stringResponseCode.equalsIgnoreCase("0")){
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for(int i=0; i<jsonArray.length(); i++){
                                // Rows are appended after the earlier pages, so the adapter
                                // below holds every row loaded so far.
                                arrayListFavourite.add(parseObject(jsonArray.getJSONObject(i)));
                            }

                            // The adapter is created only when none exists; otherwise the existing
                            // one, which already wraps this list, just gets notified.
                            if (myAdapter == null) {
                                myAdapter = new FavouriteRecyclerAdapter(arrayListFavourite, ProductFavouriteActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                            }
                            myAdapter.notifyDataSetChanged();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                        }else if(arrayListFavourite.size()==0){
                            // A non-zero response code on a later page leaves already-loaded rows
                            // in place; the panel switches only when the list is empty.
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        System.out.println("Error:"+e.toString());
                        // A parse failure on a later page keeps the rows already shown.
                        if(arrayListFavourite.size()==0){
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Volley errors on a later page are silent apart from this empty-list check;
                    // no toast is shown.
                    if(arrayListFavourite.size()==0){
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequestFavoutite);
        }else{
            // Unlike the other error paths in this method, losing the connection hides the list
            // even when rows are loaded.
            Toast.makeText(ProductFavouriteActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Used for the first load and for message 0. It clears the list and shows the modal progress
     * dialog during the request. Unlike the swipe version, it shows no toast on success or on a
     * server error.
     */
    private void webserviceFavourite(String stringUserId, String stringCityId, String stringTalukaId, String stringType, int intValue, int intLoadLimit, String stringWord, String stringLangId, String stringAccessToken){
        arrayListFavourite.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        // The dialog is shown before the connection check, and every path that follows, including
        // the offline branch, dismisses it.
        pd.show();
        if(ConnectionDetector.getInstance(ProductFavouriteActivity.this).isConnectionAvailable()){
            JSONObject jsonObjectFavoutite=new JSONObject();
            try{
                jsonObjectFavoutite.put("START",intValue);
                jsonObjectFavoutite.put("END",intLoadLimit);
                jsonObjectFavoutite.put("WORD",stringWord);
                jsonObjectFavoutite.put("LANG_ID",stringLangId);
                jsonObjectFavoutite.put("ACCESS_CODE", stringAccessToken);
            }catch (Exception e){
                e.printStackTrace();
            }

            String stringUrl="https://backend.example//api/ProductFavoirate?USER_ID="+stringUserId+"&CITY_ID="+stringCityId+"&TALUKA_ID="+stringTalukaId+"&TYPE="+stringType;
            System.out.println("stringUrl:"+stringUrl);
            JsonObjectRequest jsonObjectRequestFavoutite=new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObjectFavoutite, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try{
                        String stringMessage = jsonObject.getString("ResponseMessage");
                        String stringResponseCode = jsonObject.getString("ResponseCode");

                        if(stringResponseCode.equalsIgnoreCase("0")){
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for(int i=0; i<jsonArray.length(); i++){
                                arrayListFavourite.add(parseObject(jsonArray.getJSONObject(i)));
                            }

                            // The adapter is rebuilt around the same list after each full load,
                            // which also throws away any adapter made by an earlier page load.
                            myAdapter = new FavouriteRecyclerAdapter(arrayListFavourite, ProductFavouriteActivity.this);
                            myRecyclerView.setAdapter(myAdapter);
                            myAdapter.notifyDataSetChanged();
                            relativeLayoutNoData.setVisibility(View.GONE);
                            myRecyclerView.setVisibility(View.VISIBLE);
                            pd.dismiss();

                            // Zero rows from the server: the adapter is set again and the no-data
                            // panel is shown instead of the list.
                            if(arrayListFavourite.size()==0){
                                myAdapter=new FavouriteRecyclerAdapter(arrayListFavourite, ProductFavouriteActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                pd.dismiss();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                            }
                        }else{
                            // A non-zero ResponseCode shows the no-data panel without showing the
                            // server's message.
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            myRecyclerView.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        System.out.println("Error:"+e.toString());
                        pd.dismiss();
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Errors here only dismiss the dialog and show the no-data panel; the Volley
                    // error is not shown to the user.
                    pd.dismiss();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequestFavoutite);
        }else{
            Toast.makeText(ProductFavouriteActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.GONE);
            pd.dismiss();
        }
    }

    /**
     * Copies one Data element into a FavGet by reading each key as a string. The keys are the
     * server's own spellings and must match it exactly.
     */
    private FavGet parseObject(JSONObject jsonObject) {
        FavGet favGet=new FavGet();
        // If any key is missing, reading stops at that key and the catch swallows the exception.
        // The object is still returned with only the fields read before it set, so one bad row
        // never aborts the page.
        try{
            favGet.row = jsonObject.getString("Row");
            favGet.smId = jsonObject.getString("SM_ID");
            favGet.smName = jsonObject.getString("SM_NAME");
            favGet.smContact = jsonObject.getString("SM_CONTACT");
            favGet.smAddress = jsonObject.getString("SM_ADDRESS");
            favGet.smConPerson = jsonObject.getString("SM_CON_PERSON");
            favGet.smType = jsonObject.getString("SM_TYPE");
            favGet.pmId = jsonObject.getString("PM_ID");
            favGet.pmName = jsonObject.getString("PM_NAME");
            favGet.pmDesc = jsonObject.getString("PM_DESC");
            favGet.pmUses = jsonObject.getString("PM_USES");
            favGet.pmBenifits = jsonObject.getString("PM_BENEFITES");
            favGet.pmPrize = jsonObject.getString("PM_PRIZE");
            favGet.pmDiscount = jsonObject.getString("PM_DESCOUNT");
            favGet.imageUrl = jsonObject.getString("IMAGE_URL");
            favGet.productView = jsonObject.getString("PRODUCT_VIEW");
        }catch (Exception e){
            e.printStackTrace();
        }
        return favGet;
    }

    /**
     * Finds the views and sets up the list, the preference store and the progress dialog; onCreate
     * relies on all of them being ready before any request starts.
     */
    private void initialization() {
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.srlProductFavourite);
        myRecyclerView = (RecyclerView) findViewById(R.id.rvProductFavourite);
        relativeLayoutNoData=(RelativeLayout)findViewById(R.id.rlProductFavouriteNoDataAvailable);
        relativeLayoutNoInternet=(RelativeLayout)findViewById(R.id.rlProductFavouriteNoInternetAvailable);
        sharedPreferenceManager=new SharedPreferenceManager(ProductFavouriteActivity.this);

        // A vertical divider drawn from a drawable resource separates the rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ProductFavouriteActivity.this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ProductFavouriteActivity.this, R.drawable.horizonatal_line_correct));
        myRecyclerView.addItemDecoration(dividerItemDecoration);

        // The same layout manager is handed to each EndlessRecyclerOnScrollListener, which uses it
        // to work out when the end of the list is reached.
        linearLayoutManager = new LinearLayoutManager(ProductFavouriteActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that content changes do not change its own size.
        myRecyclerView.setHasFixedSize(true);

        // A single dialog instance is shown and dismissed again on each webserviceFavourite call.
        pd = new TransparentProgressDialog(ProductFavouriteActivity.this, R.drawable.leaves);
    }

    /**
     * Clears pending messages on the static handler and swaps in an empty main-looper handler, but
     * only if no newer instance has replaced this one's handler in the meantime.
     */
    @Override
    protected void onDestroy() {
        // Messages posted after this screen is gone go to a handler with no callback.
        if (handlerRefresh == handlerRefreshOwn && handlerRefresh != null) {
            handlerRefresh.removeCallbacksAndMessages(null);
            // A plain handler with no callback ignores any messages posted later, so a reload
            // message never reaches a destroyed screen.
            handlerRefresh = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }

    /**
     * The toolbar's up arrow goes through onBackPressed, so it takes the same route back to the
     * gallery; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();

        switch (id){
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Leaves this screen and opens the product gallery instead of only returning to whatever
     * screen was below this one.
     */
    @Override
    public void onBackPressed(){
        // super finishes this activity first; the gallery is then started from the finishing
        // activity.
        super.onBackPressed();
        Intent intentProductGallery = new Intent(ProductFavouriteActivity.this, ProductGalleryActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a gallery already in the task and removes the activities
        // above it, so repeated trips do not pile up copies.
        intentProductGallery.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentProductGallery);
    }
}
