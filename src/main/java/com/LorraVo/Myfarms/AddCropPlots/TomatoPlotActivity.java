/*
 * Collects the details of a new crop plot, posts them to the plot service, and for some crop IDs
 * then collects and posts the first harvesting details of the plot just created. onCreate reads
 * the user, language and crop IDs from SharedPreferenceManager, shapes the form by CROP_ID and
 * starts the variety, chatni-type and soil-type lookups. Each lookup's response builds a popup
 * menu that turns a chosen name back into an ID field. Radio groups and pickers write plain String
 * fields that WebserviceADDPLOT reads once submit passes validation. A successful add may open
 * HarvestingDialog, whose submit uses getHarvestingDate and webAddHarvestingData, while
 * onActivityResult supplies its photo and the static handlerPlotAcre fills in the plot area.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.TomatoIrrigation;
import com.LorraVo.Myfarms.PlotAcreMapActivity;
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

public class TomatoPlotActivity extends BaseActivity {


    /**
     * Form inputs looked up in onCreate. etTotalArea is filled either by typing or by message 0 on
     * handlerPlotAcre, and etRemark is sent to the server as PREVIOUS_YEAR_PROBLEM.
     */
    EditText etCrop, etCropVariety, etSoilType,etPruningDate,etRemark,etTotalArea;
    /**
     * Each group writes one String field from its checked button. Nothing is written until the
     * user changes a group, so an untouched group leaves its field at its initial value, which is
     * then sent as it is.
     */
    RadioGroup rgStructure,rgMethodofwatering,rgCultivation,rgOnionCultivation,rgPurpose;
    RadioButton rbSprinkler ;
    /**
     * The two spacing inputs are trimmed and joined as "first X second" into CROP_DISTANCE on
     * every submit tap.
     */
    EditText etDistacefirst,etDistancesecand;;
    /**
     * onCreate shows rlStructure only when CROP_ID is "3". rlEtArea is made visible by btnOwn or
     * by the area handler.
     */
    RelativeLayout rlStructure,rlEtArea;

    AppCompatButton btnMap, btnOwn;

    /**
     * The tonnage texts are copied from the harvesting dialog when it is submitted.
     * HarvestingPhoto holds the Base64 JPEG built in onActivityResult and stays empty when no
     * photo was picked.
     */
    String strExportTonne = "", strLocalTonne ="",  strBedanaTonne = "", HarvestingPhoto = "";
    /**
     * The dates are kept in two formats. SOWING_DATE and HarvestingDate are MM/dd/yyyy, while
     * HarvestingshowSowingDate is the dd/MM/yyyy form shown in the dialog and fed to
     * getHarvestingDate. PLOT_ID comes from the add-plot response and CROP_ID from preferences.
     */
    String HarvestingshowSowingDate = "", PLOT_ID = "" , CROP_ID = "" , SOWING_DATE = "", HavestingDays = "", HarvestingDate = "";
    String strHDExportType ="", strHDLocal = "";
    String strHDBedana ="";
    String strTonne = "";


    Context context;
    EditText etChatniType;
    /**
     * Assigned each time HarvestingDialog opens. getHarvestingDate writes its result into this
     * view, so it relies on the dialog having been built first.
     */
    EditText etDialogHarvestingDate;
    EditText etDialogPlantingDate;
    ImageView iv_Camedit;
    Button btnSubmit;
    RecyclerView rvIrrigation ;
    ArrayList<CropBean> arrayListCrop = new ArrayList<>();
    /**
     * Soil types are held as CropBean, with ST_ID and ST_NAME mapped onto the CROP_ID and
     * CROP_NAME fields by ParsDoilTypeData.
     */
    ArrayList<CropBean> arrayListSoilType = new ArrayList<>();
    /**
     * Varieties and chatni types share CropVarietyBean. Chatni IDs and names are stored in the
     * variety fields, so the same getters serve both lists. Each list is cleared before its
     * request and refilled from the response.
     */
    ArrayList<CropVarietyBean> arrayListVariety = new ArrayList<>();
    ArrayList<CropVarietyBean> arrayListChatni = new ArrayList<>();
    ArrayList<SoilBean> arrayListSoilBean = new ArrayList<>();
    /**
     * A fixed list built by buidIrrrigationData and handed to the adapter in IrrigationDialog.
     */
    ArrayList<SoilBean> arrayListIrrigation = new ArrayList<>();

    /**
     * One progress dialog is shared by both uploads. Their callbacks dismiss it on success, on a
     * non-zero response code and on a network error.
     */
    TransparentProgressDialog pd;
    int pos = -1;
    ActionBar mActionBar;
    /**
     * Each read in this class is wrapped in connectDB and closeDB calls.
     */
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Public and static, so code outside this activity can post message 0 to it. onCreate points
     * it at this instance's handler, and onDestroy swaps it out.
     */
    public static Handler handlerPlotAcre;
    /**
     * This instance's own handler, kept so that onDestroy can tell whether the static field still
     * refers to it.
     */
    private Handler ownPlotAcreHandler;
    Geocoder geocoder;
    /**
     * Written by the background geocoding thread started in onCreate.
     */
    List<Address> addresses;
    GPSTracker gps;
    /**
     * Read from GPSTracker once in onCreate, and only when a location is available and fine
     * location permission is granted; otherwise they stay null.
     */
    Double latitude, longitude;


    /**
     * The server ID of the chosen variety. It stays empty until an item is picked in the variety
     * popup and is sent as it is.
     */
    String CROP_VARIETY_ID = "";
    /**
     * The chosen chatni type ID. After a successful add it also decides whether crop "1" goes on
     * to the harvesting dialog.
     */
    String CHATNIID = "";
    String SALESTEAM_ID = "";
    String USER_ID = "";
    /**
     * The MM/dd/yyyy form of the picked date. It is sent as SOWING_DATE and copied into the
     * SOWING_DATE field after a successful add.
     */
    String PruningDate = "";
    /**
     * The soil type ID, set by the soil popup.
     */
    String ST_ID = "";
    /**
     * PLOT_SRUCTURE, CULTIVATION_TYPE and METHOD_OF_WATER receive literal values from the radio
     * groups and are sent unchanged in the add-plot body.
     */
    String PLOT_SRUCTURE = "";
    String CULTIVATION_TYPE = "";
    String CROPDISTANCE = "";
    String METHOD_OF_WATER = "";
    /**
     * Rebuilt from the two spacing inputs on every submit tap, before validation runs.
     */
    String CROP_DISTANCE ="";

    /**
     * Starts as "Local", so the add-plot body carries "Local" even when the purpose group is never
     * touched.
     */
    String EXPORT_LOCAL = "Local";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomato_plot);


        // The views are looked up before any listener is set, because the listeners below capture
        // them. The static etErigationsource is reassigned on every creation of this activity.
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
        rgOnionCultivation = findViewById(R.id.rgOnionCultivation);
        rgPurpose = findViewById(R.id.rgPurpose);

        etDistacefirst = findViewById(R.id.etDistacefirst);
        etDistancesecand = findViewById(R.id.etDistancesecand);

        rbSprinkler = findViewById(R.id.rbSprinkler);

        rlStructure = findViewById(R.id.rlStructure);
        rlEtArea = findViewById(R.id.rlEtArea);

        // Maps the checked button ID to a literal structure value. A checked ID not listed here
        // leaves PLOT_SRUCTURE unchanged.
        rgStructure.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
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

        btnMap = findViewById(R.id.btnMap);
        btnOwn = findViewById(R.id.btnOwn);
        // btnOwn only reveals the area input so the value can be typed; it writes nothing itself.
        btnOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlEtArea.setVisibility(View.VISIBLE);
            }
        });

        // Opens the map screen tagged with FROM=TomatoPlot. This activity takes an area back only
        // through message 0 on handlerPlotAcre, not through onActivityResult, which treats any
        // returned intent as a photo.
        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TomatoPlotActivity.this, PlotAcreMapActivity.class);
                i.putExtra("FROM","TomatoPlot");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // rgCultivation and rgOnionCultivation both write CULTIVATION_TYPE, so the group changed
        // last decides the value. When CROP_ID is "4", onCreate hides rgCultivation and shows
        // rgOnionCultivation.
        rgCultivation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMulching:
                        CULTIVATION_TYPE = "Mulching Method";
                        break;
                    case R.id.rbSurrey:
                        CULTIVATION_TYPE = "Surrey Method";
                        break;
                    case R.id.rbBed:
                        CULTIVATION_TYPE = "Bed Method";
                        break;
                }
            }
        });

        // The values are stored as the literal text written here and sent to the server as they
        // are.
        rgOnionCultivation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbGadivapha:
                        CULTIVATION_TYPE = "गादी वाफा पद्धत";
                        break;
                    case R.id.rbSapataVapha:
                        CULTIVATION_TYPE = "सपाट वाफा पद्धत";
                        break;
                }
            }
        });

        // Each button maps to the literal string the server receives. onCreate makes the sprinkler
        // button visible only when CROP_ID is "4".
        rgMethodofwatering.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbDrip:
                        METHOD_OF_WATER = "Drip";
                        break;
                    case R.id.rbFloodwaters:
                        METHOD_OF_WATER = "PaatPani";
                        break;
                    case R.id.rbSprinkler:
                        METHOD_OF_WATER = "Sprinkler";
                        break;
                }
            }
        });
        // Only the two purpose buttons change EXPORT_LOCAL.
        rgPurpose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbExport:
                        EXPORT_LOCAL = "Export";
                        break;
                    case R.id.rbLocal:
                        EXPORT_LOCAL = "Local";
                        break;
                }
            }
        });

        // Shows the plot area stored by the map screen
        handlerPlotAcre = ownPlotAcreHandler = new Handler(new Handler.Callback() {
            // Message 0 reads AREA_ACRE_TEMP from preferences, reveals the area row and puts the
            // value into etTotalArea, returning true to mark the message handled; any other code
            // returns false. sharedPreferenceManager is assigned later in onCreate, which still
            // works because this handler runs on the main looper and so handles messages only
            // after onCreate returns.
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: {
                        sharedPreferenceManager.connectDB();
                        String plot_acre = sharedPreferenceManager.getString("AREA_ACRE_TEMP");
                        sharedPreferenceManager.closeDB();
                        rlEtArea.setVisibility(View.VISIBLE);
                        etTotalArea.setText(plot_acre);
                        return true;

                    }

                }
                return false;
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Both helpers are created on every onCreate. The geocoder is used only from the
        // background thread below.
        gps = new GPSTracker(TomatoPlotActivity.this);
        geocoder = new Geocoder(TomatoPlotActivity.this);

        // Location is read only once, here. No permission is requested on this path, so without
        // fine location permission the coordinates stay null and no geocoding thread starts.
        boolean permissionFromUser = doesUserHaveLocationPermission();
        if (gps.canGetLocation() && permissionFromUser) {
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            // String copies of the coordinates kept in stringLattitude and stringLongitude for
            // later use within the activity.
            stringLattitude = String.valueOf(latitude);
            stringLongitude = String.valueOf(longitude);
            // Geocoding waits on the network, so it runs off the main thread.
            new Thread(() -> {
                try {

                    addresses = geocoder.getFromLocation(latitude, longitude, 1); // 1 = maximum number of results
                    // Only the first address line of the first result is kept. A null or empty
                    // list leaves Address and stringCurrentLocation at their initial empty values.
                    if (addresses != null && addresses.size() != 0) {
                        Address = addresses.get(0).getAddressLine(0);
                        stringCurrentLocation = Address;

                    }
                } catch (IOException e) {
                    // A geocoder IOException is only printed; nothing else in onCreate waits for
                    // the address.
                    e.printStackTrace();
                }
            }).start();
        }

        // Created before any request is started, since WebserviceADDPLOT and webAddHarvestingData
        // both show it.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(TomatoPlotActivity.this);



        // Reads the session values once. The stored USER_ID is copied into both SALESTEAM_ID and
        // USER_ID, and CROP_ID decides which lookups and form sections apply.
        sharedPreferenceManager.connectDB();
        SALESTEAM_ID = sharedPreferenceManager.getString("USER_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        CROP_NAME = sharedPreferenceManager.getString("CROP_NAME");
        sharedPreferenceManager.closeDB();

        mActionBar = getSupportActionBar();
        // The title joins CROP_NAME with the add-new-plot text; the up arrow it enables is handled
        // in onOptionsItemSelected.
        mActionBar.setTitle(CROP_NAME+" - "+getString(R.string.txt_add_new_plot));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // CROP_ID "4" swaps rgCultivation for rgOnionCultivation and shows the sprinkler option,
        // and "3" shows the structure section. Any other ID keeps the layout's defaults.
        if (CROP_ID.equalsIgnoreCase("4")) {
            rbSprinkler.setVisibility(View.VISIBLE);
            rgCultivation.setVisibility(View.GONE);
            rgOnionCultivation.setVisibility(View.VISIBLE);


        }else if(CROP_ID.equalsIgnoreCase("3")){
            rlStructure.setVisibility(View.VISIBLE);
       }


        // The three lookups are queued at once and complete in any order. Each attaches its
        // field's click listener only when its response succeeds, so a field tapped before then
        // opens no menu. The irrigation list is local and ready straight away.
        WebserviceGetCropVariety(CROP_ID);
        WebserviceGetChatniType(CROP_ID);
        WebServiceSoilType();
        buidIrrrigationData();

        etErigationsource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the adapter's static checked set before each opening makes the dialog
                // start with nothing ticked, whatever was picked the last time.
                TomatoIrrigation.checked_items.clear();
                IrrigationDialog();
            }
        });

        // Opens a date picker. The chosen date fills both the visible field and the PruningDate
        // field, which carries the value that is actually sent.
        etPruningDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                DatePickerDialog datePickerDialog = new DatePickerDialog(TomatoPlotActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        try {
                            // The chosen day is written into mcurrentDate and then formatted
                            // twice: dd/MM/yyyy for display and MM/dd/yyyy for the server.
                            // Locale.US keeps the digits in ASCII whatever the device language.
                            mcurrentDate.set(Calendar.YEAR, year);
                            mcurrentDate.set(Calendar.MONTH, month);
                            mcurrentDate.set(Calendar.DATE, dayOfMonth);

                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            etPruningDate.setText(sdf.format(mcurrentDate.getTime()));

                            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                            PruningDate = sdf2.format(mcurrentDate.getTime());
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }, mYear, mMonth, mDay);
                // mYear, mMonth and mDay are captured once, when the activity is constructed, so
                // the picker always opens on that day, and mcurrentDate is reset to it before each
                // showing. An earlier pick is not remembered as the starting date.
                mcurrentDate.set(mYear, mMonth, mDay);

                datePickerDialog.show();
            }
        });

        // A view holds a single click listener, so this one is the listener in effect for
        // btnSubmit.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String Crop = etCrop.getText().toString();
                    String CropVariety = etCropVariety.getText().toString();
                    String ChatniType = etChatniType.getText().toString();
                    String SoilType = etSoilType.getText().toString();
                    String Errigationsource = etErigationsource.getText().toString();
                    // This local PruningDate, read from the visible field, shadows the field of
                    // the same name. Only the displayed text is checked here; the MM/dd/yyyy field
                    // is what gets sent.
                    String PruningDate = etPruningDate.getText().toString();
                    String TotalArea = etTotalArea.getText().toString();
                    String Remark = etRemark.getText().toString();
                    String stcrop_distance = etDistacefirst.getText().toString().trim();
                    String ndcrop_distance = etDistancesecand.getText().toString().trim();
                    // Built before validation, so it is refreshed on every tap. Empty inputs give
                    // " X ", while 5 and 1.5 give "5 X 1.5".
                    CROP_DISTANCE = stcrop_distance+" X "+ndcrop_distance;



                    // The checks run in a fixed order and stop at the first empty value: chatni
                    // type, date, variety, soil type and irrigation source each show a toast, and
                    // a missing area puts an error on its field. Only the visible texts are
                    // checked, not the ID fields behind them.
                    if (TextUtils.isEmpty(ChatniType)) {

                        Toast.makeText(context, getString(R.string.lagvadprakaar), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(PruningDate)) {

                        Toast.makeText(context, getString(R.string.lagvadtarikh), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(CropVariety)) {

                        Toast.makeText(context, getString(R.string.variete), Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(SoilType)) {

                        Toast.makeText(context, getString(R.string.jaminprakar), Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(Errigationsource)) {

                        Toast.makeText(context, getString(R.string.select_irrigation_source), Toast.LENGTH_SHORT).show();
                    }
                    else if (TextUtils.isEmpty(etTotalArea.getText().toString())) {
                        // Focusing the area field moves the user to the error it now shows.
                        etTotalArea.setError(getString(R.string.enter_plot_area));
                        etTotalArea.requestFocus();
                    } else {

                        // Reached only when all six texts are non-empty; the request then reads
                        // the ID and radio fields as they stand.
                        WebserviceADDPLOT();
                    }
                }
        });

    }

    private boolean doesUserHaveLocationPermission() {
        // Checks fine location for the calling process or this app. The method only reports the
        // result and never prompts for the permission.
        int result = TomatoPlotActivity.this.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void getAddDialog(){
        View view = LayoutInflater.from(TomatoPlotActivity.this).inflate(R.layout.dialog_caluclae_area_type, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(TomatoPlotActivity.this).create();
        alertDialog.setCancelable(false);
        alertDialog.setView(view);
        alertDialog.show();


        AppCompatButton btnDialogMap = alertDialog.findViewById(R.id.btnMap);
        AppCompatButton btnDialogOwn = alertDialog.findViewById(R.id.btnOwn);
        btnDialogOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnDialogMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                Intent i = new Intent(TomatoPlotActivity.this, PlotAcreMapActivity.class);
                i.putExtra("FROM","TomatoPlot");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                alertDialog.dismiss();
            }
        });

    }

    private static void verifyLocationPermissions(Activity activity) {

        final String broadcastSMS = Manifest.permission.BROADCAST_SMS;

        int permissionBroadcastSMS = ActivityCompat.checkSelfPermission(activity, broadcastSMS);

        if (permissionBroadcastSMS != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_GEO_LOCATION, 2);
        }


    }

    /**
     * Posts the plot form to PlotMaster with TASK "ADD" and an empty PLOT_ID. With no connection
     * it shows a toast and sends nothing.
     */
    private void WebserviceADDPLOT() {
        if (ConnectionDetector.getInstance(TomatoPlotActivity.this).isConnectionAvailable()) {
            pd.show();
            String url = "https://farmapi.example/api/PlotMaster";
            System.out.println("ADDDDPLOTT" + url);
            JSONObject jsonBody = new JSONObject();
            try {

                // The body values come from the ID fields set by the popups, the radio-group
                // strings and the current field texts. The coordinate keys and LANG_ID are sent as
                // empty strings.
                jsonBody.put("PLOT_ID", "");
                jsonBody.put("USER_ID", USER_ID);
                jsonBody.put("CROP_ID", CROP_ID);
                jsonBody.put("CROPVARIETY_ID", CROP_VARIETY_ID);
                jsonBody.put("CHATANI_ID", CHATNIID);
                jsonBody.put("ST_ID", ST_ID);
                jsonBody.put("WATER_SOURCE", etErigationsource.getText().toString());
                jsonBody.put("PLOT_SRUCTURE", PLOT_SRUCTURE);
                jsonBody.put("CULTIVATION_TYPE", CULTIVATION_TYPE);
                jsonBody.put("METHOD_OF_WATER", METHOD_OF_WATER);
                jsonBody.put("CROP_DISTANCE", CROP_DISTANCE);
                jsonBody.put("EXPORT_LOCAL", EXPORT_LOCAL);
                jsonBody.put("PLOT_AREA", etTotalArea.getText().toString());
                jsonBody.put("LATITUDE_1", "");
                jsonBody.put("LONGITUDE_1", "");
                jsonBody.put("LATITUDE_2", "");
                jsonBody.put("LONGTUDE_2", "");
                jsonBody.put("PREVIOUS_YEAR_PROBLEM", etRemark.getText().toString());
                // The sowing date goes out in the MM/dd/yyyy form set by the date picker.
                jsonBody.put("SOWING_DATE", PruningDate);
                jsonBody.put("TASK", "ADD");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ADDDDPLOTT" +jsonBody.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,

                    jsonBody, new Response.Listener<JSONObject>() {

                @Override

                public void onResponse(JSONObject response) {
                    try {
                        // On code "0" the new plot ID is read from the first object of DATA1. A
                        // response lacking DATA1 or PLOT_ID throws a JSONException, which is only
                        // printed.
                        String code = response.getString("ResponseCode");
                        String msg = response.getString("ResponseMessage");
                        System.out.println("ADDDDPLOTT" + response.toString());

                        if (code.equals("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = response.getJSONArray("DATA1");

                            JSONObject json = jsonArray.getJSONObject(0);

                            PLOT_ID = json.getString("PLOT_ID");
                            System.out.println("PLOT_ID"+PLOT_ID);
                            // Crop IDs 1, 2, 4 and 19 tell the home screen to refresh and may then
                            // go on to the harvesting details, while any other crop refreshes and
                            // closes. For crop "1" the dialog opens only when the chosen chatni
                            // type ID is "71"; for 2, 4 and 19 it always opens.
                            if (CROP_ID.equalsIgnoreCase("1") || CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("4") || CROP_ID.equalsIgnoreCase("19")) {
                                HomeFragment.handler.sendEmptyMessage(0);
                                // HarvestingDialog parses the SOWING_DATE field, so the field has
                                // to be set before the dialog is opened.
                                SOWING_DATE = PruningDate;
                                System.out.println("DATTTTTTTTTT"+SOWING_DATE);
                                if (CROP_ID.equalsIgnoreCase("1")){

                                    if (CHATNIID.equalsIgnoreCase("71")) {
                                        HarvestingDialog(SOWING_DATE, PLOT_ID);
                                    } else {
                                        finish();
                                    }
                                }else {
                                    HarvestingDialog(SOWING_DATE, PLOT_ID);
                                }
                            }else {
                                HomeFragment.handler.sendEmptyMessage(0);
                                finish();
                            }
                        } else {
                            // A non-zero code shows the server's message and keeps the form open,
                            // so the user can correct it and submit again.
                            pd.dismiss();
                            Toast.makeText(TomatoPlotActivity.this, msg, Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only dismisses the progress dialog. No message is shown and
                    // the form stays as it was.
                    pd.dismiss();
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        }else {
            Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Four fixed irrigation choices taken from string resources. onCreate calls this once; each
     * call appends to the list, so a second call would list every choice twice.
     */
    private void buidIrrrigationData() {

        SoilBean soilBean1 = new SoilBean(getString(R.string.txt_well));
        arrayListIrrigation.add(soilBean1);

        SoilBean soilBean2 = new SoilBean(getString(R.string.txt_Borewell));
        arrayListIrrigation.add(soilBean2);

        SoilBean soilBean3 = new SoilBean(getString(R.string.txt_farm_lake));
        arrayListIrrigation.add(soilBean3);

        SoilBean soilBean4 = new SoilBean(getString(R.string.txt_other));
        arrayListIrrigation.add(soilBean4);
    }

    private void IrrigationDialog() {
        // The dialog takes 80% of the display width, so a display 1080 px wide gives a dialog 864
        // px wide. The height wraps the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);
        int height = context.getResources().getDisplayMetrics().heightPixels;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_irrigation_source);
        ImageView ivCloseDialog;

        AppCompatButton btnSubmits;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.dismiss();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
        dialog.show();
        ivCloseDialog = dialog.findViewById(R.id.ivCloseDialog);
        btnSubmits = dialog.findViewById(R.id.btnSubmits);
        // rvIrrigation is reassigned each time the dialog opens, so it always refers to the list
        // in the dialog that is currently shown.
        rvIrrigation = dialog.findViewById(R.id.rvIrrigation);
        sharedPreferenceManager = new SharedPreferenceManager(TomatoPlotActivity.this);
        rvIrrigation.setLayoutManager(new LinearLayoutManager(TomatoPlotActivity.this));
        // The adapter receives the shared irrigation list and this activity. The position callback
        // passed here does nothing.
        TomatoIrrigation adapterIrrigation = new TomatoIrrigation(arrayListIrrigation, TomatoPlotActivity.this, new OnpositionClickListener() {
            @Override
            public void position(int pos) {
            }
        });
        rvIrrigation.setAdapter(adapterIrrigation);


        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The submit and close buttons both just dismiss the dialog; this method writes no value
        // itself.
        btnSubmits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
            }
        });


    }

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


    @Override
    protected void onDestroy() {
        // The static handler is reset only if it still refers to this instance's handler, so a
        // handler set by a newer instance is left in place. Pending messages are dropped, and the
        // replacement handler has no callback, so a later message 0 is ignored instead of reaching
        // the views of this destroyed screen.
        if (handlerPlotAcre == ownPlotAcreHandler) {
            ownPlotAcreHandler.removeCallbacksAndMessages(null);
            handlerPlotAcre = new Handler(Looper.getMainLooper());
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow behaves like the back button; any other item goes to the
        // default handling.
        switch (item.getItemId()) {
            case android.R.id.home: {
                // app icon in action bar clicked
                this.onBackPressed();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void WebServiceCrop() {
        if (ConnectionDetector.getInstance(TomatoPlotActivity.this).isConnectionAvailable()) {
            arrayListCrop.clear();

            String url = "https://farmapi.example/api/Get_Data";
            System.out.println("STATEEEEE:" + url);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", "");
                jsonBody.put("END", "");
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "Get_Crop");
                jsonBody.put("ID1", "");
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + "" + jsonBody.toString());
            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                String code = response.getString("ResponseCode");
                                String msg = response.getString("ResponseMessage");
                                System.out.println("STATESSS" + response.toString());
                                if (code.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject dataObject = jsonArray.getJSONObject(i);
                                        CropBean bean = ParsCropData(dataObject);
                                        arrayListCrop.add(bean);
                                    }

                                    final PopupMenu popupMenu = new PopupMenu(context, etCrop);
                                    for (int d = 0; d < arrayListCrop.size(); d++) {
                                        pos = d;
                                        popupMenu.getMenu().add(arrayListCrop.get(d).getCROP_NAME());

                                    }
                                    etCrop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {


                                                    etCrop.setText(item.toString());
                                                    for (int k = 0; k < arrayListCrop.size(); k++) {

                                                        if (arrayListCrop.get(k).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                            CROP_ID = arrayListCrop.get(k).getCROP_ID();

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
                                    Toast.makeText(TomatoPlotActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjRequest);
        } else {
            Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    private CropBean ParsCropData(JSONObject jsonObject) {
        CropBean crop = new CropBean();

        try {


            crop.CROP_ID = jsonObject.getString("CROP_ID");
            crop.CROP_NAME = jsonObject.getString("CROP_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return crop;
    }

    /**
     * Asks the Get_Data service for Get_SoilType, sending LANG_ID, and turns the DATA array into
     * the soil-type popup. Picking an item sets etSoilType and ST_ID.
     */
    private void WebServiceSoilType() {
        if (ConnectionDetector.getInstance(TomatoPlotActivity.this).isConnectionAvailable()) {
            // The list is cleared before the request so that a repeated call does not stack
            // results.
            arrayListSoilType.clear();
            String url = "https://farmapi.example/api/Get_Data";
            System.out.println("STATEEEEE:" + url);
            JSONObject jsonBody = new JSONObject();
            try {

                jsonBody.put("START", "");
                jsonBody.put("END", "");
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "Get_SoilType");
                jsonBody.put("ID1", "");
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("STATEEEEE" + "" + jsonBody.toString());
            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {


                            try {
                                String code = response.getString("ResponseCode");
                                String msg = response.getString("ResponseMessage");
                                System.out.println("STATESSS" + response.toString());
                                if (code.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject dataObject = jsonArray.getJSONObject(i);
                                        // Soil rows reuse CropBean through ParsDoilTypeData, so
                                        // getCROP_NAME and getCROP_ID here return the ST_NAME and
                                        // ST_ID values.
                                        CropBean bean = ParsDoilTypeData(dataObject);

                                        arrayListSoilType.add(bean);


                                    }

                                    // The menu is built once per response. Each tap only registers
                                    // the item listener again and shows the same menu.
                                    final PopupMenu popupMenu = new PopupMenu(context, etSoilType);
                                    for (int d = 0; d < arrayListSoilType.size(); d++) {
                                        pos = d;
                                        popupMenu.getMenu().add(arrayListSoilType.get(d).getCROP_NAME());

                                    }
                                    etSoilType.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {

                                                    try {
                                                        etSoilType.setText(item.toString());
                                                        for (int k = 0; k < arrayListSoilType.size(); k++) {

                                                            // The name match ignores case and does not stop at
                                                            // the first hit, so if two rows share a name the
                                                            // later row's ID is kept. A name with no match
                                                            // leaves ST_ID unchanged.
                                                            if (arrayListSoilType.get(k).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                                ST_ID = arrayListSoilType.get(k).getCROP_ID();

                                                            }
                                                        }
                                                        return true;
                                                    } catch (Exception e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                }
                                            });
                                            popupMenu.show();
                                        }
                                    });

                                } else {
                                    // A non-zero code shows the server's message and attaches no
                                    // listener, so the field opens no menu.
                                    Toast.makeText(TomatoPlotActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley error, not only a lost connection, shows the connection toast.
                    Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjRequest);
        } else {
            Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Maps ST_ID and ST_NAME onto the CropBean fields. A missing key is only printed, and the
     * partly filled bean is still returned and added to the list.
     */
    private CropBean ParsDoilTypeData(JSONObject jsonObject) {
        CropBean crop = new CropBean();

        try {


            crop.CROP_ID = jsonObject.getString("ST_ID");
            crop.CROP_NAME = jsonObject.getString("ST_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return crop;
    }

    /**
     * The CROP_ID parameter shadows the field of the same name; onCreate passes the value it read
     * from preferences.
     */
    private void WebserviceGetCropVariety(final String CROP_ID) {
        if (ConnectionDetector.getInstance(TomatoPlotActivity.this).isConnectionAvailable()) {
            arrayListVariety.clear();
            String url = "https://farmapi.example/api/Get_Data";
            System.out.println("CROPVARIETYYYY:" + url);
            JSONObject jsonBody = new JSONObject();
            try {

                jsonBody.put("START", "");
                jsonBody.put("END", "");
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "Get_Variety");
                // ID1 carries the crop ID, which the service uses to choose the crop's varieties.
                jsonBody.put("ID1", CROP_ID);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CROPVARIETYYYY" + "" + jsonBody.toString());
            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {


                            try {
                                String code = response.getString("ResponseCode");
                                String msg = response.getString("ResponseMessage");
                                System.out.println("CROPVARIETYYYY" + code);
                                if (code.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject dataObject = jsonArray.getJSONObject(i);
                                        CropVarietyBean bean = ParseVarietydata(dataObject);

                                        arrayListVariety.add(bean);


                                    }
                                    arrayListVariety.size();

                                    // The popup anchors under etCropVariety and lists the variety
                                    // names in response order.
                                    final PopupMenu popupMenu = new PopupMenu(context, etCropVariety);
                                    for (int d = 0; d < arrayListVariety.size(); d++) {
                                        pos = d;
                                        popupMenu.getMenu().add(arrayListVariety.get(d).getCROPVARIETY_NAME());

                                    }
                                    etCropVariety.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {

                                                    try {
                                                        etCropVariety.setText(item.toString());

                                                        for (int k = 0; k < arrayListVariety.size(); k++) {

                                                            // Picking a variety writes its name to the field and
                                                            // the matching ID to CROP_VARIETY_ID. The
                                                            // case-insensitive, last-match-wins search works as
                                                            // in the soil popup.
                                                            if (arrayListVariety.get(k).getCROPVARIETY_NAME().equalsIgnoreCase(item.toString())) {
                                                                CROP_VARIETY_ID = arrayListVariety.get(k).getCROPVARIETY_ID();

                                                            }
                                                        }
                                                        return true;
                                                    } catch (Exception e) {
                                                        throw new RuntimeException(e);
                                                    }
                                                }
                                            });
                                            popupMenu.show();
                                        }
                                    });

                                } else {
                                    Toast.makeText(TomatoPlotActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjRequest);
        } else {
            Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Reads CROPVARIETY_ID and CROPVARIETY_NAME. A missing key is only printed, and the partly
     * filled bean is still returned.
     */
    private CropVarietyBean ParseVarietydata(JSONObject jsonObject) {
        CropVarietyBean crop = new CropVarietyBean();

        try {

            crop.CROPVARIETY_ID = jsonObject.getString("CROPVARIETY_ID");
            crop.CROPVARIETY_NAME = jsonObject.getString("CROPVARIETY_NAME");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return crop;
    }

    /**
     * Fetches Get_ChhataniType for the crop and builds the chatni-type popup. The ID chosen here,
     * CHATNIID, also decides for crop "1" whether the harvesting dialog follows a successful add.
     */
    private void WebserviceGetChatniType(final String CROP_ID) {
        if (ConnectionDetector.getInstance(TomatoPlotActivity.this).isConnectionAvailable()) {
            arrayListChatni.clear();
            String url = "https://farmapi.example/api/Get_Data";
            System.out.println("ChhataniType:" + url);
            JSONObject jsonBody = new JSONObject();
            try {

                jsonBody.put("START", "");
                jsonBody.put("END", "");
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "Get_ChhataniType");
                // ID1 carries the crop ID so the list matches the crop read in onCreate.
                jsonBody.put("ID1", CROP_ID);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ChhataniType" + "" + jsonBody.toString());
            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                    url, jsonBody,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {


                            try {
                                String code = response.getString("ResponseCode");
                                String msg = response.getString("ResponseMessage");
                                System.out.println("ChhataniType" + code);
                                if (code.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject dataObject = jsonArray.getJSONObject(i);
                                        // Chatni rows reuse CropVarietyBean through
                                        // ParsehatniTypedata, so the variety getters return
                                        // CHATANI_TYPE and CHATANI_ID.
                                        CropVarietyBean bean = ParsehatniTypedata(dataObject);

                                        arrayListChatni.add(bean);


                                    }
                                    arrayListChatni.size();

                                    final PopupMenu popupMenu = new PopupMenu(context, etChatniType);
                                    for (int d = 0; d < arrayListChatni.size(); d++) {
                                        pos = d;
                                        popupMenu.getMenu().add(arrayListChatni.get(d).getCROPVARIETY_NAME());

                                    }
                                    // Until this listener is attached by a successful response,
                                    // tapping the field opens nothing, and submit then stops at
                                    // the empty chatni type.
                                    etChatniType.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {


                                                    etChatniType.setText(item.toString());

                                                    for (int k = 0; k < arrayListChatni.size(); k++) {

                                                        // A case-insensitive name match in which the last
                                                        // matching row wins. No match leaves CHATNIID as it
                                                        // was.
                                                        if (arrayListChatni.get(k).getCROPVARIETY_NAME().equalsIgnoreCase(item.toString())) {
                                                            CHATNIID = arrayListChatni.get(k).getCROPVARIETY_ID();

                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popupMenu.show();
                                        }
                                    });

                                } else {
                                    Toast.makeText(TomatoPlotActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjRequest);
        } else {
            Toast.makeText(TomatoPlotActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    private CropVarietyBean ParsehatniTypedata(JSONObject jsonObject) {
        CropVarietyBean crop = new CropVarietyBean();

        try {

            // CHATANI_ID and CHATANI_TYPE are stored in the variety ID and name fields.
            crop.CROPVARIETY_ID = jsonObject.getString("CHATANI_ID");
            crop.CROPVARIETY_NAME = jsonObject.getString("CHATANI_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return crop;
    }

    /**
     * Opens a dialog for the first harvest details of the plot just added, with the rows shown
     * chosen by CROP_ID. The dialog is kept in the dialog field so that webAddHarvestingData can
     * close it on success.
     */
    void HarvestingDialog(final String string_pruningDate, final String plot_ID) {

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        View layout = LayoutInflater.from(TomatoPlotActivity.this).inflate(R.layout.dialog_submit_harvesting_details, null);
        dialog = new AlertDialog.Builder(TomatoPlotActivity.this).create();
        // Set to non-cancellable, so back and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.setView(layout);
        dialog.show();

        EditText etDialogHarvestingDays = dialog.findViewById(R.id.etDialogHarvestingDays);
        TextView chkDialogHBedana = dialog.findViewById(R.id.chkDialogHBedana);
        TextView chkDialogHExport = dialog.findViewById(R.id.chkDialogHExport);
        TextView chkDialogHLocal = dialog.findViewById(R.id.chkDialogHLocal);
        final EditText etDialogHarvestingExportTonne = dialog.findViewById(R.id.etDialogHarvestingExportTonne);
        final EditText etDialogHarvestingLocalTonne = dialog.findViewById(R.id.etDialogHarvestingLocalTonne);
        final EditText etDialogHarvestingBedanaTonne = dialog.findViewById(R.id.etDialogHarvestingBedanaTonne);
        final EditText etDialogHarvestingTonneOnion = dialog.findViewById(R.id.etDialogHarvestingTonneOnion);

        // Both views are stored in fields: getHarvestingDate writes the computed date into
        // etDialogHarvestingDate, and the planting field shows the sowing date.
        etDialogHarvestingDate = dialog.findViewById(R.id.etDialogHarvestingDate);
        etDialogPlantingDate = dialog.findViewById(R.id.etDialogPlantingDate);

        RelativeLayout rlHarvestingPhoto = dialog.findViewById(R.id.rlHarvestingPhoto);
        RelativeLayout RlDialogHGrapProm = dialog.findViewById(R.id.RlDialogHGrapProm);

        RelativeLayout rlDHExport = dialog.findViewById(R.id.rlDHExport);
        RelativeLayout rlDHLocal = dialog.findViewById(R.id.rlDHLocal);
        RelativeLayout rlDHBedana = dialog.findViewById(R.id.rlDHBedana);
        // Stored in a field so that onActivityResult can show the picked image in it.
        ivDialogHarvestingPhoto = dialog.findViewById(R.id.ivDialogHarvestingPhoto);

        AppCompatButton btnHarvestingSubmit = dialog.findViewById(R.id.btnHarvestingSubmit);
        AppCompatButton btnDHCalculate = dialog.findViewById(R.id.btnDHCalculate);

        RelativeLayout rldialogHOnionTomatoTonne = dialog.findViewById(R.id.rldialogHOnionTomatoTonne);

        ImageView ivDialogHarvestingClose = dialog.findViewById(R.id.ivDialogHarvestingClose);
        // With the close icon hidden and the dialog not cancellable, the dialog stays open until
        // the harvesting upload succeeds.
        ivDialogHarvestingClose.setVisibility(View.GONE);

        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            // SOWING_DATE arrives as MM/dd/yyyy and is shown as dd/MM/yyyy, so 03/10 becomes 10/03
            // with the year unchanged. On a parse failure HarvestingshowSowingDate keeps its
            // previous value, which is empty the first time.
            Date date = inputFormat.parse(SOWING_DATE);
            HarvestingshowSowingDate = outputFormat.format(date);
            System.out.println("Converted Date: " + HarvestingshowSowingDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        etDialogPlantingDate.setText(HarvestingshowSowingDate);

        // Crop "1" shows the export, local and bedana tonne rows, and crop "19" shows export and
        // local only. For "2" and "4" the RlDialogHGrapProm block is hidden and the single
        // total-tonne row is shown instead.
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

        }else if (CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("4")) {
            RlDialogHGrapProm.setVisibility(View.GONE);
            rldialogHOnionTomatoTonne.setVisibility(View.VISIBLE);

        }


        rlHarvestingPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the request codes 4, 101, 102 and 103 to CommonUtils. The picked image
                // comes back through onActivityResult, which does not check the request code.
                CommonUtils.openBottomSheetImagePicker(
                        TomatoPlotActivity.this, 4, 101, 102, 103
                );

            }
        });
        btnDHCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calculate only fills in the displayed harvesting date. An empty or decimal day
                // count is rejected before any computation.
                HavestingDays = etDialogHarvestingDays.getText().toString();
                if (HavestingDays.equalsIgnoreCase("") || HavestingDays.contains(".")) {
                    etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                    etDialogHarvestingDays.requestFocus();
                } else {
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


                // Reads the current text of every tonne field, including rows hidden for this
                // crop, which are normally empty and are sent as empty strings.
                HavestingDays = etDialogHarvestingDays.getText().toString();

                strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();
                strLocalTonne = etDialogHarvestingLocalTonne.getText().toString();
                strExportTonne = etDialogHarvestingExportTonne.getText().toString();
                strTonne = etDialogHarvestingTonneOnion.getText().toString();
                strExportTonne = etDialogHarvestingExportTonne.getText().toString();
                strLocalTonne = etDialogHarvestingLocalTonne.getText().toString();
                strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();
                // The day count has to be non-empty and free of a decimal point before a date is
                // computed.
                if (HavestingDays.equalsIgnoreCase("") || HavestingDays.contains(".")) {
                    etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                    etDialogHarvestingDays.requestFocus();
                } else {
                    // HarvestingDate is cleared first, so a count that getHarvestingDate cannot
                    // parse, such as "abc", leaves it empty and is reported on the next check
                    // instead of reusing an older date.
                    HarvestingDate = "";
                    getHarvestingDate(HarvestingshowSowingDate, HavestingDays);
                    // After the date, the checks go in order: crop "1" needs at least one of the
                    // export, local or bedana tonnes, and crop "19" needs export or local. When
                    // the total-tonne row is visible, strTonne is required.
                    if (HarvestingDate.equals("")) {
                        etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                        etDialogHarvestingDays.requestFocus();
                    } else if (CROP_ID.equalsIgnoreCase("1") && strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("") && strBedanaTonne.equalsIgnoreCase("")) {
                        Toast.makeText(TomatoPlotActivity.this, getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();

                    } else if (CROP_ID.equalsIgnoreCase("19") && strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("")) {
                        Toast.makeText(TomatoPlotActivity.this, getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();

                    } else if (rldialogHOnionTomatoTonne.getVisibility() == View.VISIBLE && strTonne.equalsIgnoreCase("")) {
                        etDialogHarvestingTonneOnion.setError(getResources().getString(R.string.enter_total_tonne));
                        etDialogHarvestingTonneOnion.requestFocus();
                    } else {
                        String sowingdate;
                        try {
                            // The plantation date is re-encoded from dd/MM/yyyy to MM/dd/yy, so
                            // its year keeps only its last two digits. The harvesting date sent
                            // alongside it stays MM/dd/yyyy.
                            SimpleDateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                            Date date = inputDateFormat.parse(HarvestingshowSowingDate);
                            SimpleDateFormat outputDateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
                            sowingdate = outputDateFormat.format(date);

                        } catch (ParseException e) {
                            throw new RuntimeException(e);
                        }
                        // The tonnage strings are sent exactly as typed; this method does no
                        // numeric check on them.
                        webAddHarvestingData(plot_ID, HavestingDays, HarvestingDate, sowingdate, strExportTonne, strLocalTonne, strBedanaTonne, strTonne);

                    }


                }

            }
        });
    }


    /**
     * Treats the sowing day as day 1. The dd/MM/yyyy date has nmbdays minus one days added to it;
     * the dd/MM/yyyy result is shown in etDialogHarvestingDate and the MM/dd/yyyy result is stored
     * in HarvestingDate. Entering 1 gives the sowing day itself, and 30 counted from the 1st of a
     * month gives its 30th. Calendar rolls the date across month and year ends.
     */
    public void getHarvestingDate(String date, String nmbdays) {
        try {
            // A non-integer count throws NumberFormatException, which is caught below, so
            // HarvestingDate and the shown date keep their previous values.
            int days = Integer.parseInt(nmbdays) - 1;

            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);


            // Parse the input date
            Date inputDate = inputFormat.parse(date);
            Date outputDate = outputFormat.parse(date);


            Calendar cal1 = Calendar.getInstance();
            // cal1 starts from the date as read day-first, which is the format HarvestingDialog
            // supplies.
            cal1.setTime(inputDate);
            cal1.add(Calendar.DATE, days);
            Date harvestingdate = cal1.getTime();


            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(outputDate);
            cal2.add(Calendar.DATE, days);

            // Format the harvesting date in "dd/MM/yyyy" format
            String formattedDate = inputFormat.format(harvestingdate);
            // The field keeps the MM/dd/yyyy form for the upload, while the dialog shows the
            // day-first form.
            HarvestingDate = outputFormat.format(harvestingdate);

            System.out.println("Harvesting Date: " + formattedDate);
            System.out.println("Harvesting Date: " + HarvestingDate);

            etDialogHarvestingDate.setText(formattedDate);


        } catch (Exception e) {
            // Parse and number errors are only printed; the caller finds out through
            // HarvestingDate still being empty.
            e.printStackTrace();
        }

    }

    /**
     * Posts the first harvesting details for plotID to PlotHarvesting, together with the current
     * HarvestingPhoto string. The dialog and this activity close only on code "0".
     */
    private void webAddHarvestingData(String plotID, String days, String hDate, String plantingDate, String exportTonnage, String localTonnage, String bedanaTonnage, String total_tonne) {
        if (ConnectionDetector.getInstance(TomatoPlotActivity.this).isConnectionAvailable()) {
            pd.show();

            JSONObject jsonBody = new JSONObject();
            try {
                // The keys here differ from the add-plot body; the dates arrive already formatted
                // by the caller.
                jsonBody.put("UserID", USER_ID);
                jsonBody.put("PlotID", plotID);
                jsonBody.put("PlotHarvestingDays", days);
                jsonBody.put("PlotHarvestingDate", hDate);
                jsonBody.put("PlantationDate", plantingDate);
                jsonBody.put("ExportTonnage", exportTonnage);
                jsonBody.put("LocalTonnage", localTonnage);
                jsonBody.put("BedanaTonnage", bedanaTonnage);
                jsonBody.put("Tonnage", total_tonne);
                jsonBody.put("EXTRA", "");
                // An empty string is sent when no photo was picked or the last decode failed.
                jsonBody.put("PlotHarvestingPhoto", HarvestingPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = "https://farmapi.example/api/PlotHarvesting";
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGGhttps://farmapi.example/api/PlotHarvesting");
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + jsonBody.toString());

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,

                    jsonBody, new Response.Listener<JSONObject>() {

                @Override

                public void onResponse(JSONObject response) {
                    try {
                        String code = response.getString("ResponseCode");
                        String msg = response.getString("ResponseMessage");
                        System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + response.toString());
                        // On success the progress dialog, the harvesting dialog and the activity
                        // are all closed, and the server's message is then shown as a toast.
                        if (code.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            dialog.dismiss();
                            finish();

                            Toast.makeText(TomatoPlotActivity.this, msg, Toast.LENGTH_SHORT).show();

                        } else {
                            // A non-zero code keeps the dialog open so the details can be
                            // corrected and sent again.
                            pd.dismiss();
                            Toast.makeText(TomatoPlotActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only dismisses the progress dialog, leaving the harvesting
                    // dialog open for another try.
                    error.printStackTrace();
                    pd.dismiss();

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // Offline, the progress dialog was never shown, so dismissing it has no effect; only
            // the toast reaches the user.
            pd.dismiss();
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The last photo decoded and scaled in onActivityResult.
     */
    Bitmap bitmap;
    ImageView ivDialogHarvestingPhoto;
    /**
     * The harvesting dialog, shared by HarvestingDialog, which creates it, and
     * webAddHarvestingData, which dismisses it.
     */
    AlertDialog dialog;
    /**
     * Field initialisers run when the activity is constructed, so mYear, mMonth (zero-based, as
     * Calendar counts months) and mDay fix the picker's opening day to the creation day.
     */
    Calendar mcurrentDate = Calendar.getInstance();
    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

    /**
     * Public and static, reassigned in onCreate. It holds the irrigation source text that is sent
     * as WATER_SOURCE, and submit requires it to be non-empty.
     */
    public static EditText etErigationsource;
    /**
     * LANG_ID is read in onCreate and sent with each lookup. stringLattitude, stringLongitude and
     * stringCurrentLocation receive the GPS reading and the geocoded address.
     */
    String stringLattitude = "", Address = "", LANG_ID = "", UserAddress = "", stringProfileImg = "", TalukaId = "", DistrictId = "", Stateid = "", UserId = "", stringLongitude = "", stringCurrentLocation = "", stringSalesTeamId = "1";
    /**
     * CROP_NAME comes from preferences and is used for the action-bar title.
     */
    String ISPLOT ="", CROP_NAME= "";


    /**
     * Compresses the bitmap to JPEG at quality 60 and Base64-encodes the bytes. The DEFAULT flag
     * inserts line breaks into long output, and these are kept in the string that is sent.
     */
    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);

        byte[] imageArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(imageArray, Base64.DEFAULT);
    }


    /**
     * Any result that carries an intent is treated as the harvesting photo, whatever the
     * requestCode or resultCode, and replaces the previous photo.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns no intent
        if (data == null) {
            return;
        }

        Uri filepath = data.getData();
        // Clearing the URI first makes the ImageView reload even when the same URI is picked
        // again.
        ivDialogHarvestingPhoto.setImageURI(null);
        ivDialogHarvestingPhoto.setImageURI(filepath);
        // The bitmap and HarvestingPhoto are reset before decoding, so a failed decode leaves no
        // photo rather than an earlier one.
        bitmap = null;
        HarvestingPhoto = "";
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filepath);
            // Scales to exactly 420 by 520 px without keeping the aspect ratio, so a 4000 by 3000
            // photo is squeezed to 420 by 520.
            bitmap = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            // The encoded string is stored in HarvestingPhoto, which the harvesting upload reads
            // when it is submitted.
            HarvestingPhoto = getStringImage(bitmap);
            Log.d("VISITPHOTO", ":- " + HarvestingPhoto);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
