/*
 * Shows a list of shops near the device and reloads it when asked. On creation it reads the user
 * id and language from the preference store and takes the GPS position when one is available. It
 * then starts reverse geocoding on a background thread and runs the first load. Each load posts a
 * JSON request that carries the coordinates. Rows from a successful response are parsed into
 * beans, handed to a new adapter, and an empty-state view is toggled. A handler published through
 * a static field lets other code trigger a reload by sending message 0; onDestroy clears it.
 */
package com.LorraVo.ui.NearbyShops;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.NearbyShopAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.NearbyShopBean;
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

public class NearbyShopsActivity extends BaseActivity {
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Read once in onCreate and sent unchanged with every shop request for the life of this
     * screen.
     */
    String USER_ID = "", LANG_ID = "";
    ActionBar mActionBar;
    TransparentProgressDialog pd;
    CountDownTimer timer;
    /**
     * One list is reused for every load: it is cleared before each request and again when a
     * response arrives, and each new adapter is built over this same list.
     */
    ArrayList<NearbyShopBean> arraylist = new ArrayList<>();
    RecyclerView rvPosts;
    RelativeLayout rlProductNoDataAvailable;
    /**
     * Public and static so other screens can post message 0 to reload this list. It points at the
     * newest instance's handler, because each onCreate overwrites it.
     */
    public static Handler handler;
    private Handler ownHandler;
    /**
     * These stay empty strings when the GPS tracker reports no location, and the empty strings are
     * then sent as LATITUDE and LONGITUDE.
     */
    String stringLattitude = "", stringLongitude = "";
    Double latitude = 0.0,longitude = 0.0;
    GPSTracker gps;
    Geocoder geocoder;
    List<Address> addresses;
    String address,stringCurrentLocation="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nearby_shops);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The preference store is opened only for these two reads and closed right after; a
        // missing key yields whatever getString returns for it.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        pd =  new TransparentProgressDialog(this, R.drawable.progress_image);
        rvPosts = findViewById(R.id.rvPosts);
        rlProductNoDataAvailable = findViewById(R.id.rlProductNoDataAvailable);
        rvPosts.setLayoutManager(new LinearLayoutManager(this));
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.nearby_shops));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        /** Location **/
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    // Asks for at most one result and keeps only its first address line. When
                    // there is no result or an IOException occurs, stringCurrentLocation stays
                    // empty.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() != 0) {
                        address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = address;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }

        // Built on the main thread, so the callback runs there and may touch views. Message 0
        // reruns the load and returns true to mark it handled; any other code returns false and is
        // left to the Handler's default handling.
        handler = ownHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 0:
                        webserviceSchedue();
                        return true;
                }
                return false;
            }
        });
        // The first load runs once the handler is in place; later reloads come through message 0
        // and use the same method.
        webserviceSchedue();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages stops a queued reload from running on a destroyed
        // screen. The static field is nulled only if it still holds this instance's handler, so a
        // newer instance's handler is not lost.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Clears the list, then, when a connection is available, shows the progress dialog and queues
     * a POST. The list is filled and the dialog dismissed asynchronously in the listeners below.
     * When offline, only a toast is shown and no request or dialog is started.
     */
    private void webserviceSchedue() {
        arraylist.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            pd.show();
                arraylist.clear();

                    JSONObject jsonObjects = new JSONObject();
                    try {
                        // START 0, END 10000, an empty WORD and EXTRA1 set to Dealer are fixed on
                        // every call. Only language, user and coordinates vary between requests.
                        jsonObjects.put("START",0);
                        jsonObjects.put("END",10000);
                        jsonObjects.put("WORD","");
                        jsonObjects.put("EXTRA1","Dealer");
                        jsonObjects.put("EXTRA2","");
                        jsonObjects.put("EXTRA3","");
                        jsonObjects.put("LANG_ID",LANG_ID);
                        jsonObjects.put("USER_ID",USER_ID);
                        jsonObjects.put("LATITUDE",stringLattitude);
                        jsonObjects.put("LONGITUDE",stringLongitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    System.out.println("SHHHHOPPPPSSS"+ "https://api.farmapp.example/api/Shop");
                    System.out.println("SHHHHOPPPPSSS"+ jsonObjects.toString());
                    final JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.farmapp.example/api/Shop", jsonObjects, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                arraylist.clear();
                                // Both ResponseCode and ResponseMessage must be present; if either
                                // is missing, getString throws, and the catch below only dismisses
                                // the dialog.
                                String ResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("SHHHHOPPPPSSS" + response.toString());
                                // Only the code "0" fills the list; it is compared as a string,
                                // ignoring case.
                                if (ResponseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        NearbyShopBean object = parseObjecFAQquestions(jsonObject);
                                        arraylist.add(object);
                                    }
                                    // A new adapter is set on every successful load rather than
                                    // notifying the existing one.
                                    NearbyShopAdapter nearbyShopAdapter = new NearbyShopAdapter(NearbyShopsActivity.this, arraylist);
                                    rvPosts.setAdapter(nearbyShopAdapter);
                                    // Dismissal is delayed by about 100 ms after the adapter is
                                    // set; the 10 ms ticks do nothing.
                                    timer = new CountDownTimer(100, 10) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {}
                                        @Override
                                        public void onFinish() {
                                            pd.dismiss();
                                        }
                                    };
                                    timer.start();
                                    // The empty-state view is updated only on a successful
                                    // response; failures leave its visibility as it was.
                                    if (arraylist.size()==0){
                                        rlProductNoDataAvailable.setVisibility(View.VISIBLE);
                                    }else {
                                        rlProductNoDataAvailable.setVisibility( View.GONE );
                                    }
                                } else {
                                    pd.dismiss();
                                }
                            } catch (Exception e) {e.printStackTrace();pd.dismiss();}
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP failures only log and dismiss the dialog; no
                            // message is shown and the list stays cleared.
                            error.printStackTrace();pd.dismiss();}
                    });AppController.getInstance().addToRequestQueue(objectRequest);
        }else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies each field by key. getString throws on the first missing key, so fields before it are
     * kept and later ones keep their defaults. A bean is always returned, never null.
     */
    private NearbyShopBean parseObjecFAQquestions(JSONObject jsonObject) {
        NearbyShopBean objects = new NearbyShopBean();
        try {
            objects.Row = jsonObject.getString("Row");
            objects.SHOP_ID = jsonObject.getString("SHOP_ID");
            objects.TOTAL_DISTANCE = jsonObject.getString("TOTAL_DISTANCE");
            objects.SHOP_NAME = jsonObject.getString("SHOP_NAME");
            objects.ADDRESS = jsonObject.getString("ADDRESS");
            objects.SHOP_IMAGE = jsonObject.getString("SHOP_IMAGE");
            objects.STATE_NAME = jsonObject.getString("STATE_NAME");
            objects.CITY_NAME = jsonObject.getString("CITY_NAME");
            objects.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");
            objects.LATITUDE = jsonObject.getString("LATITUDE");
            objects.LONGITUDE = jsonObject.getString("LONGITUDE");
            objects.DEALER_NAME = jsonObject.getString("DEALER_NAME");
            objects.VILLAGE = jsonObject.getString("VILLAGE");
            objects.CONTACT_NUMBER = jsonObject.getString("CONTACT_NUMBER");
            objects.SHOP_OWNER_PHOTO = jsonObject.getString("SHOP_OWNER_PHOTO");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objects;
    }
}
