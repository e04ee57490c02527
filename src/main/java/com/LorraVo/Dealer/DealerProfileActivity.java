/*
 * Lets a dealer view and edit a shop profile, then submits it as a single JSON POST. onCreate
 * fills the form from locally stored preferences and loads the two stored photos with Glide. It
 * starts the state, district and taluka lookups, and each successful reply builds a popup menu
 * whose picks set the selected ID and fetch the next level. Photos chosen in the picker come back
 * through onActivityResult, routed by imgCode, and become Base64 JPEG strings kept in Postphoto
 * and SHOP_OWNER_PHOTO. On submit the form is checked field by field, and a successful reply
 * finishes the screen and writes the returned profile back to preferences for the next open.
 */
package com.LorraVo.Dealer;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in fields shared by click handlers, Volley callbacks and the picker result;
 * Volley delivers responses on the main thread, so those fields are touched there, except by the
 * geocoding thread started in onCreate.
 */
public class DealerProfileActivity extends BaseActivity{

    /**
     * Set to this activity in onCreate; later used as the Context for toasts and for the popup
     * menus built inside response callbacks.
     */
    Context context;
    ActionBar mActionBar;
    /**
     * The state, district and taluka fields show names only; the IDs sent to the server live in
     * STATE_ID, stringDistrictId and stringTalukaId, which change only when a popup item is
     * chosen.
     */
    EditText etDealerName, etShopAddress, etShopName, etDistrict, etTaluka, etVillage, etState, etPincode,
            etWhatsappNo, etEmail, etFertilizerNo, etPesticideNO, etSeedLicNo, etValidUpto, etPANNo, etGSTNO;
    AppCompatImageView ivPostPhoto, ivShopOwnerPhoto;

    Button btnSubmit;

    /**
     * Static, so it is shared by every instance of this activity; only changeLocale assigns it.
     */
    private static Locale myLocale;
    TransparentProgressDialog progressDialog;

    /**
     * Each lookup list is cleared when its request is sent and refilled from the reply; popup item
     * clicks search these lists by name to recover the matching ID.
     */
    ArrayList<StateBean> arrayListState = new ArrayList<>();
    ArrayList<DistrictBean> districtArrayList = new ArrayList<>();
    ArrayList<TalukaBean> talukaArrayList = new ArrayList<>();
    ArrayList<VillageBean> villageBeanArrayList = new ArrayList<>();
    /**
     * STATE_ID, stringDistrictId and stringTalukaId begin as the stored shop IDs and hold the
     * current selection, and the district and taluka replies compare their request ID with them to
     * drop stale results. ValidUpto holds the date value that is sent, kept apart from the
     * displayed text.
     */
    String STATE_ID = "", STATE_NAME = "", CITY_NAME = "", TALUKA_NAME = "", AREA_NAME = "",
            SHOP_ID = "", SHOP_OWNER_PHOTO = "",
            stringDistrictId = "", stringTalukaId = "", ValidUpto = "";
    /**
     * Each popup build loop overwrites this, leaving it at the last index of the list just added,
     * that is, size minus one.
     */
    int pos = -1;
    /**
     * uri holds the picked shop photo and uri1 the picked owner photo; once either is set, the
     * matching Glide callback in onCreate returns early, so a late load of the stored image cannot
     * replace the user's pick.
     */
    public Uri ImageUri, uri, uri1;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Postphoto starts as the stored shop image reference and becomes Base64 JPEG text once an
     * image is loaded or picked; it is sent as SHOP_PHOTO.
     */
    String Postphoto = "", Langid = "";
    /**
     * Full-size bitmaps decoded from the picker; the images that get sent come from scaled copies
     * of them.
     */
    public Bitmap bitmap = null, bitmap1 = null;

    /**
     * Chooses the target of the next picker result: 1 is the shop photo, 2 the owner photo. It is
     * set in each click handler just before the picker opens, because onActivityResult reads it
     * instead of the request code.
     */
    int imgCode;

    GPSTracker gps;
    Geocoder geocoder;
    List<Address> addresses;

    /**
     * The latitude and longitude strings stay empty when no location is available and are then
     * sent empty; Address and stringCurrentLocation are filled only by the geocoding thread.
     */
    String stringLattitude = "", stringLongitude = "", Address, USERID = "",
            LANG_ID = "";
    /**
     * Both start at 0.0, since longitude is initialised from latitude's starting value.
     */
    Double latitude = 0.0, longitude = latitude;
    String stringCurrentLocation = "", emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    /**
     * Shared with the date picker, which writes the chosen day into it before formatting.
     */
    Calendar mcurrentDate;
    int mYear, mMonth, mDay;

