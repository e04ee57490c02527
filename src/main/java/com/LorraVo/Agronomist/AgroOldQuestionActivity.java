/*
 * Shows the server's stored questions for one plot, whose id comes from the "PLOT_ID" intent
 * extra. onCreate reads the user, language and admin ids from SharedPreferenceManager, starts a
 * background reverse geocode of the current GPS fix, installs the static handler and runs the
 * first load. webserviceSchedue posts a JSON body with TASK "OLD_QUESTION" through the shared
 * Volley queue. On response code "0" it turns each DATA entry into a bean with
 * parseObjecFAQquestions, attaches a new AgroOldQueAdapter and shows or hides the no-data layout.
 * Posting message 0 to handler repeats the same fetch.
 */
package com.LorraVo.Agronomist;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.AgroOldQueAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.AgronomistQuestionBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.GPSTracker;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgroOldQuestionActivity extends BaseActivity {

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Read once in onCreate; PLOT_ID is null when the launching intent carries no "PLOT_ID" extra.
     */
    String USER_ID = "", ADMIN_ID = "",PLOT_ID = "", LANG_ID = "";
    TransparentProgressDialog pd;
    /**
     * One list instance reused on every reload: it is cleared and refilled in place, and the
     * adapter built in onResponse keeps a reference to it.
     */
    ArrayList<AgronomistQuestionBean> arraylist = new ArrayList<>();
    ActionBar mActionBar;
    RelativeLayout rlProductNoDataAvailable;
    /**
     * Address stays null and the location strings stay empty until the geocoding thread finds a
     * result.
     */
    String stringLattitude = "", stringLongitude = "", Address;
    GPSTracker gps;
    Double latitude = 0.0, longitude = 0.0;
    Geocoder geocoder;
    List<Address> addresses;
    String stringCurrentLocation = "";
    /**
     * Static, so code without a reference to this activity can reach it; each onCreate replaces it
     * with the newest instance's handler.
     */
    public static Handler handler;

    RecyclerView rvPosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agro_old_question);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.old_question));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        ADMIN_ID = sharedPreferenceManager.getString("ADMIN_ID");
        sharedPreferenceManager.closeDB();
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        rvPosts=(RecyclerView)findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = (RelativeLayout) findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new LinearLayoutManager(this));
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);

        PLOT_ID = getIntent().getStringExtra("PLOT_ID");

        // Without a location, latitude and longitude keep 0.0, the strings stay empty and no
        // geocoding thread starts.
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);

            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    // Asks for at most one result, and only its first address line is kept.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() != 0) {

                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }
        // Message 0 reloads the question list
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        webserviceSchedue();
                        return true;

                }
                // Any message code other than 0 is reported as not handled.
                return false;
            }
        });

        // First load; later loads come only from message 0 on handler.
        webserviceSchedue();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //-------open previous activity---------
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void webserviceSchedue() {
        // The shown adapter lists this same instance, so it is told of the clear.
        arraylist.clear();
        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
        // When offline, no request is sent and a toast is shown; the list stays empty after the
        // clear above.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            arraylist.clear();
            JSONObject object = new JSONObject();
            try {

                //-----put data in json object request------
                object.put("START", 0);
                // Fixed bounds from 0 to 10000 with an empty WORD; this screen sends no other
                // bounds.
                object.put("END", 10000);
                object.put("WORD", "");
                object.put("EXTRA1", "");
                object.put("EXTRA2","");
                object.put("EXTRA3", "");
                object.put("QUESTION_ID", "");
                object.put("TASK", "OLD_QUESTION");
                object.put("LANG_ID", LANG_ID);
                // The request's USER_ID key is filled from the PLOT_ID intent extra, not from the
                // USER_ID preference.
                object.put("USER_ID", PLOT_ID);
                object.put("ADMIN_ID", ADMIN_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("SHHHHOPPPPSSS" + "https://api.vineyard.example/api/UnsolvedFarmerQuestion");
            System.out.println("SHHHHOPPPPSSS" + object.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard.example/api/UnsolvedFarmerQuestion", object, new Response.Listener<JSONObject>() {

                public void onResponse(JSONObject jobject) {
                    try {
                        // Cleared again on arrival, so rows from an earlier overlapping response
                        // are dropped before refilling.
                        arraylist.clear();
                        if (rvPosts.getAdapter() != null) rvPosts.getAdapter().notifyDataSetChanged();
                        String strResponceCode = jobject.getString("ResponseCode");
                        String ResponseMessage = jobject.getString("ResponseMessage");
                        System.out.println("SHHHHOPPPPSSS" + jobject.toString());

                        // Only code "0", compared ignoring case, counts as success; any other code
                        // just closes the dialog and leaves the list empty.
                        if (strResponceCode.equalsIgnoreCase("0")) {
                            JSONArray jarray = jobject.getJSONArray("DATA");
                            // Dismissed before parsing, so the dialog closes even if a later entry
                            // throws inside the loop.
                            pd.dismiss();
                            for (int i = 0; i < jarray.length(); i++) {
                                arraylist.add(parseObjecFAQquestions(jarray.getJSONObject(i)));
                            }

                            // A new adapter is built per response; for example three DATA entries
                            // give three rows and hide the no-data layout.
                            AgroOldQueAdapter adapter = new AgroOldQueAdapter(AgroOldQuestionActivity.this,arraylist);
                            rvPosts.setAdapter(adapter);
                            if (arraylist.size() == 0)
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
                        // Missing keys or malformed JSON end here; rows parsed before the failure
                        // stay in arraylist but no new adapter is attached.
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors only close the dialog; the list stays cleared.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(request);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies eleven string fields from one DATA entry into a new bean. getString throws on the
     * first missing key, the catch stops reading there, and the partly filled bean is still
     * returned and added.
     */
    private AgronomistQuestionBean parseObjecFAQquestions(JSONObject object) {
        AgronomistQuestionBean bean = new AgronomistQuestionBean();
        try {

            bean.Row=object.getString("Row");
            bean.NEWQUETION_ID =object.getString("NEWQUETION_ID");
            bean.NEWQUETION =object.getString("NEWQUETION");
            bean.REG_DATE =object.getString("REG_DATE");
            bean.QUESTIO_TIME =object.getString("QUESTIO_TIME");
            bean.IMAGE_URL =object.getString("IMAGE_URL");
            bean.USER_ID =object.getString("USER_ID");
            bean.FULL_NAME =object.getString("FULL_NAME");
            bean.MOBILE_NUMBER =object.getString("MOBILE_NUMBER");
            bean.PLOT_NAME =object.getString("PLOT_NAME");
            bean.STATUS =object.getString("STATUS");
       } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
