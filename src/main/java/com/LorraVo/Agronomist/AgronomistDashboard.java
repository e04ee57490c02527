/*
 * Lists the questions the server returns for TASK "UNSOLVED_QUESTION" and the signed-in user, and
 * shows their count in tvQuestion. onCreate reads the ids from SharedPreferenceManager, starts a
 * background reverse geocode, installs the static handler, wires swipe-to-refresh and logout, then
 * runs the first load. webserviceSchedue posts the JSON request through the shared Volley queue
 * and fills the list from the DATA array with parseObjecFAQquestions. Other screens can post
 * message 0 to handler to reload. onDestroy swaps the static handler only while this instance
 * still owns it. The back button and logout both ask for confirmation before opening MainActivity;
 * logout also clears ISLOGINED.
 */
package com.LorraVo.Agronomist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.LorraVo.Adapters.AgroQuestionAdapter;
import com.LorraVo.MainActivity;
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

public class AgronomistDashboard extends BaseActivity {

    SharedPreferenceManager sharedPreferenceManager;
    ImageView ivLogout;
    /**
     * Read once in onCreate; USER_ID is sent with every request from this screen.
     */
    String USER_ID = "", ADMIN_ID = "", LANG_ID = "";
    TransparentProgressDialog pd;
    /**
     * One list instance reused across reloads; each AgroQuestionAdapter built in onResponse keeps
     * a reference to it.
     */
    ArrayList<AgronomistQuestionBean> arraylist = new ArrayList<>();
    ActionBar mActionBar;
    RelativeLayout rlProductNoDataAvailable;
    /**
     * Address stays null and the location strings stay empty until the geocoding thread finds an
     * address.
     */
    String stringLattitude = "", stringLongitude = "", Address;
    GPSTracker gps;
    Double latitude = 0.0, longitude = 0.0;
    Geocoder geocoder;
    List<Address> addresses;
    String stringCurrentLocation = "";
    /**
     * This is static so other screens can post message 0 to reload. It is reassigned on every
     * onCreate, so it targets the newest instance. When that instance is destroyed, it is replaced
     * by a handler that does nothing.
     */
    public static Handler handler;
    /**
     * Holds this instance's own handler so onDestroy can tell whether a newer dashboard has since
     * replaced the static field.
     */
    private Handler ownHandler;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvQuestion;

    RecyclerView rvPosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agronomist_dashboard);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.agro_dashboard));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        ADMIN_ID = sharedPreferenceManager.getString("ADMIN_ID");
        sharedPreferenceManager.closeDB();
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        rvPosts=(RecyclerView)findViewById(R.id.rvPosts);
        ivLogout = (ImageView) findViewById(R.id.ivLogout);
        tvQuestion=(TextView)findViewById(R.id.tvQuestion);
        rlProductNoDataAvailable = (RelativeLayout) findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new LinearLayoutManager(this));
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);

        // Without a location the coordinates stay 0.0 and no geocoding thread starts.
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);

            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    // At most one result is requested, and only its first address line is kept.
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
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        webserviceSchedue();
                        return true;

                }
                // Other message codes are reported as not handled.
                return false;
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops right after the request is queued, not when the response
                // arrives, so the progress dialog is what shows the wait.
                webserviceSchedue();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        ivLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "No" only closes the dialog. "Yes" empties ISLOGINED, opens MainActivity and
                // finishes this screen.
                new AlertDialog.Builder(AgronomistDashboard.this)
                        .setIcon(R.drawable.logo)
                        .setTitle(R.string.app_name)
                        .setMessage("Do You Want to Logout From Agronomist Login ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("ISLOGINED","");
                                sharedPreferenceManager.closeDB();
                                startActivity(new Intent(AgronomistDashboard.this, MainActivity.class));
                                finish();
                            }
                        })
                        .setNegativeButton("No",null)
                        .show();
            }
        });
        // First load; later loads come from the swipe gesture or message 0.
        webserviceSchedue();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Only the owning instance swaps the field. For example, if dashboard A is created, then B
        // (handler now B's), and then A is destroyed, A sees a different handler and leaves B's
        // alone.
        if (handler == ownHandler) {
            // Pending reload messages are dropped so none reaches this destroyed instance.
            ownHandler.removeCallbacksAndMessages(null);
            handler = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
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
        arraylist.clear();
        // When offline, no request is sent and a toast is shown.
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
                object.put("EXTRA2", "");
                object.put("EXTRA3", "");
                object.put("QUESTION_ID", "");
                object.put("TASK","UNSOLVED_QUESTION");
                object.put("LANG_ID", LANG_ID);
                object.put("USER_ID", USER_ID);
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
                        String strResponceCode = jobject.getString("ResponseCode");
                        String ResponseMessage = jobject.getString("ResponseMessage");
                        System.out.println("SHHHHOPPPPSSS" + jobject.toString());

                        // Only code "0", compared ignoring case, counts as success; any other code
                        // just closes the dialog.
                        if (strResponceCode.equalsIgnoreCase("0")) {
                            JSONArray jarray = jobject.getJSONArray("DATA");
                            // Dismissed before the loop, so the dialog closes even if an entry
                            // fails to parse.
                            pd.dismiss();
                            for (int i = 0; i < jarray.length(); i++) {
                                arraylist.add(parseObjecFAQquestions(jarray.getJSONObject(i)));
                            }

                            // A new adapter is built per response and replaces the previous one.
                            AgroQuestionAdapter adapter = new AgroQuestionAdapter(AgronomistDashboard.this,arraylist);
                            rvPosts.setAdapter(adapter);
                            if (arraylist.size() == 0)
                            {
                                // The count shows "00" only for an empty list; otherwise it is the
                                // plain size, for example 7 rows give "7" with no padding.
                                tvQuestion.setText("00");
                                rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                rlProductNoDataAvailable.setVisibility(View.GONE);
                                tvQuestion.setText(String.valueOf(arraylist.size()));
                            }
                        } else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        // Missing keys or malformed JSON end here; rows parsed so far stay in
                        // arraylist, but the adapter and count are not updated.
                        e.printStackTrace();
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP errors only close the dialog.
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
     * Copies nineteen string fields from one DATA entry: the eleven shared question fields plus
     * eight plot and crop fields. The first missing key stops the rest, and the partly filled bean
     * is still returned.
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

            bean.LANG_ID =object.getString("LANG_ID");
            bean.CROPVARIETY_NAME =object.getString("CROPVARIETY_NAME");
            bean.ST_NAME =object.getString("ST_NAME");
            bean.PLOT_DAY =object.getString("PLOT_DAY");
            bean.CHATANI_TYPE =object.getString("CHATANI_TYPE");
            bean.CROP_NAME =object.getString("CROP_NAME");
            bean.EXPORT_LOCAL =object.getString("EXPORT_LOCAL");
            bean.PLOT_ID =object.getString("PLOT_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.logo)
                .setTitle(R.string.app_name)
                .setMessage("Do You Want go on Main Dashboard ")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        startActivity(new Intent(AgronomistDashboard.this,MainActivity.class));
                        finish();

                    }
                })
                .setNegativeButton("No",null)
                .show();
    }
}
