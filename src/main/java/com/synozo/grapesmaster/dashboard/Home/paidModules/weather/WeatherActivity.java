/*
 * Shows a five-day weather forecast for a location read from stored preferences. onCreate binds
 * the views, loads the saved latitude and longitude, and builds date labels for today and the next
 * four days. It then calls webserviceWeather, which sends the forecast request to OpenWeatherMap
 * through the app's Volley queue. The response listener walks the forecast list, copies readings
 * whose local date matches one of the five labels into per-day fields, and then writes those
 * fields to the views, using setDes and setWeatherIcon to turn the service's text into resources.
 * The progress dialog and the pending request are kept in fields so that onDestroy can dismiss and
 * cancel them.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.weather;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.pwittchen.weathericonview.WeatherIconView;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in parallel per-day fields with suffixes 0 to 4, where 0 is today. The
 * response parser fills them and the display step reads them, so both must change together when a
 * day is added or removed.
 */
public class WeatherActivity extends AppCompatActivity {

  /**
   * Used only in onCreate, to step from today through the following four days.
   */
  private Calendar cal;
  /**
   * Uses the pattern "d MMM yyyy". The response parser formats timestamps with the same pattern,
   * which is what lets plain string equality match a forecast entry to a day.
   */
  private SimpleDateFormat sdf;
  /**
   * Label for today; entries matching it are the only ones that feed the headline card with min,
   * max, pressure, wind and icon.
   */
  private String stringDate0;
  private String stringDate1, stringDate2, stringDate3, stringDate4, stringDeg;
  private RelativeLayout relativeLayoutnoInternet, relativeLayoutCurrDate;
  private LinearLayout linearLayout;
  private ProgressDialog prog;
  private WeatherIconView weatherIconView, weatherIconView1, weatherIconView2, weatherIconView3, weatherIconView4;
  private AppCompatTextView textViewTemp0, textViewHumidity0, textViewPressure0, textViewSpeed0, textViewDes0,
      textViewDate0;

  private AppCompatTextView textViewTemp1, textViewHumidity1, textViewPressure1, textViewSpeed1, textViewDes1,
      textViewDate1;
  private AppCompatTextView textViewTemp2, textViewHumidity2, textViewSpeed2, textViewDes2,
      textViewDate2;
  private AppCompatTextView textViewTemp3, textViewHumidity3, textViewSpeed3, textViewDes3,
      textViewDate3;
  private AppCompatTextView textViewTemp4, textViewHumidity4, textViewSpeed4, textViewDes4,
      textViewDate4;
  private AppCompatTextView textViewMaxTemp;

  /**
   * Celsius values, got by subtracting 273.15 from the Kelvin readings. A day stays null when no
   * forecast entry matched its label.
   */
  private Double temp0, temp1, temp2, temp3, temp4;
  private String stringTempSet0, stringTempSet1 = "", stringTempSet2 = "", stringTempSet3 = "", stringTempSet4 = "";
  /**
   * Min and max for today only, taken from the last list entry whose date matched today's label.
   */
  private Double tempMax, tempMin;
  private String stringdt = "", stringTemp = "";
  private int index;
  /**
   * These start empty so the display step can tell whether any entry for today was parsed;
   * stringHumidity0 is the one it checks.
   */
  private String stringHumidity0 = "", stringPressure0 = "", stringSpeed0 = "", stringMain0 = "", stringDes0 = "";
  /**
   * Coordinates are read once in onCreate and passed unchanged into the request URL.
   */
  String stringLatitude, stringLongitude, stringMinTemp = "", stringMaxTemp = "";
  private SharedPreferenceManager sharedPreferenceManager;

  private String stringTemp1 = "", stringHumidity1 = "", stringPressure1 = "", stringSpeed1 = "", stringMain1 = "", stringDes1 = "";
  private String stringTemp2 = "", stringHumidity2 = "", stringPressure2 = "", stringSpeed2 = "", stringMain2 = "", stringDes2 = "";
  private String stringTemp3 = "", stringHumidity3 = "", stringPressure3 = "", stringSpeed3 = "", stringMain3 = "", stringDes3 = "";
  private String stringTemp4 = "", stringHumidity4 = "", stringPressure4 = "", stringSpeed4 = "", stringMain4 = "", stringDes4 = "";
  /**
   * Kept as a field so the success, error and onDestroy paths can all dismiss it.
   */
  private TransparentProgressDialog pd;
  /**
   * Kept so onDestroy can cancel a request that is still in flight.
   */
  private JsonObjectRequest weatherRequest;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be inflated before intilization, because findViewById only searches the
    // content view set here.
    setContentView(R.layout.activity_weather);
    setTitle(getResources().getString(R.string.txt_weather));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

