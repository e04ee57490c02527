/*
 * Lets the user outline a plot on a satellite map, computes its area in acres and hands that
 * figure back to the screen that opened it. onMapReady seeds the outline with a draggable marker
 * at a default point; map taps add vertices, and drags move them. All of these update the shared
 * latLngsTemp list, where each marker's tag is its index. The area button runs the spherical area
 * helpers on that list and shows a two-decimal acre value. Submit, or the manual-entry dialog,
 * saves the value under AREA_ACRE_TEMP, signals a handler chosen by the FROM extra, and finishes.
 */
package com.LorraVo.Myfarms;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.LorraVo.Myfarms.AddCropPlots.AddOtherPlotActivity;
import com.LorraVo.Myfarms.AddCropPlots.TomatoPlotActivity;
import com.LorraVo.R;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.Validations;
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

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * The map callback arrives through getMapAsync, so mMap stays unset until onMapReady runs.
 */
public class PlotAcreMapActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Drop position of the last dragged marker, written in onMarkerDragEnd.
     */
    double lat, longi;
    /**
     * Start position of the current drag, recorded only for logging.
     */
    double douStartLat, douStartLong;
    SupportMapFragment mapFragment;
    /**
     * FROM comes from the launching intent and picks which screen's handler is signalled on
     * submit.
     */
    String stringFinalLatitude = "", stringFinalLongitude = "", FROM;
    Button buttonVideo;
    AppCompatButton buttonCalculateArea, buttonSubmit;
    AppCompatTextView textViewArea;
    private GoogleMap mMap;
    /**
     * Mean Earth radius in meters; the area helpers scale every degree by a circumference built
     * from it.
     */
    private static final double EARTH_RADIUS = 6371000;
    ProgressBar progressBar;
    ActionBar mActionBar;
    SharedPreferenceManager sharedPreferenceManager;
    Dialog dialog, dialogVideo;
    AppCompatEditText editTextManuallyArea;
    Validations validations;
    LatLng positionStart;
    /**
     * Points to the most recently added marker; after a drag redraw that is the last vertex.
     */
    Marker marker;
    /**
     * The outline currently on the map, kept so countPolygonPoints can remove it before drawing a
     * new one.
     */
    Polygon polygon;
    private Timer myTimer;
    /**
     * Delay in milliseconds before the progress bar is hidden a second time.
     */
    private int intInMilis = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_acre_map);
        buttonVideo = findViewById(R.id.btMapWithSearch);
        progressBar = findViewById(R.id.progressBarEditDealer);
        buttonCalculateArea = findViewById(R.id.btCalculateArea);
        textViewArea = findViewById(R.id.tvArea);
        buttonSubmit = findViewById(R.id.btSubmit);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        validations = new Validations();

        // The bar is shown and hidden around the action bar setup, and a delayed runnable hides it
        // again after intInMilis.
        progressBar.setVisibility(View.VISIBLE);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.txt_my_plot);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        progressBar.setVisibility(View.GONE);

        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        }, intInMilis);


        // Read once here; both submit paths compare it case-insensitively with "TomatoPlot" and
        // "OtherPlot".
        FROM = getIntent().getStringExtra("FROM");


        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapMapWithSearch);
        // onMapReady is delivered later, so every listener that touches mMap is registered there
        // rather than in onCreate.
        mapFragment.getMapAsync(this);
//-------------------Calculate Area of Plot (GoogleMap Area)-----------------//

        buttonCalculateArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs each vertex in list order, the same order the area sum uses.
                for (int i = 0; i < latLngsTemp.size(); i++) {
                    System.out.println("Latitude:" + latLngsTemp.get(i).latitude + "_Longitude:" + latLngsTemp.get(i).longitude);
                }

                // With fewer than 3 vertices this returns 0, which formats as ".00" and is then
                // rejected by submit.
                Double doubleSqureMeter = PlotAcreMapActivity.calculateAreaOfGPSPolygonOnEarthInSquareMeters(latLngsTemp);
                System.out.println("doubleSqureMeter:" + doubleSqureMeter);

                // Worked value: 4047 m² times 0.00024711 gives about 1.0001, shown as "1.00".
                doubleSqureMeter = doubleSqureMeter * 0.00024711; //square meters to acres

                DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.US);
                // The pattern has no required integer digit, so 100 m² (0.0247 acres) shows as
                // ".02" and zero shows as ".00". Locale.US keeps a dot as the separator in any
                // device locale.
                DecimalFormat df = new DecimalFormat("##.00",symbols);
                String upto2 = df.format(doubleSqureMeter);
                textViewArea.setText(upto2);
                // Submit appears only after a calculation has filled the area text.
                buttonSubmit.setVisibility(View.VISIBLE);
            }
        });

