/*
 * Lets a user outline a plot on a satellite map and turns the outline into an area in acres, or
 * takes an acre figure typed by hand. onCreate wires the buttons and requests the map. onMapReady
 * seeds the vertex list latLngsTemp with the device's GPS position, and each map tap appends a
 * vertex, adds a marker and draws a filled polygon once three vertices exist. The calculate button
 * projects the vertices onto a local plane, sums triangle areas, converts square meters to acres
 * and shows the figure. Submit, like the manual-entry dialog, stores that text under
 * "AREA_ACRE_TEMP", messages PlotRegistrationFragment's static handler and closes the screen,
 * while the options menu clears the outline or opens manual entry.
 */
package com.synozo.grapesmaster.dashboard.Home.plotRegistration;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.GPSTracker;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.Validations;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import mehdi.sakout.fancybuttons.FancyButton;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.toRadians;

public class PlotAcreMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Null until onMapReady runs after getMapAsync; the clear-map menu action and every listener
     * that draws markers or polygons go through it.
     */
    private GoogleMap mMap;
    SupportMapFragment mapFragment;
    /**
     * The last marker added to the map; the drag-start handler reads its position as the point
     * being moved.
     */
    Marker marker;
    LatLng positionStart;
    String stringFinalLatitude = "", stringFinalLongitude = "";
    double lat, longi;
    AppCompatButton buttonCalculateArea, buttonSubmit;
    AppCompatTextView textViewArea;
    /**
     * The circumference derived from this radius sets how many meters one degree spans, about
     * 111,195 m at the equator.
     */
    private static final double EARTH_RADIUS = 6371000; // meters
    FancyButton buttonVideo;

    // Dailog
    Dialog dialog, dialogVideo;
    AppCompatEditText editTextManuallyArea;
    Validations validations;
    private Timer myTimer;
    ProgressBar progressBar;
    SharedPreferenceManager sharedPreferenceManager;

    Polygon polygon;
    /**
     * The position recorded when a drag starts; on drag end, list entries equal to it are replaced
     * with the dropped position.
     */
    double douStartLat, douStartLong;
    private int intInMilis = 2000;

    /**
     * Outline vertices in tap order; the first is the GPS position added in onMapReady and becomes
     * the origin of the area projection. Order matters because the area sum walks consecutive
     * vertices.
     */
    List<LatLng> latLngsTemp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_acre_map);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.txt_select_area1);

        buttonVideo = findViewById(R.id.btMapWithSearch);
        // ProgressBar
        progressBar = findViewById(R.id.progressBarEditDealer);
        buttonCalculateArea = findViewById(R.id.btCalculateArea);
        textViewArea = findViewById(R.id.tvArea);
        buttonSubmit = findViewById(R.id.btSubmit);

        sharedPreferenceManager = new SharedPreferenceManager(this);

        // Shown at start and hidden by a posted Runnable after intInMilis milliseconds (2000),
        // whether or not the map has finished loading.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        }, intInMilis);


        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapMapWithSearch);
        // Map setup continues later in onMapReady; until then mMap is null and latLngsTemp is
        // empty.
        mapFragment.getMapAsync(this);



        buttonCalculateArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With fewer than three vertices the area comes back as 0, which formats as ".00"
                // and is then refused by the submit check.
                for (int i = 0; i < latLngsTemp.size(); i++) {
                    System.out.println("Latitude:" + latLngsTemp.get(i).latitude + "_" + "Longitude:" + latLngsTemp.get(i).longitude);
                }
                // Final Area
                Double doubleSqureMeter = calculateAreaOfGPSPolygonOnEarthInSquareMeters(latLngsTemp);
                System.out.println("doubleSqureMeter:" + doubleSqureMeter);
                // Square meters to acres
                Double doubleFinalArea = doubleSqureMeter * 0.00024711;
                // 0.00024711 acres per square meter, since one acre is about 4046.86 m². Locale.US
                // keeps the decimal separator a period on any device locale, so the stored text
                // always has the same form.
                DecimalFormatSymbols otherSymbols = DecimalFormatSymbols.getInstance(Locale.US);
                // "##.00" always prints two decimals and no leading zero below one acre: 12,363 m²
                // gives 3.0551 acres, shown as "3.06"; half an acre shows ".50"; zero shows ".00".
                DecimalFormat df = new DecimalFormat("##.00", otherSymbols);
                String stringfinalArea = df.format(doubleFinalArea);
                textViewArea.setText(stringfinalArea);
                // Submit appears only after a calculation, and the clear-map action does not hide
                // it again.
                buttonSubmit.setVisibility(View.VISIBLE);


            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuses the texts an unusable result leaves behind: empty after the clear-map
                // action, and ".00" for an outline of fewer than three points.
                String stringAreaAcre = textViewArea.getText().toString();
                if (stringAreaAcre.equalsIgnoreCase("") || stringAreaAcre.equalsIgnoreCase("0") || stringAreaAcre.equalsIgnoreCase("0.0") || stringAreaAcre.equalsIgnoreCase(".00")) {
                    Toast.makeText(PlotAcreMapActivity.this, getResources().getString(R.string.txt_select_area), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Connect DB
                sharedPreferenceManager.connectDB();
                // The displayed text is stored between connectDB and closeDB, and only then is
                // message 0 sent to PlotRegistrationFragment's static handler, so the value is
                // written before the handler is told. The manual dialog uses the same key and
                // sequence.
                sharedPreferenceManager.setString("AREA_ACRE_TEMP", stringAreaAcre);
                //Disconnect DB
                sharedPreferenceManager.closeDB();
                PlotRegistrationFragment.handlerPlotAcre.sendEmptyMessage(0);
                finish();
            }
        });
        clickListener();


    }

    private void clickListener() {

        buttonVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoDialog();
            }
        });
    }

    private void VideoDialog() {


        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // A full-screen dialog that cannot be cancelled with Back, so only the close icon or a tap
        // on the thumbnail dismisses it.
        dialogVideo = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogVideo.getWindow().setLayout(width, MATCH_PARENT);

        // Custom dialog layout
        dialogVideo.setContentView(R.layout.video_full_for_map);
        dialogVideo.setCancelable(false);
        // Leaves a 20-pixel inset on every side around the rounded background.
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);
        dialogVideo.getWindow().setBackgroundDrawable(inset);
        dialogVideo.show();


        //Initialize & declare video dialog components
        AppCompatImageView ivVideo = (AppCompatImageView) dialogVideo.findViewById(R.id.ivVideoCustomDialogVideoImage);
        AppCompatImageView ivCloseVideo = (AppCompatImageView) dialogVideo.findViewById(R.id.ivVideoCustomDialogCancel);
        AppCompatImageView ivPlayVideo = (AppCompatImageView) dialogVideo.findViewById(R.id.ivVideoCustomDialogPlay);


        ivCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVideo.dismiss();
            }
        });

        String stringYouTubeVideoId = "PkWd_Ae0cN0";
        // The thumbnail address is built from the fixed video id; Picasso loads it in the
        // background and shows a white placeholder until the image arrives.
        String imgUrl = "http://img.youtube.com/vi/" + stringYouTubeVideoId + "/0.jpg";

        Picasso.with(PlotAcreMapActivity.this)
                .load(imgUrl)
                .placeholder(R.color.white)
                .into(ivVideo);

        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlotAcreMapActivity.this, MyVideoYoutubeActivity.class);
                // The extra named "VIDEO_URL" carries only the bare video id.
                intent.putExtra("VIDEO_URL", stringYouTubeVideoId);
                startActivity(intent);
                // Dismiss dialog
                dialogVideo.dismiss();
            }
        });


    }

    /**
     * Fixes the sphere radius to EARTH_RADIUS and returns square meters for vertices given in
     * drawing order, or 0 when there are fewer than three.
     */
    public static double calculateAreaOfGPSPolygonOnEarthInSquareMeters(final List<LatLng> locations) {
        return calculateAreaOfGPSPolygonOnSphereInSquareMeters(locations, EARTH_RADIUS);
    }

    // Projects the points onto a plane relative to the first point and sums the fan of triangles
    private static double calculateAreaOfGPSPolygonOnSphereInSquareMeters(final List<LatLng> locations, final double radius) {
        if (locations.size() < 3) {
            return 0;
        }

        final double circumference = radius * 2 * Math.PI;
        final List<Double> xSegments = new ArrayList<>();
        final List<Double> ySegments = new ArrayList<>();
        final List<Double> areaOfSegments = new ArrayList<>();

        // The first vertex is the origin (0,0) and is not itself added to the segment lists, so
        // for n vertices xSegments and ySegments each hold n−1 points.
        final double latitudeRef = locations.get(0).latitude;
        final double longitudeRef = locations.get(0).longitude;

        for (int i = 1; i < locations.size(); i++) {
            final double latitude = locations.get(i).latitude;
            final double longitude = locations.get(i).longitude;

            ySegments.add(calculateYSegment(latitudeRef, latitude, circumference));
            xSegments.add(calculateXSegment(longitudeRef, longitude, latitude, circumference));
        }

        // Each consecutive pair of projected points forms a triangle with the origin, and the
        // edges back to the origin add nothing. At the equator, vertices (0,0), (0.001,0),
        // (0.001,0.001) and (0,0.001) in degrees project to (0,111.19), (111.19,111.19) and
        // (111.19,0) as (x,y). The two triangles give 6181.6 m² each, 12,363 m² in total.
        for (int i = 1; i < xSegments.size(); i++) {
            final double x1 = xSegments.get(i - 1);
            final double y1 = ySegments.get(i - 1);
            final double x2 = xSegments.get(i);
            final double y2 = ySegments.get(i);

            areaOfSegments.add(calculateAreaInSquareMeters(x1, x2, y1, y2));
        }

        double areaOfPolygon = 0;
        for (final double area : areaOfSegments) {
            areaOfPolygon = areaOfPolygon + area;
        }

        // Taking the absolute value makes the result the same whether the user tapped the corners
        // clockwise or counterclockwise.
        return abs(areaOfPolygon);
    }

    private static Double calculateAreaInSquareMeters(final double x1, final double x2, final double y1, final double y2) {
        // Half of y1·x2 − x1·y2 is the signed area of the triangle formed by the origin and the
        // two points. Its sign follows the winding and is dropped by the final abs.
        return (y1 * x2 - x1 * y2) / 2;
    }

    private static double calculateYSegment(final double latitudeRef, final double latitude, final double circumference) {
        // One degree of latitude spans circumference/360 meters, so y is the north-south distance
        // in meters from the reference vertex.
        return (latitude - latitudeRef) * circumference / 360.0;
    }

    private static double calculateXSegment(final double longitudeRef, final double longitude, final double latitude, final double circumference) {
        // East-west distance per degree shrinks with cos(latitude), using this vertex's own
        // latitude rather than the reference's. At 60° one degree of longitude spans about 55,597
        // m, half the equatorial 111,195 m.
        return (longitude - longitudeRef) * circumference * cos(toRadians(latitude)) / 360.0;
    }

    /**
     * Shows a dialog, which cannot be cancelled with Back, for typing the acre figure directly.
     * The Validations instance and the edit field are kept in fields because isValid reads them,
     * so isValid depends on this dialog having been opened.
     */
    private void manuallyAddDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WRAP_CONTENT);

        // Custom dialog layout
        dialog.setContentView(R.layout.add_manually_area);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        validations = new Validations();

        //Initialize & declare dialog components
        AppCompatButton btAddManuallyAreaSubmit = (AppCompatButton) dialog.findViewById(R.id.btAddManuallyAreaSubmit);
        AppCompatButton btAddManuallyAreaCancel = (AppCompatButton) dialog.findViewById(R.id.btAddManuallyAreaCancel);
        editTextManuallyArea = (AppCompatEditText) dialog.findViewById(R.id.etAddManuallyAreaTotalArea);

        btAddManuallyAreaCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btAddManuallyAreaSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid() == true) {
                    // The typed text is stored exactly as entered, so "3.5" stays "3.5" where the
                    // map path would give "3.50".
                    String stringAreaAcre = editTextManuallyArea.getText().toString();

                    // Connect DB
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("AREA_ACRE_TEMP", stringAreaAcre);
                    //Disconnect DB
                    sharedPreferenceManager.closeDB();
                    PlotRegistrationFragment.handlerPlotAcre.sendEmptyMessage(0);
                    finish();
                }

            }
        });
    }

    /**
     * The checks run in this order: blank, a lone ".", a value equal to zero, then the decimal
     * rule from Validations. On the first failure the keyboard is forced open, the field is
     * focused, an error is shown and false is returned.
     */
    private boolean isValid() {

        if (validations.isBlank(editTextManuallyArea)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextManuallyArea.requestFocus();
            editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_EMPTY));
            return false;

        }

        if (!editTextManuallyArea.getText().toString().equals("")) {
            // A bare "." is caught before parsing because Double.parseDouble throws
            // NumberFormatException on it.
            if (editTextManuallyArea.getText().toString().equals(".")) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextManuallyArea.requestFocus();
                editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
                return false;

            } else {
                Double aDouble = Double.parseDouble(editTextManuallyArea.getText().toString());
                // Both comparisons test numeric zero, so "0", "0.0" and "000.00" are all refused
                // here.
                if (aDouble == 0 || aDouble == 0.0) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    editTextManuallyArea.requestFocus();
                    editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
                    return false;
                }
            }
        }

        // Text that passed the earlier checks but does not meet the decimal rule in Validations is
        // refused with the same message as the zero case.
        if (validations.isValidDecimalNumber(editTextManuallyArea) == false) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextManuallyArea.requestFocus();
            editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
            return false;

        }

        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // Add a marker at the current location and move the camera
        GPSTracker gpsTracker = new GPSTracker(this);
        double latitude = gpsTracker.getLatitude();
        double longitude = gpsTracker.getLongitude();
        LatLng currentLocation = new LatLng(latitude, longitude);

        CameraUpdateFactory.newLatLng(currentLocation);

        CameraUpdateFactory.zoomTo(35);

        // Zoom 19 shows a close satellite view of the current position, which suits outlining a
        // single plot.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLocation, 19));

        marker = mMap.addMarker(new MarkerOptions().position(currentLocation).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

        // geo coder to get the address from lat and lng
        Geocoder geocoder = new Geocoder(this);

        stringFinalLatitude = String.valueOf(latitude);
        stringFinalLongitude = String.valueOf(longitude);

        // The current position becomes the first vertex and the projection origin, so a plot drawn
        // away from the user still has this point as one corner unless the map is cleared first.
        latLngsTemp.add(new LatLng(latitude, longitude));


        // Geocoder.getFromLocation blocks while it performs a network lookup, so it runs on a
        // plain background thread. Its results are only printed and change no state.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(currentLocation.latitude, currentLocation.longitude, 1);

                    if (addresses != null && addresses.size() > 0) {
                        String locality = addresses.get(0).getAddressLine(0);
                        String country = addresses.get(0).getCountryName();

                        try {
                            if (!locality.isEmpty() && !country.isEmpty()) {
                                System.out.println("locality:" + locality + "  " + country);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < addresses.size(); i++) {
                            System.out.println("Lat:" + addresses.get(i).getLatitude() + "_" + "Long:" + addresses.get(i).getLongitude());
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Keeps latLngsTemp in step with a moved marker: drag start records a position, and drag
        // end swaps matching vertices for the drop point and redraws the map.
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                // Reads the marker field, the last marker added, as the position being moved.
                positionStart = PlotAcreMapActivity.this.marker.getPosition();
                douStartLat = positionStart.latitude;
                douStartLong = positionStart.longitude;
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {


                lat = marker.getPosition().latitude;
                longi = marker.getPosition().longitude;
                LatLng positionEnd = PlotAcreMapActivity.this.marker.getPosition();
                System.out.println("Drag_start_Lat:" + douStartLat + "Drag_start_Long:" + douStartLong);
                System.out.println("Drag_end_Lat:" + lat + "Drag_end_Long:" + longi);
                for (int i = 0; i < latLngsTemp.size(); i++) {
                    // The match uses exact double equality. Every entry equal to the start
                    // position is replaced, so duplicate vertices move together, and nothing moves
                    // if no entry matches.
                    if (latLngsTemp.get(i).latitude == douStartLat && latLngsTemp.get(i).longitude == douStartLong) {

                        latLngsTemp.set(i, new LatLng
                                (lat, longi));

                        PlotAcreMapActivity.this.marker = mMap.addMarker(new MarkerOptions().position(new LatLng
                                (lat, longi)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                    }
                    System.out.println("Latitude_New:" + latLngsTemp.get(i).latitude + "_" + "Longitude_New:" + latLngsTemp.get(i).longitude);

                }

                // mMap.clear removes all markers and polygons, so the map is rebuilt from
                // latLngsTemp alone: one marker per vertex and, with three or more vertices, one
                // polygon.
                polygon = null;
                mMap.clear();
                for (int i = 0; i < latLngsTemp.size(); i++) {


                    PlotAcreMapActivity.this.marker = mMap.addMarker(new MarkerOptions().position(new LatLng
                            (latLngsTemp.get(i).latitude, latLngsTemp.get(i).longitude)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                }

                countPolygonPoints(latLngsTemp);

            }
        });
        // The Maps SDK throws SecurityException here unless location permission has already been
        // granted.
        mMap.setMyLocationEnabled(true);

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Each tap adds a marker and appends the point to latLngsTemp. Once there are
                // three or more vertices, a polygon is drawn over all of them.
                marker = mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                // Every tapped point joins the outline. The geocoder lookup below only logs.
                stringFinalLatitude = String.valueOf(latLng.latitude);
                stringFinalLongitude = String.valueOf(latLng.longitude);
                latLngsTemp.add(new LatLng(latLng.latitude, latLng.longitude));
                countPolygonPoints(latLngsTemp);

                final Geocoder geocoder = new Geocoder(PlotAcreMapActivity.this);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Address> addressList = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

                            if (addressList != null && addressList.size() > 0) {
                                String locality = addressList.get(0).getAddressLine(0);
                                String country = addressList.get(0).getCountryName();

                                System.out.println("map_locality:" + locality);
                                System.out.println("map_country:" + country);
                                System.out.println("map_latLng_latitude:" + latLng.latitude);
                                System.out.println("map_latLng_longitude:" + latLng.longitude);

                                System.out.println("map_addressList.get(0).getLocality():" + addressList.get(0).getLocality() + "_" + addressList.get(0).getLocale());

                                try {
                                    if (!locality.isEmpty() && !country.isEmpty()) {
                                        System.out.println("locality:" + locality + "  " + country);
                                    }

                                    for (int i = 0; i < addressList.size(); i++) {
                                        System.out.println("Lat:" + addressList.get(i).getLatitude() + "_" + "Long:" + addressList.get(i).getLongitude());
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

        });

    }

    /**
     * Adds one polygon over every vertex when there are at least three, and leaves the map
     * unchanged otherwise. Earlier polygons are removed only by mMap.clear in the drag-end and
     * clear-map handlers.
     */
    public void countPolygonPoints(List<LatLng> list) {
        if (list.size() >= 3) {
            final PolygonOptions polygonOptions = new PolygonOptions();
            polygonOptions.addAll(list);
            polygonOptions.strokeColor(Color.BLUE);
            polygonOptions.strokeWidth(7);
            polygonOptions.fillColor(Color.CYAN);
            polygon = mMap.addPolygon(polygonOptions);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.clear_map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.actionClearMap) {
            // Clears markers, polygons and every vertex, including the GPS start point, so the
            // next tap becomes the new projection origin. The emptied area text is then refused by
            // the submit check.
            mMap.clear();
            latLngsTemp.clear();
            textViewArea.setText("");
            return true;
        } else if (id == R.id.actionMannualyAddArea) {
            manuallyAddDialog();
            return true;
        } else if (id == android.R.id.home) {
            // Home finishes the activity and still falls through to the superclass call below.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
