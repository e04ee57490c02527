/*
 * Shows the user's notifications as a paged list, fetched by POST requests to a remote
 * notification service through Volley. onCreate reads the user and language IDs from
 * SharedPreferenceManager, sets up the RecyclerView and calls webserviceSchedue for the first
 * window (START 0, END 10). That call replaces the list and installs a new NotificationAdapter.
 * Scrolling the NestedScrollView to the bottom moves the window forward and calls webserviceNext,
 * which appends to the same arraylist and relies on the adapter that webserviceSchedue installed.
 * The static handler lets NotificationDetailActivity trigger a reload from the top, and onDestroy
 * clears it only while it still belongs to this instance.
 */
package com.LorraVo.Notification;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.NotificationAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.NotificationBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationActivity extends BaseActivity {
    /**
     * Progress overlay that webserviceSchedue shows; the response and error paths of both requests
     * dismiss it.
     */
    TransparentProgressDialog pd;
    ActionBar mActionBar;
    RecyclerView rvPosts;
    RelativeLayout rlProductNoDataAvailable;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * USER_ID and LANG_ID are read once in onCreate and go into the body of every request.
     */
    String USER_ID = "";
    String LANG_ID = "";
    /**
     * Backing list shared with the adapter: webserviceSchedue clears and refills it, and
     * webserviceNext appends to it.
     */
    ArrayList<NotificationBean> arraylist = new ArrayList<>();

    /**
     * Current request window, sent as START and END. Paging goes 0 and 10, then 11 and 20, then 21
     * and 30; the reload message resets it to 0 and 10.
     */
    int start=0,end=10;
    NestedScrollView nestedscroll;
    NotificationAdapter adapter;
    /**
     * Assigned in onCreate. NotificationDetailActivity sends message 0 through this static field,
     * so it is null while no created instance of this activity is alive in the process.
     */
    public static Handler handler;
    /**
     * Remembers the handler this instance created, so onDestroy can tell whether a newer instance
     * has since replaced the static field.
     */
    private Handler ownHandler;
    /**
     * Holds the short countdown that dismisses the progress dialog after the first window is
     * shown.
     */
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // The preference store stays open only long enough to read the two IDs.
        sharedPreferenceManager = new SharedPreferenceManager(NotificationActivity.this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        rvPosts =  findViewById(R.id.rvPosts);
        rlProductNoDataAvailable =  findViewById(R.id.rlProductNoDataAvailable);
        nestedscroll= (NestedScrollView) findViewById(R.id.nestedscroll);
        rvPosts.setLayoutManager(new LinearLayoutManager(this));
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.notifications));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // Message 0 (sent after a notification was viewed) reloads the list from the top
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int i = msg.what;
                switch (i) {
                    case 0:
                        // Resets start and end to the first window, then reloads from the top.
                        start=0;
                        end=10;
                        webserviceSchedue(start,end);
                        // Registers the bottom-of-scroll listener again, replacing the one set in
                        // onCreate; it pages in the same way from the reset window.
                        nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Fires only at the exact maximum scroll offset. For example, with
                                // content 2400 px tall in a 1600 px viewport, it fires at scrollY
                                // 800.
                                if(scrollY == ( nestedScrollView.getChildAt( 0 ).getMeasuredHeight() - nestedScrollView.getMeasuredHeight() )) {
                                    start=end+1;
                                    end=end+ 10;
                                    webserviceNext(start,end);
                                }
                            }
                        });
                        return true;
                }
                return false;
            }
        });
        // Set right after creation so that onDestroy compares against this instance's own handler.
        ownHandler = handler;
        // Load the next page once the scroll view reaches the bottom
        nestedscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                if(i1== (nestedScrollView.getChildAt(0).getMeasuredHeight()- nestedScrollView.getMeasuredHeight()))
                {
                    // The shared fields are advanced before the request, so from 0 and 10 the next
                    // request asks for 11 to 20.
                    start=end+1;
                    end=end+ 10;
                    webserviceNext(start,end);
                }
            }
        });

        // First load, using the field values 0 and 10.
        webserviceSchedue(start,end);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a newer NotificationActivity has already put its own handler in the static field, it
        // is left alone so that instance still receives reloads. Otherwise pending messages are
        // dropped and the field is cleared.
        if (handler != null && handler == ownHandler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar Up arrow behaves like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super
                .onOptionsItemSelected(item);
    }


    /**
     * Loads one window and replaces the whole list with it. The start and end parameters shadow
     * the fields, so the values passed are the ones sent. With no connection, it only shows a
     * toast and sends no request.
     */
    private void webserviceSchedue(int start,int end) {
        arraylist.clear();

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            // WORD, EXTRA1 to EXTRA3 and TOKEN are always sent empty. If building the body throws,
            // the exception is printed and the request still goes out with whatever keys were
            // added.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD","");
                jsonObject.put("EXTRA1","");
                jsonObject.put("EXTRA2","");
                jsonObject.put("EXTRA3","");
                jsonObject.put("LANG_ID",LANG_ID);
                jsonObject.put("USER_ID",USER_ID);
                jsonObject.put("TOKEN","");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.vineyard-notes.example/api/Notification");
            System.out.println("POSTTTTTSS" + jsonObject.toString());
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-notes.example/api/Notification",
                jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // Cleared again when the response arrives, so the list holds only this
                        // response's items even if pages were appended while the request was
                        // pending.
                        arraylist.clear();
                        String rCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("POSTTTTTSS" + response.toString());
                        // Only ResponseCode "0" counts as success. Any other code just dismisses
                        // the dialog.
                        if (rCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonarray.length(); i++) {
                                arraylist.add(parseObjecFAQquestions(jsonarray.getJSONObject(i)));
                            }

                            // Each successful load attaches a new adapter over the same list,
                            // rather than notifying the old one.
                            adapter = new NotificationAdapter(NotificationActivity.this, arraylist);
                            rvPosts.setAdapter(adapter);

                            // Dismisses the dialog after 100 ms. The 10 ms ticks do nothing.
                            timer=new CountDownTimer(100, 10) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }
                                @Override
                                public void onFinish() {
                                    pd.dismiss();
                                }
                            }.start();
                            // An empty DATA array shows the no-data layout; any items hide it.
                            if(arraylist.size()==0)
                            {
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                            }
                        } else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP error, the list is left as it is and the dialog is
                    // dismissed.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            // Queued on the app-wide Volley queue, which delivers both callbacks on the main
            // thread.
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Fetches the next window and appends it. It sends the same body as webserviceSchedue, but it
     * does not clear the list or show the dialog. Its start and end parameters also shadow the
     * fields.
     */
    private void webserviceNext(int start,int end) {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", start);
                jsonObject.put("END", end);
                jsonObject.put("WORD","");
                jsonObject.put("EXTRA1","");
                jsonObject.put("EXTRA2","");
                jsonObject.put("EXTRA3","");
                jsonObject.put("LANG_ID",LANG_ID);
                jsonObject.put("USER_ID",USER_ID);
                jsonObject.put("TOKEN","");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("POSTTTTTSShttps://api.vineyard-notes.example/api/Notification");
            System.out.println("POSTTTTTSS" + jsonObject.toString());
            final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-notes.example/api/Notification",
                jsonObject, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String rCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");

                        System.out.println("POSTTTTTSS" + response.toString());
                        // On success, parsed items are added to the end of arraylist, and
                        // notifyDataSetChanged redraws the existing adapter. Other codes leave the
                        // list unchanged.
                        if (rCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarray = response.getJSONArray("DATA");
                            pd.dismiss();
                            for (int i = 0; i < jsonarray.length(); i++) {
                                arraylist.add(parseObjecFAQquestions(jsonarray.getJSONObject(i)));
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies eight string fields of one DATA element into a NotificationBean. If a key is missing,
     * getString throws and the exception is printed. The partly filled bean is still returned and
     * added to the list, with the remaining fields left at NotificationBean's defaults.
     */
    private NotificationBean parseObjecFAQquestions(JSONObject object) {
        NotificationBean bean = new NotificationBean();
        try {
                bean.Row = object.getString("Row");
                bean.NOTIFICATION_ID = object.getString("NOTIFICATION_ID");
                bean.NOTIFICATION_TITLE = object.getString("NOTIFICATION_TITLE");
                bean.NOTIFICATION_MESSAGE = object.getString("NOTIFICATION_MESSAGE");
                bean.NIMAGE = object.getString("NIMAGE");
                bean.REG_DATE = object.getString("REG_DATE");
                bean.NOTE_VIEW = object.getString("NOTE_VIEW");
                bean.NOTE_LIKE = object.getString("NOTE_LIKE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


}
