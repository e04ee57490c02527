/*
 * Shows a plot's graph screen as two bar charts, each paired with a table, built from one
 * graph-values request and narrowed by a filter card. onCreate binds the views, sets the date
 * range to the current month, reads the user, plot, city and taluka ids from preferences, loads
 * the variety-group spinner and sends the first graph request. Every graph request clears the
 * shared row and bar-entry lists, posts the filter values, and on success splits each returned row
 * into two lists by its SHOW and SHOW1 flags. Those lists feed the two recyclers and the two
 * charts. The filter button re-reads the date labels and seek bar, then repeats the same request
 * with the new values.
 */
package com.synozo.grapesmaster.dashboard.Home.plotRegistration;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.GraphHarvestingNewRecyclerAdapter;
import com.synozo.grapesmaster.adapter.GraphNewRecyclerAdapter;
import com.synozo.grapesmaster.beans.CropVariety;
import com.synozo.grapesmaster.beans.CropVarirtyGroup;
import com.synozo.grapesmaster.beans.District;
import com.synozo.grapesmaster.beans.Graph;
import com.synozo.grapesmaster.beans.GraphChatni;
import com.synozo.grapesmaster.beans.GraphHarvesting;
import com.synozo.grapesmaster.beans.Taluka;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are request parameters or shared lists that each graph request clears and refills,
 * so the charts and tables always show the latest response only.
 */
public class PlotGraphAfterRegActivity extends AppCompatActivity {
    RecyclerView myRecyclerView;
    RecyclerView myRecyclerViewHarvesting;
    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager linearLayoutManager1;
    GraphNewRecyclerAdapter myAdapter;
    GraphHarvestingNewRecyclerAdapter myAdapterHarvesting;
    RelativeLayout relativeLayoutGraph;
    RelativeLayout relativeLayoutTable;
    FancyButton buttonViewGraph;
    FancyButton buttonViewTable;
    AppCompatTextView textViewSeekBarValue;
    AppCompatTextView textViewFromDate;
    AppCompatTextView textViewToDate;
    SeekBar seekBarArea;
    ActionBar mActionBar;
    CardView cardViewFilter;
    FancyButton buttonFilter;
    AppCompatSpinner spinnerCity;
    AppCompatSpinner spinnerTaluka;
    AppCompatSpinner spinnerVariety;
    AppCompatSpinner spinnerVariertyGroup;
    RelativeLayout relativeLayoutNoData;
    RelativeLayout relativeLayoutNoInternet;
    RelativeLayout relativeLayoutMain;
    /**
     * Access code and language id are sent only with the variety-group request, and both stay at
     * "1".
     */
    String stringAccessCode = "1";
    String stringLangId = "1";
    String stringUserId = "";
    String stringPlotId = "";
    /**
     * Set once in onCreate from a string resource and sent unchanged as GRAPH_TYPE in every graph
     * request.
     */
    String stringGraphType = "";
    /**
     * These defaults are overwritten in onCreate with the CITY_ID and TALUKA_ID saved in
     * preferences, and nothing in this class writes them after that.
     */
    String stringCityId = "1";
    String stringTalukaId = "1";
    String stringVarietyId = "1";
    /**
     * Starts at "1" and is replaced by the id of whichever variety group the user picks in the
     * spinner.
     */
    String stringVarietyGrpId = "1";
    /**
     * Request dates in month-first MM/dd/yyyy form, filled by initialDate at start-up and by
     * getDateData before each filter request.
     */
    String stringFromDate = "";
    String stringToDate = "";
    /**
     * Sent as EXTRA on the first load only; filter requests send the seek bar text in this slot
     * instead.
     */
    String stringExtra = "50";
    /**
     * Sent as EXTRA1 with every graph request, both on the first load and on filter requests.
     */
    String stringExtra1 = "My";
    /**
     * Shown at the start of each request and dismissed on the success, failure and offline paths
     * of the graph request.
     */
    private TransparentProgressDialog pd;
    BarChart barChart;
    BarChart barChart1;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Raw response rows, each holding both the unsuffixed values and the "1"-suffixed values.
     */
    ArrayList<Graph> arrayListGraph = new ArrayList<Graph>();
    /**
     * Rows whose SHOW is "Yes"; they drive the first chart and the myRecyclerView table.
     */
    ArrayList<GraphChatni> arrayListChatni = new ArrayList<GraphChatni>();
    /**
     * Rows whose SHOW1 is "Yes"; they drive the second chart and the harvesting table.
     */
    ArrayList<GraphHarvesting> arrayListHarvesting = new ArrayList<GraphHarvesting>();
    /**
     * Bar entries for the first chart; the entry index and the labels index line up, so bar i is
     * captioned by labels.get(i).
     */
    ArrayList<BarEntry> arrayListTotalExport = new ArrayList<>();
    ArrayList<BarEntry> arrayListTotalPlot = new ArrayList<>();
    ArrayList<BarEntry> arrayListTotalLocal = new ArrayList<>();
    ArrayList<String> labels = new ArrayList<String>();

