/*
 * Runs the plot registration form inside DashboardActivity. It fills its spinners from string
 * resources, a local chatni table and a paged crop-variety web request, and listeners record each
 * selection into string fields. On Register it validates the form, copies the text fields and
 * posts everything as one JSON object. A successful reply stores the new plot id and pruning date
 * through SharedPreferenceManager and restarts the dashboard. A separate harvesting dialog reads
 * that stored pruning date, shows a projected date as the day count changes, and posts harvest
 * figures for the stored plot.
 */
package com.synozo.grapesmaster.dashboard.Home.plotRegistration;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.MyPlotAdapter;
import com.synozo.grapesmaster.beans.Chatni;
import com.synozo.grapesmaster.beans.CropVariety;
import com.synozo.grapesmaster.beans.MyPlot;
import com.synozo.grapesmaster.beans.Taluka;
import com.synozo.grapesmaster.beans.Village;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.constants.IConstant;
import com.synozo.grapesmaster.dao.DataSourceChatni;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.GPSTracker;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;
import com.synozo.grapesmaster.helper.multiSpinner.KeyPairBoolData;
import com.synozo.grapesmaster.helper.multiSpinner.MultiSpinnerSearch;
import com.synozo.grapesmaster.login.AddressConfigActivity;
import com.synozo.grapesmaster.login.NewRegistrationActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by DashboardActivity, because onCreateView and both success paths cast
 * getActivity() to it; any other host fails with ClassCastException. Selection state lives in the
 * string fields below: listeners write them and the Register click reads them.
 */
public class PlotRegistrationFragment extends Fragment {

    AppCompatSpinner spinnerCropVarietyId;
    AppCompatSpinner spinnerChatniType;
    AppCompatTextView textViewPrunningDate;
    AppCompatButton buttonRegister;
    AppCompatButton buttonMyPlots;
    AppCompatEditText editTextLastYearProblem;
    MyPlotAdapter myPlotAdapter;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatTextView textViewExtraTitle;
    AppCompatImageView imageViewDob;
    /**
     * Holds the pruning date chosen in the picker. It starts at the current time, the picker opens
     * on its value, and updateLabel formats it into the pruning-date label.
     */
    Calendar myCalendar = Calendar.getInstance();
    RadioGroup radioGroupVisited;
    AppCompatRadioButton radioButtonVisitedYes;
    AppCompatRadioButton radioButtonVisitedNo;
    /**
     * One progress dialog is shared by all three requests, so each show must be matched by a
     * dismiss on every exit path of that request.
     */
    private TransparentProgressDialog pd;
    private Validations validations;
    private Dialog dialog;
    private AppCompatEditText editTextTotalArea;
    private MultiSpinnerSearch searchSpinner;

    GPSTracker gps;
    public Handler mHandler = new Handler();
    String stringLatitude;
    String stringLongitude;
    /**
     * Recreated each time the harvesting dialog opens, so it always writes to that dialog's views;
     * because it is static, only the newest dialog's handler can be reached.
     */
    private static Handler handlerPrunningDay;
    /**
     * Public and static so code outside this fragment can send message what 0, which copies the
     * AREA_ACRE_TEMP preference into the total-area field. onCreateView replaces it each time it
     * runs, so only the newest instance's field is updated.
     */
    public static Handler handlerPlotAcre;
    Dialog dialogHarvesting;
    Dialog dialogHarvInfo;

    private RadioGroup radioGroupAim;
    private RadioGroup radioGroupStructure;


    String stringErrigationSource = "Well";
    String stringVisited = "";
    private String stringSourceWater = "";
    String stringPlotId = "";
    /**
     * Sent unchanged as PINCODE with every registration.
     */
    String stringPinCode = "00";
    String stringCropVarietyid;
    String stringAreaId = "1";
    String stringPrunningDate;
    String stringUserId = "";
    private String stringPlotAge = "0";
    private String stringTotalArea;


    /**
     * Filled from GPSTracker only when both location permissions are granted and a location is
     * available. Otherwise they keep their previous values, which are 0.0 on first load, and the
     * string coordinates stay null.
     */
    public static double longitude;
    public static double latitude;


    private String stringAim = "";
    private String stringStructure = "";

    String[] stringArrayListTypeSoil = {};
    /**
     * Holds the label text of the chosen soil row, not its index. While the hint row is selected
     * it holds the hint text, which isValid rejects.
     */
    public static String stringTypeSoil;
    String stringDistrictId = "";

    /**
     * Fetched varieties in server order. The spinner's string list holds the hint followed by
     * these names, one name per entry.
     */
    ArrayList<CropVariety> arrayListCropVariety;
    ArrayList<String> stringArrayListCropVariety;

    ArrayList<Village> arrayListVillage;
    ArrayList<String> stringArrayListVillage;

    ArrayList<Taluka> arrayListTaluka;
    ArrayList<String> stringArrayListTaluka;
    ArrayAdapter<String> arrayAdapterCropVariety;
    ArrayAdapter<String> arrayAdapterVillage;
    ArrayAdapter<String> arrayAdapterTaluka;


    String stringLanguage;
    String stringUserName = "";
    String stringMobileNo = "";
    String stringTalukaId;
    String[] stringCropDistance = {};

    /**
     * Chatni records loaded from the local database. The chatni spinner listener indexes this list
     * with pos - 1, because the hint occupies spinner position 0.
     */
    ArrayList<Chatni> listitems = new ArrayList<Chatni>();
    /**
     * Plots parsed from the registration reply; only the first entry is read afterwards.
     */
    ArrayList<MyPlot> listitemsMyPlot = new ArrayList<MyPlot>();

    ArrayList<String> stringArrayListChatni = new ArrayList<String>();
    ArrayAdapter<String> arrayAdapterChatni;
    String stringChatni = "";
    /**
     * Start and end indexes for the crop-variety request. onCreateView sets them to 1 and 10
     * before the first call.
     */
    private static int intValue;
    private static int intLoadLimit;
    /**
     * Registration code that onCreateView builds from the user name and mobile number; it is sent
     * as SECREATCODE_ID.
     */
    String stringFinalPlotIdTemp = "";
    String stringLastYearProblem = "";
    String stringLangId = "";
    String stringAccessToken = "";
    ArrayAdapter<String> arrayAdapterTypeSoil;

    private AppCompatSpinner spinnerTypeOfSoil;
    ArrayAdapter<String> arrayAdapterCropDistance;
    private AppCompatSpinner spinnerCropDistance;
    /**
     * Label of the chosen crop-distance row, including the hint text while the hint is selected;
     * it is sent as DISTANCE_CROP.
     */
    public static String stringgetCropDistance;

