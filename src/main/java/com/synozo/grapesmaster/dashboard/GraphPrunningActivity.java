/*
 * Shows plot statistics as two bar charts and two tables, filtered by city, taluka, variety group,
 * date range and a minimum area. onCreate binds the views, sets the date range to the current
 * month and reads the user's ids from SharedPreferenceManager. It then fills the variety-group
 * spinner, posts the first graph request and attaches the listeners; the filter card posts the
 * same request again with the values held in the string fields. Each graph response is split by
 * its SHOW and SHOW1 flags into two row lists: the first feeds barChart and myRecyclerView, the
 * second feeds barChart1 and myRecyclerViewHarvesting. When a qualifying plot has no stored
 * harvesting day, a dialog that cannot be dismissed by back or an outside tap collects harvesting
 * figures and posts them as a plot update before the user is sent to DashboardActivity.
 */
package com.synozo.grapesmaster.dashboard;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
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
import com.synozo.grapesmaster.adapter.GraphHarvestingRecyclerAdapter;
import com.synozo.grapesmaster.adapter.GraphRecyclerAdapter;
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
import com.synozo.grapesmaster.helper.Validations;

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
 * Request parameters, the parsed rows and the chart entries are all kept in fields, and the web
 * methods clear and refill them. Only one graph request's results are meant to be on screen at a
 * time, because each call to webserviceCall empties every list before the new response arrives.
 */
public class GraphPrunningActivity extends AppCompatActivity
{
    ActionBar mActionBar;
    BarChart barChart;
    BarChart barChart1;
    /**
     * myRecyclerView lists the rows flagged by SHOW and myRecyclerViewHarvesting lists the rows
     * flagged by SHOW1. Each has its own LinearLayoutManager because a RecyclerView layout manager
     * can be attached to only one RecyclerView.
     */
    RecyclerView myRecyclerView, myRecyclerViewHarvesting;
    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager linearLayoutManager1;
    /**
     * pd is shown at the start of each web request and dismissed on every outcome of that request:
     * success, server error code, parse failure, network error and no connection.
     */
    private TransparentProgressDialog pd;
    GraphRecyclerAdapter myAdapter;
    GraphHarvestingRecyclerAdapter myAdapterHarvesting;
    SharedPreferenceManager sharedPreferenceManager;
    FancyButton buttonFilter, buttonViewGraph, buttonViewTable;
    /**
     * relativeLayoutNoData, relativeLayoutNoInternet and relativeLayoutMain are switched so that
     * exactly one of them is visible once a graph request ends; webserviceCall hides all three
     * while its request is in flight.
     */
    RelativeLayout relativeLayoutNoData, relativeLayoutNoInternet, relativeLayoutMain, relativeLayoutGraph, relativeLayoutTable;
    /**
     * seekBarArea sets the minimum-area filter. Its progress is floored to a multiple of 10 both
     * in the label shown beside it and in the value sent when the filter is submitted.
     */
    SeekBar seekBarArea;
    AppCompatTextView textViewSeekBarValue, textViewFromDate, textViewToDate;
    CardView cardViewFilter;
    AppCompatSpinner spinnerCity, spinnerTaluka, spinnerVariety, spinnerVariertyGroup;

    //Webservice parameters
    String stringAccessCode = "1", stringLangId = "1", stringUserId = "", stringPlotId = "", stringGraphType = "";
    /**
     * City and taluka start at "1", but onCreate overwrites them with the stored CITY_ID and
     * TALUKA_ID before the first request. stringVarietyGrpId changes only through the
     * variety-group spinner listener. No method here reassigns stringVarietyId, so each graph
     * request from this class sends "1" as VARIETY_ID.
     */
    String stringCityId = "1", stringTalukaId = "1", stringVarietyId = "1", stringVarietyGrpId = "1";
    /**
     * stringFromDate and stringToDate hold the range in MM/dd/yyyy, the form the graph service
     * receives. stringExtra "50" is the area sent with the first request only. stringExtra1 "All"
     * is sent as EXTRA1 with every graph request.
     */
    String stringFromDate = "", stringToDate = "",stringExtra = "50", stringExtra1 = "All";

    /**
     * arrayListGraph holds each parsed response row. arrayListChatni and arrayListHarvesting are
     * built from it by the SHOW and SHOW1 flags, so one row can appear in both, in one or in
     * neither.
     */
    ArrayList<Graph> arrayListGraph = new ArrayList<>();
    ArrayList<GraphChatni> arrayListChatni = new ArrayList<>();
    ArrayList<GraphHarvesting> arrayListHarvesting = new ArrayList<>();

    /**
     * Bar values for barChart, one entry per arrayListChatni row. Entry i carries x index i and is
     * paired with labels.get(i), so all four lists must be filled in the same loop and in the same
     * order.
     */
    ArrayList<BarEntry> arrayListTotalExport = new ArrayList<>();
    ArrayList<BarEntry> arrayListTotalPlot = new ArrayList<>();
    ArrayList<BarEntry> arrayListTotalLocal = new ArrayList<>();
    ArrayList<String> labels = new ArrayList<>();

    /**
     * The same scheme for barChart1: one entry per arrayListHarvesting row, with entry i paired
     * with labelsHarv.get(i).
     */
    ArrayList<BarEntry> arrayListTotalExportHarv = new ArrayList<>();
    ArrayList<BarEntry> arrayListTotalPlotHarv = new ArrayList<>();
    ArrayList<BarEntry> arrayListTotalLocalHarv = new ArrayList<>();
    ArrayList<String> labelsHarv = new ArrayList<>();

    /**
     * These calendars hold only the date pickers' selections. They start at the current moment, so
     * a picker first opens on today's date, not on the first or last day that initialDate writes
     * into the labels.
     */
    Calendar myCalendarFromDate = Calendar.getInstance();
    Calendar myCalendarToDate = Calendar.getInstance();
    /**
     * Created in HarvestionDialog. It moves the expected-date calculation out of the text watcher
     * callback into a message handled on the same thread.
     */
    private Handler handlerPrunningDay;
    Dialog dialogHarvesting, dialogHarvInfo;
    AppCompatEditText editTextHarvestingDay, editTextExpectedPriceExport, editTextExpectedPriceLocal, editTextNoOfTonExport, editTextNoOfTonLocal;
    Validations validations;
    private static int intLoadLimit, intValue;
    String value = "";
    /**
     * A copy of the harvesting dialog's field texts, taken by getHarvestingData only after
     * isValidHarvesting passes. These copies, not the live EditTexts, are sent to the plot update
     * service.
     */
    String stringHarvestingDay = "", stringExpectedPriceExport = "", stringExpectedPriceLocal = "", stringNoOfTonExport = "", stringNoOfTonLocal = "";

