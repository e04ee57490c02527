/*
 * Lets the user edit a stored farm plot and, after certain planting-date changes, record its
 * harvest. onCreate reads the plot's saved values from SharedPreferenceManager into text fields,
 * radio buttons and string fields. It then loads chatni and soil lists from the Get_Data service
 * into popup menus, and a pick from either overwrites the matching id field. Radio and date
 * listeners keep the string fields in step with the form, and submit checks the text before
 * posting an EDIT body to PlotMaster. On success it either restarts MainActivity with the task
 * cleared or opens a harvesting dialog, whose computed date, tonnage and optional photo go to
 * PlotHarvesting.
 */
package com.LorraVo.Myfarms;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import android.view.ViewGroup;
import android.view.Window;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.EditErrigationAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.MainActivity;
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
 * Most state lives in fields shared by onCreate's listeners, the network callbacks and the
 * harvesting dialog. The upper-case string fields hold the values that WebserviceADDPLOT sends, so
 * any listener that changes one of them changes what the next save request carries.
 */
public class EditPlotActivity extends BaseActivity {
    /**
     * Planting date in dd/MM/yyyy. It is filled from SOWING_DATE when HarvestingDialog opens and
     * is the start date for every harvesting date calculation. It stays as it was, empty at first,
     * if that conversion fails.
     */
    String HarvestingshowSowingDate = "";
    String CROP_ID = "";
    /**
     * Planting date in MM/dd/yyyy for the server. onCreate converts it from the shown dd/MM/yyyy
     * text, or the date picker sets it directly.
     */
    String SOWING_DATE = "";
    String HavestingDays = "";
    /**
     * Computed harvesting date in MM/dd/yyyy. The harvest submit empties it first and reads an
     * empty value afterwards as a day count that could not be used.
     */
    String HarvestingDate = "";
    String strHDExportType = "";
    String strHDLocal = "";
    String strHDBedana = "";
    String strTonne = "";
    String strExportTonne = "";
    String strLocalTonne = "";
    String strBedanaTonne = "";
    /**
     * Base64 JPEG of the picked harvest photo, sent as PlotHarvestingPhoto. It is empty when no
     * photo was picked or the image could not be read.
     */
    String HarvestingPhoto = "";
    ImageView ivDialogHarvestingPhoto;
    /**
     * Static, so code outside this instance can post to the live screen. A message with what 0
     * reloads the total area from the AREA_ACRE_TEMP preference.
     */
    public static Handler handlerPlotAcre;
    /**
     * This instance's own handler, kept so onDestroy can tell whether the static field still
     * points at it.
     */
    private Handler ownPlotAcreHandler;
    RadioGroup rgPurpose;
    EditText etDistacefirst, etDistancesecand;
    RadioButton rbShednet, rbPolyhouse, rbDrip, rbSurrey, rbLocal, rbExport;

    EditText etDialogHarvestingDate, etDialogPlantingDate;
    Bitmap bitmap;
    AlertDialog dialog;
    RadioGroup rgStructure, rgMethodofwatering, rgCultivation;
    Button btnSubmit;
    EditText etCropVariety;
    ImageView iv_Camedit;
    EditText etChatniType;
    ArrayList<CropBean> arrayListCrop = new ArrayList<CropBean>();
    ArrayList<CropBean> arrayListSoilType = new ArrayList<CropBean>();
    ArrayList<CropVarietyBean> arrayListVariety = new ArrayList<CropVarietyBean>();
    ArrayList<CropVarietyBean> arrayListChatni = new ArrayList<CropVarietyBean>();
    ArrayList<SoilBean> arrayListSoilBean = new ArrayList<>();
    ArrayList<SoilBean> arrayListIrrigation = new ArrayList<>();
    Calendar mcurrentDate;
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    ActionBar mActionBar;
    GPSTracker gps;
    /**
     * Becomes 1 only when the date picker sets a new planting date. After a successful save,
     * WebserviceADDPLOT uses it to decide whether to ask for harvest details.
     */
    int PruningDateFlag = 0;
    Context context;
    List<Address> addresses;
    Geocoder geocoder;
    Double latitude, longitude;
    int pos = -1;
    String SALESTEAM_ID = "", USER_ID = "", ST_ID = "";
    String PLOT_SRUCTURE = "", CULTIVATION_TYPE = "", CROPDISTANCE = "", METHOD_OF_WATER = "",
            CROP_DISTANCE = "", PREVIOUS_YEAR_PROBLEM = "";
    String EXPORT_LOCAL = "";

    EditText etCrop, etSoilType, etPruningDate, etTotalArea, etRemark;
    RadioButton rbOpen, rbBedana, rbBed, rbMulching, rbSprinkler, rbFloodwaters;
    RadioButton Sprinkler;
    /**
     * The assignment inside this initializer creates mcurrentDate. Field initializers run top to
     * bottom, so mMonth and mDay read the same Calendar. All three hold the date when the screen
     * was created, and the picker opens on them.
     */
    int mYear = (mcurrentDate = Calendar.getInstance()).get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
    String stringLattitude = "";
    String Address = "";
    String LANG_ID = "";
    String UserAddress = "";
    String stringProfileImg = "";
    String TalukaId = "", DistrictId = "", Stateid = "", UserId = "";
    String stringLongitude = "";
    String stringCurrentLocation = "";
    String stringSalesTeamId = "1";
    String ISPLOT = "", CROP_NAME = "", PLOT_ID = "", CROPVARIETY_ID = "", CHATANI_TYPE = "",
            V_NAME = "", ST_NAME = "", lang = "";
    private static Locale myLocale;
    String PLOT_AREA = "", LATITUDE_1 = "", LONGITUDE_1 = "", LATITUDE_2 = "", LONGTUDE_2 = "", CHATANI_ID = "",
            WATER_SOURCE = "";
    RecyclerView rvIrrigation;
    /**
     * Static, so it refers to the field of whichever instance ran onCreate last.
     */
    public static EditText etErigationsource;

