/*
 * Collects a dealer's shop details and registers the shop with a remote service. onCreate seeds
 * the region fields and IDs from stored preferences. Three Get_Data requests then fill popup menus
 * chained state to district to taluka: picking an entry stores its ID in STATE_ID,
 * stringDistrictId or stringTalukaId and fetches the next level, and replies for a level no longer
 * selected are dropped. Picked photos come back through onActivityResult, routed by imgCode, and
 * are kept as base64 strings. Submit runs a fixed chain of checks, then webservicADDDSHOP posts
 * everything and, on success, stores the returned shop in preferences and opens the dealer
 * dashboard.
 */
package com.LorraVo.Dealer;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;

import com.LorraVo.R;
import com.LorraVo.bean.DistrictBean;
import com.LorraVo.bean.StateBean;
import com.LorraVo.bean.TalukaBean;
import com.LorraVo.bean.VillageBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.CommonUtils;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.GPSTracker;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields shared by onCreate's listeners, the Volley callbacks and
 * onActivityResult. Volley delivers its callbacks on the main thread, so all of these run there
 * except the geocoding thread started in onCreate.
 */
public class DealerRegistrationActivity extends BaseActivity {
    /**
     * ivPostPhoto shows the shop photo (imgCode 1, stored in Postphoto) and ivShopOwnerPhoto shows
     * the owner photo (imgCode 2, stored in PHOTO1).
     */
    AppCompatImageView ivPostPhoto, ivShopOwnerPhoto;
    TransparentProgressDialog progressDialog;
    SharedPreferenceManager sharedPreferenceManager;

    ActionBar mActionBar;
    Context context;

    /**
     * Each list holds the last fetched entries of one region level. Menu selections look up IDs
     * here by name, so a list must match the menu built from the same reply.
     */
    ArrayList<StateBean> arrayListState = new ArrayList<>();
    ArrayList<DistrictBean> districtArrayList = new ArrayList<>();
    ArrayList<TalukaBean> talukaArrayList = new ArrayList<>();
    ArrayList<VillageBean> villageBeanArrayList = new ArrayList<>();

    /**
     * Seeded from preferences in onCreate. STATE_ID, stringDistrictId and stringTalukaId are sent
     * in the registration body and also act as the current selection that the district and taluka
     * callbacks compare against.
     */
    String STATE_ID = "", STATE_NAME = "", CITY_NAME = "", TALUKA_NAME = "", AREA_NAME = "";
    String stringDistrictId = "", stringTalukaId = "";
    /**
     * Expiry date in MM/dd/yyyy form for the server, set only by the date picker; the field itself
     * shows the same date as dd/MM/yyyy.
     */
    String ValidUpto = "";
    int pos = -1;
    /**
     * Base64 PNG strings of the scaled shop and owner photos. Postphoto must be non-empty to
     * submit, while PHOTO1 is sent as it stands, empty if no owner photo was picked.
     */
    String Postphoto = "", Langid = "", PHOTO1 = "";
    public Bitmap bitmap = null, bitmap1 = null;
    /**
     * Stay empty unless GPSTracker reported a location at creation; they are then String.valueOf
     * of the coordinates and are sent as LATITUDE and LONGITUDE.
     */
    String stringLattitude = "", stringLongitude = "";
    String USERID = "", LANG_ID = "";

    /**
     * Tells onActivityResult which image the next picker result belongs to; set by whichever image
     * view was clicked last, 0 until then.
     */
    int imgCode;
    Double latitude = 0.0, longitude = 0.0;


    GPSTracker gps;
    /**
     * Written by the geocoding thread with the first address line, when the geocoder returns one.
     */
    String stringCurrentLocation = "";
    Geocoder geocoder;
    List<Address> addresses;
    String Address;

    Button btnSubmit;
    EditText etDealerName, etShopName, etShopAddress, etState, etDistrict, etTaluka, etVillage, etPincode,
            etWhatsappNo, etEmail, etFertilizerNo, etPesticideNO, etSeedLicNo, etValidUpto, etPANNo, etGSTNO;

    private static Locale myLocale;

    /**
     * Local part of letters, digits, dots, underscores or hyphens, then a domain that needs at
     * least one dot-separated label after the first, so a domain without a dot fails.
     */
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    /**
     * These are captured when the activity object is constructed. The date picker therefore always
     * opens on the creation day, not on the last chosen date.
     */
    Calendar mcurrentDate = Calendar.getInstance();
    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

