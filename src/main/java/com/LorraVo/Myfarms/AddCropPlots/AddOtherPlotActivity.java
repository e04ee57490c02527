/*
 * Collects the details of one new plot for the crop whose ID and name were saved in shared
 * preferences, shows only the form sections that crop ID needs, and fills the variety, chatni
 * type, bahar type and soil type pick lists from the Get_Data service, attaching a PopupMenu to
 * each field once its response arrives. Radio groups, pop-ups and the date picker write plain
 * string fields, which a crop-specific validator checks on submit before WebserviceADDPLOT posts
 * the plot. For crop IDs 1, 2, 4 and 19 a successful post opens a harvesting dialog that derives a
 * harvest date from the sowing date and a day count, can attach a photo through onActivityResult,
 * and posts that too. A message with what 0 on the static handlerPlotAcre reloads the acreage from
 * the AREA_ACRE_TEMP preference into the area field.
 */
package com.LorraVo.Myfarms.AddCropPlots;

import android.Manifest;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.TomatoIrrigation;
import com.LorraVo.Myfarms.PlotAcreMapActivity;
import com.LorraVo.R;
import com.LorraVo.bean.BaharTypeBean;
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
import com.LorraVo.helper.Validations;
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

public class AddOtherPlotActivity extends BaseActivity {
    /**
     * Filled by the background geocoding thread started in onCreate; holds at most one result
     * because getFromLocation is asked for one.
     */
    List<Address> addresses;
    Geocoder geocoder;
    EditText etCrop, etCropVariety, etSoilType, etDialogPlantingDate, etDialogHarvestingDate, etBaharPrakar, etTotalArea, etRemark,
            etPruningDate, etChatniType, etDistacefirst, etDistancesecand;
    /**
     * ivDialogHarvestingPhoto points into the harvesting dialog and is only assigned once
     * HarvestingDialog runs, so onActivityResult depends on that dialog having been built first.
     */
    ImageView ivDialogHarvestingPhoto, iv_Camedit;
    Bitmap bitmap;
    Context context;
    /**
     * Static so code outside this instance can reach the irrigation source field; onDestroy clears
     * it only while it still refers to this instance's view.
     */
    public static EditText etErigationsource;
    RadioButton rbSprinkler;
    Button btnSubmit;
    Validations validations;
    /**
     * Copied from the harvesting dialog's tonnage fields on its submit; an empty string means the
     * user left that tonnage blank.
     */
    String strExportTonne ="", strLocalTonne="", strBedanaTonne="";
    RecyclerView rvIrrigation;
    AlertDialog dialog;
    RadioGroup rgStructure, rgCultivation, rgMethodofwatering, rgPurpose, rgSugarCainCultivation, rgOnionCultivation;
    /**
     * Date fields use two formats: HarvestingshowSowingDate is dd/MM/yyyy for display, while
     * SOWING_DATE and HarvestingDate are MM/dd/yyyy for the server. HarvestingPhoto holds the
     * Base64 JPEG of the picked image, or an empty string when none was picked or decoding failed.
     * PLOT_ID is taken from the add-plot response.
     */
    String HarvestingPhoto = "", HarvestingshowSowingDate = "", PLOT_ID = "", CROP_ID = "", SOWING_DATE = "", HavestingDays = "",
            HarvestingDate = "", strHDExportType = "", strHDLocal = "", strHDBedana = "", strTonne = "";
    ArrayList<CropBean> arrayListCrop = new ArrayList<>();
    ArrayList<CropBean> arrayListSoilType = new ArrayList<>();
    ArrayList<CropVarietyBean> arrayListVariety = new ArrayList<>();
    ArrayList<CropVarietyBean> arrayListChatni = new ArrayList<>();
    ArrayList<SoilBean> arrayListSoilBean = new ArrayList<>();
    ArrayList<SoilBean> arrayListIrrigation = new ArrayList<>();
    int pos = -1;
    /**
     * IDs picked through the pop-up menus; each stays empty until the user picks an item. CHATNIID
     * is forced to "1" at submit when the chatni field is blank, and BaharId travels in the EXTRA1
     * slot of the add-plot payload.
     */
    String CROP_VARIETY_ID = "", CHATNIID = "", BaharId = "";
    String SALESTEAM_ID = "", USER_ID = "";
    /**
     * PruningDate is the picked date in MM/dd/yyyy, which is what the add-plot request sends as
     * SOWING_DATE. ST_ID comes from the soil pop-up and PLOT_SRUCTURE from rgStructure.
     */
    String PruningDate = "", ST_ID = "", PLOT_SRUCTURE = "";
    /**
     * Written by three radio groups (rgCultivation, rgOnionCultivation and
     * rgSugarCainCultivation); whichever group changed last decides the value sent.
     */
    String CULTIVATION_TYPE = "";
    String CROPDISTANCE = "";
    String METHOD_OF_WATER = "";
    String CROP_DISTANCE = "";
    /**
     * One calendar shared by the date picker callback; it is reset to the creation-day values each
     * time the picker opens.
     */
    Calendar mcurrentDate = Calendar.getInstance();
    /**
     * Starts as "Local", so the payload carries "Local" even if rgPurpose is never touched; only
     * the crop 38 and 19 validators demand an explicit pick.
     */
    String EXPORT_LOCAL = "Local";
    /**
     * Captured once when the activity is constructed and never updated, so the date picker always
     * opens on the creation day, not on the last picked date.
     */
    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
    /**
     * Stay empty strings unless GPS is usable and fine-location permission is granted when
     * onCreate runs.
     */
    String stringLattitude = "", Address = "";
    TransparentProgressDialog pd;
    /**
     * Static handle through which the area value comes back; onDestroy swaps it for a
     * callback-free handler on the main looper.
     */
    public static Handler handlerPlotAcre;
    SharedPreferenceManager sharedPreferenceManager;
    String LANG_ID = "", UserAddress = "", stringProfileImg = "", TalukaId = "", DistrictId = "", Stateid = "", UserId = "";

    ActionBar mActionBar;
    GPSTracker gps;
    Double latitude;
    Double longitude;
    String stringLongitude = "", stringCurrentLocation = "";
    RelativeLayout rlEtArea, rlSelectCrop, rlCultivationType, rlDateofPlanting, rlVariety, rlTypesofLand, rlIrrigationType, rlStructure,
            rlCultivationMethod, rlWaterMethod, rlPlantingDistance, rlPurpose, rlAcerage, rlPrevYearProblems, rlBaharPrakar;
    AppCompatButton btnMap, btnOwn;
    String stringSalesTeamId = "1";
    TextView tvHeaderPruning;
    ArrayList<BaharTypeBean> baharTypeBeans = new ArrayList<>();
    String ISPLOT = "";
    String CROP_NAME = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must contain every view looked up below, since each one is dereferenced right
        // away without a null check.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_other_plot);
        // Kept as the Context for toasts, pop-up menus and the irrigation dialog built later.
        context = this;

        validations = new Validations();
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
        rgOnionCultivation = findViewById(R.id.rgOnionCultivation);
        rgSugarCainCultivation = findViewById(R.id.rgSugarCainCultivation);
        rgPurpose = findViewById(R.id.rgPurpose);
        etDistacefirst = findViewById(R.id.etDistacefirst);
        etDistancesecand = findViewById(R.id.etDistancesecand);
        rbSprinkler = findViewById(R.id.rbSprinkler);
        rlEtArea = findViewById(R.id.rlEtArea);
        etBaharPrakar = findViewById(R.id.etBaharPrakar);
        rlSelectCrop = findViewById(R.id.rlSelectCrop);
        rlCultivationType = findViewById(R.id.rlCultivationType);
        rlDateofPlanting = findViewById(R.id.rlDateofPlanting);
        rlVariety = findViewById(R.id.rlVariety);
        rlTypesofLand = findViewById(R.id.rlTypesofLand);
        rlIrrigationType = findViewById(R.id.rlIrrigationType);
        rlStructure = findViewById(R.id.rlStructure);
        rlCultivationMethod = findViewById(R.id.rlCultivationMethod);
        rlWaterMethod = findViewById(R.id.rlWaterMethod);
        rlPlantingDistance = findViewById(R.id.rlPlantingDistance);
        rlPurpose = findViewById(R.id.rlPurpose);
        rlAcerage = findViewById(R.id.rlAcerage);
        rlPrevYearProblems = findViewById(R.id.rlPrevYearProblems);
        rlBaharPrakar = findViewById(R.id.rlBaharPrakar);
        tvHeaderPruning = findViewById(R.id.tvHeaderPruning);
        btnMap = findViewById(R.id.btnMap);
        btnOwn = findViewById(R.id.btnOwn);