//-------------------Submit Btn Area of Plot-----------------//
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String stringAreaAcree = textViewArea.getText().toString();

                // Covers an empty field (after Clear) and the ".00" the formatter gives for zero
                // or tiny areas. A non-zero value always carries two decimals, such as "1.00", so
                // it is never caught here.
                if (stringAreaAcree.equalsIgnoreCase("") || stringAreaAcree.equalsIgnoreCase("0") || stringAreaAcree.equalsIgnoreCase("0.0")
                        || stringAreaAcree.equalsIgnoreCase(".00")) {

                    Toast.makeText(PlotAcreMapActivity.this, getResources().getString(R.string.txt_select_area), Toast.LENGTH_SHORT).show();
                } else {
                    // The value is saved before any handler is signalled, so it is already stored
                    // when the message is sent.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("AREA_ACRE_TEMP", stringAreaAcree);
                    sharedPreferenceManager.closeDB();
                    // Anything thrown while choosing or signalling a handler, including a null
                    // FROM, is rethrown unchecked, and finish is then not reached.
                    try {
                        if (FROM.equalsIgnoreCase("TomatoPlot")) {
                            TomatoPlotActivity.handlerPlotAcre.sendEmptyMessage(0);
                        } else if (FROM.equalsIgnoreCase("OtherPlot")) {
                            AddOtherPlotActivity.handlerPlotAcre.sendEmptyMessage(0);
                        } else {
                            AddNewPlotActivity.handlerPlotAcre.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    // Closing the screen returns the user to the screen that launched it.
                    finish();
                }
            }
        });

        clickListener();

    }

    /**
     * Only the video button is wired here; the other buttons get listeners in onCreate.
     */
    private void clickListener() {
        buttonVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoDialog();
            }
        });
    }

    /**
     * Builds a fullscreen dialog with a thumbnail that opens a video link in another app.
     */
    private void VideoDialog() {

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // height is read but only the width is passed to setLayout.
        dialogVideo = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialogVideo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog fills the screen height.
        dialogVideo.getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogVideo.setContentView(R.layout.video_full_for_map);
        // Not cancelable, so back does not close it; only the cross icon or the thumbnail tap
        // dismisses it.
        dialogVideo.setCancelable(false);
        // Insets the background drawable by 20 pixels on every side.
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.edt_background), 20);
        dialogVideo.getWindow().setBackgroundDrawable(inset);

        dialogVideo.show();

        AppCompatImageView videoImage, videoImageCross, videoImagexButton;
        videoImage = dialogVideo.findViewById(R.id.ivVideoCustomDialogVideoImage);
        videoImageCross = dialogVideo.findViewById(R.id.ivVideoCustomDialogCancel);
        videoImagexButton = dialogVideo.findViewById(R.id.ivVideoCustomDialogPlay);

        videoImageCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogVideo.dismiss();
            }
        });

        // Picasso fetches the thumbnail asynchronously and shows white until it loads.
        Picasso.with(this).load("http://img.youtube.com/vi/PkWd_Ae0cN0/0.jpg").placeholder(R.color.white).into(videoImage);
        // ACTION_VIEW lets whichever installed app handles the URL open it, then the dialog
        // closes.
        videoImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/watch?v=PkWd_Ae0cN0"));
                startActivity(intent);
                dialogVideo.dismiss();
            }
        });
    }


    /**
     * Public entry point that fixes the sphere radius to EARTH_RADIUS.
     */
    public static double calculateAreaOfGPSPolygonOnEarthInSquareMeters(final List<LatLng> locations) {
        return calculateAreaOfGPSPolygonOnSphereInSquareMeters(locations, EARTH_RADIUS);
    }

    /**
     * Projects each vertex onto a flat plane in meters around the first vertex, then sums fan
     * triangles from that vertex. Example of a 10 m square, relative to vertex 0: points (10,0),
     * (10,10), (0,10). This gives triangles of −50 and −50, a sum of −100, and a result of 100 m².
     */
    private static double calculateAreaOfGPSPolygonOnSphereInSquareMeters(final List<LatLng> locations, final double radius) {
        // Two points or fewer enclose no area.
        if (locations.size() < 3) {
            return 0;
        }

        // One degree of arc is circumference / 360, about 111195 m for EARTH_RADIUS.
        final double circumference = radius * 2 * Math.PI;
        final List<Double> listY = new ArrayList<Double>();
        final List<Double> listX = new ArrayList<Double>();
        final List<Double> listArea = new ArrayList<Double>();
        // calculate segment x and y for each point relative to the first one
        final double latitudeRef = locations.get(0).latitude;
        final double longitudeRef = locations.get(0).longitude;
        // Starts at 1 because vertex 0 is the origin; the lists therefore hold size − 1 entries.
        for (int i = 1; i < locations.size(); i++) {
            final double latitude = locations.get(i).latitude;
            final double longitude = locations.get(i).longitude;
            listY.add(calculateYSegment(latitudeRef, latitude, circumference));
            listX.add(calculateXSegment(longitudeRef, longitude, latitude, circumference));
        }

        // calculate areas for each triangle segment
        for (int i = 1; i < listX.size(); i++) {
            // Each pair of consecutive projected points forms one triangle with the origin. The
            // signed sum equals the area of the outline in list order, so an outline whose edges
            // cross gives a different figure.
            double x1 = listX.get(i - 1);
            double y1 = listY.get(i - 1);
            double x2 = listX.get(i);
            double y2 = listY.get(i);
            listArea.add(calculateAreaInSquareMeters(x1, x2, y1, y2));
        }

        // sum areas of all triangle segments
        double areasSum = 0;
        // Signs differ by winding direction, so triangles on opposite sides of a concave outline
        // cancel as needed before abs is taken.
        for (final Double area : listArea) {
            areasSum = areasSum + area;
        }

        // get abolute value of area, it can't be negative
        return Math.abs(areasSum);
    }

    /**
     * Half the 2D cross product of the two vectors from the origin. Its sign depends on winding,
     * which is why only the absolute total is returned.
     */
    private static Double calculateAreaInSquareMeters(final double x1, final double x2, final double y1, final double y2) {
        return (y1 * x2 - x1 * y2) / 2;
    }

    /**
     * North–south distance in meters; 0.001° of latitude gives about 111.2 m.
     */
    private static double calculateYSegment(final double latitudeRef, final double latitude, final double circumference) {
        return (latitude - latitudeRef) * circumference / 360.0;
    }

    /**
     * East–west distance, shrunk by the cosine of this point's own latitude. At 60° one degree of
     * longitude is about 55597 m.
     */
    private static double calculateXSegment(final double longitudeRef, final double longitude, final double latitude, final double circumference) {
        return (longitude - longitudeRef) * circumference * Math.cos(Math.toRadians(latitude)) / 360.0;
    }


    /**
     * Lets the user type an area directly instead of drawing it.
     */
    private void manuallyAddDialog() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog height fits its content.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.add_manually_area);
        // Not cancelable, so only Cancel or a valid Submit closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        dialog.show();

        AppCompatButton appCompatButtonSubmit, appCompatButtonCancel;
        appCompatButtonSubmit = dialog.findViewById(R.id.btAddManuallyAreaSubmit);
        appCompatButtonCancel = dialog.findViewById(R.id.btAddManuallyAreaCancel);
        editTextManuallyArea = dialog.findViewById(R.id.etAddManuallyAreaTotalArea);

        appCompatButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        appCompatButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early with a field error shown, leaving the dialog open.
                if (!isValid()) return;
                String stringManuallyArea = editTextManuallyArea.getText().toString();
                sharedPreferenceManager.connectDB();
                // Stores the typed text unchanged, with no rounding or unit conversion, unlike the
                // map path, which stores the formatted acre figure.
                sharedPreferenceManager.setString("AREA_ACRE_TEMP", stringManuallyArea);
                sharedPreferenceManager.closeDB();
                // As on the area button: TomatoPlot and OtherPlot signal their own screens, every
                // other FROM value signals AddNewPlotActivity.
                if (FROM.equalsIgnoreCase("TomatoPlot")) {
                    TomatoPlotActivity.handlerPlotAcre.sendEmptyMessage(0);
                } else if (FROM.equalsIgnoreCase("OtherPlot")) {
                    AddOtherPlotActivity.handlerPlotAcre.sendEmptyMessage(0);
                } else {
                    AddNewPlotActivity.handlerPlotAcre.sendEmptyMessage(0);
                }
                finish();
            }
        });
    }

    /**
     * Checks in order: blank, not a decimal, then zero. Each failure forces the soft keyboard
     * open, focuses the field and sets an error, and the first failure returns false.
     */
    private boolean isValid() {
        // An empty field gets PLOTTOTALAREA_EMPTY; every other failure uses PLOTTOTALAREA_VALID.
        if (validations.isBlank(editTextManuallyArea)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextManuallyArea.requestFocus();
            editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_EMPTY));
            return false;
        }
        if (!editTextManuallyArea.getText().toString().equals("")) {
            // Text that is not a decimal number, such as ".", is rejected before parsing because
            // Double.parseDouble throws NumberFormatException on it.
            if (!validations.isValidDecimalNumber(editTextManuallyArea)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextManuallyArea.requestFocus();
                editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
                return false;
            }
            Double totalLandInArea = Double.parseDouble(editTextManuallyArea.getText().toString());
            // Inputs such as "0" or "0.000" parse to 0.0 and are refused.
            if (totalLandInArea == 0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextManuallyArea.requestFocus();
                editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
                return false;
            }
            if (totalLandInArea == 0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                editTextManuallyArea.requestFocus();
                editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
                return false;
            }
        }
        if (!validations.isValidDecimalNumber(editTextManuallyArea)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextManuallyArea.requestFocus();
            editTextManuallyArea.setError(getResources().getString(R.string.PLOTTOTALAREA_VALID));
            return false;
        }

        return true;

    }

    /**
     * Runs once the map is ready, and sets up the first vertex and both gesture listeners.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Satellite imagery shows field boundaries, which the user traces.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        // Add a marker at the default plot position and move the camera
        LatLng defaultPosition = new LatLng(20.000259, 73.783630);
        CameraUpdateFactory.newLatLng(defaultPosition);
        CameraUpdateFactory.zoomTo(35);

        // This is the camera update that takes effect: it centers on the default point at zoom
        // level 19.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultPosition, 19));

        // The starting marker is draggable like tapped ones, so the seeded vertex can be moved
        // into place.
        marker = mMap.addMarker(new MarkerOptions()
                .position(defaultPosition)
                .draggable(true)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        );

        Geocoder geocoder = new Geocoder(PlotAcreMapActivity.this);

        stringFinalLatitude = String.valueOf(20.000259);
        stringFinalLongitude = String.valueOf(73.783630);
        // The default point becomes vertex 0, and tag 0 links the marker to it. It is also the
        // origin the area calculation measures from.
        latLngsTemp.add(new LatLng(20.000259, 73.783630));
        marker.setTag(0);

        // Geocoder lookups block, so this one runs off the main thread; its result is only
        // printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(defaultPosition.latitude, defaultPosition.longitude, 1);
                    if (addresses != null && addresses.size() > 0) {

                        String locality = addresses.get(0).getAddressLine(0);
                        String country = addresses.get(0).getCountryName();

                        try {
                            // getAddressLine or getCountryName may give null; the surrounding
                            // catch turns that into a printed stack trace.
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


        // Drag events carry the dragged marker, whose tag locates its vertex in latLngsTemp.
        mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDragStart(Marker marker) {

                // Kept only for the log line printed at drag end.
                positionStart = marker.getPosition();
                douStartLat = positionStart.latitude;
                douStartLong = positionStart.longitude;

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {

                lat = marker.getPosition().latitude;
                longi = marker.getPosition().longitude;
                PlotAcreMapActivity.this.marker.getPosition();
                System.out.println("Drag_start_Lat:" + douStartLat + "Drag_start_Long:" + douStartLong);
                System.out.println("Drag_end_Lat:" + lat + "Drag_end_Long:" + longi);
                // The marker's tag is the index of its vertex; that entry takes the drop
                // position. The start position may differ, as the marker pops up above the touch.
                if (marker.getTag() instanceof Integer) {
                    latLngsTemp.set((Integer) marker.getTag(), new LatLng(lat, longi));
                }
                // mMap.clear removes the drawn polygon along with the markers, so the field is
                // dropped first. This keeps countPolygonPoints from calling remove on a shape that
                // is already gone.
                polygon = null;
                // Wipes every marker so the whole set can be redrawn from the updated list.
                mMap.clear();

                // Re-adds one marker per vertex, with the tag reset to its index, which keeps the
                // tag-to-index link intact for later drags.
                for (int i = 0; i < latLngsTemp.size(); i++) {
                    PlotAcreMapActivity.this.marker = mMap.addMarker(new MarkerOptions()
                            .position(new LatLng(latLngsTemp.get(i).latitude, latLngsTemp.get(i).longitude))
                            .draggable(true)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    );
                    PlotAcreMapActivity.this.marker.setTag(i);
                }
                // With three or more vertices this draws the reshaped outline; with fewer, only
                // markers remain.
                countPolygonPoints(latLngsTemp);
            }
        });

        // A tap places a marker, and its point joins the polygon. Reverse geocoding runs on a
        // worker thread and only logs.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Each tap appends a vertex at the end, so tap order sets the outline's edge
                // order.
                marker = mMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .draggable(true)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                );


                stringFinalLatitude = String.valueOf(latLng.latitude);
                stringFinalLongitude = String.valueOf(latLng.longitude);
                latLngsTemp.add(new LatLng(latLng.latitude, latLng.longitude));
                // The tag is the new last index, matching the entry just appended.
                marker.setTag(latLngsTemp.size() - 1);
                // Once 3 or more points exist, every tap redraws the polygon, replacing the
                // earlier one.
                countPolygonPoints(latLngsTemp);

                final Geocoder geocoder = new Geocoder(PlotAcreMapActivity.this);
                // A fresh Geocoder and thread per tap; the lookup result is only logged.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                System.out.println("map_locality:" + addresses.get(0).getAddressLine(0));
                                System.out.println("map_country:" + addresses.get(0).getCountryName());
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
     * Shared vertex list in tap order, read by the area button and rewritten by taps, drags and
     * Clear.
     */
    List<LatLng> latLngsTemp = new ArrayList<>();

    /**
     * Draws the list as a filled outline, replacing any previous one.
     */
    public void countPolygonPoints(List<LatLng> listMyPolygon) {

        // Fewer than three points cannot form an area, so nothing is drawn and the old polygon
        // stays as it is.
        if (listMyPolygon.size() >= 3) {
            PolygonOptions options = new PolygonOptions();
            options.addAll(listMyPolygon);
            options.strokeColor(Color.BLUE);
            options.strokeWidth(7);
            options.fillColor(Color.CYAN);
            // Removing first keeps a single outline on screen when this is called on every tap.
            if (polygon != null) {
                polygon.remove();
            }
            // Vertices join in list order, and the last one joins back to the first.
            polygon = mMap.addPolygon(options);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The menu supplies Clear and the manual-area entry.
        inflater.inflate(R.menu.clear_map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clear wipes markers, polygon and vertices, so the next tap becomes vertex 0 with tag 0
        // and the new origin for area.
        if (id == R.id.actionClearMap) {
            mMap.clear();
            latLngsTemp.clear();
            // An empty area text makes submit show the select-area toast until the area is
            // calculated again.
            textViewArea.setText("");
            return true;
        } else if (id == R.id.actionMannualyAddArea) {
            manuallyAddDialog();
            return true;
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
