/*
 * Shows a five-day weather screen built from one forecast request. onCreate binds the views,
 * formats today and the next four calendar dates as MM/dd/yyyy strings, reads the stored LATITUDE
 * and LONGITUDE, and then sends the request. The response listener walks the returned list and
 * turns each entry's dt_txt into the same MM/dd/yyyy form. For the first entry that matches each
 * of the five dates, it fills that day's date, temperature and description views. Today's slot
 * also gets min/max, humidity, pressure and wind, and the request and progress dialog are kept in
 * fields so onDestroy can cancel and dismiss them.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.weather;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.Weather;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherNewActivity extends AppCompatActivity {
    /**
     * Gets one Weather per matched day, in the order the days are matched; each branch reads its
     * title from the item it has just appended.
     */
    ArrayList<Weather> listitems = new ArrayList<Weather>();
    /**
     * Set in onCreate before the request is sent, in MM/dd/yyyy, which is the same pattern the
     * listener produces from dt_txt, so plain string equality picks the day.
     */
    String stringFirstDate = "", stringSecondDate = "", stringThirdDate = "", stringFourthDate = "", stringFifthDate = "";
    /**
     * Celsius values from the last matched entries: today keeps min and max, and the other four
     * days keep the entry's temp.
     */
    Double doubleTempSecondDay=0.0,doubleThirdDayTemp=0.0,doubleFourthDayTemp=0.0,doubleFifthDayTemp=0.0,doubleTempTodayMin=0.0,doubleTempTodayMax=0.0;
    /**
     * Stays null until webserviceWeather sends a request, which is why onDestroy and the offline
     * path check for null before dismissing.
     */
    private TransparentProgressDialog pd;
    /**
     * Held only so onDestroy can cancel a request that is still in flight.
     */
    private JsonObjectRequest weatherRequest;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Concatenated into the request URL exactly as stored, with no encoding.
     */
    String stringLatitude, stringLongitude;
    AppCompatTextView textViewTodayDate,textViewSecondDayDate,textViewThirdDayDate,textViewFourthDayDate,textViewFifthDayDate;
    AppCompatTextView textViewTempSecondDay,textViewTempThirdDay,textViewTempFourthDay,textViewTempFifthDay;

    //Today Temp
    AppCompatTextView textViewMinMaxTempToday,textViewHumidityToday,textViewWindSpeedToday,textViewPressureToday;

    //title
    AppCompatTextView textViewTempTitle1,textViewTempTitle2,textViewTempTitle3,textViewTempTitle4,textViewTempTitle5;


    /**
     * Order matters here: the views must be bound and the five date strings computed before
     * webserviceWeather runs, because the response listener reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_new);
        initialization();
        // Adding to DAY_OF_YEAR rolls over month and year ends, so the day after a month's last
        // day formats as the first of the next month.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        stringFirstDate = df.format(c.getTime());
        c.add(Calendar.DAY_OF_YEAR, 1);
        stringSecondDate = df.format(c.getTime());
        c.add(Calendar.DAY_OF_YEAR, 1);
        stringThirdDate = df.format(c.getTime());
        c.add(Calendar.DAY_OF_YEAR, 1);
        stringFourthDate = df.format(c.getTime());
        c.add(Calendar.DAY_OF_YEAR, 1);
        stringFifthDate = df.format(c.getTime());
        sharedPreferenceManager = new SharedPreferenceManager(this);

        // The two coordinates are read between connectDB and closeDB on the same manager instance.
        sharedPreferenceManager.connectDB();
        stringLatitude = sharedPreferenceManager.getString("LATITUDE");
        stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
        sharedPreferenceManager.closeDB();

        // Sends the request using whatever the two reads returned; a null becomes the literal text
        // null in the URL.
        webserviceWeather(stringLatitude, stringLongitude);
    }

    /**
     * Cancelling a Volley request from the main thread stops its listeners from being delivered,
     * so no callback writes to the views of a destroyed activity; dismissing avoids leaving the
     * dialog window attached.
     */
    @Override
    protected void onDestroy() {
        if (weatherRequest != null) {
            weatherRequest.cancel();
        }
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }



    /**
     * Must run before any response arrives, since the listener writes to these fields; an id that
     * is missing from activity_weather_new would leave its field null.
     */
    private void initialization() {

        textViewTodayDate = findViewById(R.id.tvWeatherNewTodayDate);
        textViewSecondDayDate = findViewById(R.id.tvWeatherNewSecondDayDate);
        textViewThirdDayDate = findViewById(R.id.tvWeatherNewThirdDayDate);
        textViewFourthDayDate = findViewById(R.id.tvWeatherNewFourthDayDate);
        textViewFifthDayDate = findViewById(R.id.tvWeatherNewFifthDayDate);

        textViewTempSecondDay = findViewById(R.id.tvWeatherNewSecondDayTemp);
        textViewTempThirdDay = findViewById(R.id.tvWeatherNewThirdDayTemp);
        textViewTempFourthDay = findViewById(R.id.tvWeatherNewFourthDayTemp);
        textViewTempFifthDay = findViewById(R.id.tvWeatherNewFifthDayTemp);

        textViewMinMaxTempToday= findViewById(R.id.tvWeatherNewMinMax);
        textViewHumidityToday= findViewById(R.id.tvWeatherNewHumidity);
        textViewWindSpeedToday= findViewById(R.id.tvWeatherNewWindPower);
        textViewPressureToday= findViewById(R.id.tvWeatherNewPressure);

        textViewTempTitle1= findViewById(R.id.tvWeatherNewTodayTempTitle);
        textViewTempTitle2= findViewById(R.id.tvWeatherNewSecondDayTempTitle);
        textViewTempTitle3= findViewById(R.id.tvWeatherNewThirdDayTempTitle);
        textViewTempTitle4= findViewById(R.id.tvWeatherNewFourthDayTempTitle);
        textViewTempTitle5= findViewById(R.id.tvWeatherNewFifthDayTempTitle);
    }


    /**
     * Checks connectivity first; if online, it shows the progress dialog and queues a GET forecast
     * request to api.openweathermap.org for the given coordinates. All parsing and view updates
     * happen later in the listeners, on the main thread where Volley delivers them.
     */
    private void webserviceWeather(final String stringLatitude, final String stringLongitude) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            pd = new TransparentProgressDialog(this, R.drawable.leaves);
            pd.show();

            // Latitude and longitude go straight into the query string.
            String URL = "https://api.openweathermap.org/data/2.5/forecast?lat=" + stringLatitude + "&lon=" + stringLongitude + "&appid=YOUR_OPENWEATHERMAP_API_KEY";
            Log.d("Weather Demo", URL);
            // The response must carry a top-level "list" array whose entries have dt_txt, main,
            // weather and wind objects; a missing one raises JSONException and ends the parse.
            JsonObjectRequest customRequest = new JsonObjectRequest(Request.Method.GET, URL, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    JSONArray jsonArray;
                    // These values are overwritten by each matched entry and then passed to
                    // jsonObjectMain; only some of them reach the screen.
                    String stringTemp = "", stringTempMin = "", stringTempMax = "", stringPressure = "",
                            stringSeaLevel = "", stringGrndLevel = "", stringHumidity = "", stringTempKf = "";
                    String stringWindSpeed="";

                    String stringCityListDate = "", date = "";
                    String s1;
                    // Per-day flags: "0" means the day is not filled yet, and the branch sets it
                    // to "" so later entries with the same date are skipped.
                    String firstDate = "0";
                    String secondDate = "0";
                    String thirdDate = "0";
                    String fourthDate = "0";
                    String fifthDate = "0";
                    try {
                        Log.d("Weather Response", response.toString());
                        JSONArray jsonArrayList = response.getJSONArray("list");
                        // Reads a fixed 35 entries. If "list" is shorter, getJSONObject throws and
                        // control jumps to the outer catch, and any day not reached by then keeps
                        // what the layout shows.
                        for (int i = 0; i < 35; i++) {
                            // The first pass hides the dialog; the later passes repeat dismiss on
                            // the same dialog.
                            pd.dismiss();
                            JSONObject jsonObjectList = jsonArrayList.getJSONObject(i);
                            // The value is not kept, but the call still throws if an entry has no
                            // "dt" key.
                            jsonObjectList.getString("dt");
                            stringCityListDate = jsonObjectList.getString("dt_txt");
                            // Turns the "yyyy-MM-dd HH:mm:ss" text into "yyyy/MM/dd HH:mm:ss" so
                            // it fits sdf's pattern. It is then parsed in the device's default
                            // time zone and formatted as MM/dd/yyyy for comparison.
                            s1 = stringCityListDate.replace("-", "/");
                            date = "";
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            // If parsing fails, date stays "" and matches none of the five date
                            // strings, so the entry is skipped.
                            try {
                                Date dt = sdf.parse(s1);

                                SimpleDateFormat df2 = new SimpleDateFormat("MM/dd/yyyy");
                                date = df2.format(dt);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                               System.out.println("s1:" + stringCityListDate);
                            System.out.println("output:" + date);

                            // Only the first forecast entry of each day is shown
                            if (date.equals(stringFirstDate) && firstDate.equals("0")) {
                                // Because the branches form an else-if chain on five different
                                // dates, any entry fills at most one day.
                                firstDate="";
                                date = date.trim().replace("-", "/");

                                // Re-parses the MM/dd/yyyy string and formats it as dd/MM/yyyy for
                                // display, which swaps the day and month fields.
                                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                                Date  date1 = null;
                                try {
                                    date1 = inputFormat.parse(date);
                                    textViewTodayDate.setText(outputFormat.format(date1));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Every key below, including sea_level and grnd_level, is
                                // required. getString throws on a missing key, which aborts the
                                // whole loop, not just this entry.
                                JSONObject jsonObjectMainList = jsonObjectList.getJSONObject("main");
                                stringTemp = jsonObjectMainList.getString("temp");
                                stringTempMin = jsonObjectMainList.getString("temp_min");
                                stringTempMax = jsonObjectMainList.getString("temp_max");
                                stringPressure = jsonObjectMainList.getString("pressure");
                                stringSeaLevel = jsonObjectMainList.getString("sea_level");
                                stringGrndLevel = jsonObjectMainList.getString("grnd_level");
                                stringHumidity = jsonObjectMainList.getString("humidity");
                                stringTempKf = jsonObjectMainList.getString("temp_kf");

                                // Kelvin to Celsius
                                double tempKelvin = Float.valueOf(stringTempMin);
                                // Today shows temp_min and temp_max, not temp. For example, 300.15
                                // is parsed as a float, widens to about 300.1499939, and after
                                // subtracting 273.15 and rounding to two decimals shows 27.00.
                                doubleTempTodayMin = tempKelvin - 273.15;
                                String stringTempModified = String.format("%.2f", doubleTempTodayMin) + " \u2103";
                                String stringTempModifiedMin = String.valueOf(stringTempModified);

                                tempKelvin = Float.valueOf(stringTempMax);
                                doubleTempTodayMax = tempKelvin - 273.15;
                                stringTempModified = String.format("%.2f", doubleTempTodayMax) + " \u2103";
                                String stringTempModifiedMax = String.valueOf(stringTempModified);

                                // Shown as "min / max", each with its unit.
                                textViewMinMaxTempToday.setText(stringTempModifiedMin +" / "+stringTempModifiedMax);

                                textViewHumidityToday.setText(stringHumidity+" %");

                                textViewPressureToday.setText(stringPressure+" hpa");

                                jsonArray = jsonObjectList.getJSONArray("weather");
                                // Only the first element of the entry's "weather" array is used.
                                listitems.add(parseObjectWeather(jsonArray.getJSONObject(0)));

                                // Reads the description of the item just appended. If
                                // parseObjectWeather stopped early, that field may not be set.
                                String stringTitle = listitems.get(listitems.size() - 1).description;
                                textViewTempTitle1.setText(stringTitle);

                                JSONObject jsonObjectWind = jsonObjectList.getJSONObject("wind");
                                stringWindSpeed = jsonObjectWind.getString("speed");
                                // The speed value is shown as the raw string from the response
                                // with a fixed label appended.
                                textViewWindSpeedToday.setText(stringWindSpeed+" mph");

                                // Only builds and prints a JSON copy of the eight values; the
                                // screen is not affected.
                                jsonObjectMain(stringTemp, stringTempMin, stringTempMax, stringPressure, stringSeaLevel, stringGrndLevel, stringHumidity, stringTempKf);

                            } else if (date.equals(stringSecondDate) && secondDate.equals("0")) {
                                // The later days follow today's steps but show a single
                                // temperature, and each clears its flag only after every read
                                // succeeds.
                                date = date.trim().replace("-", "/");

                                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                                Date  date1 = null;
                                try {
                                    date1 = inputFormat.parse(date);
                                    textViewSecondDayDate.setText(outputFormat.format(date1));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                JSONObject jsonObjectMainList = jsonObjectList.getJSONObject("main");
                                stringTemp = jsonObjectMainList.getString("temp");
                                stringTempMin = jsonObjectMainList.getString("temp_min");
                                stringTempMax = jsonObjectMainList.getString("temp_max");
                                stringPressure = jsonObjectMainList.getString("pressure");
                                stringSeaLevel = jsonObjectMainList.getString("sea_level");
                                stringGrndLevel = jsonObjectMainList.getString("grnd_level");
                                stringHumidity = jsonObjectMainList.getString("humidity");
                                stringTempKf = jsonObjectMainList.getString("temp_kf");

                                // Uses the entry's temp, so this is the reading at the first
                                // matched time of that day, not a daily average.
                                double tempKelvin = Float.valueOf(stringTemp);
                                doubleTempSecondDay = tempKelvin - 273.15;
                                String stringTempModified = String.format("%.2f", doubleTempSecondDay) + " \u2103";
                                stringTempModified = String.valueOf(stringTempModified);
                                textViewTempSecondDay.setText(stringTempModified);


                                jsonArray = jsonObjectList.getJSONArray("weather");
                                listitems.add(parseObjectWeather(jsonArray.getJSONObject(0)));

                                String stringTitle = listitems.get(listitems.size() - 1).description;
                                textViewTempTitle2.setText(stringTitle);

                                jsonObjectMain(stringTemp, stringTempMin, stringTempMax, stringPressure, stringSeaLevel, stringGrndLevel, stringHumidity, stringTempKf);
                                // Clearing the flag makes the rest of this day's entries fall
                                // through the chain unmatched.
                                secondDate="";
                            } else if (date.equals(stringThirdDate) && thirdDate.equals("0")) {

                                date = date.trim().replace("-", "/");

                                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                                Date  date1 = null;
                                try {
                                    date1 = inputFormat.parse(date);
                                    textViewThirdDayDate.setText(outputFormat.format(date1));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                JSONObject jsonObjectMainList = jsonObjectList.getJSONObject("main");
                                stringTemp = jsonObjectMainList.getString("temp");
                                stringTempMin = jsonObjectMainList.getString("temp_min");
                                stringTempMax = jsonObjectMainList.getString("temp_max");
                                stringPressure = jsonObjectMainList.getString("pressure");
                                stringSeaLevel = jsonObjectMainList.getString("sea_level");
                                stringGrndLevel = jsonObjectMainList.getString("grnd_level");
                                stringHumidity = jsonObjectMainList.getString("humidity");
                                stringTempKf = jsonObjectMainList.getString("temp_kf");

                                // Same conversion as above, from the third day's first matching
                                // entry.
                                double tempKelvin = Float.valueOf(stringTemp);
                                doubleThirdDayTemp = tempKelvin - 273.15;
                                String stringTempModified = String.format("%.2f", doubleThirdDayTemp) + " \u2103";
                                stringTempModified = String.valueOf(stringTempModified);

                                textViewTempThirdDay.setText(stringTempModified);


                                jsonArray = jsonObjectList.getJSONArray("weather");
                                listitems.add(parseObjectWeather(jsonArray.getJSONObject(0)));

                                String stringTitle = listitems.get(listitems.size() - 1).description;
                                textViewTempTitle3.setText(stringTitle);


                                jsonObjectMain(stringTemp, stringTempMin, stringTempMax, stringPressure, stringSeaLevel, stringGrndLevel, stringHumidity, stringTempKf);


                                // Marks the third day as filled.
                                thirdDate = "";
                            } else if (date.equals(stringFourthDate) && fourthDate.equals("0")) {

                                date = date.trim().replace("-", "/");

                                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                                Date  date1 = null;
                                try {
                                    date1 = inputFormat.parse(date);
                                    textViewFourthDayDate.setText(outputFormat.format(date1));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                JSONObject jsonObjectMainList = jsonObjectList.getJSONObject("main");
                                stringTemp = jsonObjectMainList.getString("temp");
                                stringTempMin = jsonObjectMainList.getString("temp_min");
                                stringTempMax = jsonObjectMainList.getString("temp_max");
                                stringPressure = jsonObjectMainList.getString("pressure");
                                stringSeaLevel = jsonObjectMainList.getString("sea_level");
                                stringGrndLevel = jsonObjectMainList.getString("grnd_level");
                                stringHumidity = jsonObjectMainList.getString("humidity");
                                stringTempKf = jsonObjectMainList.getString("temp_kf");

                                // Same conversion for the fourth day.
                                double tempKelvin = Float.valueOf(stringTemp);
                                doubleFourthDayTemp = tempKelvin - 273.15;
                                String stringTempModified = String.format("%.2f", doubleFourthDayTemp) + " \u2103";
                                stringTempModified = String.valueOf(stringTempModified);
                                textViewTempFourthDay.setText(stringTempModified);

                                jsonArray = jsonObjectList.getJSONArray("weather");
                                listitems.add(parseObjectWeather(jsonArray.getJSONObject(0)));

                                String stringTitle = listitems.get(listitems.size() - 1).description;
                                textViewTempTitle4.setText(stringTitle);

                                jsonObjectMain(stringTemp, stringTempMin, stringTempMax, stringPressure, stringSeaLevel, stringGrndLevel, stringHumidity, stringTempKf);


                                // Marks the fourth day as filled.
                                fourthDate = "";
                            } else if (date.equals(stringFifthDate) && fifthDate.equals("0")) {

                                date = date.trim().replace("-", "/");

                                SimpleDateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");

                                Date  date1 = null;
                                try {
                                    date1 = inputFormat.parse(date);
                                    textViewFifthDayDate.setText(outputFormat.format(date1));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                JSONObject jsonObjectMainList = jsonObjectList.getJSONObject("main");
                                stringTemp = jsonObjectMainList.getString("temp");
                                stringTempMin = jsonObjectMainList.getString("temp_min");
                                stringTempMax = jsonObjectMainList.getString("temp_max");
                                stringPressure = jsonObjectMainList.getString("pressure");
                                stringSeaLevel = jsonObjectMainList.getString("sea_level");
                                stringGrndLevel = jsonObjectMainList.getString("grnd_level");
                                stringHumidity = jsonObjectMainList.getString("humidity");
                                stringTempKf = jsonObjectMainList.getString("temp_kf");

                                // The fifth date is filled only if one of the first 35 entries
                                // carries it.
                                double tempKelvin = Float.valueOf(stringTemp);
                                doubleFifthDayTemp = tempKelvin - 273.15;
                                String stringTempModified = String.format("%.2f", doubleFifthDayTemp) + " \u2103";
                                stringTempModified = String.valueOf(stringTempModified);
                                textViewTempFifthDay.setText(stringTempModified);

                                jsonArray = jsonObjectList.getJSONArray("weather");
                                listitems.add(parseObjectWeather(jsonArray.getJSONObject(0)));

                                String stringTitle = listitems.get(listitems.size() - 1).description;
                                textViewTempTitle5.setText(stringTitle);


                                jsonObjectMain(stringTemp, stringTempMin, stringTempMax, stringPressure, stringSeaLevel, stringGrndLevel, stringHumidity, stringTempKf);

                                // Marks the fifth day as filled; after this, every remaining entry
                                // matches nothing.
                                fifthDate = "";
                            }
                        }

                    } catch (JSONException e) {
                        // Catches a short list, a missing key in any branch, or a malformed entry.
                        // Views set before the failure keep their values, and the dialog is
                        // hidden.
                        pd.dismiss();
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Runs for network or HTTP failures, where nothing is parsed: the dialog is
                    // hidden and a generic error toast is shown.
                    pd.dismiss();
                    Toast.makeText(WeatherNewActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // Stored before queueing so onDestroy can cancel it at any point afterwards.
            weatherRequest = customRequest;
            // Queued through the app-wide AppController; the call returns right away and the
            // listeners run later.
            AppController.getInstance().addToRequestQueueMax(customRequest);
        } else {
            // pd is non-null here only if an earlier call created a dialog.
            if (pd != null) {
                pd.dismiss();
            }
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies four string fields of one "weather" element into a new Weather. If a key is missing,
     * the exception is caught after the fields before it are set, so a partly filled object is
     * still returned and the caller never sees the failure.
     */
    public Weather parseObjectWeather(JSONObject jsonObject) {
        Weather weatherItem = new Weather();

        try {
            weatherItem.id = jsonObject.getString("id");
            weatherItem.main = jsonObject.getString("main");
            weatherItem.description = jsonObject.getString("description");
            weatherItem.icon = jsonObject.getString("icon");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return weatherItem;
    }

    /**
     * Puts the eight values under the same key names as the response's "main" object and prints
     * the result to standard output. Nothing is returned or stored, so it has no effect on the
     * display.
     */
    private void jsonObjectMain(String temp, String stringTempMin, String stringTempMax, String stringPressure, String stringSeaLevel, String stringGrndLevel, String stringHumidity, String stringTempKf) {
        JSONArray jsonArrayMain = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("temp", temp);
            jsonObject.put("temp_min", stringTempMin);
            jsonObject.put("temp_max", stringTempMax);
            jsonObject.put("pressure", stringPressure);
            jsonObject.put("sea_level", stringSeaLevel);
            jsonObject.put("grnd_level", stringGrndLevel);
            jsonObject.put("humidity", stringHumidity);
            jsonObject.put("temp_kf", stringTempKf);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is only printed here; nothing else reads it.
        System.out.println("Registration WEBSERVICE JsonObject: .." + jsonObject.toString());
    }


}
