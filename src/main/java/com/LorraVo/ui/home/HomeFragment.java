/*
 * Builds the home screen. When its view is created it reads the user, language, state and district
 * from SharedPreferenceManager, binds the views, asks for permissions, applies the saved locale
 * and wires clicks that open other activities. It then fires Volley requests for the weather
 * forecast, the user's plots, the home banners and a push-token update, and onResume adds a
 * request for quiz questions that wires the quiz buttons. Response callbacks fill this fragment's
 * fields and views directly, and most of them dismiss the shared progress dialog pd whatever the
 * outcome. The plot list arrayList is shared by the grid load and the plot-picker load, and a few
 * fields (DISTRICT, stringLattitude, stringLongitude, arrayListPollQuestions, handler) are held at
 * class level.
 */
package com.LorraVo.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.NewHomeBannerAdapter;
import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.PlotAdapter;
import com.LorraVo.Adapters.ShadowTransformer;
import com.LorraVo.Myfarms.CropListActivity;
import com.LorraVo.Myfarms.PlotDashboardActivity;
import com.LorraVo.Myfarms.QuestionAnswer.QuestionAnswerListActivity;
import com.LorraVo.Myfarms.ScoreDashboardActivity;
import com.LorraVo.Myfarms.SubscriptionListActivity;
import com.LorraVo.R;
import com.LorraVo.WheatherActivity;
import com.LorraVo.bean.BannerModel;
import com.LorraVo.bean.HOURBean;
import com.LorraVo.bean.Plotbean;
import com.LorraVo.bean.PollQuestionBean;
import com.LorraVo.bean.QuizMainBean;
import com.LorraVo.bean.SubQuizBean;
import com.LorraVo.constants.IConstant;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.GPSTracker;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.ui.Blogs.BlogsActivity;
import com.LorraVo.ui.HarvestingGraph.GraphActivity;
import com.LorraVo.ui.NearbyShops.NearbyShopsActivity;
import com.LorraVo.ui.QuizActivity;
import com.LorraVo.ui.ResearchInstitute.ResearchInstituteActivity;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.huanhailiuxin.coolviewpager.CoolViewPager;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request listeners and click handlers created inside its methods read and write these
 * instance fields, so a value left by one response, such as the plot list, is what a later click
 * sees.
 */