        // Maps the chosen structure button to the fixed string the server receives; with nothing
        // checked PLOT_SRUCTURE stays empty.
        rgStructure.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbOpen:
                        PLOT_SRUCTURE = "Open";
                        break;
                    case R.id.rbShednet:
                        PLOT_SRUCTURE = "Shednet";
                        break;
                    case R.id.rbPolyhouse:
                        PLOT_SRUCTURE = "Polyhouse";
                        break;
                }
            }
        });

        // Typing the area by hand only needs the hidden area row revealed and focused; no value is
        // filled in.
        btnOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlEtArea.setVisibility(View.VISIBLE);
                etTotalArea.requestFocus();
            }
        });

        // Opens the map screen with FROM set to "OtherPlot"; the FLAG_ACTIVITY_CLEAR_TOP flag
        // means an existing instance of the map screen above in the stack is reused rather than
        // stacked.
        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent map = new Intent(AddOtherPlotActivity.this, PlotAcreMapActivity.class);
                map.putExtra("FROM", "OtherPlot");
                map.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AddOtherPlotActivity.this.startActivity(map);
            }
        });
        // Maps the watering button to the string sent as METHOD_OF_WATER; the flood option is sent
        // as "PaatPani".
        rgMethodofwatering.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {

                    case R.id.rbFloodwaters:
                        METHOD_OF_WATER = "PaatPani";
                        break;
                    case R.id.rbDrip:
                        METHOD_OF_WATER = "Drip";
                        break;
                    case R.id.rbSprinkler:
                        METHOD_OF_WATER = "Sprinkler";
                        break;
                }
            }
        });

        // The callback reads sharedPreferenceManager, which is assigned further down in onCreate;
        // that is fine because this handler dispatches on the main thread running onCreate, so no
        // message is handled before onCreate returns.
        handlerPlotAcre = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what == 0 is handled and consumed (returns true); any other code returns
                // false and is left to the handler's default handling.
                switch (msg.what) {
                    case 0:
                        sharedPreferenceManager.connectDB();
                        String AreaAcre = sharedPreferenceManager.getString("AREA_ACRE_TEMP");
                        sharedPreferenceManager.closeDB();
                        rlEtArea.setVisibility(View.VISIBLE);
                        etTotalArea.setText(AreaAcre);
                        return true;
                }
                return false;
            }
        });

        // Bed, mulching or surrey choice; it shares CULTIVATION_TYPE with the two crop-specific
        // groups below.
        rgCultivation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbBed:
                        CULTIVATION_TYPE = "Bed Method";
                        break;
                    case R.id.rbMulching:
                        CULTIVATION_TYPE = "Mulching Method";
                        break;
                    case R.id.rbSurrey:
                        CULTIVATION_TYPE = "Surrey Method";
                        break;
                }
            }
        });


        // Stores fixed Unicode-escaped labels, which go to the server verbatim as
        // CULTIVATION_TYPE.
        rgOnionCultivation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbGadivapha:
                        CULTIVATION_TYPE = "\u0917\u093e\u0926\u0940 \u0935\u093e\u092b\u093e \u092a\u0926\u094d\u0927\u0924";
                        break;
                    case R.id.rbRopeLagvad:
                        CULTIVATION_TYPE = "\u0938\u092a\u093e\u091f \u0935\u093e\u092b\u093e \u092a\u0926\u094d\u0927\u0924";
                        break;

                }
            }
        });

        // Shown in place of the other two cultivation groups only for crop 22, whose validator
        // requires one of these buttons to be checked.
        rgSugarCainCultivation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbEkdola:
                        CULTIVATION_TYPE = "\u090f\u0915 \u0921\u094b\u0933 \u092a\u0926\u094d\u0927\u0924";
                        break;
                    case R.id.rbRopeLagvad:
                        CULTIVATION_TYPE = "\u0930\u094b\u092a\u0947 \u0932\u093e\u0917\u0935\u0921";
                        break;

                    case R.id.rbDonteTeenDola:
                        CULTIVATION_TYPE = "2 \u0924\u0947 3 \u0921\u094b\u0933 \u092a\u0926\u094d\u0927\u0924";
                        break;
                }
            }
        });
        // Local or Export; the string lands in the EXPORT_LOCAL key of the add-plot payload.
        rgPurpose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbLocal:
                        EXPORT_LOCAL = "Local";
                        break;
                    case R.id.rbExport:
                        EXPORT_LOCAL = "Export";
                        break;

                }
            }
        });

        // Builds the planting distance, then runs the validator chosen by CROP_ID;
        // WebserviceADDPLOT is called only when that validator returns true.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals only snapshot the fields; the request itself rereads the fields and
                // the ID fields set by the pop-ups.
                String strcCROP = etCrop.getText().toString();
                String strCropVariety = etCropVariety.getText().toString();
                String strChatniType = etChatniType.getText().toString();

                String strSoilType = etSoilType.getText().toString();
                String strIrrigationSource = etErigationsource.getText().toString();
                String strPruningdate = etPruningDate.getText().toString();
                String strPlotArea = etTotalArea.getText().toString();
                String strRemark = etRemark.getText().toString();
                String strFirstDistance = etDistacefirst.getText().toString().trim();
                String strSecondDistance = etDistancesecand.getText().toString().trim();
                // Two entries "10" and "5" give "10 X 5"; the validators that check distance
                // refuse blank entries, so a half-filled " X " string is only sent for crops whose
                // validator skips the distance check.
                CROP_DISTANCE = strFirstDistance + " X " + strSecondDistance;


                // The ID groups here mirror the visibility groups below, so each validator checks
                // only fields that are shown for that crop; this group has no planting distance
                // check.
                if (CROP_ID.equalsIgnoreCase("31") || CROP_ID.equalsIgnoreCase("32") || CROP_ID.equalsIgnoreCase("34") || CROP_ID.equalsIgnoreCase("35")
                        || CROP_ID.equalsIgnoreCase("29") || CROP_ID.equalsIgnoreCase("39") || CROP_ID.equalsIgnoreCase("40")
                        || CROP_ID.equalsIgnoreCase("30") || CROP_ID.equalsIgnoreCase("14")) {
                    if (isValidtwell()) {
                        WebserviceADDPLOT();
                    }
                } else if (CROP_ID.equalsIgnoreCase("22")) {
                    // Crop 22 uses the sugarcane cultivation group and skips the soil type check,
                    // matching its hidden soil row.
                    if (isValidthirteen()) {
                        WebserviceADDPLOT();
                    }
                } else if (CROP_ID.equalsIgnoreCase("17") || CROP_ID.equalsIgnoreCase("23") || CROP_ID.equalsIgnoreCase("24") || CROP_ID.equalsIgnoreCase("33")
                        || CROP_ID.equalsIgnoreCase("36")) {
                    // Soil type and both planting distance entries are required for this group.
                    if (isValidfourteen()) {
                        WebserviceADDPLOT();
                    }
                } else if (CROP_ID.equalsIgnoreCase("21")) {
                    // Crop 21 needs only chatni, date, variety and area, matching the few sections
                    // shown for it.
                    if (isValidfifteen()) {
                        WebserviceADDPLOT();
                    }
                } else if (CROP_ID.equalsIgnoreCase("26")) {
                    // Crop 26 additionally requires the previous-year problems text held in
                    // etRemark.
                    if (isValidsixteentoNineteen()) {
                        WebserviceADDPLOT();
                    }
                } else if (CROP_ID.equalsIgnoreCase("27") || CROP_ID.equalsIgnoreCase("37") || CROP_ID.equalsIgnoreCase("41")) {
                    // Crop 41 shares this validator with 27 and 37, although its visibility is set
                    // in its own branch with the same layout.
                    if (isValidAale()) {
                        WebserviceADDPLOT();
                    }
                } else if (CROP_ID.equalsIgnoreCase("38")) {
                    // Crop 38 also requires a purpose button and the previous-year problems text.
                    if (isValidtwentyTwo()) {
                        WebserviceADDPLOT();
                    }
                } else if (CROP_ID.equalsIgnoreCase("19")) {
                    // Crop 19 adds the bahar type and purpose checks.
                    if (isValidDalimb()) {
                        WebserviceADDPLOT();
                    }
                }
            }
        });

        // Location is read once at creation; if GPS cannot supply it or permission is missing, the
        // latitude and longitude strings stay empty.
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);
        boolean doesUserHaveLocationPermission = doesUserHaveLocationPermission();
        if (gps.canGetLocation() && doesUserHaveLocationPermission) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    // The background thread writes Address and stringCurrentLocation without
                    // synchronisation, so readers on the main thread may still see the empty
                    // initial values.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    // The geocoder returns null or an empty list when it finds nothing; both cases
                    // leave the address strings empty.
                    if (addresses != null && addresses.size() != 0) {
                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
        }

        // Preference reads bracket connectDB and closeDB; other readers of this manager follow the
        // same open-read-close order.
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        // Both fields take the value saved under USER_ID; only USER_ID goes into the requests.
        SALESTEAM_ID = sharedPreferenceManager.getString("USER_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        // CROP_ID must already be saved by the launching screen; it drives the title, the visible
        // sections, the lookup requests and the submit validator.
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        CROP_NAME = sharedPreferenceManager.getString("CROP_NAME");
        sharedPreferenceManager.closeDB();

        // Assumes the theme supplies an action bar, since setTitle is called without a null check;
        // the title reads as the crop name, " - ", then the localized add-plot text.
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(CROP_NAME + " - " + getString(R.string.txt_add_new_plot));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // For crop 19 the planting date field is relabelled with the chatni_tarikh text, and
        // isValidDalimb uses the same text in its toast.
        if (CROP_ID.equalsIgnoreCase("19")) {
            etPruningDate.setHint(R.string.chatni_tarikh);
            tvHeaderPruning.setText(R.string.chatni_tarikh);
        }

        // Crop 22 swaps the generic and onion cultivation groups for the sugarcane group; every
        // other crop keeps the layout's default groups.
        if (CROP_ID.equalsIgnoreCase("22")) {
            rgOnionCultivation.setVisibility(View.GONE);
            rgCultivation.setVisibility(View.GONE);
            rgSugarCainCultivation.setVisibility(View.VISIBLE);
        }

        // Baseline visibility; each branch below sets every section again, including rlBaharPrakar
        // which this baseline leaves alone, so the branch chosen by CROP_ID alone decides what
        // shows.
        rlSelectCrop.setVisibility(View.GONE);
        rlCultivationType.setVisibility(View.VISIBLE);
        rlDateofPlanting.setVisibility(View.GONE);
        rlVariety.setVisibility(View.GONE);
        rlTypesofLand.setVisibility(View.GONE);
        rlIrrigationType.setVisibility(View.GONE);
        rlStructure.setVisibility(View.GONE);
        rlCultivationMethod.setVisibility(View.GONE);
        rlWaterMethod.setVisibility(View.GONE);
        rlPlantingDistance.setVisibility(View.GONE);
        rlPurpose.setVisibility(View.GONE);
        rlAcerage.setVisibility(View.GONE);
        rlPrevYearProblems.setVisibility(View.GONE);


        // Crop 22 shows cultivation method, planting distance and area but hides soil type,
        // purpose and previous-year problems.
        if (CROP_ID.equalsIgnoreCase("22")) {
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.GONE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.VISIBLE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.VISIBLE);
            rlPurpose.setVisibility(View.GONE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.GONE);
            rlBaharPrakar.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("17") || CROP_ID.equalsIgnoreCase("23") || CROP_ID.equalsIgnoreCase("24") || CROP_ID.equalsIgnoreCase("33")
                || CROP_ID.equalsIgnoreCase("36")) {
            // This ID group shows soil type and planting distance, matching the checks in
            // isValidfourteen.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.VISIBLE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.GONE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.VISIBLE);
            rlPurpose.setVisibility(View.GONE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.GONE);
            rlBaharPrakar.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("21")) {
            // Crop 21 hides soil type and planting distance, so isValidfifteen does not check
            // them.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.GONE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.GONE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.GONE);
            rlPurpose.setVisibility(View.GONE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.GONE);
            rlBaharPrakar.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("26")) {
            // Crop 26 also shows previous-year problems, which its validator requires.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.VISIBLE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.GONE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.VISIBLE);
            rlPurpose.setVisibility(View.GONE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.VISIBLE);
            rlBaharPrakar.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("27") || CROP_ID.equalsIgnoreCase("37")) {
            // Crops 27 and 37 share this layout with crop 41 below.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.VISIBLE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.GONE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.VISIBLE);
            rlPurpose.setVisibility(View.GONE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.GONE);
            rlBaharPrakar.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("19")) {
            // The only listed branch that shows rlBaharPrakar; it also shows purpose and
            // previous-year problems, all checked by isValidDalimb.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.VISIBLE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.GONE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.VISIBLE);
            rlPurpose.setVisibility(View.VISIBLE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.VISIBLE);
            rlBaharPrakar.setVisibility(View.VISIBLE);
        } else if (CROP_ID.equalsIgnoreCase("41")) {
            // Same sections as crops 27 and 37.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.VISIBLE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.GONE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.VISIBLE);
            rlPurpose.setVisibility(View.GONE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.GONE);
            rlBaharPrakar.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("38")) {
            // Shows purpose and previous-year problems but not bahar type, matching
            // isValidtwentyTwo.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.VISIBLE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.GONE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.VISIBLE);
            rlPurpose.setVisibility(View.VISIBLE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.VISIBLE);
            rlBaharPrakar.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("31") || CROP_ID.equalsIgnoreCase("32") || CROP_ID.equalsIgnoreCase("34") || CROP_ID.equalsIgnoreCase("35")
                || CROP_ID.equalsIgnoreCase("29") || CROP_ID.equalsIgnoreCase("39") || CROP_ID.equalsIgnoreCase("40")
                || CROP_ID.equalsIgnoreCase("30") || CROP_ID.equalsIgnoreCase("14")) {
            // This group hides planting distance, so isValidtwell does not ask for it.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.VISIBLE);
            rlIrrigationType.setVisibility(View.GONE);
            rlStructure.setVisibility(View.GONE);
            rlCultivationMethod.setVisibility(View.GONE);
            rlWaterMethod.setVisibility(View.GONE);
            rlPlantingDistance.setVisibility(View.GONE);
            rlPurpose.setVisibility(View.GONE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.GONE);
            rlBaharPrakar.setVisibility(View.GONE);
        } else {
            // Any CROP_ID not listed above, including an empty one, shows every section.
            rlSelectCrop.setVisibility(View.GONE);
            rlCultivationType.setVisibility(View.VISIBLE);
            rlDateofPlanting.setVisibility(View.VISIBLE);
            rlVariety.setVisibility(View.VISIBLE);
            rlTypesofLand.setVisibility(View.VISIBLE);
            rlIrrigationType.setVisibility(View.VISIBLE);
            rlStructure.setVisibility(View.VISIBLE);
            rlCultivationMethod.setVisibility(View.VISIBLE);
            rlWaterMethod.setVisibility(View.VISIBLE);
            rlPlantingDistance.setVisibility(View.VISIBLE);
            rlPurpose.setVisibility(View.VISIBLE);
            rlAcerage.setVisibility(View.VISIBLE);
            rlPrevYearProblems.setVisibility(View.VISIBLE);
            rlBaharPrakar.setVisibility(View.VISIBLE);
        }


        // The three lookups and the soil request run in parallel and their responses can arrive in
        // any order; until each arrives its field has no click listener, so tapping it opens
        // nothing.
        WebserviceGetCropVariety(CROP_ID);
        WebserviceGetChatniType(CROP_ID);
        WebserviceGetBaharType(CROP_ID);

        WebServiceSoilType();

        // Appends the four localized irrigation options; it is called once per onCreate, so the
        // list is not duplicated.
        buildIrrigationData();

        // Tapping the irrigation field clears the adapter's static checked_items first, so each
        // time the dialog opens it starts with nothing ticked.
        etErigationsource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TomatoIrrigation.checked_items.clear();
                IrrigationDialog();
            }
        });

        // Shows the date as dd/MM/yyyy in the field and keeps an MM/dd/yyyy copy in PruningDate
        // for the server; for example day 7 in month index 0 shows 07/01/yyyy and stores
        // 01/07/yyyy.
        etPruningDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives a zero-based month, which Calendar.MONTH also expects, so
                // it is stored without adjustment.
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddOtherPlotActivity.this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int Year, int Month, int Day) {
                        try {
                            mcurrentDate.set(Calendar.YEAR, Year);
                            mcurrentDate.set(Calendar.MONTH, Month);
                            mcurrentDate.set(Calendar.DAY_OF_MONTH, Day);
                            // Locale.US keeps the digits ASCII whatever the device language, so
                            // the server format stays parseable.
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            etPruningDate.setText(sdf.format(mcurrentDate.getTime()));

                            SimpleDateFormat sdfServer = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            PruningDate = sdfServer.format(mcurrentDate.getTime());


                        } catch (Exception e) {
                            throw new RuntimeException(e);

                        }
                    }

                }, mYear, mMonth, mDay);
                // Resets the shared calendar to the creation-day values before the dialog appears;
                // the picker itself opens on mYear, mMonth and mDay.
                mcurrentDate.set(mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

    }
    /**
     * Returns true only when fine location is granted to this app or its caller; coarse location
     * alone does not count.
     */
    private boolean doesUserHaveLocationPermission() {
        if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            return false;
        else
            return true;
    }

    /**
     * Builds a non-cancellable chooser: the own button just closes it, while the map button closes
     * it and opens the map screen with FROM set to "TomatoPlot".
     */
    private void getAddDialog() {
        LayoutInflater factory = LayoutInflater.from(AddOtherPlotActivity.this);
        final View addEditRow = factory.inflate(R.layout.dialog_caluclae_area_type, null);
        AlertDialog dialog = new AlertDialog.Builder(AddOtherPlotActivity.this)
                .create();
        // Not cancellable, so back and outside taps do not close it; one of its two buttons has to
        // be used.
        dialog.setCancelable(false);
        dialog.setView(addEditRow);
        dialog.show();
        AppCompatButton btnMap = (AppCompatButton) dialog.findViewById(R.id.btnMap);
        AppCompatButton btnOwn = (AppCompatButton) dialog.findViewById(R.id.btnOwn);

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
                Intent map = new Intent(AddOtherPlotActivity.this, PlotAcreMapActivity.class);
                map.putExtra("FROM", "TomatoPlot");
                map.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AddOtherPlotActivity.this.startActivity(map);
                dialog.dismiss();

            }
        });
    }

    /**
     * Each validator checks fields in a fixed order and stops at the first failure, focusing that
     * field and showing its message, so the order decides which error the user sees first. What
     * counts as blank is decided by Validations.isBlank. This one serves the nine-ID group that
     * has no planting distance.
     */
    boolean isValidtwell() {
        if (validations.isBlank(etChatniType)) {
            etChatniType.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etPruningDate)) {
            etPruningDate.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadtarikh), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etCropVariety)) {
            etCropVariety.requestFocus();
            Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etSoilType)) {
            etSoilType.requestFocus();
            Toast.makeText(context, getString(R.string.jaminprakar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etTotalArea)) {
            // The area field shows an inline error instead of a toast, unlike the earlier checks.
            etTotalArea.setError(getString(R.string.enter_plot_area));
            etTotalArea.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * Used only for crop 22: instead of soil type it requires a button in rgSugarCainCultivation,
     * where getCheckedRadioButtonId returns -1 when none is checked.
     */
    boolean isValidthirteen() {
        if (validations.isBlank(etChatniType)) {
            etChatniType.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etPruningDate)) {
            etPruningDate.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadtarikh), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etCropVariety)) {
            etCropVariety.requestFocus();
            Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
            return false;
        } else if (rgSugarCainCultivation.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, getString(R.string.txt_cultivation_method), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etDistacefirst) || validations.isBlank(etDistancesecand)) {
            Toast.makeText(context, getString(R.string.txt_planting_distance), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etTotalArea) || validations.isBlank(etTotalArea)) {
            etTotalArea.setError(getString(R.string.enter_plot_area));
            etTotalArea.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * For crops 17, 23, 24, 33 and 36: chatni, date, variety, soil, both distances and area, in
     * that order.
     */
    boolean isValidfourteen() {
        if (validations.isBlank(etChatniType)) {
            etChatniType.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etPruningDate)) {
            etPruningDate.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadtarikh), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etCropVariety)) {
            etCropVariety.requestFocus();
            Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etSoilType)) {
            etSoilType.requestFocus();
            Toast.makeText(context, getString(R.string.jaminprakar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etDistacefirst) || validations.isBlank(etDistancesecand)) {
            Toast.makeText(context, getString(R.string.txt_planting_distance), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etTotalArea) || validations.isBlank(etTotalArea)) {
            etTotalArea.setError(getString(R.string.enter_plot_area));
            etTotalArea.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * For crop 21: the shortest check set, with no soil type or planting distance.
     */
    boolean isValidfifteen() {
        if (validations.isBlank(etChatniType)) {
            etChatniType.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etPruningDate)) {
            etPruningDate.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadtarikh), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etCropVariety)) {
            etCropVariety.requestFocus();
            Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etTotalArea) || validations.isBlank(etTotalArea)) {
            etTotalArea.setError(getString(R.string.enter_plot_area));
            etTotalArea.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * For crop 26: the fourteen-group checks plus a required previous-year problems text.
     */
    boolean isValidsixteentoNineteen() {
        if (validations.isBlank(etChatniType)) {
            etChatniType.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etPruningDate)) {
            etPruningDate.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadtarikh), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etCropVariety)) {
            etCropVariety.requestFocus();
            Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etSoilType)) {
            etSoilType.requestFocus();
            Toast.makeText(context, getString(R.string.jaminprakar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etDistacefirst) || validations.isBlank(etDistancesecand)) {
            Toast.makeText(context, getString(R.string.txt_planting_distance), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etTotalArea)) {
            etTotalArea.setError(getString(R.string.enter_plot_area));
            etTotalArea.requestFocus();
            return false;
        } else if (validations.isBlank(etRemark)) {
            etRemark.setError(getString(R.string.txt_previous_year_problem));
            etRemark.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * For crops 27, 37 and 41: the same checks as isValidfourteen.
     */
    boolean isValidAale() {
        if (validations.isBlank(etChatniType)) {
            etChatniType.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etPruningDate)) {
            etPruningDate.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadtarikh), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etCropVariety)) {
            etCropVariety.requestFocus();
            Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etSoilType)) {
            etSoilType.requestFocus();
            Toast.makeText(context, getString(R.string.jaminprakar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etDistacefirst) || validations.isBlank(etDistancesecand)) {
            Toast.makeText(context, getString(R.string.txt_planting_distance), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etTotalArea)) {
            etTotalArea.setError(getString(R.string.enter_plot_area));
            etTotalArea.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * For crop 38: adds an explicit purpose pick and the previous-year problems text.
     */
    boolean isValidtwentyTwo() {
        if (validations.isBlank(etChatniType)) {
            etChatniType.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etPruningDate)) {
            etPruningDate.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadtarikh), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etCropVariety)) {
            etCropVariety.requestFocus();
            Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etSoilType)) {
            etSoilType.requestFocus();
            Toast.makeText(context, getString(R.string.jaminprakar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etDistacefirst) || validations.isBlank(etDistancesecand)) {
            Toast.makeText(context, getString(R.string.txt_planting_distance), Toast.LENGTH_SHORT).show();
            return false;
        } else if (rgPurpose.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, getString(R.string.txt_purpose), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etTotalArea)) {
            etTotalArea.setError(getString(R.string.enter_plot_area));
            etTotalArea.requestFocus();
            return false;
        } else if (validations.isBlank(etRemark)) {
            etRemark.setError(getString(R.string.txt_previous_year_problem));
            etRemark.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * For crop 19: the strictest set, adding bahar type and purpose to the distance, area and
     * remark checks.
     */
    boolean isValidDalimb() {
        if (validations.isBlank(etChatniType)) {
            etChatniType.requestFocus();
            Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etPruningDate)) {
            etPruningDate.requestFocus();
            // Uses the chatni_tarikh message because onCreate relabelled this date field for crop
            // 19.
            Toast.makeText(context, getString(R.string.chatni_tarikh), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etCropVariety)) {
            etCropVariety.requestFocus();
            Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etSoilType)) {
            etSoilType.requestFocus();
            Toast.makeText(context, getString(R.string.jaminprakar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etDistacefirst) || validations.isBlank(etDistancesecand)) {
            Toast.makeText(context, getString(R.string.txt_planting_distance), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etBaharPrakar) || validations.isBlank(etBaharPrakar)) {
            Toast.makeText(context, getString(R.string.txt_BaharPrakar), Toast.LENGTH_SHORT).show();
            return false;
        } else if (rgPurpose.getCheckedRadioButtonId() == -1) {
            Toast.makeText(this, getString(R.string.txt_purpose), Toast.LENGTH_SHORT).show();
            return false;
        } else if (validations.isBlank(etTotalArea)) {
            etTotalArea.setError(getString(R.string.enter_plot_area));
            etTotalArea.requestFocus();
            return false;
        } else if (validations.isBlank(etRemark)) {
            etRemark.setError(getString(R.string.txt_previous_year_problem));
            etRemark.requestFocus();
            return false;
        } else
            return true;
    }

    /**
     * Requests the permissions listed in IConstant.ACCESS_GEO_LOCATION under request code 2 when
     * the checked permission is not granted; the result comes back through the activity's
     * permission callback.
     */
    private static void verifyLocationPermissions(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_GEO_LOCATION,
                    2
            );

        }
    }

    /**
     * Sends the new plot; without a connection it only shows a toast and nothing is posted.
     */
    private void WebserviceADDPLOT() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The progress dialog is dismissed on a success code, on any other server code and on
            // a Volley error.
            pd.show();

            System.out.println("ADDDDPLOTThttps://farmservice.example/api/PlotMaster");

            // A blank chatni field, or one holding the text "null", sends CHATNIID "1" instead of
            // an empty ID.
            if(etChatniType.getText().toString().equalsIgnoreCase("")
                    || etChatniType.getText().toString().equalsIgnoreCase("null")){
                CHATNIID = "1";
            }
            // Keys and their spellings, such as PLOT_SRUCTURE and LONGTUDE_2, are sent exactly as
            // written here, so they must not be renamed on this side alone.
            JSONObject jsonObject = new JSONObject();

            try {
                // An empty PLOT_ID together with TASK "ADD" marks a new plot.
                jsonObject.put("PLOT_ID", "");
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("CROP_ID", CROP_ID);
                jsonObject.put("CROPVARIETY_ID", CROP_VARIETY_ID);
                jsonObject.put("CHATANI_ID", CHATNIID);
                jsonObject.put("ST_ID", ST_ID);
                jsonObject.put("WATER_SOURCE", etErigationsource.getText().toString());
                jsonObject.put("PLOT_SRUCTURE", PLOT_SRUCTURE);
                jsonObject.put("CULTIVATION_TYPE", CULTIVATION_TYPE);
                jsonObject.put("METHOD_OF_WATER", METHOD_OF_WATER);
                jsonObject.put("CROP_DISTANCE", CROP_DISTANCE);
                jsonObject.put("EXPORT_LOCAL", EXPORT_LOCAL);
                jsonObject.put("PLOT_AREA", etTotalArea.getText().toString());
                // Coordinates go out blank; the location read in onCreate is not used in this
                // payload.
                jsonObject.put("LATITUDE_1", "");
                jsonObject.put("LONGITUDE_1", "");
                jsonObject.put("LATITUDE_2", "");
                jsonObject.put("LONGTUDE_2", "");
                jsonObject.put("PREVIOUS_YEAR_PROBLEM", etRemark.getText().toString());
                // SOWING_DATE carries the picked date in MM/dd/yyyy, or an empty string if no date
                // was picked.
                jsonObject.put("SOWING_DATE", PruningDate);
                jsonObject.put("TASK", "ADD");
                // The bahar ID travels in EXTRA1; LANG_ID is sent empty here, unlike in the lookup
                // requests.
                jsonObject.put("EXTRA1", BaharId);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", "");

            } catch (Exception e) {
                e.printStackTrace();

            }
            System.out.println("ADDDDPLOTT" + jsonObject.toString());

            // Volley delivers onResponse and onErrorResponse on the main thread, so the handlers
            // can touch views and dialogs directly.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://farmservice.example/api/PlotMaster", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responsecode_Msg = response.getString("ResponseMessage");
                        System.out.println("ADDDDPLOTT" + response.toString());
                        // "0" is the success code; any other code shows the server's
                        // ResponseMessage and keeps the form open for another try.
                        if (responseCode.equals("0")) {
                            pd.dismiss();
                            // The new plot's ID is read from the first element of DATA1 and later
                            // passed to the harvesting dialog.
                            JSONArray jsonArray = response.getJSONArray("DATA1");
                            PLOT_ID = jsonArray.getJSONObject(0).getString("PLOT_ID");
                            System.out.println("PLOT_ID" + PLOT_ID);

                            // Crops 1, 2, 4 and 19 continue to harvesting details;
                            // HomeFragment.handler is told with message 0 in both branches before
                            // the dialog opens or the screen closes.
                            if (CROP_ID.equalsIgnoreCase("1") || CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("4") || CROP_ID.equalsIgnoreCase("19")) {
                                HomeFragment.handler.sendEmptyMessage(0);
                                // SOWING_DATE takes the MM/dd/yyyy PruningDate, which
                                // HarvestingDialog parses back with that same pattern.
                                SOWING_DATE = PruningDate;
                                System.out.println("DATTTTTTTTTT" + SOWING_DATE);
                                // For crop 1 the dialog opens only when CHATNIID is "71"; any
                                // other chatni ID closes the screen straight away.
                                if (CROP_ID.equalsIgnoreCase("1")) {
                                    if (CHATNIID.equalsIgnoreCase("71")) {
                                        HarvestingDialog(SOWING_DATE, PLOT_ID);
                                    } else {
                                        finish();
                                    }
                                } else {
                                    HarvestingDialog(SOWING_DATE, PLOT_ID);
                                }

                            } else {
                                // All other crops end here: the home screen is notified and this
                                // screen closes.
                                HomeFragment.handler.sendEmptyMessage(0);
                                finish();
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(AddOtherPlotActivity.this, responsecode_Msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure only hides the progress dialog; no message is shown and
                    // the form stays as filled.
                    pd.dismiss();
                }
            });
            // Queued on the app-wide Volley queue from AppController; the request runs
            // asynchronously and this method returns at once.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The labels come from string resources, so the list follows the device language; it is
     * appended to, never cleared.
     */
    private void buildIrrigationData() {

        SoilBean soilBean = new SoilBean(getString(R.string.txt_well));
        arrayListIrrigation.add(soilBean);

        SoilBean soilBean1 = new SoilBean(getString(R.string.txt_Borewell));
        arrayListIrrigation.add(soilBean1);

        SoilBean soilBean2 = new SoilBean(getString(R.string.txt_farm_lake));
        arrayListIrrigation.add(soilBean2);

        SoilBean soilBean3 = new SoilBean(getString(R.string.txt_other));
        arrayListIrrigation.add(soilBean3);
    }

    /**
     * Builds a fresh irrigation dialog on every tap, backed by the shared arrayListIrrigation.
     */
    private void IrrigationDialog() {
        // custom dialog
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        int height = context.getResources().getDisplayMetrics().heightPixels;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_irrigation_source);
        // Width is 80 percent of the screen, e.g. 864 px on a 1080 px wide display; height wraps
        // its content.
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        dialog.dismiss();

        // The background drawable is set before show so the dialog draws with it from the first
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
        dialog.show();

        ImageView ivCloseDialog = dialog.findViewById(R.id.ivCloseDialog);
        AppCompatButton btnSubmits = dialog.findViewById(R.id.btnSubmits);
        // rvIrrigation is a field, so it always points at the list of the most recently opened
        // dialog.
        rvIrrigation = dialog.findViewById(R.id.rvIrrigation);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        rvIrrigation.setLayoutManager(new LinearLayoutManager(context));

        // The position callback is empty, so whatever happens on a row tap happens inside the
        // TomatoIrrigation adapter itself.
        TomatoIrrigation irrigationAdapter = new TomatoIrrigation(arrayListIrrigation, AddOtherPlotActivity.this, new OnpositionClickListener() {

            @Override
            public void position(int position) {
            }
        });
        rvIrrigation.setAdapter(irrigationAdapter);

        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Submit only closes the dialog; whatever the adapter recorded during the dialog is kept.
        btnSubmits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills arrayListSoilBean with seven localized soil names; the soil pop-up in this class is
     * built from the server list in arrayListSoilType instead.
     */
    private void buildSoilData() {
        SoilBean soilBean = new SoilBean(getString(R.string.txt_light_clay));
        arrayListSoilBean.add(soilBean);

        SoilBean soilBean1 = new SoilBean(getString(R.string.txt_medium_red_soil));
        arrayListSoilBean.add(soilBean1);

        SoilBean soilBean2 = new SoilBean(getString(R.string.txt_black_clay));
        arrayListSoilBean.add(soilBean2);

        SoilBean soilBean3 = new SoilBean(getString(R.string.txt_medium_black));
        arrayListSoilBean.add(soilBean3);

        SoilBean soilBean4 = new SoilBean(getString(R.string.txt_black_solid));
        arrayListSoilBean.add(soilBean4);

        SoilBean soilBean5 = new SoilBean(getString(R.string.txt_limestone));
        arrayListSoilBean.add(soilBean5);

        SoilBean soilBean6 = new SoilBean(getString(R.string.txt_others));
        arrayListSoilBean.add(soilBean6);
    }


    /**
     * Runs before super.onDestroy so the static references are released while this instance still
     * owns them.
     */
    @Override
    protected void onDestroy() {
        // Clears the statics only when the static field still holds this instance's own view; if a
        // newer instance has replaced it, that instance's references are left alone.
        if (etErigationsource != null && etErigationsource == findViewById(R.id.etErigationsource)) {
            if (handlerPlotAcre != null) {
                handlerPlotAcre.removeCallbacksAndMessages(null);
            }
            // Pending messages are removed first, then a handler without a callback replaces it,
            // so later messages to it are dropped by the default empty handleMessage instead of
            // reaching this destroyed screen.
            handlerPlotAcre = new Handler(Looper.getMainLooper());
            etErigationsource = null;
        }
        super.onDestroy();
    }

    /**
     * The action-bar up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the crop list into arrayListCrop and attaches a pop-up to etCrop; picking a crop
     * replaces CROP_ID and blanks the variety text.
     */
    private void WebServiceCrop() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The list is cleared before the request, so a repeated call does not duplicate
            // entries.
            arrayListCrop.clear();
            System.out.println("STATEEEEE:https://farmservice.example/api/Get_Data");
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                // Every Get_Data call sends the same key set; GET_DATA selects the list and ID1
                // filters it when a crop ID is needed.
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

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://farmservice.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responsecode_Msg = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());
                        // On any non-zero code the server's message is shown and no pop-up is
                        // attached.
                        if (responseCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListCrop.add(ParsCropData(jsonArray.getJSONObject(i)));
                            }

                            // The menu is built once per response, one item per crop name, in
                            // server order.
                            PopupMenu popupMenu = new PopupMenu(context, etCrop);

                            for (int i = 0; i < arrayListCrop.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListCrop.get(i).getCROP_NAME());
                            }

                            // The item listener is re-registered on each tap; selection matches by
                            // name without case, so with duplicate names the last match wins.
                            etCrop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            try {
                                                etCrop.setText(item.toString());
                                                for (int i = 0; i < arrayListCrop.size(); i++) {
                                                    if (arrayListCrop.get(i).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                        CROP_ID = arrayListCrop.get(i).getCROP_ID();
                                                        // Only the variety text is blanked; CROP_VARIETY_ID
                                                        // keeps the earlier pick until a new variety is
                                                        // chosen.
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
                            Toast.makeText(AddOtherPlotActivity.this, responsecode_Msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley error is reported as a connection problem, whatever its real
                    // cause.
                    Toast.makeText(AddOtherPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On a missing key the exception is printed and the bean is returned with whatever fields were
     * set before it, so blank entries can reach the menu.
     */
    private CropBean ParsCropData(JSONObject jsonObject) {

        CropBean cropBean = new CropBean();
        try {
            cropBean.CROP_ID = jsonObject.getString("CROP_ID");
            cropBean.CROP_NAME = jsonObject.getString("CROP_NAME");


        } catch (JSONException e) {
            e.printStackTrace();


        }
        return cropBean;

    }
    /**
     * Same flow as the crop list, for soil types; the chosen ID lands in ST_ID.
     */
    private void WebServiceSoilType() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayListSoilType.clear();
            System.out.println("STATEEEEE:https://farmservice.example/api/Get_Data");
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

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://farmservice.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responsecode_Msg = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());
                        if (responseCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListSoilType.add(ParsDoilTypeData(jsonArray.getJSONObject(i)));
                            }
                            // Soil types reuse CropBean, so getCROP_NAME and getCROP_ID here
                            // return the soil name and ST_ID.
                            PopupMenu popupMenu = new PopupMenu(context, etSoilType);

                            for (int i = 0; i < arrayListSoilType.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListSoilType.get(i).getCROP_NAME());
                            }

                            etSoilType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            try {
                                                etSoilType.setText(item.toString());
                                                for (int i = 0; i < arrayListSoilType.size(); i++) {

                                                    // Matches by displayed name; the last
                                                    // case-insensitive match sets ST_ID.
                                                    if (arrayListSoilType.get(i).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                        ST_ID = arrayListSoilType.get(i).getCROP_ID();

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
                            Toast.makeText(AddOtherPlotActivity.this, responsecode_Msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(AddOtherPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Stores ST_ID and ST_NAME in CropBean's crop fields so the soil list can share that bean
     * type.
     */
    private CropBean ParsDoilTypeData(JSONObject jsonObject) {

        CropBean cropBean = new CropBean();
        try {
            cropBean.CROP_ID = jsonObject.getString("ST_ID");
            cropBean.CROP_NAME = jsonObject.getString("ST_NAME");


        } catch (JSONException e) {
            e.printStackTrace();


        }
        return cropBean;

    }


    /**
     * The CROP_ID parameter shadows the field of the same name; onCreate passes the field's value,
     * which goes out as ID1.
     */
    private void WebserviceGetCropVariety(String CROP_ID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Cleared before each request so the pop-up never mixes varieties from an earlier
            // call.
            arrayListVariety.clear();
            System.out.println("CROPVARIETYYYY:https://farmservice.example/api/Get_Data");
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

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://farmservice.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responsecode_Msg = response.getString("ResponseMessage");
                        System.out.println("CROPVARIETYYYY" + responseCode);
                        if (responseCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListVariety.add(ParseVarietydata(jsonArray.getJSONObject(i)));
                            }
                            // Items are variety names; picking one sets the field text and looks
                            // the name up again to recover CROP_VARIETY_ID.
                            PopupMenu popupMenu = new PopupMenu(context, etCropVariety);
                            for (int i = 0; i < arrayListVariety.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListVariety.get(i).getCROPVARIETY_NAME());
                            }

                            etCropVariety.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            try {
                                                etCropVariety.setText(item.toString());
                                                for (int i = 0; i < arrayListVariety.size(); i++) {

                                                    if (arrayListVariety.get(i).getCROPVARIETY_NAME().equalsIgnoreCase(item.toString())) {
                                                        CROP_VARIETY_ID = arrayListVariety.get(i).getCROPVARIETY_ID();
                                                        System.out.println("variettyy :" + CROP_VARIETY_ID);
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
                            Toast.makeText(AddOtherPlotActivity.this, responsecode_Msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(AddOtherPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same partial-bean behaviour as ParsCropData on a missing key.
     */
    private CropVarietyBean ParseVarietydata(JSONObject jsonObject) {

        CropVarietyBean varietyBean = new CropVarietyBean();
        try {
            varietyBean.CROPVARIETY_ID = jsonObject.getString("CROPVARIETY_ID");
            varietyBean.CROPVARIETY_NAME = jsonObject.getString("CROPVARIETY_NAME");


        } catch (JSONException e) {
            e.printStackTrace();


        }
        return varietyBean;

    }


    /**
     * Loads the chatni types for the crop; the picked item's ID goes to CHATNIID, which the
     * add-plot request and the success path both read.
     */
    private void WebserviceGetChatniType(String CROP_ID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayListChatni.clear();
            System.out.println("ChhataniType:https://farmservice.example/api/Get_Data");
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                // The service key is spelled Get_ChhataniType and must match the server exactly.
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

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://farmservice.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responsecode_Msg = response.getString("ResponseMessage");
                        System.out.println("ChhataniType" + responseCode);
                        if (responseCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListChatni.add(ParsehatniTypedata(jsonArray.getJSONObject(i)));
                            }
                            PopupMenu popupMenu = new PopupMenu(context, etChatniType);
                            for (int i = 0; i < arrayListChatni.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListChatni.get(i).getCROPVARIETY_NAME());
                            }

                            etChatniType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {

                                            etChatniType.setText(item.toString());
                                            for (int i = 0; i < arrayListChatni.size(); i++) {

                                                // Reuses CropVarietyBean, so getCROPVARIETY_ID
                                                // returns the chatni ID here.
                                                if (arrayListChatni.get(i).getCROPVARIETY_NAME().equalsIgnoreCase(item.toString())) {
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
                            Toast.makeText(AddOtherPlotActivity.this, responsecode_Msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(AddOtherPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps CHATANI_ID and CHATANI_TYPE into the variety bean's ID and name fields.
     */
    private CropVarietyBean ParsehatniTypedata(JSONObject jsonObject) {

        CropVarietyBean varietyBean = new CropVarietyBean();
        try {
            varietyBean.CROPVARIETY_ID = jsonObject.getString("CHATANI_ID");
            varietyBean.CROPVARIETY_NAME = jsonObject.getString("CHATANI_TYPE");


        } catch (JSONException e) {
            e.printStackTrace();


        }
        return varietyBean;

    }

    //-------------------------bahar type-------------------------------------
    private void WebserviceGetBaharType(String CROP_ID) {
        // Loads bahar types through the CropBahar_List key; the picked item sets BaharId, which is
        // sent as EXTRA1 and whose field is required only for crop 19.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            baharTypeBeans.clear();
            System.out.println("BaharType:https://farmservice.example/api/Get_Data");
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "CropBahar_List");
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
            System.out.println("BaharType:" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://farmservice.example/api/Get_Data", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responsecode_Msg = response.getString("ResponseMessage");
                        System.out.println("BaharType:" + response);
                        if (responseCode.equals("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                baharTypeBeans.add(ParseBaharTypedata(jsonArray.getJSONObject(i)));
                            }
                            PopupMenu popupMenu = new PopupMenu(context, etBaharPrakar);
                            for (int i = 0; i < baharTypeBeans.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(baharTypeBeans.get(i).getBAHAR_NAME());
                            }

                            etBaharPrakar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {

                                            etBaharPrakar.setText(item.toString());
                                            for (int i = 0; i < baharTypeBeans.size(); i++) {

                                                // Same name lookup as the other pop-ups; the last
                                                // case-insensitive match decides BaharId.
                                                if (baharTypeBeans.get(i).getBAHAR_NAME().equalsIgnoreCase(item.toString())) {
                                                    BaharId = baharTypeBeans.get(i).getBAHAR_ID();
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }

                            });

                        } else {
                            Toast.makeText(AddOtherPlotActivity.this, responsecode_Msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(AddOtherPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Missing keys leave BAHAR_ID or BAHAR_NAME at the bean's default, which then appears in the
     * menu.
     */
    private BaharTypeBean ParseBaharTypedata(JSONObject jsonObject) {
        BaharTypeBean baharBean = new BaharTypeBean();
        try {
            baharBean.BAHAR_ID = jsonObject.getString("BAHAR_ID");
            baharBean.BAHAR_NAME = jsonObject.getString("BAHAR_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baharBean;

    }

    /**
     * Opens after the plot is saved; it reads the SOWING_DATE field, which holds the same value
     * passed in as sowingDate, and plotId ties the harvest record to the new plot.
     */
    void HarvestingDialog(String sowingDate, String plotId) {
        LayoutInflater factory = LayoutInflater.from(AddOtherPlotActivity.this);
        final View addEditRow = factory.inflate(R.layout.dialog_submit_harvesting_details, null);
        dialog = new AlertDialog.Builder(AddOtherPlotActivity.this)
                .create();
        // Not cancellable and its close icon is hidden below, so the dialog only closes through
        // webAddHarvestingData's success path.
        dialog.setCancelable(false);
        dialog.setView(addEditRow);
        dialog.show();
        EditText etDialogHarvestingDays = dialog.findViewById(R.id.etDialogHarvestingDays);

        TextView chkDialogHBedana = dialog.findViewById(R.id.chkDialogHBedana);
        TextView chkDialogHExport = dialog.findViewById(R.id.chkDialogHExport);
        TextView chkDialogHLocal = dialog.findViewById(R.id.chkDialogHLocal);
        EditText etDialogHarvestingExportTonne = dialog.findViewById(R.id.etDialogHarvestingExportTonne);
        EditText etDialogHarvestingLocalTonne = dialog.findViewById(R.id.etDialogHarvestingLocalTonne);
        EditText etDialogHarvestingBedanaTonne = dialog.findViewById(R.id.etDialogHarvestingBedanaTonne);
        EditText etDialogHarvestingTonneOnion = dialog.findViewById(R.id.etDialogHarvestingTonneOnion);

        // Stored in fields because getHarvestingDate writes into etDialogHarvestingDate after the
        // dialog is built.
        etDialogHarvestingDate = dialog.findViewById(R.id.etDialogHarvestingDate);
        etDialogPlantingDate = dialog.findViewById(R.id.etDialogPlantingDate);
        RelativeLayout rlHarvestingPhoto = dialog.findViewById(R.id.rlHarvestingPhoto);
        RelativeLayout RlDialogHGrapProm = dialog.findViewById(R.id.RlDialogHGrapProm);
        RelativeLayout rlDHExport = dialog.findViewById(R.id.rlDHExport);
        RelativeLayout rlDHLocal= dialog.findViewById(R.id.rlDHLocal);
        RelativeLayout rlDHBedana = dialog.findViewById(R.id.rlDHBedana);
        ivDialogHarvestingPhoto = dialog.findViewById(R.id.ivDialogHarvestingPhoto);
        final AppCompatButton btnHarvestingSubmit = dialog.findViewById(R.id.btnHarvestingSubmit);
        final AppCompatButton btnDHCalculate = (AppCompatButton) dialog.findViewById(R.id.btnDHCalculate);

        RelativeLayout rldialogHOnionTomatoTonne = dialog.findViewById(R.id.rldialogHOnionTomatoTonne);
        ImageView ivDialogHarvestingClose = dialog.findViewById(R.id.ivDialogHarvestingClose);
        ivDialogHarvestingClose.setVisibility(View.GONE);

        // Turns MM/dd/yyyy into dd/MM/yyyy for display; for example 01/07/yyyy becomes 07/01/yyyy.
        // A parse failure leaves HarvestingshowSowingDate at its previous value, initially empty.
        SimpleDateFormat sdfInput = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfOutput = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date date = sdfInput.parse(SOWING_DATE);
            HarvestingshowSowingDate = sdfOutput.format(date);
            System.out.println("Converted Date: " + HarvestingshowSowingDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        etDialogPlantingDate.setText(HarvestingshowSowingDate);
        // Crop 1 shows the export, local and bedana tonnage rows.
        if (CROP_ID.equalsIgnoreCase("1")) {
            RlDialogHGrapProm.setVisibility(View.VISIBLE);
            chkDialogHExport.setVisibility(View.VISIBLE);
            chkDialogHLocal.setVisibility(View.VISIBLE);
            chkDialogHBedana.setVisibility(View.VISIBLE);
            rlDHLocal.setVisibility(View.VISIBLE);
            rlDHExport.setVisibility(View.VISIBLE);
            rlDHBedana.setVisibility(View.VISIBLE);

        } else if (CROP_ID.equalsIgnoreCase("19")) {
            // Crop 19 shows export and local rows but hides bedana.
            RlDialogHGrapProm.setVisibility(View.VISIBLE);
            chkDialogHExport.setVisibility(View.VISIBLE);
            chkDialogHLocal.setVisibility(View.VISIBLE);
            chkDialogHBedana.setVisibility(View.GONE);
            rlDHLocal.setVisibility(View.VISIBLE);
            rlDHExport.setVisibility(View.VISIBLE);
            rlDHBedana.setVisibility(View.GONE);

        } else if (CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("4")) {
            // Crops 2 and 4 hide that block and show one total-tonne field instead.
            RlDialogHGrapProm.setVisibility(View.GONE);
            rldialogHOnionTomatoTonne.setVisibility(View.VISIBLE);
        }

        rlHarvestingPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult, which fills
                // HarvestingPhoto and the preview.
                CommonUtils.openBottomSheetImagePicker(AddOtherPlotActivity.this, 4, 101,102,103);
            }
        });


        // Calculate only previews the harvest date; non-empty input without a dot goes to
        // getHarvestingDate.
        btnDHCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HavestingDays = etDialogHarvestingDays.getText().toString();
                // The dot test rejects decimals; other non-numeric text passes here but fails
                // parseInt inside getHarvestingDate, leaving the date field unchanged.
                if (!HavestingDays.equalsIgnoreCase("") && !HavestingDays.contains(".")) {
                    getHarvestingDate(HarvestingshowSowingDate, HavestingDays);
                } else {
                    etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                    etDialogHarvestingDays.requestFocus();
                }
            }
        });

        ivDialogHarvestingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Validates the days, tonnages and total tonne, then converts the planting date and posts
        // the harvest record.
        btnHarvestingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HavestingDays = etDialogHarvestingDays.getText().toString();
                strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();
                strLocalTonne = etDialogHarvestingLocalTonne.getText().toString();
                strExportTonne = etDialogHarvestingExportTonne.getText().toString();
                strTonne = etDialogHarvestingTonneOnion.getText().toString();
                strExportTonne = etDialogHarvestingExportTonne.getText().toString();
                strLocalTonne = etDialogHarvestingLocalTonne.getText().toString();
                strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();

                if (!HavestingDays.equalsIgnoreCase("") && !HavestingDays.contains(".")) {
                    // Cleared before recalculating, so an empty result afterwards can only mean
                    // this recalculation failed.
                    HarvestingDate = "";
                    getHarvestingDate(HarvestingshowSowingDate, HavestingDays);
                    if (HarvestingDate.equals("")) {
                        etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                        etDialogHarvestingDays.requestFocus();
                        return;
                    }

                    // Crop 1 needs at least one of its three tonnages; the others may stay empty
                    // and are sent as empty strings.
                    if (CROP_ID.equalsIgnoreCase("1")) {
                        if (strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("") && strBedanaTonne.equalsIgnoreCase("")) {
                            Toast.makeText(AddOtherPlotActivity.this, getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else if (CROP_ID.equalsIgnoreCase("19")) {
                        // Crop 19 needs export or local tonnage.
                        if (strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("")) {
                            Toast.makeText(AddOtherPlotActivity.this, getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    // The total tonne is required only when its row is visible, which is for crops
                    // 2 and 4.
                    if (rldialogHOnionTomatoTonne.getVisibility() == View.VISIBLE && strTonne.equalsIgnoreCase("")) {
                        etDialogHarvestingTonneOnion.setError(getResources().getString(R.string.enter_total_tonne));
                        etDialogHarvestingTonneOnion.requestFocus();
                        return;
                    }
                    // The server gets the planting date with a two-digit year: 07/01/yyyy in dd/MM
                    // becomes 01/07/yy.
                    String plantingDate1 = "";
                    try {
                        // Parse the input date string
                        SimpleDateFormat sdfInput = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        Date date = sdfInput.parse(HarvestingshowSowingDate);
                        // Format the date to the desired output format
                        SimpleDateFormat sdfOutput = new SimpleDateFormat("MM/dd/yy", Locale.US);
                        plantingDate1 = sdfOutput.format(date);
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    // Every value is passed explicitly; only the photo is read from the
                    // HarvestingPhoto field inside the request builder.
                    webAddHarvestingData(plotId, HavestingDays, HarvestingDate, plantingDate1, strExportTonne, strLocalTonne, strBedanaTonne, strTonne);
                } else {
                    etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                    etDialogHarvestingDays.requestFocus();
                }
            }
        });
    }

    /**
     * Counts the sowing day as day 1, so it adds days minus one: 30 days from 10/01/yyyy adds 29
     * and gives 08/02/yyyy. One day gives the sowing date itself and 0 gives the day before.
     */
    public void getHarvestingDate(String HarvestingshowSowingDate, String HavestingDays) {
        try {
            int daysToAdd = Integer.parseInt(HavestingDays)-1;

            // Define the input date formats
            SimpleDateFormat sdfInput = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat sdfServer = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            // Parse the input date strings
            Date date = sdfInput.parse(HarvestingshowSowingDate);
            Date serverDate = sdfServer.parse(HarvestingshowSowingDate);

            // Initialize the calendar with the sowing date
            Calendar calendar = Calendar.getInstance();
            // Input is the dd/MM/yyyy display date, so the sowing date must already be converted
            // by HarvestingDialog.
            calendar.setTime(date);
            // DAY_OF_YEAR arithmetic rolls across month and year ends, so 31/12 plus one day lands
            // on 01/01 of the next year.
            calendar.add(Calendar.DAY_OF_YEAR, daysToAdd);
            Date harvestingDate1 = calendar.getTime();

            Calendar calendarServer = Calendar.getInstance();
            calendarServer.setTime(serverDate);
            calendarServer.add(Calendar.DAY_OF_YEAR, daysToAdd);

            // The display copy stays dd/MM/yyyy while HarvestingDate below holds the same day as
            // MM/dd/yyyy for the server.
            String outputDate = sdfInput.format(harvestingDate1);

             HarvestingDate = sdfServer.format(harvestingDate1);

            System.out.println("Harvesting Date: " + outputDate);
            System.out.println("Harvesting Date: " + HarvestingDate);
            // Requires HarvestingDialog to have set etDialogHarvestingDate; calling this earlier
            // would dereference an unset field.
            etDialogHarvestingDate.setText(outputDate);

        } catch (Exception e) {
            // Any failure, including a non-numeric day count, is printed and leaves HarvestingDate
            // empty after the submit handler cleared it.
            e.printStackTrace();
        }
    }

    /**
     * Posts one harvest record for the new plot; a success code closes both dialogs and the
     * screen, while any other code keeps the dialog open for correction.
     */
    private void webAddHarvestingData(String plotId, String havestingDays, String harvestingDate, String plantingDate1, String strExportTonne, String strLocalTonne, String strBedanaTonne, String strTonne) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The progress dialog is hidden on every response and on Volley errors.
            pd.show();
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("UserID", USER_ID);
                jsonObject.put("PlotID", plotId);
                jsonObject.put("PlotHarvestingDays", havestingDays);
                jsonObject.put("PlotHarvestingDate", harvestingDate);
                jsonObject.put("PlantationDate", plantingDate1);
                jsonObject.put("ExportTonnage", strExportTonne);
                jsonObject.put("LocalTonnage", strLocalTonne);
                jsonObject.put("BedanaTonnage", strBedanaTonne);
                jsonObject.put("Tonnage", strTonne);
                jsonObject.put("EXTRA", "");
                // HarvestingPhoto is empty when no image was picked or decoding failed, so the
                // photo is optional on this side.
                jsonObject.put("PlotHarvestingPhoto", HarvestingPhoto);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGGhttps://farmservice.example/api/PlotHarvesting");
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://farmservice.example/api/PlotHarvesting", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responsecode_Msg = response.getString("ResponseMessage");
                        System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + response.toString());

                        // Compared without case, unlike the add-plot check, though both treat "0"
                        // as success.
                        if (responseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            // Dismissing the harvest dialog before finish keeps it from outliving
                            // the activity window.
                            dialog.dismiss();
                            finish();
                            Toast.makeText(AddOtherPlotActivity.this, responsecode_Msg, Toast.LENGTH_SHORT).show();
                        } else {
                            pd.dismiss();
                            Toast.makeText(AddOtherPlotActivity.this, responsecode_Msg, Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // A network error only hides the progress dialog; the harvest dialog stays
                    // open for a retry.
                    pd.dismiss();

                }
            });
            // Uses the plain addToRequestQueue, unlike the add-plot and lookup requests.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // The dialog was not shown on this path; dismiss is called anyway so the progress
            // state ends the same way.
            pd.dismiss();
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * JPEG at quality 60 keeps the upload small; Base64.DEFAULT inserts line breaks every 76
     * characters, so the server must accept wrapped Base64.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);

        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    /**
     * Any request code is handled the same way: a non-null result is treated as a picked image for
     * the harvest photo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker cancelled or returned nothing
        if (data == null) {
            return;
        }
        // Camera results that return data without a URI give a null URI here, and getBitmap then
        // throws, which the catch blocks absorb.
        Uri imageUri = data.getData();
        // Setting null first forces the preview to reload even when the same URI is picked twice.
        ivDialogHarvestingPhoto.setImageURI(null);
        ivDialogHarvestingPhoto.setImageURI(imageUri);
        bitmap = null;
        // Reset before decoding, so a failed decode leaves no stale photo from an earlier pick.
        HarvestingPhoto = "";
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            // Scaled to exactly 420 by 520 pixels regardless of the source aspect ratio, so wide
            // images are stretched.
            Bitmap bitmapImage = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            HarvestingPhoto = getStringImage(bitmapImage);
            Log.d("VISITPHOTO", ":- " + HarvestingPhoto);
        } catch (IOException e) {
            // On failure HarvestingPhoto stays empty and the harvest record is sent without a
            // photo.
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