    /**
     * Same layout as the lists above, but for the second chart, built from the harvesting rows.
     */
    ArrayList<BarEntry> arrayListTotalExportHarv = new ArrayList<>();
    ArrayList<BarEntry> arrayListTotalPlotHarv = new ArrayList<>();
    ArrayList<BarEntry> arrayListTotalLocalHarv = new ArrayList<>();
    ArrayList<String> labelsHarv = new ArrayList<>();

    int districtPosition;
    int talukaPosition;

    private static int intValue;
    private static int intLoadLimit;

    /**
     * Hold the picked dates and seed each DatePickerDialog, so that reopening a picker starts at
     * the last chosen day.
     */
    Calendar myCalendarFromDate = Calendar.getInstance();
    Calendar myCalendarToDate = Calendar.getInstance();
    String value = "";

    ArrayList<CropVariety> arrayListCropVariety = new ArrayList<CropVariety>();
    ArrayList<String> stringArrayListCropVariety = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterCropVariety;
    /**
     * Group objects in response order; spinner position p maps to index p-1 here, because position
     * 0 of the string list is the hint.
     */
    ArrayList<CropVarirtyGroup> arrayListCropVarietyGroup = new ArrayList<CropVarirtyGroup>();
    ArrayList<String> stringArrayListCropVarietyGroup = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterCropVarietyGroup;
    ArrayList<Taluka> arrayListTaluka = new ArrayList<Taluka>();
    ArrayList<String> stringArrayListTaluka = new ArrayList<>();
    ArrayList<Taluka> arrayListTalukaByPosition = new ArrayList<Taluka>();
    ArrayList<String> stringArrayListTalukaByPosition = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterTaluka;
    ArrayList<District> arrayListDistrict = new ArrayList<District>();
    ArrayList<String> stringArrayListDistrict = new ArrayList<>();
    ArrayList<District> arrayListDistrictByPosition = new ArrayList<District>();
    ArrayList<String> stringArrayListDistrictByPosition = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterDistrict;
    ArrayList<CropVariety> arrayListCropVarietyByPosition = new ArrayList<CropVariety>();
    ArrayList<String> stringArrayListCropVarietyByPosition = new ArrayList<>();

    /**
     * Copies of the ids read from preferences in onCreate.
     */
    String stringDistrictOld = "";
    String stringTalukaOld = "";
    String stringCropVarietyOld = "";
    /**
     * Seek bar text captured when the filter is submitted and sent as EXTRA.
     */
    String stringSeekbarValue = "";