    Uri uri;
    Uri uri1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_registration);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Register As Dealer");
        // Enables the up arrow that onOptionsItemSelected turns into a back press.
        mActionBar.setDisplayHomeAsUpEnabled(true);

        context = this;

        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        etDealerName = (EditText) findViewById(R.id.etDealerName);
        etShopAddress = (EditText) findViewById(R.id.etShopAddress);
        etShopName = (EditText) findViewById(R.id.etShopName);
        etDistrict = (EditText) findViewById(R.id.etDistrict);
        etTaluka = (EditText) findViewById(R.id.etTaluka);
        etVillage = (EditText) findViewById(R.id.etVillage);
        etState = (EditText) findViewById(R.id.etState);
        etPincode = (EditText) findViewById(R.id.etPincode);
        etWhatsappNo = (EditText) findViewById(R.id.etWhatsappNo);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etFertilizerNo = (EditText) findViewById(R.id.etFertilizerNo);
        etPesticideNO = (EditText) findViewById(R.id.etPesticideNO);
        etSeedLicNo = (EditText) findViewById(R.id.etSeedLicNo);
        etValidUpto = (EditText) findViewById(R.id.etValidUpto);
        etPANNo = (EditText) findViewById(R.id.etPANNo);
        etGSTNO = (EditText) findViewById(R.id.etGSTNO);

        ivPostPhoto = (AppCompatImageView) findViewById(R.id.ivPostPhoto);
        ivShopOwnerPhoto = (AppCompatImageView) findViewById(R.id.ivShopOwnerPhoto);

        // The dialog is shown only around the registration request, never around the region
        // lookups.
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(this);

        // The preference store is opened, read and closed around these reads. The same connect,
        // access, close bracketing is used when the registration result is saved.
        sharedPreferenceManager.connectDB();
        USERID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        STATE_ID = sharedPreferenceManager.getString("STATE_ID");
        stringDistrictId = sharedPreferenceManager.getString("CITY_ID");
        stringTalukaId = sharedPreferenceManager.getString("TALUKA_ID");
        STATE_NAME = sharedPreferenceManager.getString("STATE_NAME");
        CITY_NAME = sharedPreferenceManager.getString("CITY_NAME");
        TALUKA_NAME = sharedPreferenceManager.getString("TALUKA_NAME");
        AREA_NAME = sharedPreferenceManager.getString("AREA_NAME");
        sharedPreferenceManager.closeDB();

        // replace strips the substring "null", so a name stored as the text "null" shows as an
        // empty field and triggers the matching submit check.
        etState.setText(STATE_NAME.replace("null", ""));
        etDistrict.setText(CITY_NAME.replace("null", ""));
        etTaluka.setText(TALUKA_NAME.replace("null", ""));
        etVillage.setText(AREA_NAME.replace("null", ""));