    // Runs before webserviceWeather, which changes the visibility of the layouts bound here.
    intilization();
    sharedPreferenceManager = new SharedPreferenceManager(this);
    // Both coordinates are read between connectDB and closeDB.
    sharedPreferenceManager.connectDB();
    stringLatitude = sharedPreferenceManager.getString("LATITUDE");
    stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
    sharedPreferenceManager.closeDB();

    cal = Calendar.getInstance();
    sdf = new SimpleDateFormat("d MMM yyyy");
    // Each pass formats the current calendar day and then adds one day, so pass 0 is today and
    // pass 4 is four days later. Calendar.add carries over month and year ends: on the last day of
    // a month, pass 1 gives the 1st of the next month.
    for (int i = 0; i < 5; i++) {
      if (i == 0) {
        Log.i("dateTag0", sdf.format(cal.getTime()));
        stringDate0 = sdf.format(cal.getTime());
      }
      if (i == 1) {
        Log.i("dateTag1", sdf.format(cal.getTime()));
        stringDate1 = sdf.format(cal.getTime());
      }
      if (i == 2) {
        Log.i("dateTag2", sdf.format(cal.getTime()));
        stringDate2 = sdf.format(cal.getTime());
      }
      if (i == 3) {
        Log.i("dateTag3", sdf.format(cal.getTime()));
        stringDate3 = sdf.format(cal.getTime());
      }
      if (i == 4) {
        Log.i("dateTag4", sdf.format(cal.getTime()));
        stringDate4 = sdf.format(cal.getTime());
      }
      cal.add(Calendar.DATE, 1);
    }
    // A new request is started each time the activity is created.
    webserviceWeather(stringLatitude, stringLongitude);
  }

  private void webserviceWeather(String latitude, String longitude) {
    // The forecast panels stay hidden until a parse succeeds. When offline, the no-connection
    // panel and a toast are shown and no request is made.
    relativeLayoutCurrDate.setVisibility(View.GONE);
    linearLayout.setVisibility(View.GONE);
    if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
      // The dialog shown here is dismissed on each exit: successful parse, JSON failure, and
      // Volley error.
      pd = new TransparentProgressDialog(this, R.drawable.leaves);
      pd.show();
      String url = "https://api.openweathermap.org/data/2.5/forecast?lat=" + latitude + "&lon=" + longitude + "&appid=YOUR_OPENWEATHERMAP_API_KEY";
      Log.d("Weather Demo", url);
      JsonObjectRequest jsonObjectRequest =
          new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

              try {
                Log.d("Weather Response", response.toString());
                // Each element of "list" is one forecast reading, and several readings can fall on
                // the same date.
                JSONArray jsonArray = response.getJSONArray("list");

                DateFormat outputFormat = new SimpleDateFormat("d MMM yyyy");
                // Every entry is tested against all five labels. When several entries share a
                // date, each one overwrites the fields set by the one before, so the last matching
                // entry in the list supplies that day's values.
                for (index = 0; index < jsonArray.length(); index++) {
                  JSONObject jsonObject = jsonArray.getJSONObject(index);

                  // dt is in seconds since the epoch. Multiplying by 1000 gives the milliseconds
                  // Date expects. The format uses the device's default time zone, so the day an
                  // entry is assigned to depends on that zone.
                  stringdt = outputFormat.format(new Date(jsonObject.getLong("dt") * 1000));
                  if (stringdt.equals(stringDate0)) {
                    JSONObject jsonObjectTemp = jsonObject.getJSONObject("main");
                    stringTemp = jsonObjectTemp.getString("temp");
                    // Kelvin to Celsius
                    double tempK = Float.valueOf(stringTemp);
                    tempK = tempK - 273.15;
                    temp0 = tempK;

                    // Only today's card gets min and max; days 1 to 4 keep just temp.
                    stringMinTemp = jsonObjectTemp.getString("temp_min");
                    double tempMinK = Float.valueOf(stringMinTemp);
                    tempMinK = tempMinK - 273.15;
                    tempMin = tempMinK;

                    stringMaxTemp = jsonObjectTemp.getString("temp_max");
                    double tempMaxK = Float.valueOf(stringMaxTemp);
                    tempMaxK = tempMaxK - 273.15;
                    tempMax = tempMaxK;

                    // Units are appended as literal text to the raw values from the response, with
                    // no conversion.
                    stringHumidity0 = jsonObjectTemp.getString("humidity") + "%";
                    stringPressure0 = jsonObjectTemp.getString("pressure") + "hpa";

                    JSONObject jsonObjectTempWind = jsonObject.getJSONObject("wind");
                    stringSpeed0 = jsonObjectTempWind.getString("speed") + "mph";

                    JSONArray jarray = jsonObject.getJSONArray("weather");
                    // If "weather" holds more than one element, the main and description of the
                    // last one are kept.
                    for (int j = 0; j < jarray.length(); j++) {
                      JSONObject jobject = jarray.getJSONObject(j);

                      stringMain0 = jobject.getString("main");
                      stringDes0 = jobject.getString("description");
                    }
                  }
                  // These are separate if statements, but the five labels are distinct days, so an
                  // entry matches at most one block.
                  if (stringdt.equals(stringDate1)) {

                    JSONObject jsonObjectTemp = jsonObject.getJSONObject("main");
                    stringTemp1 = jsonObjectTemp.getString("temp");
                    double tempK = Float.valueOf(stringTemp1);
                    tempK = tempK - 273.15;
                    temp1 = tempK;

                    stringHumidity1 = jsonObjectTemp.getString("humidity") + "%";
                    stringPressure1 = jsonObjectTemp.getString("pressure") + "hpa";

                    JSONObject jsonObjectTempWind = jsonObject.getJSONObject("wind");
                    stringSpeed1 = jsonObjectTempWind.getString("speed") + "mph";

                    JSONArray jarray = jsonObject.getJSONArray("weather");
                    for (int j = 0; j < jarray.length(); j++) {
                      JSONObject jobject = jarray.getJSONObject(j);

                      stringMain1 = jobject.getString("main");
                      stringDes1 = jobject.getString("description");
                    }
                  }
                  if (stringdt.equals(stringDate2)) {

                    JSONObject jsonObjectTemp = jsonObject.getJSONObject("main");
                    stringTemp2 = jsonObjectTemp.getString("temp");
                    double tempK = Float.valueOf(stringTemp2);
                    tempK = tempK - 273.15;
                    temp2 = tempK;

                    stringHumidity2 = jsonObjectTemp.getString("humidity") + "%";
                    stringPressure2 = jsonObjectTemp.getString("pressure") + "hpa";

                    JSONObject jsonObjectTempWind = jsonObject.getJSONObject("wind");
                    stringSpeed2 = jsonObjectTempWind.getString("speed") + "mph";

                    JSONArray jarray = jsonObject.getJSONArray("weather");
                    for (int j = 0; j < jarray.length(); j++) {
                      JSONObject jobject = jarray.getJSONObject(j);

                      stringMain2 = jobject.getString("main");
                      stringDes2 = jobject.getString("description");
                    }
                  }
                  if (stringdt.equals(stringDate3)) {

                    JSONObject jsonObjectTemp = jsonObject.getJSONObject("main");
                    stringTemp3 = jsonObjectTemp.getString("temp");
                    double tempK = Float.valueOf(stringTemp3);
                    tempK = tempK - 273.15;
                    temp3 = tempK;

                    stringHumidity3 = jsonObjectTemp.getString("humidity") + "%";
                    stringPressure3 = jsonObjectTemp.getString("pressure") + "hpa";

                    JSONObject jsonObjectTempWind = jsonObject.getJSONObject("wind");
                    stringSpeed3 = jsonObjectTempWind.getString("speed") + "mph";

                    JSONArray jarray = jsonObject.getJSONArray("weather");
                    for (int j = 0; j < jarray.length(); j++) {
                      JSONObject jobject = jarray.getJSONObject(j);

                      stringMain3 = jobject.getString("main");
                      stringDes3 = jobject.getString("description");
                    }
                  }
                  if (stringdt.equals(stringDate4)) {

                    JSONObject jsonObjectTemp = jsonObject.getJSONObject("main");
                    stringTemp4 = jsonObjectTemp.getString("temp");
                    double tempK = Float.valueOf(stringTemp4);
                    tempK = tempK - 273.15;
                    temp4 = tempK;

                    stringHumidity4 = jsonObjectTemp.getString("humidity") + "%";
                    stringPressure4 = jsonObjectTemp.getString("pressure") + "hpa";

                    JSONObject jsonObjectTempWind = jsonObject.getJSONObject("wind");
                    stringSpeed4 = jsonObjectTempWind.getString("speed") + "mph";

                    JSONArray jarray = jsonObject.getJSONArray("weather");
                    for (int j = 0; j < jarray.length(); j++) {
                      JSONObject jobject = jarray.getJSONObject(j);

                      stringMain4 = jobject.getString("main");
                      stringDes4 = jobject.getString("description");
                    }
                  }
                }
                // Reached only when the whole list parsed. A missing key anywhere throws
                // JSONException, which jumps to the catch and leaves the panels hidden.
                pd.dismiss();
                relativeLayoutCurrDate.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
              } catch (JSONException e) {
                // After a parse failure the fields keep whatever was stored before the exception,
                // and the display step below still runs on them.
                pd.dismiss();
                e.printStackTrace();
              }
              try {

                // Empty humidity means no entry matched today's label, or parsing stopped before
                // one did. In that case the no-data panel replaces the forecast.
                if (TextUtils.isEmpty(stringHumidity0)) {
                  relativeLayoutnoInternet.setVisibility(View.VISIBLE);
                  relativeLayoutCurrDate.setVisibility(View.GONE);
                  linearLayout.setVisibility(View.GONE);
                } else {
                  // %.2f gives two decimals, so -1.5 becomes "-1.50 ℃". String.format uses the
                  // default locale, so the decimal separator can differ by device.
                  stringTempSet0 = String.valueOf("" + String.format("%.2f", tempMin) + " \u2103");
                  // This local variable has the same name as the field and holds the formatted max
                  // text, not the raw value from the response.
                  String stringMaxTemp = String.valueOf("" + String.format("%.2f", tempMax) + " \u2103");
                  textViewDate0.setText(stringDate0);
                  textViewHumidity0.setText(stringHumidity0);
                  textViewPressure0.setText(stringPressure0);
                  textViewSpeed0.setText(stringSpeed0);
                  // The icon is set only for today.
                  setWeatherIcon(stringMain0, weatherIconView);
                  setDes(stringDes0, textViewDes0);
                  textViewTemp0.setText(stringTempSet0);
                  textViewMaxTemp.setText(stringMaxTemp);

                  // Days 1 to 4 get only date, temperature, description and humidity.
                  textViewDate1.setText(stringDate1);
                  stringTempSet1 = String.valueOf("" + String.format("%.2f", temp1) + " \u2103");
                  textViewTemp1.setText(stringTempSet1);
                  setDes(stringDes1, textViewDes1);
                  textViewHumidity1.setText(stringHumidity1);

                  textViewDate2.setText(stringDate2);
                  stringTempSet2 = String.valueOf("" + String.format("%.2f", temp2) + " \u2103");
                  textViewTemp2.setText(stringTempSet2);
                  setDes(stringDes2, textViewDes2);
                  textViewHumidity2.setText(stringHumidity2);

                  textViewDate3.setText(stringDate3);
                  stringTempSet3 = String.valueOf("" + String.format("%.2f", temp3) + " \u2103");
                  textViewTemp3.setText(stringTempSet3);
                  setDes(stringDes3, textViewDes3);
                  textViewHumidity3.setText(stringHumidity3);

                  textViewDate4.setText(stringDate4);
                  stringTempSet4 = String.valueOf("" + String.format("%.2f", temp4) + " \u2103");
                  textViewTemp4.setText(stringTempSet4);
                  setDes(stringDes4, textViewDes4);
                  textViewHumidity4.setText(stringHumidity4);
                }
              } catch (NullPointerException e) {
                e.printStackTrace();
              }
            }
          }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
              pd.dismiss();
              Toast.makeText(WeatherActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
          });
      weatherRequest = jsonObjectRequest;
      AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
    } else {
      // The offline path shows the same panel state as the no-data case in the response listener.
      Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
      relativeLayoutnoInternet.setVisibility(View.VISIBLE);
      relativeLayoutCurrDate.setVisibility(View.GONE);
      linearLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Binds every view that the response handler and the visibility switches touch. Any view left
   * unbound here stays null for the rest of the activity.
   */
  private void intilization() {
    textViewTemp0 = (AppCompatTextView) findViewById(R.id.tvMainTemp0);
    textViewHumidity0 = (AppCompatTextView) findViewById(R.id.tvMainHumidity0);
    textViewPressure0 = (AppCompatTextView) findViewById(R.id.tvMainPressure0);
    textViewSpeed0 = (AppCompatTextView) findViewById(R.id.tvMainSpeed);
    textViewDes0 = (AppCompatTextView) findViewById(R.id.tvMainDes0);
    textViewDate0 = (AppCompatTextView) findViewById(R.id.tvMainDate0);
    weatherIconView = (WeatherIconView) findViewById(R.id.weather_icon);

    textViewDate1 = (AppCompatTextView) findViewById(R.id.tvMainDate1);
    textViewDes1 = (AppCompatTextView) findViewById(R.id.tvMainDes1);
    textViewTemp1 = (AppCompatTextView) findViewById(R.id.tvMainTemp1);
    textViewHumidity1 = (AppCompatTextView) findViewById(R.id.tvMainHum1);
    textViewMaxTemp = (AppCompatTextView) findViewById(R.id.tvMaxTemp);

    textViewDate2 = (AppCompatTextView) findViewById(R.id.tvMainDate2);
    textViewTemp2 = (AppCompatTextView) findViewById(R.id.tvMainTemp2);
    textViewDes2 = (AppCompatTextView) findViewById(R.id.tvMainDes2);
    textViewHumidity2 = (AppCompatTextView) findViewById(R.id.tvMainHum2);

    textViewDate3 = (AppCompatTextView) findViewById(R.id.tvMainDate3);
    textViewTemp3 = (AppCompatTextView) findViewById(R.id.tvMainTemp3);
    textViewDes3 = (AppCompatTextView) findViewById(R.id.tvMainDes3);
    textViewHumidity3 = (AppCompatTextView) findViewById(R.id.tvMainHum3);

    textViewDate4 = (AppCompatTextView) findViewById(R.id.tvMainDate4);
    textViewTemp4 = (AppCompatTextView) findViewById(R.id.tvMainTemp4);
    textViewDes4 = (AppCompatTextView) findViewById(R.id.tvMainDes4);
    textViewHumidity4 = (AppCompatTextView) findViewById(R.id.tvMainHum4);

    // These three containers are the ones switched between the forecast and the no-data panel.
    relativeLayoutnoInternet = (RelativeLayout) findViewById(R.id.noInternet);
    relativeLayoutCurrDate = (RelativeLayout) findViewById(R.id.rvCurrentDate);
    linearLayout = (LinearLayout) findViewById(R.id.llWeather);
  }

  /**
   * Maps exact, case-sensitive description strings to the app's string resources. Any other
   * description, including an empty one, is shown exactly as received.
   */
  private void setDes(String string, TextView textView) {
    if (string.equals("light rain")) {
      textView.setText(getResources().getString(R.string.LIGHT_RAIN_MARATHI));
    } else if (string.equals("scattered clouds")) {
      textView.setText(getResources().getString(R.string.SCATTERED_CLOUDS_MARATHI));
    } else if (string.equals("rainy")) {
      textView.setText(getResources().getString(R.string.RAINY_MARATHI));
    } else if (string.equals("broken clouds")) {
      textView.setText(getResources().getString(R.string.BROKEN_CLOUDS_MARATHI));
    } else if (string.equals("heavy intensity rain")) {
      textView.setText(getResources().getString(R.string.HEAVY_INTENSITY_RAIN_MARATHI));
    } else if (string.equals("moderate rain")) {
      textView.setText(getResources().getString(R.string.MODERATE_RAIN_MARATHI));
    } else if (string.equals("clear sky")) {
      textView.setText(getResources().getString(R.string.CLEAR_SKY_MARATHI));
    } else if (string.equals("few clouds")) {
      textView.setText(getResources().getString(R.string.FEW_CLOUDS_MARATHI));
    } else if (string.equals("overcast clouds")) {
      textView.setText(getResources().getString(R.string.OVERCAST_CLOUDS_MARATHI));
    } else {
      textView.setText(string);
    }
  }

  /**
   * Only the main values "Clear", "Rain" and "Clouds" change the icon. Any other value leaves
   * whatever icon the view already shows.
   */
  private void setWeatherIcon(String string, WeatherIconView weatherIconView) {
    if (string.equals("Clear")) {
      weatherIconView.setIconResource(getString(R.string.weather_sunny));
    } else if (string.equals("Rain")) {
      weatherIconView.setIconResource(getString(R.string.weather_rainy));
    } else if (string.equals("Clouds")) {
      weatherIconView.setIconResource(getString(R.string.weather_cloudy));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar up arrow, enabled in onCreate, is handled as a Back press.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onDestroy() {
    // Cancelling the request stops Volley from delivering its result to listeners that would
    // otherwise update this activity's views and dialog after it is destroyed.
    if (weatherRequest != null) {
      weatherRequest.cancel();
    }
    if (pd != null) {
      // Dismissing here keeps the dialog from outliving its window if the activity closes while
      // loading.
      pd.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back always closes this screen: finish runs after the default handling.
    super.onBackPressed();
    finish();
  }
}