public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    RecyclerView rvPlots,rvDPlotList;
    /**
     * Recreated on every onCreateView; a Message with what 0 sent to it reloads the plot grid, and
     * any other what value is left unhandled because handleMessage returns false for it.
     */
    public static Handler handler;
    /**
     * Progress overlay shared by the requests in this class: the weather and poll-submit calls
     * show it, and nearly every success, failure and no-connection branch dismisses it again.
     */
    TransparentProgressDialog pd;
    /**
     * Short countdown created after each successful plot load; its only job is to dismiss pd when
     * it finishes, about 100 ms later.
     */
    CountDownTimer timer;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Plot rows from the last PlotMaster response. Both webservice and webserviceMyPlots clear and
     * refill this same list, and the grid's click handler looks up the tapped position in it at
     * click time, so the lookup reflects whichever of the two responses arrived last.
     */
    ArrayList<Plotbean> arrayList = new ArrayList<>();
    AlertDialog dialogPlot;
    RelativeLayout llAdd,rlHomeSlider;
    /**
     * Holds the first geocoded address line after a refresh tap, or an empty string after a
     * geocoder IOException.
     */
    String stringCurrentLocation = "";
    GPSTracker gps;
    String stringSalesTeamId = "1";
    /**
     * Start at 0.0 and are replaced only in the refresh handler, when a location source is
     * available and fine-location permission is granted.
     */
    Double latitude = 0.0, longitude = 0.0;
    List<Address> addresses;
    Geocoder geocoder;
    String Address = "";
    /**
     * City name from the first geocoder result; the refresh handler maps it to "Nasik" when it is
     * null, empty, "null" or "Nashik", and onCreateView sets it to STATE_NAME when no location
     * source is available.
     */
    String CITYYY = "";
    /**
     * Read once per onCreateView from SharedPreferenceManager and sent in the body of most
     * requests here; the token update sends LANG_ID empty instead.
     */
    String USER_ID = "",LANG_ID="";
    /**
     * Rebuilt by each weather response: the hourly list gets one entry per hour of the first
     * forecast day, the daily list one entry per forecast day, each holding a time or date, an
     * icon path and a temperature text such as "24.5 °C".
     */
    ArrayList<HOURBean> arrayListHOURBean = new ArrayList<>();
    ArrayList<HOURBean> arrayListDAYYYY = new ArrayList<>();
    ImageView ivNoDataFound;

    /**
     * Result of doesUserHaveLocationPermission, sampled on each refresh tap; false sends the user
     * to a permission prompt instead of reading the location.
     */
    boolean bLocation;
    /**
     * Request code for the six-permission prompt made from onCreateView.
     */
    int PERMISSION_REQUEST_CODE = 111;
    ProgressBar progressBar;
    AppCompatImageView ivRefresh;
    GoogleApiClient googleApiClient;
    /**
     * Request code passed to startResolutionForResult in enableLoc; the static permission prompt
     * uses the same value 2.
     */
    int REQUEST_LOCATION = 2;

    /**
     * Class-level copies of the last coordinates read on a refresh tap, written as String.valueOf
     * of the doubles, so 0.0 becomes "0.0"; they stay empty strings until a refresh actually reads
     * a location.
     */
    public static String stringLattitude = "";
    public static String stringLongitude = "";

    LinearLayout llGraph,llblog,llNearby,llResearrch;
    AppCompatImageView imageViewWeather;
    FloatingActionButton floatingGrow;
    RelativeLayout rlQuestionHome;
    LinearLayout llPlot, llViewMore;
    EditText etDSelectPlotName;
    AppCompatButton btnAddNewplot;
    Button btnAddPlot;
    LinearLayout llPlotListAvailable;
    TextView tv_Question, tv_QuestionOne, tv_QuestionTwo, tv_QuestionPercentageOne, tv_QuestionPercentageTwo,tvAskQues;
    RelativeLayout rl_QuestionOne, rl_QuestionTwo;
    RelativeLayout rl1, rl2;
    CardView cv_Agropost;
    Button btnPlay;
    /**
     * Class-level list of poll questions, cleared and refilled by each successful
     * webservicePolesData response; only its first entry is bound to the poll card.
     */
    public static ArrayList<PollQuestionBean> arrayListPollQuestions = new ArrayList<>();
    AppCompatTextView TempTittle;

    ProgressBar progress,progress1;
    AppCompatTextView tvTemp, tvMinmax, tvHumidity, tvWind, tvPressure;

    //************************ BANNER VIEW*********************
    RecyclerView rvBanners;
    /**
     * Last locale applied by changeLocalechangeLocale, which also makes it the JVM default.
     */
    private static Locale myLocale;
    /**
     * Saved state name, the fallback for DISTRICT when no district is stored and for CITYYY when
     * no location source is available.
     */
    String STATE_NAME="";
    CoolViewPager mViewPager;
    NewHomeBannerAdapter mCardAdapter;
    ShadowTransformer mCardShadowTransformer;
    /**
     * Offset from the finger's raw screen position to the button's position, taken at ACTION_DOWN;
     * adding it to each move's raw coordinates keeps the button under the same point of the
     * finger. For example, button x 300 and touch raw x 320 give dX -20, and a move to raw x 400
     * places the button at x 380.
     */
    private float dX, dY;
    private int lastAction;
    /**
     * Time of the last ACTION_DOWN on the quiz button, compared at ACTION_UP to tell a tap from a
     * drag.
     */
    private long startClickTime;

    /**
     * Longest press, in milliseconds, that still counts as a tap on the draggable quiz button; the
     * finger must also move under 10 pixels on each axis.
     */
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Inflates the home layout, reads saved settings, binds every view, then starts the plot,
     * weather, banner and token requests; all field views are looked up before any request is
     * queued, so each response listener finds them set.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        pd = new TransparentProgressDialog(getActivity(), R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        //************get user id from shared preference
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        // lang is the field declared further down beside changeLocalechangeLocale, and it must be
        // read here before that call below uses it.
        lang = sharedPreferenceManager.getString("LANGUAGE");
        STATE_NAME = sharedPreferenceManager.getString("STATE_NAME");
        // DISTRICT is a class-level field, so the value read here is shared by every instance.
        DISTRICT = sharedPreferenceManager.getString("CITY_NAME");
        sharedPreferenceManager.closeDB();

        mViewPager = root.findViewById(R.id.vpToolbarCustom);
        imageViewWeather = root.findViewById(R.id.ivWeatherNewModifiedWeatherImage);
        progressBar = root.findViewById(R.id.progressBar);
        ivRefresh = root.findViewById(R.id.ivRefresh);
        llGraph = root.findViewById(R.id.llGraph);
        btnPlay = root.findViewById(R.id.btnPlay);
        cvPlayQuiz = root.findViewById(R.id.cvPlayQuiz);
        floatingGrow = root.findViewById(R.id.floatingGrow);
        btnAddPlot = root.findViewById(R.id.btnAddPlot);
        rlQuestionHome = root.findViewById(R.id.rlQuestionHome);
        llViewMore = root.findViewById(R.id.llViewMore);
        rlHomeSlider = root.findViewById(R.id.rlHomeSlider);
        tvAskQues = root.findViewById(R.id.tvAskQues);
        TempTittle = root.findViewById(R.id.TempTittle);
        llAdd = root.findViewById(R.id.llAdd);
        cv_Agropost = root.findViewById(R.id.cv_Agropost);
        tv_Question = root.findViewById(R.id.tv_Question);
        tv_QuestionOne = root.findViewById(R.id.tv_QuestionOne);
        tv_QuestionTwo = root.findViewById(R.id.tv_QuestionTwo);
        tv_QuestionPercentageTwo = root.findViewById(R.id.tv_QuestionPercentageTwo);
        tvTemp = root.findViewById(R.id.tvTemp);
        tvMinmax = root.findViewById(R.id.tvMinmax);
        tvHumidity = root.findViewById(R.id.tvHumidity);
        tvWind = root.findViewById(R.id.tvWind);
        tvPressure = root.findViewById(R.id.tvPressure);
        tv_QuestionPercentageOne = root.findViewById(R.id.tv_QuestionPercentageOne);
        rl_QuestionOne = root.findViewById(R.id.rl_QuestionOne);
        rl_QuestionTwo = root.findViewById(R.id.rl_QuestionTwo);
        rl1 = root.findViewById(R.id.rl1);
        rl2 = root.findViewById(R.id.rl2);
        llblog = root.findViewById(R.id.llblog);
        llNearby = root.findViewById(R.id.llNearby);
        progress = root.findViewById(R.id.progress);
        progress1 = root.findViewById(R.id.progress1);
        llResearrch = root.findViewById(R.id.llResearrch);
        // Requests the whole permission bundle on every view creation; the answer arrives
        // asynchronously and nothing here waits for it.
        verifyLocationPermissions();

        // An empty saved language leaves the configuration unchanged; otherwise only resources
        // looked up after this call use the new locale, not the text already set on the inflated
        // views.
        changeLocalechangeLocale(lang);

        // One blink animation instance drives both views, so they blink in step.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        btnAddPlot.startAnimation(animation);
        tvAskQues.startAnimation(animation);

        // Refresh flow: with a connection, try to update the coordinates and city from the GPS
        // tracker and geocoder, fall back to a fixed city name, then request the weather and swap
        // the refresh icon for a spinner until the response or error listener restores it.
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bLocation = doesUserHaveLocationPermission();
                ConnectionDetector connect = ConnectionDetector.getInstance(getActivity());
                gps = new GPSTracker(getActivity());
                geocoder = new Geocoder(getActivity());
                if (connect.isConnectionAvailable()) {
                    // Without a location source the settings prompt is shown and CITYYY keeps its
                    // previous value, so the weather request below still goes out for the old or
                    // fallback city.
                    if (!gps.canGetLocation()) {
                        gps.showSettingsAlert();
                    } else {
                        // The location is read only when fine-location permission is granted;
                        // otherwise the static overload may prompt, and this tap still requests
                        // weather for the current CITYYY.
                        if (!bLocation) {
                            verifyLocationPermissions(getActivity());
                        } else {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            stringLattitude = String.valueOf(latitude);
                            stringLongitude = String.valueOf(longitude);
                            try {
                                // At most one result is asked for; a null or empty list leaves
                                // Address and CITYYY unchanged, and an IOException clears only
                                // stringCurrentLocation.
                                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                                if (addresses != null && addresses.size() > 0) {
                                    Address = addresses.get(0).getAddressLine(0);
                                    CITYYY = addresses.get(0).getLocality();
                                    stringCurrentLocation = Address;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                stringCurrentLocation = "";
                            }
                        }
                    }
                    System.out.println("CITYYYYYYYYYYYYYYYYYYYY : " + CITYYY);
                    // The null test must come first so equalsIgnoreCase is never called on null;
                    // null, empty, the literal "null" and "Nashik" in any case all become "Nasik".
                    // For example, getLocality returning null yields "Nasik", while "Pune" passes
                    // through unchanged.
                    if (CITYYY == null || CITYYY.equalsIgnoreCase("Nashik")||CITYYY.equalsIgnoreCase("")||CITYYY.equalsIgnoreCase("null")) {
                        CITYYY = "Nasik";
                    }
                    System.out.println("CITYYY :" + CITYYY);
                    webserviceNewWeather(CITYYY);
                    // The refresh icon is hidden while the spinner shows; both weather listeners
                    // swap them back.
                    ivRefresh.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    // No connection means no location work and no request; the refresh icon stays
                    // visible.
                    Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both this row and btnAddPlot open CropListActivity.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CropListActivity.class);
                startActivity(intent);
            }
        });

        llGraph.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), GraphActivity.class);
                startActivity(intent);
            }
        });

        llblog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), BlogsActivity.class);
                startActivity(intent);
            }
        });

        llNearby.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), NearbyShopsActivity.class);
                startActivity(intent);
            }
        });

        btnAddPlot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CropListActivity.class);
                startActivity(intent);
            }
        });

        // Opens the plot picker, which loads the plot list itself before a plot can be chosen.
        rlQuestionHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DialogPlot();
            }
        });

        llResearrch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ResearchInstituteActivity.class);
                startActivity(intent);
            }
        });

        rvPlots = root.findViewById(R.id.rvPlots);
        // Plots are laid out two per row.
        rvPlots.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Asks for rows 0 through 10,000,000 in one call; the response replaces arrayList and the
        // grid adapter.
        webservice(0, 10000000);

        llViewMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WheatherActivity.class);
                startActivity(intent);
            }
        });


        // Created after the first plot request is queued; the getView check drops a reload message
        // that arrives once the view is gone, returning true so the message still counts as
        // handled.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 0:
                        if (getView() == null) {
                            return true;
                        }
                        webservice(0, 10000000);
                        return true;
                }
                return false;
            }
        });

        // These instances only decide the starting fallback here: when no location source is
        // available the refresh city starts from STATE_NAME.
        gps = new GPSTracker(getActivity());
        geocoder = new Geocoder(getActivity());

        if (!gps.canGetLocation()) {
            CITYYY = STATE_NAME;
        }

        try {
            // Only a null DISTRICT falls back to STATE_NAME; an empty stored value is sent as it
            // is, and "Nashik" in any case is sent as "Nasik".
            if (DISTRICT!=null) {
                if (DISTRICT.equalsIgnoreCase("Nashik")) {
                    DISTRICT = "Nasik";
                }
            }else{
                DISTRICT = STATE_NAME;
            }

            // The three requests share one try, so an exception while building one of them skips
            // the ones after it; a throw inside webserviceNewWeather, for example, leaves banners
            // and the token unrequested.
            webserviceNewWeather(DISTRICT);
            webBanner();
            webservicTokenUpdate(USER_ID);
        }catch (Exception e){
            e.printStackTrace();
        }

        return root;
    }

    /**
     * Fetches an eight-day forecast for city and fills the current-conditions views; this request
     * shows pd, and each branch of its response and error handling dismisses it again.
     */
    private void webserviceNewWeather(String city) {

        ConnectionDetector connect = ConnectionDetector.getInstance(getActivity());

        if (connect.isConnectionAvailable()) {
           pd.show();
           // The city passes through Uri.encode so spaces and reserved characters survive in the
           // query, for example "New Delhi" becomes "New%20Delhi"; days=8 asks for eight forecast
           // days and the aqi and alerts flags turn those sections off.
           String url = "https://api.weatherapi.com/v1/forecast.json?key=YOUR_WEATHER_API_KEY&q="+Uri.encode(city)+"&days=8&aqi=no&alerts=no";

            // the request URL carries the API key, so only the city is logged
            Log.d("Weather Demo", city);
            System.out.println("NEWWWHEATHER" + city);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The spinner and dialog are cleared before parsing starts, so a
                                // malformed body still returns the screen to its idle state.
                                ivRefresh.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                Log.d("Weather Response", response.toString());
                                System.out.println("NEWWWHEATHER" + response.toString());
                                pd.dismiss();
                                // localtime and name are read only for logging; a missing location
                                // object or key throws and jumps to the catch before any view is
                                // updated.
                                JSONObject weatherLocation = response.getJSONObject("location");
                                System.out.println("localtimelocaltime" + weatherLocation.length());
                                String weatherDate = weatherLocation.getString("localtime");
                                String weatherCity = weatherLocation.getString("name");
                                JSONObject weatherCurrent = response.getJSONObject("current");

                                // Values are taken as strings so they show exactly as the JSON
                                // holds them, such as 24.0, without number formatting.
                                String temp_c = weatherCurrent.getString("temp_c");
                                String feelslike_c = weatherCurrent.getString("feelslike_c");
                                String humidity = weatherCurrent.getString("humidity");
                                String wind_mph = weatherCurrent.getString("wind_mph");
                                String pressure_mb = weatherCurrent.getString("pressure_mb");

                                JSONObject weatherCurrent1 = weatherCurrent.getJSONObject("condition");
                                String weatherText = weatherCurrent1.getString("text");
                                String weatherIcon = weatherCurrent1.getString("icon");

                                // The condition text is set before the forecast part is parsed, so
                                // it is updated even when a later forecast key is missing.
                                TempTittle.setText(weatherText);

                                System.out.println("localtimelocaltime" + weatherDate);
                                System.out.println("localtimelocaltime" + weatherText);

                                try {
                                    // The icon field is joined after "https:", so it is expected
                                    // to start with "//"; a Glide failure is caught on its own so
                                    // the remaining views still update.
                                    Glide.with(getActivity()).load("https:" + weatherIcon).into(imageViewWeather);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                JSONArray jsonArray = response.getJSONObject("forecast").getJSONArray("forecastday");
                                // Hourly entries come only from the first forecast day; an empty
                                // forecastday array throws here, before the lists are cleared, so
                                // both keep the previous response's entries.
                                JSONArray jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("hour");
                                arrayListDAYYYY.clear();
                                arrayListHOURBean.clear();
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObjectCurrent = jsonArray1.getJSONObject(i);
                                    String time = jsonObjectCurrent.getString("time");
                                    String hourTemp = jsonObjectCurrent.getString("temp_c");
                                    JSONObject jsonObjectCurrent1 = jsonObjectCurrent.getJSONObject("condition");
                                    String icon = jsonObjectCurrent1.getString("icon");

                                    // Each hour becomes its time, icon and temperature text with "
                                    // °C" appended, for example "24.5 °C".
                                    HOURBean hourBean = new HOURBean(time, icon, hourTemp + " °C");
                                    arrayListHOURBean.add(hourBean);

                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjectDay = jsonArray.getJSONObject(i);
                                    String date = jsonObjectDay.getString("date");
                                    JSONObject jsonObjectDayDay = jsonObjectDay.getJSONObject("day");
                                    // Daily entries use the day's maximum temperature, not an
                                    // average.
                                    String dayTemp = jsonObjectDayDay.getString("maxtemp_c");
                                    JSONObject jsonObjectDayDay1 = jsonObjectDayDay.getJSONObject("condition");
                                    String icon = jsonObjectDayDay1.getString("icon");

                                    HOURBean hourBean = new HOURBean(date, icon, dayTemp + " °C");
                                    arrayListDAYYYY.add(hourBean);

                                }

                                tvTemp.setText(temp_c + " °C");
                                // Shown as feels-like over actual temperature, for example "26.1 /
                                // 24.0".
                                tvMinmax.setText(feelslike_c + " / " + temp_c);
                                tvHumidity.setText(humidity + " % ");
                                tvWind.setText(wind_mph + " mph");
                                tvPressure.setText(pressure_mb + " hpa");
                            } catch (JSONException e) {
                                pd.dismiss();
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or HTTP error shows no message; it only restores the
                            // refresh icon and dismisses pd.
                            ivRefresh.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            pd.dismiss();
                        }
                    });
            // Access the RequestQueue through your singleton class.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Without a connection nothing is requested and the spinner is not touched; only pd is
            // dismissed.
            pd.dismiss();
        }
    }

    /**
     * Runs the quiz-question request each time the fragment resumes, so coming back from another
     * screen reloads the list and rebinds the quiz buttons.
     */
    @Override
    public void onResume() {
        super.onResume();
        WebserviceObservation();
    }

    /**
     * Loads the user's plots into the two-column grid; startLimit and endLimit go to the server as
     * START and END, and on success the list, the adapter and the empty-state dialog are all
     * rebuilt.
     */
    private void webservice(int startLimit, int endLimit) {
        ConnectionDetector connect = ConnectionDetector.getInstance(getContext());
        if (connect.isConnectionAvailable()) {

            String stringUrl = "https://api.farmapp.example/api/PlotMaster/1";
            System.out.println("Plotlist:" + stringUrl);
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("START", startLimit);
                jsonObjects.put("END", endLimit);
                jsonObjects.put("WORD", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                jsonObjects.put("USER_ID", USER_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Plotlist" + jsonObjects.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // DATA is read as a string before the code is checked, so a body lacking
                        // DATA throws here and goes to the catch without showing ResponseMessage.
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");
                        String stringData = response.getString("DATA");
                        System.out.println("Plotlist" + response.toString());
                        // A ResponseCode of "0" marks success; any other code shows the server's
                        // message as a toast.
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            arrayList.clear();
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                // The parser always returns a bean, so one malformed row still
                                // adds an entry, with its fields from the first missing key on
                                // left unset.
                                Plotbean customer = parseObjectWorkstatus(jsonArrayData.getJSONObject(i));
                                arrayList.add(customer);
                            }

                            // A fresh adapter is built per response. Its click handler copies the
                            // tapped plot's fields into stored preferences, all inside one
                            // connectDB/closeDB pair, and only then starts PlotDashboardActivity.
                            PlotAdapter plotAdapter = new PlotAdapter(arrayList, getContext(), new OnpositionClickListener() {
                                @Override
                                public void position(int pos) {
                                    // pos indexes arrayList as it is at tap time, which the
                                    // plot-picker load may have refilled since this adapter was
                                    // built.
                                    Plotbean bean = arrayList.get(pos);
                                    Intent intent = new Intent(getActivity(), PlotDashboardActivity.class);
                                    sharedPreferenceManager.connectDB();
                                    sharedPreferenceManager.setString("PLOT_ID", bean.getPLOT_ID());
                                    sharedPreferenceManager.setString("CROP_ID", bean.getCROP_ID());
                                    sharedPreferenceManager.setString("CROPVARIETY_ID", bean.CROPVARIETY_ID);
                                    sharedPreferenceManager.setString("CROP_NAME", bean.CROP_NAME);
                                    sharedPreferenceManager.setString("CHATANI_TYPE", bean.CHATANI_TYPE);
                                    sharedPreferenceManager.setString("V_NAME", bean.V_NAME);
                                    sharedPreferenceManager.setString("ST_NAME", bean.ST_NAME);
                                    sharedPreferenceManager.setString("PLOT_NAME", bean.getPLOT_NAME());
                                    sharedPreferenceManager.setString("SOWING_DATE", bean.SOWING_DATE);
                                    sharedPreferenceManager.setString("PLOT_AREA", bean.PLOT_AREA);
                                    sharedPreferenceManager.setString("LATITUDE_1", bean.LATITUDE_1);
                                    sharedPreferenceManager.setString("LONGITUDE_1", bean.LONGITUDE_1);
                                    sharedPreferenceManager.setString("LATITUDE_2", bean.LATITUDE_2);
                                    sharedPreferenceManager.setString("LONGTUDE_2", bean.LONGTUDE_2);
                                    sharedPreferenceManager.setString("STATUS", bean.STATUS);
                                    sharedPreferenceManager.setString("REG_DATE", bean.REG_DATE);
                                    sharedPreferenceManager.setString("CHATANI_ID", bean.CHATANI_ID);
                                    sharedPreferenceManager.setString("WATER_SOURCE", bean.WATER_SOURCE);
                                    sharedPreferenceManager.setString("CROP_DISTANCE", bean.CROP_DISTANCE);
                                    sharedPreferenceManager.setString("PREVIOUS_YEAR_PROBLEM", bean.PREVIOUS_YEAR_PROBLEM);
                                    sharedPreferenceManager.setString("PLOT_SRUCTURE", bean.PLOT_SRUCTURE);
                                    sharedPreferenceManager.setString("CULTIVATION_TYPE", bean.CULTIVATION_TYPE);
                                    sharedPreferenceManager.setString("METHOD_OF_WATER", bean.METHOD_OF_WATER);
                                    sharedPreferenceManager.setString("EXPORT_LOCAL", bean.EXPORT_LOCAL);
                                    sharedPreferenceManager.setString("CROP_IMAGE", bean.CROP_IMAGE);
                                    sharedPreferenceManager.setString("ST_ID", bean.ST_ID);
                                    sharedPreferenceManager.setString("EDIT_STATUS",bean.EDIT_STATUS);

                                    sharedPreferenceManager.closeDB();
                                    startActivity(intent);
                                }
                            });
                            rvPlots.setAdapter(plotAdapter);

                            // A 100 ms countdown with 10 ms ticks does nothing on tick and
                            // dismisses pd on finish, so the overlay closes shortly after the grid
                            // gets its adapter.
                            timer = new CountDownTimer(100, 10) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    pd.dismiss();
                                }
                            }.start();

                            // An empty list offers to create a plot; the skip button has no
                            // listener, so it only closes the dialog.
                            if (arrayList.size() == 0) {
                                new android.app.AlertDialog.Builder(getActivity())
                                        .setIcon(R.drawable.logo)
                                        .setTitle(R.string.app_name)
                                        .setMessage(R.string.txt_no_plot_dialog_msg)
                                        .setPositiveButton(R.string.txt_create_plot, new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(getActivity(), CropListActivity.class);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }

                                        }).setNegativeButton(R.string.txt_skip, null).show();
                            }
                        } else {
                            Toast.makeText(getContext(), stringMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies each field of one plot row into a new Plotbean. getString turns numbers into text (5
     * becomes "5") and JSON null into "null"; the first missing key throws, is caught, and leaves
     * that field and every later one unset, so a row without STATUS keeps STATUS through
     * IsCropHarvesting at their defaults.
     */
    private Plotbean parseObjectWorkstatus(JSONObject jsonObject) {
        Plotbean customer = new Plotbean();

        try {
            customer.PLOT_ID = jsonObject.getString("PLOT_ID");
            customer.CROP_ID = jsonObject.getString("CROP_ID");
            customer.CROPVARIETY_ID = jsonObject.getString("CROPVARIETY_ID");
            customer.USER_ID = jsonObject.getString("USER_ID");
            customer.CROP_NAME = jsonObject.getString("CROP_NAME");
            customer.CHATANI_TYPE = jsonObject.getString("CHATANI_TYPE");
            customer.V_NAME = jsonObject.getString("V_NAME");
            customer.ST_NAME = jsonObject.getString("ST_NAME");
            customer.PLOT_NAME = jsonObject.getString("PLOT_NAME");
            customer.SOWING_DATE = jsonObject.getString("SOWING_DATE");
            customer.PLOT_AREA = jsonObject.getString("PLOT_AREA");
            customer.LATITUDE_1= jsonObject.getString("LATITUDE_1");
            customer.LONGITUDE_1 = jsonObject.getString("LONGITUDE_1");
            customer.LATITUDE_2 = jsonObject.getString("LATITUDE_2");
            customer.LONGTUDE_2 = jsonObject.getString("LONGTUDE_2");
            customer.STATUS = jsonObject.getString("STATUS");
            customer.REG_DATE = jsonObject.getString("REG_DATE");
            customer.CHATANI_ID = jsonObject.getString("CHATANI_ID");
            customer.WATER_SOURCE = jsonObject.getString("WATER_SOURCE");
            customer.CROP_DISTANCE = jsonObject.getString("CROP_DISTANCE");
            customer.PREVIOUS_YEAR_PROBLEM = jsonObject.getString("PREVIOUS_YEAR_PROBLEM");
            customer.PLOT_SRUCTURE = jsonObject.getString("PLOT_SRUCTURE");
            customer.CULTIVATION_TYPE = jsonObject.getString("CULTIVATION_TYPE");
            customer.METHOD_OF_WATER = jsonObject.getString("METHOD_OF_WATER");
            customer.EXPORT_LOCAL = jsonObject.getString("EXPORT_LOCAL");
            customer.CROP_IMAGE = jsonObject.getString("CROP_IMAGE");
            customer.ST_ID = jsonObject.getString("ST_ID");
            customer.EDIT_STATUS = jsonObject.getString("EDIT_STATUS");
            customer.NEW_PLOT_NAME = jsonObject.getString("NEW_PLOT_NAME");
            customer.IsCropHarvesting = jsonObject.getString("IsCropHarvesting");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return customer;
    }

    /**
     * Builds a PollQuestionBean the same way: fields are read in order and the first missing key
     * stops the copying without failing the row.
     */
    private PollQuestionBean ParsePollQuesoon(JSONObject jsonObject) {
        PollQuestionBean bean = new PollQuestionBean();

        try {
            bean.FO_ID = jsonObject.getString("FO_ID");
            bean.REG_DATE = jsonObject.getString("REG_DATE");
            bean.QUESTION = jsonObject.getString("QUESTION");
            bean.F_OPTION_1 = jsonObject.getString("F_OPTION_1");
            bean.F_OPTION_2 = jsonObject.getString("F_OPTION_2");
            bean.F_OPTION_1_ID = jsonObject.getString("F_OPTION_1_ID");
            bean.F_OPTION_2_ID = jsonObject.getString("F_OPTION_2_ID");
            bean.F_OPTION_1_AVG = jsonObject.getString("F_OPTION_1_AVG");
            bean.F_OPTION_2_AVG = jsonObject.getString("F_OPTION_2_AVG");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Loads the farmer poll, replaces arrayListPollQuestions, hides the poll card when the list is
     * empty, and binds the first question and its two options, whose taps each submit that option.
     * START and END are sent as the strings "1" and "100".
     */
    private void webservicePolesData() {
        String stringUrl = "https://api.farmapp.example/api/FarmerOpeniun";
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            System.out.println("FARMER_POLES" + "https://api.farmapp.example/api/FarmerOpeniun");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", "1");
                jsonObject.put("END", "100");
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("FARMER_POLES" + jsonObject);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringCode = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");
                        // ID must be present along with ResponseCode and ResponseMessage, or the
                        // whole response falls into the catch.
                        String stringId = response.getString("ID");
                        System.out.println("FARMER_POLES" + stringCode);
                        System.out.println("FARMER_POLES" + response);
                        if (stringCode.equals("0")) {
                            pd.dismiss();
                            arrayListPollQuestions.clear();
                            JSONArray jsonArrayDat = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArrayDat.length(); i++) {
                                PollQuestionBean pollQuestion = ParsePollQuesoon(jsonArrayDat.getJSONObject(i));
                                arrayListPollQuestions.add(pollQuestion);
                            }

                            System.out.println("jsonArray.length()" + arrayListPollQuestions.size());

                            // An empty DATA hides the card, then reading index 0 below throws and
                            // the catch dismisses pd, so the card simply stays hidden.
                            if (arrayListPollQuestions.size() == 0) {
                                cv_Agropost.setVisibility(View.GONE);
                            } else {
                                cv_Agropost.setVisibility(View.VISIBLE);
                            }

                            JSONObject jsonObject = jsonArrayDat.getJSONObject(0);

                            // The ids are final so the two click listeners can capture them; each
                            // tap sends its own option id with the same question id.
                            final String F_OPTION_1_ID, F_OPTION_2_ID;
                            final String FO_ID;

                            FO_ID = jsonObject.getString("FO_ID");
                            String QUESTION = jsonObject.getString("QUESTION");
                            String F_OPTION_1 = jsonObject.getString("F_OPTION_1");
                            String F_OPTION_2 = jsonObject.getString("F_OPTION_2");
                            F_OPTION_1_ID = jsonObject.getString("F_OPTION_1_ID");
                            F_OPTION_2_ID = jsonObject.getString("F_OPTION_2_ID");

                            tv_Question.setText(QUESTION);
                            // JSON null arrives from getString as the text "null" and is shown as
                            // "-"; replace works on every occurrence, so "null" inside a longer
                            // option text changes too.
                            tv_QuestionOne.setText(F_OPTION_1.replace("null", "-"));
                            tv_QuestionTwo.setText(F_OPTION_2.replace("null", "-"));

                            rl_QuestionOne.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    webserviceSubmitQuestion(F_OPTION_1_ID, FO_ID);
                                }
                            });

                            rl_QuestionTwo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    webserviceSubmitQuestion(F_OPTION_2_ID, FO_ID);
                                }
                            });
                        } else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Sends one poll answer with TASK ADD, FOO_ID set to the chosen option id and FO_ID to the
     * question id; on success it shows a toast, reveals both result rows and fills their
     * percentages and bars from the first DATA entry.
     */
    private void webserviceSubmitQuestion(String optionId, String strId) {
        String stringUrl = "https://api.farmapp.example/api/FarmerOpeniun/1";
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            pd.show();
            System.out.println("FARMER_POLES" + "https://api.farmapp.example/api/FarmerOpeniun/1");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("TASK", "ADD");
                jsonObject.put("FOO_ID", optionId);
                jsonObject.put("WORD", "");
                jsonObject.put("FO_ID", strId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("FARMER_POLES" + jsonObject);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringCode = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");
                        String stringId = response.getString("ID");
                        if (stringCode.equals("0")) {
                            pd.dismiss();
                            Toast.makeText(getActivity(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
                            JSONArray jsonArrayDat = response.getJSONArray("DATA");
                            JSONObject jsonObject = jsonArrayDat.getJSONObject(0);

                            String F_OPTION_1_AVG = jsonObject.getString("F_OPTION_1_AVG");
                            String F_OPTION_2_AVG = jsonObject.getString("F_OPTION_2_AVG");

                            rl1.setVisibility(View.VISIBLE);
                            rl2.setVisibility(View.VISIBLE);


                            // DecimalFormat("##") drops the fraction with half-even rounding, so
                            // 66.67 shows "67 %" and 62.5 shows "62 %". A non-numeric average
                            // makes Double.valueOf throw NumberFormatException, which the catch
                            // handles after the rows are already visible.
                            tv_QuestionPercentageOne.setText(new DecimalFormat("##").format(Double.valueOf(F_OPTION_1_AVG)) + " %");
                            tv_QuestionPercentageTwo.setText(new DecimalFormat("##").format(Double.valueOf(F_OPTION_2_AVG)) + " %");
                            // averages may be decimal, so they are truncated for the progress bars
                            progress.setProgress(Double.valueOf(F_OPTION_1_AVG).intValue());
                            progress1.setProgress(Double.valueOf(F_OPTION_2_AVG).intValue());
                        } else {
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Checks the device location settings against a high-accuracy request (30 s interval, 5 s
     * fastest) and, when they fall short, asks the system to show its resolution dialog under
     * REQUEST_LOCATION. The client is built only while googleApiClient is null, so a second call
     * does nothing.
     */
    private void enableLoc() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // A suspended connection is reconnected right away.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            Log.d("Location error", "Location error " + connectionResult.getErrorCode());
                        }
                    }).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            // setAlwaysShow(true) marks location as required for the settings dialog.
            builder.setAlwaysShow(true);

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Any status other than SUCCESS leads to a resolution attempt whose result
                    // goes to the hosting activity, since the activity is passed; a
                    // SendIntentException is swallowed and the settings stay as they are.
                    if (status.getStatusCode() != LocationSettingsStatusCodes.SUCCESS) {
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(getActivity(), REQUEST_LOCATION);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                    }
                }
            });
        }

    }

    /**
     * Asks for camera, fine and coarse location, audio and both storage permissions in one system
     * prompt under code 111; the answer goes to the hosting activity's permission callback, since
     * the activity is passed.
     */
    private void verifyLocationPermissions() {
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };

        ActivityCompat.requestPermissions(getActivity(), permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Static overload used by the refresh tap: when its single permission check fails it requests
     * the IConstant.ACCESS_GEO_LOCATION set under request code 2.
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_GEO_LOCATION,
                    2
            );
        }
    }

    /**
     * Only fine location counts, so a user who granted just coarse location gets false and is
     * routed to the prompt again on refresh.
     */
    private boolean doesUserHaveLocationPermission() {
        final int res = new ContextWrapper(getActivity()).checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        return res == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows the plot picker, a dialog that back presses and outside taps cannot dismiss; it closes
     * through its close icon or once a plot is chosen from the list that webserviceMyPlots fills.
     */
    void DialogPlot() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_home_plot_list, null);
        dialogPlot = new AlertDialog.Builder(getActivity()).create();
        dialogPlot.setCancelable(false);
        dialogPlot.setView(dialogView);
        dialogPlot.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
        dialogPlot.show();

        // Views are looked up after show() because the AlertDialog installs its custom view only
        // when first shown; before that these lookups would return null.
        ImageView ivClose = dialogPlot.findViewById(R.id.ivClose);
        etDSelectPlotName = dialogPlot.findViewById(R.id.etDSelectPlotName);
        btnAddNewplot = dialogPlot.findViewById(R.id.btnAddNewplot);
        llPlotListAvailable = dialogPlot.findViewById(R.id.llPlotListAvailable);

       // Started after the lookups so its response can reach etDSelectPlotName, btnAddNewplot and
       // llPlotListAvailable.
       webserviceMyPlots(0,10000);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlot.dismiss();
            }
        });

    }

    /**
     * Loads plots for the picker from the same endpoint as webservice, refilling the shared
     * arrayList, then either shows the add-plot button when there are none or builds a popup menu
     * of "name (crop)" labels on the plot field.
     */
    private void webserviceMyPlots(int startLimit, int endLimit) {

        ConnectionDetector connect = ConnectionDetector.getInstance(getActivity());
        if (connect.isConnectionAvailable()) {

            String stringUrl = "https://api.farmapp.example/api/PlotMaster/1";
            System.out.println("Plotlist:" + stringUrl);
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("START", startLimit);
                jsonObjects.put("END", endLimit);
                jsonObjects.put("WORD", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                jsonObjects.put("USER_ID", USER_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("stringUrl" + jsonObjects.toString());
            System.out.println("PlotlistSCHDEULEEEEEE" + jsonObjects.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");
                        String stringData = response.getString("DATA");
                        System.out.println("PlotlistSCHDEULEEEEEE" + response.toString());
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            arrayList.clear();
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                Plotbean customer = parseObjectWorkstatus(jsonArrayData.getJSONObject(i));
                                arrayList.add(customer);
                            }

                            // With no plots the list area hides and the add button opens
                            // CropListActivity; the picker itself stays open.
                            if (arrayList.size() == 0) {
                                llPlotListAvailable.setVisibility(View.GONE);
                                btnAddNewplot.setVisibility(View.VISIBLE);
                                btnAddNewplot.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), CropListActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                llPlotListAvailable.setVisibility(View.VISIBLE);
                                btnAddNewplot.setVisibility(View.GONE);
                            }
                            // One PopupMenu per response, anchored to the plot field, with one
                            // item per plot in list order, such as "North Field (Wheat)".
                            PopupMenu popupMenu = new PopupMenu(getActivity(), etDSelectPlotName);
                            for (int i = 0; i < arrayList.size(); i++) {
                                popupMenu.getMenu().add(arrayList.get(i).getPLOT_NAME() + " (" +
                                        arrayList.get(i).getCROP_NAME() + ")");

                            }
                            etDSelectPlotName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The item listener is set on every tap of the field,
                                    // replacing the previous one on the same menu.
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem menuItem) {
                                            etDSelectPlotName.setText(menuItem.toString());

                                            // A chosen label is matched back to its plot by
                                            // rebuilding each "name (crop)" string and comparing
                                            // without case, since the menu item carries only its
                                            // title.
                                            for (int i = 0; i < arrayList.size(); i++) {
                                                String stringPlotList = arrayList.get(i).getPLOT_NAME() + " (" +
                                                        arrayList.get(i).getCROP_NAME() + ")";
                                                if (stringPlotList.equalsIgnoreCase(menuItem.toString())) {
                                                    String stringPlotId = arrayList.get(i).getPLOT_ID();
                                                    String stringCropId = arrayList.get(i).getCROP_ID();
                                                    String stringCropName = arrayList.get(i).getCROP_NAME();
                                                    String stringCropStatus = arrayList.get(i).getSTATUS();

                                                    // Only plot id, crop id, crop name and status are
                                                    // stored here, fewer keys than the grid click
                                                    // writes.
                                                    sharedPreferenceManager.connectDB();
                                                    sharedPreferenceManager.setString("PLOT_ID", stringPlotId);
                                                    sharedPreferenceManager.setString("CROP_ID", stringCropId);
                                                    sharedPreferenceManager.setString("CROP_NAME", stringCropName);
                                                    sharedPreferenceManager.setString("STATUS", stringCropStatus);
                                                    sharedPreferenceManager.closeDB();

                                                    // Any status other than "Active" (case ignored)
                                                    // shows a non-cancelable notice whose button opens
                                                    // SubscriptionListActivity, while an active plot
                                                    // opens QuestionAnswerListActivity; the picker
                                                    // closes in both cases.
                                                    if (!stringCropStatus.equalsIgnoreCase("Active")) {
                                                        new AlertDialog.Builder(getActivity())
                                                                .setIcon(R.drawable.logo)
                                                                .setTitle(getString(R.string.txt_package_expirt_title))
                                                                .setCancelable(false)
                                                                .setMessage(R.string.txt_package_expire_msg)
                                                                .setPositiveButton(R.string.txt_okk, new DialogInterface.OnClickListener() {

                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        Intent intent = new Intent(getActivity(), SubscriptionListActivity.class);
                                                                        startActivity(intent);
                                                                    }

                                                                }).show();
                                                    } else {
                                                        Intent intent = new Intent(getActivity(), QuestionAnswerListActivity.class);
                                                        startActivity(intent);
                                                    }
                                                    dialogPlot.dismiss();
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });

                        } else {
                            Toast.makeText(getActivity(), stringMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    //***************************WEB SERVIVCE BANNER**************************

    ArrayList<BannerModel> imageArrayList = new ArrayList<>();

    /**
     * Loads home-screen banners (GET_DATA "Get_Banner" with EXTRA1 "Home") into imageArrayList,
     * rebuilds the pager adapter from them and hides the slider when none come back.
     */
    private void webBanner() {
        imageArrayList.clear();

        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            imageArrayList.clear();
            String extra1 = "Home";
            String stringURL = "https://api.farmapp.example/api/Get_Data";
            System.out.println("BANNNERRRR:" + stringURL);
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("START", 0);
                // Rows 0 through 100000 are asked for in one call.
                jsonObjects.put("END", 100000);
                jsonObjects.put("WORD", "");
                jsonObjects.put("GET_DATA", "Get_Banner");
                jsonObjects.put("ID1", "");
                jsonObjects.put("ID2", "");
                jsonObjects.put("ID3", "");
                jsonObjects.put("STATUS", "");
                jsonObjects.put("START_DATE", "");
                jsonObjects.put("END_DATE", "");
                jsonObjects.put("EXTRA1", extra1);
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("BANNNERRRR" + jsonObjects.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringURL, jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        imageArrayList.clear();
                        String stringResponseCode = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");
                        System.out.println("BANNNERRRR" + response.toString());
                        if (stringResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArrayData = response.getJSONArray("DATA");
                            // pd is dismissed as soon as DATA is read, before the banners are
                            // parsed.
                            pd.dismiss();
                            for (int i = 0; i < jsonArrayData.length(); i++) {
                                BannerModel banner = parseObjectBanner(jsonArrayData.getJSONObject(i));
                                imageArrayList.add(banner);
                            }
                            System.out.println("imageArrayList:"+imageArrayList.size());
                            mCardAdapter = new NewHomeBannerAdapter(getActivity());
                            for (int i = 0; i < imageArrayList.size(); i++) {
                                // The adapter gets a new BannerModel per parsed banner, built in
                                // the order id, title, image, type, url.
                                mCardAdapter.addCardItem(new BannerModel(imageArrayList.get(i).getBANNER_ID(),
                                        imageArrayList.get(i).getBANNER_TITLE(),imageArrayList.get(i).getBANNER_IMG(),
                                        imageArrayList.get(i).getBANNER_TYPE(),imageArrayList.get(i).getBANNER_URL()));

                                mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter,getActivity());
                                mViewPager.setAdapter(mCardAdapter);
                                mViewPager.setPageTransformer(false, mCardShadowTransformer);
                                // setOffscreenPageLimit(3) keeps up to three pages on each side of
                                // the current one alive.
                                mViewPager.setOffscreenPageLimit(3);
                                mCardShadowTransformer.enableScaling(true);

                            }

                            // With no banners the whole slider is hidden, and the pager keeps
                            // whatever adapter it had before.
                            if (imageArrayList.size() == 0) {
                                rlHomeSlider.setVisibility(View.GONE);
                            } else {
                                rlHomeSlider.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Toast.makeText(getActivity(), stringMessage, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Maps one banner row: BANNER_NAME becomes the title, BANNER_IMAGE the image and STATUS the
     * type; as in the other parsers, the first missing key leaves the rest unset.
     */
    private BannerModel parseObjectBanner(JSONObject jsonObject) {
        BannerModel bean = new BannerModel();
        try {

            bean.BANNER_TITLE = jsonObject.getString("BANNER_NAME");
            bean.BANNER_ID = jsonObject.getString("BANNER_ID");
            bean.BANNER_IMG = jsonObject.getString("BANNER_IMAGE");
            bean.BANNER_TYPE = jsonObject.getString("STATUS");
            bean.BANNER_URL = jsonObject.getString("BANNER_URL");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    //***************************WEB SERVIVCE BANNER**************************


    //*************************** CHANGE LANGUAGE ONE**************************

    String lang = "";

    /**
     * Switches the app's resources to lang, for example "hi" gives Locale("hi"), and also makes
     * that locale the JVM default; an empty string returns without changing anything.
     */
    public void changeLocalechangeLocale(String lang) {
        if (lang.equalsIgnoreCase(""))
            return;

        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getBaseContext().getResources().updateConfiguration(config, getActivity().getBaseContext().getResources().getDisplayMetrics());
    }

    //*************************** CHANGE LANGUAGE ONE**************************


    ArrayList<QuizMainBean> arrayListProducts = new ArrayList<>();
    /**
     * Option list for the question being parsed; replaced by a new list per question so each
     * QuizMainBean keeps its own.
     */
    ArrayList<SubQuizBean> subCatagoryModelArrayList = new ArrayList<>();
    CardView cvPlayQuiz;
    /**
     * Loads quiz questions with their options into arrayListProducts and, on success, wires the
     * draggable quiz button and the play button. Without a connection or on any error nothing
     * visible happens, so both buttons keep whatever listeners an earlier success gave them.
     */
    private void WebserviceObservation() {

        arrayListProducts.clear();

        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            arrayListProducts.clear();

            String stringUrl = "https://api.farmapp.example/api/FarmerOpeniun";
            System.out.println("UPDTEINVENTORYYY" + stringUrl);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("UPDTEINVENTORYYY" + jsonObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arrayListProducts.clear();
                        String stringCode = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");
                        // DATA is read as text before the code check; a body without it throws and
                        // the catch only logs.
                        String stringData = response.getString("DATA");
                        System.out.println("UPDTEINVENTORYYY" + response.toString());

                        if (stringCode.equalsIgnoreCase("0")) {

                            JSONArray jsonArray = response.getJSONArray("DATA");
                            System.out.println("Selected brand" + jsonArray.toString());
                            arrayListProducts.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each question's QuestionOptionList is read first; a question
                                // without it throws and ends the loop, leaving only the questions
                                // parsed before it.
                                JSONArray jsonArray1 = jsonArray.getJSONObject(i).getJSONArray("QuestionOptionList");
                                subCatagoryModelArrayList = new ArrayList<>();
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    SubQuizBean option = parseSubCat(jsonArray1.getJSONObject(j));
                                    subCatagoryModelArrayList.add(option);
                                    System.out.println("jsonArray1"+jsonArray1.length());
                                }

                                // Must come after the option loop: parseObjectMain stores the
                                // current subCatagoryModelArrayList, so swapping these steps would
                                // attach the previous question's options to each question.
                                QuizMainBean quizMainBean = parseObjectMain(jsonArray.getJSONObject(i));
                                arrayListProducts.add(quizMainBean);
                            }
                            System.out.println("arrayListProducts"+arrayListProducts.size());

                            // The touch listener is installed only after a successful quiz load,
                            // and reinstalled on each one.
                            floatingGrow.setOnTouchListener(new View.OnTouchListener() {
                                private float downRawX;
                                private float downRawY;

                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    // getActionMasked drops the pointer index bits, so the switch
                                    // sees plain DOWN, MOVE and UP.
                                    int action = motionEvent.getActionMasked();

                                    switch (action) {
                                        case MotionEvent.ACTION_DOWN:
                                            // Remember the initial position.
                                            startClickTime = System.currentTimeMillis();
                                            // Raw coordinates are screen-based, so they stay
                                            // correct while the view itself moves under the
                                            // finger.
                                            downRawX = motionEvent.getRawX();
                                            downRawY = motionEvent.getRawY();
                                            dX = view.getX() - downRawX;
                                            dY = view.getY() - downRawY;

                                            // Returning true on DOWN is what makes the MOVE and UP
                                            // events of the same gesture arrive here.
                                            return true;

                                        case MotionEvent.ACTION_MOVE:

                                            float newX = motionEvent.getRawX() + dX;
                                            float newY = motionEvent.getRawY() + dY;

                                            // The button follows the finger on every move event.
                                            view.setX(newX);
                                            view.setY(newY);

                                            return true;

                                        case MotionEvent.ACTION_UP:

                                            long clickDuration = System.currentTimeMillis() - startClickTime;
                                            float upRawX = motionEvent.getRawX();
                                            float upRawY = motionEvent.getRawY();

                                            float upDX = upRawX - downRawX;
                                            float upDY = upRawY - downRawY;

                                            // For example, a 120 ms press moving 4 pixels opens
                                            // the instructions sheet, while a 250 ms press or a 15
                                            // pixel move only drags the button.
                                            if (clickDuration < MAX_CLICK_DURATION && Math.abs(upDX) < 10 && Math.abs(upDY) < 10) {
                                                // Treat as performClick if click duration is short and minimal movement

                                                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
                                                bottomSheetDialog.setContentView(R.layout.dialog_instruction);

                                                LinearLayout llPlay = bottomSheetDialog.findViewById(R.id.llPlay);

                                                llPlay.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(getActivity(), QuizActivity.class);
                                                        startActivity(intent);
                                                        bottomSheetDialog.dismiss();
                                                    }
                                                });
                                                bottomSheetDialog.show();
                                            }
                                            return true;

                                        default:
                                            break;

                                    }
                                    return false;
                                }
                            });

                            // An empty question list opens ScoreDashboardActivity; otherwise the
                            // same instructions sheet as a tap on the floating button is shown.
                            btnPlay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (arrayListProducts.size() == 0) {

                                        Intent intent = new Intent(getActivity(), ScoreDashboardActivity.class);
                                        startActivity(intent);

                                    }else{
                                            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity());
                                            bottomSheetDialog.setContentView(R.layout.dialog_instruction);

                                            LinearLayout llPlay = bottomSheetDialog.findViewById(R.id.llPlay);

                                            llPlay.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent(getActivity(), QuizActivity.class);
                                                    startActivity(intent);
                                                    bottomSheetDialog.dismiss();
                                                }
                                            });
                                            bottomSheetDialog.show();
                                        }

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();

                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);


        }


    }

    /**
     * Copies question fields and attaches the current option list by reference, relying on
     * subCatagoryModelArrayList already holding this question's options. A missing key stops the
     * copy before the options are attached.
     */
    public QuizMainBean parseObjectMain(JSONObject object){
        QuizMainBean mainBean = new QuizMainBean();
        try{

            mainBean.FO_ID = object.getString("FO_ID");
            mainBean.QUESTION = object.getString("QUESTION");
            mainBean.ANSWER_ID = object.getString("ANSWER_ID");
            mainBean.IS_COMPLETED = object.getString("IS_COMPLETED");
            mainBean.subCatagoryModels = subCatagoryModelArrayList;

        }catch (JSONException e){

            e.printStackTrace();
        }
        return mainBean;
    }

    /**
     * Reads one quiz option; the first missing key leaves it and the later fields unset.
     */
    private SubQuizBean parseSubCat(JSONObject jsonObject) {

        SubQuizBean bean = new SubQuizBean();
        try {
            bean.FOO_ID = jsonObject.getString("FOO_ID");
            bean.F_OPTION = jsonObject.getString("F_OPTION");
            bean.IS_ANSWER = jsonObject.getString("IS_ANSWER");
            bean.ANSWER_ID = jsonObject.getString("ANSWER_ID");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;

    }

    //***************************** based on DISTRICT**********************
    public static String DISTRICT = "";

    //****************** TOKEN UPDATE
    private void webservicTokenUpdate(String userId) {
        // Sends the device's OneSignal id as TOKEN with TASK UPDATE_TOKEN, with every profile
        // field and LANG_ID empty; the reply is only logged, and with no connection nothing is
        // sent.
        String stringUrl = "https://api.farmapp.example/api/UserRegistration";
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("USER_ID", userId);
                jsonObjects.put("FULL_NAME", "");
                jsonObjects.put("MOBILE_NUMBER", "");
                jsonObjects.put("EMAIL", "");
                jsonObjects.put("DATE_OF_BIRTH", "");
                jsonObjects.put("ADDRESS", "");
                jsonObjects.put("ADHARCARD_NUMBER", "");
                // The OneSignal lookup runs inside the try, so if it throws, the request still
                // goes out carrying only the keys put before TOKEN.
                jsonObjects.put("TOKEN", OneSignal.getDeviceState().getUserId());
                jsonObjects.put("STATE_ID", "");
                jsonObjects.put("CITY_ID", "");
                jsonObjects.put("TALUKA_ID", "");
                jsonObjects.put("AREA_ID", "");
                jsonObjects.put("MAC_ADDRESS", "");
                jsonObjects.put("PROFILE_PHOTO", "");
                jsonObjects.put("TASK", "UPDATE_TOKEN");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", "");
                System.out.println("jsonObjects :" + "https://api.farmapp.example/api/UserRegistration");
                System.out.println("jsonObjects :" + jsonObjects.toString());


            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, stringUrl, jsonObjects, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String stringCode = response.getString("ResponseCode");
                        String stringMessage = response.getString("ResponseMessage");

                        System.out.println("Response code is :" + stringCode);
                        System.out.println("jsonObjects" + response);
                        System.out.println("jsonObjects :" + response.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        }
    }

}