    ArrayList<CropVariety> arrayListCropVariety = new ArrayList<>();
    ArrayList<String> stringArrayListCropVariety = new ArrayList<>();
    /**
     * arrayListCropVarietyGroup holds the parsed groups in response order.
     * stringArrayListCropVarietyGroup holds a hint at index 0 followed by the same groups' names,
     * so spinner position p maps to arrayListCropVarietyGroup.get(p - 1).
     */
    ArrayList<CropVarirtyGroup> arrayListCropVarietyGroup = new ArrayList<>();
    ArrayList<String> stringArrayListCropVarietyGroup = new ArrayList<>();
    ArrayList<Taluka> arrayListTaluka = new ArrayList<>();
    ArrayList<String> stringArrayListTaluka = new ArrayList<>();
    ArrayList<Taluka> arrayListTalukaByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListTalukaByPosition = new ArrayList<>();
    ArrayList<District> arrayListDistrict = new ArrayList<>();
    ArrayList<String> stringArrayListDistrict = new ArrayList<>();
    ArrayList<District> arrayListDistrictByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListDistrictByPosition = new ArrayList<>();
    ArrayList<CropVariety> arrayListCropVarietyByPosition = new ArrayList<>();
    ArrayList<String> stringArrayListCropVarietyByPosition = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterDistrict, arrayAdapterCropVariety, arrayAdapterTaluka, arrayAdapterCropVarietyGroup;
    /**
     * stringDistrictOld and stringTalukaOld are the stored city and taluka ids, which become the
     * first request's filters. stringSeekbarValue is the floored area from the last filter submit.
     * stringHarvestionDaySh is the stored harvesting day that decides whether the harvesting
     * dialog opens.
     */
    String stringDistrictOld = "", stringTalukaOld = "", stringCropVarietyOld = "", stringSeekbarValue = "", stringHarvestionDaySh = "";
    /**
     * The stored SECREATCODE_ID and CHHATANI_TYPE_ID values. Together with the harvesting day they
     * decide whether HarvestionDialog is shown at startup.
     */
    String stringPlotIdForVerification = "", prevChatniId = "";

    /**
     * The order of the steps matters. Views are bound first because every later step uses them.
     * The date range is set before the first request so the request carries it. The stored ids are
     * read before they are copied into the filter fields, and the listeners are attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_prunning);

        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_graph_prunning_harvesting);

        barChart = findViewById(R.id.barchart);
        barChart1 = findViewById(R.id.barchart1);
        // Must run before anything that touches seekBarArea, pd, the charts or the layouts,
        // because those fields are null until it binds them.
        initialization();
        // Adds 10 to the seek bar's progress. The change listener is attached later in
        // clickListener, so this step does not update textViewSeekBarValue.
        seekBarArea.incrementProgressBy(10);
        // The graph type comes from a string resource and is sent as GRAPH_TYPE on every graph
        // request; nothing in this class changes it afterwards.
        stringGraphType = getResources().getString(R.string.txt_harvesting_static);
        // Fills the date labels with the first and last day of the current month and stores the
        // same range in MM/dd/yyyy for the request that follows.
        initialDate();

        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Each read of SharedPreferenceManager in this class is wrapped in connectDB and closeDB;
        // the values are copied into fields here so later steps do not reopen it.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("PLOT_ID");
        stringDistrictOld = sharedPreferenceManager.getString("CITY_ID");
        stringTalukaOld = sharedPreferenceManager.getString("TALUKA_ID");
        stringHarvestionDaySh = sharedPreferenceManager.getString("HARVESTING_DAY");
        stringPlotIdForVerification = sharedPreferenceManager.getString("SECREATCODE_ID");
        prevChatniId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();
        // The stored city and taluka replace the "1" defaults, so the first graph request is
        // filtered to the user's own area.
        stringCityId = stringDistrictOld;
        stringTalukaId = stringTalukaOld;

        // Starts the variety-group request, which shows pd, and attaches the spinner listener that
        // keeps stringVarietyGrpId in step with the user's choice.
        spinnerCropVarietyGroup();
        // The dialog opens only when three things hold: the stored harvesting day is empty or the
        // text "null"; a non-empty SECREATCODE_ID is stored; and CHHATANI_TYPE_ID equals "1". With
        // a day already stored, or any other type id, the activity goes straight to the graph
        // request.
        if ((stringHarvestionDaySh.equalsIgnoreCase("") || stringHarvestionDaySh.equalsIgnoreCase(null)
                || stringHarvestionDaySh.equalsIgnoreCase("null") || stringHarvestionDaySh == null) && ((stringPlotIdForVerification != null) && !(stringPlotIdForVerification.equalsIgnoreCase("")) && (prevChatniId.equalsIgnoreCase("1"))))
        {
            HarvestionDialog(R.style.DialogTheme);
        }

        // The first request sends stringExtra, "50", as the area instead of the seek bar value,
        // and the current-month range that initialDate prepared.
        webserviceCall(stringPlotId, stringUserId, stringGraphType, stringCityId, stringTalukaId, stringVarietyId, stringVarietyGrpId, stringFromDate, stringToDate,stringExtra ,stringExtra1);
        // Listeners are attached after the first request is queued; filter changes only take
        // effect when the user submits the filter card.
        clickListener();
    }

    /**
     * Loads the group list and keeps stringVarietyGrpId in step with the spinner. The request is
     * asynchronous, so the adapter, and with it any real selection, only exists after the response
     * arrives.
     */
    private void spinnerCropVarietyGroup()
    {
        webserviceCropVarietyGroup(stringAccessCode, stringLangId, stringUserId);
        spinnerVariertyGroup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
            {
                // Position 0 is the hint row, so it leaves stringVarietyGrpId unchanged. Any other
                // position is shifted down by one: choosing position 3 reads
                // arrayListCropVarietyGroup.get(2).
                if ((position - 1) >= 0)
                {
                    stringVarietyGrpId = "";
                    stringVarietyGrpId = arrayListCropVarietyGroup.get(position - 1).getVarirtyGroupId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {
                // With nothing selected, the id falls back to the first parsed group, the one
                // shown right after the hint.
                stringVarietyGrpId = arrayListCropVarietyGroup.get(0).getVarirtyGroupId();
            }
        });
    }