    AppCompatEditText editTextHarvestingDay;
    AppCompatEditText editTextExpectedPriceExport;
    AppCompatEditText editTextExpectedPriceLocal;
    AppCompatEditText editTextNoOfTonExport;
    AppCompatEditText editTextNoOfTonLocal;
    /**
     * Harvest figures copied as raw text from the dialog fields just before the harvesting post.
     */
    String stringHarvestingDay="";
    String stringExpectedPriceExport="";
    String stringExpectedPriceLocal="";
    String stringNoOfTonExport="";
    String stringNoOfTonLocal="";

    DatePickerDialog.OnDateSetListener date;

    // Accepts only letters and digits
    InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning an empty string rejects the whole inserted chunk as soon as one character
            // is neither a letter nor a digit, so pasting "ab-1" inserts nothing. Returning null
            // keeps the input as typed.
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_plot_registration, container, false);

        //Enable SVGs in fragment
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        //set condition for hide keybord

        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((DashboardActivity) getActivity()).getSupportActionBar()
                .setTitle(getResources().getString(R.string.PLOT_REGISTRATION_TITLE));

        // Must run before anything below, since the adapters, listeners and request code all use
        // the view fields and the progress dialog it creates.
        initialization(view);
        // These defaults stand until a radio listener fires. The listeners below then overwrite
        // stringAim and stringStructure with other resource strings (AIM_TYPE_n,
        // STRUCTURE_TYPE_n).
        stringVisited=getResources().getString(R.string.IS_VISITED_YES_static);
        stringAim=getResources().getString(R.string.AIM_EXPORT);
        stringStructure=getResources().getString(R.string.Y_static);

        // Index 0 of both arrays is the hint row. The adapters below disable it in the dropdown,
        // and isValid compares the selected item with these same hint strings, so the first entry
        // must stay in step with those checks.
        stringArrayListTypeSoil=new String[]{getResources().getString(R.string.txt_SELECT_SOIL),
                getResources().getString(R.string.txt_SOIL_TYPE_1),
                getResources().getString(R.string.txt_SOIL_TYPE_2),
                getResources().getString(R.string.txt_SOIL_TYPE_3),
                getResources().getString(R.string.txt_SOIL_TYPE_4),
                getResources().getString(R.string.txt_SOIL_TYPE_5)};

        stringCropDistance=new String[]{getResources().getString(R.string.SELECT_CROP_DISTANCE),
                getResources().getString(R.string.CROP_DISTANCE_1),
                getResources().getString(R.string.CROP_DISTANCE_2),
                getResources().getString(R.string.CROP_DISTANCE_3),
                getResources().getString(R.string.CROP_DISTANCE_4),
                getResources().getString(R.string.CROP_DISTANCE_5),
                getResources().getString(R.string.CROP_DISTANCE_6),
        };

        // Created before sharedPreferenceManager is assigned. This works because the callback only
        // runs when a message is later dispatched on the main looper, after onCreateView has
        // finished.
        handlerPlotAcre = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:

                        // Reads AREA_ACRE_TEMP on every message, so the latest stored value
                        // replaces whatever the field currently shows.
                        sharedPreferenceManager.connectDB();
                        String acre = sharedPreferenceManager.getString("AREA_ACRE_TEMP");
                        sharedPreferenceManager.closeDB();
                        editTextTotalArea.setText(acre);
                        return true;
                }
                return false;
            }
        });

        // Each read session is bracketed by connectDB and closeDB; the same pairing is repeated
        // wherever preferences are touched in this class.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringDistrictId = sharedPreferenceManager.getString("CITY_ID");
        stringUserName = sharedPreferenceManager.getString("FULLNAME");
        stringMobileNo = sharedPreferenceManager.getString("MOBILE_NUMBER");
        String stringRegistrationFlag = sharedPreferenceManager.getString("ADDRESS_CONFIG_FLAG");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        sharedPreferenceManager.closeDB();

        // Maps the stored language code to the numeric LANG_ID used by the crop-variety request;
        // for example "mr" gives "3". Any other code falls back to "1".
        if (stringLanguage.equalsIgnoreCase("en")) {
            stringLangId = "1";
        } else if (stringLanguage.equalsIgnoreCase("hi")) {
            stringLangId = "2";
        } else if (stringLanguage.equalsIgnoreCase("mr")) {
            stringLangId = "3";
        } else if (stringLanguage.equalsIgnoreCase("kn")) {
            stringLangId = "4";
        } else {
            stringLangId = "1";
        }


        // Builds the code from the first four letters of the upper-cased name (the whole name if
        // it is shorter) and the last four characters of the mobile number. With flag "1" the
        // suffix is fixed at "01" and the extra title is shown: name "abcdef" and a mobile ending
        // in "3210" give "ABCD321001". Otherwise the suffix is the last three digits of the epoch
        // seconds, giving "ABCD3210123" when those end in 123. The mobile number needs at least
        // four characters, or substring throws.
        if (stringRegistrationFlag.equals("1")) {


            String strName = stringUserName.substring(0, Math.min(4, stringUserName.length())).toUpperCase();
            String strMobileNo = stringMobileNo.substring(stringMobileNo.length() - 4);
            Long tsLong = System.currentTimeMillis() / 1000;
            String ts = tsLong.toString();
            ts.substring(ts.length() - 3);
            stringFinalPlotIdTemp = strName + strMobileNo + "01";
            textViewExtraTitle.setVisibility(View.VISIBLE);

        } else {
            String strName = stringUserName.substring(0, Math.min(4, stringUserName.length())).toUpperCase();
            String strMobileNo = stringMobileNo.substring(stringMobileNo.length() - 4);
            Long tsLong = System.currentTimeMillis() / 1000;
            String ts = tsLong.toString();
            stringFinalPlotIdTemp = strName + strMobileNo + ts.substring(ts.length() - 3);

            textViewExtraTitle.setVisibility(View.GONE);

        }

        // Location is read only when both fine and coarse permissions are granted. Otherwise a
        // permission request goes out and the coordinates stay unset for this load.
        boolean isPermission1 = doesUserHaveLocation1Permission();//FINE
        boolean isPermission2 = doesUserHaveLocation2Permission();//COARSE
        gps = new GPSTracker(getActivity());

        if (isPermission1 && isPermission2) {

            // When GPSTracker reports no location source, the settings prompt is shown and the
            // string coordinates stay null. The later JSONObject.put then removes the LATITUDE and
            // LONGITUDE keys instead of storing a value.
            if(!gps.canGetLocation()) {
                gps.showSettingsAlert();

            } else {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                stringLatitude = String.valueOf(latitude);
                stringLongitude = String.valueOf(longitude);

            }


        } else {
            //permission is not granted,try to granted
            verifyLocationPermissions(getActivity());
        }

        // The hint goes in at position 0 and the chatni records follow in database order, so
        // spinner position p maps to listitems.get(p - 1).
        stringArrayListChatni.clear();
        stringArrayListChatni.add(0, getResources().getString(R.string.SELECT_CHATNI_TYPE));
        DataSourceChatni dataSourceChatni = DataSourceChatni.getInstance(getActivity());
        dataSourceChatni.open();
        listitems.clear();

        // Replaces the list object with the records returned, so the clear just above only empties
        // the previous list.
        listitems = dataSourceChatni.getRecords();

        dataSourceChatni.close();


        for (Chatni i : listitems) {

            stringArrayListChatni.add(i.chatniType);
        }

        // Disabling position 0 keeps the hint visible in the closed spinner but unselectable in
        // the dropdown, where it is drawn gray.
        arrayAdapterChatni = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListChatni) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        arrayAdapterChatni.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerChatniType.setAdapter(arrayAdapterChatni);
        arrayAdapterChatni.notifyDataSetChanged();

        spinnerChatniType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the hint entry

                if (pos - 1 >= 0) {
                    // Reached only for real rows. The spinner also fires for position 0 when the
                    // adapter is first set, and in that case stringChatni keeps its previous
                    // value, which is empty at first.
                    stringChatni = "";
                    stringChatni = listitems.get(pos - 1).getChatniId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        arrayAdapterTypeSoil=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListTypeSoil) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterTypeSoil.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTypeOfSoil.setAdapter(arrayAdapterTypeSoil);
        spinnerTypeOfSoil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pos is never negative here, so the hint row is stored too. The field receives
                // label text, possibly the hint itself, which isValid catches.
                if(pos>=0){
                    stringTypeSoil="";
                    stringTypeSoil=String.valueOf(stringArrayListTypeSoil[pos]);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //spinner for Crop distance

        arrayAdapterCropDistance=new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringCropDistance) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        arrayAdapterCropDistance.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCropDistance.setAdapter(arrayAdapterCropDistance);
        spinnerCropDistance.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Stores the displayed label, not an index. When the hint row is selected its text
                // is stored as well, and isValid rejects it later.
                if(pos>=0){
                    stringgetCropDistance="";
                    stringgetCropDistance=String.valueOf(stringCropDistance[pos]);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        radioGroupStructure.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                stringStructure="";
                // Any checked id other than the Y button, including -1 when the group is cleared,
                // yields STRUCTURE_TYPE_1.
                switch (checkedId){
                    case R.id.rbPlotRegistrationY:
                        stringStructure=getResources().getString(R.string.STRUCTURE_TYPE_2);
                        break;
                    default:
                        stringStructure=getResources().getString(R.string.STRUCTURE_TYPE_1);
                        break;
                }


            }
        });
        radioGroupAim.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                stringAim="";

                // An id outside the three buttons, such as -1 when the group is cleared, leaves
                // stringAim empty.
                switch (checkedId){
                    case R.id.rbPlotRegistrationExport:
                        stringAim=getResources().getString(R.string.AIM_TYPE_1);
                        break;
                    case R.id.rbPlotRegistrationlocal:
                        stringAim=getResources().getString(R.string.AIM_TYPE_2);
                        break;
                    case R.id.rbBedana:
                        stringAim=getResources().getString(R.string.AIM_TYPE_3);
                        break;
                }

            }
        });


        // Shows today in dd-MM-yyyy until the user picks a date. The picker writes dd/MM/yyyy, and
        // getData turns dashes into slashes, so both forms parse with one day-first pattern.
        String pattern = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        String date = simpleDateFormat.format(new Date());
        textViewPrunningDate.setText(date);

        // Asks for crop varieties from index 1 to 10. The spinner is filled only when the reply
        // arrives.
        intValue = 1;
        intLoadLimit = 10;

        webserviceCropVarietyId(intValue, intLoadLimit, stringLangId, stringAccessToken);
        // Listeners are attached after the request is queued. Volley delivers replies later on the
        // main thread, so the crop-variety listener is in place before its adapter is set.
        clickListener(view);
        spinnerSelect();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view each time the fragment resumes, not only on first creation.
        AppController.getInstance().trackScreenView("Plot Registration Screen");
    }

    private boolean doesUserHaveLocation1Permission() {
        // Without an incoming IPC call, checkCallingOrSelfPermission checks this app's own grant.
        int checkPermission = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }

    }

    private boolean doesUserHaveLocation2Permission() {
        int checkPermission = getActivity().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }

    }

    /**
     * Static, so it only needs an Activity. The request uses code 2 and the permissions in
     * IConstant.ACCESS_GEO_LOCATION, and the answer goes to the activity's
     * onRequestPermissionsResult, not to this fragment.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission1 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);


        if (permission1 != PackageManager.PERMISSION_GRANTED) {
            // Prompt the user for the location permissions
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_GEO_LOCATION,
                    2
            );
        }
    }

    /**
     * Fills the multi-select water-source spinner with five resource labels, ids 1 to 5, none
     * preselected. stringSourceWater is rebuilt from the selection each time the user confirms.
     */
    private void spinnerSelect() {


        final ArrayList<String> arraySpinner1 = new ArrayList<>();

        arraySpinner1.add(getResources().getString(R.string.txt_WATER_SOURCE_1));
        arraySpinner1.add(getResources().getString(R.string.txt_WATER_SOURCE_2));
        arraySpinner1.add(getResources().getString(R.string.txt_WATER_SOURCE_3));
        arraySpinner1.add(getResources().getString(R.string.txt_WATER_SOURCE_4));
        arraySpinner1.add(getResources().getString(R.string.txt_WATER_SOURCE_5));


        List<KeyPairBoolData> listArray1 = new ArrayList<>();
        for (int i = 0; i < arraySpinner1.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(i + 1);
            h.setName(arraySpinner1.get(i));
            h.setSelected(false);
            listArray1.add(h);
        }

        searchSpinner.setItems(listArray1, "\n" + getResources().getString(R.string.txt_SELECT_WATER_SOURCE), -1, new MultiSpinnerSearch.MultiSpinnerSearchListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {

                stringSourceWater = "";

                // Joins the selected labels with commas by matching each item's index to
                // arraySpinner1, so it relies on the list coming back in the order given to
                // setItems. Example: picking the first and third labels A and C gives ",A,C", then
                // ",A,C,", then the trim gives "A,C". With nothing selected the result is ",",
                // which isValid rejects.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        Log.i("TAG", i + " : " + items.get(i).getId() + " : " + items.get(i).isSelected());
                        stringSourceWater = stringSourceWater + "," + arraySpinner1.get(i);

                    }
                }

                stringSourceWater = stringSourceWater + ",";
                // Turns any literal "null," run into a single space before trimming.
                stringSourceWater = stringSourceWater.replace("null,", " ");

                // Strips the leading and trailing commas. The length test keeps substring(1,
                // length - 1) from running on a lone comma, where the begin index would exceed the
                // end index and throw.
                if (stringSourceWater.length() > 1) {
                    stringSourceWater = stringSourceWater.substring(1, stringSourceWater.length() - 1);

                }


            }

        });

    }

    /**
     * Writes the picked date day-first with slashes, the format getData parses before converting
     * it to month-first.
     */
    private void updateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewPrunningDate.setText(sdf.format(myCalendar.getTime()));

    }

    /**
     * Binds every view field and creates the validator, progress dialog and list holders. Each id
     * must exist in fragment_plot_registration, or the later setAdapter and listener calls throw
     * NullPointerException.
     */
    public void initialization(View view) {
        spinnerCropVarietyId = (AppCompatSpinner) view.findViewById(R.id.spPlotRegistrationCropVarietyId);
        radioGroupVisited = (RadioGroup) view.findViewById(R.id.rgPlotRegistrationVisited);
        radioButtonVisitedYes = (AppCompatRadioButton) view.findViewById(R.id.rgPlotRegistrationVisitedYes);
        radioButtonVisitedNo = (AppCompatRadioButton) view.findViewById(R.id.rgPlotRegistrationVisitedNo);
        buttonRegister = (AppCompatButton) view.findViewById(R.id.btPlotRegistrationRegister);
        textViewPrunningDate = (AppCompatTextView) view.findViewById(R.id.etPlotRegistrationPrunningDate);
        imageViewDob = (AppCompatImageView) view.findViewById(R.id.ivPlotRegistrationPrunningDate);
        editTextLastYearProblem = (AppCompatEditText) view.findViewById(R.id.etPlotRegistrationLastYearProblem);

        validations = new Validations();

        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);

        arrayListCropVariety = new ArrayList<CropVariety>();
        stringArrayListCropVariety = new ArrayList<String>();

        arrayListVillage = new ArrayList<Village>();
        stringArrayListVillage = new ArrayList<String>();

        arrayListTaluka = new ArrayList<Taluka>();
        stringArrayListTaluka = new ArrayList<String>();
        spinnerChatniType = (AppCompatSpinner) view.findViewById(R.id.spPlotRegistrationChatniType);
        textViewExtraTitle = (AppCompatTextView) view.findViewById(R.id.tvPlotRegistrationExtraTitle);
        searchSpinner = (MultiSpinnerSearch) view.findViewById(R.id.mspPlotRegistrationCinchan);

        editTextTotalArea = (AppCompatEditText) view.findViewById(R.id.etPlotRegistrationTotalArea);

        radioGroupAim = (RadioGroup) view.findViewById(R.id.rbRegistrationPlotaim);
        radioGroupStructure = (RadioGroup) view.findViewById(R.id.rbRegistrationPlotStructure);
        spinnerTypeOfSoil=(AppCompatSpinner)view.findViewById(R.id.spPlotRegistrationTypeSoil);
        spinnerCropDistance =(AppCompatSpinner) view.findViewById(R.id.spPlotRegistrationDistanceCrop);

    }

    public void clickListener(View view) {

        // Tapping the area field opens the choice dialog rather than only focusing the field.
        editTextTotalArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAddDialog();
            }
        });


        spinnerCropVarietyId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position p maps to arrayListCropVariety.get(p - 1) because the hint occupies
                // position 0 of the adapter.
                if (pos - 1 >= 0) {
                    stringCropVarietyid = "";
                    stringCropVarietyid = arrayListCropVariety.get(pos - 1).getCropVarietyId();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // Falls back to the first fetched variety. If the list is still empty, get(0)
                // throws IndexOutOfBoundsException.
                stringCropVarietyid = arrayListCropVariety.get(0).getCropVarietyId();

            }
        });


        // Copies the picked year, month and day into myCalendar, keeping its time of day, and then
        // relabels the form.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

        };

        imageViewDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens on myCalendar's current fields, so a second opening starts on the last
                // picked date instead of today.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Validation runs first. Only after it passes does getData copy the text fields
                // and the user id get re-read from preferences before the post.
                if (isValid()) {
                    getData(view);

                    sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                    sharedPreferenceManager.connectDB();
                    stringUserId = sharedPreferenceManager.getString("USER_ID");
                    sharedPreferenceManager.closeDB();
                    // Arguments are positional, so each value lands under the JSON key of the
                    // matching webserviceCall parameter. The crop id is fixed at "1", the
                    // last-year-problem text goes out as IS_VISITED, the registration code as
                    // SECREATCODE_ID, the chatni id as AREA_ID, the aim as IS_EXPORT, and the plot
                    // name is empty.
                    webserviceCall(stringUserId, "1", stringCropVarietyid, stringLastYearProblem, stringFinalPlotIdTemp, stringLatitude, stringLongitude, stringChatni, stringPinCode, stringPrunningDate, "", stringSourceWater,stringPlotAge,stringTypeSoil,stringAim,stringStructure,stringgetCropDistance,stringTotalArea);
                }

            }
        });

    }

    /**
     * Asks how the area will be supplied. The dialog cannot be cancelled, so the user must press
     * one of its two buttons: one only closes it, the other also opens PlotAcreMapActivity.
     */
    private void getAddDialog() {

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_caluclae_area_type, null);
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCancelable(false);
        dialog.setView(dialogView);

        dialog.show();

        // Looked up only after show(), because an AlertDialog installs its content view when it is
        // first shown.
        AppCompatButton buttonMap = (AppCompatButton) dialog.findViewById(R.id.btnMap);
        AppCompatButton buttonOwn= (AppCompatButton) dialog.findViewById(R.id.btnOwn);

        buttonOwn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });

        buttonMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // NEW_TASK with CLEAR_TOP starts the map screen and clears any activities above an
                // existing instance of it in its task.
                Intent intent=new Intent(getActivity(),PlotAcreMapActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                dialog.dismiss();
            }
        });


    }

    private void webserviceCall(String userId, String cropId, String strCropVarietyId, String isVisited, String secreatCodeId, String latitude, String longitude, String strAreaId, String strPinCode, String prunningDate, String plotName, String strSourceWater, String strPlotAge,String strTypeSoil,String strIsExport,String strStructure,String strCropDistance,String strTotalArea) {
        // The progress dialog is shown before the connectivity check and dismissed on the exit
        // paths that follow. listitemsMyPlot is emptied so that index 0 later refers to this
        // reply.
        pd.show();

        listitemsMyPlot.clear();

        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();

            // Android's JSONObject.put removes a key whose value is null, so unset fields such as
            // the coordinates or the pruning date are left out of the body instead of being sent
            // as JSON null.
            try {
                jsonObject.put("USER_ID", userId);
                jsonObject.put("CROP_ID", cropId);
                jsonObject.put("CROPVARIETY_ID", strCropVarietyId);
                jsonObject.put("IS_VISITED", isVisited);
                jsonObject.put("SECREATCODE_ID", secreatCodeId);
                jsonObject.put("LATITUDE", latitude);
                jsonObject.put("LONGITUDE", longitude);
                jsonObject.put("AREA_ID", strAreaId);
                jsonObject.put("PINCODE", strPinCode);
                jsonObject.put("PRUNING_DATE", prunningDate);
                jsonObject.put("PLOT_NAME", plotName);
                jsonObject.put("SOURCE_OF_WATER", strSourceWater);

                jsonObject.put("PLOT_AGE", strPlotAge);
                jsonObject.put("TYPE_OF_SOIL", strTypeSoil);
                jsonObject.put("IS_EXPORT", strIsExport);
                jsonObject.put("STRUCTURE", strStructure);
                jsonObject.put("DISTANCE_CROP", strCropDistance);
                jsonObject.put("TOTAL_AREA", strTotalArea);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Plot Registration WEBSERVICE JsonObject: .." + jsonObject.toString());
            System.out.println("Plot Registration Url:" + "https://grapes-api.example//api/PlotRegistration");

            // POSTs the body and treats ResponseCode "0" as success; any other code only shows the
            // server's message.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://grapes-api.example//api/PlotRegistration", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The dialog is dismissed first, so it closes whatever the reply contains.
                    pd.dismiss();

                    try {
                        Log.e("Plot Registration ", response.toString());


                        // ResponseMessage and ResponseCode must both be present. A missing one
                        // throws JSONException, which the catch below only logs.
                        String string_ResponseMessage = response.getString("ResponseMessage");


                        String str_ResponseCode = response.getString("ResponseCode");
                        if (str_ResponseCode.equalsIgnoreCase("0")) {

                            // A successful registration resets both static flags and the stored
                            // REGISTRATION_FLAG and ADDRESS_CONFIG_FLAG to "0". The next load of
                            // this fragment therefore builds the timestamp-based code.
                            AddressConfigActivity.flagPlot = "0";
                            NewRegistrationActivity.flag = "0";
                            sharedPreferenceManager.connectDB();
                            sharedPreferenceManager.setString("REGISTRATION_FLAG", "0");
                            sharedPreferenceManager.setString("ADDRESS_CONFIG_FLAG", "0");
                            sharedPreferenceManager.closeDB();

                            // Entries that are not JSON objects are skipped; parseObjectMyPlot
                            // handles missing keys inside each object itself.
                            JSONArray data = response.getJSONArray("DATA");

                            for (int i = 0; i < data.length(); i++) {
                                try {
                                    listitemsMyPlot.add(parseObjectMyPlot(data.getJSONObject(i)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Only the first returned plot is used. An empty DATA array makes
                            // get(0) throw IndexOutOfBoundsException, which the JSONException
                            // catch below does not handle.
                            String stringPlotId = listitemsMyPlot.get(0).getPlotId();
                            String stringPrunningDate = listitemsMyPlot.get(0).getPrunningDate();

                            sharedPreferenceManager = new SharedPreferenceManager(getActivity());
                            sharedPreferenceManager.connectDB();
                            // These two values feed the harvesting dialog and its submit, which
                            // read PLOT_ID and PRUNING_DATE back from preferences.
                            sharedPreferenceManager.setString("PLOT_ID", stringPlotId);
                            sharedPreferenceManager.setString("PRUNING_DATE", stringPrunningDate);
                            sharedPreferenceManager.closeDB();
                            System.out.println("str123_stringPlotId:" + stringPlotId);
                            System.out.println("str123_stringPrunningDate:" + stringPrunningDate);


                            if (strAreaId.equalsIgnoreCase("1")) {


                                // Starts a fresh DashboardActivity and finishes the current one,
                                // so this fragment is torn down after the toast is shown.
                                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                startActivity(intent);
                                ((DashboardActivity) getActivity()).finish();

                            } else {

                                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                startActivity(intent);
                                ((DashboardActivity) getActivity()).finish();

                            }


                            Toast.makeText(getActivity(), string_ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();


                        } else {

                            Toast.makeText(getActivity(), string_ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Returns early when the fragment has been detached, since getResources and
                    // the toast need an attached activity.
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            // In the offline case nothing is queued, so the dialog has to be closed here.
            pd.dismiss();
        }

    }

    /**
     * Copies each field as a string. Keys are case-sensitive, so oddly spelled ones such as
     * PLOT_PRIcE and NO_OF_TONSlOCAL must match the server exactly. The first missing key throws,
     * the catch ends parsing there, and every later field keeps its default.
     */
    public MyPlot parseObjectMyPlot(JSONObject jsonObject) {
        MyPlot objMyPlot = new MyPlot();
        try {

            objMyPlot.cropVarietyId = jsonObject.getString("CROPVARIETY_ID");
            objMyPlot.isVisited = jsonObject.getString("IS_VISITED");

            objMyPlot.plotId = jsonObject.getString("PLOT_ID");
            objMyPlot.cropId = jsonObject.getString("CROP_ID");
            objMyPlot.secreatCodeId = jsonObject.getString("SECREATCODE_ID");
            objMyPlot.latitude = jsonObject.getString("LATITUDE");

            objMyPlot.longitude = jsonObject.getString("LONGITUDE");
            objMyPlot.areaId = jsonObject.getString("AREA_ID");
            objMyPlot.plotName = jsonObject.getString("PLOT_NAME");
            objMyPlot.pinCode = jsonObject.getString("PINCODE");
            objMyPlot.prunningDate = jsonObject.getString("PRUNING_DATE");
            objMyPlot.prunningDate1 = jsonObject.getString("PRUNING_DATE1");
            objMyPlot.sourceOfWater = jsonObject.getString("SOURCE_OF_WATER");
            objMyPlot.plotAge = jsonObject.getString("PLOT_AGE");
            objMyPlot.soilType = jsonObject.getString("TYPE_OF_SOIL");
            objMyPlot.isExport = jsonObject.getString("IS_EXPORT");
            objMyPlot.structure = jsonObject.getString("STRUCTURE");
            objMyPlot.cropDistance = jsonObject.getString("DISTANCE_CROP");
            objMyPlot.totalArea = jsonObject.getString("TOTAL_AREA");
            objMyPlot.status = jsonObject.getString("STATUS");
            objMyPlot.chatniTypeId = jsonObject.getString("CHHATANI_TYPE_ID");
            objMyPlot.plotPrice = jsonObject.getString("PLOT_PRIcE");
            objMyPlot.transactionId = jsonObject.getString("TRANSACTION_ID");

            objMyPlot.payment_status = jsonObject.getString("PAYMENT_STATUS");
            objMyPlot.orderId = jsonObject.getString("ORDER_ID");
            objMyPlot.amount = jsonObject.getString("AMMOUNT");

            objMyPlot.validUpto = jsonObject.getString("VALID_UPTO");
            objMyPlot.cropStageId = jsonObject.getString("CROPSTAGE_ID");
            objMyPlot.cropStageName = jsonObject.getString("CROPSTAGE_NAME");
            objMyPlot.cropStageStatus = jsonObject.getString("STAGE_STATUS");
            objMyPlot.paymentMegssage = jsonObject.getString("PAYMENT_MSG");
            objMyPlot.feedbackText = jsonObject.getString("FEEDBACK_TEXT");
            objMyPlot.showDialog = jsonObject.getString("SHOW_DILOUGE");
            objMyPlot.showMsg = jsonObject.getString("SHOW_MSG");
            objMyPlot.discountOffer = jsonObject.getString("DISCOUNT_OFFER");

            objMyPlot.harvestingDay = jsonObject.getString("HARVESTING_DAY");
            objMyPlot.expectedPriceExport = jsonObject.getString("EXPECTED_PRICEEXPORT");
            objMyPlot.expectedPriceLocal = jsonObject.getString("EXPECTED_PRICELOCAL");
            objMyPlot.noOfTonExport = jsonObject.getString("NO_OF_TONSEXPORT");
            objMyPlot.noOfTonLocal = jsonObject.getString("NO_OF_TONSlOCAL");
            objMyPlot.showMessage1 = jsonObject.getString("SHOW_MSG1");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objMyPlot;

    }

    /**
     * Shows a full-width, cancellable info dialog whose only button closes it. It opens when the
     * projected-date label in the harvesting dialog is tapped.
     */
    private void infoHarvestiongDialog() {
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        int displayHeight = getResources().getDisplayMetrics().heightPixels;

        dialogHarvInfo=new Dialog(getActivity());
        dialogHarvInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHarvInfo.getWindow().setLayout(displayWidth,WindowManager.LayoutParams.WRAP_CONTENT);
        dialogHarvInfo.setContentView(R.layout.harvesting_info_dialog);
        dialogHarvInfo.setCancelable(true);
        dialogHarvInfo.getWindow().setBackgroundDrawableResource(android.R.color.white);

        dialogHarvInfo.show();

        AppCompatButton appCompatButtonHarvestingInfoAlertOK=dialogHarvInfo.findViewById(R.id.btHarvestingInfoAlertOK);

        appCompatButtonHarvestingInfoAlertOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogHarvInfo.dismiss();
            }
        });

    }

    /**
     * Builds the non-cancellable harvesting dialog with the given window animation and a close
     * icon. It links the projected pruning-date label to the day field and posts the harvest
     * figures on submit.
     */
    private void HarvestionDialog(int animation) {

        dialogHarvesting = new Dialog(getActivity());
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        dialogHarvesting.getWindow().setLayout(displayWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogHarvesting.getWindow().getAttributes().windowAnimations = animation;
        dialogHarvesting.setContentView(R.layout.harvesting_custom_dialog_for_first_reg);

        // An InsetDrawable with inset 20 pads all four sides by 20 pixels, so the rounded shape
        // stays clear of the window edges.
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);

        dialogHarvesting.getWindow().setBackgroundDrawable(inset);
        dialogHarvesting.setCancelable(false);
        dialogHarvesting.show();

        FancyButton btHarvestingCustomDialogSubmit=(FancyButton)dialogHarvesting.findViewById(R.id.btHarvestingCustomDialogSubmit);

        //initialization
        editTextHarvestingDay=(AppCompatEditText)dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogHarvestingDay);
        editTextExpectedPriceExport=(AppCompatEditText) dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogExpectedPriceExport);
        editTextExpectedPriceLocal=(AppCompatEditText) dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogExpectedPriceLocal);
        editTextNoOfTonExport=(AppCompatEditText)dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogNoOfTonExport);
        editTextNoOfTonLocal=(AppCompatEditText)dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogNoOfTonLocal);

        // This local view shadows the form's pruning-date field. The handler and watcher below
        // write to this dialog label, not to the registration form.
        final AppCompatTextView textViewPrunningDate=(AppCompatTextView)dialogHarvesting.findViewById(R.id.tvHarvestingCustomDialogPrunningDateWillBe);

        AppCompatImageView appCompatImageViewCancel=dialogHarvesting.findViewById(R.id.ivHarvestingCustomDialogCancel);

        // PRUNING_DATE is the month-first value saved after registration. Dashes become slashes so
        // it parses with MM/dd/yyyy and is shown day-first; a value that fails to parse leaves the
        // label as laid out.
        sharedPreferenceManager.connectDB();
        String stringPrunningdate = sharedPreferenceManager.getString("PRUNING_DATE");
        sharedPreferenceManager.closeDB();
        String date1 = stringPrunningdate.trim().replace("-", "/");

        SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


        try {
            textViewPrunningDate.setText(outputFormat.format(inputFormat.parse(date1)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        appCompatImageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogHarvesting.dismiss();
            }
        });

      textViewPrunningDate.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              infoHarvestiongDialog();
          }
      });

        // Recomputes the projected date from the day field. A count of 0 shows the stored pruning
        // date itself, and any other n adds n calendar days with Calendar.add, so 10 days from the
        // 25th of a 30-day month lands on the 5th of the next month. If anything throws inside the
        // try, the label keeps its last value.
        handlerPrunningDay = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            // Parses the whole current field text, so typing "1" then "5" projects
                            // 15 days. Non-numeric text throws NumberFormatException, which the
                            // outer catch swallows.
                            int prunningDay = Integer.parseInt(editTextHarvestingDay.getText().toString());
                            if (prunningDay == 0) {
                                sharedPreferenceManager.connectDB();
                                String stringPrunningdate = sharedPreferenceManager.getString("PRUNING_DATE");

                                sharedPreferenceManager.closeDB();
                                String date1 = stringPrunningdate.trim().replace("-", "/");

                                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                                try {
                                    Date d1 = inputFormat.parse(date1);
                                    textViewPrunningDate.setText(outputFormat.format(d1));

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                sharedPreferenceManager.connectDB();
                                String stringPrunningdate = sharedPreferenceManager.getString("PRUNING_DATE");

                                sharedPreferenceManager.closeDB();

                                // This branch parses the stored value with dashes directly, so it
                                // needs the raw MM-dd-yyyy form; a slash-separated stored value
                                // throws ParseException here.
                                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                                Calendar c = Calendar.getInstance();
                                c.setTime(sdf.parse(stringPrunningdate));
                                c.add(Calendar.DATE, prunningDay);
                                // Formats through a Date built from the calendar's millis,
                                // producing day-first output like the rest of the dialog.
                                String output = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(c.getTimeInMillis()));

                                System.out.println("String date:" + output);
                                textViewPrunningDate.setText(output);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                }
                return false;
            }
        });

        editTextHarvestingDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. Any pure deletion, not only
                // clearing the field, therefore shows the stored pruning date unchanged, while
                // typed characters go through handlerPrunningDay to add the entered days.
                if (count == 0) {
                    sharedPreferenceManager.connectDB();
                    String stringPrunningdate = sharedPreferenceManager.getString("PRUNING_DATE");

                    sharedPreferenceManager.closeDB();
                    String date1 = stringPrunningdate.trim().replace("-", "/");

                    SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                    try {
                        Date d1 = inputFormat.parse(date1);
                        textViewPrunningDate.setText(outputFormat.format(d1));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Hands the calculation to the handler, which parses the field's full current
                    // text rather than the inserted characters.
                    handlerPrunningDay.sendEmptyMessage(0);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btHarvestingCustomDialogSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Submit validates first, then copies the text fields and reads USER_ID and
                // PLOT_ID; PLOT_ID was stored by the registration success path.
                if (isValidHarvesting()) {


                    getHarvestingData();

                    sharedPreferenceManager.connectDB();

                    String strUserId = sharedPreferenceManager.getString("USER_ID");
                    String strPlotId = sharedPreferenceManager.getString("PLOT_ID");

                    sharedPreferenceManager.closeDB();
                     // Both extra values are fixed at "1". The dialog is passed along so the
                     // success path can dismiss it.
                     webserviceCallHarvesting(stringHarvestingDay, stringNoOfTonExport, stringNoOfTonLocal, stringExpectedPriceExport
                            , stringExpectedPriceLocal, strUserId, strPlotId, "1", "1", dialogHarvesting);
                }
            }
        });

    }

    /**
     * Copies the raw text of the five fields. It runs only after isValidHarvesting has passed.
     */
    private void getHarvestingData() {
        stringHarvestingDay = editTextHarvestingDay.getText().toString();
        stringExpectedPriceExport = editTextExpectedPriceExport.getText().toString();
        stringExpectedPriceLocal = editTextExpectedPriceLocal.getText().toString();
        stringNoOfTonExport = editTextNoOfTonExport.getText().toString();
        stringNoOfTonLocal = editTextNoOfTonLocal.getText().toString();

    }

    /**
     * Posts the harvest figures. ResponseCode "0" closes the dialog, opens
     * PlotGraphAfterRegActivity and finishes the dashboard; any other code only shows the server's
     * message.
     */
    private void webserviceCallHarvesting(String strHarvestingDay, String strNoTonExport, String strNoTonLocal, String strExpPriceExport, String strExpPriceLocal, String userId, String plotId, String extra, String extra1, Dialog dialogHarvesting) {
        pd.show();


        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("HARVESTING_DAY", strHarvestingDay);
                jsonObject.put("NO_OF_TONSEXPORT", strNoTonExport);
                jsonObject.put("NO_OF_TONSlOCAL", strNoTonLocal);
                jsonObject.put("EXPECTED_PRICEEXPORT", strExpPriceExport);
                jsonObject.put("EXPECTED_PRICELOCAL", strExpPriceLocal);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("PLOT_ID", plotId);
                jsonObject.put("EXTRA", extra);
                jsonObject.put("EXTRA1", extra1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Plot Update WEBSERVICE JsonObject: .." + jsonObject.toString());
            System.out.println("Plot Registration Url:" + "https://grapes-api.example//api/PlotUpdate");

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://grapes-api.example//api/PlotUpdate", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Ignores a reply that arrives after the fragment has been detached, since
                    // getActivity would be null in the code below.
                    if (getActivity() == null) return;
                    pd.dismiss();

                    try {
                        Log.e("Plot Update ", response.toString());


                        String string_ResponseMessage = response.getString("ResponseMessage");


                        String str_ResponseCode = response.getString("ResponseCode");
                        if (str_ResponseCode.equalsIgnoreCase("0")) {

                            dialogHarvesting.dismiss();

                            // Opens the graph screen and then finishes the hosting dashboard.
                            Intent intent = new Intent(getActivity(), PlotGraphAfterRegActivity.class);
                            startActivity(intent);
                            ((DashboardActivity) getActivity()).finish();


                            Toast.makeText(getActivity(), string_ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();


                        } else {

                            Toast.makeText(getActivity(), string_ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

    }

    /**
     * Checks fields top to bottom and stops at the first failure, focusing that field and setting
     * its error text. Each price must be non-blank, not a lone ".", and pass isValidDecimalNumber.
     * The day and ton fields are only checked for blanks.
     */
    private boolean isValidHarvesting() {

        validations = new Validations();
        // A fresh Validations replaces the one from initialization on each call.
        if (validations.isBlank(editTextHarvestingDay)) {

            editTextHarvestingDay.requestFocus();
            editTextHarvestingDay.setError(getResources().getString(R.string.HARVESTING_DAY_EMPTY));

            return false;
        } else if (validations.isBlank(editTextExpectedPriceExport)) {

            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_EMPTY));
            return false;
        } else if (!editTextExpectedPriceExport.getText().toString().equals("") && editTextExpectedPriceExport.getText().toString().equals(".")) {

            // A lone dot gets its own message before the decimal check runs.
            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_VALID));
            return false;
        }

        else if(!validations.isValidDecimalNumber(editTextExpectedPriceExport)){

            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_VALID));
            return false;

        }
        else if (validations.isBlank(editTextExpectedPriceLocal)) {

            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_EMPTY));
            return false;

        }
        else if (!editTextExpectedPriceLocal.getText().toString().equals("") && editTextExpectedPriceLocal.getText().toString().equals(".")) {


            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_VALID));
            return false;
        }

        else if(!validations.isValidDecimalNumber(editTextExpectedPriceLocal)){

            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_VALID));
            return false;

        }
        else if (validations.isBlank(editTextNoOfTonExport)) {

            editTextNoOfTonExport.requestFocus();
            editTextNoOfTonExport.setError(getResources().getString(R.string.NO_OF_TONSEXPORT_EMPTY));
            return false;

        } else if (validations.isBlank(editTextNoOfTonLocal)) {

            editTextNoOfTonLocal.requestFocus();
            editTextNoOfTonLocal.setError(getResources().getString(R.string.NO_OF_TONSlOCAL_EMPTY));
            return false;

        }
        return true;

    }
    /**
     * Converts the label's day-first text to the month-first form sent to the server by swapping
     * the day and month positions. If parsing fails, stringPrunningDate keeps its previous value,
     * which is null before the first success. It then copies the total-area and last-year-problem
     * text.
     */
    public void getData(View view) {

        String date1 = textViewPrunningDate.getText().toString().trim().replace("-", "/");

        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {


            String strDate = outputFormat.format(inputFormat.parse(date1));

            stringPrunningDate = strDate;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        stringTotalArea=editTextTotalArea.getText().toString();
        stringLastYearProblem = editTextLastYearProblem.getText().toString();

    }

    /**
     * Stops at the first failing check, in screen order: crop variety, chatni type, water source,
     * soil, crop distance, total area, then last-year problem. Spinner checks compare the selected
     * item with the hint string, so a hint still selected counts as no choice. Failures on text
     * fields force the soft keyboard open and set an error on the field.
     */
    public Boolean isValid() {


        if (getResources().getString(R.string.txt_SELECT_CROP_VARIETY).equals(spinnerCropVarietyId.getSelectedItem())) {

            Toast.makeText(getActivity(), getResources().getString(R.string.txt_SELECT_CROP_VARIETY_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;

        } else if (getResources().getString(R.string.SELECT_CHATNI_TYPE).equals(spinnerChatniType.getSelectedItem())) {

            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CHATNI_TYPE_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;

        }

         else if (stringSourceWater.length() == 0 || stringSourceWater.equals(",") || (searchSpinner.getSelectedItem()==getResources().getString(R.string.txt_SELECT_WATER_SOURCE))) {

            Toast.makeText(getActivity(), getResources().getString(R.string.SOURCEOFWATER_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;

        }
        else if (getResources().getString(R.string.txt_SELECT_SOIL).equals(spinnerTypeOfSoil.getSelectedItem())) {

            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_TYPESOILMESSAGE), Toast.LENGTH_SHORT).show();
            return false;

        }


        else if (getResources().getString(R.string.SELECT_CROP_DISTANCE).equals(spinnerCropDistance.getSelectedItem())) {

            Toast.makeText(getActivity(), getResources().getString(R.string.SELECT_CROPDISTANCEMESSAGE), Toast.LENGTH_SHORT).show();
            return false;

        }
        else if (validations.isBlank(editTextTotalArea)) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextTotalArea.requestFocus();
            editTextTotalArea.setError(getResources().getString(R.string.PLOTTOTALAREA_EMPTY));

            return false;
        }
        else if (!editTextTotalArea.getText().toString().equals("")) {

            // A non-empty area must be a valid decimal and must not parse to zero. For example,
            // "0.00" parses to 0.0 and is rejected, while "2.5" passes on to the last-year check.
            if (!validations.isValidDecimalNumber(editTextTotalArea)) {
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextTotalArea.requestFocus();
                editTextTotalArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
                return false;

            } else {


                Double db = Double.parseDouble(editTextTotalArea.getText().toString());
                if (db == 0.0 || db == 0.0) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    editTextTotalArea.requestFocus();

                    editTextTotalArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
                    return false;
                }
            }
        }else if (!validations.isValidDecimalNumber(editTextTotalArea)) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextTotalArea.requestFocus();
            editTextTotalArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
            return false;

        }
        // Reached only when every earlier check has passed. The last-year-problem text is required
        // because it goes out in the registration body.
        if (validations.isBlank(editTextLastYearProblem)) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextLastYearProblem.requestFocus();
            editTextLastYearProblem.setError(getResources().getString(R.string.LAST_YEAR_PROBLEM_EMPTY));

            return false;
        }


        return true;
    }

    /**
     * Resets both lists and puts the hint at index 0 before the request, so the reply only
     * appends. The progress dialog stays up until a reply or an error arrives.
     */
    private void webserviceCropVarietyId(final int page, int limit, String strLangId, String strAccessToken) {
        pd.show();

        arrayListCropVariety.clear();
        stringArrayListCropVariety.clear();
        stringArrayListCropVariety.add(0, getResources().getString(R.string.txt_SELECT_CROP_VARIETY));
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // Paging and language travel in the query string along with the access token; page and
            // limit are sent as START and END.
            String url = "https://grapes-api.example//api/Cropvariety" + "?START=" + page + "&END=" + limit + "&LANG_ID=" + strLangId + "&ACCESS_TOKEN=" + strAccessToken;

            // Logged without the access token
            System.out.println("crop Variety Url:" + url.substring(0, url.indexOf("&ACCESS_TOKEN=")));
            // JsonArrayRequest expects a bare JSON array as the response body. Volley delivers
            // both callbacks on the main thread, so the adapter can be set on the spinner
            // directly.
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray arr) {
                            try {

                                // Each array element becomes a CropVariety, and its name is
                                // appended after the hint, keeping spinner position p aligned with
                                // arrayListCropVariety.get(p - 1).
                                for (int i = 0; i < arr.length(); i++) {
                                    arrayListCropVariety.add(parseObjectCropVariety(arr.getJSONObject(i)));
                                }

                                for (CropVariety cropVariety:arrayListCropVariety){
                                    stringArrayListCropVariety.add(cropVariety.cropVarietyName);
                                }

                                // A new adapter is built on each reply instead of updating the old
                                // one. It uses the same hint-disabling overrides as the other
                                // spinners.
                                arrayAdapterCropVariety = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, stringArrayListCropVariety) {
                                    @Override
                                    public boolean isEnabled(int position) {
                                        if (position == 0) {
                                            // Disable the first item from Spinner
                                            // First item will be use for hint
                                            return false;
                                        } else {
                                            return true;
                                        }
                                    }

                                    @Override
                                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                        View view = super.getDropDownView(position, convertView, parent);
                                        TextView tv = (TextView) view;
                                        if (position == 0) {
                                            // Set the hint text color gray
                                            tv.setTextColor(Color.GRAY);
                                        } else {
                                            tv.setTextColor(Color.BLACK);
                                        }
                                        return view;
                                    }
                                };

                                arrayAdapterCropVariety.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Setting the adapter makes the spinner select position 0. The
                                // listener therefore sees the hint first and leaves
                                // stringCropVarietyid unset until the user picks a variety.
                                spinnerCropVarietyId.setAdapter(arrayAdapterCropVariety);
                                pd.dismiss();

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error path shows its toast and closes the progress dialog only while the
                    // fragment is still attached.
                    if (getActivity() == null) return;

                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();

                    pd.dismiss();
                }
            });

            // Queued with addToRequestQueue, while the two POST requests use addToRequestQueueMax.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Reads the id, crop id and name. A missing key stops parsing, and the fields after it keep
     * their defaults.
     */
    public CropVariety parseObjectCropVariety(JSONObject jsonObject) {
        CropVariety objCropVariety = new CropVariety();
        try {


            objCropVariety.cropVarietyId = jsonObject.getString("CROPVARIETY_ID");
            objCropVariety.cropId = jsonObject.getString("CROP_ID");
            objCropVariety.cropVarietyName = jsonObject.getString("CROPVARIETY_NAME");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objCropVariety;

    }

}