    /**
     * Builds the screen and starts both requests. initialization must run first, because it
     * creates pd and binds the views that initialDate and the requests write to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_graph_after_reg);
        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_graph_prunning_harvesting);
        barChart = findViewById(R.id.barchart);
        barChart1 = findViewById(R.id.barchart1);
        initialization();
        // Makes the seek bar move in steps of 10, matching the rounding in the progress listener.
        seekBarArea.incrementProgressBy(10);
        stringGraphType = getResources().getString(R.string.txt_harvesting_static);
        // Must run before the first webserviceCall, because it fills stringFromDate and
        // stringToDate with the first and last day of the current month.
        initialDate();

        // The preferences store is opened, read and closed around these reads; every getString
        // here runs while it is connected.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("PLOT_ID");
        stringDistrictOld = sharedPreferenceManager.getString("CITY_ID");
        stringTalukaOld = sharedPreferenceManager.getString("TALUKA_ID");
        sharedPreferenceManager.closeDB();

        // The request filter starts from the location saved in preferences, not from the "1"
        // defaults.
        stringCityId = stringDistrictOld;
        stringTalukaId = stringTalukaOld;

        // Starts the asynchronous group request. The graph request below is sent without waiting
        // for it, using the default group id "1".
        spinnerCropVarietyGroup();

        // First load sends "50" as EXTRA, because the seek bar has not been read yet.
        webserviceCall(stringPlotId, stringUserId, stringGraphType, stringCityId, stringTalukaId, stringVarietyId, stringVarietyGrpId, stringFromDate, stringToDate, stringExtra,stringExtra1);

        // Listeners are attached only after the views are bound and the initial dates are set.
        clickListener();
    }

    /**
     * Fetches the variety groups into the spinner and keeps stringVarietyGrpId in step with the
     * user's choice.
     */
    private void spinnerCropVarietyGroup() {
        webserviceCropVarietyGroup(stringAccessCode, stringLangId, stringUserId);

        spinnerVariertyGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the hint entry
                int i = position - 1;
                // Skips the hint row. For example, picking position 3 reads
                // arrayListCropVarietyGroup index 2, while position 0 leaves the id unchanged.
                if (i >= 0) {
                    stringVarietyGrpId = "";
                    stringVarietyGrpId = arrayListCropVarietyGroup.get(i).getVarirtyGroupId();
                }
            }