    /**
     * Every preference read must fall between connectDB and closeDB. Radio buttons are set from
     * the stored strings before their listeners are attached, so filling the form fires no
     * listener. Each string field keeps its stored text until the user picks another button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_plot);
        context = EditPlotActivity.this;

        etCrop = (EditText) findViewById(R.id.etCrop);
        etCropVariety = (EditText) findViewById(R.id.etCropVariety);
        etSoilType = (EditText) findViewById(R.id.etSoilType);
        etErigationsource = (EditText) findViewById(R.id.etErigationsource);
        etPruningDate = (EditText) findViewById(R.id.etPruningDate);
        etTotalArea = (EditText) findViewById(R.id.etTotalArea);
        etRemark = (EditText) findViewById(R.id.etRemark);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        etChatniType = (EditText) findViewById(R.id.etChatniType);
        rgStructure = (RadioGroup) findViewById(R.id.rgStructure);
        rgMethodofwatering = (RadioGroup) findViewById(R.id.rgMethodofwatering);
        rgCultivation = (RadioGroup) findViewById(R.id.rgCultivation);
        rgPurpose = (RadioGroup) findViewById(R.id.rgPurpose);
        etDistacefirst = (EditText) findViewById(R.id.etDistacefirst);
        etDistancesecand = (EditText) findViewById(R.id.etDistancesecand);
        rbShednet = (RadioButton) findViewById(R.id.rbShednet);
        rbPolyhouse = (RadioButton) findViewById(R.id.rbPolyhouse);
        rbDrip = (RadioButton) findViewById(R.id.rbDrip);
        rbSurrey = (RadioButton) findViewById(R.id.rbSurrey);
        rbLocal = (RadioButton) findViewById(R.id.rbLocal);
        rbExport = (RadioButton) findViewById(R.id.rbExport);
        rbBed = (RadioButton) findViewById(R.id.rbBed);
        rbMulching = (RadioButton) findViewById(R.id.rbMulching);

        rbFloodwaters = (RadioButton) findViewById(R.id.rbFloodwaters);
        rbSprinkler = (RadioButton) findViewById(R.id.rbSprinkler);
        rbOpen = (RadioButton) findViewById(R.id.rbOpen);
        rbBedana = (RadioButton) findViewById(R.id.rbBedana);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        SALESTEAM_ID = sharedPreferenceManager.getString("USER_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        CROP_NAME = sharedPreferenceManager.getString("CROP_NAME");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CROPVARIETY_ID = sharedPreferenceManager.getString("CROPVARIETY_ID");
        CHATANI_TYPE = sharedPreferenceManager.getString("CHATANI_TYPE");
        V_NAME = sharedPreferenceManager.getString("V_NAME");
        ST_NAME = sharedPreferenceManager.getString("ST_NAME");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        ST_ID = sharedPreferenceManager.getString("ST_ID");
        SOWING_DATE = sharedPreferenceManager.getString("SOWING_DATE");
        PLOT_AREA = sharedPreferenceManager.getString("PLOT_AREA");
        LATITUDE_1 = sharedPreferenceManager.getString("LATITUDE_1");
        LONGITUDE_1 = sharedPreferenceManager.getString("LONGITUDE_1");
        LATITUDE_2 = sharedPreferenceManager.getString("LATITUDE_2");
        LONGTUDE_2 = sharedPreferenceManager.getString("LONGTUDE_2");
        CHATANI_ID = sharedPreferenceManager.getString("CHATANI_ID");
        WATER_SOURCE = sharedPreferenceManager.getString("WATER_SOURCE");
        CROP_DISTANCE = sharedPreferenceManager.getString("CROP_DISTANCE");
        PREVIOUS_YEAR_PROBLEM = sharedPreferenceManager.getString("PREVIOUS_YEAR_PROBLEM");
        PLOT_SRUCTURE = sharedPreferenceManager.getString("PLOT_SRUCTURE");
        CULTIVATION_TYPE = sharedPreferenceManager.getString("CULTIVATION_TYPE");
        METHOD_OF_WATER = sharedPreferenceManager.getString("METHOD_OF_WATER");
        EXPORT_LOCAL = sharedPreferenceManager.getString("EXPORT_LOCAL");

        // Stored values that read "null" are shown as "-". replaceAll matches only a whole value of
        // "null". A field left showing "-" still passes the empty checks on submit.
        etCropVariety.setText(sharedPreferenceManager.getString("V_NAME").replaceAll("^null$", "-"));
        etChatniType.setText(sharedPreferenceManager.getString("CHATANI_TYPE").replaceAll("^null$", "-"));
        etSoilType.setText(sharedPreferenceManager.getString("ST_NAME").replaceAll("^null$", "-"));
        etPruningDate.setText(sharedPreferenceManager.getString("SOWING_DATE").replaceAll("^null$", "-"));
        etErigationsource.setText(sharedPreferenceManager.getString("WATER_SOURCE").replaceAll("^null$", "-"));
        // The stored "a X b" goes back into its two fields, which submit joins again.
        String[] distance = sharedPreferenceManager.getString("CROP_DISTANCE").replaceAll("^null$", "-").split(" X ");
        etDistacefirst.setText(distance[0]);
        // A value without " X ", such as "-", splits into one element: all of it goes into the
        // first field and the second is left empty. "6 X 4" gives "6" and "4".
        etDistancesecand.setText(distance.length > 1 ? distance[1] : "");
        etTotalArea.setText(sharedPreferenceManager.getString("PLOT_AREA").replaceAll("^null$", "-"));
        etRemark.setText(sharedPreferenceManager.getString("PREVIOUS_YEAR_PROBLEM").replaceAll("^null$", "-"));

        // Closed once all reads are done. The area handler reopens it for its own read.
        sharedPreferenceManager.closeDB();

        // Matching ignores case. A stored value that matches no branch, such as "null", leaves
        // these buttons as the layout sets them. It also stays in PLOT_SRUCTURE and is sent
        // unchanged unless the user picks a button.
        if (PLOT_SRUCTURE.equalsIgnoreCase("Shednet")) {
            rbShednet.setChecked(true);
            rbPolyhouse.setChecked(false);
            rbOpen.setChecked(false);
        } else if (PLOT_SRUCTURE.equalsIgnoreCase("Polyhouse")) {
            rbShednet.setChecked(false);
            rbPolyhouse.setChecked(true);
            rbOpen.setChecked(false);
        } else if (PLOT_SRUCTURE.equalsIgnoreCase("Open")) {
            rbShednet.setChecked(false);
            rbPolyhouse.setChecked(true);
            rbOpen.setChecked(true);
        }

        // Watering method is matched the same way, against the same words the rgMethodofwatering
        // listener writes. An unmatched value passes through to the request as it is.
        if (METHOD_OF_WATER.equalsIgnoreCase("Drip")) {
            rbDrip.setChecked(true);
            rbFloodwaters.setChecked(false);
            rbSprinkler.setChecked(false);
        } else if (METHOD_OF_WATER.equalsIgnoreCase("Floodwaters")) {
            rbDrip.setChecked(false);
            rbFloodwaters.setChecked(true);
            rbSprinkler.setChecked(false);
        } else if (METHOD_OF_WATER.equalsIgnoreCase("Sprinkler")) {
            rbDrip.setChecked(false);
            rbFloodwaters.setChecked(false);
            rbSprinkler.setChecked(true);
        }

        if (CULTIVATION_TYPE.equalsIgnoreCase("Surrey Method")) {
            rbSurrey.setChecked(true);
            rbBed.setChecked(false);
            rbMulching.setChecked(false);
        } else if (CULTIVATION_TYPE.equalsIgnoreCase("Bed Method")) {
            rbSurrey.setChecked(false);
            rbBed.setChecked(true);
            rbMulching.setChecked(false);
        } else if (CULTIVATION_TYPE.equalsIgnoreCase("Mulching Method")) {
            rbSurrey.setChecked(false);
            rbBed.setChecked(true);
            rbMulching.setChecked(true);
        }


        // This branch is the only place rbBedana is made visible, and only when the stored purpose
        // is Bedana.
        if (EXPORT_LOCAL.equalsIgnoreCase("Local")) {
            rbLocal.setChecked(true);
            rbExport.setChecked(false);
        } else if (EXPORT_LOCAL.equalsIgnoreCase("Export")) {
            rbLocal.setChecked(false);
            rbExport.setChecked(true);
        } else if (EXPORT_LOCAL.equalsIgnoreCase("Bedana")) {
            rbBedana.setVisibility(View.VISIBLE);
            rbLocal.setChecked(false);
            rbExport.setChecked(false);
            rbBedana.setChecked(true);
        }



        // Each of these group listeners writes the fixed text the server receives for the picked
        // button. A checked id outside the switch leaves the field as it was.
        rgStructure.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.rbShednet:
                        PLOT_SRUCTURE = "Shednet";

                        break;
                    case R.id.rbPolyhouse:
                        PLOT_SRUCTURE = "Polyhouse";

                        break;

                    case R.id.rbOpen:
                        PLOT_SRUCTURE = "Open";

                        break;
                }

            }

        });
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
        // Created on the main thread in onCreate, so it runs on the main looper and may touch
        // views. Any what other than 0 is reported as unhandled by returning false.
        handlerPlotAcre = ownPlotAcreHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 0:
                        sharedPreferenceManager.connectDB();
                        // The area is read fresh from preferences on each message, so the sender
                        // must store AREA_ACRE_TEMP before posting.
                        String strPlotAcre = sharedPreferenceManager.getString("AREA_ACRE_TEMP");
                        sharedPreferenceManager.closeDB();
                        // Replaces whatever the user had typed in the area field.
                        etTotalArea.setText(strPlotAcre);
                        return true;
                }
                return false;
            }
        });
        try {
            // The inner assignment runs first. If the text cannot be parsed, for example "-",
            // SOWING_DATE keeps that raw text. A valid "25/03/2024" becomes "03/25/2024".
            SOWING_DATE = convertStringToData(SOWING_DATE = etPruningDate.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        rgCultivation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbSurrey:
                        CULTIVATION_TYPE = "Surrey Method";
                        break;
                    case R.id.rbBed:
                        CULTIVATION_TYPE = "Bed Method";
                        break;
                    case R.id.rbMulching:
                        CULTIVATION_TYPE = "Mulching Method";
                        break;
                }

            }

        });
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
            public void onClick(View view) {

            }
        });

        // Coordinates are taken only when the tracker reports it can locate and fine location is
        // already granted. Nothing here asks the user for the permission.
        boolean doesUserHaveLocationPermission = doesUserHaveLocationPermission();
        gps = new GPSTracker(this);
        geocoder = new Geocoder(this);

        if (gps.canGetLocation() && doesUserHaveLocationPermission) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() != 0) {
                        // Only the first line of the first result is kept. These fields are
                        // written from the worker thread, and an IOException leaves them as they
                        // were.
                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();


        }

        pd = new TransparentProgressDialog(context, R.drawable.progress_image);


        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_my_plot) + " - " + CROP_NAME);
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // The chatni list is requested with the stored crop id. Each reply attaches a popup to its
        // own field. The irrigation choices are fixed strings built locally.
        WebserviceGetChatniType(CROP_ID);
        WebServiceSoilType();
        buidIrrrigationData();
        etErigationsource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // checked_items is static and outlives each dialog, so it is emptied before every
                // opening.
                EditErrigationAdapter.checked_items.clear();
                IrrigationDialog();
            }
        });

        // The picker opens on the creation-time date, not the plot's stored date. A pick shows
        // dd/MM/yyyy in the field, stores MM/dd/yyyy in SOWING_DATE and sets PruningDateFlag. For
        // example, 25 March 2024 shows "25/03/2024" and stores "03/25/2024".
        etPruningDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog mDatePicker = new DatePickerDialog(EditPlotActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                        mcurrentDate.set(Calendar.YEAR, selectedYear);
                        mcurrentDate.set(Calendar.MONTH, selectedMonth);
                        mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedDay);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        etPruningDate.setText(sdf.format(mcurrentDate.getTime()));

                        SimpleDateFormat apiFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);


                        SOWING_DATE = apiFormat.format(mcurrentDate.getTime());
                        PruningDateFlag = 1;
                    }
                }, mYear, mMonth, mDay);
                // Resets the shared Calendar to the creation-time date before the picker shows, so
                // a cancelled picker leaves it on that date.
                mcurrentDate.set(mYear, mMonth, mDay);
                mDatePicker.show();
            }
        });
        // A view holds only one click listener, so this one replaces the empty listener set
        // earlier and is the one that runs.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String strCrop = etCrop.getText().toString();
                String strVariety = etCropVariety.getText().toString();
                String strChtani = etChatniType.getText().toString();
                String strPruningDate = etPruningDate.getText().toString();
                String strSoilType = etSoilType.getText().toString();
                String strErigationsource = etErigationsource.getText().toString();
                String strPlotArea = etTotalArea.getText().toString();
                String strPrvYearProblem = etRemark.getText().toString();
                String strdistancefirst = etDistacefirst.getText().toString().trim();
                String strdistancesecond = etDistancesecand.getText().toString().trim();

                // Rebuilt on every press, before any check. "6" and "4" give "6 X 4", and two
                // blank fields give " X ".
                CROP_DISTANCE = strdistancefirst + " X " + strdistancesecond;


                // Checks run in order and stop at the first empty field. Only area and remark get
                // an inline error with focus; the others get a toast.
                if (TextUtils.isEmpty(strVariety)) {
                    Toast.makeText(context, getString(R.string.txt_crop_variaty), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strChtani)) {
                    Toast.makeText(context, getString(R.string.txt_select_chatni_type), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strPruningDate)) {
                    Toast.makeText(context, getString(R.string.txt_date_of_planting), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strSoilType)) {
                    Toast.makeText(context, getString(R.string.txt_soil_type), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strErigationsource)) {
                    Toast.makeText(context, getString(R.string.select_irrigation_source), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strPlotArea)) {
                    etTotalArea.setError(getString(R.string.enter_plot_area));
                    etTotalArea.requestFocus();
                } else if (TextUtils.isEmpty(strPrvYearProblem)) {
                    etRemark.setError(getString(R.string.txt_previous_year_problem));
                    etRemark.requestFocus();
                } else {
                    WebserviceADDPLOT();
                }


            }
        });


    }

    /**
     * Only checks and never asks. It returns true only when fine location is granted to this app
     * or its caller.
     */
    private boolean doesUserHaveLocationPermission() {
        String permission = "android.permission.ACCESS_FINE_LOCATION";
        int res = this.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Shows a chooser that cannot be cancelled. The own button just closes it. The map button
     * closes it and starts PlotAcreMapActivity with NEW_TASK and CLEAR_TOP.
     */
    private void getAddDialog() {
        View addDialog = LayoutInflater.from(this).inflate(R.layout.dialog_caluclae_area_type, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setView(addDialog);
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
                Intent intent = new Intent(EditPlotActivity.this, PlotAcreMapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });


    }

    /**
     * Requests the permissions in IConstant.ACCESS_GEO_LOCATION under request code 2 when the
     * checked permission is not granted. The answer comes back through the activity's permission
     * result callback.
     */
    private static void verifyLocationPermissions(Activity context) {
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.BROADCAST_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    context,
                    IConstant.ACCESS_GEO_LOCATION,
                    2
            );
        }
    }

    /**
     * When offline, it shows a toast and sends nothing. Ids come from preferences or popup picks,
     * while the text fields are read at send time, so edits made just before the press are
     * included.
     */
    private void WebserviceADDPLOT() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();

            String serviceurl = "https://api.plotservice.example/api/PlotMaster";
            System.out.println("ADDDDPLOTT" + serviceurl);
            System.out.println("ADDDDPLOTT" + serviceurl);
            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("PLOT_ID", PLOT_ID);
                jsonbody.put("USER_ID", USER_ID);
                jsonbody.put("CROP_ID", CROP_ID);
                jsonbody.put("CROPVARIETY_ID", CROPVARIETY_ID);
                jsonbody.put("CHATANI_ID", CHATANI_ID);
                // replace removes every "null" substring, so a stored "null" goes out as an empty
                // id.
                jsonbody.put("ST_ID", ST_ID.replace("null", ""));
                // The reverse of the display mapping: a field showing only "-" is sent as the text
                // "null". A hyphen inside other text is sent as it is.
                jsonbody.put("WATER_SOURCE", etErigationsource.getText().toString().replaceAll("^-$", "null"));
                jsonbody.put("PLOT_SRUCTURE", PLOT_SRUCTURE);
                jsonbody.put("CULTIVATION_TYPE", CULTIVATION_TYPE.replaceAll("^-$", "null"));
                jsonbody.put("METHOD_OF_WATER", METHOD_OF_WATER.replaceAll("^-$", "null"));
                jsonbody.put("CROP_DISTANCE", CROP_DISTANCE);
                jsonbody.put("EXPORT_LOCAL", EXPORT_LOCAL);
                jsonbody.put("PLOT_AREA", etTotalArea.getText().toString().replaceAll("^-$", "null"));
                // The four coordinate fields are always sent as empty strings in this edit
                // request.
                jsonbody.put("LATITUDE_1", "");
                jsonbody.put("LONGITUDE_1", "");
                jsonbody.put("LATITUDE_2", "");
                jsonbody.put("LONGTUDE_2", "");
                jsonbody.put("PREVIOUS_YEAR_PROBLEM", etRemark.getText().toString().replaceAll("^-$", "null"));
                // Always the value prepared in onCreate or by the picker, normally MM/dd/yyyy. If
                // the onCreate conversion failed, it is the field text as shown.
                jsonbody.put("SOWING_DATE", SOWING_DATE);
                jsonbody.put("TASK", "EDIT");
                jsonbody.put("EXTRA1", "");
                jsonbody.put("EXTRA2", "");
                jsonbody.put("EXTRA3", "");
                jsonbody.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ADDDDPLOTT" + jsonbody.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, serviceurl, jsonbody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // getString throws if either key is missing, and that skips the rest of
                        // this handler.
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        System.out.println("ADDDDPLOTT" + response.toString());
                        // Only ResponseCode "0" counts as success. The progress dialog is
                        // dismissed before any navigation starts.
                        if (responseCode.equals("0")) {
                            pd.dismiss();
                            // After a save, crops 1, 2, 19 and 4 with a newly picked planting date
                            // go on to the harvesting dialog, subject to crop 1's chatni check.
                            // Every other case returns to MainActivity, and finishAffinity closes
                            // this task's activities. For example, crop 4 with PruningDateFlag 1
                            // opens the dialog, while crop 4 with flag 0 goes straight back.
                            if (CROP_ID.equalsIgnoreCase("1") || CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("19") || CROP_ID.equalsIgnoreCase("4")) {
                                if (PruningDateFlag == 1) {
                                    // Crop 1 opens the dialog only for CHATANI_ID "71". Other
                                    // chatni types restart MainActivity, so the plot is read again.
                                    if (CROP_ID.equalsIgnoreCase("1")) {
                                        if (CHATANI_ID.equalsIgnoreCase("71")) {
                                            HarvestingDialog();
                                        } else {
                                            startActivity(new Intent(EditPlotActivity.this, MainActivity.class));
                                            EditPlotActivity.this.finishAffinity();
                                        }
                                    } else {
                                        HarvestingDialog();
                                    }

                                } else {
                                    startActivity(new Intent(EditPlotActivity.this, MainActivity.class));
                                    EditPlotActivity.this.finishAffinity();
                                    PruningDateFlag = 0;
                                }
                            } else {
                                startActivity(new Intent(EditPlotActivity.this, MainActivity.class));
                                EditPlotActivity.this.finishAffinity();
                                PruningDateFlag = 0;
                            }
                        } else {
                            pd.dismiss();
                            Toast.makeText(EditPlotActivity.this, responseMessage, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                // A failed request only hides the progress dialog. The user stays on the form and
                // can submit again.
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                }

            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the six irrigation labels in display order. onCreate calls it once; a second call
     * would append them all again.
     */
    private void buidIrrrigationData() {
        SoilBean bean = null;
        bean = new SoilBean(getString(R.string.txt_well));
        arrayListIrrigation.add(bean);

        bean = new SoilBean(getString(R.string.txt_Borewell));
        arrayListIrrigation.add(bean);

        bean = new SoilBean(getString(R.string.txt_farm_lake));
        arrayListIrrigation.add(bean);

        bean = new SoilBean(getString(R.string.txt_other));
        arrayListIrrigation.add(bean);

        bean = new SoilBean(getString(R.string.txt_rainfed));
        arrayListIrrigation.add(bean);

        bean = new SoilBean(getString(R.string.txt_irriohers));
        arrayListIrrigation.add(bean);
    }

    /**
     * Sizes the window to 80% of screen width with wrapped height, for example 864 px on a 1080 px
     * screen. The adapter gets the shared arrayListIrrigation on every opening. Close and submit
     * both only dismiss, so this method reads no selection itself.
     */
    private void IrrigationDialog() {
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        int height = context.getResources().getDisplayMetrics().heightPixels;
        Dialog irrigationDialog = new Dialog(context);
        irrigationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        irrigationDialog.setContentView(R.layout.dialog_irrigation_source);
        irrigationDialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        irrigationDialog.setCancelable(true);
        irrigationDialog.dismiss();
        irrigationDialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);

        irrigationDialog.show();
        ImageView ivCloseDialog = irrigationDialog.findViewById(R.id.ivCloseDialog);
        AppCompatButton btnSubmit = irrigationDialog.findViewById(R.id.btnSubmits);
        rvIrrigation = irrigationDialog.findViewById(R.id.rvIrrigation);
        sharedPreferenceManager = new SharedPreferenceManager(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        rvIrrigation.setLayoutManager(layoutManager);
        EditErrigationAdapter adapter = new EditErrigationAdapter(arrayListIrrigation, this, new OnpositionClickListener() {
            @Override
            public void position(int pos) {


            }
        });

        rvIrrigation.setAdapter(adapter);
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                irrigationDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                irrigationDialog.dismiss();
            }
        });
    }

    /**
     * Appends seven soil labels from resources to arrayListSoilBean in display order. Each call
     * appends them again.
     */
    private void buildSoilData() {
        SoilBean bean = null;
        bean = new SoilBean(getString(R.string.txt_light_clay));
        arrayListSoilBean.add(bean);

        bean = new SoilBean(getString(R.string.txt_medium_red_soil));
        arrayListSoilBean.add(bean);

        bean = new SoilBean(getString(R.string.txt_black_clay));
        arrayListSoilBean.add(bean);

        bean = new SoilBean(getString(R.string.txt_medium_black));
        arrayListSoilBean.add(bean);

        bean = new SoilBean(getString(R.string.txt_black_solid));
        arrayListSoilBean.add(bean);

        bean = new SoilBean(getString(R.string.txt_limestone));
        arrayListSoilBean.add(bean);

        bean = new SoilBean(getString(R.string.txt_others));
        arrayListSoilBean.add(bean);
    }

    /**
     * Clears the static handler only if it still belongs to this instance, so a newer instance's
     * handler is left alone. Pending messages are dropped, and the plain replacement Handler
     * ignores anything posted later.
     */
    @Override
    protected void onDestroy() {
        if (handlerPlotAcre == ownPlotAcreHandler) {
            ownPlotAcreHandler.removeCallbacksAndMessages(null);
            handlerPlotAcre = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //webservice for getting crop data

    private void WebServiceCrop() {
        // arrayListCrop is cleared before the request so a repeat call does not stack entries. On
        // ResponseCode "0", the DATA rows fill the list and a popup of names in the same order is
        // attached to etCrop. Any other code shows the server message.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            arrayListCrop.clear();
            String serviceurl = "https://api.plotservice.example/api/Get_Data";
            System.out.println("STATEEEEE:" + serviceurl);
            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("START", "");
                jsonbody.put("END", "");
                jsonbody.put("WORD", "");
                jsonbody.put("GET_DATA", "Get_Crop");
                jsonbody.put("ID1", "");
                jsonbody.put("ID2", "");
                jsonbody.put("ID3", "");
                jsonbody.put("STATUS", "");
                jsonbody.put("START_DATE", "");
                jsonbody.put("END_DATE", "");
                jsonbody.put("EXTRA1", "");
                jsonbody.put("EXTRA2", "");
                jsonbody.put("EXTRA3", "");
                jsonbody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + jsonbody.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, serviceurl, jsonbody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());
                        if (responseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CropBean bean = ParsCropData(jsonArray.getJSONObject(i));
                                arrayListCrop.add(bean);
                            }
                            final PopupMenu popupMenu = new PopupMenu(context, etCrop);

                            for (int i = 0; i < arrayListCrop.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListCrop.get(i).getCROP_NAME());
                            }

                            etCrop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menu) {
                                            // Matches the picked name against the list, ignoring
                                            // case. If names repeat, the last match sets CROP_ID.
                                            // The variety text is cleared whenever a listed crop
                                            // is picked.
                                            etCrop.setText(menu.toString());
                                            for (int i = 0; i < arrayListCrop.size(); i++) {
                                                if (arrayListCrop.get(i).getCROP_NAME().equalsIgnoreCase(menu.toString())) {
                                                    CROP_ID = arrayListCrop.get(i).getCROP_ID();
                                                    etCropVariety.setText("");
                                                }

                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(EditPlotActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                // Every error, not only a lost connection, shows the connection toast.
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(EditPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A missing key is caught after any earlier assignment, so a partly filled bean is still
     * returned and added to the list.
     */
    private CropBean ParsCropData(JSONObject jsonObject) {
        CropBean bean = new CropBean();
        try {
            bean.CROP_ID = jsonObject.getString("CROP_ID");
            bean.CROP_NAME = jsonObject.getString("CROP_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    //webvice for getting soil type

    private void WebServiceSoilType() {
        // Same request shape as the crop list, with GET_DATA set to Get_SoilType. Soil rows reuse
        // CropBean, so getCROP_NAME holds the soil name and getCROP_ID the soil id.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            arrayListSoilType.clear();
            String serviceurl = "https://api.plotservice.example/api/Get_Data";
            System.out.println("STATEEEEE:" + serviceurl);
            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("START", "");
                jsonbody.put("END", "");
                jsonbody.put("WORD", "");
                jsonbody.put("GET_DATA", "Get_SoilType");
                jsonbody.put("ID1", "");
                jsonbody.put("ID2", "");
                jsonbody.put("ID3", "");
                jsonbody.put("STATUS", "");
                jsonbody.put("START_DATE", "");
                jsonbody.put("END_DATE", "");
                jsonbody.put("EXTRA1", "");
                jsonbody.put("EXTRA2", "");
                jsonbody.put("EXTRA3", "");
                jsonbody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + jsonbody.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, serviceurl, jsonbody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());
                        if (responseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CropBean bean = ParsDoilTypeData(jsonArray.getJSONObject(i));
                                arrayListSoilType.add(bean);
                            }
                            final PopupMenu popupMenu = new PopupMenu(context, etSoilType);

                            for (int i = 0; i < arrayListSoilType.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListSoilType.get(i).getCROP_NAME());
                            }

                            etSoilType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menu) {
                                            etSoilType.setText(menu.toString());
                                            for (int i = 0; i < arrayListSoilType.size(); i++) {
                                                if (arrayListSoilType.get(i).getCROP_NAME().equalsIgnoreCase(menu.toString())) {
                                                    // Sets ST_ID from the matched row, with the last
                                                    // match winning. WebserviceADDPLOT sends this id.
                                                    ST_ID = arrayListSoilType.get(i).getCROP_ID();
                                                }

                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(EditPlotActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(EditPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts ST_ID and ST_NAME into CropBean's crop id and name fields, with the same partial-fill
     * behaviour on a missing key.
     */
    private CropBean ParsDoilTypeData(JSONObject jsonObject) {
        CropBean bean = new CropBean();
        try {
            bean.CROP_ID = jsonObject.getString("ST_ID");
            bean.CROP_NAME = jsonObject.getString("ST_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Asks Get_Data for the varieties of strCropID through ID1. An empty result shows a toast but
     * still attaches an empty popup.
     */
    private void WebserviceGetCropVariety(String strCropID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            arrayListVariety.clear();
            String serviceurl = "https://api.plotservice.example/api/Get_Data";
            System.out.println("CROPVARIETYYYY:" + serviceurl);
            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("START", "");
                jsonbody.put("END", "");
                jsonbody.put("WORD", "");
                jsonbody.put("GET_DATA", "Get_Variety");
                jsonbody.put("ID1", strCropID);
                jsonbody.put("ID2", "");
                jsonbody.put("ID3", "");
                jsonbody.put("STATUS", "");
                jsonbody.put("START_DATE", "");
                jsonbody.put("END_DATE", "");
                jsonbody.put("EXTRA1", "");
                jsonbody.put("EXTRA2", "");
                jsonbody.put("EXTRA3", "");
                jsonbody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CROPVARIETYYYY" + jsonbody.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, serviceurl, jsonbody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        System.out.println("CROPVARIETYYYY" + responseCode);
                        if (responseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CropVarietyBean bean = ParseVarietydata(jsonArray.getJSONObject(i));
                                arrayListVariety.add(bean);
                            }
                            if (arrayListVariety.size() == 0) {
                                Toast.makeText(context, "No Crop Variety Found", Toast.LENGTH_SHORT).show();
                            }
                            final PopupMenu popupMenu = new PopupMenu(context, etCropVariety);

                            for (int i = 0; i < arrayListVariety.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListVariety.get(i).getCROPVARIETY_NAME());
                            }

                            etCropVariety.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menu) {
                                            etCropVariety.setText(menu.toString());
                                            for (int i = 0; i < arrayListVariety.size(); i++) {
                                                if (arrayListVariety.get(i).getCROPVARIETY_NAME().equalsIgnoreCase(menu.toString())) {
                                                    // The edit request sends CROPVARIETY_ID, so a pick
                                                    // here changes the saved variety.
                                                    CROPVARIETY_ID = arrayListVariety.get(i).getCROPVARIETY_ID();
                                                }

                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(EditPlotActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(EditPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A missing key leaves a partly filled bean, which is still returned and added.
     */
    private CropVarietyBean ParseVarietydata(JSONObject jsonObject) {
        CropVarietyBean bean = new CropVarietyBean();
        try {
            bean.CROPVARIETY_ID = jsonObject.getString("CROPVARIETY_ID");
            bean.CROPVARIETY_NAME = jsonObject.getString("CROPVARIETY_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Fetches the chatni types of strCropID through ID1 and stores them in CropVarietyBean, with
     * the chatni id and name in the variety fields. An empty result still attaches an empty popup.
     */
    private void WebserviceGetChatniType(String strCropID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            arrayListChatni.clear();
            String serviceurl = "https://api.plotservice.example/api/Get_Data";
            System.out.println("ChhataniType:" + serviceurl);
            JSONObject jsonbody = new JSONObject();
            try {
                jsonbody.put("START", "");
                jsonbody.put("END", "");
                jsonbody.put("WORD", "");
                jsonbody.put("GET_DATA", "Get_ChhataniType");
                jsonbody.put("ID1", strCropID);
                jsonbody.put("ID2", "");
                jsonbody.put("ID3", "");
                jsonbody.put("STATUS", "");
                jsonbody.put("START_DATE", "");
                jsonbody.put("END_DATE", "");
                jsonbody.put("EXTRA1", "");
                jsonbody.put("EXTRA2", "");
                jsonbody.put("EXTRA3", "");
                jsonbody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ChhataniType" + jsonbody.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, serviceurl, jsonbody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");
                        System.out.println("ChhataniType" + responseCode);
                        if (responseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CropVarietyBean bean = ParsehatniTypedata(jsonArray.getJSONObject(i));
                                arrayListChatni.add(bean);
                            }
                            if (arrayListChatni.size() == 0) {
                                Toast.makeText(context, "No Chatni Data Found", Toast.LENGTH_SHORT).show();
                            }
                            final PopupMenu popupMenu = new PopupMenu(context, etChatniType);

                            for (int i = 0; i < arrayListChatni.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListChatni.get(i).getCROPVARIETY_NAME());
                            }

                            etChatniType.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menu) {
                                            etChatniType.setText(menu.toString());
                                            for (int i = 0; i < arrayListChatni.size(); i++) {
                                                if (arrayListChatni.get(i).getCROPVARIETY_NAME().equalsIgnoreCase(menu.toString())) {
                                                    // CHATANI_ID is sent on save and also decides crop
                                                    // 1's branch after a successful save.
                                                    CHATANI_ID = arrayListChatni.get(i).getCROPVARIETY_ID();
                                                }

                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(EditPlotActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Toast.makeText(EditPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts CHATANI_ID and CHATANI_TYPE into the variety id and name fields of the bean.
     */
    private CropVarietyBean ParsehatniTypedata(JSONObject jsonObject) {
        CropVarietyBean bean = new CropVarietyBean();
        try {
            bean.CROPVARIETY_ID = jsonObject.getString("CHATANI_ID");
            bean.CROPVARIETY_NAME = jsonObject.getString("CHATANI_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Turns a dd/MM/yyyy string into MM/dd/yyyy, so "25/03/2024" gives "03/25/2024". Both formats
     * are lenient, so "32/01/2024" rolls over to "02/01/2024" instead of failing. Text that does
     * not fit the pattern throws ParseException to the caller.
     */
    public static String convertStringToData(String inputDate) throws ParseException {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        Date parsedDate = inputFormat.parse(inputDate);
        String outputDate = outputFormat.format(parsedDate);
        return outputDate;
    }

    /**
     * An empty code returns without any change. Otherwise the JVM default locale and this
     * context's resource configuration switch to lang. Views already on screen keep their text
     * until they are rebuilt.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    //dialog for harvesting details
    void HarvestingDialog() {
        // The dialog cannot be cancelled and its close icon is hidden, so in this code it is
        // dismissed only after a successful harvest upload. The date fields and photo view are
        // kept in fields because getHarvestingDate and onActivityResult write to them.
        View addDialog = LayoutInflater.from(this).inflate(R.layout.dialog_submit_harvesting_details, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setView(addDialog);
        dialog.show();
        EditText etDialogHarvestingDays = dialog.findViewById(R.id.etDialogHarvestingDays);
        TextView chkDialogHBedana = dialog.findViewById(R.id.chkDialogHBedana);
        TextView chkDialogHExport = dialog.findViewById(R.id.chkDialogHExport);
        TextView chkDialogHLocal = dialog.findViewById(R.id.chkDialogHLocal);
        EditText etDialogHarvestingExportTonne = dialog.findViewById(R.id.etDialogHarvestingExportTonne);
        EditText etDialogHarvestingLocalTonne = dialog.findViewById(R.id.etDialogHarvestingLocalTonne);
        EditText etDialogHarvestingBedanaTonne = dialog.findViewById(R.id.etDialogHarvestingBedanaTonne);
        EditText etDialogHarvestingTonneOnion = dialog.findViewById(R.id.etDialogHarvestingTonneOnion);
        etDialogHarvestingDate = dialog.findViewById(R.id.etDialogHarvestingDate);
        etDialogPlantingDate = dialog.findViewById(R.id.etDialogPlantingDate);
        RelativeLayout rlHarvestingPhoto = dialog.findViewById(R.id.rlHarvestingPhoto);
        RelativeLayout rlDHGrapProm = dialog.findViewById(R.id.RlDialogHGrapProm);
        RelativeLayout rlDHExport = dialog.findViewById(R.id.rlDHExport);
        RelativeLayout rlDHLocal = dialog.findViewById(R.id.rlDHLocal);
        RelativeLayout rlDHBedana = dialog.findViewById(R.id.rlDHBedana);
        ivDialogHarvestingPhoto = dialog.findViewById(R.id.ivDialogHarvestingPhoto);
        AppCompatButton btnHarvestingSubmit = dialog.findViewById(R.id.btnHarvestingSubmit);
        AppCompatButton btnDHCalculate = dialog.findViewById(R.id.btnDHCalculate);
        RelativeLayout rldialogHOnionTomatoTonne = dialog.findViewById(R.id.rldialogHOnionTomatoTonne);
        ImageView ivDialogHarvestingClose = dialog.findViewById(R.id.ivDialogHarvestingClose);
        ivDialogHarvestingClose.setVisibility(View.GONE);
        // These two formats use Locale.US, like the others.
        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        try {
            // SOWING_DATE is MM/dd/yyyy on this path, so "03/25/2024" shows as "25/03/2024".
            java.util.Date date = inputFormat.parse(SOWING_DATE);
            HarvestingshowSowingDate = outputFormat.format(date);
            System.out.println("Converted Date: " + HarvestingshowSowingDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        etDialogPlantingDate.setText(HarvestingshowSowingDate);
        //set visibility according to crop type

        if (CROP_ID.equalsIgnoreCase("1")) {
            rlDHGrapProm.setVisibility(View.VISIBLE);
            chkDialogHExport.setVisibility(View.VISIBLE);
            chkDialogHLocal.setVisibility(View.VISIBLE);
            chkDialogHBedana.setVisibility(View.VISIBLE);
            rlDHLocal.setVisibility(View.VISIBLE);
            rlDHExport.setVisibility(View.VISIBLE);
            rlDHBedana.setVisibility(View.VISIBLE);
        } else if (CROP_ID.equalsIgnoreCase("19")) {
            rlDHGrapProm.setVisibility(View.VISIBLE);
            chkDialogHExport.setVisibility(View.VISIBLE);
            chkDialogHLocal.setVisibility(View.VISIBLE);
            chkDialogHBedana.setVisibility(View.GONE);
            rlDHLocal.setVisibility(View.VISIBLE);
            rlDHExport.setVisibility(View.VISIBLE);
            rlDHBedana.setVisibility(View.GONE);
        } else if (CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("4")) {
            rlDHGrapProm.setVisibility(View.GONE);
            rldialogHOnionTomatoTonne.setVisibility(View.VISIBLE);
        }

        rlHarvestingPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult, which does not filter by
                // request code.
                CommonUtils.openBottomSheetImagePicker(EditPlotActivity.this, 4, 101, 102, 103);
            }
        });
        btnDHCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects empty text or any text containing ".", such as "12.5". Other non-integer
                // text passes this check, and getHarvestingDate then leaves the date unchanged.
                HavestingDays = etDialogHarvestingDays.getText().toString();
                if (HavestingDays.equalsIgnoreCase("") || HavestingDays.contains(".")) {
                    etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                    etDialogHarvestingDays.requestFocus();

                } else {
                    // Passes the dd/MM/yyyy planting date. The result lands in
                    // etDialogHarvestingDate and HarvestingDate.
                    getHarvestingDate(HarvestingshowSowingDate, HavestingDays);
                }
            }
        });
        ivDialogHarvestingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnHarvestingSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are read at press time, so values typed after a Calculate press are the
                // ones sent.
                HavestingDays = etDialogHarvestingDays.getText().toString();
                strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();
                strLocalTonne = etDialogHarvestingLocalTonne.getText().toString();
                strExportTonne = etDialogHarvestingExportTonne.getText().toString();
                strTonne = etDialogHarvestingTonneOnion.getText().toString();
                strExportTonne = etDialogHarvestingExportTonne.getText().toString();
                strLocalTonne = etDialogHarvestingLocalTonne.getText().toString();
                strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();

                // An empty day count is rejected here. The harvesting date is recomputed from the
                // current text before sending, and a day count it cannot read is rejected below.
                if (HavestingDays.equalsIgnoreCase("")) {
                    etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                    etDialogHarvestingDays.requestFocus();
                } else {
                    // Cleared so a value left over from an earlier calculation cannot pass the
                    // empty check.
                    HarvestingDate = "";
                    getHarvestingDate(HarvestingshowSowingDate, HavestingDays);
                    if (HarvestingDate.equals("")) {
                        etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                        etDialogHarvestingDays.requestFocus();
                    } else if (CROP_ID.equalsIgnoreCase("1") && strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("") && strBedanaTonne.equalsIgnoreCase("")) {
                        Toast.makeText(EditPlotActivity.this, EditPlotActivity.this.getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();
                    } else if (CROP_ID.equalsIgnoreCase("19") && strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("")) {
                        Toast.makeText(EditPlotActivity.this, EditPlotActivity.this.getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();
                    } else if (rldialogHOnionTomatoTonne.getVisibility() == View.VISIBLE && strTonne.equalsIgnoreCase("")) {
                        etDialogHarvestingTonneOnion.setError(getResources().getString(R.string.enter_total_tonne));
                        etDialogHarvestingTonneOnion.requestFocus();
                    } else {
                        String dateString = null;
                        try {
                            // The planting date goes out with a two-digit year, so "03/25/2024"
                            // becomes "03/25/24". A parse failure is rethrown unchecked.
                            Date date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(SOWING_DATE);
                            dateString = new SimpleDateFormat("MM/dd/yy", Locale.US).format(date);
                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                        webAddHarvestingData(HavestingDays, HarvestingDate, dateString, strExportTonne, strLocalTonne, strBedanaTonne, strTonne);
                    }
                }
            }
        });
    }

    /**
     * Posts the harvest record together with the photo string held in HarvestingPhoto. Success
     * closes both dialogs, clears PruningDateFlag and restarts MainActivity with the task cleared.
     * A non-zero code shows the message and leaves the dialog open for another try.
     */
    private void webAddHarvestingData(String harvestingDays, String harvestingDate, String strPlantingDate, String strExport, String strLocal, String strBedana, String strTonnage) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            pd.show();
            String URL = "https://api.plotservice.example/api/PlotHarvesting";
            JSONObject jsonbody = new JSONObject();
            try {

                jsonbody.put("UserID", USER_ID);
                jsonbody.put("PlotID", PLOT_ID);
                jsonbody.put("PlotHarvestingDays", harvestingDays);
                jsonbody.put("PlotHarvestingDate", harvestingDate);
                jsonbody.put("PlantationDate", strPlantingDate);
                jsonbody.put("ExportTonnage", strExport);
                jsonbody.put("LocalTonnage", strLocal);
                jsonbody.put("BedanaTonnage", strBedana);
                jsonbody.put("Tonnage", strTonnage);
                jsonbody.put("EXTRA", "");
                jsonbody.put("PlotHarvestingPhoto", HarvestingPhoto);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + URL);
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + jsonbody.toString());
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL, jsonbody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseCode = response.getString("ResponseCode");
                        String responseMessage = response.getString("ResponseMessage");

                        System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + response.toString());

                        if (responseCode.equalsIgnoreCase("0")) {

                            pd.dismiss();
                            dialog.dismiss();
                            PruningDateFlag = 0;
                            Toast.makeText(EditPlotActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(EditPlotActivity.this, MainActivity.class));
                            EditPlotActivity.this.finishAffinity();

                        } else {
                            pd.dismiss();
                            Toast.makeText(EditPlotActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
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
            AppController.getInstance().addToRequestQueue(request);
        } else {
            pd.dismiss();
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses at JPEG quality 60 and encodes with Base64.DEFAULT, which wraps output lines, so
     * the returned string contains line breaks.
     */
    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Runs for every request code. The image is stretched to exactly 420 by 520 pixels whatever
     * its shape, so a 3000 by 4000 photo loses its 3:4 ratio. HarvestingPhoto is emptied first, so
     * a failed read leaves no older image to send.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker was cancelled without returning an image
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        // Clearing first makes the view reload even when the same Uri comes back.
        ivDialogHarvestingPhoto.setImageURI(null);
        ivDialogHarvestingPhoto.setImageURI(uri);
        bitmap = null;
        HarvestingPhoto = "";
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            Bitmap bmp_resized = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            HarvestingPhoto = getStringImage(bmp_resized);
            Log.d("VISITPHOTO", ":- " + HarvestingPhoto);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    /**
     * Day 1 is the planting date itself, because one day less than the count is added.
     * "10/01/2024" with "30" adds 29 days, giving display "08/02/2024" and HarvestingDate
     * "02/08/2024". Any failure, such as a non-integer count, is caught and leaves both
     * HarvestingDate and the field unchanged.
     */
    public void getHarvestingDate(String harvestingshowSowingDate, String harvestingDays) {
        try {
            // Convert string to int and subtract 1
            int daysToAdd = Integer.parseInt(harvestingDays) - 1;

            // Date formatters for display (dd/MM/yyyy) and API (MM/dd/yyyy)
            SimpleDateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat apiFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            // Parse the start date
            java.util.Date startDisplayDate = displayFormat.parse(harvestingshowSowingDate); // For display
            java.util.Date startApiDate = apiFormat.parse(harvestingshowSowingDate);         // For API

            // Add days to the display date
            Calendar displayCal = Calendar.getInstance();
            displayCal.setTime(startDisplayDate);
            displayCal.add(Calendar.DAY_OF_YEAR, daysToAdd);
            java.util.Date harvestingDisplayDate = displayCal.getTime();

            // Add days to the API date
            Calendar apiCal = Calendar.getInstance();
            apiCal.setTime(startApiDate);
            apiCal.add(Calendar.DAY_OF_YEAR, daysToAdd);

            // Format the end dates
            String displayHarvestingDate = displayFormat.format(harvestingDisplayDate);  // Display format
            HarvestingDate = apiFormat.format(harvestingDisplayDate);          // API format

            // Print and show the result
            System.out.println("Harvesting Date: " + displayHarvestingDate);
            System.out.println("Harvesting Date: " + HarvestingDate);
            etDialogHarvestingDate.setText(displayHarvestingDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