/////////////////////lattitude and longitude///////////

        gps = new GPSTracker(DealerRegistrationActivity.this);
        // Used only by the background lookup below.
        geocoder = new Geocoder(DealerRegistrationActivity.this);

        ivShopOwnerPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the picker opens, since onActivityResult picks the target
                // view from imgCode, not from requestCode.
                imgCode = 2;
                CommonUtils.openBottomSheetImagePicker(DealerRegistrationActivity.this, 4, 101, 102, 103);
            }
        });

        // Location is read once, at creation. If the tracker cannot supply one, the coordinate
        // strings stay empty and the shop is registered without a position.
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    // Asks for at most one result. A null or empty list leaves
                    // stringCurrentLocation unchanged.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() != 0) {
                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }
                } catch (IOException e) {
                    // A geocoder failure is only printed; the coordinates already stored are
                    // unaffected.
                    e.printStackTrace();
                }
            }).start();

        }


        // The three lookups are queued together without waiting for one another. District and
        // taluka use the stored IDs, so menus for the saved region exist without re-picking, and
        // each reply builds only its own level's menu, so arrival order does not matter.
        WebServiceState();
        WebserviceGetDistrict(STATE_ID);
        WebserviceGetTaluka(stringDistrictId);

        ivPostPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as the owner photo; only imgCode tells the two results apart.
                imgCode = 1;
                CommonUtils.openBottomSheetImagePicker(DealerRegistrationActivity.this, 4, 101, 102, 103);
            }
        });

        etValidUpto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the creation-day values; choosing a date fills both the shown text and
                // ValidUpto from the same Calendar.
                DatePickerDialog mDatePicker = new DatePickerDialog(DealerRegistrationActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                        // Calendar months start at 0. Picking day 5 of month index 2 shows
                        // "05/03/" plus the year in the field and sets ValidUpto to "03/05/" plus
                        // the year.
                        mcurrentDate.set(Calendar.YEAR, selectedyear);
                        mcurrentDate.set(Calendar.MONTH, selectedmonth);
                        mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);

                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        etValidUpto.setText(sdf.format(mcurrentDate.getTime()));

                        SimpleDateFormat formattedDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                        ValidUpto = formattedDate.format(mcurrentDate.getTime());
                    }
                }, mYear, mMonth, mDay);
                // Resets the shared Calendar before showing the dialog; onDateSet overwrites it,
                // so both texts always come from the last picked date.
                mcurrentDate.set(mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and stop at the first failure. Typed fields get an
                // inline error and focus, while fields filled from a menu or picker (state,
                // district, taluka, expiry) get a toast instead.
                String stringShopName = etShopName.getText().toString();
                String stringDealerName = etDealerName.getText().toString();
                String stringShopAddress = etShopAddress.getText().toString();
                String stringDealerStateName = etState.getText().toString();
                String stringDealerDistrictName = etDistrict.getText().toString();
                String stringDealerTalukaName = etTaluka.getText().toString();
                String stringDealerVillageName = etVillage.getText().toString();
                String stringPincode = etPincode.getText().toString();
                String stringWhatsappNo = etWhatsappNo.getText().toString();
                String stringEmail = etEmail.getText().toString();
                String stringFertilizerNo = etFertilizerNo.getText().toString();
                String stringPesticideNO = etPesticideNO.getText().toString();
                String stringSeedLicNo = etSeedLicNo.getText().toString();
                String stringValidUpto = etValidUpto.getText().toString();
                String stringPANNo = etPANNo.getText().toString();
                String stringGSTNO = etGSTNO.getText().toString();

                if (TextUtils.isEmpty(stringShopName)) {
                    etShopName.setError("Enter Shop Name");
                    etShopName.requestFocus();
                } else if (TextUtils.isEmpty(stringDealerName)) {
                    etDealerName.setError("Enter Dealer Name");
                    etDealerName.requestFocus();
                } else if (TextUtils.isEmpty(stringShopAddress)) {
                    etShopAddress.setError("Enter Shop Address");
                    etShopAddress.requestFocus();
                } else if (TextUtils.isEmpty(stringDealerStateName)) {
                    Toast.makeText(context, "Select State", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stringDealerDistrictName)) {
                    Toast.makeText(context, "Select District", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stringDealerTalukaName)) {
                    Toast.makeText(context, "Select Taluka", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stringDealerVillageName)) {
                    etVillage.setError("Enter Village");
                    etVillage.requestFocus();
                } else if (TextUtils.isEmpty(stringPincode)) {
                    etPincode.setError("Enter PinCode");
                    etPincode.requestFocus();
                } else if (TextUtils.isEmpty(stringWhatsappNo)) {
                    etWhatsappNo.setError("Enter Whatsapp Mobile No");
                    etWhatsappNo.requestFocus();
                } else if (stringWhatsappNo.isEmpty()) {
                    etWhatsappNo.setError(getString(R.string.txt_enter_your_mobile_no));
                    etWhatsappNo.requestFocus();
                } else if (etWhatsappNo.length() < 10) {
                    etWhatsappNo.setError(getString(R.string.txt_enter_validmobile));
                    etWhatsappNo.requestFocus();
                } else if (stringWhatsappNo.startsWith("0") || stringWhatsappNo.startsWith("1") || stringWhatsappNo.startsWith("2") || stringWhatsappNo.startsWith("3") || stringWhatsappNo.startsWith("4") || stringWhatsappNo.startsWith("5")) {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    etWhatsappNo.requestFocus();
                    etWhatsappNo.setError(getString(R.string.txt_enter_validmobile));
                } else if (!TextUtils.isEmpty(stringEmail) && !etEmail.getText().toString().trim().matches(emailPattern)) {
                    etEmail.setError("Enter Valid Email");
                    etEmail.requestFocus();
                } else if (TextUtils.isEmpty(stringFertilizerNo)) {
                    etFertilizerNo.setError("Enter Fertilizer Lic. No.");
                    etFertilizerNo.requestFocus();
                } else if (TextUtils.isEmpty(stringPesticideNO)) {
                    etPesticideNO.setError("Enter Pesticide Lic. No.");
                    etPesticideNO.requestFocus();
                } else if (TextUtils.isEmpty(stringSeedLicNo)) {
                    etSeedLicNo.setError("Enter Seed Lic. No.");
                    etSeedLicNo.requestFocus();
                } else if (TextUtils.isEmpty(stringValidUpto)) {
                    // Tests the field text rather than ValidUpto; onDateSet is the only place that
                    // sets them, and it sets both together.
                    Toast.makeText(context, "Select Valid Upto", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(stringPANNo)) {
                    etPANNo.setError("Enter PAN No.");
                    etPANNo.requestFocus();
                } else if (isValidPanCard(stringPANNo)) {
                    System.out.println("Valid PAN card number");
                    if (TextUtils.isEmpty(stringGSTNO)) {
                        etGSTNO.setError("Enter GST No.");
                        etGSTNO.requestFocus();
                    } else if (isValidGstNumber(stringGSTNO)) {
                        System.out.println("Valid GST number");
                        // Only the shop photo is required; a missing owner photo is sent as an
                        // empty string.
                        if (Postphoto.equalsIgnoreCase("")) {
                            Toast.makeText(context, "Upload Shop Photo", Toast.LENGTH_SHORT).show();
                        } else {
                            // Reached only when every check above has passed.
                            webservicADDDSHOP();
                        }
                    } else {
                        System.out.println("Invalid GST number");
                        etGSTNO.setError("Invalid GST number");
                        etGSTNO.requestFocus();
                    }

                } else {
                    System.out.println("Invalid PAN card number");
                    etPANNo.setError("Invalid PAN card number");
                    etPANNo.requestFocus();
                }
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow behaves exactly like the system back button.
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the registration body from the current field values and the selected region IDs, then
     * posts it. A "0" response code persists the returned shop and opens the dashboard; any other
     * outcome leaves the user on this form.
     */
    private void webservicADDDSHOP() {
        String url = "https://api.agridealer.example/api/Shop/1";

        // Without a connection nothing is sent and only a toast is shown.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            // The reply handling below dismisses this dialog on each exit path: success, server
            // error, parse exception and network error.
            progressDialog.show();

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("SHOP_ID", "");
                jsonObject.put("SHOP_NAME", etShopName.getText().toString());
                jsonObject.put("DEALER_NAME", etDealerName.getText().toString());
                jsonObject.put("SHOP_ADDRESS", etShopAddress.getText().toString());
                jsonObject.put("STATE_ID", STATE_ID);
                jsonObject.put("CITY_ID", stringDistrictId);
                jsonObject.put("TALUKA_ID", stringTalukaId);
                jsonObject.put("VILLAGE", etVillage.getText().toString());
                jsonObject.put("PINCODE", etPincode.getText().toString());
                jsonObject.put("WHATSUP_MOBILE_NO", etWhatsappNo.getText().toString());
                jsonObject.put("EMAIL", etEmail.getText().toString().trim());
                jsonObject.put("FETLIZER_LIC_NO", etFertilizerNo.getText().toString());
                jsonObject.put("PESTISIDE_LIC_NO", etPesticideNO.getText().toString());
                jsonObject.put("SEED_LIC_NO", etSeedLicNo.getText().toString());
                // Sends the MM/dd/yyyy form, not the dd/MM/yyyy text shown in etValidUpto.
                jsonObject.put("VALID_UPTO", ValidUpto);
                jsonObject.put("PAN_NUMBER", etPANNo.getText().toString());
                jsonObject.put("GST_NUMBER", etGSTNO.getText().toString());
                jsonObject.put("TASK", "ADD");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
                // Comes from the preferences read in onCreate; on success, the reply's USER_ID
                // overwrites that stored value.
                jsonObject.put("USER_ID", USERID);
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                jsonObject.put("SHOP_OWNER_PHOTO", PHOTO1);
                jsonObject.put("SHOP_PHOTO", Postphoto);

                System.out.println("ADDDDDDRESSSSS :" + "https://api.agridealer.example/api/Shop/1");
                System.out.println("ADDDDDDRESSSSS :" + jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String strResponseCode;
                    String strResponseMessage;
                    String strID;

                    try {
                        // getString throws on a missing key, so a reply lacking ResponseCode,
                        // ResponseMessage or ID goes straight to the catch, which only dismisses
                        // the dialog.
                        strResponseCode = response.getString("ResponseCode");
                        strResponseMessage = response.getString("ResponseMessage");
                        strID = response.getString("ID");
                        System.out.println("Response code is :" + strResponseCode);
                        System.out.println("ADDDDDDRESSSSS" + response);

                        if (strResponseCode.equals("0")) {

                            progressDialog.dismiss();
                            JSONArray jsonArrayData = response.getJSONArray("DATA1");

                            // The body runs once, for index 0 only. An empty DATA1 array makes
                            // getJSONObject throw, which ends in the catch with no message to the
                            // user.
                            for (int i = 0; i < 1; i++) {

                                JSONObject json = jsonArrayData.getJSONObject(i);

                                String shopId = json.getString("SHOP_ID");
                                String shopName = json.getString("SHOP_NAME");
                                String shopAddress = json.getString("ADDRESS");
                                String contactNumber = json.getString("CONTACT_NUMBER");
                                String ownerName = json.getString("OWNER_NAME");
                                String shopImage = json.getString("SHOP_IMAGE");
                                String shopStateId = json.getString("STATE_ID");
                                String shopCityId = json.getString("CITY_ID");
                                String shopTalukaId = json.getString("TALUKA_ID");
                                String shopLatitude = json.getString("LATITUDE");
                                String shopLongitude = json.getString("LONGITUDE");
                                String shopStatus = json.getString("STATUS");
                                String shopUserId = json.getString("USER_ID");
                                String dealerName = json.getString("DEALER_NAME");
                                String village = json.getString("VILLAGE");
                                String pincode = json.getString("PINCODE");
                                String email = json.getString("EMAIL");
                                String fetlizerLicNo = json.getString("FETLIZER_LIC_NO");
                                String pesticideLicNo = json.getString("PESTISIDE_LIC_NO");
                                String seedLicNo = json.getString("SEED_LIC_NO");
                                String validUpto = json.getString("VALID_UPTO");
                                String panNumber = json.getString("PAN_NUMBER");
                                String gstNumber = json.getString("GST_NUMBER");


                                // All values above are read before the store is opened. A missing
                                // key in the entry therefore aborts before any preference is
                                // written.
                                sharedPreferenceManager.connectDB();
                                sharedPreferenceManager.setString("SHOP_ID", shopId);
                                sharedPreferenceManager.setString("SHOP_NAME", shopName);
                                sharedPreferenceManager.setString("DEALER_ADDRESS", shopAddress);
                                sharedPreferenceManager.setString("CONTACT_NUMBER", contactNumber);
                                sharedPreferenceManager.setString("OWNER_NAME", ownerName);
                                sharedPreferenceManager.setString("SHOP_IMAGE", shopImage);
                                sharedPreferenceManager.setString("SHOP_STATE_ID", shopStateId);
                                sharedPreferenceManager.setString("SHOP_CITY_ID", shopCityId);
                                sharedPreferenceManager.setString("SHOP_TALUKA_ID", shopTalukaId);
                                sharedPreferenceManager.setString("SHOP_LATITUDE", shopLatitude);
                                sharedPreferenceManager.setString("SHOP_LONGITUDE", shopLongitude);
                                sharedPreferenceManager.setString("SHOP_STATUS", shopStatus);
                                // Replaces the USER_ID read in onCreate with the one the server
                                // returns.
                                sharedPreferenceManager.setString("USER_ID", shopUserId);
                                sharedPreferenceManager.setString("DEALER_NAME", dealerName);
                                sharedPreferenceManager.setString("VILLAGE", village);
                                sharedPreferenceManager.setString("PINCODE", pincode);
                                sharedPreferenceManager.setString("EMAIL", email);
                                sharedPreferenceManager.setString("FETLIZER_LIC_NO", fetlizerLicNo);
                                sharedPreferenceManager.setString("PESTISIDE_LIC_NO", pesticideLicNo);
                                sharedPreferenceManager.setString("SEED_LIC_NO", seedLicNo);
                                sharedPreferenceManager.setString("VALID_UPTO", validUpto);
                                sharedPreferenceManager.setString("PAN_NUMBER", panNumber);
                                sharedPreferenceManager.setString("GST_NUMBER", gstNumber);
                                sharedPreferenceManager.closeDB();

                                Intent intent = new Intent(DealerRegistrationActivity.this, DealerDashboardActivity.class);
                                startActivity(intent);
                                // finish removes this form from the back stack, so pressing back
                                // on the dashboard does not return here.
                                finish();

                            }

                        } else {
                            progressDialog.dismiss();
                            // A non-zero code shows the server's own message unchanged.
                            Toast.makeText(DealerRegistrationActivity.this, strResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network or HTTP failures only dismiss the dialog with no message, and the
                    // submit button stays usable for another attempt.
                    progressDialog.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {

            Toast.makeText(DealerRegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();

        }

    }


    /**
     * Loads every state (range 0 to 10000, no search word) and turns the reply into the menu
     * behind etState. Until a successful reply arrives, this class sets no click listener on the
     * state field.
     */
    private void WebServiceState() {
        String stringUrlStatus = "https://api.agridealer.example/api/Get_Data";

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            // Emptied before sending and filled only by the reply.
            arrayListState.clear();
            System.out.println("STATEEEEE:" + "https://api.agridealer.example/api/Get_Data");

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_AllStates");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("STATEEEEE" + jsonObject.toString());


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String strResponseCode;
                    String strResponseMessage;

                    try {
                        strResponseCode = response.getString("ResponseCode");
                        strResponseMessage = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());

                        if (strResponseCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                arrayListState.add(ParsStateDatatdata(json));
                            }
                            // A fresh menu is built per reply and captured by the click listener,
                            // so a later reply replaces both the menu and the listener.
                            final PopupMenu popupMenu = new PopupMenu(context, etState);

                            for (int i = 0; i < arrayListState.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListState.get(i).getSTATE_NAME());
                            }

                            etState.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etState.setText(item.toString());
                                            for (int i = 0; i < arrayListState.size(); i++) {
                                                // Matching is by case-insensitive name with no
                                                // break. If two states share a name, each match
                                                // fires a district request and STATE_ID ends with
                                                // the last match's ID, so replies for the earlier
                                                // IDs are dropped by the check in
                                                // WebserviceGetDistrict.
                                                if (arrayListState.get(i).getSTATE_NAME().equalsIgnoreCase(item.toString())) {
                                                    STATE_ID = arrayListState.get(i).getSTATE_ID();
                                                    // Clearing the district text forces a new district
                                                    // pick, because submit rejects an empty district
                                                    // field.
                                                    etDistrict.setText("");
                                                    WebserviceGetDistrict(arrayListState.get(i).getSTATE_ID());
                                                }
                                            }
                                            return true;
                                        }
                                    });

                                    popupMenu.show();
                                }
                            });
                        } else {
                            // A non-zero response code gets the same connection message used for
                            // network errors.
                            Toast.makeText(DealerRegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(DealerRegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(DealerRegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the two keys into a new bean. If STATE_NAME is missing, the bean keeps the ID already
     * set, the exception is only printed, and the bean is still returned and listed.
     */
    private StateBean ParsStateDatatdata(JSONObject jsonObject) {

        StateBean bean = new StateBean();

        try {
            bean.STATE_ID = jsonObject.getString("STATE_ID");
            bean.STATE_NAME = jsonObject.getString("STATE_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;

    }


    /**
     * Fetches the districts of stateID and rebuilds the district menu. The reply and menu
     * callbacks capture stateID and compare it with STATE_ID, which the state menu changes
     * whenever another state is picked.
     */
    private void WebserviceGetDistrict(final String stateID) {
        String stringUrlStatus = "https://api.agridealer.example/api/Get_Data";

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            // Emptied here and again in the reply, so the list never mixes entries from two
            // replies.
            districtArrayList.clear();
            System.out.println("stringUrlStatus:" + "https://api.agridealer.example/api/Get_Data");

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_CityListByState");
                jsonObject.put("ID1", stateID);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Workstatus JSON:" + jsonObject.toString());


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String strResponseCode;
                    String strResponseMessage;

                    try {
                        strResponseCode = response.getString("ResponseCode");
                        strResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response code is :" + strResponseCode);

                        // A non-zero code shows nothing and leaves any earlier menu and listener
                        // in place.
                        if (strResponseCode.equals("0")) {

                            // A reply for a state that is no longer selected is ignored.
                            if (!TextUtils.equals(stateID, STATE_ID)) {
                                // Example: the user picks state A, then state B before A's
                                // districts arrive. A's reply finds STATE_ID equal to B's ID and
                                // returns here, leaving B's reply to build the menu.
                                return;
                            }
                            districtArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                districtArrayList.add(ParseDistrictdata(json));
                            }
                            final PopupMenu popupMenu = new PopupMenu(context, etDistrict);

                            for (int i = 0; i < districtArrayList.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(districtArrayList.get(i).getCITY_NAME());
                            }

                            etDistrict.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            // The same check at selection time. A menu from an
                                            // earlier state that is still attached does nothing
                                            // once STATE_ID has moved on, until the new state's
                                            // reply replaces it.
                                            if (!TextUtils.equals(stateID, STATE_ID)) {
                                                return true;
                                            }
                                            etDistrict.setText(item.toString());
                                            for (int i = 0; i < districtArrayList.size(); i++) {
                                                if (districtArrayList.get(i).getCITY_NAME().equalsIgnoreCase(item.toString())) {
                                                    // Same no-break name matching as for states. The
                                                    // last matching district wins stringDistrictId, and
                                                    // taluka replies for the other matches are dropped
                                                    // in WebserviceGetTaluka.
                                                    stringDistrictId = districtArrayList.get(i).getCITY_ID();
                                                    // Clearing the taluka text makes submit ask for a
                                                    // new taluka pick.
                                                    etTaluka.setText("");
                                                    WebserviceGetTaluka(districtArrayList.get(i).getCITY_ID());
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(DealerRegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(DealerRegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same parsing as for states: a missing CITY_NAME leaves a bean with only its ID set, and that
     * bean is still returned.
     */
    private DistrictBean ParseDistrictdata(JSONObject jsonObject) {
        DistrictBean bean = new DistrictBean();

        try {
            bean.CITY_ID = jsonObject.getString("CITY_ID");
            bean.CITY_NAME = jsonObject.getString("CITY_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;

    }


    /**
     * Fetches the talukas of cityID and rebuilds the taluka menu. When the reply arrives, cityID
     * is compared with stringDistrictId, which the district menu updates.
     */
    private void WebserviceGetTaluka(String cityID) {

        String stringUrlStatus = "https://api.agridealer.example/api/Get_Data";

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            talukaArrayList.clear();
            System.out.println("Taluka Url :" + "https://api.agridealer.example/api/Get_Data");

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "Get_TalukaListByCity");
                jsonObject.put("ID1", cityID);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Workstatus JSON:" + jsonObject.toString());


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String strResponseCode;
                    String strResponseMessage;

                    try {
                        strResponseCode = response.getString("ResponseCode");
                        strResponseMessage = response.getString("ResponseMessage");
                        System.out.println("Response code is :" + strResponseCode);
                        System.out.println("Response code is :" + response);

                        if (strResponseCode.equals("0")) {

                            // A reply for a district that is no longer selected is ignored.
                            if (!TextUtils.equals(cityID, stringDistrictId)) {
                                return;
                            }
                            // Emptied again so the menu reflects this reply alone.
                            talukaArrayList.clear();
                            JSONArray jsonArray = response.getJSONArray("DATA");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                talukaArrayList.add(ParseTalukadata(json));
                            }
                            final PopupMenu popupMenu = new PopupMenu(context, etTaluka);

                            for (int i = 0; i < talukaArrayList.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(talukaArrayList.get(i).getTALUKA_NAME());
                            }
                            etTaluka.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            // Taluka is the last level fetched: a pick stores
                                            // stringTalukaId and clears the village text for
                                            // retyping, and no further request follows.
                                            etTaluka.setText(item.toString());
                                            for (int i = 0; i < talukaArrayList.size(); i++) {
                                                if (talukaArrayList.get(i).getTALUKA_NAME().equalsIgnoreCase(item.toString())) {
                                                    stringTalukaId = talukaArrayList.get(i).getTALUKA_ID();
                                                    etVillage.setText("");
                                                }
                                            }
                                            return true;
                                        }
                                    });

                                    popupMenu.show();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // A failed taluka lookup shows a message. The field keeps the menu from the last
                // successful response, or none at all.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(DealerRegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(DealerRegistrationActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Switches the default locale and the base context's resource configuration to lang; an empty
     * code leaves both untouched. Views already inflated keep their text, since only later
     * resource lookups see the new configuration.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase("")) {
            return;
        }

        myLocale = new Locale(lang);

        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;

        getBaseContext().getResources()
                .updateConfiguration(
                        config,
                        getBaseContext().getResources()
                                .getDisplayMetrics());
    }

    /**
     * Same parsing as the other levels: a missing TALUKA_NAME leaves only the ID set, and the bean
     * is still returned.
     */
    private TalukaBean ParseTalukadata(JSONObject jsonObject) {
        TalukaBean bean = new TalukaBean();

        try {
            bean.TALUKA_ID = jsonObject.getString("TALUKA_ID");
            bean.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;

    }

    // Encodes the bitmap as a base64 PNG string
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 50 has no effect. Base64.DEFAULT also inserts line
        // breaks into the encoded text.
        bmp.compress(Bitmap.CompressFormat.PNG, 50, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Same encoding as getStringImage; used for the owner photo.
     */
    public String getStringImage1(Bitmap bmp2) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp2.compress(Bitmap.CompressFormat.PNG, 50, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Requires five uppercase letters, four digits and one uppercase letter, as in ABCDE1234F. The
     * untrimmed string is matched, so surrounding spaces or lowercase letters fail.
     */
    public boolean isValidPanCard(String panCard) {
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        return panCard != null && !panCard.trim().isEmpty() && pattern.matcher(panCard).matches();
    }

    /**
     * Accepts exactly 15 characters: two digits, a PAN-shaped ten characters, one of 1-9 or A-Z, a
     * literal Z, then one letter or digit, as in 22ABCDE1234F1Z5. Null or blank input returns
     * false without matching.
     */
    public boolean isValidGstNumber(String gstNumber) {
        if (gstNumber != null && !gstNumber.trim().isEmpty()) {
            // Define the regex pattern for valid GST number
            String gstPattern = "^\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[1-9A-Z]{1}[Z]{1}[A-Z0-9]{1}$";
            return gstNumber.matches(gstPattern);
        }
        return false;
    }


    /**
     * Any result that carries data is routed by imgCode; requestCode and resultCode are not
     * checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // No result intent when the picker is cancelled
        if (data == null) {
            return;
        }

        // If imgCode is still 0 because no image view was clicked, the data is ignored.
        if (imgCode == 1) {
            uri = data.getData();
            // Setting null first makes the view reload even when the new URI equals the previous
            // one.
            ivPostPhoto.setImageURI(null);
            ivPostPhoto.setImageURI(uri);
            try {
                // Both values are reset first. If loading or scaling throws, Postphoto stays empty
                // and submit keeps asking for a shop photo instead of sending an older one.
                bitmap = null;
                Postphoto = "";
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                // createScaledBitmap stretches to exactly 420 by 520 whatever the source shape; a
                // 3000 by 4000 photo (ratio 0.75) is widened to a ratio of about 0.81.
                Postphoto = getStringImage(Bitmap.createScaledBitmap(bitmap, 420, 520, true));
                Log.d("VISITPHOTO", ":- " + Postphoto);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (imgCode == 2) {
            uri1 = data.getData();
            ivShopOwnerPhoto.setImageURI(null);
            ivShopOwnerPhoto.setImageURI(uri1);
            try {
                // Same reset as for the shop photo. A failure leaves PHOTO1 empty, which submit
                // accepts and sends as an empty owner photo.
                bitmap1 = null;
                PHOTO1 = "";
                bitmap1 = MediaStore.Images.Media.getBitmap(getContentResolver(), uri1);
                // Same 420 by 520 stretch as the shop photo, encoded through getStringImage1.
                PHOTO1 = getStringImage1(Bitmap.createScaledBitmap(bitmap1, 420, 520, true));
                Log.d("VISITPHOTO", ":- " + PHOTO1);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
