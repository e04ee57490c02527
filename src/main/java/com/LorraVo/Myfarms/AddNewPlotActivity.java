/*
 * Collects a new farm plot's details for the crop id and name held in shared preferences, posts
 * them to the plot web service and, for some crops, then collects harvesting figures for the plot
 * just created. onCreate binds the radio groups and fields to string fields. It fires three lookup
 * requests whose responses attach popup menus to the variety, chatni-type and soil fields, and
 * checks the form before WebserviceADDPLOT sends it. A successful add stores the returned PLOT_ID
 * and signals HomeFragment.handler. It then either finishes or opens HarvestingDialog, whose
 * submit path runs through getHarvestingDate and webAddHarvestingData. Two static fields, the
 * plot-area handler and the irrigation text field, link this screen to code outside it and are
 * released in onDestroy.
 */
package com.LorraVo.Myfarms;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.IrrigationSourceAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.R;
import com.LorraVo.bean.CropBean;
import com.LorraVo.bean.CropVarietyBean;
import com.LorraVo.bean.SoilBean;
import com.LorraVo.constants.IConstant;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.CommonUtils;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.GPSTracker;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.home.HomeFragment;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most values sent to the server are read from the string fields below rather than from widgets,
 * so each listener must write its field before the user submits; a field no listener has written
 * is sent with its initial value.
 */
public class AddNewPlotActivity extends BaseActivity {

    EditText etCrop, etCropVariety, etSoilType, etChatniType, etPruningDate, etTotalArea, etRemark, etDistacefirst, etDistancesecand;
    /**
     * Static, so it outlives the activity that set it; onDestroy nulls it only while it still
     * holds this activity's own view, leaving a newer instance's view in place.
     */
    public static EditText etErigationsource;
    Button btnSubmit;
    RadioGroup rgStructure, rgMethodofwatering, rgCultivation, rgPurpose;
    Context context;
    ActionBar mActionBar;
    /**
     * Filled only by WebServiceCrop and WebServiceSoilType responses; the soil list reuses
     * CropBean, with ST_ID and ST_NAME stored in its CROP_ID and CROP_NAME slots.
     */
    ArrayList<CropBean> arrayListCrop = new ArrayList<>();
    ArrayList<CropBean> arrayListSoilType = new ArrayList<>();
    int pos = -1;
    /**
     * Filled by the variety and chatni-type responses; both reuse CropVarietyBean, the chatni list
     * storing CHATANI_ID and CHATANI_TYPE in its variety id and name slots.
     */
    ArrayList<CropVarietyBean> arrayListVariety = new ArrayList<>();
    ArrayList<CropVarietyBean> arrayListChatni = new ArrayList<>();
    /**
     * Ids picked from the variety and chatni popups; each stays "" until an item is chosen.
     * CHATNIID also decides, after a successful add for crop 1, whether the harvesting dialog
     * opens.
     */
    String CROP_VARIETY_ID = "", CHATNIID = "";
    /**
     * Both ids are read from the same USER_ID preference key in onCreate.
     */
    String SALESTEAM_ID = "", USER_ID = "";
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Planting date in MM/dd/yyyy, written only by the date picker; it is sent as SOWING_DATE and
     * later copied into the SOWING_DATE field for the harvesting dialog.
     */
    String PruningDate = "";
    /**
     * Soil type id chosen from the soil popup, sent as ST_ID; "" until a soil is picked.
     */
    String ST_ID = "";
    /**
     * Written by the radio-group listeners and sent as they stand; submit does not check them, so
     * an untouched group sends "". EXPORT_LOCAL alone starts as "Local", and CROP_DISTANCE is
     * rebuilt from the two distance fields on every submit.
     */
    String PLOT_SRUCTURE = "", CULTIVATION_TYPE = "", CROPDISTANCE = "", METHOD_OF_WATER = "",
            CROP_DISTANCE = "", EXPORT_LOCAL = "Local";

    /**
     * mcurrentDate is changed by the date picker, while mYear, mMonth and mDay are taken once when
     * the activity object is built and never updated, so they always name that day.
     */
    Calendar mcurrentDate = Calendar.getInstance();
    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
    GPSTracker gps;
    Geocoder geocoder;
    List<Address> addresses;
    /**
     * Left null unless location is both available and permitted in onCreate; the string forms then
     * stay "".
     */
    Double latitude, longitude;
    String stringLattitude = "", Address = "", LANG_ID = "", UserAddress = "";
    String stringProfileImg = "", TalukaId = "", DistrictId = "", Stateid = "", UserId = "", stringLongitude = "";
    String stringCurrentLocation = "", stringSalesTeamId = "1", ISPLOT = "", CROP_NAME = "";
    RecyclerView rvIrrigation;
    ArrayList<SoilBean> arrayListSoilBean = new ArrayList<>(), arrayListIrrigation = new ArrayList<>();
    /**
     * handlerPlotAcre is the shared static entry point; ownPlotAcreHandler remembers which handler
     * this instance installed so onDestroy can tell whether the static still points at it.
     */
    public static Handler handlerPlotAcre;
    private Handler ownPlotAcreHandler;
    EditText etDialogHarvestingDate;
    RelativeLayout rlEtArea;
    AppCompatButton btnMap, btnOwn;
    Bitmap bitmap;
    /**
     * HarvestingPhoto holds the Base64 JPEG from onActivityResult, or "" when none is picked.
     * HarvestingshowSowingDate holds the planting date as dd/MM/yyyy and stays null until
     * HarvestingDialog converts SOWING_DATE.
     */
    String HarvestingPhoto = "", HarvestingshowSowingDate;

