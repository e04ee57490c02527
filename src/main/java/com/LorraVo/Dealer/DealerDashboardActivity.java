/*
 * Shows a dealer's home screen, filling shop, dealer, village and mobile labels from stored
 * preferences and refreshing them on every resume by posting a shop-profile request whose first
 * result is written back into preferences and the labels. On creation it takes one GPS reading and
 * keeps it as strings; the update-location button asks for confirmation and then posts those
 * strings with the current SHOP_ID. SHOP_ID, USER_ID and LANG_ID are fields shared by the
 * lifecycle methods and the network callbacks, so the order in which they are read or overwritten
 * decides what each request sends. Three cards open the profile, products and leads screens.
 */
package com.LorraVo.Dealer;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.LorraVo.R;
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
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DealerDashboardActivity extends BaseActivity {
    Button btnUpdateLocation;
    CardView cvMyProfile,cvProduct, cvLeads;
    ActionBar mActionBar;
    SharedPreferenceManager sharedPreferenceManager;
    GPSTracker gps;
    /**
     * Filled by the background geocoding thread; holds at most one result because the lookup asks
     * for one.
     */
    List<Address> addresses;
    Geocoder geocoder;
    TextView tvShopName, tvDealerName, tvVillage, tvMobile;
    String USER_ID = "", LANG_ID = "";
    /**
     * SHOP_ID is what the location update sends; Address keeps the first geocoded address line.
     */
    String SHOP_ID, Address;
    /**
     * Stored shop coordinates read in onCreate; here they are only printed, never sent.
     */
    String Lat, Long;
    TransparentProgressDialog progressDialog;
    /**
     * Stay at 0.0 unless canGetLocation reported true in onCreate.
     */
    Double latitude = 0.0, longitude = 0.0;
    /**
     * Empty strings mean no GPS fix was taken, which the confirm handler checks before sending
     * anything.
     */
    String stringCurrentLocation = "", stringLattitude = "", stringLongitude = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_dashboard);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Dealer Dashboard");
        mActionBar.setDisplayHomeAsUpEnabled(true);

        tvShopName = findViewById(R.id.tvShopName);
        tvDealerName = findViewById(R.id.tvDealerName);
        tvVillage = findViewById(R.id.tvVillage);
        tvMobile = findViewById(R.id.tvMobile);
        btnUpdateLocation = findViewById(R.id.btnUpdateLocation);

        // The fix is read only here, once per activity creation, so later movement is not
        // reflected in what the update button sends.
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            // String.valueOf on a Double keeps its usual decimal form, so 18.52 becomes "18.52";
            // this is the exact text later posted as LATITUDE.
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    // Geocoder may return null or an empty list when nothing matches, and throws
                    // IOException when the lookup service is unreachable; both leave Address and
                    // stringCurrentLocation unchanged.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if(addresses != null && addresses.size()!=0) {
                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }

        // Printed immediately, so these show the GPS strings, or empty strings when no fix was
        // available.
        System.out.println("locationnn :" + stringLattitude);
        System.out.println("locationnn :" + stringLongitude);

        // Each read or write batch here is bracketed by connectDB and closeDB; the same pattern
        // repeats in onResume and in the profile response.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        // SHOP_ID is read here, at creation, and set again by the profile fetch in onResume.
        SHOP_ID = sharedPreferenceManager.getString("SHOP_ID");
        Lat = sharedPreferenceManager.getString("SHOP_LATITUDE");
        Long = sharedPreferenceManager.getString("SHOP_LONGITUDE");
        // LANG_ID is read here so a location update can be sent even before onResume's profile
        // fetch returns.
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        System.out.println("locationnn :" + Lat);
        System.out.println("locationnn :" + Long);


        // Used only by the location update, which shows it before queuing and dismisses it on each
        // result path.
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);

        btnUpdateLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The negative button has no listener, so "No" only closes the dialog.
                new AlertDialog.Builder(DealerDashboardActivity.this)
                        .setIcon(R.drawable.logo)
                        .setTitle(R.string.txt_update_location)
                        .setMessage(R.string.update_location)
                        .setPositiveButton(R.string.txt_yes, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The coordinates sent are the ones captured once in onCreate, not
                                // a fresh reading at click time. If no fix was available then,
                                // both are empty strings and nothing is sent.
                                if (stringLattitude.isEmpty() || stringLongitude.isEmpty()) {
                                    Toast.makeText(DealerDashboardActivity.this, "Location not available", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // SHOP_ID here is the onCreate value unless a profile response has
                                // already replaced it.
                                DealerDashboardActivity.this.WebserviceUpdateLocation(SHOP_ID, stringLattitude, stringLongitude, LANG_ID);
                            }

                        })
                        .setNegativeButton(R.string.txt_no, null).show();
            }
        });

        cvMyProfile = findViewById(R.id.cvMyProfile);
        cvProduct = findViewById(R.id.cvProduct);
        cvLeads = findViewById(R.id.cvLeads);

        cvMyProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Intent intent = new Intent(DealerDashboardActivity.this,DealerProfileActivity.class);
               // The extra key and value are passed as they stand; how the profile screen uses
               // them is decided there.
               intent.putExtra("FROMMMMM","Home");
               startActivity(intent);
            }
        });

        cvProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DealerDashboardActivity.this,DealerProductsActivity.class);
                startActivity(intent);
            }
        });

        cvLeads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DealerDashboardActivity.this,DealerLeadsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The action-bar up arrow acts like Back; returning true marks the item as handled, and other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        String shopName = sharedPreferenceManager.getString("SHOP_NAME");
        String dealerName = sharedPreferenceManager.getString("DEALER_NAME");
        String village = sharedPreferenceManager.getString("VILLAGE");
        String contactNo = sharedPreferenceManager.getString("CONTACT_NUMBER");
        // Stored values may be the literal text "null"; show "-" instead
        tvShopName.setText("null".equals(shopName) ? "-" : shopName);
        tvDealerName.setText("null".equals(dealerName) ? "-" : dealerName);
        tvVillage.setText("null".equals(village) ? "-" : village);
        tvMobile.setText("null".equals(contactNo) ? "-" : contactNo);
        // USER_ID and LANG_ID must be read before webserviceSchedue because the request body is
        // built from these fields.
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        // The labels set above stay as they are if the device is offline or the request fails.
        webserviceSchedue();
    }
    /**
     * Posts a profile query with a 0 to 10000 window, an empty search word and EXTRA1
     * "Shop_Profile"; only the first DATA entry of a reply is used.
     */
    private void webserviceSchedue() {

        if (ConnectionDetector.getInstance(DealerDashboardActivity.this).isConnectionAvailable()) {

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "");
                jsonBody.put("EXTRA1", "Shop_Profile");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
                jsonBody.put("USER_ID", USER_ID);
                jsonBody.put("LATITUDE", "");
                jsonBody.put("LONGITUDE", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("SHHHHOPPPPSSS" + "https://api.vineyard-shop.example/api/Shop");
            System.out.println("SHHHHOPPPPSSS" + jsonBody.toString());
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard-shop.example/api/Shop", jsonBody, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // Codes other than "0" fall through with nothing stored and no message; a
                        // missing ResponseCode throws and lands in the catch below.
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("SHHHHOPPPPSSS" + response.toString());

                        if (responseCode.equalsIgnoreCase("0")) {
                            // A missing DATA key or an empty array throws here, so no field is
                            // stored.
                            JSONObject jsonObject = response.getJSONArray("DATA").getJSONObject(0);
                            // Every getString runs before connectDB, so if any one key is absent
                            // the exception skips all the writes and preferences stay unchanged
                            // rather than half updated.
                            String shopId = (jsonObject.getString("SHOP_ID"));
                            String shopName = (jsonObject.getString("SHOP_NAME"));
                            String address = (jsonObject.getString("ADDRESS"));
                            String contactNo = (jsonObject.getString("CONTACT_NUMBER"));
                            String ownerName = (jsonObject.getString("OWNER_NAME"));
                            String shopImage = (jsonObject.getString("SHOP_IMAGE"));
                            String stateId = (jsonObject.getString("STATE_ID"));
                            String cityId = (jsonObject.getString("CITY_ID"));
                            String talukaId = (jsonObject.getString("TALUKA_ID"));
                            String latitude = (jsonObject.getString("LATITUDE"));
                            String longitude = (jsonObject.getString("LONGITUDE"));
                            String status = (jsonObject.getString("STATUS"));
                            String userId = (jsonObject.getString("USER_ID"));
                            String dealerName = (jsonObject.getString("DEALER_NAME"));
                            String village = (jsonObject.getString("VILLAGE"));
                            String pincode = (jsonObject.getString("PINCODE"));
                            String email = (jsonObject.getString("EMAIL"));
                            String fetlizerLicNo = (jsonObject.getString("FETLIZER_LIC_NO"));
                            String pestisideLicNo = (jsonObject.getString("PESTISIDE_LIC_NO"));
                            String seedLicNo = (jsonObject.getString("SEED_LIC_NO"));
                            String validUpto = (jsonObject.getString("VALID_UPTO"));
                            String panNumber = (jsonObject.getString("PAN_NUMBER"));
                            String gstNumber = (jsonObject.getString("GST_NUMBER"));
                            // org.json getString turns a JSON null into the text "null", which is
                            // why the labels map "null" to "-".
                            String shopOwnerPhoto = (jsonObject.getString("SHOP_OWNER_PHOTO"));

                                // Reuses the manager created in onResume; the listener runs on the
                                // main thread, so the labels can be set directly.
                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("SHOP_ID", shopId);
                                // Updating the field as well as the store means a location update
                                // sent after this reply uses the fresh shop id.
                                SHOP_ID = shopId;
                                sharedPreferenceManager.setString("SHOP_NAME", shopName);
                                sharedPreferenceManager.setString("DEALER_ADDRESS", address);
                                sharedPreferenceManager.setString("CONTACT_NUMBER", contactNo);
                                sharedPreferenceManager.setString("OWNER_NAME", ownerName);
                                sharedPreferenceManager.setString("SHOP_IMAGE", shopImage);
                                sharedPreferenceManager.setString("SHOP_STATE_ID", stateId);
                                sharedPreferenceManager.setString("SHOP_CITY_ID", cityId);
                                sharedPreferenceManager.setString("SHOP_TALUKA_ID", talukaId);
                                // Overwrites the stored shop coordinates that onCreate reads into
                                // Lat and Long the next time this screen is created.
                                sharedPreferenceManager.setString("SHOP_LATITUDE", latitude);
                                sharedPreferenceManager.setString("SHOP_LONGITUDE", longitude);
                                sharedPreferenceManager.setString("SHOP_STATUS", status);
                                // Only the stored USER_ID changes here; the USER_ID field keeps
                                // its onResume value until the next resume.
                                sharedPreferenceManager.setString("USER_ID", userId);
                                sharedPreferenceManager.setString("DEALER_NAME", dealerName);
                                sharedPreferenceManager.setString("VILLAGE", village);
                                sharedPreferenceManager.setString("PINCODE", pincode);
                                sharedPreferenceManager.setString("EMAIL", email);
                                sharedPreferenceManager.setString("FETLIZER_LIC_NO", fetlizerLicNo);
                                sharedPreferenceManager.setString("PESTISIDE_LIC_NO", pestisideLicNo);
                                sharedPreferenceManager.setString("SEED_LIC_NO", seedLicNo);
                                sharedPreferenceManager.setString("VALID_UPTO", validUpto);
                                sharedPreferenceManager.setString("PAN_NUMBER", panNumber);
                                sharedPreferenceManager.setString("GST_NUMBER", gstNumber);
                                sharedPreferenceManager.setString("SHOP_OWNER_PHOTO", shopOwnerPhoto);
                                sharedPreferenceManager.closeDB();

                                // Same "null" to "-" mapping as onResume, so an empty server field
                                // shows "-" instead of the word.
                                tvShopName.setText("null".equals(shopName) ? "-" : shopName);
                                tvDealerName.setText("null".equals(dealerName) ? "-" : dealerName);
                                tvVillage.setText("null".equals(village) ? "-" : village);
                                tvMobile.setText("null".equals(contactNo) ? "-" : contactNo);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network and server errors are only printed; the screen keeps the stored
                    // values.
                    error.printStackTrace();
                }
            });

            // Volley runs the request in the background and delivers onResponse or onErrorResponse
            // on the main thread.
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {
            Toast.makeText(DealerDashboardActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the given coordinates as an edit of the given shop and reports the result with a
     * toast; the shared progress dialog blocks the screen until a reply or an error arrives.
     */
    private void WebserviceUpdateLocation(final String shopID, final String lattitude, final String longitude, final String langId) {

        if (ConnectionDetector.getInstance(DealerDashboardActivity.this).isConnectionAvailable())
        {
            // Shown before queuing; the success, failure, JSON exception and network error
            // branches each dismiss it.
            progressDialog.show();
            System.out.println("UPDATESHOP_LOCATION :" + "https://api.vineyard-shop.example/api/UpdateShop");
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("SHOP_ID", shopID);
                jsonBody.put("LATITUDE", lattitude);
                jsonBody.put("LONGITUDE", longitude);
                // TASK "EDIT" with only SHOP_ID, LATITUDE and LONGITUDE set asks for an edit of
                // those values on the existing shop.
                jsonBody.put("TASK", "EDIT");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", langId);
                System.out.println("UPDATESHOP_LOCATION :" + jsonBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                    Request.Method.POST, "https://api.vineyard-shop.example/api/UpdateShop", jsonBody, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        response.getString("ResponseMessage");
                        System.out.println("UPDATESHOP_LOCATION :" + response);

                        // Only the exact text "0" counts as success; any other code gives the
                        // generic failure toast.
                        if (responseCode.equals("0")) {
                            progressDialog.dismiss();
                            // DATA is read only to check that it exists; if it is absent the
                            // JSONException dismisses the dialog without any toast, even though
                            // the code was "0".
                            response.getJSONArray("DATA");
                            Toast.makeText(DealerDashboardActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();

                        }
                        else
                        {
                            progressDialog.dismiss();
                            Toast.makeText(DealerDashboardActivity.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    progressDialog.dismiss();
                    // The error is printed only; the user sees the dialog close with no message.
                    System.out.println("Error is :" + error);
                }
            });

            // Queued through addToRequestQueueMax, not addToRequestQueue, which the profile fetch
            // uses.
            AppController.getInstance().addToRequestQueueMax(jsObjRequest);
        } else
        {
            // The offline branch reaches here before the dialog is ever shown, so only the toast
            // is visible.
            progressDialog.dismiss();
            Toast.makeText(DealerDashboardActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
