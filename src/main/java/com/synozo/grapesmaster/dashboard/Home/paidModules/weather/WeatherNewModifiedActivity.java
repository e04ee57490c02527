/*
 * Shows a weather forecast for a location, fetched from the OpenWeatherMap forecast endpoint
 * through Volley, as a headline panel for the current time slot plus one list per day for today
 * and the next four days. onCreate binds views, builds five MM/dd/yyyy date keys and reads the
 * current hour. It then calls webserviceWeather with saved coordinates or, failing those, goes
 * through the permission check and GPSTracker. The response handler sends each "list" entry to the
 * day whose key it matches, appends a WeatherModified row and rebinds that day's RecyclerView.
 * Today's rows also feed the headline, styled by setDescriptionAgId.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.weather;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.WeatherSecondDayRecyclerAdapter;
import com.synozo.grapesmaster.beans.Weather;
import com.synozo.grapesmaster.beans.WeatherModified;
import com.synozo.grapesmaster.constants.IConstant;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.GPSTracker;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, lists and counters are fields because the anonymous Volley listeners created in
 * webserviceWeather run after onCreate has returned and must reach them. Each new instance starts
 * with empty per-day lists, and the response handler only ever appends to them.
 */
public class WeatherNewModifiedActivity extends AppCompatActivity {

    ActionBar mActionBar;     // hold action bar
    /**
     * The failure paths switch exactly one of these on and set the other two to GONE: no data when
     * the forecast list is empty, and no internet when ConnectionDetector reports no connection.
     * The success path never changes visibility, so relativeLayoutMain keeps whatever the layout
     * file gives it.
     */
    RelativeLayout relativeLayoutNoInternet, relativeLayoutNoData, relativeLayoutMain;
    AppCompatImageView imageViewWeather;
    /**
     * Headline views for the chosen time slot (temperature, min/max, wind, humidity, pressure,
     * description, last update) and one date label per forecast day. All are bound in
     * initialization and written from the response handler.
     */
    AppCompatTextView textViewTodayDate, textViewSecondDayDate, textViewThirdDayDate, textViewFourthDayDate, textViewFifthDayDate, textViewTempToday, textViewTempLastUpdate, textViewMinMaxTempToday, textViewWindSpeedToday, textViewHumidityToday, textViewPressureToday, textViewTempTitle1;
    private Handler m_handler;
    /**
     * Created in initialization and shown when a request is queued. It is dismissed on each way
     * the request can end: inside the entry loop, on an empty list, on a JSON error, on a Volley
     * error, on no connection, and in onDestroy.
     */
    private TransparentProgressDialog pd;
    /**
     * Holds the queued request so onDestroy can cancel it. Volley does not call the listeners of a
     * cancelled request, so the handler does not write to views of a screen that has been
     * destroyed.
     */
    private JsonObjectRequest weatherRequest;
    /**
     * Reassigned once per day list in initialization, so after that method runs this field refers
     * to the fifth-day manager. The earlier three managers stay attached to their own
     * RecyclerViews.
     */
    LinearLayoutManager  linearLayoutManager;
    /**
     * One list per later forecast day, second to fifth. Each gets its own vertical layout manager
     * in initialization and a new adapter whenever its day gains a row.
     */
    RecyclerView recyclerViewSecondDay, recyclerViewThirdDay, recyclerViewFourthDay, recyclerViewFifthDay;
    /**
     * Used in onCreate, between connectDB and closeDB, to read the saved coordinates.
     */
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * These two are bound in onCreate rather than in initialization, but still before any request
     * is queued, because the today branch of the response handler writes to both.
     */
    AppCompatTextView tvTodysDate;
    RecyclerView rvTodaysWheather;
    GPSTracker gps;//show gps location
    String stringLatitude, stringLongitude;//hold latitude and longitude
    private double latitude;//to fetch latitude
    private double longitude;//to fetch longitude
    /**
     * Counts the response entries matched to the second date key.
     */
    int SecondDayCount = 0;
    /**
     * Raw Weather objects taken from each entry's first "weather" element: listitems holds
     * today's, and listitems2 to listitems5 hold the next four days'. Each branch reads the
     * weather values of the last one added to fill the matching WeatherModified row.
     */
    ArrayList<Weather> listitems = new ArrayList<Weather>();
    ArrayList<Weather> listitems2 = new ArrayList<Weather>();
    ArrayList<Weather> listitems3 = new ArrayList<Weather>();
    ArrayList<Weather> listitems4 = new ArrayList<Weather>();
    ArrayList<Weather> listitems5 = new ArrayList<Weather>();

    ArrayList<WeatherModified> listitemsTodaystemp = new ArrayList<WeatherModified>();
    /**
     * Replaced by a fresh adapter for whichever day list was just extended, so after the loop it
     * refers to the adapter of the last matched entry.
     */
    WeatherSecondDayRecyclerAdapter myAdapter;
    /**
     * Display rows for days two to five. After every append the whole list is handed to its
     * RecyclerView through a new WeatherSecondDayRecyclerAdapter.
     */
    ArrayList<WeatherModified> listitemsTemp = new ArrayList<WeatherModified>();
    ArrayList<WeatherModified> listitemsTempThirdDay = new ArrayList<WeatherModified>();
    ArrayList<WeatherModified> listitemsTempFourthDay = new ArrayList<WeatherModified>();
    ArrayList<WeatherModified> listitemsTempFifthDay = new ArrayList<WeatherModified>();
    /**
     * Display rows for today. Besides feeding rvTodaysWheather, it is rescanned after each append
     * to choose the slot shown in the headline views.
     */
    ArrayList<WeatherModified> list = new ArrayList<WeatherModified>();
    /**
     * Hour of day, 0 to 23, read from the device clock once in onCreate. The headline scan
     * compares slot hours against it, so a screen left open keeps the hour it opened with.
     */
    int Curremttime = 0;

    private int m_interval = 5000;

    // runs updateStatus and schedules itself again after m_interval
    Runnable m_statusChecker = new Runnable() {
        @Override
        public void run() {
            updateStatus();
            m_handler.postDelayed(m_statusChecker, m_interval);
        }
    };