            // Falls back to the first group in the list when the spinner reports that nothing is
            // selected.
            public void onNothingSelected(AdapterView<?> parent) {
                stringVarietyGrpId = arrayListCropVarietyGroup.get(0).getVarirtyGroupId();
            }
        });

    }

    /**
     * Posts the access code, language and user id, then fills the spinner with the group names
     * when ResponseCode is "0".
     */
    private void webserviceCropVarietyGroup(String accessCode, String langId, String userId) {
        pd.show();
        // Both lists are cleared, and the hint is inserted at index 0 before any names, so
        // repeated calls never duplicate entries and the position-minus-one mapping holds.
        arrayListCropVarietyGroup.clear();
        stringArrayListCropVarietyGroup.clear();
        stringArrayListCropVarietyGroup.add(0, getResources().getString(R.string.txt_SELECT_CROP_VARIETY_GROUP));

        // With no connection no request is queued, and the offline branch below only shows a
        // message.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://api.example//api/VarietyGroup";
            System.out.println("crop Variety group Url:" + url);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ACCESS_CODE", accessCode);
                jsonObject.put("LANG_ID", langId);
                jsonObject.put("USER_ID", userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("crop Variety group jsonObject:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseMessage = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");

                                // Only a ResponseCode of "0" counts as success; any other code
                                // leaves the spinner holding its previous adapter.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    for (int index = 0; index < jsonArray.length(); index++) {
                                        arrayListCropVarietyGroup.add(parseObjectCropVarirtyGroup(jsonArray.getJSONObject(index)));
                                    }
                                    // Names are appended after the hint in response order, which
                                    // keeps spinner position and list index one apart.
                                    for (CropVarirtyGroup cropVarietyGroup : arrayListCropVarietyGroup) {
                                        stringArrayListCropVarietyGroup.add(cropVarietyGroup.vgName);
                                    }
                                    // The anonymous adapter greys out row 0 and disables it, so
                                    // the hint cannot be chosen from the drop-down.
                                    arrayAdapterCropVarietyGroup = new ArrayAdapter<String>(PlotGraphAfterRegActivity.this, android.R.layout.simple_spinner_item, stringArrayListCropVarietyGroup) {
                                        @Override
                                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                            View view = super.getDropDownView(position, convertView, parent);
                                            TextView tv = (TextView) view;
                                            if (position == 0) {
                                                tv.setTextColor(Color.GRAY);
                                            } else {
                                                tv.setTextColor(Color.BLACK);
                                            }
                                            return view;
                                        }

                                        @Override
                                        public boolean isEnabled(int position) {
                                            if (position == 0) {
                                                return false;
                                            } else {
                                                return true;
                                            }
                                        }
                                    };
                                    arrayAdapterCropVarietyGroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinnerVariertyGroup.setAdapter(arrayAdapterCropVarietyGroup);

                                    // The progress dialog is dismissed here, once the spinner
                                    // adapter has been set.
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // A network or HTTP failure shows a generic message and dismisses the dialog; the
                // spinner keeps its previous contents.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(PlotGraphAfterRegActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(PlotGraphAfterRegActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Maps one group object. getString throws when a key is missing; the catch then returns the
     * object with the remaining fields left as the constructor set them.
     */
    public CropVarirtyGroup parseObjectCropVarirtyGroup(JSONObject jsonObject) {

        CropVarirtyGroup cropVarietyGroup = new CropVarirtyGroup();
        try {
            cropVarietyGroup.varirtyGroupId = jsonObject.getString("VARIETYGRP_ID");
            cropVarietyGroup.vgName = jsonObject.getString("VG_NAME");
            cropVarietyGroup.status = jsonObject.getString("STATUS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cropVarietyGroup;
    }

    /**
     * Wires the seek bar, the graph/table toggle, both date pickers and the filter submit button.
     */
    private void clickListener() {

        seekBarArea.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // round down to a multiple of 10
                int value = progress / 10;
                // For example, progress 37 gives 37 / 10 = 3 in integer division, then 3 * 10 =
                // 30, which is shown as the area value.
                value *= 10;
                textViewSeekBarValue.setText(String.valueOf(value));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The table and graph containers are toggled so that only one of them is visible at a
        // time.
        buttonViewTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayoutTable.setVisibility(View.VISIBLE);
                relativeLayoutGraph.setVisibility(View.GONE);
            }
        });

        buttonViewGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayoutTable.setVisibility(View.GONE);
                relativeLayoutGraph.setVisibility(View.VISIBLE);
            }
        });

        // The DatePicker month is zero-based, the same as Calendar.MONTH, so it is stored without
        // adjustment before the label is redrawn.
        DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarFromDate.set(Calendar.YEAR, year);
                myCalendarFromDate.set(Calendar.MONTH, monthOfYear);
                myCalendarFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelFromDate();
            }
        };

        // Opens the picker on touch, starting at the stored from date.
        textViewFromDate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new DatePickerDialog(PlotGraphAfterRegActivity.this, fromDate, myCalendarFromDate
                        .get(Calendar.YEAR), myCalendarFromDate.get(Calendar.MONTH),
                        myCalendarFromDate.get(Calendar.DAY_OF_MONTH)).show();
                // Returning false leaves the touch event unconsumed, so the text view still
                // receives its normal handling.
                return false;
            }
        });

        // Same as the from-date listener, but it writes myCalendarToDate and the to-date label.
        DatePickerDialog.OnDateSetListener toDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendarToDate.set(Calendar.YEAR, year);
                myCalendarToDate.set(Calendar.MONTH, monthOfYear);
                myCalendarToDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelToDate();
            }
        };

        textViewToDate.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new DatePickerDialog(PlotGraphAfterRegActivity.this, toDate, myCalendarToDate
                        .get(Calendar.YEAR), myCalendarToDate.get(Calendar.MONTH),
                        myCalendarToDate.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }
        });

        // getDateData runs first, so the request uses the dates now shown in the labels and not
        // the ones from the previous request.
        buttonFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDateData();
                stringSeekbarValue = textViewSeekBarValue.getText().toString();
                // Areas below 10 are rejected with a message and no request is sent; from 10 up,
                // the value goes out as EXTRA.
                if (Integer.parseInt(stringSeekbarValue) < 10) {
                    Toast.makeText(PlotGraphAfterRegActivity.this, getResources().getString(R.string.txt_your_area_valid_10), Toast.LENGTH_SHORT).show();
                } else {
                    webserviceCall(stringPlotId, stringUserId, stringGraphType, stringCityId, stringTalukaId, stringVarietyId, stringVarietyGrpId, stringFromDate, stringToDate, stringSeekbarValue,stringExtra1);
                }
            }
        });
    }

    /**
     * The edit item reveals the filter card and then falls through to the superclass; the home
     * arrow goes back through onBackPressed.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_edit) {
            cardViewFilter.setVisibility(View.VISIBLE);
        }
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the edit menu that holds the action_edit item handled above.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Converts both date labels from day-first dd/MM/yyyy to the month-first MM/dd/yyyy the
     * request uses. For example, a label with day 07 and month 03 becomes "03/07/" followed by the
     * same year.
     */
    private void getDateData() {
        String string = textViewFromDate.getText().toString().trim();
        // Dashes are turned into slashes so that a dash-separated label still parses with the
        // slash pattern.
        string = string.replace("-", "/");
        SimpleDateFormat sdfOutputFrom = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfInputFrom = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date dateFrom = null;
        try {
            dateFrom = sdfInputFrom.parse(string);
            stringFromDate = sdfOutputFrom.format(dateFrom);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String string1 = textViewToDate.getText().toString().trim();
        string1 = string1.replace("-", "/");
        SimpleDateFormat sdfOutputTo = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfInputTo = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date dateTo = null;
        try {
            dateTo = sdfInputTo.parse(string1);
            stringToDate = sdfOutputTo.format(dateTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the from calendar to its label in day-first form, which is the form getDateData
     * expects to parse back.
     */
    private void updateLabelFromDate() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewFromDate.setText(sdf.format(myCalendarFromDate.getTime()));
    }

    private void updateLabelToDate() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewToDate.setText(sdf.format(myCalendarToDate.getTime()));
    }

    /**
     * Sets both labels to the first and last day of the current month, then converts the same
     * strings into the month-first request dates.
     */
    private void initialDate() {
        String endDateFormat = "";
        String startDateFormat = "";
        try {
            startDateFormat = getFirstDay(new Date());
            endDateFormat = getLastDay(new Date());
            System.out.println("First Date: " + startDateFormat);
            System.out.println("Last Date: " + endDateFormat);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If getFirstDay or getLastDay threw, these strings stay empty, the parses below fail, and
        // the request dates keep their previous values.
        textViewFromDate.setText(startDateFormat);
        textViewToDate.setText(endDateFormat);
        String string = startDateFormat.trim();
        string = string.replace("-", "/");
        SimpleDateFormat sdfOutputFrom = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfInputFrom = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date dateFrom = null;
        try {
            dateFrom = sdfInputFrom.parse(string);
            stringFromDate = sdfOutputFrom.format(dateFrom);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String string1 = endDateFormat.trim();
        string1 = string1.replace("-", "/");
        SimpleDateFormat sdfOutputTo = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfInputTo = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date dateTo = null;
        try {
            dateTo = sdfInputTo.parse(string1);
            stringToDate = sdfOutputTo.format(dateTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the date to the highest day its month allows, so a 30-day month gives day 30 and
     * February in a leap year gives day 29, formatted dd/MM/yyyy.
     */
    public String getLastDay(Date date) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date lastDayOfMonth = cal.getTime();
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return sdf.format(lastDayOfMonth);
    }

    /**
     * Sets the day of the month to 1 and formats the result as dd/MM/yyyy.
     */
    public String getFirstDay(Date date) throws Exception {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfMonth = cal.getTime();
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return sdf.format(firstDayOfMonth);
    }

    /**
     * Binds every view used by the screen and creates the progress dialog; it must run before any
     * request, since each request calls pd.show.
     */
    private void initialization() {
        relativeLayoutGraph = findViewById(R.id.rlGraphPrunningGraph);
        relativeLayoutTable = findViewById(R.id.rlGraphPrunningTable);
        buttonViewGraph = findViewById(R.id.btGraphPrunningViewGraph);
        buttonViewTable = findViewById(R.id.btGraphPrunningViewTable);
        seekBarArea = findViewById(R.id.seekBarGraphPrunningFilter);
        textViewSeekBarValue = findViewById(R.id.tvGraphPrunningFilterSeekbarValue);
        cardViewFilter = findViewById(R.id.cvGraphPrunningFilter);
        relativeLayoutMain = findViewById(R.id.rlMain);
        relativeLayoutNoData = findViewById(R.id.RLGraphPrunningNoDataAvailable);
        relativeLayoutNoInternet = findViewById(R.id.RLGraphPrunningNoInternet);
        spinnerVariertyGroup = findViewById(R.id.spGraphPrunningFilterVarietyGroup);
        spinnerVariety = findViewById(R.id.spGraphPrunningFilterCropVariety);
        spinnerCity = findViewById(R.id.spGraphPrunningFilterCity);
        spinnerTaluka = findViewById(R.id.spGraphPrunningFilterTaluka);
        textViewFromDate = findViewById(R.id.tvGraphPrunningFilterFromDate);
        textViewToDate = findViewById(R.id.tvGraphPrunningFilterToDate);
        buttonFilter = findViewById(R.id.btGraphPrunningFilterSubmit);
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        barChart = findViewById(R.id.barchart);
        myRecyclerView = findViewById(R.id.rvGraphPrunning);
        myRecyclerViewHarvesting = findViewById(R.id.rvGraphPrunningSecond);
        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView at a time.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager1 = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        myRecyclerViewHarvesting.setLayoutManager(linearLayoutManager1);
    }

    /**
     * Posts the filter values to the graph endpoint and rebuilds both tables and both charts from
     * the response, switching between the main, no-data and no-internet layouts.
     */
    private void webserviceCall(String stringPlotId, String stringUserId, String stringGraphType, String stringCityId, String stringTalukaId, String stringVarietyId, String stringVarietyGrpId, String stringFromDate, String stringToDate, String stringEXTRA, String stringAllMy) {
        pd.show();
        // Clearing every shared list before sending means a repeated filter request replaces the
        // old bars and labels instead of appending to them.
        arrayListGraph.clear();
        arrayListChatni.clear();
        arrayListHarvesting.clear();
        arrayListTotalExport.clear();
        arrayListTotalPlot.clear();
        arrayListTotalLocal.clear();
        labels.clear();

        arrayListTotalExportHarv.clear();
        arrayListTotalPlotHarv.clear();
        arrayListTotalLocalHarv.clear();
        labelsHarv.clear();
        // All three content layouts are hidden while the request is in flight; each outcome below
        // makes exactly one of them visible.
        relativeLayoutMain.setVisibility(View.GONE);
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String url = "https://api.example//api/GraphValues";
            System.out.println("GRAPH_VALUE " + url);

            // Field names are the keys the server reads; EXTRA carries the area value and EXTRA1
            // carries stringAllMy.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("GRAPH_TYPE", stringGraphType);
                jsonObject.put("CITY_ID", stringCityId);
                jsonObject.put("TALUKA_ID", stringTalukaId);
                jsonObject.put("VARIETY_ID", stringVarietyId);
                jsonObject.put("VARIETYGRP_ID", stringVarietyGrpId);
                jsonObject.put("FROM_DATE", stringFromDate);
                jsonObject.put("TO_DATE", stringToDate);
                jsonObject.put("EXTRA", stringEXTRA);
                jsonObject.put("EXTRA1", stringAllMy);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("GRAPH_VALUE WEBSERVICE JsonObject: .." + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String responseMessage = response.getString("ResponseMessage");
                        String responseCode = response.getString("ResponseCode");
                        // The row lists are cleared again on arrival, so nothing left from another
                        // response mixes into this one.
                        arrayListGraph.clear();
                        arrayListChatni.clear();
                        arrayListHarvesting.clear();
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                // Each row is parsed inside its own try, so one bad array element
                                // is skipped while the rest of the rows are still added.
                                try {
                                    arrayListGraph.add(parseObjectMyPlot(jsonArray.getJSONObject(index)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A successful code closes the filter card, whether or not any rows
                            // came back.
                            cardViewFilter.setVisibility(View.GONE);
                            // An empty Data array shows the no-data layout instead of the charts.
                            if (arrayListGraph.size() != 0) {
                                relativeLayoutMain.setVisibility(View.VISIBLE);
                                relativeLayoutNoData.setVisibility(View.GONE);
                                relativeLayoutNoInternet.setVisibility(View.GONE);
                                // One row can land in both lists. Its unsuffixed values go to the
                                // first list when SHOW is "Yes", and its "1"-suffixed values go to
                                // the second list when SHOW1 is "Yes", compared ignoring case.
                                for (int i = 0; i < arrayListGraph.size(); i++) {
                                    if (arrayListGraph.get(i).getShow().equalsIgnoreCase("Yes")) {
                                        arrayListChatni.add(new GraphChatni(arrayListGraph.get(i).getTotalExport(), arrayListGraph.get(i).getTotalPlot(), arrayListGraph.get(i).getTotalLocal(), arrayListGraph.get(i).getExtra(), arrayListGraph.get(i).getShow()));
                                    }
                                    if (arrayListGraph.get(i).getShow1().equalsIgnoreCase("Yes")) {
                                        arrayListHarvesting.add(new GraphHarvesting(arrayListGraph.get(i).getTotalExport1(), arrayListGraph.get(i).getTotalPlot1(), arrayListGraph.get(i).getTotalLocal1(), arrayListGraph.get(i).getExtra1(), arrayListGraph.get(i).getShow1()));
                                    }
                                }
                                // Totals arrive as strings and are parsed to floats. A non-numeric
                                // value throws NumberFormatException, which the outer catch turns
                                // into the no-data layout.
                                for (int i = 0; i < arrayListChatni.size(); i++) {
                                    Float value1Float = Float.parseFloat(arrayListChatni.get(i).getTotalExport());
                                    Float value2Float = Float.parseFloat(arrayListChatni.get(i).getTotalPlot());
                                    Float value3Float = Float.parseFloat(arrayListChatni.get(i).getTotalLocal());
                                    // The second argument is the x index. For example, the third
                                    // kept row gets index 2 and is captioned by labels.get(2).
                                    arrayListTotalExport.add(new BarEntry(value1Float, i));
                                    arrayListTotalPlot.add(new BarEntry(value2Float, i));
                                    arrayListTotalLocal.add(new BarEntry(value3Float, i));
                                    labels.add(arrayListChatni.get(i).getExtra());
                                }
                                for (int i = 0; i < arrayListHarvesting.size(); i++) {
                                    Float value1Float = Float.parseFloat(arrayListHarvesting.get(i).getTotalExport1());
                                    Float value2Float = Float.parseFloat(arrayListHarvesting.get(i).getTotalPlot1());
                                    Float value3Float = Float.parseFloat(arrayListHarvesting.get(i).getTotalLocal1());
                                    arrayListTotalExportHarv.add(new BarEntry(value1Float, i));
                                    arrayListTotalPlotHarv.add(new BarEntry(value2Float, i));
                                    arrayListTotalLocalHarv.add(new BarEntry(value3Float, i));
                                    labelsHarv.add(arrayListHarvesting.get(i).getExtra1());
                                    System.out.println("arrayListGraph:" + arrayListHarvesting.get(i).getExtra1());
                                }

                                // Fresh adapters are built over the lists filled above, so each
                                // table shows only this response.
                                myAdapter = new GraphNewRecyclerAdapter(arrayListChatni, PlotGraphAfterRegActivity.this);
                                myRecyclerView.setAdapter(myAdapter);
                                myAdapter.notifyDataSetChanged();
                                myAdapter.notifyDataSetChanged();

                                myAdapterHarvesting = new GraphHarvestingNewRecyclerAdapter(arrayListHarvesting, PlotGraphAfterRegActivity.this);
                                myRecyclerViewHarvesting.setAdapter(myAdapterHarvesting);
                                myAdapterHarvesting.notifyDataSetChanged();
                                myAdapterHarvesting.notifyDataSetChanged();

                                // The first chart draws two series, export in red and local in
                                // green, and its labels are tilted -75 degrees.
                                BarDataSet barDataSet1 = new BarDataSet(arrayListTotalExport, getResources().getString(R.string.txt_total_export_new));
                                barDataSet1.setDrawValues(true);
                                barDataSet1.setColor(Color.RED);

                                BarDataSet barDataSet3 = new BarDataSet(arrayListTotalLocal, getResources().getString(R.string.txt_total_local_new));
                                barDataSet3.setColor(Color.GREEN);
                                barDataSet3.setDrawValues(true);

                                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                                dataSets.add(barDataSet1);
                                dataSets.add(barDataSet3);
                                // Labels and data sets share the same indices, so every bar sits
                                // under the caption added in the same loop pass.
                                BarData data = new BarData(labels, dataSets);
                                barChart.setData(data);
                                barChart.getAxisLeft().setDrawGridLines(false);
                                barChart.getAxisRight().setDrawGridLines(false);
                                barChart.getAxisRight().setEnabled(false);
                                barChart.getXAxis().setDrawGridLines(false);
                                barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                                barChart.invalidate();
                                barChart.getXAxis().setLabelRotationAngle(-75f);
                                barChart.setDescription(null);

                                // The second chart draws three series, export in red, plot count
                                // in blue and local in green, and its labels are tilted -85
                                // degrees.
                                BarDataSet barDataSetNew1 = new BarDataSet(arrayListTotalExportHarv, getResources().getString(R.string.txt_total_export));
                                barDataSetNew1.setDrawValues(true);
                                barDataSetNew1.setColor(Color.RED);

                                BarDataSet barDataSetNew2 = new BarDataSet(arrayListTotalPlotHarv, getResources().getString(R.string.txt_no_of_plot));
                                barDataSetNew2.setColor(Color.BLUE);
                                barDataSetNew2.setDrawValues(true);

                                BarDataSet barDataSetNew3 = new BarDataSet(arrayListTotalLocalHarv, getResources().getString(R.string.txt_total_local));
                                barDataSetNew3.setColor(Color.GREEN);
                                barDataSetNew3.setDrawValues(true);

                                ArrayList<IBarDataSet> dataSetsNew = new ArrayList<>();
                                dataSetsNew.add(barDataSetNew1);
                                dataSetsNew.add(barDataSetNew2);
                                dataSetsNew.add(barDataSetNew3);
                                BarData dataNew = new BarData(labelsHarv, dataSetsNew);
                                barChart1.setData(dataNew);
                                barChart1.getAxisLeft().setDrawGridLines(false);
                                barChart1.getAxisRight().setDrawGridLines(false);
                                barChart1.getAxisRight().setEnabled(false);
                                barChart1.getXAxis().setDrawGridLines(false);
                                barChart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                                barChart1.invalidate();
                                barChart1.getXAxis().setLabelRotationAngle(-85f);
                                barChart1.setDescription(null);
                            } else {
                                relativeLayoutMain.setVisibility(View.GONE);
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                relativeLayoutNoInternet.setVisibility(View.GONE);
                            }
                            pd.dismiss();
                        } else {
                            Toast.makeText(PlotGraphAfterRegActivity.this, responseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                            relativeLayoutMain.setVisibility(View.GONE);
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            relativeLayoutNoInternet.setVisibility(View.GONE);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        relativeLayoutMain.setVisibility(View.GONE);
                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                        relativeLayoutNoInternet.setVisibility(View.GONE);
                        pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                // A network or HTTP failure shows a generic message and the no-data layout.
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(PlotGraphAfterRegActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutMain.setVisibility(View.GONE);
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    relativeLayoutNoInternet.setVisibility(View.GONE);
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutMain.setVisibility(View.GONE);
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            pd.dismiss();
        }
    }

    /**
     * Maps one response row with both value sets. A missing key stops the parse at that field, and
     * the partly filled Graph is still returned.
     */
    public Graph parseObjectMyPlot(JSONObject jsonObject) {

        Graph graph = new Graph();
        try {
            graph.totalExport = jsonObject.getString("TOTAL_EXPORT");
            graph.totalPlot = jsonObject.getString("TOTAL_PLOT");
            graph.totalLocal = jsonObject.getString("TOTAL_LOCAL");
            graph.extra = jsonObject.getString("EXTRA");
            graph.show = jsonObject.getString("SHOW");
            graph.totalExport1 = jsonObject.getString("TOTAL_EXPORT1");
            graph.totalPlot1 = jsonObject.getString("TOTAL_PLOT1");
            graph.totalLocal1 = jsonObject.getString("TOTAL_LOCAL1");
            graph.extra1 = jsonObject.getString("EXTRA1");
            graph.show1 = jsonObject.getString("SHOW1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return graph;
    }
}