    {
        // An instance initializer, so these run when the activity object is constructed; mYear,
        // mMonth and mDay are never updated afterwards, so the picker opens on that same day every
        // time.
        mcurrentDate = Calendar.getInstance();
        mYear = mcurrentDate.get(Calendar.YEAR);
        mMonth = mcurrentDate.get(Calendar.MONTH);
        mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_profile);
        // The theme must provide an action bar, because the next lines call it directly.
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("My Profile");
        mActionBar.setDisplayHomeAsUpEnabled(true);
        context = DealerProfileActivity.this;
        btnSubmit = findViewById(R.id.btnSubmit);

        etDealerName = findViewById(R.id.etDealerName);
        etShopAddress = findViewById(R.id.etShopAddress);
        etShopName = findViewById(R.id.etShopName);
        etDistrict = findViewById(R.id.etDistrict);
        etTaluka = findViewById(R.id.etTaluka);
        etVillage = findViewById(R.id.etVillage);
        etState = findViewById(R.id.etState);
        etPincode = findViewById(R.id.etPincode);
        etWhatsappNo = findViewById(R.id.etWhatsappNo);
        etEmail = findViewById(R.id.etEmail);
        etFertilizerNo = findViewById(R.id.etFertilizerNo);
        etPesticideNO = findViewById(R.id.etPesticideNO);
        etSeedLicNo = findViewById(R.id.etSeedLicNo);
        etValidUpto = findViewById(R.id.etValidUpto);
        etPANNo = findViewById(R.id.etPANNo);
        etGSTNO = findViewById(R.id.etGSTNO);
        ivPostPhoto = findViewById(R.id.ivPostPhoto);
        ivShopOwnerPhoto = findViewById(R.id.ivShopOwnerPhoto);

        // Shown only by the submit request and dismissed by its failure paths.
        progressDialog = new TransparentProgressDialog(this, R.drawable.progress_image);

        // Each block of reads sits between connectDB and closeDB, the same bracket the submit
        // reply uses for its writes.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();

        // These IDs and names fill the location fields and seed the first district and taluka
        // lookups further down.
        USERID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        STATE_ID = sharedPreferenceManager.getString("SHOP_STATE_ID");
        stringDistrictId = sharedPreferenceManager.getString("SHOP_CITY_ID");
        stringTalukaId = sharedPreferenceManager.getString("SHOP_TALUKA_ID");
        STATE_NAME = sharedPreferenceManager.getString("STATE_NAME");
        CITY_NAME = sharedPreferenceManager.getString("CITY_NAME");
        TALUKA_NAME = sharedPreferenceManager.getString("TALUKA_NAME");
        AREA_NAME = sharedPreferenceManager.getString("VILLAGE");
        SHOP_ID = sharedPreferenceManager.getString("SHOP_ID");

        // Either value may be a stored reference or the text "null"; Glide below tries to load
        // both.
        Postphoto = sharedPreferenceManager.getString("SHOP_IMAGE");
        SHOP_OWNER_PHOTO = sharedPreferenceManager.getString("SHOP_OWNER_PHOTO");
        sharedPreferenceManager.closeDB();

        sharedPreferenceManager.connectDB();
        sharedPreferenceManager.getString("SHOP_ID");
        // Preferences may hold the literal text "null"; only a whole value of "null" is emptied,
        // so "null" inside real text is kept.
        etShopName.setText(sharedPreferenceManager.getString("SHOP_NAME").replaceAll("^null$", ""));
        etShopAddress.setText(sharedPreferenceManager.getString("DEALER_ADDRESS").replaceAll("^null$", ""));
        etWhatsappNo.setText(sharedPreferenceManager.getString("CONTACT_NUMBER").replaceAll("^null$", ""));
        etDealerName.setText(sharedPreferenceManager.getString("DEALER_NAME").replaceAll("^null$", ""));
        etPincode.setText(sharedPreferenceManager.getString("PINCODE").replaceAll("^null$", ""));
        etEmail.setText(sharedPreferenceManager.getString("EMAIL").replaceAll("^null$", ""));
        etFertilizerNo.setText(sharedPreferenceManager.getString("FETLIZER_LIC_NO").replaceAll("^null$", ""));
        etPesticideNO.setText(sharedPreferenceManager.getString("PESTISIDE_LIC_NO").replaceAll("^null$", ""));
        etSeedLicNo.setText(sharedPreferenceManager.getString("SEED_LIC_NO").replaceAll("^null$", ""));
        // Kept unformatted in ValidUpto, so an unchanged date is submitted exactly as it was
        // stored, while the field shows the same text.
        ValidUpto = sharedPreferenceManager.getString("VALID_UPTO").replaceAll("^null$", "");
        etValidUpto.setText(ValidUpto);
        etPANNo.setText(sharedPreferenceManager.getString("PAN_NUMBER").replaceAll("^null$", ""));
        etGSTNO.setText(sharedPreferenceManager.getString("GST_NUMBER").replaceAll("^null$", ""));
        sharedPreferenceManager.closeDB();

