/*
 * Shows the current weather and hourly and daily forecasts for a city. onCreate reads a saved city
 * name, swaps empty or "Nashik" values for "Nasik", and fetches the forecast if a connection
 * exists. The refresh icon instead tries GPS and Geocoder to find the current locality, applies
 * the same substitution, and fetches again, hiding the icon behind a progress bar until a Volley
 * callback restores it. webserviceNewWeather shows pd, queues a GET through AppController, and on
 * success parses the location, current and forecast JSON into text views and two horizontal lists
 * of HOURBean rows.
 */
package com.LorraVo;

import android.Manifest;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.WeaHourAdapter;
import com.LorraVo.bean.HOURBean;
import com.LorraVo.constants.IConstant;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.GPSTracker;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WheatherActivity extends BaseActivity {
    RecyclerView rvHour,rvSchedule,rvDAYYY;
    /**
     * Hourly rows for the first forecast day only; each successful response clears and refills it.
     */
    ArrayList<HOURBean> arrayList=new ArrayList<>();
    /**
     * One row per forecast day, built from that day's date, maximum temperature and icon.
     */
    ArrayList<HOURBean> arrayListDAYYYY=new ArrayList<>();
    ArrayList<HOURBean> arrayListHOURBean=new ArrayList<>();
    /**
     * The coordinate and address strings are written only by the refresh handler after a location
     * fix.
     */
    String stringLattitude = "", stringLongitude = "",
            stringCurrentLocation = "",stringSalesTeamId="1";
    GPSTracker gps;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Recomputed on every refresh tap, so a permission granted after an earlier tap is picked up.
     */
    boolean bLocation;
    AppCompatImageView imageViewWeather,ivRefresh;
    List<Address> addresses;
    Geocoder geocoder;
    /**
     * Stays 0.0 until the refresh handler reads a fix from GPSTracker.
     */
    Double latitude = 0.0, longitude = 0.0;
    String Address = "";
    /**
     * City sent as the forecast query; onCreate and the refresh handler both overwrite it before
     * each fetch.
     */
    String CITYYY = "";
    AppCompatTextView tvTemp,tvMinmax,tvHumidity,tvWind,tvPressure,TempTittle;
    /**
     * Shown at the start of each request and dismissed on success, on a parse failure and on a
     * network error.
     */
    TransparentProgressDialog pd;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheather);
        rvHour=findViewById(R.id.rvHour);
        rvDAYYY=findViewById(R.id.rvDAYYY);
        rvHour.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        rvDAYYY.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        final ConnectionDetector connectionDetector = ConnectionDetector.getInstance(this);
        tvTemp=findViewById(R.id.tvTemp);
        tvMinmax=findViewById(R.id.tvMinmax);
        tvHumidity=findViewById(R.id.tvHumidity);
        tvWind=findViewById(R.id.tvWind);
        tvPressure=findViewById(R.id.tvPressure);
        TempTittle=findViewById(R.id.TempTittle);
        progressBar=findViewById(R.id.progressBar);
        ivRefresh=findViewById(R.id.ivRefresh);
        imageViewWeather=findViewById(R.id.ivWeatherNewModifiedWeatherImage);
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Reads happen between connectDB and closeDB, so the saved city is fetched while the store
        // is open.
        sharedPreferenceManager.connectDB();
        CITYYY = sharedPreferenceManager.getString("CITY_NAME");
        sharedPreferenceManager.closeDB();
        if (connectionDetector.isConnectionAvailable()) {
            gps = new GPSTracker(WheatherActivity.this);
            geocoder = new Geocoder(WheatherActivity.this);
            gps.canGetLocation();
            // Fall back to the default city name used by the weather service
            if(CITYYY.equalsIgnoreCase("Nashik")||CITYYY.equalsIgnoreCase("")||CITYYY.equals(null)||CITYYY.equalsIgnoreCase("null")){
                CITYYY="Nasik";
            }
            // Initial fetch uses the saved city, or "Nasik" after the substitution above.
            webserviceNewWeather(CITYYY);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission the location branch is skipped, and the fetch below still
                // runs with the previous city.
                bLocation = doesUserHaveLocationPermission();
                ConnectionDetector connectionDetector = ConnectionDetector.getInstance(WheatherActivity.this);
                gps = new GPSTracker(WheatherActivity.this);
                geocoder = new Geocoder(WheatherActivity.this);
                if (connectionDetector.isConnectionAvailable()) {
                    // checking GPS is enabled
                    if (!gps.canGetLocation()) {
                        // can't get location
                        // GPS or Network is not enabled
                        // Ask user to enable GPS/network in settings
                        gps.showSettingsAlert();
                    } else {
                        if (!bLocation) {
                            // The request is asynchronous, so this tap continues without
                            // coordinates and a later tap sees the new permission state.
                            verifyLocationPermissions(WheatherActivity.this);
                        } else {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            stringLattitude = String.valueOf(latitude);
                            stringLongitude = String.valueOf(longitude);
                            try {
                                // At most one address is requested; getLocality can return null,
                                // which the null check below catches.
                                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                                if (addresses != null && addresses.size() > 0) {
                                    Address = addresses.get(0).getAddressLine(0);
                                    CITYYY = addresses.get(0).getLocality();
                                    stringCurrentLocation = Address;
                                    if (!stringCurrentLocation.equalsIgnoreCase("") || !stringCurrentLocation.equalsIgnoreCase("null")) {

                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                stringCurrentLocation = "";
                            }
                        }
                    }
                    System.out.println("CITYYYYYYYYYYYYYYYYYYYY : "+CITYYY);
                    // For example, a locality of "Nashik", an empty string or null all become
                    // "Nasik" before the request.
                    if(CITYYY == null||CITYYY.equalsIgnoreCase("Nashik")||CITYYY.equalsIgnoreCase("")||CITYYY.equals(null)||CITYYY.equalsIgnoreCase("null")){
                        CITYYY="Nasik";
                    }
                    System.out.println("CITYYY :"+CITYYY);
                    webserviceNewWeather(CITYYY);
                    // Both callbacks reverse this swap, so the icon returns whether the request
                    // succeeds or fails.
                    ivRefresh.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(WheatherActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The parameter shadows the field of the same name, so the request uses the value passed in.
     */
    private void webserviceNewWeather(String CITYYY) {
        ConnectionDetector connectionDetector = ConnectionDetector.getInstance(WheatherActivity.this);
        if (connectionDetector.isConnectionAvailable()) {
            pd.show();
            // Uri.encode escapes spaces and other reserved characters in the city name, so "New
            // Delhi" becomes "New%20Delhi"; days=8 asks for up to eight forecast days, which
            // become the rows of the daily list.
            String url = "https://api.weatherapi.com/v1/forecast.json?key=YOUR_WEATHERAPI_KEY&q=" + Uri.encode(CITYYY) + "&days=8&aqi=no&alerts=no";
            Log.d("Weather Demo", url);
            System.out.println("WEATHERRRRRRRR"+url);
            // GET requests carry no body, hence the null JSONObject.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The icon and progress bar are restored first inside the try, so
                                // a JSON error further down still leaves refresh usable.
                                ivRefresh.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                Log.d("Weather Response", response.toString());
                                System.out.println("WEATHERRRRRRRR"+response.toString());
                                pd.dismiss();
                                // Each getJSONObject or getString throws JSONException when a key
                                // is missing, which jumps to the catch; views already set earlier
                                // in this method keep their new values and later ones keep their
                                // old ones.
                                JSONObject locationObject = response.getJSONObject("location");
                                System.out.println("localtimelocaltime"+locationObject.length());
                                String localtime = locationObject.getString("localtime");
                                String localtimeName = locationObject.getString("name");

                                JSONObject currentObject = response.getJSONObject("current");
                                String temp = currentObject.getString("temp_c");
                                String feelslike = currentObject.getString("feelslike_c");
                                String humidity = currentObject.getString("humidity");
                                String wind_mph = currentObject.getString("wind_mph");
                                String pressure_mb = currentObject.getString("pressure_mb");

                                JSONObject conditionObject = currentObject.getJSONObject("condition");
                                String conditionText = conditionObject.getString("text");
                                String imageUrl = conditionObject.getString("icon");
                                TempTittle.setText(conditionText);
                                System.out.println("localtimelocaltime"+localtime);
                                System.out.println("localtimelocaltime"+conditionText);
                                // Load the image using Glide
                                Glide.with(WheatherActivity.this)
                                        .load("https:" + imageUrl)
                                        .into(imageViewWeather);

                                JSONObject forecastObject = response.getJSONObject("forecast");
                                JSONArray forecastdayArray = forecastObject.getJSONArray("forecastday");
                                // Only the first element of forecastday feeds the hourly list; the
                                // daily list below walks every element.
                                JSONObject forecastdayObject = forecastdayArray.getJSONObject(0);
                                JSONArray hourArray = forecastdayObject.getJSONArray("hour");
                                // Both lists are cleared before refilling so repeated refreshes do
                                // not append duplicate rows.
                                arrayListDAYYYY.clear();
                                arrayList.clear();
                                for (int i=0;i<hourArray.length();i++){
                                    JSONObject jsonObject=hourArray.getJSONObject(i);
                                    String time=jsonObject.getString("time");
                                    String temp_c=jsonObject.getString("temp_c");
                                    JSONObject hourCondition = jsonObject.getJSONObject("condition");
                                    String hourIcon = hourCondition.getString("icon");

                                    // The temperature string gets a space, a degree sign and "C",
                                    // so "21.4" is shown as "21.4 °C".
                                    HOURBean hourBean=new HOURBean(time,hourIcon,temp_c+" "+"\u00B0"+"C");
                                    arrayList.add(hourBean);
                                }
                                // A new adapter is built and attached on every response rather
                                // than updating the old one.
                                WeaHourAdapter   adapterHour=new WeaHourAdapter(WheatherActivity.this,arrayList);
                                rvHour.setAdapter(adapterHour);

                                // Each day contributes its date, day.maxtemp_c and
                                // day.condition.icon.
                                for (int i=0;i<forecastdayArray.length();i++){
                                    JSONObject jsonObject=forecastdayArray.getJSONObject(i);
                                    String time=jsonObject.getString("date");
                                    JSONObject dayObject=jsonObject.getJSONObject("day");
                                    String temp_c=dayObject.getString("maxtemp_c");
                                    JSONObject dayCondition = dayObject.getJSONObject("condition");
                                    String dayIcon = dayCondition.getString("icon");

                                    HOURBean hourBean=new HOURBean(time,dayIcon,temp_c+" "+"\u00B0"+"C");
                                    arrayListDAYYYY.add(hourBean);
                                }
                                WeaHourAdapter   adapterHourDAYYY=new WeaHourAdapter(WheatherActivity.this,arrayListDAYYYY);
                                rvDAYYY.setAdapter(adapterHourDAYYY);


                                // These current readings are set last, so they change only if the
                                // whole forecast section parsed.
                                tvTemp.setText(temp+" "+"\u00B0"+"C");
                                // Shows the feels-like value, then the actual temperature, as in
                                // "19.0 / 21.4".
                                tvMinmax.setText(feelslike+" / "+temp);
                                tvHumidity.setText(humidity+" "+"% ");
                                // Because wind_mph is a String, the char ' ' is appended as a
                                // character, giving "12.5 mph".
                                tvWind.setText(wind_mph+' '+"mph");
                                tvPressure.setText(pressure_mb+" "+ "hpa");
                            } catch (JSONException e) {
                                // A parse failure only dismisses the dialog and prints the stack
                                // trace; no message reaches the user.
                                pd.dismiss();
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The dialog is dismissed and the refresh icon is restored so the
                            // user can try again.
                            pd.dismiss();
                            ivRefresh.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);

                        }
                    });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // Offline calls never show the dialog here; dismiss just clears one that may still be
            // open.
            pd.dismiss();
        }
    }

    // Check if user has location permission
    private boolean doesUserHaveLocationPermission() {
        // True only when ACCESS_FINE_LOCATION is granted to this app or its caller.
        return new ContextWrapper(WheatherActivity.this).checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    //Verify Location
    private static void verifyLocationPermissions(Activity activity) {

        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The permission request is made only when the checked permission is not granted; 2 is
            // the request code passed back with the result.
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_GEO_LOCATION, 2);
        }
    }
}