    /**
     * Posts the access code, language and user id, and on ResponseCode "0" turns the Data array
     * into spinner entries behind a disabled grey hint. Any other code shows the server's
     * ResponseMessage. A parse exception or a Volley error shows the generic error text. Without a
     * connection, no request is made.
     */
    private void webserviceCropVarietyGroup(String stringAccessCode, String stringLangId, String stringUserId)
    {
        pd.show();
        // Both lists are emptied and the hint is put back at index 0 before the request. A
        // repeated call therefore rebuilds the list instead of adding a second copy of every
        // group.
        arrayListCropVarietyGroup.clear();
        stringArrayListCropVarietyGroup.clear();
        stringArrayListCropVarietyGroup.add(0, getResources().getString(R.string.txt_SELECT_CROP_VARIETY_GROUP));
        final String finalUrl = "https://grapes-api.example//api/VarietyGroup";

        // The connection check runs before anything is queued. When it fails, the user gets the
        // no-internet toast and pd is dismissed at once.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable())
        {
            System.out.println("crop Variety group Url:" + finalUrl);
            JSONObject jsonObject = new JSONObject();
            try
            {
                // Key names in this body are what the service reads; renaming one changes the
                // request.
                jsonObject.put("ACCESS_CODE", stringAccessCode);
                jsonObject.put("LANG_ID", stringLangId);
                jsonObject.put("USER_ID", stringUserId);

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            System.out.println("crop Variety group jsonObject:" + jsonObject.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, finalUrl, jsonObject,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            try
                            {
                                String strMessage = response.getString("ResponseMessage");
                                String responsecode = response.getString("ResponseCode");
                                // The service reports success as the string "0" in ResponseCode;
                                // any other value is treated as a failure and its message is shown
                                // to the user.
                                if (responsecode.equalsIgnoreCase("0"))
                                {
                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    // Rows are appended in response order, which fixes the mapping
                                    // from spinner position to group.
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        arrayListCropVarietyGroup.add(parseObjectCropVarirtyGroup(jsonArray.getJSONObject(i)));
                                    }
                                    // Names are appended after the hint in the same order as
                                    // arrayListCropVarietyGroup, which keeps the position - 1
                                    // lookup in the spinner listener correct.
                                    for (CropVarirtyGroup cropVarietyGroup : arrayListCropVarietyGroup)
                                    {
                                        stringArrayListCropVarietyGroup.add(cropVarietyGroup.vgName);
                                    }
                                    // The anonymous adapter colours the hint grey and the groups
                                    // black in the drop-down, and disables row 0 so the hint
                                    // cannot be chosen from the list.
                                    arrayAdapterCropVarietyGroup = new ArrayAdapter<String>(GraphPrunningActivity.this, android.R.layout.simple_spinner_item, stringArrayListCropVarietyGroup)
                                    {
                                        @Override
                                        public View getDropDownView(int position, View convertView, ViewGroup parent)
                                        {
                                            View view = super.getDropDownView(position, convertView, parent);
                                            TextView tv = (TextView) view;
                                            if (position == 0)
                                            {
                                                // First item is the hint, shown in grey
                                                tv.setTextColor(Color.GRAY);
                                            }
                                            else
                                            {
                                                tv.setTextColor(Color.BLACK);
                                            }
                                            return view;
                                        }

                                        @Override
                                        public boolean isEnabled(int position)
                                        {
                                            // Disable the first item from Spinner
                                            // First item will be use for hint
                                            return position != 0;
                                        }
                                    };
                                    arrayAdapterCropVarietyGroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    // Setting the adapter selects position 0, the hint. The
                                    // listener's guard ignores that position, so
                                    // stringVarietyGrpId keeps its earlier value until the user
                                    // picks a group.
                                    spinnerVariertyGroup.setAdapter(arrayAdapterCropVarietyGroup);
                                    pd.dismiss();
                                }
                                else
                                {
                                    Toast.makeText(GraphPrunningActivity.this, strMessage, Toast.LENGTH_SHORT).show();
                                    pd.dismiss();
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                Toast.makeText(GraphPrunningActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                                pd.dismiss();
                            }

                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    Toast.makeText(GraphPrunningActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
            // The request is only queued here; the listeners above run later, when Volley delivers
            // the response or the error.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
        else
        {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Copies VARIETYGRP_ID, VG_NAME and STATUS in that order. If a key is missing, the
     * JSONException stops the copying, so the fields before it are set and the later ones stay
     * unassigned; an object is returned either way.
     */
    public CropVarirtyGroup parseObjectCropVarirtyGroup(JSONObject jsonObject)
    {
        CropVarirtyGroup cropVarietyGroup = new CropVarirtyGroup();
        try
        {
            cropVarietyGroup.varirtyGroupId = jsonObject.getString("VARIETYGRP_ID");
            cropVarietyGroup.vgName = jsonObject.getString("VG_NAME");
            cropVarietyGroup.status = jsonObject.getString("STATUS");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return cropVarietyGroup;
    }

    /**
     * Copies CROPVARIETY_ID, CROP_ID and CROPVARIETY_NAME into a new CropVariety. As with the
     * group parser, a missing key leaves the fields after it unassigned, and an object is still
     * returned.
     */
    public CropVariety parseObjectCropVariety(JSONObject jsonObject)
    {
        CropVariety cropVariety = new CropVariety();
        try
        {
            cropVariety.cropVarietyId = jsonObject.getString("CROPVARIETY_ID");
            cropVariety.cropId = jsonObject.getString("CROP_ID");
            cropVariety.cropVarietyName = jsonObject.getString("CROPVARIETY_NAME");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return cropVariety;
    }

    /**
     * Attaches the seek bar, the view toggle, the two date pickers and the filter submit. The
     * pickers only change the labels; the request dates are rebuilt from those labels when the
     * filter is submitted.
     */
    private void clickListener()
    {
        seekBarArea.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser)
            {

                // Integer division floors the progress to a multiple of 10. For example, 57 / 10 =
                // 5 and 5 * 10 = 50, while any value from 0 to 9 shows 0.
                String progressChangedValue = String.valueOf(progressValue / 10 * 10);

                textViewSeekBarValue.setText(progressChangedValue);
            }

            public void onStartTrackingTouch(SeekBar seekbar)
            {

            }

            public void onStopTrackingTouch(SeekBar seekbar)
            {
            }
        });

        // The table and graph containers are toggled so that only one of them is visible; the data
        // in both stays loaded.
        buttonViewTable.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                relativeLayoutTable.setVisibility(View.VISIBLE);
                relativeLayoutGraph.setVisibility(View.GONE);
            }
        });
        buttonViewGraph.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                relativeLayoutTable.setVisibility(View.GONE);
                relativeLayoutGraph.setVisibility(View.VISIBLE);
            }
        });
        // Writes the chosen year, month and day into myCalendarFromDate, then rewrites the label.
        // stringFromDate is not touched here; getDateData derives it from the label at submit
        // time.
        final DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                myCalendarFromDate.set(Calendar.YEAR, year);
                myCalendarFromDate.set(Calendar.MONTH, monthOfYear);
                myCalendarFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelFromDate();
            }
        };
        // Opens a picker seeded with myCalendarFromDate's current value. Returning false leaves
        // the touch event to the view's normal handling.
        textViewFromDate.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                new DatePickerDialog(GraphPrunningActivity.this, fromDate, myCalendarFromDate
                        .get(Calendar.YEAR), myCalendarFromDate.get(Calendar.MONTH),
                        myCalendarFromDate.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }
        });

        // Same scheme as the from-date picker, using myCalendarToDate and textViewToDate.
        final DatePickerDialog.OnDateSetListener toDate = new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                myCalendarToDate.set(Calendar.YEAR, year);
                myCalendarToDate.set(Calendar.MONTH, monthOfYear);
                myCalendarToDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabelToDate();
            }
        };
        textViewToDate.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                new DatePickerDialog(GraphPrunningActivity.this, toDate, myCalendarToDate
                        .get(Calendar.YEAR), myCalendarToDate.get(Calendar.MONTH),
                        myCalendarToDate.get(Calendar.DAY_OF_MONTH)).show();
                return false;
            }
        });

        // On submit, the labels are converted to request dates and the area is floored. An area
        // below 10 is rejected with a toast; otherwise the graph request is sent with the current
        // spinner and date values.
        buttonFilter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                getDateData();
                // Uses the same flooring as the label, so the value sent always matches what the
                // user saw beside the seek bar.
                stringSeekbarValue = String.valueOf(seekBarArea.getProgress() / 10 * 10);

                // Because the value is already floored, only progress 0 to 9, floored to 0,
                // reaches this rejection branch.
                if (Integer.parseInt(stringSeekbarValue) < 10)
                {
                    Toast.makeText(GraphPrunningActivity.this, getResources().getString(R.string.txt_your_area_valid_10), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The floored area replaces the initial "50" as EXTRA; EXTRA1 is still "All".
                    webserviceCall(stringPlotId, stringUserId, stringGraphType, stringCityId, stringTalukaId, stringVarietyId, stringVarietyGrpId, stringFromDate, stringToDate,stringSeekbarValue,stringExtra1);
                }
            }
        });

    }

    /**
     * The edit item only reveals the filter card and then falls through to the superclass. The
     * home arrow goes through onBackPressed, so both back paths finish the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The card stays visible until a graph response with ResponseCode "0" hides it again.
        if (id == R.id.action_edit)
        {
            cardViewFilter.setVisibility(View.VISIBLE);
        }

        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit, menu);
        // Returning true displays the menu inflated from R.menu.edit, which holds the action_edit
        // item handled above.
        return true;
    }


    /**
     * finish runs after the superclass handling, so the activity ends even when the default back
     * behaviour would not.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        finish();
    }

    /**
     * Rebuilds stringFromDate and stringToDate from the labels by turning dd/MM/yyyy into
     * MM/dd/yyyy. For example, a label of 05/03/yyyy becomes 03/05/yyyy.
     */
    private void getDateData()
    {

        // Dashes are changed to slashes first, so a label written as dd-MM-yyyy parses with the
        // same pattern.
        String fromDateToConvert = textViewFromDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat sdfOutputFrom = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfInputFrom = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try
        {
            // If the label does not parse, the ParseException is only printed and stringFromDate
            // keeps its earlier value.
            stringFromDate = sdfOutputFrom.format(sdfInputFrom.parse(fromDateToConvert));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        String toDateToConvert = textViewToDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat sdfOutputTo = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfInputTo = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try
        {
            // Same conversion for the end date; a failure here leaves stringToDate unchanged
            // without affecting the start date.
            stringToDate = sdfOutputTo.format(sdfInputTo.parse(toDateToConvert));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * The label pattern must match the input pattern in getDateData. Otherwise the value shown
     * could not be turned back into the request format.
     */
    private void updateLabelFromDate()
    {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewFromDate.setText(sdf.format(myCalendarFromDate.getTime()));
    }

    private void updateLabelToDate()
    {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        textViewToDate.setText(sdf.format(myCalendarToDate.getTime()));
    }

    /**
     * Sets both labels to the current month's first and last day, then converts them to the
     * MM/dd/yyyy request fields. If the date helpers fail, the empty defaults are shown and the
     * parses below fail, which leaves the request dates as they were.
     */
    private void initialDate()
    {
        String firstDate = "", lastDate = "";
        try
        {
            firstDate = getFirstDay(new Date());
            lastDate = getLastDay(new Date());
            System.out.println("First Date: " + firstDate);
            System.out.println("Last Date: " + lastDate);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        textViewFromDate.setText(firstDate);
        textViewToDate.setText(lastDate);
        // This is the same conversion that getDateData applies to the labels, repeated here
        // because the labels have only just been set.
        String fromDateToConvert = firstDate.trim().replace("-", "/");
        SimpleDateFormat sdfOutputFrom = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfInputFrom = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try
        {
            stringFromDate = sdfOutputFrom.format(sdfInputFrom.parse(fromDateToConvert));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        String toDateToConvert = lastDate.trim().replace("-", "/");
        SimpleDateFormat sdfOutputTo = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfInputTo = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try
        {
            stringToDate = sdfOutputTo.format(sdfInputTo.parse(toDateToConvert));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Moves the calendar to the month's last valid day using getActualMaximum, which accounts for
     * month length and leap years. A 30-day month gives 30, and a leap-year February gives 29.
     * Only the day, month and year are formatted, so the time of day does not matter.
     */
    public String getLastDay(Date date) throws Exception
    {
        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        Date d = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = df.format(d);
        return formattedDate;
    }

    /**
     * Sets the day of the month to 1 and keeps the month and year, then formats the result as
     * dd/MM/yyyy.
     */
    public String getFirstDay(Date date) throws Exception
    {
        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        cal.set(Calendar.DATE, 1);
        Date d = cal.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String formattedDate = df.format(d);
        return formattedDate;
    }

    /**
     * Binds every view and creates pd. barChart is looked up again here with the same id as in
     * onCreate, and barChart1 is bound only in onCreate.
     */
    private void initialization()
    {
        relativeLayoutMain = findViewById(R.id.rlMain);
        relativeLayoutNoData = findViewById(R.id.RLGraphPrunningNoDataAvailable);
        relativeLayoutNoInternet = findViewById(R.id.RLGraphPrunningNoInternet);
        relativeLayoutGraph = findViewById(R.id.rlGraphPrunningGraph);
        relativeLayoutTable = findViewById(R.id.rlGraphPrunningTable);
        buttonViewGraph = findViewById(R.id.btGraphPrunningViewGraph);
        buttonViewTable = findViewById(R.id.btGraphPrunningViewTable);
        seekBarArea = findViewById(R.id.seekBarGraphPrunningFilter);
        textViewSeekBarValue = findViewById(R.id.tvGraphPrunningFilterSeekbarValue);
        cardViewFilter = findViewById(R.id.cvGraphPrunningFilter);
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
        // Two separate managers are needed because each RecyclerView requires its own layout
        // manager.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager1 = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(linearLayoutManager);
        myRecyclerViewHarvesting.setLayoutManager(linearLayoutManager1);

    }


    /**
     * The parameters shadow the fields of the same names, so the request uses exactly the values
     * passed in. The method resets every list, hides all three state layouts, and posts the
     * filters. On ResponseCode "0" with rows, it builds both tables and both charts; every other
     * outcome shows the no-data or no-internet layout.
     */
    private void webserviceCall(String stringPlotId, String stringUserId, String stringGraphType,
                                String stringCityId, String stringTalukaId, String stringVarietyId, String stringVarietyGrpId,
                                String stringFromDate, String stringToDate,String stringExtra,String stringExtra1)
    {
        pd.show();

        // Emptying the row and entry lists before each request stops rows from an earlier response
        // from reaching the charts or tables built from this one.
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
        // All three state layouts stay hidden while pd is showing; the response handlers then make
        // exactly one of them visible.
        relativeLayoutNoData.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        relativeLayoutMain.setVisibility(View.GONE);
        final String finalUrl = "https://grapes-api.example//api/GraphValues";

        if (ConnectionDetector.getInstance(this).isConnectionAvailable())
        {
            System.out.println("GRAPH_VALUE " + finalUrl);

            JSONObject jsonObject = new JSONObject();
            try
            {
                // The filter values go out in this body exactly as passed; the dates must already
                // be in MM/dd/yyyy.
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("GRAPH_TYPE", stringGraphType);
                jsonObject.put("CITY_ID", stringCityId);
                jsonObject.put("TALUKA_ID", stringTalukaId);
                jsonObject.put("VARIETY_ID", stringVarietyId);
                jsonObject.put("VARIETYGRP_ID", stringVarietyGrpId);
                jsonObject.put("FROM_DATE", stringFromDate);
                jsonObject.put("TO_DATE", stringToDate);
                jsonObject.put("EXTRA", stringExtra);
                jsonObject.put("EXTRA1", stringExtra1);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("GRAPH_VALUE WEBSERVICE JsonObject: .." + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, finalUrl, jsonObject, new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            try
                            {
                                String strMessage = response.getString("ResponseMessage");
                                String responsecode = response.getString("ResponseCode");

                                // The row lists are emptied again on arrival, so only this
                                // response's rows are used to build the views.
                                arrayListGraph.clear();
                                arrayListChatni.clear();
                                arrayListHarvesting.clear();

                                if (responsecode.equalsIgnoreCase("0"))
                                {
                                    JSONArray jsonArray = response.getJSONArray("Data");

                                    // A failure on one element only skips that element; the rows
                                    // that parsed are kept.
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        try
                                        {
                                            arrayListGraph.add(parseObjectMyPlot(jsonArray.getJSONObject(i)));
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The filter card is hidden whenever the server reports
                                    // success, even if the response has no rows.
                                    cardViewFilter.setVisibility(View.GONE);
                                    if (arrayListGraph.size() != 0)
                                    {
                                        relativeLayoutNoData.setVisibility(View.GONE);
                                        relativeLayoutNoInternet.setVisibility(View.GONE);
                                        relativeLayoutMain.setVisibility(View.VISIBLE);


                                        // Each row is checked against both flags on its own. A row
                                        // with SHOW "Yes" and SHOW1 "No" goes only to the first
                                        // table, and one with both set to "Yes" adds an entry to
                                        // each.
                                        for(int i = 0; i < arrayListGraph.size(); i++)
                                        {
                                            if(arrayListGraph.get(i).getShow().equalsIgnoreCase("Yes"))
                                            {
                                                arrayListChatni.add(new GraphChatni(arrayListGraph.get(i).getTotalExport(),
                                                        arrayListGraph.get(i).getTotalPlot(), arrayListGraph.get(i).getTotalLocal(), arrayListGraph.get(i).getExtra(),arrayListGraph.get(i).getShow()));
                                            }
                                            if(arrayListGraph.get(i).getShow1().equalsIgnoreCase("Yes"))
                                            {
                                                arrayListHarvesting.add(new GraphHarvesting(arrayListGraph.get(i).getTotalExport1(),
                                                        arrayListGraph.get(i).getTotalPlot1(), arrayListGraph.get(i).getTotalLocal1(), arrayListGraph.get(i).getExtra1(),arrayListGraph.get(i).getShow1()));
                                            }

                                        }

                                        // The server sends the figures as strings, so each is
                                        // parsed to a float. A value that is not a number throws
                                        // NumberFormatException, which the outer catch turns into
                                        // the no-data layout. The loop index i becomes the bar's x
                                        // index and matches labels.get(i).
                                        for (int i = 0; i < arrayListChatni.size(); i++)
                                        {
                                            Float floatTotalExport = Float.parseFloat(arrayListChatni.get(i).getTotalExport());
                                            Float floatTotalPlot = Float.parseFloat(arrayListChatni.get(i).getTotalPlot());
                                            Float floatTotalLocal = Float.parseFloat(arrayListChatni.get(i).getTotalLocal());
                                            arrayListTotalExport.add(new BarEntry(floatTotalExport, i));
                                            arrayListTotalPlot.add(new BarEntry(floatTotalPlot, i));
                                            arrayListTotalLocal.add(new BarEntry(floatTotalLocal, i));
                                            labels.add(arrayListChatni.get(i).getExtra());
                                        }

                                        // Same conversion for the SHOW1 rows, using the 1-suffixed
                                        // figures and EXTRA1 as the x label.
                                        for (int i = 0; i < arrayListHarvesting.size(); i++)
                                        {
                                            Float floatTotalExport1 = Float.parseFloat(arrayListHarvesting.get(i).getTotalExport1());
                                            Float floatTotalPlot1 = Float.parseFloat(arrayListHarvesting.get(i).getTotalPlot1());
                                            Float floatTotalLocal1 = Float.parseFloat(arrayListHarvesting.get(i).getTotalLocal1());
                                            arrayListTotalExportHarv.add(new BarEntry(floatTotalExport1, i));
                                            arrayListTotalPlotHarv.add(new BarEntry(floatTotalPlot1, i));
                                            arrayListTotalLocalHarv.add(new BarEntry(floatTotalLocal1, i));
                                            labelsHarv.add(arrayListHarvesting.get(i).getExtra1());
                                            System.out.println("arrayListGraph:" + arrayListHarvesting.get(i).getExtra1());
                                        }

                                        // A new adapter is built on each response from the freshly
                                        // filled list and set on the RecyclerView before the
                                        // change notice.
                                        myAdapter = new GraphRecyclerAdapter(arrayListChatni, GraphPrunningActivity.this);
                                        myRecyclerView.setAdapter(myAdapter);
                                        myAdapter.notifyDataSetChanged();
                                        myAdapter.notifyDataSetChanged();

                                        myAdapterHarvesting = new GraphHarvestingRecyclerAdapter(arrayListHarvesting, GraphPrunningActivity.this);
                                        myRecyclerViewHarvesting.setAdapter(myAdapterHarvesting);
                                        myAdapterHarvesting.notifyDataSetChanged();
                                        myAdapterHarvesting.notifyDataSetChanged();


                                        // The first chart draws two data sets from the SHOW rows:
                                        // export in red and local in green. Value labels are drawn
                                        // on every bar.
                                        BarDataSet bardataset = new BarDataSet(arrayListTotalExport, getResources().getString(R.string.txt_total_export_new));
                                        bardataset.setDrawValues(true);
                                        bardataset.setColor(Color.RED);

                                        BarDataSet barDataSetTotalLocal = new BarDataSet(arrayListTotalLocal, getResources().getString(R.string.txt_total_local_new));
                                        barDataSetTotalLocal.setColor(Color.GREEN);
                                        barDataSetTotalLocal.setDrawValues(true);

                                        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
                                        dataSets.add(bardataset);
                                        dataSets.add(barDataSetTotalLocal);

                                        // This BarData constructor takes the x labels as a list,
                                        // and each BarEntry refers to its label by index, so
                                        // labels and entries must be the same length and in the
                                        // same order.
                                        BarData data = new BarData(labels, dataSets);
                                        barChart.setData(data);

                                        //Hide grid lines and the right axis

                                        barChart.getAxisLeft().setDrawGridLines(false);
                                        barChart.getAxisRight().setDrawGridLines(false);
                                        barChart.getAxisRight().setEnabled(false);
                                        barChart.getXAxis().setDrawGridLines(false);
                                        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

                                        // invalidate schedules a redraw rather than drawing at
                                        // once, so the rotation and description set just after it
                                        // still appear in that redraw.
                                        barChart.invalidate();

                                        barChart.getXAxis().setLabelRotationAngle(-75);
                                        barChart.setDescription(null);


                                        // The second chart draws three sets from the SHOW1 rows:
                                        // export in red, plot count in blue and local in green.
                                        BarDataSet bardatasetHarv = new BarDataSet(arrayListTotalExportHarv, getResources().getString(R.string.txt_total_export));
                                        bardatasetHarv.setDrawValues(true);
                                        bardatasetHarv.setColor(Color.RED);

                                        BarDataSet barDataSetTotalPlotHarv = new BarDataSet(arrayListTotalPlotHarv, getResources().getString(R.string.txt_no_of_plot));
                                        barDataSetTotalPlotHarv.setColor(Color.BLUE);
                                        barDataSetTotalPlotHarv.setDrawValues(true);


                                        BarDataSet barDataSetTotalLocalHarv = new BarDataSet(arrayListTotalLocalHarv, getResources().getString(R.string.txt_total_local));
                                        barDataSetTotalLocalHarv.setColor(Color.GREEN);
                                        barDataSetTotalLocalHarv.setDrawValues(true);


                                        ArrayList<IBarDataSet> dataSetsHarv = new ArrayList<IBarDataSet>();
                                        dataSetsHarv.add(bardatasetHarv);
                                        dataSetsHarv.add(barDataSetTotalPlotHarv);
                                        dataSetsHarv.add(barDataSetTotalLocalHarv);

                                        BarData dataHarv = new BarData(labelsHarv, dataSetsHarv);
                                        barChart1.setData(dataHarv);

                                        //Hide grid lines and the right axis
                                        barChart1.getAxisLeft().setDrawGridLines(false);
                                        barChart1.getAxisRight().setDrawGridLines(false);
                                        barChart1.getAxisRight().setEnabled(false);
                                        barChart1.getXAxis().setDrawGridLines(false);
                                        barChart1.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

                                        barChart1.invalidate();

                                        // Labels on the second chart are tilted further, to -85
                                        // degrees against -75 on the first.
                                        barChart1.getXAxis().setLabelRotationAngle(-85);
                                        barChart1.setDescription(null);
                                    }
                                    else
                                    {
                                        // A successful response with no rows shows the no-data
                                        // layout instead of empty charts.
                                        relativeLayoutNoData.setVisibility(View.VISIBLE);
                                        relativeLayoutNoInternet.setVisibility(View.GONE);
                                        relativeLayoutMain.setVisibility(View.GONE);
                                    }
                                    pd.dismiss();

                                }
                                else
                                {
                                    // A non-zero ResponseCode shows the server's message as a long
                                    // toast and the no-data layout; the charts and tables are not
                                    // touched.
                                    Toast.makeText(GraphPrunningActivity.this, strMessage, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                                    relativeLayoutNoInternet.setVisibility(View.GONE);
                                    relativeLayoutMain.setVisibility(View.GONE);
                                }
                            }
                            catch (JSONException | NumberFormatException e)
                            {
                                e.printStackTrace();
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                relativeLayoutNoInternet.setVisibility(View.GONE);
                                relativeLayoutMain.setVisibility(View.GONE);
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {

                    // Network or server errors are reported with the generic message and the
                    // no-data layout, not the no-internet one, which is kept for a failed
                    // connection check.
                    pd.dismiss();
                    Toast.makeText(GraphPrunningActivity.this,getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutNoData.setVisibility(View.VISIBLE);
                    relativeLayoutNoInternet.setVisibility(View.GONE);
                    relativeLayoutMain.setVisibility(View.GONE);
                    pd.dismiss();
                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        }
        else
        {
            // Without a connection, nothing is queued: the no-internet layout is shown and pd,
            // shown at the top of the method, is dismissed.
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoData.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutMain.setVisibility(View.GONE);
            pd.dismiss();
        }
    }

    /**
     * Copies the five SHOW-side keys, then the five SHOW1-side keys, as strings. If a key is
     * missing, the fields after it are left unassigned, and the Graph is still returned and added
     * to the list.
     */
    public Graph parseObjectMyPlot(JSONObject jsonObject)
    {
        Graph graph = new Graph();
        try
        {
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

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return graph;
    }

    /**
     * Builds the harvesting dialog and shows the stored pruning date as the starting expected
     * date. That date is recalculated as the day count is typed. On submit, the fields are
     * validated, copied and sent with the stored user and plot ids. The dialog closes on cancel,
     * on the X icon, or when the update succeeds.
     */
    private void HarvestionDialog(int animation)
    {

        dialogHarvesting = new Dialog(this);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The window is given the full screen width and a height that wraps its content.
        dialogHarvesting.getWindow().setLayout(widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        // The animation style passed in, DialogTheme from onCreate, is applied to the window's
        // enter and exit animations.
        dialogHarvesting.getWindow().getAttributes().windowAnimations = animation;
        dialogHarvesting.setContentView(R.layout.harvesting_custom_dialog);
        // Wraps the rounded background in a 20-pixel inset on every side, so the dialog keeps a
        // margin inside the full-width window.
        InsetDrawable insetDrawable = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);
        dialogHarvesting.getWindow().setBackgroundDrawable(insetDrawable);

        // With cancelable off, back and outside taps do nothing; only the X icon, the cancel
        // button or a successful submit close the dialog.
        dialogHarvesting.setCancelable(false);
        dialogHarvesting.show();

        FancyButton buttonSubmit, buttonCancel;
        AppCompatTextView textViewPrunningDate;
        AppCompatImageView imageViewCancel;

        buttonSubmit = dialogHarvesting.findViewById(R.id.btHarvestingCustomDialogSubmit);
        buttonCancel = dialogHarvesting.findViewById(R.id.btHarvestingCustomDialogCancel);
        editTextHarvestingDay = dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogHarvestingDay);
        editTextExpectedPriceExport = dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogExpectedPriceExport);
        editTextExpectedPriceLocal = dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogExpectedPriceLocal);
        editTextNoOfTonExport = dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogNoOfTonExport);
        editTextNoOfTonLocal = dialogHarvesting.findViewById(R.id.etHarvestingCustomDialogNoOfTonLocal);
        textViewPrunningDate = dialogHarvesting.findViewById(R.id.tvHarvestingCustomDialogPrunningDateWillBe);
        imageViewCancel = dialogHarvesting.findViewById(R.id.ivHarvestingCustomDialogCancel);

        sharedPreferenceManager.connectDB();
        String pruningDate = sharedPreferenceManager.getString("PRUNING_DATE");
        sharedPreferenceManager.closeDB();

        // The stored pruning date is read as MM/dd/yyyy, with dashes turned into slashes first,
        // and shown as dd/MM/yyyy. If it does not parse, the view keeps its layout text.
        String fromDateToConvert = pruningDate.trim().replace("-", "/");
        SimpleDateFormat sdfInputFrom = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfOutputFrom = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try
        {
            textViewPrunningDate.setText(sdfOutputFrom.format(sdfInputFrom.parse(fromDateToConvert)));
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        imageViewCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogHarvesting.dismiss();
            }
        });

        // Tapping the date opens a separate information dialog; the harvesting dialog stays open
        // underneath it.
        textViewPrunningDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                infoHarvestiongDialog();
            }
        });

        // Shows the expected harvesting date: pruning date plus the entered number of days
        handlerPrunningDay = new Handler(new Handler.Callback()
        {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean handleMessage(@NonNull Message message)
            {
                // Only message 0 is handled; any other what value returns false and is left to the
                // Handler's own handling.
                switch (message.what)
                {
                    case 0:
                        try
                        {
                            String str = editTextHarvestingDay.getText().toString();
                            // Non-numeric text makes parseInt throw, and the general catch below
                            // leaves the shown date unchanged.
                            int harvestingDays = Integer.parseInt(str);
                            // A day count of 0 shows the pruning date itself, using the same
                            // slash-based parse as when the dialog opens.
                            if (harvestingDays == 0)
                            {
                                sharedPreferenceManager.connectDB();
                                String pruningDate1 = sharedPreferenceManager.getString("PRUNING_DATE");
                                sharedPreferenceManager.closeDB();

                                String pruningDate = pruningDate1.trim().replace("-", "/");
                                SimpleDateFormat sdfInputFrom = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                SimpleDateFormat sdfOutputFrom = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                try
                                {
                                    Date dstr = sdfInputFrom.parse(pruningDate);
                                    textViewPrunningDate.setText(sdfOutputFrom.format(dstr));
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                            else
                            {
                                // For a non-zero day count, the stored date is parsed directly
                                // with the dash pattern MM-dd-yyyy, with no dash-to-slash
                                // replacement. Calendar.add then moves it by that many days and
                                // rolls over months and years: 10 days from the 25th of a 31-day
                                // month gives the 4th of the next month.
                                sharedPreferenceManager.connectDB();
                                String pruningDate1 = sharedPreferenceManager.getString("PRUNING_DATE");
                                sharedPreferenceManager.closeDB();

                                SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(format.parse(pruningDate1));
                                calendar.add(Calendar.DATE, harvestingDays);
                                String strDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(calendar.getTimeInMillis()));
                                System.out.println("String date:" + strDate);
                                textViewPrunningDate.setText(strDate);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        return true;

                    default:
                        return false;
                }
            }
        });
        // Only onTextChanged does work. Empty text resets the shown date to the pruning date at
        // once; any other text is handed to the handler.
        editTextHarvestingDay.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Clearing the field brings back the plain pruning date, the same value shown when
                // the dialog opens.
                if (s.length() == 0)
                {
                    sharedPreferenceManager.connectDB();
                    String pruningDate1 = sharedPreferenceManager.getString("PRUNING_DATE");
                    sharedPreferenceManager.closeDB();

                    String pruningDate = pruningDate1.trim().replace("-", "/");
                    SimpleDateFormat sdfInputFrom = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    SimpleDateFormat sdfOutputFrom = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    try
                    {
                        Date dstr = sdfInputFrom.parse(pruningDate);
                        textViewPrunningDate.setText(sdfOutputFrom.format(dstr));
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    // The handler runs on the looper of the thread that created it, here the main
                    // thread, so the calculation runs after this callback returns.
                    handlerPrunningDay.sendEmptyMessage(0);
                }
            }

            public void afterTextChanged(Editable s)
            {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogHarvesting.dismiss();
            }
        });
        // Nothing is sent unless isValidHarvesting passes. The user and plot ids are read fresh
        // from storage at submit time, rather than taken from the fields set in onCreate.
        buttonSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (isValidHarvesting())
                {
                    // The field texts are copied after validation, so the values sent are the ones
                    // that passed the checks.
                    getHarvestingData();
                    sharedPreferenceManager.connectDB();
                    String s = sharedPreferenceManager.getString("USER_ID");
                    String s1 = sharedPreferenceManager.getString("PLOT_ID");
                    sharedPreferenceManager.closeDB();
                    // EXTRA and EXTRA1 are sent as the constants "1" and "1", and the dialog is
                    // passed along so it can be dismissed once the update succeeds.
                    webserviceCallHarvesting(stringHarvestingDay, stringNoOfTonExport, stringNoOfTonLocal, stringExpectedPriceExport, stringExpectedPriceLocal, s, s1, "1", "1", dialogHarvesting);
                }
            }
        });
    }

    /**
     * A plain information dialog without a title, as wide as the screen and with a white
     * background. Unlike the harvesting dialog, it can be dismissed with back or an outside tap as
     * well as with OK.
     */
    private void infoHarvestiongDialog()
    {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        dialogHarvInfo = new Dialog(this);
        dialogHarvInfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHarvInfo.getWindow().setLayout(widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogHarvInfo.setContentView(R.layout.harvesting_info_dialog);
        dialogHarvInfo.setCancelable(true);
        dialogHarvInfo.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialogHarvInfo.show();

        AppCompatButton appCompatButtonOK = dialogHarvInfo.findViewById(R.id.btHarvestingInfoAlertOK);
        appCompatButtonOK.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialogHarvInfo.dismiss();
            }
        });
    }

    /**
     * Checks the fields in a fixed order: harvesting day, export price, local price, export tons,
     * local tons. It stops at the first failure, focuses that field and shows an error on it. Both
     * prices must be non-blank, not a lone ".", and accepted by isValidDecimalNumber; the ton
     * fields are only checked for being non-blank.
     */
    private boolean isValidHarvesting()
    {
        validations = new Validations();

        if (validations.isBlank(editTextHarvestingDay))
        {
            editTextHarvestingDay.requestFocus();
            editTextHarvestingDay.setError(getResources().getString(R.string.HARVESTING_DAY_EMPTY));
            return false;
        }

        if (validations.isBlank(editTextExpectedPriceExport))
        {
            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_EMPTY));
            return false;
        }

        // Rejects a price that is exactly "." with the "valid" message before the general decimal
        // check runs.
        if (!editTextExpectedPriceExport.getText().toString().equals("")
                && editTextExpectedPriceExport.getText().toString().equals("."))
        {
            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_VALID));
            return false;
        }

        // Any other price text that isValidDecimalNumber rejects gets the same "valid" error as
        // the lone-dot case.
        if (!validations.isValidDecimalNumber(editTextExpectedPriceExport))
        {
            editTextExpectedPriceExport.requestFocus();
            editTextExpectedPriceExport.setError(getResources().getString(R.string.EXPECTED_PRICEEXPORT_VALID));
            return false;
        }

        if (validations.isBlank(editTextExpectedPriceLocal))
        {
            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_EMPTY));
            return false;
        }

        if (!editTextExpectedPriceLocal.getText().toString().equals("")
                && editTextExpectedPriceLocal.getText().toString().equals("."))
        {
            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_VALID));
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextExpectedPriceLocal))
        {
            editTextExpectedPriceLocal.requestFocus();
            editTextExpectedPriceLocal.setError(getResources().getString(R.string.EXPECTED_PRICELOCAL_VALID));
            return false;
        }

        // The ton fields are only checked for being non-blank; their format is left to the input
        // field and the server.
        if (validations.isBlank(editTextNoOfTonExport))
        {
            editTextNoOfTonExport.requestFocus();
            editTextNoOfTonExport.setError(getResources().getString(R.string.NO_OF_TONSEXPORT_EMPTY));
            return false;
        }

        if (validations.isBlank(editTextNoOfTonLocal))
        {
            editTextNoOfTonLocal.requestFocus();
            editTextNoOfTonLocal.setError(getResources().getString(R.string.NO_OF_TONSlOCAL_EMPTY));
            return false;
        }

        return true;
    }

    /**
     * Copies the five fields into the snapshot strings that the submit listener passes to
     * webserviceCallHarvesting.
     */
    private void getHarvestingData()
    {
        stringHarvestingDay = editTextHarvestingDay.getText().toString();
        stringExpectedPriceExport = editTextExpectedPriceExport.getText().toString();
        stringExpectedPriceLocal = editTextExpectedPriceLocal.getText().toString();
        stringNoOfTonExport = editTextNoOfTonExport.getText().toString();
        stringNoOfTonLocal = editTextNoOfTonLocal.getText().toString();
    }

    /**
     * Posts the harvesting figures for the given user and plot. On ResponseCode "0" it opens
     * DashboardActivity, finishes this activity, closes the dialog and shows the server message.
     * On any other code only the message is shown, and the dialog stays open so the user can
     * correct the input and resubmit.
     */
    private void webserviceCallHarvesting(String stringHarvestingDay,
                                          String stringNoOfTonsExport,
                                          String stringNoOfTonsLocal,
                                          String stringExpectedPriceExport,
                                          String stringExpectedPriceLocal,
                                          String stringuserId,
                                          String stringPlotId,
                                          String extra,
                                          String extra1,
                                          Dialog dialogHarvesting)
    {
        pd.show();
        final String finalUrl = "https://grapes-api.example//api/PlotUpdate";

        if (ConnectionDetector.getInstance(this).isConnectionAvailable())
        {
            JSONObject jsonObject = new JSONObject();
            try
            {
                // The keys, including the mixed-case NO_OF_TONSlOCAL, are sent exactly as written
                // here.
                jsonObject.put("HARVESTING_DAY", stringHarvestingDay);
                jsonObject.put("NO_OF_TONSEXPORT", stringNoOfTonsExport);
                jsonObject.put("NO_OF_TONSlOCAL", stringNoOfTonsLocal);
                jsonObject.put("EXPECTED_PRICEEXPORT", stringExpectedPriceExport);
                jsonObject.put("EXPECTED_PRICELOCAL", stringExpectedPriceLocal);
                jsonObject.put("USER_ID", stringuserId);
                jsonObject.put("PLOT_ID", stringPlotId);
                jsonObject.put("EXTRA", extra);
                jsonObject.put("EXTRA1", extra1);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            System.out.println("Plot Update WEBSERVICE JsonObject: .." + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                    (Request.Method.POST, finalUrl, jsonObject, new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response)
                        {
                            // pd is dismissed before parsing, so a malformed response, which is
                            // only printed, does not leave the spinner showing.
                            pd.dismiss();
                            try
                            {
                                Log.e("Plot Update ", response.toString());
                                String strMessage = response.getString("ResponseMessage");
                                String responsecode = response.getString("ResponseCode");
                                if (responsecode.equalsIgnoreCase("0"))
                                {
                                    // On success, the dashboard is started and this activity
                                    // finished before the dialog is dismissed and the toast shown.
                                    Intent i = new Intent(GraphPrunningActivity.this, DashboardActivity.class);
                                    startActivity(i);
                                    finish();
                                    dialogHarvesting.dismiss();
                                    Toast.makeText(GraphPrunningActivity.this, strMessage, Toast.LENGTH_LONG).show();
                                    pd.dismiss();

                                }
                                else
                                {
                                    Toast.makeText(GraphPrunningActivity.this, strMessage, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    pd.dismiss();
                    Toast.makeText(GraphPrunningActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // This request goes through addToRequestQueueMax, unlike the graph and variety-group
            // requests, which use addToRequestQueue.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        }
        else
        {
            // Without a connection, nothing is sent and the dialog stays open so the user can
            // retry.
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

}