        // Only names are shown; the IDs stay in the fields read above until a popup pick changes
        // them.
        etState.setText(STATE_NAME.replaceAll("^null$", ""));
        etDistrict.setText(CITY_NAME.replaceAll("^null$", ""));
        etTaluka.setText(TALUKA_NAME.replaceAll("^null$", ""));
        etVillage.setText(AREA_NAME.replaceAll("^null$", ""));

        gps = new GPSTracker(DealerProfileActivity.this);
        geocoder = new Geocoder(DealerProfileActivity.this);

        // When no location is available, the coordinate strings stay empty and geocoding is
        // skipped.
        if (gps.canGetLocation()) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

            // Set before the thread starts, so the coordinates are ready for submit even if
            // geocoding is slow or fails.
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    // Asks for at most one result; only the first address line of it is kept.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);

                    if (addresses != null && addresses.size() != 0) {
                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }

                } catch (IOException e) {
                    // A network or service failure here leaves stringCurrentLocation empty; the
                    // form does not depend on it.
                    e.printStackTrace();
                }
            }).start();
        }

        ivShopOwnerPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the picker opens so that onActivityResult sends the result to the
                // owner photo.
                imgCode = 2;

                // The numeric arguments pass unchanged to the shared picker helper;
                // onActivityResult chooses the target photo by imgCode, not by these codes.
                CommonUtils.openBottomSheetImagePicker(DealerProfileActivity.this, 4, 101, 102, 103);

            }
        });

        try {
            // The stored owner photo is loaded and re-encoded as Base64 so that SHOP_OWNER_PHOTO
            // holds image data rather than the stored value when submitted. If the load fails or
            // ends after a new pick, the string is kept and sent as it is, or empty if it is
            // exactly "null".
            Glide.with(this)
                    .asBitmap()
                    .load(SHOP_OWNER_PHOTO)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // A photo picked before the stored image finishes loading takes
                            // priority; without this return, the stored image would overwrite both
                            // the preview and the Base64 string.
                            if (uri1 != null) return;
                            try {
                                // When the stored value is the word null in any letter case,
                                // neither the view nor the string changes.
                                if (!SHOP_OWNER_PHOTO.equalsIgnoreCase("null")) {
                                    ivShopOwnerPhoto.setImageBitmap(resource);
                                    // Re-encodes through getStringImage at the loaded size, so a
                                    // stored owner photo is sent as quality-50 JPEG without the
                                    // 420x520 scaling applied to new picks.
                                    SHOP_OWNER_PHOTO = getStringImage(resource);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!Postphoto.equalsIgnoreCase("null") || !Postphoto.equalsIgnoreCase("")) {
            // Loads the stored shop image the same way as the owner photo; the uri check below
            // gives a newly picked shop photo priority.
            Glide.with(this)
                    .asBitmap()
                    .load(Postphoto)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            if (uri != null) return;
                            try {
                                // On success the loaded image both previews and replaces
                                // Postphoto, so an untouched shop photo is resent as Base64 data.
                                ivPostPhoto.setImageBitmap(resource);
                                Postphoto = getStringImage(resource);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        // The three lookups start together: districts for the stored state and talukas for the
        // stored district load at once, so their popups are ready before the user changes
        // anything, and the replies may arrive in any order.
        WebServiceState();
        WebserviceGetDistrict(STATE_ID);
        WebserviceGetTaluka(stringDistrictId);

        ivPostPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the picker opens so that onActivityResult sends the result to the
                // shop photo.
                imgCode = 1;

                CommonUtils.openBottomSheetImagePicker(DealerProfileActivity.this, 4, 101, 102, 103);
            }
        });

        etValidUpto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DatePicker and Calendar both count months from zero, so selectedmonth passes
                // straight into Calendar.MONTH.
                DatePickerDialog mDatePicker = new DatePickerDialog(DealerProfileActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                        mcurrentDate.set(Calendar.YEAR, selectedyear);
                        mcurrentDate.set(Calendar.MONTH, selectedmonth);
                        mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);

                        // The displayed and submitted formats differ: day 7 of month index 1 in
                        // year Y shows as 07/02/Y, while ValidUpto becomes 02/07/Y.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",
                                Locale.US);
                        etValidUpto.setText(sdf.format(mcurrentDate.getTime()));

                        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy",
                                Locale.US);
                        // ValidUpto starts as the stored date, which is sent as it is unless a
                        // new one is picked here.
                        ValidUpto = sdf1.format(mcurrentDate.getTime());

                    }
                }, mYear, mMonth, mDay);

                // Resets the shared calendar to the construction date before showing; the dialog
                // itself already opens on mYear, mMonth and mDay.
                mcurrentDate.set(mYear, mMonth, mDay);
                mDatePicker.show();

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals only feed validation, and the request body reads the views and
                // fields again. The local ValidUpto hides the field of the same name, so the check
                // below tests the displayed text while the field's value is what gets sent.
                String ShopName, DealerName, ShopAddress, State, District, Taluka,
                        Village, Pincode, WhatsUpNo, Email, FertilizerNo, PesticideNo,
                        SeedLicNo, ValidUpto, PANNo, GSTNO;

                ShopName = etShopName.getText().toString();
                DealerName = etDealerName.getText().toString();
                ShopAddress = etShopAddress.getText().toString();
                State = etState.getText().toString();
                District = etDistrict.getText().toString();
                Taluka = etTaluka.getText().toString();
                Village = etVillage.getText().toString();
                Pincode = etPincode.getText().toString();
                WhatsUpNo = etWhatsappNo.getText().toString();
                Email = etEmail.getText().toString();
                FertilizerNo = etFertilizerNo.getText().toString();
                PesticideNo = etPesticideNO.getText().toString();
                SeedLicNo = etSeedLicNo.getText().toString();
                ValidUpto = etValidUpto.getText().toString();
                PANNo = etPANNo.getText().toString();
                GSTNO = etGSTNO.getText().toString();


                // Checks run in order and stop at the first failure, which marks and focuses the
                // field or, for fields filled from popups, shows a toast; the request is sent only
                // when every check passes.
                if (TextUtils.isEmpty(ShopName)) {
                    etShopName.setError("Enter Shop Name");
                    etShopName.requestFocus();
                } else if (TextUtils.isEmpty(DealerName)) {
                    etDealerName.setError("Enter Dealer Name");
                    etDealerName.requestFocus();
                } else if (TextUtils.isEmpty(ShopAddress)) {
                    etShopAddress.setError("Enter Shop Address");
                    etShopAddress.requestFocus();
                } else if (TextUtils.isEmpty(State)) {
                    // State, district and taluka are set from popups rather than typed, so a toast
                    // replaces the inline error.
                    Toast.makeText(context, "Select State", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(District)) {
                    Toast.makeText(context, "Select District", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(Taluka)) {
                    Toast.makeText(context, "Select Taluka", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(Village)) {
                    etVillage.setError("Enter Village");
                    etVillage.requestFocus();
                } else if (TextUtils.isEmpty(Pincode)) {
                    etPincode.setError("Enter PinCode");
                    etPincode.requestFocus();
                } else if (TextUtils.isEmpty(WhatsUpNo)) {
                    etWhatsappNo.setError("Enter Whatsapp Mobile No");
                    etWhatsappNo.requestFocus();
                }
                else if (TextUtils.isEmpty(WhatsUpNo)) {
                    etWhatsappNo.setError(getString(R.string.txt_enter_your_mobile_no));
                    etWhatsappNo.requestFocus();
                } else if (etWhatsappNo.length() < 10) {
                    etWhatsappNo.setError(getString(R.string.txt_enter_validmobile));
                    etWhatsappNo.requestFocus();
                } else if (WhatsUpNo.startsWith("0") ||
                        WhatsUpNo.startsWith("1") || WhatsUpNo.startsWith("2") ||
                        WhatsUpNo.startsWith("3") || WhatsUpNo.startsWith("4") || WhatsUpNo.startsWith("5")) {

                    // numbers starting with 0-5 are rejected as invalid mobile numbers
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard so the user can correct the number straight away.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    etWhatsappNo.requestFocus();
                    etWhatsappNo.setError(getString(R.string.txt_enter_validmobile));
                } else if (!TextUtils.isEmpty(Email) && !etEmail.getText().toString().trim().matches(emailPattern)) {
                    etEmail.setError("Enter Valid Email");
                    etEmail.requestFocus();
                } else if (TextUtils.isEmpty(FertilizerNo)) {
                    etFertilizerNo.setError("Enter Fertilizer Lic. No.");
                    etFertilizerNo.requestFocus();
                } else if (TextUtils.isEmpty(PesticideNo)) {
                    etPesticideNO.setError("Enter Pesticide Lic. No.");
                    etPesticideNO.requestFocus();
                } else if (TextUtils.isEmpty(SeedLicNo)) {
                    etSeedLicNo.setError("Enter Seed Lic. No.");
                    etSeedLicNo.requestFocus();
                } else if (TextUtils.isEmpty(ValidUpto)) {
                    Toast.makeText(context, "Select Valid Upto", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(PANNo)) {
                    etPANNo.setError("Enter PAN No.");
                    etPANNo.requestFocus();
                } else if (TextUtils.isEmpty(GSTNO)) {
                    etGSTNO.setError("Enter GST No.");
                    etGSTNO.requestFocus();
                } else if (Postphoto.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Upload ShopPhoto", Toast.LENGTH_SHORT).show();
                } else {
                    webservicADDDSHOP();
                }


            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts the whole form with TASK set to EDIT; on success it closes the screen and caches the
     * returned profile in preferences.
     */
    private void webservicADDDSHOP() {
        // When offline nothing is sent, and the else branch shows a toast.
        if (ConnectionDetector.getInstance(DealerProfileActivity.this).isConnectionAvailable()) {
            progressDialog.show();

            // If any put throws, the exception is logged and the request is still sent with the
            // keys added so far.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SHOP_ID", SHOP_ID);
                jsonObject.put("SHOP_NAME", etShopName.getText().toString());
                jsonObject.put("DEALER_NAME", etDealerName.getText().toString());
                jsonObject.put("SHOP_ADDRESS", etShopAddress.getText().toString());
                // The location keys carry the selected IDs, not the names shown on screen.
                jsonObject.put("STATE_ID", STATE_ID);
                jsonObject.put("CITY_ID", stringDistrictId);
                jsonObject.put("TALUKA_ID", stringTalukaId);
                jsonObject.put("VILLAGE", etVillage.getText().toString());
                jsonObject.put("PINCODE", etPincode.getText().toString());
                jsonObject.put("WHATSUP_MOBILE_NO", etWhatsappNo.getText().toString());
                jsonObject.put("EMAIL", etEmail.getText().toString());
                jsonObject.put("FETLIZER_LIC_NO", etFertilizerNo.getText().toString());
                jsonObject.put("PESTISIDE_LIC_NO", etPesticideNO.getText().toString());
                jsonObject.put("SEED_LIC_NO", etSeedLicNo.getText().toString());
                // The field, not the visible text: either the stored date unchanged or the
                // MM/dd/yyyy form of a newly picked one.
                jsonObject.put("VALID_UPTO", ValidUpto);
                jsonObject.put("PAN_NUMBER", etPANNo.getText().toString());
                jsonObject.put("GST_NUMBER", etGSTNO.getText().toString());
                jsonObject.put("TASK", "EDIT");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");
                jsonObject.put("USER_ID", USERID);
                // These are empty strings when no location was available at start.
                jsonObject.put("LATITUDE", stringLattitude);
                jsonObject.put("LONGITUDE", stringLongitude);
                // Only a value that is exactly "null" is sent as empty.
                jsonObject.put("SHOP_OWNER_PHOTO", SHOP_OWNER_PHOTO.equals("null") ? "" : SHOP_OWNER_PHOTO);
                // A case-sensitive match: only exactly "null" becomes empty, and an empty
                // Postphoto is already blocked by the submit checks.
                jsonObject.put("SHOP_PHOTO", Postphoto.equals("null") ? "" : Postphoto);

                // Logs the request target and body to standard output; the body includes both
                // Base64 images.
                System.out.println("ADDDDDDRESSSSS :https://api.dealerportal.example/api/Shop/1");
                System.out.println("ADDDDDDRESSSSS :" + jsonObject.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.dealerportal.example/api/Shop/1",
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        // A missing key among these three throws JSONException, which the catch
                        // below only logs before dismissing the dialog.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ID = response.getString("ID");

                        System.out.println("Response code is :" + ResponseCode);
                        System.out.println("ADDDDDDRESSSSS" + response);

                        // "0" is the only code treated as success; any other code shows the
                        // server's message instead.
                        if (ResponseCode.equals("0")) {

                            Toast.makeText(DealerProfileActivity.this, "Dealer Profile Updated Successfully", Toast.LENGTH_SHORT).show();
                            // finish only schedules the close, so the parsing and caching below
                            // still run inside this callback.
                            finish();

                            // Only the first record of DATA1 is read. The locals below hide fields
                            // with the same names, so the activity's own values stay unchanged.
                            JSONArray DATA1 = response.getJSONArray("DATA1");
                            JSONObject jsonObject1 = DATA1.getJSONObject(0);

                            // getString turns a JSON null into the text "null", which is why
                            // onCreate empties whole values equal to "null" when it reads these
                            // keys back.
                            String SHOP_ID = jsonObject1.getString("SHOP_ID");
                            String SHOP_NAME = jsonObject1.getString("SHOP_NAME");
                            String ADDRESS = jsonObject1.getString("ADDRESS");
                            String CONTACT_NUMBER = jsonObject1.getString("CONTACT_NUMBER");
                            String OWNER_NAME = jsonObject1.getString("OWNER_NAME");
                            String SHOP_IMAGE = jsonObject1.getString("SHOP_IMAGE");
                            String STATE_ID = jsonObject1.getString("STATE_ID");
                            String CITY_ID = jsonObject1.getString("CITY_ID");
                            String TALUKA_ID = jsonObject1.getString("TALUKA_ID");
                            String LATITUDE = jsonObject1.getString("LATITUDE");
                            String LONGITUDE = jsonObject1.getString("LONGITUDE");
                            String STATUS = jsonObject1.getString("STATUS");
                            String USER_ID = jsonObject1.getString("USER_ID");
                            String DEALER_NAME = jsonObject1.getString("DEALER_NAME");
                            String VILLAGE = jsonObject1.getString("VILLAGE");
                            String PINCODE = jsonObject1.getString("PINCODE");
                            String EMAIL = jsonObject1.getString("EMAIL");
                            String FETLIZER_LIC_NO = jsonObject1.getString("FETLIZER_LIC_NO");
                            String PESTISIDE_LIC_NO = jsonObject1.getString("PESTISIDE_LIC_NO");
                            String SEED_LIC_NO = jsonObject1.getString("SEED_LIC_NO");
                            String VALID_UPTO = jsonObject1.getString("VALID_UPTO");
                            String PAN_NUMBER = jsonObject1.getString("PAN_NUMBER");
                            String GST_NUMBER = jsonObject1.getString("GST_NUMBER");

                            // The keys mostly match the response names, except ADDRESS, which is
                            // stored as DEALER_ADDRESS, and the shop location values, which go
                            // under keys starting with SHOP_; onCreate reads these on the next
                            // open.
                            sharedPreferenceManager.connectDB();

                            sharedPreferenceManager.setString("SHOP_ID", SHOP_ID);
                            sharedPreferenceManager.setString("SHOP_NAME", SHOP_NAME);
                            sharedPreferenceManager.setString("DEALER_ADDRESS", ADDRESS);
                            sharedPreferenceManager.setString("CONTACT_NUMBER", CONTACT_NUMBER);
                            sharedPreferenceManager.setString("OWNER_NAME", OWNER_NAME);
                            sharedPreferenceManager.setString("SHOP_IMAGE", SHOP_IMAGE);
                            sharedPreferenceManager.setString("SHOP_STATE_ID", STATE_ID);
                            sharedPreferenceManager.setString("SHOP_CITY_ID", CITY_ID);
                            sharedPreferenceManager.setString("SHOP_TALUKA_ID", TALUKA_ID);
                            sharedPreferenceManager.setString("SHOP_LATITUDE", LATITUDE);
                            sharedPreferenceManager.setString("SHOP_LONGITUDE", LONGITUDE);
                            sharedPreferenceManager.setString("SHOP_STATUS", STATUS);
                            sharedPreferenceManager.setString("USER_ID", USER_ID);
                            sharedPreferenceManager.setString("DEALER_NAME", DEALER_NAME);
                            sharedPreferenceManager.setString("VILLAGE", VILLAGE);
                            sharedPreferenceManager.setString("PINCODE", PINCODE);
                            sharedPreferenceManager.setString("EMAIL", EMAIL);
                            sharedPreferenceManager.setString("FETLIZER_LIC_NO", FETLIZER_LIC_NO);
                            sharedPreferenceManager.setString("PESTISIDE_LIC_NO", PESTISIDE_LIC_NO);
                            sharedPreferenceManager.setString("SEED_LIC_NO", SEED_LIC_NO);
                            sharedPreferenceManager.setString("VALID_UPTO", VALID_UPTO);
                            sharedPreferenceManager.setString("PAN_NUMBER", PAN_NUMBER);
                            sharedPreferenceManager.setString("GST_NUMBER", GST_NUMBER);

                            sharedPreferenceManager.closeDB();

                        } else {
                            // The failure path dismisses the dialog itself, because the screen
                            // stays open for another attempt.
                            progressDialog.dismiss();
                            Toast.makeText(DealerProfileActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();

                        }


                    } catch (Exception e) {
                        e.printStackTrace();

                        progressDialog.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request only logs and hides the dialog, and the user sees no
                    // message.
                    error.printStackTrace();
                    progressDialog.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(DealerProfileActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }

    }


    /**
     * Fetches every state and builds the state popup. The click listener on etState is attached
     * only in the success branch, so the field opens no menu until a reply arrives.
     */
    private void WebServiceState() {

        if (ConnectionDetector.getInstance(DealerProfileActivity.this).isConnectionAvailable()) {
            // Cleared when the request is sent, and the reply appends to it.
            arrayListState.clear();

            String stringUrlStatus = "https://api.dealerportal.example/api/Get_Data";

            System.out.println("STATEEEEE:"+stringUrlStatus);
            JSONObject jsonBody = new JSONObject();
            try {
                // All three lookups share this body shape; only GET_DATA and ID1 differ, with ID1
                // empty here and set to the parent ID in the district and taluka requests.
                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "NONE");
                jsonBody.put("GET_DATA", "Get_AllStates");
                jsonBody.put("ID1", "");
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE"+ jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus,
                    jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String Response_code = response.getString("ResponseCode");
                        String Response_Message = response.getString("ResponseMessage");

                        System.out.println("STATESSS" + response.toString());


                        if (Response_code.equals("0")) {
                            JSONArray JSONARR = response.getJSONArray("DATA");
                            for (int i = 0; i < JSONARR.length(); i++) {
                                StateBean bean = ParsStateDatatdata(JSONARR.getJSONObject(i));
                                arrayListState.add(bean);
                            }

                            // Menu items are added in reply order and titled by name only, so a
                            // pick is mapped back to its ID by name.
                            PopupMenu popupMenu = new PopupMenu(context, etState);

                            for (int i = 0; i < arrayListState.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListState.get(i).getSTATE_NAME());

                            }

                            // Each successful reply replaces the listener, so the menu that opens
                            // is the one from the latest reply.
                            etState.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The item listener is set again on every click; it is the
                                    // same each time.
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etState.setText(item.toString());

                                            // Names are compared case-insensitively and the loop
                                            // does not stop at a match, so with repeated names the
                                            // last match sets STATE_ID and a district request goes
                                            // out for each match.
                                            for(int i = 0; i < arrayListState.size(); i++){

                                                if(arrayListState.get(i).getSTATE_NAME().equalsIgnoreCase(item.toString())){
                                                    STATE_ID = arrayListState.get(i).getSTATE_ID();
                                                    etDistrict.setText("");
                                                    // Choosing a state clears only the district text;
                                                    // the district reply is kept only if its ID still
                                                    // equals STATE_ID.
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
                            // A non-zero response code shows the same connection message as a
                            // network failure.
                            Toast.makeText(DealerProfileActivity.this, "Please check your internet connection",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(DealerProfileActivity.this, "Please check your internet connection",
                            Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(DealerProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Copies STATE_ID and STATE_NAME into a new bean; a missing key is logged, leaves that field
     * at the bean's starting value, and the bean is still returned and added.
     */
    private StateBean ParsStateDatatdata(JSONObject jsonObject) {
        StateBean item = new StateBean();
        try {
            item.STATE_ID = jsonObject.getString("STATE_ID");
            item.STATE_NAME = jsonObject.getString("STATE_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return item;
    }



    /**
     * Works like WebServiceState, but for the cities of one state, and it discards a reply unless
     * that state is still selected.
     */
    private void WebserviceGetDistrict(String stateID) {

        if (ConnectionDetector.getInstance(DealerProfileActivity.this).isConnectionAvailable()) {
            districtArrayList.clear();
            String stringUrlStatus = "https://api.dealerportal.example/api/Get_Data";

            System.out.println("stringUrlStatus:"+stringUrlStatus);

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "NONE");
                jsonBody.put("GET_DATA", "Get_CityListByState");
                jsonBody.put("ID1", stateID);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Workstatus JSON:" + jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrlStatus,
                    jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String Response_code = response.getString("ResponseCode");
                        String Response_Message = response.getString("ResponseMessage");

                        System.out.println("Response code is :" + Response_code);

                        if (Response_code.equals("0")) {
                            // Drops a reply for a state that is no longer selected: if districts
                            // for state 5 are requested and state 7 is chosen next, the late reply
                            // for 5 returns here and cannot overwrite the list for 7.
                            if (!TextUtils.equals(stateID, STATE_ID)) return;
                            // Cleared again because another accepted reply for the same state may
                            // have filled the list after the request was sent; without this,
                            // entries would repeat.
                            districtArrayList.clear();
                            JSONArray JSONARR = response.getJSONArray("DATA");
                            for (int i = 0; i < JSONARR.length(); i++) {
                                DistrictBean bean = ParseDistrictdata(JSONARR.getJSONObject(i));
                                districtArrayList.add(bean);
                            }

                            PopupMenu popupMenu = new PopupMenu(context, etDistrict);

                            for (int i = 0; i < districtArrayList.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(districtArrayList.get(i).getCITY_NAME());

                            }

                            etDistrict.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etDistrict.setText(item.toString());

                                            for(int i = 0; i < districtArrayList.size(); i++){

                                                // As with states, the match ignores case and the
                                                // last match wins, and one taluka request goes out
                                                // for each match.
                                                if(districtArrayList.get(i).getCITY_NAME().equalsIgnoreCase(item.toString())){
                                                    stringDistrictId = districtArrayList.get(i).getCITY_ID();
                                                    // Choosing a district clears only the taluka text;
                                                    // stringTalukaId changes only when a taluka is
                                                    // picked.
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
                    Toast.makeText(DealerProfileActivity.this, "Please check your internet connection",
                            Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(DealerProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Copies CITY_ID and CITY_NAME into a new bean; a missing key is logged and the bean is still
     * returned.
     */
    private DistrictBean ParseDistrictdata(JSONObject jsonObject) {
        DistrictBean item = new DistrictBean();
        try {

            item.CITY_ID = jsonObject.getString("CITY_ID");
            item.CITY_NAME = jsonObject.getString("CITY_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return item;
    }

    /**
     * Fetches the talukas of one district; this is the last level of the chain, so picking a
     * taluka sends no further request.
     */
    private void WebserviceGetTaluka(String districtID) {

        if (ConnectionDetector.getInstance(DealerProfileActivity.this).isConnectionAvailable()) {
            talukaArrayList.clear();
            String stringUrl = "https://api.dealerportal.example/api/Get_Data";
            System.out.println("Taluka Url :"+stringUrl);

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "NONE");
                jsonBody.put("GET_DATA", "Get_TalukaListByCity");
                jsonBody.put("ID1", districtID);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Workstatus JSON:" + jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, stringUrl,
                    jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String Response_code = response.getString("ResponseCode");
                        String Response_Message = response.getString("ResponseMessage");

                        System.out.println("Response code is :" + Response_code);
                        System.out.println("Response code is :" + response);


                        if (Response_code.equals("0")) {
                            // The same stale-reply guard as for districts, this time compared with
                            // stringDistrictId.
                            if (!TextUtils.equals(districtID, stringDistrictId)) return;
                            talukaArrayList.clear();
                            JSONArray JSONARR = response.getJSONArray("DATA");

                            for (int i = 0; i < JSONARR.length(); i++) {
                                TalukaBean bean = ParseTalukadata(JSONARR.getJSONObject(i));
                                talukaArrayList.add(bean);
                            }

                            PopupMenu popupMenu = new PopupMenu(context, etTaluka);

                            for (int i = 0; i < talukaArrayList.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(talukaArrayList.get(i).getTALUKA_NAME());

                            }

                            etTaluka.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etTaluka.setText(item.toString());

                                            for(int i = 0; i < talukaArrayList.size(); i++){

                                                if(talukaArrayList.get(i).getTALUKA_NAME().equalsIgnoreCase(item.toString())){
                                                    stringTalukaId = talukaArrayList.get(i).getTALUKA_ID();
                                                    // Village is typed by hand, so picking a taluka
                                                    // clears it for new input.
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
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(DealerProfileActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Copies TALUKA_ID and TALUKA_NAME into a new bean; a missing key is logged and the bean is
     * still returned.
     */
    private TalukaBean ParseTalukadata(JSONObject jsonObject) {
        TalukaBean item = new TalukaBean();
        try {

            item.TALUKA_ID = jsonObject.getString("TALUKA_ID");
            item.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return item;
    }


    /**
     * Does nothing for an empty code. Otherwise it sets the JVM default locale and updates the
     * base context's resource configuration, which affects resources loaded after the call.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase("")) {
            return;
        }

        myLocale = new Locale(lang);//Set Selected Locale
        Locale.setDefault(myLocale);//set new locale as default
        Configuration config = new Configuration();
        config.locale = myLocale;//set config locale as selected locale
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());//Update the config

    }


    /**
     * Compresses at JPEG quality 50 and encodes with Base64.DEFAULT, which wraps lines, so the
     * returned string contains newline characters.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Uses the same encoding as getStringImage and serves the owner photo.
     */
    public String getStringImage1(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // picker was cancelled or returned nothing
        if (data == null) {
            return;
        }
        // Neither requestCode nor resultCode is checked; imgCode alone decides which photo is
        // replaced, so the matching click must have set it.
        if (imgCode == 1) {
            // Once uri is set, the Glide callback for the stored shop image ignores any late load.
            uri = data.getData();
            // Clearing first makes the view reload even when the same URI is picked again, since
            // ImageView skips a call with an unchanged URI.
            ivPostPhoto.setImageURI(null);
            ivPostPhoto.setImageURI(uri);
            bitmap = null;
            // Emptied before decoding so that a failed decode leaves no earlier image to send;
            // submit then asks for a shop photo.
            Postphoto = "";

            try {
                // getting bitmap object from uri
                bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);

                // Scaled to exactly 420x520 whatever the source aspect ratio, so images with
                // another ratio are stretched before encoding.
                Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
                Postphoto = getStringImage(bitmap1);

                Log.d("VISITPHOTO", ":- " + Postphoto);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (imgCode == 2) {
            // Once uri1 is set, the Glide callback for the stored owner photo ignores any late
            // load.
            uri1 = data.getData();
            ivShopOwnerPhoto.setImageURI(null);
            ivShopOwnerPhoto.setImageURI(uri1);
            bitmap1 = null;
            // A failed decode leaves SHOP_OWNER_PHOTO empty, and it is then sent empty, because no
            // submit check covers it.
            SHOP_OWNER_PHOTO = "";

            try {
                // getting bitmap object from uri
                bitmap1 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri1);

                // The same fixed 420x520 scaling as the shop photo, encoded through
                // getStringImage1.
                Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap1, 420, 520, true);
                SHOP_OWNER_PHOTO = getStringImage1(bitmap2);
                Log.d("VISITPHOTO", ":- " + SHOP_OWNER_PHOTO);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