    /**
     * Date keys in MM/dd/yyyy with Locale.US for today and the next four days, set in onCreate.
     * The response handler assigns entries to days by exact string equality against these keys, so
     * this pattern and locale must stay identical to format2 in the handler.
     */
    String stringFirstDate = "";
    String stringSecondDate = "";

    String stringThirdDate = "";

    String stringFourthDate = "";
    String stringFifthDate = "";

    //Temperature
    Double doubleTempFirstDay = 0.0, doubleTempSecondDay = 0.0, doubleThirdDayTemp = 0.0, doubleFourthDayTemp = 0.0, doubleFifthDayTemp = 0.0, doubleTempTodayMin = 0.0, doubleTempTodayMax = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_new_modified);
        // This line and the next need the activity theme to supply an action bar, since
        // getSupportActionBar returns null otherwise. The up arrow enabled next arrives in
        // onOptionsItemSelected as android.R.id.home.
        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_weather);
        // Must come after setContentView, because it resolves views from the inflated layout. It
        // must also come before webserviceWeather, because it creates pd, which that method shows
        // at once.
        initialization();//initialise the all declared element

        rvTodaysWheather = (RecyclerView) findViewById(R.id.rvTodaysWheather);
        tvTodysDate = (AppCompatTextView) findViewById(R.id.tvTodysDate);
        // A LinearLayoutManager built with only a context lays rows out vertically. A RecyclerView
        // with no layout manager shows no rows at all.
        rvTodaysWheather.setLayoutManager(new LinearLayoutManager(this));

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The two coordinates are read as text and, when usable, go into the request URL exactly
        // as stored, with no GPS lookup.
        sharedPreferenceManager.connectDB();
        stringLatitude = sharedPreferenceManager.getString("LATITUDE");
        stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
        sharedPreferenceManager.closeDB();


        // Builds the five keys by advancing one calendar day at a time. Calendar.add carries
        // across month and year ends, so the day after the last day of a month becomes day 1 of
        // the next.
        Calendar c = Calendar.getInstance();
        // The same "MM/dd/yyyy" pattern and Locale.US are used for format2 in the response
        // handler. A change to either side alone would make no entry match any day.
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        stringFirstDate = df.format(c.getTime());

        c.add(Calendar.DAY_OF_YEAR, 1);
        SimpleDateFormat df2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        stringSecondDate = df2.format(c.getTime());

        c.add(Calendar.DAY_OF_YEAR, 1);
        SimpleDateFormat df3 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        stringThirdDate = df3.format(c.getTime());

        c.add(Calendar.DAY_OF_YEAR, 1);
        SimpleDateFormat df4 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        stringFourthDate = df4.format(c.getTime());

        c.add(Calendar.DAY_OF_YEAR, 1);
        SimpleDateFormat df5 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        stringFifthDate = df5.format(c.getTime());

        Calendar calendar = Calendar.getInstance();
        Date d = new Date();
        Date date1 = calendar.getTime();
        // HH is the 24-hour field, so Curremttime runs from 0 to 23. For example, a clock reading
        // of 14:35 gives "14" and then the int 14.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH", Locale.US);
        String hour = dateFormat.format(date1);
        Curremttime = Integer.parseInt(hour);

        // Saved coordinates win when both are neither empty nor "0.0". Otherwise the location
        // comes from GPSTracker, and the request waits until both fine and coarse location
        // permissions are granted.
        if (!stringLatitude.equals("") && !stringLatitude.equals("0.0") && stringLatitude != null && !stringLongitude.equals("") && !stringLongitude.equals("0.0") && stringLongitude != null) {
            // to check latitude and longitude is not blank and not zero
            webserviceWeather(stringLatitude, stringLongitude);
        } else {

            // gps must be assigned before webserviceWeatherAtGps runs, because that method calls
            // it directly. onRequestPermissionsResult creates its own tracker for the same reason.
            gps = new GPSTracker(this); // to get gps location
            boolean isLocPermssionGranted1 = doesUserHaveLocation1Permission();
            boolean isLocPermssionGranted2 = doesUserHaveLocation2Permission();
            // Either missing permission leads to the same request. In that case the weather call
            // is made later from onRequestPermissionsResult, once both are granted, and not from
            // here.
            if (!isLocPermssionGranted1) {
                verifyLocationPermissions(this);
            } else if (!isLocPermssionGranted2) {
                verifyLocationPermissions(this);
            } else {
                webserviceWeatherAtGps();
            }
        }
    }

    /**
     * check coarse location permission
     */
    private boolean doesUserHaveLocation2Permission() {
        int coarsePermission = checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Outside an incoming IPC call, checkCallingOrSelfPermission checks this app's own grant.
        // That is the case in both onCreate and the permission callback.
        return coarsePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * check fine location permission
     */
    private boolean doesUserHaveLocation1Permission() {
        int finePermission = checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        // onCreate and onRequestPermissionsResult need this fine-location check and the
        // coarse-location check to pass together before fetching by GPS.
        return finePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * request the location permissions
     */
    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Asks for the permissions listed in IConstant.ACCESS_GEO_LOCATION with request code
            // 2, the code onRequestPermissionsResult tests before it starts the GPS path. The
            // user's answer arrives asynchronously, so nothing right after this call can rely on
            // the grant.
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_GEO_LOCATION,
                    2);
        }
    }

    /**
     * returns today's date at midnight
     */
    public static Date beginOfDay(Date dt) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    private void updateStatus() {
        Date current_date;
        Date previous_time = null;
        try {
            SimpleDateFormat simpledateformat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            Date date = new Date();
            current_date = simpledateformat.parse(simpledateformat.format(date));
            previous_time = beginOfDay(current_date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calender = Calendar.getInstance();
        calender.setTime(previous_time);
        calender.add(Calendar.HOUR, 3);//3 hours
        System.out.println("previous_time: " + previous_time);
        String previous_time_string = String.valueOf(previous_time);

    }

    /**
     * Sends one GET for the given coordinates and routes each returned entry to today's headline
     * and list, or to one of the next four days' lists. The coordinates are joined into the query
     * text as given, so callers pass plain decimal strings: the saved preference values or
     * String.valueOf of the GPS doubles.
     */
    private void webserviceWeather(final String latitude, final String longitude) {
        // With no connection, no request is built. The else branch at the end shows the
        // no-internet layout and a toast instead.
        if (ConnectionDetector.getInstance(WeatherNewModifiedActivity.this).isConnectionAvailable()) {
            pd.show();
            String urlWithoutAppId = "https://api.openweathermap.org/data/2.5/forecast?" + "lat=" + latitude + "&lon=" + longitude;
            String url = urlWithoutAppId + "&appid=YOUR_OPENWEATHERMAP_APP_ID";
            // Logs only the part of the URL before the appid parameter.
            Log.d("Weather Demo", urlWithoutAppId);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    url, new Response.Listener<JSONObject>() {
                // Volley delivers this callback on the main thread, so the views can be updated
                // directly here without posting to a handler.
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        Log.d("Weather Response", response.toString());
                        // If "list" is missing, getJSONArray throws JSONException, which jumps to
                        // the catch at the end. There pd is dismissed and the layout is left as it
                        // is.
                        JSONArray array = response.getJSONArray("list");

                        // Entries are handled in array order, so within each day the rows appear
                        // in the order the server returned them.
                        for (int i = 0; i < array.length(); i++) {
                            // Dismissing inside the loop hides the indicator as soon as the first
                            // entry is handled. When the array is empty the loop body never runs,
                            // and the length check after the loop dismisses it instead.
                            pd.dismiss();
                            JSONObject jsonObjectList = array.getJSONObject(i);
                            String dt = jsonObjectList.getString("dt");
                            String dt_txt = jsonObjectList.getString("dt_txt");
                            // Turns the dashes of dt_txt into slashes so the string fits the
                            // "yyyy/MM/dd HH:mm:ss" pattern used below.
                            String s1 = dt_txt.replace("-", "/");
                            // These three start empty. If parsing fails below, output stays "",
                            // equals none of the five non-empty date keys, and the entry is
                            // skipped by every branch.
                            String output = "";
                            String slot = "";
                            String hour_of_day = "";
                            try {
                                // SimpleDateFormat parses and formats in the device's default time
                                // zone on both sides, so output, slot and hour_of_day repeat the
                                // wall-clock text of dt_txt without any zone shift. For example,
                                // "yyyy/MM/dd 15:00:00" gives hour_of_day "15" and slot "15:00".
                                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
                                // A ParseException here is caught by the generic catch below.
                                // output, slot and hour_of_day then keep their empty starting
                                // values.
                                Date date = simpledateformat.parse(s1);
                                SimpleDateFormat format2 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                SimpleDateFormat format3 = new SimpleDateFormat("HH:mm", Locale.US);
                                // output becomes the MM/dd/yyyy day key compared against
                                // stringFirstDate to stringFifthDate, and slot becomes the "HH:mm"
                                // time later turned into 12-hour text.
                                output = format2.format(date);
                                slot = format3.format(date);

                                DateFormat dateFormat = new SimpleDateFormat("HH", Locale.US);
                                // Always two digits, "00" to "23". Only today's branch passes it
                                // on, as the second argument of the WeatherModified constructor.
                                hour_of_day = dateFormat.format(date);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            System.out.println("s1:" + dt_txt);
                            System.out.println("output:" + output);
                            System.out.println("date1:" + slot);
                            // The exact match on the day key decides the branch. Entries dated
                            // outside today and the next four days fall through every branch and
                            // add nothing.
                            if (output.equals(stringFirstDate)) {
                                output = output.trim().replace("-", "/");
                                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                // format parses the key back into a Date and format1 prints it
                                // day-first as dd/MM/yyyy for the date labels.
                                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                try {
                                    Date date = format.parse(output);
                                    textViewTodayDate.setText(format1.format(date));
                                    // Both today labels receive the same day-first text, once for
                                    // each today entry.
                                    tvTodysDate.setText(format1.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // getString throws JSONException if any of these eight keys is
                                // absent. That exits the whole loop through the outer catch, so no
                                // later entries are shown either, though rows already appended
                                // stay visible.
                                JSONObject jsonObjectMain_today = jsonObjectList.getJSONObject("main");
                                String temp = jsonObjectMain_today.getString("temp");
                                String temp_min = jsonObjectMain_today.getString("temp_min");
                                String temp_max = jsonObjectMain_today.getString("temp_max");
                                String pressure = jsonObjectMain_today.getString("pressure");
                                String sea_level = jsonObjectMain_today.getString("sea_level");
                                String grnd_level = jsonObjectMain_today.getString("grnd_level");
                                String humidity = jsonObjectMain_today.getString("humidity");
                                String temp_kf = jsonObjectMain_today.getString("temp_kf");

                                //Temperature
                                doubleTempFirstDay = Float.valueOf(temp) - 273.15;

                                // Kelvin to Celsius: Float.valueOf parses the text, 273.15 is
                                // subtracted in double, and "%.2f" rounds to two decimals using
                                // the device's default locale for the separator, followed by a
                                // space and the U+2103 degree Celsius sign. For example, "300.15"
                                // gives 27.00 and the text "27.00 ℃".
                                String tempFirstDay = String.valueOf(String.format("%.2f", doubleTempFirstDay) + " " + (char) 0x2103);

                                //Temperature
                                doubleTempTodayMin = Float.valueOf(temp_min) - 273.15;

                                // Converted the same way as temp. For example, a temp_min of
                                // "290.15" becomes 16.99999… and then the text "17.00 ℃".
                                String tempTodayMin = String.valueOf(String.format("%.2f", doubleTempTodayMin) + " " + (char) 0x2103);


                                //Temperature
                                doubleTempTodayMax = Float.valueOf(temp_max) - 273.15;

                                // The max text pairs with the min text in the headline, shown as
                                // "min / max" at the headline update.
                                String tempTodayMax = String.valueOf(String.format("%.2f", doubleTempTodayMax) + " " + (char) 0x2103);


                                JSONArray jsonArrayWeather = jsonObjectList.getJSONArray("weather");
                                // Only the first element of "weather" is read. An empty array
                                // makes getJSONObject(0) throw JSONException, which ends the loop
                                // through the outer catch.
                                listitems.add(parseObjectWeather(jsonArrayWeather.getJSONObject(0)));

                                // weather of the entry just parsed
                                String desc = listitems.get(listitems.size() - 1).description;
                                String icon = listitems.get(listitems.size() - 1).icon;
                                String id = listitems.get(listitems.size() - 1).id;
                                // Wind speed is kept as the server's text, and the headline later
                                // shows it with " mph" appended.
                                String windSpeed = jsonObjectList.getJSONObject("wind")
                                        .getString("speed");


                                // Converts the slot time to a 12-hour clock. For example, "15:00"
                                // becomes "03:00 PM". If slot is empty, parsing fails and outtime
                                // stays "".
                                String outtime = "";
                                try {
                                    SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.US);
                                    SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                    Date date = parseFormat.parse(slot);
                                    System.out.println(date);
                                    System.out.println(displayFormat.format(date));
                                    outtime = displayFormat.format(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Today's rows use the eleven-argument form, with hour_of_day in
                                // second place. The headline scan below parses that value back
                                // into a number through getTimeForUpdate.
                                WeatherModified todaystemp = new WeatherModified(outtime, hour_of_day, tempFirstDay, humidity, tempTodayMin, tempTodayMax, pressure, windSpeed, desc, icon, id);
                                // Appended before the scan, so the row just built is already a
                                // candidate for the headline.
                                list.add(todaystemp);

                                // A new adapter on every append rebinds the whole today list. With
                                // n today entries the list is rebuilt n times, and the last
                                // adapter shows all n rows.
                                myAdapter = new WeatherSecondDayRecyclerAdapter(list, WeatherNewModifiedActivity.this);
                                rvTodaysWheather.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();

                                // Picks the headline slot: an entry whose start hour satisfies
                                // hour <= Curremttime < hour + 3. For example, at hour 14 the "12"
                                // slot (12:00 to 14:59) matches and "15" does not. The scan reruns
                                // over the whole list each time a today entry arrives, so a later
                                // match overwrites an earlier one. If the current hour lies before
                                // the first today slot returned, nothing matches and the headline
                                // views keep their layout text.
                                for (int j = 0; j < list.size(); j++) {
                                    String getTimeForUpdate = list.get(j).getTimeForUpdate();
                                    // Integer.parseInt throws NumberFormatException on text that
                                    // is not a number. The surrounding catch handles only
                                    // JSONException, so such a value would escape onResponse.
                                    int hour = Integer.parseInt(getTimeForUpdate);
                                    // The upper bound is exclusive. At hour 15 the "12" slot fails
                                    // (15 < 15 is false) and the "15" slot matches; at hour 0 the
                                    // "00" slot matches.
                                    if (Curremttime >= hour && Curremttime < hour + 3) {
                                        String time = list.get(j).getTime();
                                        String temp_primary = list.get(j).getTemp();
                                        String humidity_primary = list.get(j).getHumidity();
                                        String maxTemp = list.get(j).getMaxTemp();
                                        String minTemp = list.get(j).getMinTemp();
                                        String pressure_primary = list.get(j).getPressure();
                                        String tempDescription = list.get(j).getTempDescription();
                                        String windSpeed_Primary = list.get(j).getWindSpeed();
                                        String image = list.get(j).getImage();
                                        String weatherId = list.get(j).getWeatherId();

                                        // The temperatures already carry their unit from the
                                        // formatting step. Here only humidity, pressure and wind
                                        // get a suffix.
                                        textViewTempToday.setText(temp_primary);
                                        textViewHumidityToday.setText(humidity_primary + " " + getResources().getString(R.string.txt_percent));
                                        textViewPressureToday.setText(pressure_primary + " hpa");
                                        textViewMinMaxTempToday.setText(minTemp + " / " + maxTemp);
                                        textViewTempTitle1.setText(tempDescription);
                                        textViewWindSpeedToday.setText(windSpeed_Primary + " mph");
                                        // time is the 12-hour slot text, for example "03:00 PM",
                                        // placed after the txt_last_update string and a space.
                                        textViewTempLastUpdate.setText(getResources().getString(
                                                R.string.txt_last_update)
                                                + " " + time);


                                        // weather id logic
                                        setDescriptionAgId(weatherId);
                                    }
                                }


                                // Passes today's raw main values on. jsonObjectMain builds a
                                // JSONObject from them and prints it, and changes no field or
                                // view.
                                jsonObjectMain(temp, temp_min, temp_max, pressure, sea_level, grnd_level, humidity, temp_kf);

                            } else if (output.equals(stringSecondDate)) {
                                /**
                                 * WEATHER Second Day
                                 */

                                SecondDayCount = SecondDayCount + 1;


                                // Same display step as today's branch, but it sets only the
                                // second-day label.
                                output = output.trim().replace("-", "/");
                                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                                try {
                                    Date date = format.parse(output);
                                    textViewSecondDayDate.setText(format1.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // The same eight keys are required here. A missing one ends the
                                // loop through the outer catch, just as in today's branch.
                                JSONObject jsonObjectMain = jsonObjectList.getJSONObject("main");
                                String temp = jsonObjectMain.getString("temp");
                                String temp_min = jsonObjectMain.getString("temp_min");
                                String temp_max = jsonObjectMain.getString("temp_max");
                                String pressure = jsonObjectMain.getString("pressure");
                                String sea_level = jsonObjectMain.getString("sea_level");
                                String grnd_level = jsonObjectMain.getString("grnd_level");
                                String humidity = jsonObjectMain.getString("humidity");
                                String temp_kf = jsonObjectMain.getString("temp_kf");

                                JSONArray jsonArrayWeather = jsonObjectList.getJSONArray("weather");
                                // Appended first, so the loop below ends on this entry's values.
                                listitems2.add(parseObjectWeather(jsonArrayWeather.getJSONObject(0)));

                                String desc = "";
                                String icon = "";
                                String id = "";
                                // take the weather of the last entry in the list
                                for (int i1 = 0; i1 < listitems2.size(); i1++) {
                                    desc = listitems2.get(i1).description;
                                    icon = listitems2.get(i1).icon;
                                    id = listitems2.get(i1).id;
                                }

                                //Temperature
                                doubleTempSecondDay = Float.valueOf(temp) - 273.15;

                                // The second day's temperature text, built with the same
                                // Kelvin-to-Celsius step and "%.2f" format as today's.
                                String temp_today = String.valueOf(String.format("%.2f", doubleTempSecondDay) + " " + (char) 0x2103);

                                System.out.println("WEATHER_DESCRIPTION:" + desc);
                                System.out.println("WEATHER_ICON:" + icon);

                                String outtime = "";
                                try {
                                    SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.US);
                                    SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                    // slot is "" when dt_txt failed to parse. That case never
                                    // reaches this branch, because output is then "" as well.
                                    Date date = parseFormat.parse(slot);
                                    System.out.println(date);
                                    System.out.println(displayFormat.format(date));
                                    outtime = displayFormat.format(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Later days use the ten-argument form. Compared with today's call
                                // without hour_of_day, the four empty strings sit where min
                                // temperature, max temperature, pressure and wind speed go.
                                WeatherModified todaystemp = new WeatherModified(outtime, temp_today, humidity, "", "", "", "", desc, icon, id);
                                listitemsTemp.add(todaystemp);

                                // As with today's list, each second-day entry rebinds
                                // recyclerViewSecondDay with a new adapter over the whole growing
                                // list.
                                myAdapter = new WeatherSecondDayRecyclerAdapter(listitemsTemp, WeatherNewModifiedActivity.this);
                                recyclerViewSecondDay.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                // Prints the raw main values only; nothing on screen depends on
                                // this call.
                                jsonObjectMain(temp, temp_min, temp_max, pressure, sea_level, grnd_level, humidity, temp_kf);

                            } else if (output.equals(stringThirdDate)) {
                                /**
                                 * WEATHER Third Day
                                 */
                                output = output.trim().replace("-", "/");
                                // Third-day branch: the same steps as the second day, writing to
                                // textViewThirdDayDate, listitems3, listitemsTempThirdDay and
                                // recyclerViewThirdDay.
                                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                try {
                                    Date date = format.parse(output);
                                    // Sets the third-day label to the day-first text, repeating
                                    // for each third-day entry with the same result.
                                    textViewThirdDayDate.setText(format1.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                JSONObject jsonObjectMain = jsonObjectList.getJSONObject("main");
                                String temp = jsonObjectMain.getString("temp");
                                String temp_min = jsonObjectMain.getString("temp_min");
                                String temp_max = jsonObjectMain.getString("temp_max");
                                String pressure = jsonObjectMain.getString("pressure");
                                String sea_level = jsonObjectMain.getString("sea_level");
                                String grnd_level = jsonObjectMain.getString("grnd_level");
                                String humidity = jsonObjectMain.getString("humidity");
                                String temp_kf = jsonObjectMain.getString("temp_kf");

                                //Temperature
                                doubleThirdDayTemp = Float.valueOf(temp) - 273.15;

                                // Same conversion as the other days, for example "283.15" gives
                                // 9.99999… and the text "10.00 ℃".
                                String tempThirdDay = String.valueOf(String.format("%.2f", doubleThirdDayTemp) + " " + (char) 0x2103);

                                JSONArray jsonArrayWeather = jsonObjectList.getJSONArray("weather");
                                // listitems3 grows by one per third-day entry. The loop below
                                // therefore ends on the weather values just parsed.
                                listitems3.add(parseObjectWeather(jsonArrayWeather.getJSONObject(0)));

                                String desc = "";
                                String icon = "";
                                String id = "";
                                // take the weather of the last entry in the list
                                for (int i1 = 0; i1 < listitems3.size(); i1++) {
                                    desc = listitems3.get(i1).description;
                                    icon = listitems3.get(i1).icon;
                                    id = listitems3.get(i1).id;
                                }

                                String outtime = "";
                                try {
                                    SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.US);
                                    SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                    Date date = parseFormat.parse(slot);
                                    System.out.println(date);
                                    System.out.println(displayFormat.format(date));
                                    outtime = displayFormat.format(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Ten-argument row, with the same empty-string positions as the
                                // second day.
                                WeatherModified todaystemp = new WeatherModified(outtime, tempThirdDay, humidity, "", "", "", "", desc, icon, id);
                                listitemsTempThirdDay.add(todaystemp);

                                // The third-day list is rebound in full after each append.
                                myAdapter = new WeatherSecondDayRecyclerAdapter(listitemsTempThirdDay, WeatherNewModifiedActivity.this);
                                recyclerViewThirdDay.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                jsonObjectMain(temp, temp_min, temp_max, pressure, sea_level, grnd_level, humidity, temp_kf);
                            } else if (output.equals(stringFourthDate)) {
                                /**
                                 * WEATHER Fourth Day
                                 */
                                output = output.trim().replace("-", "/");
                                // Fourth-day branch: the same steps again, writing to
                                // textViewFourthDayDate, listitems4, listitemsTempFourthDay and
                                // recyclerViewFourthDay.
                                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                try {
                                    Date date = format.parse(output);
                                    textViewFourthDayDate.setText(format1.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                JSONObject jsonObjectMain = jsonObjectList.getJSONObject("main");
                                String temp = jsonObjectMain.getString("temp");
                                String temp_min = jsonObjectMain.getString("temp_min");
                                String temp_max = jsonObjectMain.getString("temp_max");
                                String pressure = jsonObjectMain.getString("pressure");
                                String sea_level = jsonObjectMain.getString("sea_level");
                                String grnd_level = jsonObjectMain.getString("grnd_level");
                                String humidity = jsonObjectMain.getString("humidity");
                                String temp_kf = jsonObjectMain.getString("temp_kf");

                                //Temperature
                                doubleFourthDayTemp = Float.valueOf(temp) - 273.15;

                                // Same Kelvin-to-Celsius text as the earlier days, stored first in
                                // doubleFourthDayTemp.
                                String tempFourthDay = String.valueOf(String.format("%.2f", doubleFourthDayTemp) + " " + (char) 0x2103);

                                JSONArray jsonArrayWeather = jsonObjectList.getJSONArray("weather");
                                listitems4.add(parseObjectWeather(jsonArrayWeather.getJSONObject(0)));

                                String desc = "";
                                String icon = "";
                                String id = "";
                                // take the weather of the last entry in the list
                                for (int i1 = 0; i1 < listitems4.size(); i1++) {
                                    desc = listitems4.get(i1).description;
                                    icon = listitems4.get(i1).icon;
                                    id = listitems4.get(i1).id;
                                }


                                String outtime = "";
                                try {
                                    SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.US);
                                    SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                    Date date = parseFormat.parse(slot);
                                    System.out.println(date);
                                    System.out.println(displayFormat.format(date));
                                    outtime = displayFormat.format(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Ten-argument row, with empty strings in the same four positions
                                // as the other later days.
                                WeatherModified todaystemp = new WeatherModified(outtime, tempFourthDay, humidity, "", "", "", "", desc, icon, id);
                                listitemsTempFourthDay.add(todaystemp);

                                // Each fourth-day entry replaces the adapter on
                                // recyclerViewFourthDay with one over the whole list.
                                myAdapter = new WeatherSecondDayRecyclerAdapter(listitemsTempFourthDay, WeatherNewModifiedActivity.this);
                                recyclerViewFourthDay.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                jsonObjectMain(temp, temp_min, temp_max, pressure, sea_level, grnd_level, humidity, temp_kf);

                            } else if (output.equals(stringFifthDate)) {
                                /**
                                 * WEATHER Fifth Day
                                 */
                                output = output.trim().replace("-", "/");
                                // Fifth-day branch: the last matched day, writing to
                                // textViewFifthDayDate, listitems5, listitemsTempFifthDay and
                                // recyclerViewFifthDay. Entries after the fifth date key match no
                                // branch.
                                SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                try {
                                    Date date = format.parse(output);
                                    textViewFifthDayDate.setText(format1.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                JSONObject jsonObjectMain = jsonObjectList.getJSONObject("main");
                                String temp = jsonObjectMain.getString("temp");
                                String temp_min = jsonObjectMain.getString("temp_min");
                                String temp_max = jsonObjectMain.getString("temp_max");
                                String pressure = jsonObjectMain.getString("pressure");
                                String sea_level = jsonObjectMain.getString("sea_level");
                                String grnd_level = jsonObjectMain.getString("grnd_level");
                                String humidity = jsonObjectMain.getString("humidity");
                                String temp_kf = jsonObjectMain.getString("temp_kf");

                                //Temperature
                                doubleFifthDayTemp = Float.valueOf(temp) - 273.15;

                                // Same conversion as the other days, stored first in
                                // doubleFifthDayTemp.
                                String tempFifthDay = String.valueOf(String.format("%.2f", doubleFifthDayTemp) + " " + (char) 0x2103);

                                JSONArray jsonArrayWeather = jsonObjectList.getJSONArray("weather");
                                listitems5.add(parseObjectWeather(jsonArrayWeather.getJSONObject(0)));

                                String desc = "";
                                String icon = "";
                                String id = "";
                                // take the weather of the last entry in the list
                                for (int i1 = 0; i1 < listitems5.size(); i1++) {
                                    desc = listitems5.get(i1).description;
                                    icon = listitems5.get(i1).icon;
                                    id = listitems5.get(i1).id;
                                }
                                String outtime = "";
                                try {
                                    SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.US);
                                    SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                    Date date = parseFormat.parse(slot);
                                    System.out.println(date);
                                    System.out.println(displayFormat.format(date));
                                    outtime = displayFormat.format(date);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Ten-argument row, with the same layout as days two to four.
                                WeatherModified todaystemp = new WeatherModified(outtime, tempFifthDay, humidity, "", "", "", "", desc, icon, id);
                                listitemsTempFifthDay.add(todaystemp);

                                // The fifth-day list is rebound in full after each append.
                                myAdapter = new WeatherSecondDayRecyclerAdapter(listitemsTempFifthDay, WeatherNewModifiedActivity.this);
                                recyclerViewFifthDay.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                jsonObjectMain(temp, temp_min, temp_max, pressure, sea_level, grnd_level, humidity, temp_kf);

                            }
                        }

                        // Checked after the loop because an empty array never enters it. This path
                        // is the only one that dismisses pd for an empty array and shows the
                        // no-data layout.
                        if (array.length() == 0) {
                            pd.dismiss();
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            relativeLayoutNoInternet.setVisibility(View.GONE);
                            relativeLayoutMain.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // Rows appended before the failing entry stay on screen, because their
                        // adapters were already set.
                        pd.dismiss();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                // Runs on network failures, error status codes and unparseable bodies. It leaves
                // the layouts as they are and shows a toast.
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(WeatherNewModifiedActivity.this,
                            getResources().getString(R.string.txt_something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
            });

            // Stored before queuing so that onDestroy, which may run while the request is still
            // pending, can cancel it.
            weatherRequest = jsonObjectRequest;
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // No request was started on this path, so the views keep their layout defaults apart
            // from the three containers switched here.
            pd.dismiss();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutMain.setVisibility(View.GONE);
            Toast.makeText(WeatherNewModifiedActivity.this,
                    getResources().getString(R.string.txt_error_check_internet),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Overrides the headline title and sets the headline image from the condition id of the chosen
     * slot. Matching is exact on the string text, so an id not listed below leaves the description
     * written just before this call and the previous image in place.
     */
    private void setDescriptionAgId(String weatherId) {
        // Ids in the 200 to 232 group all share the seventh_weather image and differ only in the
        // title string.
        if (weatherId.equals("200")) {
            textViewTempTitle1.setText(getResources().getString(R.string.THUNDERSTORM_WITH_LIGHT_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("201")) {
            textViewTempTitle1.setText(getResources().getString(R.string.THUNDERSTORM_WITH_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("202")) {
            textViewTempTitle1.setText(getResources().getString(R.string.THUNDERSTORM_WITH_HEAVY_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("210")) {
            textViewTempTitle1.setText(getResources().getString(R.string.LIGHT_THUNDERSTORM_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("211")) {
            textViewTempTitle1.setText(getResources().getString(R.string.THUNDERSTORM_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("212")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HEAVY_THUNDERSTORM_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("221")) {
            textViewTempTitle1.setText(getResources().getString(R.string.RAGGED_THUNDERSTORM_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("230")) {
            textViewTempTitle1.setText(getResources().getString(R.string.THUNDERSTORM_WITH_LIGHT_DRIZZLE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("231")) {
            textViewTempTitle1.setText(getResources().getString(R.string.THUNDERSTORM_WITH_DRIZZL_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("232")) {
            textViewTempTitle1.setText(getResources().getString(R.string.THUNDERSTORM_WITH_HEAVY_DRIZZLE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.seventh_weather));
        } else if (weatherId.equals("300")) {
            // Ids 300 to 321 use the fifth_weather image.
            textViewTempTitle1.setText(getResources().getString(R.string.LIGHT_INTENSITY_DRIZZLE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("301")) {
            textViewTempTitle1.setText(getResources().getString(R.string.DRIZZLE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("302")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HEAVY_INTENSITY_DRIZZLE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("310")) {
            textViewTempTitle1.setText(getResources().getString(R.string.LIGHT_INTENSITY_DRIZZLE_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("311")) {
            textViewTempTitle1.setText(getResources().getString(R.string.DRIZZLE_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("312")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HEAVY_INTENSITY_DRIZZLE_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("313")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SHOWER_RAIN_AND_DRIZZLE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("314")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HEAVY_SHOWER_RAIN_AND_DRIZZLE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("321")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SHOWER_DRIZZLE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("500")) {
            // Ids 500 to 504 use sixth_weather.
            textViewTempTitle1.setText(getResources().getString(R.string.LIGHT_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.sixth_weather));
        } else if (weatherId.equals("501")) {
            textViewTempTitle1.setText(getResources().getString(R.string.MODERATE_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.sixth_weather));
        } else if (weatherId.equals("502")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HEAVY_INTENSITY_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.sixth_weather));
        } else if (weatherId.equals("503")) {
            textViewTempTitle1.setText(getResources().getString(R.string.VERY_HEAVY_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.sixth_weather));
        } else if (weatherId.equals("504")) {
            textViewTempTitle1.setText(getResources().getString(R.string.EXTREME_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.sixth_weather));
        } else if (weatherId.equals("511")) {
            // Id 511 uses eighth_weather. The 520 to 531 ids that follow go back to fifth_weather.
            textViewTempTitle1.setText(getResources().getString(R.string.FREEZING_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("520")) {
            textViewTempTitle1.setText(getResources().getString(R.string.LIGHT_INTENSITY_SHOWER_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("521")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SHOWER_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("522")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HEAVY_INTENSITY_SHOWER_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("531")) {
            textViewTempTitle1.setText(getResources().getString(R.string.RAGGED_SHOWER_RAIN_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fifth_weather));
        } else if (weatherId.equals("600")) {
            // Ids 600 to 622 all use eighth_weather, the same image as 511.
            textViewTempTitle1.setText(getResources().getString(R.string.LIGHT_SNOW_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("601")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SNOW_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("602")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HEAVY_SNOW_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("611")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SLEET_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("612")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SHOWER_SLEET_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("615")) {
            textViewTempTitle1.setText(getResources().getString(R.string.LIGHT_RAIN_AND_SNOW_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("616")) {
            textViewTempTitle1.setText(getResources().getString(R.string.RAIN_AND_SNOW_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("620")) {
            textViewTempTitle1.setText(getResources().getString(R.string.LIGHT_SHOWER_SNOW_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("621")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SHOWER_SNOW_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("622")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HEAVY_SHOWER_SNOW_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.eighth_weather));
        } else if (weatherId.equals("701")) {
            // Ids 701 to 781 share the ninth_weather image.
            textViewTempTitle1.setText(getResources().getString(R.string.MIST_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("711")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SMOKE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("721")) {
            textViewTempTitle1.setText(getResources().getString(R.string.HAZE_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("731")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SAND_DUST_WHIRLS_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("741")) {
            textViewTempTitle1.setText(getResources().getString(R.string.FOG_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("751")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SAND_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("761")) {
            textViewTempTitle1.setText(getResources().getString(R.string.DUST_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("762")) {
            textViewTempTitle1.setText(getResources().getString(R.string.VOLCANIC_ASH_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("771")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SQUALLS_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("781")) {
            textViewTempTitle1.setText(getResources().getString(R.string.TORNADO_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.ninth_weather));
        } else if (weatherId.equals("800")) {
            // From 800 on each id has its own image: 800 first_weather, 801 second_weather, 802
            // third_weather. 803 and 804 share fourth_weather.
            textViewTempTitle1.setText(getResources().getString(R.string.CLEAR_SKY_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.first_weather));
        } else if (weatherId.equals("801")) {
            textViewTempTitle1.setText(getResources().getString(R.string.FEW_CLOUDS_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.second_weather));
        } else if (weatherId.equals("802")) {
            textViewTempTitle1.setText(getResources().getString(R.string.SCATTERED_CLOUDS_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.third_weather));
        } else if (weatherId.equals("803")) {
            textViewTempTitle1.setText(getResources().getString(R.string.BROKEN_CLOUDS_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fourth_weather));
        } else if (weatherId.equals("804")) {
            textViewTempTitle1.setText(getResources().getString(R.string.OVERCAST_CLOUDS_MARATHI));
            imageViewWeather.setBackgroundDrawable(getResources().getDrawable(R.drawable.fourth_weather));
        }
    }

    /**
     * Copies the eight main values into a new JSONObject and prints it to standard output. It
     * returns nothing and touches no field or view, so its only effect is the printed line.
     */
    private void jsonObjectMain(String temp, String temp_min, String temp_max, String pressure, String sea_level, String grnd_level, String humidity, String temp_kf) {
        JSONArray temperatureJsonArray = new JSONArray();
        JSONObject temperatureJsonObject = new JSONObject();
        try {
            temperatureJsonObject.put("temp", temp);
            temperatureJsonObject.put("temp_min", temp_min);
            temperatureJsonObject.put("temp_max", temp_max);
            temperatureJsonObject.put("pressure", pressure);
            temperatureJsonObject.put("sea_level", sea_level);
            temperatureJsonObject.put("grnd_level", grnd_level);
            temperatureJsonObject.put("humidity", humidity);
            temperatureJsonObject.put("temp_kf", temp_kf);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("Registration WEBSERVICE JsonObject: .." + temperatureJsonObject.toString());
    }

    /**
     * Fills a Weather from one "weather" element. getString turns a numeric id into its decimal
     * text, for example 500 into "500", which is the form setDescriptionAgId compares.
     */
    public Weather parseObjectWeather(JSONObject jsonObject) {

        Weather weather = new Weather();
        try {

            // Fields are set in this order. If a key is missing, the JSONException stops the
            // filling there: earlier fields keep their values, later ones stay as the Weather
            // constructor left them, and the object is still returned.
            weather.id = jsonObject.getString("id");
            weather.main = jsonObject.getString("main");
            weather.description = jsonObject.getString("description");
            weather.icon = jsonObject.getString("icon");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return weather;

    }

    /**
     * Method used for Initializaing The widget class
     */
    private void initialization() {
        // Resolves every view used by the response handler and creates pd. It must run after
        // setContentView and before webserviceWeather.
        m_handler = new Handler();
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlWeatherNewModifiedNoInternetAvailable);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlWeatherNewModifiedNoDataAvailable);
        relativeLayoutMain = (RelativeLayout) findViewById(R.id.rlWeatherNewModifiedMain);
        textViewTodayDate = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedTodayDate);
        textViewSecondDayDate = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedSecondDayDate);
        textViewThirdDayDate = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedThirdDayDate);
        textViewFourthDayDate = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedFourthDayDate);
        textViewFifthDayDate = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedFifthDayDate);
        textViewTempToday = (AppCompatTextView) findViewById(R.id.tWeatherNewModifiedTodayTemp);
        textViewTempLastUpdate = (AppCompatTextView) findViewById(R.id.tWeatherNewModifiedTodayLastUpdate);
        // The indicator is built here, once per activity, and shown by webserviceWeather.
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        textViewMinMaxTempToday = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedMinMax);
        textViewHumidityToday = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedHumidity);
        textViewWindSpeedToday = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedWindPower);
        textViewPressureToday = (AppCompatTextView) findViewById(R.id.tvWeatherNewModifiedPressure);
        textViewTempTitle1 = (AppCompatTextView) findViewById(R.id.tWeatherNewModifiedTodayTempTitle);
        recyclerViewSecondDay = (RecyclerView) findViewById(R.id.rvWeatherNewModifiedSecondDay);
        recyclerViewThirdDay = (RecyclerView) findViewById(R.id.rvWeatherNewModifiedThirdDay);
        recyclerViewFourthDay = (RecyclerView) findViewById(R.id.rvWeatherNewModifiedFourthDay);
        recyclerViewFifthDay = (RecyclerView) findViewById(R.id.rvWeatherNewModifiedFifthDay);

        // Each RecyclerView needs its own layout manager, because RecyclerView throws
        // IllegalArgumentException when given one already attached to another RecyclerView. That
        // is why a new instance is created for each of the four lists.
        linearLayoutManager = new LinearLayoutManager(this);
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerViewSecondDay.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewSecondDay.setLayoutManager(linearLayoutManager);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewThirdDay.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewThirdDay.setLayoutManager(linearLayoutManager);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewFourthDay.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFourthDay.setLayoutManager(linearLayoutManager);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewFifthDay.setHasFixedSize(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFifthDay.setLayoutManager(linearLayoutManager);
        // Bound last, but still before any request; setDescriptionAgId writes its background.
        imageViewWeather = (AppCompatImageView) findViewById(R.id.ivWeatherNewModifiedWeatherImage);
    }

    /**
     * Handles the answer to verifyLocationPermissions. A result with any other request code, or
     * with either permission still denied, does nothing, so the screen keeps its layout defaults.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rechecks both permissions directly instead of reading grantResults, then builds the
        // tracker that webserviceWeatherAtGps reads.
        if (requestCode == 2 && doesUserHaveLocation1Permission() && doesUserHaveLocation2Permission()) {
            gps = new GPSTracker(this);
            webserviceWeatherAtGps();
        }
    }

    /**
     * Reads the coordinates from the tracker already stored in gps and passes them as text to
     * webserviceWeather. When the tracker reports it cannot get a location, it calls
     * showSettingsAlert and sends no request.
     */
    private void webserviceWeatherAtGps() {
        if (!gps.canGetLocation()) {
            gps.showSettingsAlert();
        } else {
            // String.valueOf on a double gives plain decimal text, for example 18.5 gives "18.5",
            // which goes into the URL without further formatting.
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            webserviceWeather(String.valueOf(latitude), String.valueOf(longitude));
        }
    }

    /**
     * action bar onclick
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();  //action bar back button
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the Volley listeners cannot run against this
        // activity afterwards.
        if (weatherRequest != null) {
            weatherRequest.cancel();
        }
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Reached from the system back action and, through onOptionsItemSelected, from the action
        // bar up arrow.
        super.onBackPressed();
        finish();
    }

}
