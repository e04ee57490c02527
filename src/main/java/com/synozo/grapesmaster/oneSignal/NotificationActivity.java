/*
 * Shows the user's notifications as a paged list, fetched by POST with START and END row bounds
 * and a WORD value in the body and the user and language ids in the query string. webserviceCall
 * (behind a progress dialog) and webserviceCallSwipe (behind the pull-to-refresh spinner) empty
 * listitems, bump intListGeneration and rebuild the adapter from the reply. webserviceCallNext
 * appends the next ten rows when the list is scrolled to its end and drops replies requested
 * before the last reset. The static handlerRefresh and handlerRefreshScrollPosition let other
 * classes trigger a full reload or restore the list at a stored row, and onDestroy detaches both.
 * The paging bounds are static fields advanced by the listeners, not by the response handlers.
 */
package com.synozo.grapesmaster.oneSignal;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.EndlessRecyclerOnScrollListener;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    ActionBar mActionBar;
    RecyclerView myRecyclerView;
    NotificationUpdatedRecyclerAdapter myAdapter;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout relativeLayoutNoData;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<BeanDatabase> arrayListNotification = new ArrayList<BeanDatabase>();
    ArrayList<BeanDatabase> arrayListNotification1 = new ArrayList<BeanDatabase>();
    /**
     * stringUserId, stringPassword and stringLanguage are read from shared preferences in
     * onCreate; the user id goes into every request URL.
     */
    String stringUserId = "", stringNullUserId = "", stringLanguage, stringPassword = "";
    private TransparentProgressDialog pd;
    RelativeLayout relativeLayoutNoInternet;
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Rows shown by the list. The adapters built in webserviceCall and webserviceCallSwipe wrap
     * this same list, so webserviceCallNext can append to it and only notify.
     */
    ArrayList<NotificationUpdated> listitems = new ArrayList<NotificationUpdated>();
    ArrayList<NotificationUpdated> listitemsViewed = new ArrayList<NotificationUpdated>();
    /**
     * Sent unchanged as WORD in every request body.
     */
    String stringWord = "None";
    /**
     * START and END of the page being requested, each page covering START through END as the
     * listeners step them. Being static they are shared by every instance of this screen, and
     * onCreate resets them to 1 and 10.
     */
    private static int intValue,intLoadLimit;
    /**
     * ResponseMessage and ResponseCode of whichever reply was handled last, from any of the three
     * request methods.
     */
    private String stringMsg, stringCode;
    /**
     * Counts list resets: webserviceCall and webserviceCallSwipe increment it after clearing
     * listitems. webserviceCallNext compares it with the value captured when its request was
     * built, so a page requested before a reset is not appended to the new list.
     */
    private int intListGeneration;
    String stringLangId = "",stringAccessToken = "";

    private static final int REQUEST_CODE = 100;


    public static Handler handlerDeleteNotification;
    /**
     * Public static so other classes can post to them; a message with what == 0 is the only one
     * either callback acts on.
     */
    public static Handler handlerRefresh, handlerRefreshScrollPosition;
    /**
     * Hold this instance's handlers so onDestroy can clear their queues and can tell whether the
     * statics still point at them.
     */
    private Handler ownHandlerRefresh, ownHandlerRefreshScrollPosition;

    RecyclerView.SmoothScroller smoothScroller;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_notification);

        initialization();




        // The three reads sit between connectDB and closeDB, the same pattern the scroll-position
        // handler uses.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPassword = sharedPreferenceManager.getString("PASSWORD");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();

        /**
         * Set Language ID
         */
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

        // The static flag is reset to 0 each time this screen is created.
        MyNotificationOpenedHandler.notFlag = 0;

        // The first page covers rows 1 to 10.
        intValue = 1;
        intLoadLimit = 10;
        webserviceCall(intValue,intLoadLimit,stringWord,stringUserId);

        // Load the next page of 10 notifications when scrolled to the end
        myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // From the first page (1 to 10) this requests 11 to 20, then 21 to 30. The static
                // fields must be advanced here, because the request methods only read their
                // parameters and never write back.
                intValue = intLoadLimit + 1;
                intLoadLimit = intLoadLimit + 10;

                webserviceCallNext(intValue,intLoadLimit,stringWord,stringUserId);

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh() {

                // Starts again at row 1 but widens the end by ten. After pages 1 to 10 and 11 to
                // 20 have loaded, a pull asks for 1 to 30 and refills listitems with all of them;
                // the next scroll page then starts at 31.
                intValue = 1;
                intLoadLimit = intLoadLimit + 10;
                webserviceCallSwipe(intValue,intLoadLimit,stringWord,stringUserId);
            }

        });



        // Created on the main thread in onCreate, so its messages run there. For what == 0 it
        // resets paging to rows 1 to 10, reloads behind the progress dialog, and installs new
        // scroll and refresh listener instances with the same arithmetic as those above. Other
        // message codes are ignored.
        handlerRefresh = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {

                    intValue = 1;
                    intLoadLimit = 10;

                    webserviceCall(intValue,intLoadLimit,stringWord,stringUserId);

                    myRecyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                        @Override
                        public void onLoadMore(int current_page) {
                            intValue = intLoadLimit + 1;
                            intLoadLimit = intLoadLimit + 10;

                            webserviceCallNext(intValue,intLoadLimit,stringWord,stringUserId);
                        }
                    });

                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {


                        @Override
                        public void onRefresh() {
                            intValue = 1;
                            intLoadLimit = intLoadLimit + 10;
                            webserviceCallSwipe(intValue,intLoadLimit,stringWord,stringUserId);
                        }

                    });
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing for a plain Handler.
                return false;
            }
        });
        ownHandlerRefresh = handlerRefresh;


    }

    /**
     * Appends one page to listitems and notifies the current adapter without replacing it, so the
     * list keeps its scroll position. The parameters shadow the static paging fields and only feed
     * the request body.
     */
    private void webserviceCallNext(int intValue, int intLoadLimit, String stringWord, String stringUserId) {

        // Clears any empty or offline state left by an earlier call before the request goes out.
        relativeLayoutNoData.setVisibility(View.GONE);
        myRecyclerView.setVisibility(View.VISIBLE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(NotificationActivity.this).isConnectionAvailable()) {



            JSONObject jsonObject = new JSONObject();


            try {
                jsonObject.put("START", intValue);
                jsonObject.put("END", intLoadLimit);
                jsonObject.put("WORD", stringWord);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Notification JsonObject: .." + jsonObject.toString());
            // Captured when the request is built; a reset before the reply arrives makes this
            // value stale.
            final int intGeneration = intListGeneration;


            // The user id and language id travel in the query string, while the paging bounds
            // travel in the POST body.
            String url = "https://notifications.example//api/GetAllNotification?USER_ID=" + stringUserId
                    + "&LANG_ID=" + stringLangId;
            System.out.println("Notification Url:" + url);
            JsonObjectRequest jReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,

                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");

                                // Checked only after the two header fields are read, so a stale
                                // reply still updates stringMsg and stringCode but adds no rows.
                                if (intGeneration != intListGeneration) {
                                    return;
                                }
                                // Code "0" means success; any other code shows the server message
                                // as a toast.
                                if (stringCode.equalsIgnoreCase("0")) {


                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        listitems.add(parseObjectNotificationUpdated(jsonArray.getJSONObject(i)));
                                    }

                                    myAdapter.notifyDataSetChanged();


                                    myRecyclerView.setVisibility(View.VISIBLE);

                                } else {
                                    // A non-zero code, parse failure or network error shows
                                    // no-data only when no page is loaded yet.
                                    Toast.makeText(NotificationActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                                    if (listitems.isEmpty()) {
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        myRecyclerView.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (listitems.isEmpty()) {
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    myRecyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listitems.isEmpty()) {
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        myRecyclerView.setVisibility(View.GONE);
                    }
                }
            });

            // Volley delivers both listeners on the main thread, which is what lets them touch the
            // views and listitems directly.
            AppController.getInstance().addToRequestQueue(jReq);

        } else {
            // Without a connection no request is sent, and the offline layout replaces the list
            // even if rows are already loaded.
            Toast.makeText(NotificationActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads rows intValue to intLoadLimit behind the swipe spinner instead of the progress
     * dialog. Like webserviceCall, it empties listitems and bumps the generation first, so the
     * list is blank until the reply arrives.
     */
    private void webserviceCallSwipe(final int intValue, final int intLoadLimit, String stringWord, String stringUserId) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        listitems.clear();
        intListGeneration++;
        myRecyclerView.setVisibility(View.VISIBLE);
        // myAdapter is still null until a full load has finished once; the catch absorbs the
        // exception that notify then throws.
        try {
            myAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set here as well, so the spinner also shows when this method is reached from code rather
        // than by a pull.
        swipeRefreshLayout.setRefreshing(true);
        if (ConnectionDetector.getInstance(NotificationActivity.this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();


            try {
                jsonObject.put("START", intValue);
                jsonObject.put("END", intLoadLimit);
                jsonObject.put("WORD", stringWord);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Notification next JsonObject: .." + jsonObject.toString());
            String url = "https://notifications.example//api/GetAllNotification?USER_ID=" + stringUserId
                    + "&LANG_ID=" + stringLangId;
            System.out.println("Notification next Url:" + url);
            JsonObjectRequest jReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");

                                if (stringCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        listitems.add(parseObjectNotificationUpdated(jsonArray.getJSONObject(i)));


                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    // A new adapter is built on listitems after every full reload.
                                    // This replaces any adapter the scroll-position handler had
                                    // set on another list.
                                    myAdapter = new NotificationUpdatedRecyclerAdapter(listitems, NotificationActivity.this);
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    // Stopped again after the loop, because the call inside the
                                    // loop never runs when Data is empty.
                                    swipeRefreshLayout.setRefreshing(false);

                                    // A success code with an empty Data array still shows the
                                    // no-data layout.
                                    if (listitems.size() == 0) {
                                        myAdapter = new NotificationUpdatedRecyclerAdapter(listitems, NotificationActivity.this);
                                        myRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        myRecyclerView.setVisibility(View.GONE);
                                        swipeRefreshLayout.setRefreshing(false);
                                    }

                                } else {
                                    Toast.makeText(NotificationActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    myRecyclerView.setVisibility(View.GONE);
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // After a full reload the list is already empty, so any network or HTTP error
                    // shows no-data unconditionally.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            });

            AppController.getInstance().addToRequestQueue(jReq);
        } else {
            Toast.makeText(NotificationActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full reload behind the progress dialog, used at start-up and by handlerRefresh. It clears
     * listitems before sending the request, so old rows disappear at once, and the reply replaces
     * the adapter.
     */
    private void webserviceCall(final int intValue, final int intLoadLimit, String stringWord, String stringUserId) {
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        listitems.clear();
        intListGeneration++;
        myRecyclerView.setVisibility(View.VISIBLE);
        // Shown before the connection check; every exit path below dismisses it, including the
        // offline one.
        pd.show();

        if (ConnectionDetector.getInstance(NotificationActivity.this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();


            try {
                jsonObject.put("START", intValue);
                jsonObject.put("END", intLoadLimit);
                jsonObject.put("WORD", stringWord);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Notification next JsonObject: .." + jsonObject.toString());
            String url = "https://notifications.example//api/GetAllNotification?USER_ID=" + stringUserId
                    + "&LANG_ID=" + stringLangId;
            System.out.println("Notification next Url:" + url);
            JsonObjectRequest jReq = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");

                                if (stringCode.equalsIgnoreCase("0")) {

                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        listitems.add(parseObjectNotificationUpdated(jsonArray.getJSONObject(i)));


                                        pd.dismiss();
                                    }
                                    myAdapter = new NotificationUpdatedRecyclerAdapter(listitems, NotificationActivity.this);
                                    myRecyclerView.setAdapter(myAdapter);
                                    myAdapter.notifyDataSetChanged();
                                    // This dismiss covers an empty Data array, where the dismiss
                                    // inside the loop never runs.
                                    pd.dismiss();

                                    if (listitems.size() == 0) {
                                        myAdapter = new NotificationUpdatedRecyclerAdapter(listitems, NotificationActivity.this);
                                        myRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        myRecyclerView.setVisibility(View.GONE);
                                        pd.dismiss();
                                    }

                                } else {
                                    Toast.makeText(NotificationActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    myRecyclerView.setVisibility(View.GONE);
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                myRecyclerView.setVisibility(View.GONE);
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // As in webserviceCallSwipe, listitems was just cleared, so a failed request
                    // always ends on the no-data layout.
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jReq);
        } else {
            Toast.makeText(NotificationActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            myRecyclerView.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overridden with an empty body, so results delivered to this screen are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Uses getString for every key, so numbers in the JSON arrive as text. A missing key throws at
     * that field, and the catch leaves the fields set before it filled and the rest at
     * NotificationUpdated's defaults. The object is still returned and added to the list.
     */
    public NotificationUpdated parseObjectNotificationUpdated(JSONObject jsonObject) {
        NotificationUpdated notificationUpdated = new NotificationUpdated();
        try {
            notificationUpdated.row = jsonObject.getString("Row");
            notificationUpdated.notificationId = jsonObject.getString("NOTIFICATION_ID");
            notificationUpdated.notificationTitle = jsonObject.getString("NOTIFICATION_TITLE");
            notificationUpdated.notificationMessage = jsonObject.getString("NOTIFICATION_MESSAGE");
            notificationUpdated.status = jsonObject.getString("STATUS");
            notificationUpdated.image = jsonObject.getString("NIMAGE");
            notificationUpdated.regDate = jsonObject.getString("REG_DATE");
            notificationUpdated.notificationDetails = jsonObject.getString("NOTI_DETAILS");
            notificationUpdated.userStatus = jsonObject.getString("USER_STATUS");
            notificationUpdated.seenStatus = jsonObject.getString("SEEN_STATUS");
            notificationUpdated.notSeenCount = jsonObject.getString("NOT_SCOUNT");
            notificationUpdated.likeStatus = jsonObject.getString("LIKE_STATUS");
            notificationUpdated.likeCount = jsonObject.getString("LIKE_SCOUNT");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return notificationUpdated;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled in onCreate, and it is routed through the same
        // back handling as the hardware key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super finishes this screen first. The dashboard is then started with CLEAR_TOP, so
     * activities above an existing dashboard instance are closed, and NO_ANIMATION suppresses the
     * transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(NotificationActivity.this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message and runnable of this instance's
     * handlers. The statics are swapped for callback-less main-looper handlers only while they
     * still point at this instance's handlers, so a newer instance that already installed its own
     * keeps them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownHandlerRefresh != null) {
            ownHandlerRefresh.removeCallbacksAndMessages(null);
        }
        if (ownHandlerRefreshScrollPosition != null) {
            ownHandlerRefreshScrollPosition.removeCallbacksAndMessages(null);
        }
        // Callers post without a null check, so a no-op handler replaces ours.
        if (handlerRefresh == ownHandlerRefresh) {
            handlerRefresh = new Handler(Looper.getMainLooper());
        }
        if (handlerRefreshScrollPosition == ownHandlerRefreshScrollPosition) {
            handlerRefreshScrollPosition = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Must run after setContentView, since it looks up the views, and before the first
     * webserviceCall, which uses pd, the layouts and the layout manager.
     */
    public void initialization() {
        myRecyclerView = (RecyclerView) findViewById(R.id.rvNotification);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlNotificationNoDataAvailable);
        sharedPreferenceManager = new SharedPreferenceManager(NotificationActivity.this);
        pd = new TransparentProgressDialog(NotificationActivity.this, R.drawable.leaves);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlNotificationNoInternetAvailable);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlNotification);

        linearLayoutManager = new LinearLayoutManager(NotificationActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it does not
        // re-measure itself on every update.
        myRecyclerView.setHasFixedSize(true);
        myRecyclerView.setLayoutManager(linearLayoutManager);

        // Restores the list from the detail screen and scrolls back to the last opened item
        handlerRefreshScrollPosition = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    // Replaces the activity's manager field with a new one, opened and closed
                    // around the two reads.
                    sharedPreferenceManager = new SharedPreferenceManager(NotificationActivity.this);
                    sharedPreferenceManager.connectDB();
                    String currentPosition = sharedPreferenceManager.getString("currentPosition");
                    String currentPositionViewedStatus = sharedPreferenceManager.getString("currentPositionViewedStatus");
                    sharedPreferenceManager.closeDB();

                    // Both stored values must be non-empty, and currentPosition must then hold a
                    // decimal integer for parseInt. For "7", row 7 is rebound and scrolled to the
                    // top edge of the list with no offset.
                    if (!(currentPosition.equalsIgnoreCase("")) && (!(currentPositionViewedStatus.equalsIgnoreCase("")))) {
                        int pos = Integer.parseInt(currentPosition);
                        // The detail screen's list is the one the last adapter was built on, which
                        // is listitems itself, so later pages still reach the visible rows.
                        listitemsViewed = NotificationDetailActivity.arrayListNotificationViewed;
                        myAdapter = new NotificationUpdatedRecyclerAdapter(listitemsViewed, NotificationActivity.this);
                        myRecyclerView.setAdapter(myAdapter);
                        myAdapter.notifyItemChanged(pos);
                        linearLayoutManager.scrollToPositionWithOffset(pos, 0);
                    }
                }
                return false;
            }
        });
        ownHandlerRefreshScrollPosition = handlerRefreshScrollPosition;
    }


}
