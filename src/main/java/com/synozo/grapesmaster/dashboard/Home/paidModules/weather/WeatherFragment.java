/*
 * Shows the current weather for a stored latitude and longitude and lets the user post a report of
 * it to the app's backend. onCreateView binds the views, reads the location and ids from
 * SharedPreferenceManager, then calls webserviceCall, which requests OpenWeatherMap through Volley
 * and writes the parsed values into the text views, the icon, temp2 and updatedOn. The send button
 * copies the displayed humidity and wind text with getData and passes it, with temp2 and
 * updatedOn, to webserviceWeatherSend, which posts a JSON body and on response code "0" swaps in
 * PaidHomeFragment. One TransparentProgressDialog is shared by both requests: each shows it on
 * entry and dismisses it when its request ends or cannot be made.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.weather;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.pwittchen.weathericonview.WeatherIconView;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.Home.paidModules.PaidHomeFragment;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherFragment extends Fragment {

    /**
     * Progress dialog shared by both network calls. It is created in initialization, so it exists
     * before webserviceCall first shows it.
     */
    private TransparentProgressDialog pd;
    private AppCompatTextView textViewLastUpdate,
            textViewTemp,
            textViewTempMinMax,
            textViewHumidity,
            textViewPressure,
            textViewWindspeed,
            textViewClouds;
    /**
     * Display strings built in the weather response and then set on the matching views. They keep
     * their empty start values until a response parses, and the send path never reads them.
     */
    private String stringLastUpdate = "",
            stringTemp = "",
            stringTempMinMax = "",
            stringClouds = "",
            stringHumidity = "",
            stringPressure = "",
            stringWindSpeed = "";
    WeatherIconView weatherIconView;
    AppCompatButton buttonSend;
    /**
     * Celsius temperature as plain two-decimal text without the unit, e.g. "27.00". It stays null
     * until a weather response parses, and the send button posts it as TEMPRETURE.
     */
    String temp2;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * The location and ids are read from preferences in onCreateView. getData fills the j-prefixed
     * strings from the on-screen text just before each send.
     */
    String
            stringLatitude,
            stringLongitude, stringSecreatCodeId = "", stringUserId = "", jstringTempreture = "",
            jstringHumidity = "",
            jstringWindSpeed = "";
    /**
     * Fixed status value posted with every report.
     */
    String stringStatus = "active";
    /**
     * Date-only form of the response's dt, posted as DATE_TIME. updatedOnTime below holds the
     * date-and-time form shown in the last-update line; both use the device's default locale
     * formats.
     */
    String updatedOn = "";
    String updatedOnTime = "";

   public WeatherFragment() {
        // Required empty public constructor
    }

    /**
     * The no-internet panel and the two weather panels are toggled together: webserviceCall makes
     * the weather panels visible first and switches to the no-internet panel only when no
     * connection is available.
     */
    RelativeLayout relativeLayoutNoInternet, relativeLayoutWeather2;
    LinearLayout linearLayoutWeather1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_weather_2, container, false);
        // Must run first, because it creates sharedPreferenceManager, pd and every view that the
        // following lines and webserviceCall use.
        initialization(view);
        // The four preference reads sit between connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        stringLatitude = sharedPreferenceManager.getString("LATITUDE");
        stringLongitude = sharedPreferenceManager.getString("LONGITUDE");
        stringSecreatCodeId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        // The request is asynchronous, so the text views keep their layout defaults until the
        // Volley callback fills them.
        webserviceCall(stringLatitude, stringLongitude);
        // Icon size and white colour are applied two seconds after view creation, whether or not
        // the weather response has arrived. The no-argument Handler binds to the looper of the
        // creating thread, here the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                weatherIconView.setIconSize(100);
                weatherIconView.setIconColor(Color.WHITE);
            }
        }, 2000);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData runs before the send, so humidity and wind reflect what is currently
                // displayed. The temperature posted is temp2, not the copied text.
                getData();
                // If pressed before a weather response has parsed, temp2 is null, updatedOn is
                // empty, and humidity and wind are whatever the layout text views show.
                webserviceWeatherSend(stringSecreatCodeId,
                        temp2, jstringHumidity, jstringWindSpeed, updatedOn, stringStatus, stringUserId);
            }
        });
        return view;
    }


    /**
     * Binds views by id from the inflated layout and creates the preference manager and the
     * progress dialog. Later methods dereference these fields without null checks.
     */
    public void initialization(View view) {
        weatherIconView = (WeatherIconView) view.findViewById(R.id.weather_icon2);
        textViewLastUpdate = (AppCompatTextView) view.findViewById(R.id.updated_field2);
        textViewTemp = (AppCompatTextView) view.findViewById(R.id.current_temperature_field2);
        textViewTempMinMax = (AppCompatTextView) view.findViewById(R.id.tempminmax2);
        textViewHumidity = (AppCompatTextView) view.findViewById(R.id.humidity2);
        textViewPressure = (AppCompatTextView) view.findViewById(R.id.preesure2);
        textViewWindspeed = (AppCompatTextView) view.findViewById(R.id.Windspeed2);
        textViewClouds = (AppCompatTextView) view.findViewById(R.id.details_field2);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        buttonSend = (AppCompatButton) view.findViewById(R.id.btWeatherSend2);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        relativeLayoutNoInternet = (RelativeLayout) view.findViewById(R.id.rlWeatherNoInternet);
        relativeLayoutWeather2 = (RelativeLayout) view.findViewById(R.id.rlWeather);
        linearLayoutWeather1 = (LinearLayout) view.findViewById(R.id.llWeather);
    }

    /**
     * Copies the current on-screen text, including the "%" and "m/s" suffixes, into the fields
     * used by the send button.
     */
    public void getData() {
        jstringTempreture = textViewTemp.getText().toString();
        jstringHumidity = textViewHumidity.getText().toString();
        jstringWindSpeed = textViewWindspeed.getText().toString();
    }


    /**
     * Fetches current weather from OpenWeatherMap and fills the text views and icon. The progress
     * dialog is shown first and dismissed on error, on no connection, or once the response is
     * parsed or fails to parse.
     */
    private void webserviceCall(String latitude, String longitude) {
        // The dialog is shown before the connection check so that both branches can dismiss it.
        pd.show();

        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
            // These run on both paths; the offline branch below reverses them.
            relativeLayoutNoInternet.setVisibility(View.GONE);
            relativeLayoutWeather2.setVisibility(View.VISIBLE);
            linearLayoutWeather1.setVisibility(View.VISIBLE);
        if (connectionDetector.isConnectionAvailable()) {
            // The URL is built by plain concatenation of the stored coordinates, so a null
            // coordinate becomes the text "null" in the query.
            String url = "https://api.openweathermap.org/data/2.5/weather?lat=" + latitude + "&lon=" + longitude + "&appid=YOUR_OPENWEATHERMAP_APP_ID";
            // log the request without the app id
            System.out.println("weather url" + url.substring(0, url.indexOf("&appid=")));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject jObjMain = response.getJSONObject("main");
                                // Values are parsed as float and then widened to double. For
                                // example, "300.15" becomes about 300.1499939, giving 26.9999939
                                // °C, which %.2f shows as "27.00".
                                double tempKelvin = Float.valueOf(jObjMain.getString("temp")); //kelvin
                                final double tempCelsius = (tempKelvin - 273.15);   // converting to celsius
                                String strHumidity = jObjMain.getString("humidity");
                                String strPressure = jObjMain.getString("pressure");
                                double tempMinKelvin = Float.valueOf(jObjMain.getString("temp_min")); //kelvin
                                final double tempMinCelsius = (tempMinKelvin - 273.15);   // converting to celsius
                                // String.format uses the default locale, so the decimal separator
                                // may be a comma on some devices. The same holds for temp2, which
                                // is sent to the server.
                                String min = String.valueOf(String.format("%.2f", tempMinCelsius) + " " + "\u2103");
                                double tempMaxKelvin = Float.valueOf(jObjMain.getString("temp_max")); //kelvin
                                double tempMaxCelsius = (tempMaxKelvin - 273.15);   // converting to celsius
                                String max = String.valueOf(String.format("%.2f", tempMaxCelsius) + " " + "\u2103");
                                String strDate = response.getString("dt");
                                String cityName = response.getString("name");
                                JSONObject jObjWind = response.getJSONObject("wind");
                                final String strWindSpeed = jObjWind.getString("speed");
                                String strWindDirection = jObjWind.getString("deg");
                                JSONObject jObjSys = response.getJSONObject("sys");
                                String sunriseTimeStamp = jObjSys.getString("sunrise");
                                String sunsetTimeStamp = jObjSys.getString("sunset");

                                // Sunrise and sunset arrive in seconds; multiplying by 1000 gives
                                // milliseconds, comparable with Date.getTime() in setWeatherIcon.
                                long sunriseTimeStampL = Long.parseLong(sunriseTimeStamp) * 1000; //converting from s to ms
                                long sunsetTimeStampL = Long.parseLong(sunsetTimeStamp) * 1000;    //converting from s to ms
                                DateFormat df = DateFormat.getDateTimeInstance();
                                // dt is also in seconds and is formatted twice: with the time for
                                // display, and date-only for sending.
                                updatedOnTime = df.format(new Date(response.getLong("dt") * 1000));
                                DateFormat df1 = DateFormat.getDateInstance();
                                updatedOn = df1.format(new Date(response.getLong("dt") * 1000));
                                // Display text appends a space and the Celsius sign, e.g. "27.00
                                // ℃". temp2 keeps the same number without the unit for sending.
                                String tempTemperatureCel = String.valueOf(String.format("%.2f", tempCelsius) + " " + "\u2103");
                                temp2 = String.valueOf(String.format("%.2f", tempCelsius));
                                JSONArray jArrWeather = response.getJSONArray("weather");
                                // Only the first weather entry is used. An empty array throws
                                // here, falls to the catch, and leaves the text views unchanged.
                                JSONObject jObjWeather = jArrWeather.getJSONObject(0);
                                String stringDescription = jObjWeather.getString("description");
                                // Uppercasing and then comparing with equalsIgnoreCase makes
                                // matching case-insensitive. Unmatched descriptions are shown in
                                // uppercase English, e.g. "overcast clouds" becomes "OVERCAST
                                // CLOUDS".
                                stringDescription = stringDescription.toUpperCase(Locale.US);

                                int iconId = jObjWeather.getInt("id");
                                // The icon is set before the text views, so if parsing fails later
                                // the icon can change while the text views stay as they were.
                                setWeatherIcon(iconId, sunriseTimeStampL, sunsetTimeStampL);

                                // Recognised descriptions are replaced by string resources; the
                                // first match in this chain wins.
                                if(stringDescription.equalsIgnoreCase("light rain"))
                                {
                                    String light_rain_marathi = getResources().getString(R.string.LIGHT_RAIN_MARATHI);
                                    stringClouds = light_rain_marathi;
                                }
                                else
                                if(stringDescription.equalsIgnoreCase("scattered clouds"))
                                {
                                    String scatered_clouds = getResources().getString(R.string.SCATTERED_CLOUDS_MARATHI);
                                    stringClouds = scatered_clouds;
                                }
                                else
                                if(stringDescription.equalsIgnoreCase("rainy"))
                                {
                                    String rainy = getResources().getString(R.string.RAINY_MARATHI);
                                    stringClouds = rainy;

                                }
                                else
                                if(stringDescription.equalsIgnoreCase("broken clouds"))
                                {
                                    String BROKEN_CLOUDS_MARATHI = getResources().getString(R.string.BROKEN_CLOUDS_MARATHI);
                                    stringClouds = BROKEN_CLOUDS_MARATHI;
                                }
                                else
                                if(stringDescription.equalsIgnoreCase("heavy intensity rain"))
                                {
                                    String HEAVY_INTENSITY_RAIN_MARATHI = getResources().getString(R.string.HEAVY_INTENSITY_RAIN_MARATHI);
                                    stringClouds = HEAVY_INTENSITY_RAIN_MARATHI;
                                }
                                else
                                if(stringDescription.equalsIgnoreCase("moderate rain"))
                                {
                                String MODERATE_RAIN_MARATHI = getResources().getString(R.string.MODERATE_RAIN_MARATHI);
                                stringClouds = MODERATE_RAIN_MARATHI;
                                }
                                else
                                if(stringDescription.equalsIgnoreCase("few clouds"))
                                {
                                String FEW_CLOUDS_MARATHI = getResources().getString(R.string.FEW_CLOUDS_MARATHI);
                                stringClouds = FEW_CLOUDS_MARATHI;
                                }
                                else{
                                    stringClouds = stringDescription;
                                }

                                // The text views are written only after all keys above have
                                // parsed. A missing key throws earlier, leaving every text view at
                                // its previous value.
                                stringLastUpdate = getResources().getString(R.string.LAST_UPDATE)+updatedOnTime;
                                stringTemp = tempTemperatureCel;
                                // Min and max are joined with "/", e.g. "25.00 ℃/29.00 ℃".
                                stringTempMinMax = min + "/" + max;
                                stringHumidity = strHumidity + "%";
                                // Units are appended without a space, e.g. "1012hpa" and "3.6m/s".
                                stringPressure = strPressure + "hpa";
                                stringWindSpeed = strWindSpeed + "m/s";
                                textViewLastUpdate.setText(stringLastUpdate);
                                textViewTemp.setText(stringTemp);
                                textViewTempMinMax.setText(stringTempMinMax);
                                textViewClouds.setText(stringClouds);
                                textViewHumidity.setText(stringHumidity);
                                textViewPressure.setText(stringPressure);
                                textViewWindspeed.setText(stringWindSpeed);
                                pd.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Returns early when the fragment is detached, since getResources and Toast
                    // need the host activity.
                    if (getActivity() == null) return;
                    System.out.println("Volley Error" + error);
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }

            }

            );
            // The request is handed to the app-wide queue, and webserviceCall returns at once.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
            // Offline: the weather panels are hidden and the no-internet panel is shown, reversing
            // the visibility set above.
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutWeather2.setVisibility(View.GONE);
            linearLayoutWeather1.setVisibility(View.GONE);
        }
    }


    /**
     * Picks the icon from the condition id. Integer division by 100 gives the group, e.g. 501 /
     * 100 = 5 selects the rainy icon and 803 / 100 = 8 the cloudy one. Groups not listed, such as
     * 1, 4 or 9, leave the icon as it was.
     */
    private void setWeatherIcon(int actualId, long sunrise, long sunset) {
        int id = actualId / 100;
        // 800 is tested before the switch, so it never reaches case 8. Ids 801 to 899 do reach
        // case 8 and get the cloudy icon.
        if (actualId == 800) {
            long currentTime = new Date().getTime();
            // The current device time in milliseconds must fall in the half-open range [sunrise,
            // sunset) from the response for the sunny icon; otherwise the clear-night icon is
            // used.
            if (currentTime >= sunrise && currentTime < sunset) {
                System.out.println("================================ sunny");
                weatherIconView.setIconResource(getString(R.string.weather_sunny));
            } else {
                weatherIconView.setIconResource(getString(R.string.weather_clear_night));
            }
        } else {
            switch (id) {
                case 2:
                    String stringThunder = getActivity().getString(R.string.weather_thunder);
                    System.out.println("================================ thunder");
                    weatherIconView.setIconResource(getString(R.string.weather_thunder));
                    break;
                case 3:
                    String stringDizzle = getActivity().getString(R.string.weather_drizzle);
                    System.out.println("================================ drizzle");
                    weatherIconView.setIconResource(getString(R.string.weather_drizzle));
                    break;
                case 5:
                    String stringRainy = getActivity().getString(R.string.weather_rainy);
                    System.out.println("================================ rainy");
                    weatherIconView.setIconResource(getString(R.string.weather_rainy));
                    break;
                case 6:
                    String stringSnowy = getActivity().getString(R.string.weather_snowy);
                    System.out.println("================================ snowy");
                    weatherIconView.setIconResource(getString(R.string.weather_snowy));
                    break;
                case 7:
                    String stringFoggy = getActivity().getString(R.string.weather_foggy);
                    System.out.println("================================ foggy");
                    weatherIconView.setIconResource(getString(R.string.weather_foggy));
                    break;
                case 8:
                    String stringCloudy = getActivity().getString(R.string.weather_cloudy);
                    System.out.println("================================ cloudy");
                    weatherIconView.setIconResource(getString(R.string.weather_cloudy));
                    break;
            }
        }
    }

    /**
     * The parameters shadow fields of the same names, so the body uses the caller's arguments. On
     * ResponseCode "0" the dashboard container is replaced with PaidHomeFragment and the server
     * message is shown; any other code only shows the message.
     */
    private void webserviceWeatherSend(String stringSecratCodeId2,
                                       String temp2,
                                       String jstringHumidity,
                                       String jstringWindSpeed, String updatedOn, String stringStatus, String idUser) {
        pd.show();
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(getActivity());
        if (connectionDetector.isConnectionAvailable()) {
            // In org.json, putting a null value removes the key, so an unset temp2 means
            // TEMPRETURE is left out of the body.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("SECREATCODE_ID", stringSecratCodeId2);
                jsonObject.put("TEMPRETURE", temp2);
                jsonObject.put("HUMIDITY", jstringHumidity);
                jsonObject.put("WIND_SPEED", jstringWindSpeed);
                jsonObject.put("DATE_TIME", updatedOn);
                jsonObject.put("STATUS", stringStatus);
                jsonObject.put("USER_ID", idUser);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = "https://service.example//api/WeatherReport";
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    url,
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Guards against a response arriving after the fragment is detached,
                            // when getFragmentManager and Toast would have no host.
                            if (getActivity() == null) return;
                            try {
                                Log.e("Send weather", response.toString());
                                String message = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");
                                // Success is the string "0", compared as text, so "00" does not
                                // count.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    FragmentManager fragmentmanager = getFragmentManager();
                                    // The transaction removes this fragment from
                                    // rlDashboardContainer. commit is asynchronous, so the toast
                                    // and the dismiss below still run in this callback.
                                    fragmentmanager.beginTransaction().replace(R.id.rlDashboardContainer, new PaidHomeFragment()).commit();
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs after both branches and after a JSONException. A response
                            // missing ResponseMessage or ResponseCode therefore still closes the
                            // dialog but shows nothing.
                            pd.dismiss();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    pd.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }

            }

            );
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Offline: no request is made and only a toast is shown. Panel visibility is left
            // unchanged here.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
}