    //DIALOG SUBMIT HARVESTING
    String PLOT_ID = "", CROP_ID = "", SOWING_DATE = "", HavestingDays = "", HarvestingDate = "";
    /**
     * Holds the harvesting dialog so webAddHarvestingData can dismiss it once the server accepts
     * the data.
     */
    AlertDialog dialog;
    /**
     * Set in HarvestingDialog and drawn into by onActivityResult when an image comes back from the
     * picker.
     */
    ImageView ivDialogHarvestingPhoto;
    String strHDExportType = "", strHDLocal = "", strHDBedana = "", strExportTonne = "", strTonne = "";
    String strLocalTonne = "", strBedanaTonne = "";
    /**
     * Set to the dialog's planting-date field and filled with HarvestingshowSowingDate.
     */
    EditText etDialogPlantingDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_plot);
        context = this;
        etCrop = findViewById(R.id.etCrop);
        etCropVariety = findViewById(R.id.etCropVariety);
        etSoilType = findViewById(R.id.etSoilType);
        etErigationsource = findViewById(R.id.etErigationsource);
        etPruningDate = findViewById(R.id.etPruningDate);
        etTotalArea = findViewById(R.id.etTotalArea);
        etRemark = findViewById(R.id.etRemark);
        btnSubmit = findViewById(R.id.btnSubmit);
        etChatniType = findViewById(R.id.etChatniType);
        rgStructure = findViewById(R.id.rgStructure);
        rgMethodofwatering = findViewById(R.id.rgMethodofwatering);
        rgCultivation = findViewById(R.id.rgCultivation);
        rgPurpose = findViewById(R.id.rgPurpose);
        etDistacefirst = findViewById(R.id.etDistacefirst);
        etDistancesecand = findViewById(R.id.etDistancesecand);
        btnMap = findViewById(R.id.btnMap);
        rlEtArea = findViewById(R.id.rlEtArea);
        btnOwn = findViewById(R.id.btnOwn);

        // Only reveals the area field so the user can type the area by hand.
        btnOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rlEtArea.setVisibility(View.VISIBLE);

            }
        });

        // Opens the map screen tagged FROM=GRAPES; CLEAR_TOP plus NEW_TASK are the standard intent
        // flags for reusing an existing task. The area shows up here only when handlerPlotAcre
        // receives message 0.
        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddNewPlotActivity.this, PlotAcreMapActivity.class);
                intent.putExtra("FROM", "GRAPES");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });


        // Maps the three structure buttons to the exact strings the server receives: rbOpen to
        // "Open", rbPolyhouse to "Mandap" and rbShednet to "Y".
        rgStructure.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int rb) {

                switch (rb) {
                    case R.id.rbOpen:
                        PLOT_SRUCTURE = "Open";

                        break;
                    case R.id.rbPolyhouse:
                        PLOT_SRUCTURE = "Mandap";

                        break;
                    case R.id.rbShednet:
                        PLOT_SRUCTURE = "Y";


                        break;

                }

            }
        });

        // Maps each watering button to its own label; an id not listed leaves METHOD_OF_WATER
        // unchanged.
        rgMethodofwatering.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbDrip:

                        METHOD_OF_WATER = "Drip";
                        break;

                    case R.id.rbFloodwaters:

                        METHOD_OF_WATER = "Floodwaters";
                        break;

                    case R.id.rbSprinkler:

                        METHOD_OF_WATER = "Sprinkler";
                        break;
                }
            }
        });

        // Created in onCreate, so it runs on the main looper. Message handling starts only after
        // onCreate returns, so sharedPreferenceManager, assigned further down, is set before any
        // message is handled.
        handlerPlotAcre = ownPlotAcreHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Only what == 0 is handled, and returns true; any other value returns false and
                // falls through to the Handler's default handling.
                switch (msg.what) {
                    case 0:

                        // The area is read from the AREA_ACRE_TEMP preference rather than from the
                        // message, bracketed by connectDB and closeDB like every other read here.
                        sharedPreferenceManager.connectDB();
                        String FINAL_ACRE_VALUE = sharedPreferenceManager.getString("AREA_ACRE_TEMP");
                        sharedPreferenceManager.closeDB();

                        // Reveals the area field before filling it, so a map-computed area is
                        // visible even when btnOwn was never pressed.
                        rlEtArea.setVisibility(View.VISIBLE);
                        etTotalArea.setText(FINAL_ACRE_VALUE);

                        return true;
                }
                return false;
            }
        });

        //Set radio Button For Cultivation Type
        rgCultivation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Maps the cultivation buttons to the method names sent as CULTIVATION_TYPE.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMulching:
                        CULTIVATION_TYPE = "Mulching Method";
                        break;

                    case R.id.rbBed:
                        CULTIVATION_TYPE = "Bed Method";
                        break;
                    case R.id.rbSurrey:
                        CULTIVATION_TYPE = "Surrey Method";
                        break;
                }
            }
        });

        // Sets EXPORT_LOCAL. Unless the layout checks another button first, "Local" is sent when
        // the user never touches this group.
        rgPurpose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbLocal:

                        EXPORT_LOCAL = "Local";
                        break;

                    case R.id.rbExport:

                        EXPORT_LOCAL = "Export";
                        break;
                    case R.id.rbBedana:

                        EXPORT_LOCAL = "Bedana";
                        break;
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        //FOR GET CURRENT LAT LNG
        gps = new GPSTracker(this);
        // Geocoder is only used when permission and a location are both available below.
        geocoder = new Geocoder(this);

        // Checks the permission without requesting it; when it is missing, the location block is
        // skipped and the coordinate strings stay "".
        boolean hasLocationPermission = doesUserHaveLocationPermission();

        // Both conditions must hold. Otherwise latitude and longitude remain null and must not be
        // unboxed, which is why the geocoder call sits inside this block.
        if (gps.canGetLocation() && hasLocationPermission) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);

            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                // Runs on the background thread: only the first address line of the first result
                // is kept. An IOException is logged and leaves Address and stringCurrentLocation
                // as they were.
                try {
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    // A null or empty result list leaves the address strings unchanged.
                    if (addresses != null && addresses.size() != 0) {

                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }

        // The progress dialog is shown by the add and harvesting requests and dismissed in their
        // handlers.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The preferences must be read before the lookup requests below, because those requests
        // send LANG_ID and CROP_ID.
        sharedPreferenceManager.connectDB();
        SALESTEAM_ID = sharedPreferenceManager.getString("USER_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");

        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        CROP_NAME = sharedPreferenceManager.getString("CROP_NAME");
        sharedPreferenceManager.closeDB();
        mActionBar = getSupportActionBar();
        // The title is built from the stored crop name, for example a name X gives "X - " followed
        // by the add-new-plot string.
        mActionBar.setTitle(CROP_NAME + " - " + getString(R.string.txt_add_new_plot));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // All three requests run at once and finish in any order. Each field gets its popup only
        // when its own response arrives, so until then a tap on it opens nothing.
        WebserviceGetCropVariety(CROP_ID);
        WebserviceGetChatniType(CROP_ID);
        WebServiceSoilType();
        // Builds the four fixed irrigation choices used by IrrigationDialog; called once here, so
        // the list is not duplicated.
        buidIrrrigationData();

        //CALL DIALOG FOR IRRIGATION SOURCE

        etErigationsource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the adapter's static selection set before each opening, so every dialog
                // starts with nothing ticked.
                IrrigationSourceAdapter.checked_items.clear();
                IrrigationDialog();
            }
        });

        //FOR PICK PLANTING DATE
        etPruningDate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant", "SetTextI18n"})
            @Override
            public void onClick(View v) {

                // The picker always opens on the day the activity object was built, because mYear,
                // mMonth and mDay never change.
                DatePickerDialog mDatePicker = new DatePickerDialog(AddNewPlotActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                                try {
                                    // Copies the picked day into mcurrentDate so one Calendar can
                                    // produce both string forms below.
                                    mcurrentDate.set(Calendar.YEAR, selectedyear);
                                    mcurrentDate.set(Calendar.MONTH, selectedmonth);
                                    mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);


                                    // The field shows dd/MM/yyyy while PruningDate keeps
                                    // MM/dd/yyyy for the server. For example, day 3 of month 11
                                    // shows "03/11/yyyy" and is stored as "11/03/yyyy". Calendar
                                    // months are zero-based, but both formats print them
                                    // one-based.
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                    etPruningDate.setText(sdf.format(mcurrentDate.getTime()));


                                    SimpleDateFormat sdf11 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

                                    PruningDate = sdf11.format(mcurrentDate.getTime());
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }, mYear, mMonth, mDay);
                // Resets mcurrentDate before showing the picker, so a cancelled picker leaves it
                // back on the starting day.
                mcurrentDate.set(mYear, mMonth, mDay);
                mDatePicker.show();
            }

        });


        // Reads every field when tapped. The text checks below stop at the first empty one, in
        // this order: variety, chatni type, planting date, soil, irrigation source, then area.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String strCrop = etCrop.getText().toString();
                String strVariety = etCropVariety.getText().toString();
                String strChatniType = etChatniType.getText().toString();
                String strSoilType = etSoilType.getText().toString();
                String strIrrigationSource = etErigationsource.getText().toString();
                String strPruningDate = etPruningDate.getText().toString();
                String strTotalAreaAcer = etTotalArea.getText().toString(); // Acre Type
                String strRemark = etRemark.getText().toString();
                String strFirstDistance = etDistacefirst.getText().toString().trim();
                String strSenandDistance = etDistancesecand.getText().toString().trim();

                // Joins the two distance fields with " X ": "4" and "2" give "4 X 2", and two
                // empty fields give " X ". The distances are not checked.
                CROP_DISTANCE = strFirstDistance + " X " + strSenandDistance;

                // The first five checks show a toast and change nothing else. An empty area
                // instead marks etTotalArea with an error and focuses it.
                if (TextUtils.isEmpty(strVariety)) {
                    Toast.makeText(context, getString(R.string.txt_crop_variaty), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strChatniType)) {
                    Toast.makeText(context, getString(R.string.txt_select_chatni_type), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strPruningDate)) {
                    Toast.makeText(context, getString(R.string.txt_date_of_planting), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strSoilType)) {
                    Toast.makeText(context, getString(R.string.txt_soil_type), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strIrrigationSource)) {
                    Toast.makeText(context, getString(R.string.select_irrigation_source), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strTotalAreaAcer)) {
                    etTotalArea.setError(getString(R.string.enter_plot_area));
                    etTotalArea.requestFocus();
                } else {

                    // Only reached when all six text checks pass; the crop field and the radio
                    // groups are not part of them.
                    WebserviceADDPLOT();
                }
            }
        });
    }

    //CHECK LOCATION PERMISSION:
    private boolean doesUserHaveLocationPermission() {
        // checkCallingOrSelfPermission reports the permission held by the calling process or this
        // app; only PERMISSION_GRANTED counts as yes.
        int result = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a non-cancelable choice between typing the area and measuring it on the map screen, so
     * the user must press one of the two buttons to close it. The own-area button only closes the
     * dialog; the map button closes it and opens PlotAcreMapActivity with the same extra and flags
     * as btnMap in onCreate.
     */
    @SuppressLint("MissingPermission")
    private void getAddDialog() {

        View view = LayoutInflater.from(AddNewPlotActivity.this).inflate(R.layout.dialog_caluclae_area_type, null);

        final AlertDialog dialog = new AlertDialog.Builder(AddNewPlotActivity.this).create();
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();

        AppCompatButton btnMap = dialog.findViewById(R.id.btnMap);
        AppCompatButton btnOwn = dialog.findViewById(R.id.btnOwn);

        btnOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


            }
        });

        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(AddNewPlotActivity.this, PlotAcreMapActivity.class);
                intent.putExtra("FROM", "GRAPES");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * Requests the IConstant.ACCESS_GEO_LOCATION permission set with request code 2 whenever the
     * checked permission is not granted; the outcome comes back through the activity's permission
     * callback.
     */
    private static void verifyLocationPermissions(Activity mContext) {

        int permission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BROADCAST_SMS);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mContext, IConstant.ACCESS_GEO_LOCATION, 2);
        }
    }

    //WEBSERVICE CALL PLOT SUBMIT DATA

    private void WebserviceADDPLOT() {

        // Sends the plot only when a connection is reported; otherwise it shows a toast and the
        // progress dialog is never shown.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            System.out.println("ADDDDPLOTThttps://plots.example/api/PlotMaster");

            // Builds the add-plot body. PLOT_ID is "" and TASK is "ADD", so the server creates a
            // new plot and returns its id. The coordinate and extra keys are sent as "".
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("PLOT_ID", "");
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("CROP_ID", CROP_ID);
                jsonObject.put("CROPVARIETY_ID", CROP_VARIETY_ID);
                jsonObject.put("CHATANI_ID", CHATNIID);
                jsonObject.put("ST_ID", ST_ID);
                // The irrigation text is read from the static field at send time, not from a
                // stored string.
                jsonObject.put("WATER_SOURCE", etErigationsource.getText().toString());
                jsonObject.put("PLOT_SRUCTURE", PLOT_SRUCTURE);
                jsonObject.put("CULTIVATION_TYPE", CULTIVATION_TYPE);
                jsonObject.put("METHOD_OF_WATER", METHOD_OF_WATER);
                jsonObject.put("CROP_DISTANCE", CROP_DISTANCE);
                jsonObject.put("EXPORT_LOCAL", EXPORT_LOCAL);
                // Sent as typed, for example "2.5"; only emptiness is checked before this.
                jsonObject.put("PLOT_AREA", etTotalArea.getText().toString());
                jsonObject.put("LATITUDE_1", "");
                jsonObject.put("LONGITUDE_1", "");
                jsonObject.put("LATITUDE_2", "");
                jsonObject.put("LONGTUDE_2", "");
                jsonObject.put("PREVIOUS_YEAR_PROBLEM", etRemark.getText().toString());
                // PruningDate is MM/dd/yyyy from the date picker, and the submit check makes sure
                // the date field is not empty.
                jsonObject.put("SOWING_DATE", PruningDate);
                jsonObject.put("TASK", "ADD");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("ADDDDPLOTT" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://plots.example/api/PlotMaster", jsonObject, new Response.Listener<JSONObject>() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // A body without ResponseCode or ResponseMessage throws JSONException and
                        // skips to the catch below.
                        String Response_code = response.getString("ResponseCode");
                        String Response_message = response.getString("ResponseMessage");
                        System.out.println("ADDDDPLOTT" + response.toString());
                        // "0" is the only success code in every handler in this class.
                        if (Response_code.equals("0")) {

                            pd.dismiss();

                            // The new plot's id is read from the first element of DATA1. An empty
                            // or missing DATA1 throws JSONException before PLOT_ID is set.
                            JSONArray Array_Data = response.getJSONArray("DATA1");

                            JSONObject object = Array_Data.getJSONObject(0);

                            PLOT_ID = object.getString("PLOT_ID");
                            System.out.println("PLOT_ID" + PLOT_ID);

                            // Crops 1, 2, 4 and 19 may go on to the harvesting dialog; any other
                            // crop id refreshes the home screen and closes this activity at once.
                            if (CROP_ID.equalsIgnoreCase("1") || CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("4") || CROP_ID.equalsIgnoreCase("19")) {

                                // Message 0 is sent before the dialog opens, so the home list is
                                // asked to refresh whether or not harvesting details are entered.
                                HomeFragment.handler.sendEmptyMessage(0);
                                // Copied so HarvestingDialog can convert it from MM/dd/yyyy to
                                // dd/MM/yyyy.
                                SOWING_DATE = PruningDate;
                                System.out.println("DATTTTTTTTTT" + SOWING_DATE);
                                if (CROP_ID.equalsIgnoreCase("1")) {
                                    // For crop 1 the dialog opens only when the chosen chatni id
                                    // is "71"; any other choice, or none, finishes at once.
                                    if (CHATNIID.equalsIgnoreCase("71")) {
                                        HarvestingDialog(SOWING_DATE, PLOT_ID);
                                    } else {

                                        finish();
                                    }
                                } else {
                                    // Crops 2, 4 and 19 always open the harvesting dialog; the
                                    // activity stays open until the harvesting submit succeeds.
                                    HarvestingDialog(SOWING_DATE, PLOT_ID);

                                }


                            } else {
                                HomeFragment.handler.sendEmptyMessage(0);
                                finish();
                            }

                        } else {
                            // A non-zero code leaves the form filled in, so the user can correct
                            // it and submit again.
                            pd.dismiss();

                            Toast.makeText(AddNewPlotActivity.this, Response_message, Toast.LENGTH_SHORT).show();


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A network or HTTP failure only hides the progress dialog; no message is
                    // shown and the form stays as it was.
                    pd.dismiss();


                }
            });

            // Queued through AppController's addToRequestQueueMax, as are the lookup requests; the
            // harvesting request uses addToRequestQueue.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    //IRRIGATION

    private void buidIrrrigationData() {
        // Four fixed options built from string resources, so the labels follow the app's language;
        // the order here is the order in the dialog list.
        SoilBean soilBean1 = new SoilBean(getString(R.string.txt_well));
        arrayListIrrigation.add(soilBean1);

        SoilBean soilBean2 = new SoilBean(getString(R.string.txt_Borewell));
        arrayListIrrigation.add(soilBean2);

        SoilBean soilBean3 = new SoilBean(getString(R.string.txt_farm_lake));
        arrayListIrrigation.add(soilBean3);

        SoilBean soilBean4 = new SoilBean(getString(R.string.txt_other));
        arrayListIrrigation.add(soilBean4);

    }

    /**
     * Builds a fresh dialog on every call, with a new adapter over the same arrayListIrrigation.
     */
    private void IrrigationDialog() {

        // The dialog is 80% of the screen width and wraps its height; a 1080-pixel-wide screen
        // gives 864 pixels.
        int deviceWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        int deviceHeight = context.getResources().getDisplayMetrics().heightPixels;

        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_irrigation_source);
        dialog.getWindow().setLayout(deviceWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.dismiss();

        // The background is set before show so the dialog first appears with it.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
        dialog.show();

        ImageView ivCloseDialog = dialog.findViewById(R.id.ivCloseDialog);
        AppCompatButton btnSubmits = dialog.findViewById(R.id.btnSubmits);
        rvIrrigation = dialog.findViewById(R.id.rvIrrigation);
        sharedPreferenceManager = new SharedPreferenceManager(this);


        rvIrrigation.setLayoutManager(new LinearLayoutManager(context));
        // The position callback does nothing; the selection lives in
        // IrrigationSourceAdapter.checked_items, cleared before each opening. Submit reads and
        // sends only the text of etErigationsource.
        IrrigationSourceAdapter irrigationAdapter = new IrrigationSourceAdapter(arrayListIrrigation, this, new OnpositionClickListener() {
            @Override
            public void position(int pos) {
            }
        });
        rvIrrigation.setAdapter(irrigationAdapter);


        // Closing by the icon or by the submit button below does the same thing here: both only
        // dismiss.
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        btnSubmits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

    }

    /**
     * Builds seven fixed soil labels from string resources into arrayListSoilBean; each call adds
     * seven more entries to the list.
     */
    private void buildSoilData() {
        SoilBean soilBean1 = new SoilBean(getString(R.string.txt_light_clay));
        arrayListSoilBean.add(soilBean1);

        SoilBean soilBean2 = new SoilBean(getString(R.string.txt_medium_red_soil));
        arrayListSoilBean.add(soilBean2);

        SoilBean soilBean3 = new SoilBean(getString(R.string.txt_black_clay));
        arrayListSoilBean.add(soilBean3);

        SoilBean soilBean4 = new SoilBean(getString(R.string.txt_medium_black));
        arrayListSoilBean.add(soilBean4);

        SoilBean soilBean5 = new SoilBean(getString(R.string.txt_black_solid));
        arrayListSoilBean.add(soilBean5);

        SoilBean soilBean6 = new SoilBean(getString(R.string.txt_limestone));
        arrayListSoilBean.add(soilBean6);

        SoilBean soilBean7 = new SoilBean(getString(R.string.txt_others));
        arrayListSoilBean.add(soilBean7);
    }

    //END IRRIGATION

    @Override
    protected void onDestroy() {
        // Resets the static only while it still holds this instance's handler, so a newer instance
        // that installed its own is left alone. Pending messages are dropped, and the static is
        // replaced with a plain main-looper handler, so code that sends to it never meets null.
        if (handlerPlotAcre == ownPlotAcreHandler) {
            ownPlotAcreHandler.removeCallbacksAndMessages(null);
            handlerPlotAcre = new Handler(Looper.getMainLooper());
        }
        // findViewById here returns this activity's own view, so the static is cleared only when
        // it still points at it.
        if (etErigationsource == findViewById(R.id.etErigationsource)) {
            etErigationsource = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow, enabled in onCreate, acts like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the crop list and attaches a popup to etCrop. Choosing a crop overwrites CROP_ID and
     * clears the variety text, but it does not reload the variety or chatni lists.
     */
    private void WebServiceCrop() {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Cleared before the request, so a repeat call does not duplicate entries.
            arrayListCrop.clear();
            System.out.println("STATEEEEE:https://plots.example/api/Get_Data");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "Get_Crop");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://plots.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String Response_code = response.getString("ResponseCode");
                        String Response_message = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());

                        if (Response_code.equals("0")) {

                            JSONArray Array_Data = response.getJSONArray("DATA");

                            for (int i = 0; i < Array_Data.length(); i++) {
                                arrayListCrop.add(ParsCropData(Array_Data.getJSONObject(i)));
                            }


                            // The popup is built once per response from the parsed list; names
                            // appear in the order the server sent them.
                            PopupMenu popupMenu = new PopupMenu(context, etCrop);
                            for (int j = 0; j < arrayListCrop.size(); j++) {
                                pos = j;
                                popupMenu.getMenu().add(arrayListCrop.get(j).getCROP_NAME());
                            }
                            // Each tap sets the item listener again and shows the same popup.
                            etCrop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {

                                            try {
                                                etCrop.setText(menuItem.toString());
                                                // The loop does not stop at the first match, so when
                                                // two crops share a name, ignoring case, the last
                                                // one's id wins.
                                                for (int k = 0; k < arrayListCrop.size(); k++) {
                                                    if (arrayListCrop.get(k).getCROP_NAME().equalsIgnoreCase(menuItem.toString())) {
                                                        CROP_ID = arrayListCrop.get(k).getCROP_ID();
                                                        etCropVariety.setText("");
                                                    }
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }
                                            return true;
                                        }
                                    });

                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(AddNewPlotActivity.this, Response_message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A missing key is logged and the bean is still returned with whatever was set before the
     * failure; the popup then shows its name as null.
     */
    private CropBean ParsCropData(JSONObject jsonObject) {
        CropBean cropBean = new CropBean();
        try {

            cropBean.setCROP_ID(jsonObject.getString("CROP_ID"));
            cropBean.setCROP_NAME(jsonObject.getString("CROP_NAME"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cropBean;
    }

    /**
     * Loads soil types and attaches a popup to etSoilType. The chosen name goes into the field and
     * its ST_ID into ST_ID; with duplicate names, the last match wins.
     */
    private void WebServiceSoilType() {

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Cleared so a repeat call does not add the list twice.
            arrayListSoilType.clear();
            System.out.println("STATEEEEE:https://plots.example/api/Get_Data");

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "Get_SoilType");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://plots.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String Response_code = response.getString("ResponseCode");
                        String Response_message = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());

                        if (Response_code.equals("0")) {

                            JSONArray Array_Data = response.getJSONArray("DATA");

                            for (int i = 0; i < Array_Data.length(); i++) {
                                arrayListSoilType.add(ParsDoilTypeData(Array_Data.getJSONObject(i)));
                            }


                            // Menu items are the soil names stored in the bean's CROP_NAME slot.
                            PopupMenu popupMenu = new PopupMenu(context, etSoilType);
                            for (int j = 0; j < arrayListSoilType.size(); j++) {
                                pos = j;
                                popupMenu.getMenu().add(arrayListSoilType.get(j).getCROP_NAME());
                            }
                            etSoilType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {

                                            try {
                                                etSoilType.setText(menuItem.toString());
                                                for (int k = 0; k < arrayListSoilType.size(); k++) {
                                                    if (arrayListSoilType.get(k).getCROP_NAME().equalsIgnoreCase(menuItem.toString())) {
                                                        ST_ID = arrayListSoilType.get(k).getCROP_ID();


                                                    }
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }
                                            return true;
                                        }
                                    });

                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(AddNewPlotActivity.this, Response_message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores ST_ID and ST_NAME in CropBean's crop slots, so the popup and lookup code can read
     * them through getCROP_ID and getCROP_NAME.
     */
    private CropBean ParsDoilTypeData(JSONObject jsonObject) {
        CropBean cropBean = new CropBean();
        try {

            cropBean.setCROP_ID(jsonObject.getString("ST_ID"));
            cropBean.setCROP_NAME(jsonObject.getString("ST_NAME"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cropBean;
    }

    /**
     * The CROP_ID parameter hides the field of the same name, so the lookup uses the id passed in
     * (from preferences in onCreate) and sends it as ID1.
     */
    private void WebserviceGetCropVariety(String CROP_ID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Cleared before the request, so one call's results replace the last.
            arrayListVariety.clear();
            System.out.println("CROPVARIETYYYY:https://plots.example/api/Get_Data");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "Get_Variety");
                jsonObject.put("ID1", CROP_ID);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("CROPVARIETYYYY" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://plots.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String Response_code = response.getString("ResponseCode");
                        String Response_message = response.getString("ResponseMessage");
                        System.out.println("CROPVARIETYYYY" + Response_code);

                        if (Response_code.equals("0")) {

                            JSONArray Array_Data = response.getJSONArray("DATA");

                            for (int i = 0; i < Array_Data.length(); i++) {
                                arrayListVariety.add(ParseVarietydata(Array_Data.getJSONObject(i)));
                            }

                            // Menu titles are the variety names; onMenuItemClick matches the title
                            // back to its id, ignoring case.
                            PopupMenu popupMenu = new PopupMenu(context, etCropVariety);
                            for (int j = 0; j < arrayListVariety.size(); j++) {
                                pos = j;
                                popupMenu.getMenu().add(arrayListVariety.get(j).getCROPVARIETY_NAME());
                            }
                            etCropVariety.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {
                                            try {
                                                etCropVariety.setText(menuItem.toString());
                                                // Every match overwrites CROP_VARIETY_ID, so with
                                                // duplicate names the last id is kept.
                                                for (int i = 0; i < arrayListVariety.size(); i++) {
                                                    if (arrayListVariety.get(i).getCROPVARIETY_NAME().equalsIgnoreCase(menuItem.toString())) {
                                                        CROP_VARIETY_ID = arrayListVariety.get(i).getCROPVARIETY_ID();

                                                    }
                                                }
                                            } catch (Exception e) {
                                                throw new RuntimeException(e);
                                            }
                                            return true;
                                        }
                                    });

                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(AddNewPlotActivity.this, Response_message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A missing CROPVARIETY_ID or CROPVARIETY_NAME is logged and the partly filled bean is still
     * added.
     */
    private CropVarietyBean ParseVarietydata(JSONObject jsonObject) {
        CropVarietyBean cropBean = new CropVarietyBean();
        try {

            cropBean.setCROPVARIETY_ID(jsonObject.getString("CROPVARIETY_ID"));
            cropBean.setCROPVARIETY_NAME(jsonObject.getString("CROPVARIETY_NAME"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cropBean;
    }

    /**
     * Same request shape as the variety lookup, with GET_DATA set to Get_ChhataniType; the crop id
     * is again sent as ID1.
     */
    private void WebserviceGetChatniType(String CROP_ID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayListChatni.clear();
            System.out.println("ChhataniType:https://plots.example/api/Get_Data");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "Get_ChhataniType");
                jsonObject.put("ID1", CROP_ID);
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("ChhataniType" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://plots.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String Response_code = response.getString("ResponseCode");
                        String Response_message = response.getString("ResponseMessage");
                        System.out.println("ChhataniType" + Response_code);

                        if (Response_code.equals("0")) {

                            JSONArray Array_Data = response.getJSONArray("DATA");

                            for (int i = 0; i < Array_Data.length(); i++) {
                                arrayListChatni.add(ParsehatniTypedata(Array_Data.getJSONObject(i)));
                            }

                            // The chosen chatni id later decides, for crop 1, whether the
                            // harvesting dialog opens after an add.
                            PopupMenu popupMenu = new PopupMenu(context, etChatniType);
                            for (int j = 0; j < arrayListChatni.size(); j++) {
                                pos = j;
                                popupMenu.getMenu().add(arrayListChatni.get(j).getCROPVARIETY_NAME());
                            }
                            etChatniType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {

                                            etChatniType.setText(menuItem.toString());
                                            // Matches the menu title back to CHATNIID, ignoring
                                            // case; with duplicate names the last id wins.
                                            for (int i = 0; i < arrayListChatni.size(); i++) {
                                                if (arrayListChatni.get(i).getCROPVARIETY_NAME().equalsIgnoreCase(menuItem.toString())) {
                                                    CHATNIID = arrayListChatni.get(i).getCROPVARIETY_ID();

                                                }
                                            }
                                            return true;
                                        }
                                    });

                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(AddNewPlotActivity.this, Response_message, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stores CHATANI_ID and CHATANI_TYPE in CropVarietyBean's variety slots so the chatni list can
     * share that type.
     */
    private CropVarietyBean ParsehatniTypedata(JSONObject jsonObject) {
        CropVarietyBean cropBean = new CropVarietyBean();
        try {

            cropBean.setCROPVARIETY_ID(jsonObject.getString("CHATANI_ID"));
            cropBean.setCROPVARIETY_NAME(jsonObject.getString("CHATANI_TYPE"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cropBean;
    }

    //dialog Harvesting

    void HarvestingDialog(String crdate, String plot_id) {
        // crdate is not read; the planting date comes from the SOWING_DATE field, set just before
        // every call.
        View view = LayoutInflater.from(AddNewPlotActivity.this).inflate(R.layout.dialog_submit_harvesting_details, null);

        // Stored in the field so webAddHarvestingData can dismiss it. Because it is not cancelable
        // and its close icon is hidden below, the dialog closes only after a successful harvesting
        // submit.
        dialog = new AlertDialog.Builder(AddNewPlotActivity.this).create();
        dialog.setCancelable(false);
        dialog.setView(view);
        dialog.show();

        EditText etDialogHarvestingDays = dialog.findViewById(R.id.etDialogHarvestingDays);
        TextView chkDialogHBedana = dialog.findViewById(R.id.chkDialogHBedana);

        TextView chkDialogHExport = dialog.findViewById(R.id.chkDialogHExport);//Export
        TextView chkDialogHLocal = dialog.findViewById(R.id.chkDialogHLocal);//Local
        EditText etDialogHarvestingExportTonne = dialog.findViewById(R.id.etDialogHarvestingExportTonne);
        EditText etDialogHarvestingLocalTonne = dialog.findViewById(R.id.etDialogHarvestingLocalTonne);
        EditText etDialogHarvestingBedanaTonne = dialog.findViewById(R.id.etDialogHarvestingBedanaTonne);

        EditText etDialogHarvestingTonneOnion = dialog.findViewById(R.id.etDialogHarvestingTonneOnion);
        etDialogHarvestingDate = dialog.findViewById(R.id.etDialogHarvestingDate);
        etDialogPlantingDate = dialog.findViewById(R.id.etDialogPlantingDate);
        RelativeLayout rlHarvestingPhoto = dialog.findViewById(R.id.rlHarvestingPhoto);
        RelativeLayout RlDialogHGrapProm = dialog.findViewById(R.id.RlDialogHGrapProm);
        RelativeLayout rlDHExport = dialog.findViewById(R.id.rlDHExport);
        RelativeLayout rlDHLocal = dialog.findViewById(R.id.rlDHLocal);
        RelativeLayout rlDHBedana = dialog.findViewById(R.id.rlDHBedana);


        ivDialogHarvestingPhoto = dialog.findViewById(R.id.ivDialogHarvestingPhoto);
        AppCompatButton btnHarvestingSubmit = dialog.findViewById(R.id.btnHarvestingSubmit);
        AppCompatButton btnDHCalculate = dialog.findViewById(R.id.btnDHCalculate);
        RelativeLayout rldialogHOnionTomatoTonne = dialog.findViewById(R.id.rldialogHOnionTomatoTonne);
        ImageView ivDialogHarvestingClose = dialog.findViewById(R.id.ivDialogHarvestingClose);
        ivDialogHarvestingClose.setVisibility(View.GONE);
        // SOWING_DATE is MM/dd/yyyy and is turned into dd/MM/yyyy for display and for
        // getHarvestingDate. These two formats use Locale.US, like the others. If
        // parsing fails, HarvestingshowSowingDate stays null and the planting field is blank.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date date = inputFormat.parse(SOWING_DATE);
            HarvestingshowSowingDate = outputFormat.format(date);
            System.out.println("Converted Date: " + HarvestingshowSowingDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // setText(null) shows an empty field when the conversion above failed.
        etDialogPlantingDate.setText(HarvestingshowSowingDate);

        // Crop 1 shows export, local and bedana tonnage. Crop 19 shows export and local only.
        // Crops 2 and 4 hide that block and show a single total-tonnage field. Any other id
        // changes no visibility.
        if (CROP_ID.equalsIgnoreCase("1")) {
            RlDialogHGrapProm.setVisibility(View.VISIBLE);
            chkDialogHExport.setVisibility(View.VISIBLE);
            chkDialogHLocal.setVisibility(View.VISIBLE);
            chkDialogHBedana.setVisibility(View.VISIBLE);
            rlDHLocal.setVisibility(View.VISIBLE);
            rlDHExport.setVisibility(View.VISIBLE);
            rlDHBedana.setVisibility(View.VISIBLE);
        } else if (CROP_ID.equalsIgnoreCase("19")) {
            RlDialogHGrapProm.setVisibility(View.VISIBLE);
            chkDialogHExport.setVisibility(View.VISIBLE);
            chkDialogHLocal.setVisibility(View.VISIBLE);
            chkDialogHBedana.setVisibility(View.GONE);
            rlDHLocal.setVisibility(View.VISIBLE);
            rlDHExport.setVisibility(View.VISIBLE);
            rlDHBedana.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("4")) {
            RlDialogHGrapProm.setVisibility(View.GONE);
            rldialogHOnionTomatoTonne.setVisibility(View.VISIBLE);
        }

        // Opens the image picker with request codes 4, 101, 102 and 103; any result comes back in
        // onActivityResult, which fills the photo view and HarvestingPhoto.
        rlHarvestingPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openBottomSheetImagePicker(AddNewPlotActivity.this, 4, 101, 102, 103);
            }
        });

        ivDialogHarvestingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Calculate only previews the harvesting date in the dialog; submit computes it again, so
        // editing the day count after calculating is still picked up.
        btnDHCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty day count is refused here; text that is not a number is silently
                // ignored by getHarvestingDate.
                HavestingDays = etDialogHarvestingDays.getText().toString();

                if (HavestingDays.equalsIgnoreCase("")) {
                    etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                    etDialogHarvestingDays.requestFocus();
                } else {

                    getHarvestingDate(HarvestingshowSowingDate, HavestingDays);
                }

            }
        });

        btnHarvestingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All values are read again at tap time, so the latest edits are the ones sent.
                HavestingDays = etDialogHarvestingDays.getText().toString();
                strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();
                strLocalTonne = etDialogHarvestingLocalTonne.getText().toString();
                strExportTonne = etDialogHarvestingExportTonne.getText().toString();
                strTonne = etDialogHarvestingTonneOnion.getText().toString();

                strExportTonne = etDialogHarvestingExportTonne.getText().toString();
                strLocalTonne = etDialogHarvestingLocalTonne.getText().toString();
                strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();

                // Empty or decimal day counts are refused here. Other text getHarvestingDate cannot
                // read leaves HarvestingDate empty and is refused below.
                if (HavestingDays.equalsIgnoreCase("") || HavestingDays.contains(".")) {

                    etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                    etDialogHarvestingDays.requestFocus();
                } else {

                    // Cleared before the call so a value left from an earlier, valid count cannot
                    // let an invalid count through.
                    HarvestingDate = "";
                    getHarvestingDate(HarvestingshowSowingDate, HavestingDays);

                    // Still "" when the count is not an integer or when the planting date could
                    // not be read.
                    if (HarvestingDate.equals("")) {
                        etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                        etDialogHarvestingDays.requestFocus();
                    } else if ((CROP_ID.equalsIgnoreCase("1") && strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("") && strBedanaTonne.equalsIgnoreCase(""))) {

                        Toast.makeText(
                                AddNewPlotActivity.this,
                                getResources().getString(R.string.enter_at_least_one_type_tonne),
                                Toast.LENGTH_LONG).show();
                    }
                    else if ((CROP_ID.equalsIgnoreCase("19") && strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase(""))) {

                        Toast.makeText(AddNewPlotActivity.this, getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();
                    }
                    else if (rldialogHOnionTomatoTonne.getVisibility() == View.VISIBLE && strTonne.equalsIgnoreCase("")) {

                        etDialogHarvestingTonneOnion.setError(getResources().getString(R.string.enter_total_tonne));
                        etDialogHarvestingTonneOnion.requestFocus();
                    } else {

                        // Converts the planting date to MM/dd/yy with a two-digit year, unlike the
                        // four-digit year of HarvestingDate. For example, "01/06/yyyy" becomes
                        // "06/01/yy".
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
                        Date date = null;

                        try {
                            date = inputFormat.parse(HarvestingshowSowingDate);
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                        String plantationDate = outputFormat.format(date);

                        // Days and tonnage are sent as typed strings; the bedana and export fields
                        // are read even when hidden, so they are normally "" for crops that hide
                        // them.
                        webAddHarvestingData(plot_id,HavestingDays,HarvestingDate,plantationDate,strExportTonne,strLocalTonne,strBedanaTonne,strTonne);

                    }

                }

            }
        });
    }

    /**
     * Adds a day count to a dd/MM/yyyy date, counting the start date as day one. Example:
     * "01/06/yyyy" with "10" shows "10/06/yyyy" in the field and sets HarvestingDate to
     * "06/10/yyyy".
     */
    public void getHarvestingDate(String date, String harvestingDays) {
        try {
            // Non-digits make parseInt throw; the catch below only logs, so HarvestingDate keeps
            // the "" set by the submit handler.
            int days = Integer.parseInt(harvestingDays);
            // One is taken off because the planting day counts as day one: 10 days from day 1 ends
            // on day 10, not day 11.
            days = days - 1;

            // Define date formats
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat inputFormat1 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            // Parse input date
            Date inputDate = inputFormat.parse(date);
            Date inputDate1 = inputFormat1.parse(date);

            // Use Calendar to manipulate the date
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(inputDate);
            // Adding to DAY_OF_YEAR carries into later months and years. For example, day 25 of
            // month 12 plus 10 days (9 after the subtraction) gives day 3 of month 1 in the next
            // year.
            calendar.add(Calendar.DAY_OF_YEAR, days);

            Date resultDate = calendar.getTime();

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(inputDate1);
            calendar1.add(Calendar.DAY_OF_YEAR, days);


            // Format the result date as a string
            String harvestingDate = inputFormat.format(resultDate);

            // resultDate is formatted with the MM/dd/yyyy pattern, so the same day is written
            // month first for HarvestingDate.
            HarvestingDate = inputFormat1.format(resultDate);


            // Print the result
            System.out.println("Harvesting Date: " + harvestingDate);
            System.out.println("Harvesting Date: " + HarvestingDate);

            etDialogHarvestingDate.setText(harvestingDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The caller passes the plot id from the add response along with the checked values; the photo
     * is read from HarvestingPhoto rather than passed in.
     */
    private void webAddHarvestingData(String plot_id, String havestingDays,
                                      String harvestingDate, String plantationDate, String strExportTonne,
                                      String strLocalTonne, String strBedanaTonne, String strTonne) {

        if (ConnectionDetector.getInstance(AddNewPlotActivity.this).isConnectionAvailable()) {
            // Shown here and dismissed in both response paths.
            pd.show();

            JSONObject jsonObject = new JSONObject();
            try {

                // Builds the harvesting body. PlotHarvestingDate is MM/dd/yyyy and PlantationDate
                // is MM/dd/yy; the photo is the Base64 string, or "" when none was picked.
                jsonObject.put("UserID", USER_ID);
                jsonObject.put("PlotID",plot_id);
                jsonObject.put("PlotHarvestingDays", havestingDays);
                jsonObject.put("PlotHarvestingDate", harvestingDate);
                jsonObject.put("PlantationDate", plantationDate);
                jsonObject.put("ExportTonnage", strExportTonne);
                jsonObject.put("LocalTonnage", strLocalTonne);
                jsonObject.put("BedanaTonnage", strBedanaTonne);
                jsonObject.put("Tonnage", strTonne);
                jsonObject.put("EXTRA", "");
                jsonObject.put("PlotHarvestingPhoto", HarvestingPhoto);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGGhttps://plots.example/api/PlotHarvesting");
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://plots.example/api/PlotHarvesting", jsonObject, new Response.Listener<JSONObject>() {
                @SuppressLint({"WrongConstant", "SetTextI18n"})
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String Response_code = response.getString("ResponseCode");
                        String Response_message = response.getString("ResponseMessage");
                        System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + response.toString());


                        // On success the progress dialog, the harvesting dialog and the activity
                        // all close, and the server's message is still shown as a toast.
                        if (Response_code.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            dialog.dismiss();
                            finish();
                            Toast.makeText(AddNewPlotActivity.this, Response_message, Toast.LENGTH_SHORT).show();

                        } else {

                            // On failure both dialogs stay open so the user can change the values
                            // and submit again.
                            pd.dismiss();

                            Toast.makeText(AddNewPlotActivity.this, Response_message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // A network failure is only logged and the progress dialog hidden; the
                    // harvesting dialog stays up for a retry.
                    error.printStackTrace();

                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            pd.dismiss();
            Toast.makeText(AddNewPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Compresses at JPEG quality 60 and Base64-encodes the bytes. Base64.DEFAULT breaks the output
     * into lines, so the string holds newlines.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Every request code is handled the same way, so any result carrying data is treated as the
     * harvesting photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker was cancelled without returning an image
        if (data == null) {
            // A cancelled picker returns null data; the view and HarvestingPhoto are left as they
            // were.
            return;
        }

        Uri imageUri = data.getData();
        // Clearing first makes the view load again when the same URI is picked twice, because
        // ImageView skips a URI equal to the current one.
        ivDialogHarvestingPhoto.setImageURI(null);
        ivDialogHarvestingPhoto.setImageURI(imageUri);

        // Reset before loading, so a failed load leaves no photo from an earlier pick to be sent.
        bitmap = null;
        HarvestingPhoto = "";

        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            // Scaled to exactly 420 by 520 pixels whatever the source's proportions, so the
            // picture can be stretched.
            bitmap = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            HarvestingPhoto = getStringImage(bitmap);
            Log.d("VISITPHOTO", ":- " + HarvestingPhoto);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
