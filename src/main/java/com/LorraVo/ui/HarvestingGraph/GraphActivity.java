/*
 * Runs a filter form for a pruning or harvesting bar graph and then hands the chosen filters to
 * GraphHorizantlActivity. On creation it requests the crop list and the state list. Each response
 * fills a popup menu on its field, and a pick stores the matching ID and can start the next lookup
 * down the chain: state leads to district, district to taluka, and crop to variety and chhatani
 * type. Date pickers fill FROMDATE and ENDDATE, radio groups set the graph type, purpose and daily
 * or weekly mode, and submit runs isValid before launching the next screen. On every resume the
 * user's plots are fetched, and the result can block the form with a register-plot dialog or a
 * harvesting prompt that leads to a plot picker.
 */
package com.LorraVo.ui.HarvestingGraph;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.OnpositionClickListener;
import com.LorraVo.Adapters.PlotAdapter;
import com.LorraVo.Myfarms.CropListActivity;
import com.LorraVo.Myfarms.PlotDashboardActivity;
import com.LorraVo.R;
import com.LorraVo.bean.CropBean;
import com.LorraVo.bean.CropVarietyBean;
import com.LorraVo.bean.DistrictBean;
import com.LorraVo.bean.GraphWeeklyBean;
import com.LorraVo.bean.PlantationData;
import com.LorraVo.bean.Plotbean;
import com.LorraVo.bean.StateBean;
import com.LorraVo.bean.TalukaBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in plain String fields, and an empty string means "not chosen". The popup
 * listeners, radio listeners and date pickers write these fields, and isValid and the submit
 * button read them. Each lookup rebuilds its popup when its response arrives, so the order of user
 * picks decides which requests are in flight.
 */
public class GraphActivity extends BaseActivity {
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    CardView cvForm,cvTotal,cvGraph;
    AppCompatTextView tvGraphTotalFarmer, tvGraphTotalAcre, tvGraphTotalExport, tvGraphTotalLocal,
            tvGraphTotalBedana, tvGraphTotalTonage,tvActualFarmer;

    RadioButton rbLocal, rbExport, rbAll, rbWeekWise, rbDayWise, rbPruning, rbHarvesting,rbBedana;
    RadioGroup rgGraphType, rgGPurpose, rgDayWeekFilter;
    RelativeLayout rlChataniType;
    EditText etSelectState, etSelectDistrict, etSelectTaluka, etSelectCrop, etSelectVariety,
            etSelectChataniType, etFromDate, etToDate;
    AppCompatButton btnBack, btnGraphSubmit, btnGraphReset;
    BarChart barChartDaily, barChartWeekly;
    RelativeLayout RlToDate;
    BarDataSet barDataSet;

    LinearLayout llTotalBedana;
    ArrayList<StateBean> arrayListState = new ArrayList<>();
    ArrayList<DistrictBean> districtArrayList = new ArrayList<>();
    ArrayList<TalukaBean> talukaArrayList = new ArrayList<>();
    ArrayList<CropVarietyBean> arrayListVariety = new ArrayList<>();
    ArrayList<CropVarietyBean> arrayListChatni = new ArrayList<>();
    ArrayList<CropBean> arrayListCrop = new ArrayList<>();
    ArrayList<PlantationData> arrayListDailyGraph = new ArrayList<>();
    ArrayList<GraphWeeklyBean> arrayListWeeklyGraph = new ArrayList<>();

    /**
     * STATE_ID, DISTRICT_ID, TALUKAID, CROP_ID, CROP_VARIETY_ID and CHATNIID hold server IDs as
     * strings. "0" is a real value for STATE_ID and CROP_VARIETY_ID, where it is the "All" pick,
     * and it passes validation. FROMDATE and ENDDATE hold the request form yyyy-MM-dd, not the
     * displayed text.
     */
    String STATE_ID = "", FROMDATE = "", ENDDATE = "", STATE_NAME = "", CITY_NAME = "",
            TALUKA_NAME = "", IsCropHarvesting = "", AREA_NAME = "",
            SHOP_ID = "", SHOP_OWNER_PHOTO = "",stringDistrictId="",stringTalukaId="",
            ValidUpto="",CHATNIID="",CROP_VARIETY_ID="";


    /**
     * This Calendar is shared. The daily to-date picker and both weekly pickers write into it and
     * open on it, so each of those dialogs starts on whatever day was last picked through it.
     */
    final Calendar myCalendar = Calendar.getInstance();
    /**
     * The popup-building loops overwrite this with the last index they add, so after a load it
     * equals the size of that list minus one.
     */
    int pos = -1;
    String LANG_ID="",CROP_ID="", USER_ID = "", PLOT_ID = "";
    ActionBar mActionBar;
    /**
     * These defaults match the form's first state: Pruning graph, All purpose, Daily filter. The
     * values are compared as literal strings in click(), the chhatani menu filter and isValid, and
     * they are sent unchanged as intent extras.
     */
    String strGraphType = "Pruning", strExportType = "All", strDayFilterType = "Daily",DISTRICT_ID="",TALUKAID="";
    AlertDialog dialog;
    RecyclerView rvDPlotList;
    /**
     * arrayListPlot is filled by webservicePlot for the resume-time checks. arrayList is filled by
     * webserviceMyPlots and backs the plot picker dialog's adapter, whose click handler indexes it
     * by position.
     */
    ArrayList<Plotbean> arrayListPlot = new ArrayList<>();
    ArrayList<Plotbean> arrayList = new ArrayList<>();


    /**
     * init() must run after setContentView, because it looks up the views by ID, and before
     * click(), which attaches listeners to those views. The two list requests are asynchronous, so
     * onCreate returns before any popup exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_graph);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getResources().getString(R.string.graph_title));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        init();
        // This replaces the manager made in init(). It is opened only long enough to read the
        // language, user and plot IDs, then closed again.
        sharedPreferenceManager = new SharedPreferenceManager(GraphActivity.this);
        sharedPreferenceManager.connectDB();
        // LANG_ID goes into the crop, variety, chhatani and plot requests. USER_ID and PLOT_ID are
        // passed on to the graph screen, and USER_ID also keys the plot lookups.
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        sharedPreferenceManager.closeDB();
        // These lookups rebind the chart fields. The AddGraphWebservice response handler shows and
        // hides these two charts by daily or weekly type.
        barChartWeekly = findViewById(R.id.barChartWeekly);
        barChartDaily = findViewById(R.id.barChartDaily);

        // Until each response arrives, its field has no click listener from this class, so tapping
        // the crop or state field does nothing. The listener is attached only after a "0" response
        // code.
        WebServiceCrop();

        WebServiceState();
        click();
    }

    /**
     * Sets up the date pickers for the current filter mode, then wires the three radio groups and
     * the reset, submit and back buttons. Here strDayFilterType still holds its field default
     * "Daily", so the first branch runs. The radio listener below re-creates the same pickers
     * whenever the mode changes.
     */
    private void click() {

        // In daily mode the from-date picker opens on today each time and uses its own Calendar.
        // The to-date picker opens on the shared myCalendar. Both text fields and both request
        // dates are blanked first, so no range carries over.
        if (strDayFilterType.equals("Daily")){
            RlToDate.setVisibility(View.VISIBLE);
            etFromDate.setText("");
            etToDate.setText("");
            FROMDATE = "";
            ENDDATE = "";
            etFromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a pick of day 5 with monthOfYear 2 shows "05-March-" plus the year
                    // in the field, and stores the year followed by "-03-05" in FROMDATE. The
                    // DatePicker month is zero-based, the same as Calendar.MONTH, so it is passed
                    // through unchanged.
                    final Calendar c = Calendar.getInstance();
                    DatePickerDialog datePickerDialog = new DatePickerDialog(GraphActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                            // This local Calendar shadows the shared field, so daily from-date
                            // picks never move the date the to-date picker opens on.
                            Calendar myCalendar = Calendar.getInstance();
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String myFormat = "dd-MMMM-yyyy";
                            // Locale.US keeps the full month name in English and the digits in
                            // ASCII whatever the device locale is. This keeps the display text and
                            // the yyyy-MM-dd request value in step.
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                            etFromDate.setText(sdf.format(myCalendar.getTime()));
                            String myFormat1 = "yyyy-MM-dd";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                            // FROMDATE is what isValid checks and what submit sends. The EditText
                            // holds only the human-readable form.
                            FROMDATE = sdf1.format(myCalendar.getTime());
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                    datePickerDialog.show();
                }
            });

            etToDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth){
                            // Unlike the from-date picker, this writes into the shared myCalendar,
                            // so the next to-date dialog reopens on the previously chosen day.
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String myFormat = "dd-MMMM-yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                            etToDate.setText(sdf.format(myCalendar.getTime()));
                            String myFormat1 = "yyyy-MM-dd";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                            ENDDATE = sdf1.format(myCalendar.getTime());
                        }
                    };
                    new DatePickerDialog(GraphActivity.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });
        }else {
            // Weekly mode makes both pickers read and write the shared myCalendar, so each dialog
            // opens on whichever date was last picked in either field. The same yyyy-MM-dd value
            // is stored as in daily mode.
            RlToDate.setVisibility(View.VISIBLE);
            strDayFilterType="Weekly";
            FROMDATE = "";
            ENDDATE = "";
            etFromDate.setText("");
            etToDate.setText("");


            etFromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(GraphActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String myFormat = "dd-MMMM-yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                            etFromDate.setText(sdf.format(myCalendar.getTime()));
                            String myFormat1 = "yyyy-MM-dd";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                            FROMDATE = sdf1.format(myCalendar.getTime());
                        }
                    }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.add(Calendar.MONTH, 2);
                    datePickerDialog.show();
                }
            });

            etToDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(GraphActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String myFormat = "dd-MMMM-yyyy";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                            etToDate.setText(sdf.format(myCalendar.getTime()));
                            String myFormat1 = "yyyy-MM-dd";
                            SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                            ENDDATE = sdf1.format(myCalendar.getTime());
                        }
                    }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.add(Calendar.MONTH, 2);
                    datePickerDialog.show();
                }
            });
        }

        // Changing the graph type blanks crop, variety and chhatani, in both text and IDs. The
        // user must pick the crop again, which re-runs the variety and chhatani lookups. The
        // chhatani menu filter reads strGraphType when its response arrives, so this ordering
        // keeps that filter in line with the current type.
        rgGraphType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbHarvesting){
                    strGraphType="Harvesting";
                    etSelectCrop.setText("");
                    etSelectVariety.setText("");
                    etSelectChataniType.setText("");
                    CROP_VARIETY_ID = "";
                    CHATNIID = "";
                    CROP_ID="";
                }
                else if (checkedId == R.id.rbPruning){
                    strGraphType="Pruning";
                    etSelectCrop.setText("");
                    etSelectVariety.setText("");
                    etSelectChataniType.setText("");
                    CROP_VARIETY_ID = "";
                    CHATNIID = "";
                    CROP_ID="";
                }
            }
        });

        // Maps the checked purpose button to the string sent as strExportType. An ID that matches
        // no case leaves the value unchanged. This includes the -1 that RadioGroup.clearCheck
        // reports, which lets the crop handler blank strExportType right after clearing.
        rgGPurpose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rbAll:
                        strExportType = "All";
                        break;
                    case R.id.rbBedana:
                        strExportType = "Bedana";
                        break;
                   case R.id.rbExport:
                        strExportType = "Export";
                        break;
                     case R.id.rbLocal:
                        strExportType = "Local";
                        break;
                }
            }
        });

        // Switching between day-wise and week-wise blanks both dates and installs the pickers for
        // the new mode. A range picked under one mode is therefore never submitted under the
        // other.
        rgDayWeekFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbDayWise) {
                    strDayFilterType = "Daily";
                    RlToDate.setVisibility(View.VISIBLE);
                    etFromDate.setText("");
                    etToDate.setText("");
                    FROMDATE = "";
                    ENDDATE = "";

                    etFromDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Calendar c = Calendar.getInstance();
                            DatePickerDialog datePickerDialog = new DatePickerDialog(GraphActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // This shadows the shared Calendar again, matching the daily
                                    // branch in click(), so daily from-date picks stay independent
                                    // of the to-date dialog.
                                    Calendar myCalendar = Calendar.getInstance();
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "dd-MMMM-yyyy";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    etFromDate.setText(sdf.format(myCalendar.getTime()));
                                    String myFormat1 = "yyyy-MM-dd";
                                    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                                    FROMDATE = sdf1.format(myCalendar.getTime());
                                }
                            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.show();
                        }
                    });

                    etToDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth){
                                    // This writes into the shared myCalendar, so the to-date
                                    // dialog reopens on its last pick.
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "dd-MMMM-yyyy";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    etToDate.setText(sdf.format(myCalendar.getTime()));
                                    String myFormat1 = "yyyy-MM-dd";
                                    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                                    ENDDATE = sdf1.format(myCalendar.getTime());
                                }
                            };
                            new DatePickerDialog(GraphActivity.this, date, myCalendar
                                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                        }
                    });
                }
                else if (checkedId == R.id.rbWeekWise) {
                    // The weekly pickers written here share myCalendar for both fields, as in the
                    // weekly branch of click().
                    RlToDate.setVisibility(View.VISIBLE);
                    strDayFilterType="Weekly";
                    FROMDATE = "";
                    ENDDATE = "";
                    etFromDate.setText("");
                    etToDate.setText("");


                    etFromDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DatePickerDialog datePickerDialog = new DatePickerDialog(GraphActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "dd-MMMM-yyyy";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    etFromDate.setText(sdf.format(myCalendar.getTime()));
                                    String myFormat1 = "yyyy-MM-dd";
                                    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                                    FROMDATE = sdf1.format(myCalendar.getTime());
                                }
                            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                            Calendar maxDate = Calendar.getInstance();
                            maxDate.add(Calendar.MONTH, 2);
                            datePickerDialog.show();
                        }
                    });

                    etToDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DatePickerDialog datePickerDialog = new DatePickerDialog(GraphActivity.this, new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
                                    myCalendar.set(Calendar.YEAR, year);
                                    myCalendar.set(Calendar.MONTH, monthOfYear);
                                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                    String myFormat = "dd-MMMM-yyyy";
                                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                    etToDate.setText(sdf.format(myCalendar.getTime()));
                                    String myFormat1 = "yyyy-MM-dd";
                                    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
                                    ENDDATE = sdf1.format(myCalendar.getTime());
                                }
                            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                            Calendar maxDate = Calendar.getInstance();
                            maxDate.add(Calendar.MONTH, 2);
                            datePickerDialog.show();
                        }
                    });
                }
            }
        });

        // Reset blanks every selection ID, text field, radio button and mode string, then calls
        // recreate(). The new instance starts again from the field initializers (Pruning, All,
        // Daily), re-reads preferences and reloads crops and states in onCreate. Blanking the
        // widgets first means any view state the framework saves across the recreate is already
        // empty.
        btnGraphReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CROP_ID = "";
                CROP_VARIETY_ID = "";
                CHATNIID = "";
                STATE_ID = "";
                TALUKAID = "";
                DISTRICT_ID = "";
                etSelectCrop.setText("");
                etSelectVariety.setText("");
                etSelectChataniType.setText("");
                etSelectState.setText("");
                etSelectDistrict.setText("");
                etSelectTaluka.setText("");
                etFromDate.setText("");
                etToDate.setText("");
                rbAll.setChecked(false);
                rbExport.setChecked(false);
                rbLocal.setChecked(false);
                rbBedana.setChecked(false);
                rbHarvesting.setChecked(false);
                rbPruning.setChecked(false);
                rbDayWise.setChecked(false);
                rbWeekWise.setChecked(false);
                strExportType = "";
                strDayFilterType = "";
                strGraphType = "";
                recreate();
            }
        });

        // Submit does nothing unless isValid passes. The extra keys match the field names.
        // STATE_ID or CROP_VARIETY_ID may be "0" for an All pick, while DISTRICT_ID, TALUKAID and
        // CHATNIID may still be empty because isValid does not require them.
        btnGraphSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    Intent i = new Intent(GraphActivity.this, GraphHorizantlActivity.class);
                    i.putExtra("USER_ID", USER_ID);
                    i.putExtra("PLOT_ID", PLOT_ID);
                    i.putExtra("CROP_ID", CROP_ID);
                    i.putExtra("CROP_VARIETY_ID", CROP_VARIETY_ID);
                    i.putExtra("strExportType", strExportType);
                    i.putExtra("strGraphType", strGraphType);
                    i.putExtra("STATE_ID", STATE_ID);
                    i.putExtra("DISTRICT_ID", DISTRICT_ID);
                    i.putExtra("TALUKAID", TALUKAID);
                    i.putExtra("FROMDATE", FROMDATE);
                    i.putExtra("ENDDATE", ENDDATE);
                    i.putExtra("strDayFilterType", strDayFilterType);
                    i.putExtra("CHATNIID", CHATNIID);
                    startActivity(i);
                    // After launching the graph screen, both lists are requested again. Each call
                    // empties its list at once and replaces the field's click listener when the
                    // new response arrives. The chosen IDs and text stay as they were.
                    WebServiceCrop();
                    WebServiceState();
                }

            }
        });


        // Brings the form card back over the graph card and locks the screen to portrait.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvForm.setVisibility(View.VISIBLE);
                cvGraph.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


            }
        });

    }


    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false: graph
     * type, crop, variety, purpose, state, filter mode, from date, then to date. Crop and variety
     * reject both "" and the literal text "null". The variety check reads the EditText rather than
     * CROP_VARIETY_ID.
     */
    boolean isValid() {
        System.out.println("CROP_ID"+CROP_ID);
        System.out.println("CROP_ID"+CROP_ID);

        if (strGraphType.equalsIgnoreCase("")) {
            Toast.makeText(GraphActivity.this, getResources().getString(R.string.select_grapg_type), Toast.LENGTH_SHORT).show();
            return false;
        } else if (CROP_ID.equalsIgnoreCase("") || CROP_ID.equalsIgnoreCase("null")) {
            Toast.makeText(GraphActivity.this, getResources().getString(R.string.select_crop), Toast.LENGTH_SHORT).show();
            return false;
        } else if (etSelectVariety.getText().toString().equalsIgnoreCase("") || etSelectVariety.getText().toString().equalsIgnoreCase("null")) {
            Toast.makeText(GraphActivity.this, getResources().getString(R.string.select_variety), Toast.LENGTH_SHORT).show();
            return false;
        } else if (strExportType.equalsIgnoreCase("")) {
            Toast.makeText(GraphActivity.this, getResources().getString(R.string.select_uddesh), Toast.LENGTH_SHORT).show();
            return false;
        }
        rlChataniType.getVisibility();
        // An "All" state pick sets STATE_ID to "0", which passes here. District and taluka are
        // never checked, so they can be sent empty.
        if (STATE_ID.equalsIgnoreCase("")) {
            Toast.makeText(GraphActivity.this, getResources().getString(R.string.txt_select_state), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (strDayFilterType.equalsIgnoreCase("")) {
            Toast.makeText(GraphActivity.this, getResources().getString(R.string.select_filter_by), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (FROMDATE.equalsIgnoreCase("")) {
            Toast.makeText(GraphActivity.this, getResources().getString(R.string.select_from_date), Toast.LENGTH_SHORT).show();
            return false;
        }

        else if ((RlToDate.getVisibility() == View.VISIBLE ? ENDDATE.equalsIgnoreCase("") : false)) {
            // Reached only while the to-date row is visible and ENDDATE is empty. Every filter
            // branch in click() and in the radio listener makes that row visible, so with those
            // branches an end date is required. A hidden row would skip the check.
            Toast.makeText(GraphActivity.this, getResources().getString(R.string.select_to_date), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Binds every form view by ID, so it needs the layout already set. It also creates pd, the
     * progress dialog that the network handlers dismiss.
     */
    private void init() {
        tvGraphTotalFarmer = findViewById(R.id.tvGraphTotalFarmer);
        RlToDate = findViewById(R.id.RlToDate);
        tvGraphTotalAcre = findViewById(R.id.tvGraphTotalAcre);
        tvGraphTotalExport = findViewById(R.id.tvGraphTotalExport);
        tvGraphTotalLocal = findViewById(R.id.tvGraphTotalLocal);
        tvGraphTotalBedana = findViewById(R.id.tvGraphTotalBedana);
        tvGraphTotalTonage = findViewById(R.id.tvGraphTotalTonage);
        rbBedana = findViewById(R.id.rbBedana);
        tvActualFarmer = findViewById(R.id.tvActualFarmer);
        cvTotal = findViewById(R.id.cvTotal);
        rlChataniType = findViewById(R.id.rlChataniType);
        llTotalBedana = findViewById(R.id.llTotalBedana);
        cvGraph = findViewById(R.id.cvGraph);
        cvForm = findViewById(R.id.cvForm);
        btnBack = findViewById(R.id.btnBack);

        rbLocal = findViewById(R.id.rbLocal);
        rbExport = findViewById(R.id.rbExport);
        rbAll = findViewById(R.id.rbAll);
        rbWeekWise = findViewById(R.id.rbWeekWise);
        rbDayWise = findViewById(R.id.rbDayWise);
        rbPruning = findViewById(R.id.rbPruning);
        rbHarvesting = findViewById(R.id.rbHarvesting);
        etSelectState = findViewById(R.id.etSelectState);
        etSelectDistrict = findViewById(R.id.etSelectDistrict);
        etSelectTaluka = findViewById(R.id.etSelectTaluka);
        rgGraphType = findViewById(R.id.rgGraphType);
        etSelectCrop = findViewById(R.id.etSelectCrop);
        etSelectVariety = findViewById(R.id.etSelectVariety);
        rgGPurpose = findViewById(R.id.rgGPurpose);
        rgDayWeekFilter = findViewById(R.id.rgDayWeekFilter);
        etSelectChataniType = findViewById(R.id.etSelectChataniType);
        etFromDate = findViewById(R.id.etFromDate);
        etToDate = findViewById(R.id.etToDate);
        btnGraphSubmit = findViewById(R.id.btnGraphSubmit);
        btnGraphReset = findViewById(R.id.btnGraphReset);
        barChartWeekly = findViewById(R.id.barChartWeekly);
        barChartWeekly = findViewById(R.id.barChartWeekly);

        sharedPreferenceManager = new SharedPreferenceManager(GraphActivity.this);
        // pd is built here but shown only in AddGraphWebservice. The other handlers call dismiss
        // on it regardless.
        pd = new TransparentProgressDialog(GraphActivity.this, R.drawable.progress_image);
    }

    /**
     * Turns the daily list into one bar per item, at x = 0, 1, 2 and so on. The x-axis label for
     * each bar is that item's plantation date. Example: three items give bars at 0, 1 and 2,
     * labelled with their three dates in list order. The callers skip this method when the list is
     * empty, so an earlier chart stays in place.
     */
    public void createBarGraphDaily(List<PlantationData> plantationDataList) {
        BarChart barChart = findViewById(R.id.barChartDaily);

        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> dates = new ArrayList<>();

        for (int i = 0; i < plantationDataList.size(); i++) {
            PlantationData data = plantationDataList.get(i);
            // The index, not the date, is the x value. IndexAxisValueFormatter maps each index
            // back to the label at the same position in dates.
            entries.add(new BarEntry(i, data.getFarmerPercentage()));
            dates.add(data.getPlantationDate());
        }

        BarDataSet dataSet = new BarDataSet(entries, "Farmer Percentage (%)");
        // Set value formatter to display two decimal places
        dataSet.setValueFormatter(new DecimalValueFormatter());

        BarData barData = new BarData(dataSet);
        barChart.setData(barData);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dates));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 stops the axis from placing labels at fractional x values, which would
        // have no matching date. Setting the label count to the number of bars asks for one label
        // per bar.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(dates.size());

        barChart.getDescription().setEnabled(false);
        barChart.animateY(1000);
        barChart.invalidate(); // Refresh
    }
    /**
     * Formats bar value labels with two decimals. String.format uses the default locale, so the
     * decimal separator follows the device locale. Example: 7.5 becomes "7.50" and 33.333 becomes
     * "33.33" on an English-locale device.
     */
    public class DecimalValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            return String.format("%.2f", value); // Format to two decimal places
        }
    }

    /**
     * Same layout as the daily chart, but each bar is labelled "Week " plus the week number from
     * the bean. For example, WeekNumber "14" gives the label "Week 14".
     */
    public void createBarGraphWeekly(List<GraphWeeklyBean> weeklyDataList) {
        BarChart barChart = findViewById(R.id.barChartWeekly);

        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        for (int i = 0; i < weeklyDataList.size(); i++) {
            GraphWeeklyBean data = weeklyDataList.get(i);
            entries.add(new BarEntry(i, data.getFarmerPercentage()));
            labels.add("Week " + data.getWeekNumber());
        }

        BarDataSet dataSet = new BarDataSet(entries, "Farmer Percentage (%)");
        // Set value formatter to display two decimal places
        dataSet.setValueFormatter(new DecimalValueFormatter());

        BarData barData = new BarData(dataSet);
        barChart.setData(barData);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(labels.size());

        barChart.getDescription().setEnabled(false);
        barChart.animateY(1000);
        barChart.invalidate(); // Refresh
    }



    /**
     * Posts Get_AllStates to the shared lookup endpoint. On a "0" response it fills arrayListState
     * and builds one popup whose first entry is "All". The popup's click listener is installed on
     * the state field only after that. Without a connection, only a toast is shown.
     */
    private void WebServiceState() {

        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()) {
            arrayListState.clear();
            String stringUrlState = "https://api.vineyard.example/api/Get_Data";
            System.out.println("STATEEEEE:" + stringUrlState);
            JSONObject jsonBody = new JSONObject();
            try {
                // START 0 and END 10000 frame the range of rows asked for. The remaining keys are
                // sent empty so that every lookup request has the same shape.
                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "NONE");
                jsonBody.put("GET_DATA", "Get_AllStates");
                jsonBody.put("ID1", "");
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("STATEEEEE" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    stringUrlState, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");
                                System.out.println("STATESSS"+response.toString());

                                // Any response code other than "0" falls to the else branch and
                                // shows the same connection toast as a network failure.
                                if (responseCode.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        arrayListState.add(ParsStateDatatdata(jsonArray.getJSONObject(i)));
                                    }

                                    // Menu items are later resolved by their title, not their item
                                    // ID, so the IDs given here do not decide which state is
                                    // chosen.
                                    PopupMenu popupMenu = new PopupMenu(GraphActivity.this, etSelectState);
                                    popupMenu.getMenu().add(0, 1, 0, "All");
                                    for (int i = 0; i < arrayListState.size(); i++) {
                                        popupMenu.getMenu().add(0, i + 1, 0, arrayListState.get(i).getSTATE_NAME());

                                    }

                                    // Each successful response replaces this listener, and with it
                                    // the popup the field shows. A reload after submit therefore
                                    // swaps in a fresh menu.
                                    etSelectState.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {

                                                    String selectedState = item.getTitle().toString();
                                                    etSelectState.setText(selectedState);
                                                    DISTRICT_ID = "";
                                                    TALUKAID = "";
                                                    etSelectDistrict.setText("");
                                                    etSelectTaluka.setText("");

                                                    // Check if the selected item is "ALL"
                                                    if ("ALL".equalsIgnoreCase(selectedState)) {
                                                        STATE_ID = "0"; // "0" stands for all states
                                                        System.out.println("Selected: ALL");
                                                    } else {
                                                        // Find the corresponding STATE_ID
                                                        for (int i = 0; i < arrayListState.size(); i++) {
                                                            // Names are matched ignoring case and the first
                                                            // match wins. Any pick, All included, clears the
                                                            // district and taluka text and their IDs. Choosing a
                                                            // state then loads that state's districts. Choosing
                                                            // All loads no districts.
                                                            if (arrayListState.get(i).getSTATE_NAME().equalsIgnoreCase(selectedState)) {
                                                                STATE_ID = arrayListState.get(i).getSTATE_ID();
                                                                etSelectDistrict.setText("");
                                                                // The state ID is passed along so the district
                                                                // response can be checked against STATE_ID when it
                                                                // arrives. A slower answer for a state the user has
                                                                // since changed is then dropped.
                                                                WebserviceGetSelectDistrict(arrayListState.get(i).getSTATE_ID());
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });

                                            popupMenu.show();
                                        }
                                    });

                                } else {
                                    // The state popup is not rebuilt in this branch, so the field
                                    // keeps the listener from the last successful load, if there
                                    // was one.
                                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a StateBean from one DATA entry. A missing key is caught and printed, and the bean is
     * still returned with whatever fields were set before the failure. Such a bean is still added
     * to the list and appears in the menu.
     */
    private StateBean ParsStateDatatdata(JSONObject jsonObject) {

        StateBean stateBean = new StateBean();
        try {

            stateBean.STATE_ID = jsonObject.getString("STATE_ID");
            stateBean.STATE_NAME = jsonObject.getString("STATE_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stateBean;
    }


    /**
     * stateId carries the chosen state ID and goes into ID1 of the Get_CityListByState
     * lookup.
     */
    private void WebserviceGetSelectDistrict( String stateId) {

        // Posts Get_CityListByState with the chosen state ID. Its response rebuilds the district
        // popup only if that state is still the current pick.
        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()) {
            districtArrayList.clear();

            String stringUrlStatus = "https://api.vineyard.example/api/Get_Data";
            System.out.println("stringUrlStatus:" + stringUrlStatus);

            JSONObject jsonBody = new JSONObject();
            try {

                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "NONE");
                jsonBody.put("GET_DATA", "Get_CityListByState");
                jsonBody.put("ID1", stateId);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Workstatus JSON:" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, stringUrlStatus, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response
                                        .getString("ResponseCode");
                                String responseMessage = response
                                        .getString("ResponseMessage");
                                System.out.println("Response code is :"
                                        + responseCode);

                                JSONArray jsonArray = null;
                                if (responseCode.equals("0")) {
                                    // Guards against responses that arrive out of order. Example:
                                    // the user picks state A, then state B before A's reply
                                    // arrives. When A's reply comes, STATE_ID already holds B's
                                    // ID, so the reply returns here and never overwrites B's
                                    // districts.
                                    if (!stateId.equals(STATE_ID)) return;
                                    // The list is cleared again here, because two replies for the
                                    // same state would both pass the guard. Clearing stops the
                                    // second one from adding a duplicate copy of every district.
                                    districtArrayList.clear();
                                    jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        districtArrayList.add(ParseDistrictdata(jsonArray.getJSONObject(i)));
                                    }

                                    // Items carry only titles. The pick is matched back to a
                                    // CITY_ID by comparing names against districtArrayList.
                                    PopupMenu popupMenu = new PopupMenu(GraphActivity.this, etSelectDistrict);
                                    for (int i = 0; i < districtArrayList.size(); i++) {
                                        pos=i;
                                        popupMenu.getMenu().add(districtArrayList.get(i).getCITY_NAME());
                                    }

                                    etSelectDistrict.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    // Update the text with the selected district name
                                                    etSelectDistrict.setText(item.toString());

                                                    // item.toString() gives the item title here. There
                                                    // is no break, so every name match sets the IDs and
                                                    // starts a taluka fetch; with duplicate names the
                                                    // last match wins. The taluka text and TALUKAID are
                                                    // cleared until a taluka is picked.
                                                    for (int i =0; i < districtArrayList.size(); i++){
                                                        if (districtArrayList.get(i).getCITY_NAME().equalsIgnoreCase(item.toString())){
                                                            // stringDistrictId is set alongside DISTRICT_ID.
                                                            // Only DISTRICT_ID is sent on submit and compared by
                                                            // the taluka response guard.
                                                            stringDistrictId = districtArrayList.get(i).getCITY_ID();
                                                            etSelectTaluka.setText("");
                                                            TALUKAID = "";
                                                            DISTRICT_ID = districtArrayList.get(i).getCITY_ID();
                                                            WebserviceGetTaluka(districtArrayList.get(i).getCITY_ID());
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popupMenu.show();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Add the request to the RequestQueue.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps CITY_ID and CITY_NAME into a DistrictBean. A missing key is caught, and the partly
     * filled bean is still returned.
     */
    private DistrictBean ParseDistrictdata(JSONObject jsonObject) {

        DistrictBean districtBean = new DistrictBean();
        try {

            districtBean.CITY_ID = jsonObject.getString("CITY_ID");
            districtBean.CITY_NAME = jsonObject.getString("CITY_NAME");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return districtBean;
    }


    /**
     * The stringDistrictId parameter shadows the field of the same name. The response guard below
     * compares this parameter with DISTRICT_ID, not with the field.
     */
    private void WebserviceGetTaluka( String stringDistrictId) {

        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()) {
            talukaArrayList.clear();

            String stringUrlStatus = "https://api.vineyard.example/api/Get_Data";
            System.out.println("Taluka Url :" + stringUrlStatus);

            JSONObject jsonBody = new JSONObject();
            try {

                jsonBody.put("START", 0);
                jsonBody.put("END", 10000);
                jsonBody.put("WORD", "NONE");
                jsonBody.put("GET_DATA", "Get_TalukaListByCity");
                jsonBody.put("ID1", stringDistrictId);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("Workstatus JSON:" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, stringUrlStatus, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response
                                        .getString("ResponseCode");
                                String responseMessage = response
                                        .getString("ResponseMessage");
                                System.out.println("Response code is :"
                                        + responseCode);
                                System.out.println("Response code is :"
                                        + response);

                                JSONArray jsonArray = null;
                                if (responseCode.equals("0")) {
                                    // Drops replies for a district that is no longer selected.
                                    // This works the same way as the state guard in the district
                                    // lookup.
                                    if (!stringDistrictId.equals(DISTRICT_ID)) return;
                                    // This second clear keeps two replies for the same district
                                    // from adding duplicate talukas.
                                    talukaArrayList.clear();
                                    jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        talukaArrayList.add(ParseTalukadata(jsonArray.getJSONObject(i)));
                                    }

                                    PopupMenu popupMenu = new PopupMenu(GraphActivity.this, etSelectTaluka);
                                    for (int i = 0; i < talukaArrayList.size(); i++) {
                                        pos=i;
                                        popupMenu.getMenu().add(talukaArrayList.get(i).getTALUKA_NAME());
                                    }

                                    etSelectTaluka.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    // Update the text with the selected taluka name
                                                    etSelectTaluka.setText(item.toString());

                                                    // There is no break, so with duplicate names the
                                                    // last match sets TALUKAID. If no name matches,
                                                    // TALUKAID keeps its previous value, which a
                                                    // district pick has already set to "".
                                                    for (int i =0; i < talukaArrayList.size(); i++){
                                                        if (talukaArrayList.get(i).getTALUKA_NAME().equalsIgnoreCase(item.toString())){
                                                            TALUKAID = talukaArrayList.get(i).getTALUKA_ID();
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popupMenu.show();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });

            // Add the request to the RequestQueue.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps TALUKA_ID and TALUKA_NAME into a TalukaBean. A missing key is caught, and the partial
     * bean is returned.
     */
    private TalukaBean ParseTalukadata(JSONObject jsonObject) {

        TalukaBean talukaBean = new TalukaBean();
        try {

            talukaBean.TALUKA_ID = jsonObject.getString("TALUKA_ID");
            talukaBean.TALUKA_NAME = jsonObject.getString("TALUKA_NAME");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return talukaBean;
    }

    /**
     * Posts Get_Variety for a crop and builds the variety popup with a localized "All" entry
     * first. The list is cleared when the request is sent, and the reply adds its entries.
     */
    private void WebserviceGetCropVariety(String cropId) {
        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()) {
            arrayListVariety.clear();


            String stringCropURL = "https://api.vineyard.example/api/Get_Data";

            System.out.println("CROPVARIETYYYY:" + stringCropURL);
            JSONObject jsonBody = new JSONObject();
            try {
                // Unlike the state, district and taluka lookups, START, END and WORD are sent as
                // empty strings here. LANG_ID carries the stored language.
                jsonBody.put("START", "");
                jsonBody.put("END", "");
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "Get_Variety");
                jsonBody.put("ID1", cropId);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CROPVARIETYYYY" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, stringCropURL, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response.getString("ResponseCode");
                                String responseMessage = response.getString("ResponseMessage");
                                System.out.println("CROPVARIETYYYY" + responseCode);

                                if (responseCode.equals("0")) {
                                    JSONArray jsonArray = response.getJSONArray("DATA");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayListVariety.add(ParseVarietydata(jsonArray.getJSONObject(i)));
                                    }

                                    PopupMenu popupMenu = new PopupMenu(GraphActivity.this, etSelectVariety);
                                    // The "All" title comes from a string resource, and the click
                                    // handler compares against the same resource. An "All" pick in
                                    // any language therefore sets CROP_VARIETY_ID to "0" rather
                                    // than searching the list.
                                    popupMenu.getMenu().add(0, 1, 0, getResources().getString(R.string.all));
                                    for (int i = 0; i < arrayListVariety.size(); i++) {
                                        popupMenu.getMenu().add(0, i + 1, 0, arrayListVariety.get(i).getCROPVARIETY_NAME());
                                    }

                                    etSelectVariety.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    String selectedVariety = item.getTitle().toString();
                                                    etSelectVariety.setText(selectedVariety);

                                                    // Check if the selected item is "ALL"
                                                    if (getResources().getString(R.string.all).equalsIgnoreCase(selectedVariety)) {
                                                        CROP_VARIETY_ID = "0"; // "0" stands for all varieties
                                                        System.out.println("Selected: ALL");
                                                    } else {
                                                        // Find the corresponding CROPVARIETY_ID
                                                        for (int i = 0; i < arrayListVariety.size(); i++) {
                                                            // Matching ignores case and stops at the first hit.
                                                            // If no name matches, CROP_VARIETY_ID keeps its
                                                            // value, which a crop pick has already cleared to
                                                            // "".
                                                            if (arrayListVariety.get(i).getCROPVARIETY_NAME().equalsIgnoreCase(selectedVariety)) {
                                                                CROP_VARIETY_ID = arrayListVariety.get(i).getCROPVARIETY_ID();
                                                                System.out.println("Selected variety ID: " + CROP_VARIETY_ID);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popupMenu.show();
                                        }
                                    });
                                } else {
                                    // Show toast only if the response code indicates a failure
                                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },  new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private CropVarietyBean ParseVarietydata(JSONObject jsonObject) {
        CropVarietyBean bean = new CropVarietyBean();
        try {

            bean.CROPVARIETY_ID = jsonObject.getString("CROPVARIETY_ID");
            bean.CROPVARIETY_NAME = jsonObject.getString("CROPVARIETY_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Posts Get_ChhataniType for a crop. It fills arrayListChatni with CropVarietyBean objects
     * made by ParsehatniTypedata, and builds a popup whose entries depend on the graph type
     * current when the reply arrives.
     */
    private void WebserviceGetChatniType(String cropId) {
        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()) {
            arrayListChatni.clear();


            String stringCropURL = "https://api.vineyard.example/api/Get_Data";

            System.out.println("ChhataniType:" + stringCropURL);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", "");
                jsonBody.put("END", "");
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "Get_ChhataniType");
                jsonBody.put("ID1", cropId);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ChhataniType" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, stringCropURL, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {

                                String responseCode = response
                                        .getString("ResponseCode");
                                String responseMessage = response
                                        .getString("ResponseMessage");
                                System.out.println("ChhataniType"
                                        + responseCode);

                                JSONArray jsonArray = null;
                                if (responseCode.equals("0")) {
                                    jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayListChatni.add(ParsehatniTypedata(jsonArray.getJSONObject(i)));
                                    }

                                    PopupMenu popupMenu = new PopupMenu(GraphActivity.this, etSelectChataniType);
                                    for (int i = 0; i < arrayListChatni.size(); i++) {

                                        pos = i;

                                        // Menu filter, traced case by case. Harvesting with crop
                                        // "1" adds only the entry whose ID is "71". Harvesting
                                        // with any other crop adds every entry. Pruning, or any
                                        // other type, adds every entry.
                                        if(strGraphType.equalsIgnoreCase("Harvesting")){
                                            if(cropId.equalsIgnoreCase("1")){
                                                if(arrayListChatni.get(i).getCROPVARIETY_ID().equalsIgnoreCase("71")){
                                                    popupMenu.getMenu().add(arrayListChatni.get(i).getCROPVARIETY_NAME());
                                                }
                                            }else {
                                                popupMenu.getMenu().add(arrayListChatni.get(i).getCROPVARIETY_NAME());

                                            }

                                        }else {
                                            popupMenu.getMenu().add(arrayListChatni.get(i).getCROPVARIETY_NAME());
                                        }

                                    }

                                    etSelectChataniType.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {

                                                    etSelectChataniType.setText(item.toString());

                                                    // The search runs over the full arrayListChatni, not
                                                    // only the entries shown, and has no break, so the
                                                    // last name match decides CHATNIID.
                                                    for (int i = 0; i < arrayListChatni.size(); i++) {
                                                        if (arrayListChatni.get(i).getCROPVARIETY_NAME().equalsIgnoreCase(item.toString())) {
                                                            CHATNIID = arrayListChatni.get(i).getCROPVARIETY_ID();
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });

                                            popupMenu.show();


                                        }


                                    });
                                } else {
                                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores CHATANI_ID and CHATANI_TYPE in the variety bean's ID and name fields. This lets the
     * chhatani list reuse CropVarietyBean and its getters.
     */
    private CropVarietyBean ParsehatniTypedata(JSONObject jsonObject) {
        CropVarietyBean bean = new CropVarietyBean();
        try {

            bean.CROPVARIETY_ID = jsonObject.getString("CHATANI_ID");
            bean.CROPVARIETY_NAME = jsonObject.getString("CHATANI_TYPE");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * The action-bar up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Posts Graph_Crop_List. On a "0" response it fills arrayListCrop and installs the crop popup.
     * Both the success and error paths call pd.dismiss.
     */
    private void WebServiceCrop() {
        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()) {
            arrayListCrop.clear();


            String stringCropURL = "https://api.vineyard.example/api/Get_Data";
            System.out.println("CroplistCroplist :" + stringCropURL);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", "");
                jsonBody.put("END", "");
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "Graph_Crop_List");
                jsonBody.put("ID1", "");
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CroplistCroplist :" + jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, stringCropURL, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode = response
                                        .getString("ResponseCode");
                                String responseMessage = response
                                        .getString("ResponseMessage");
                                System.out.println("CroplistCroplist :" + response.toString());
                                JSONArray jsonArray = null;
                                if (responseCode.equals("0")) {
                                    pd.dismiss();
                                    jsonArray = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayListCrop.add(ParsCropData(jsonArray.getJSONObject(i)));
                                    }

                                    // Crops are matched back by name when picked. CROP_ID then
                                    // decides which rows show and which lookups follow.
                                    PopupMenu popupMenu = new PopupMenu(GraphActivity.this, etSelectCrop);
                                    for (int i = 0; i < arrayListCrop.size(); i++) {
                                        pos = i;
                                        popupMenu.getMenu().add(arrayListCrop.get(i).getCROP_NAME());
                                    }

                                    etSelectCrop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {

                                                    etSelectCrop.setText(item.toString());

                                                    // There is no break, so every crop with a matching
                                                    // name runs its branch. Each branch blanks the
                                                    // variety and chhatani choice, text and ID, so an ID
                                                    // from the previous crop is never submitted.
                                                    for (int i = 0; i < arrayListCrop.size(); i++) {
                                                        if (arrayListCrop.get(i).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                            CROP_ID = arrayListCrop.get(i).getCROP_ID();
                                                            // Crop "1" shows both the Bedana purpose option and
                                                            // the chhatani row, and loads chhatani types and
                                                            // varieties. Crop "19" shows the chhatani row, hides
                                                            // Bedana, and loads both. Every other crop hides
                                                            // both and loads only varieties.
                                                            if (CROP_ID.equals("1")){
                                                                rbBedana.setVisibility(View.VISIBLE);
                                                                rlChataniType.setVisibility(View.VISIBLE);
                                                                CHATNIID = "";
                                                                etSelectChataniType.setText("");
                                                                CROP_VARIETY_ID = "";
                                                                etSelectVariety.setText("");
                                                                WebserviceGetChatniType(CROP_ID);
                                                                WebserviceGetCropVariety(CROP_ID);
                                                            }
                                                            else if (CROP_ID.equals("19")) {
                                                                rlChataniType.setVisibility(View.VISIBLE);
                                                                CHATNIID = "";
                                                                etSelectChataniType.setText("");
                                                                rbBedana.setVisibility(View.GONE);
                                                                // If Bedana was the chosen purpose while its button
                                                                // is being hidden, clearCheck unchecks the group.
                                                                // The purpose listener ignores the resulting -1, and
                                                                // strExportType is then set to "". isValid will then
                                                                // ask for a purpose again.
                                                                if (strExportType.equals("Bedana")) { rgGPurpose.clearCheck(); strExportType = ""; }
                                                                CROP_VARIETY_ID = "";
                                                                etSelectVariety.setText("");
                                                                WebserviceGetChatniType(CROP_ID);
                                                                WebserviceGetCropVariety(CROP_ID);
                                                            }
                                                            else {
                                                                rlChataniType.setVisibility(View.GONE);
                                                                rbBedana.setVisibility(View.GONE);
                                                                if (strExportType.equals("Bedana")) { rgGPurpose.clearCheck(); strExportType = ""; }
                                                                CHATNIID = "";
                                                                etSelectChataniType.setText("");
                                                                CROP_VARIETY_ID = "";
                                                                etSelectVariety.setText("");
                                                                WebserviceGetCropVariety(CROP_ID);
                                                            }
                                                        }
                                                    }


                                                    return true;
                                                }
                                            });

                                            popupMenu.show();


                                        }


                                    });
                                } else {
                                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads CROP_ID, CROP_NAME and CROP_IMAGE in that order. If CROP_IMAGE is missing, the ID and
     * name are already set when the exception is caught.
     */
    private CropBean ParsCropData(JSONObject jsonObject) {
        CropBean bean = new CropBean();
        try {

            bean.CROP_ID = jsonObject.getString("CROP_ID");
            bean.CROP_NAME = jsonObject.getString("CROP_NAME");
            bean.CROP_IMAGE = jsonObject.getString("CROP_IMAGE");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Posts every filter to the graph endpoint and shows pd while it waits. On a "0" reply, it
     * draws the daily or weekly chart from DATA and fills the total labels from the first row of
     * DATA1. The strDayFilterType parameter shadows the field, so the mode comes from the caller.
     */
    private void AddGraphWebservice(String userId, String plotId,String cropId, String variId, String chataniId,String strExportType, String strGraphType,
                                    String StateId, String CityId, String TalukaId,String startDate, String endDate,String strDayFilterType) {

        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()) {
            arrayListCrop.clear();
            pd.show();


            // This call goes to a dedicated graph endpoint, with its own key names, rather than
            // the shared Get_Data lookup.
            String stringCropURL = "https://api.vineyard.example/api/GetHarvestingPruningGraph";

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("UserID", userId);
                jsonBody.put("PlotID", plotId);
                jsonBody.put("CropID", cropId);
                jsonBody.put("CropVarietyID", variId);
                jsonBody.put("ChataniID", chataniId);
                jsonBody.put("ExportType", strExportType);
                jsonBody.put("GraphType", strGraphType);
                jsonBody.put("StateID", StateId);
                jsonBody.put("CityID", CityId);
                jsonBody.put("TalukaID", TalukaId);
                jsonBody.put("StartDate", startDate);
                jsonBody.put("EndDate", endDate);
                jsonBody.put("Type", strDayFilterType);


                jsonBody.put("EXTRA", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("GraphFFFFFFFF"+stringCropURL);
            System.out.println("GraphFFFFFFFF"+jsonBody);
            System.out.println("GraphFFFFFFFF"+jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, stringCropURL, jsonBody,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String responseCode = response
                                        .getString("ResponseCode");
                                String responseMessage = response
                                        .getString("ResponseMessage");
                                System.out.println("GraphFFFFFFFF"+response.toString());
//                                DATA ARRAY---------------------------------------------------
                                if (responseCode.equals("0")) {
                                    pd.dismiss();

                                    // Only "Daily", compared without regard to case, takes this
                                    // branch. Any other value, including "Weekly", takes the
                                    // weekly branch.
                                    if (strDayFilterType.equalsIgnoreCase("Daily")){
                                        pd.dismiss();
                                        barChartDaily.setVisibility(View.VISIBLE);
                                        barChartWeekly.setVisibility(View.GONE);
                                        arrayListDailyGraph.clear();
                                        arrayListWeeklyGraph.clear();
                                        JSONArray jsonArray = response.getJSONArray("DATA");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String plantationDate = jsonObject.getString("PlantationDate");
                                            String noOfPlots = jsonObject.getString("NO_OF_PLOTS");
                                            // getDouble accepts a JSON number or a numeric string.
                                            // The cast to float fits BarEntry's float values.
                                            float plotPercentage = (float) jsonObject.getDouble("PlotPercentage");
                                            arrayListDailyGraph.add(new PlantationData(plantationDate, noOfPlots, plotPercentage));
                                        }
                                        // An empty DATA array skips drawing, so a chart drawn by
                                        // an earlier response stays visible.
                                        if (arrayListDailyGraph.size() != 0){
                                            createBarGraphDaily(arrayListDailyGraph);
                                        }
//                                        DATA1 ARRAY---------------------------------------------
                                        JSONArray jsonArray1 = response.getJSONArray("DATA1");
                                        // getJSONArray throws if DATA1 is missing. That exception
                                        // is caught at the end of the handler, after the chart has
                                        // already been drawn.
                                        if (jsonArray1.length() != 0){
                                            JSONObject jsonObject = jsonArray1.getJSONObject(0);

                                            String totalFarmer = jsonObject.getString("TotalFarmer");
                                            String totalAcrage = jsonObject.getString("TotalAcrage");
                                            String totalTonage = jsonObject.getString("TotalTonage");
                                            String totalExport = jsonObject.getString("TotalExport");
                                            String totalLocal = jsonObject.getString("TotalLocal");
                                            String totalBedane = jsonObject.getString("TotalBedane");
                                            String actualFarmer = jsonObject.getString("ActualFarmer");
                                            String totalPlot = jsonObject.getString("TotalPlot");
                                            // getString returns the text "null" for a JSON null.
                                            // The replace turns that into "0" for display.
                                            // Example: a TotalFarmer value "null" shows as "0",
                                            // while "12" is unchanged.
                                            tvGraphTotalFarmer.setText(totalFarmer.replace("null", "0"));
                                            tvGraphTotalExport.setText(totalExport.replace("null", "0"));
                                            tvGraphTotalLocal.setText(totalLocal.replace("null", "0"));
                                            tvGraphTotalBedana.setText(totalBedane.replace("null", "0"));
                                            tvGraphTotalAcre.setText(totalAcrage.replace("null", "0"));
                                            tvGraphTotalTonage.setText(totalTonage.replace("null", "0"));
                                            tvActualFarmer.setText(actualFarmer.replace("null", "0"));
                                        }

                                    }else {
                                        // The weekly branch clears only the weekly list before
                                        // refilling it. The daily list keeps its last contents.
                                        pd.dismiss();
                                        barChartDaily.setVisibility(View.GONE);
                                        barChartWeekly.setVisibility(View.VISIBLE);
                                        arrayListWeeklyGraph.clear();
                                        JSONArray jsonArray = response.getJSONArray("DATA");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            String weekNo = jsonObject.getString("WeekNumber");
                                            String startdatee = jsonObject.getString("WeekStartDate");
                                            String endDate = jsonObject.getString("WeekEndDate");
                                            String noOfPlot = jsonObject.getString("NO_OF_PLOTS");
                                            float plotPercentage = (float) jsonObject.getDouble("PlotPercentage");
                                            arrayListWeeklyGraph.add(new GraphWeeklyBean(weekNo, startdatee, endDate,noOfPlot, plotPercentage));
                                        }
                                        if (arrayListWeeklyGraph.size() != 0){
                                            createBarGraphWeekly(arrayListWeeklyGraph);
                                        }
//                                        DATA1 ARRAY---------------------------------------------
                                        JSONArray jsonArray1 = response.getJSONArray("DATA1");
                                        if (jsonArray1.length() != 0){
                                            JSONObject jsonObject = jsonArray1.getJSONObject(0);

                                            String totalFarmer = jsonObject.getString("TotalFarmer");
                                            String totalAcrage = jsonObject.getString("TotalAcrage");
                                            String totalTonage = jsonObject.getString("TotalTonage");
                                            String totalExport = jsonObject.getString("TotalExport");
                                            String totalLocal = jsonObject.getString("TotalLocal");
                                            String totalBedane = jsonObject.getString("TotalBedane");
                                            String actualFarmer = jsonObject.getString("ActualFarmer");
                                            String totalPlot = jsonObject.getString("TotalPlot");
                                            tvGraphTotalFarmer.setText(totalFarmer.replace("null", "0"));
                                            tvGraphTotalExport.setText(totalExport.replace("null", "0"));
                                            tvGraphTotalLocal.setText(totalLocal.replace("null", "0"));
                                            tvGraphTotalBedana.setText(totalBedane.replace("null", "0"));
                                            tvGraphTotalAcre.setText(totalAcrage.replace("null", "0"));
                                            tvGraphTotalTonage.setText(totalTonage.replace("null", "0"));
                                            tvActualFarmer.setText(actualFarmer.replace("null", "0"));
                                        }

                                    }

                                } else {
                                    // A non-"0" code shows the server's own ResponseMessage
                                    // instead of the connection toast.
                                    pd.dismiss();
                                    Toast.makeText(GraphActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the first resume and on every return to this screen. The register and harvesting
     * dialogs below can therefore appear again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        webservicePlot();
    }

    /**
     * Copies one plot row into a Plotbean, key by key. A missing key stops the copy there, and the
     * remaining fields keep their defaults. The catch takes any Exception, so the partial bean is
     * still returned.
     */
    private Plotbean parseObjectWorkstatus(JSONObject json) {
        Plotbean bean = new Plotbean();

        try {
            bean.PLOT_ID = json.getString("PLOT_ID");
            bean.CROP_ID = json.getString("CROP_ID");
            bean.CROPVARIETY_ID = json.getString("CROPVARIETY_ID");
            bean.USER_ID = json.getString("USER_ID");
            bean.CROP_NAME = json.getString("CROP_NAME");
            bean.CHATANI_TYPE = json.getString("CHATANI_TYPE");
            bean.V_NAME = json.getString("V_NAME");
            bean.ST_NAME = json.getString("ST_NAME");
            bean.PLOT_NAME = json.getString("PLOT_NAME");
            bean.SOWING_DATE = json.getString("SOWING_DATE");
            bean.PLOT_AREA = json.getString("PLOT_AREA");
            bean.LATITUDE_1 = json.getString("LATITUDE_1");
            bean.LONGITUDE_1 = json.getString("LONGITUDE_1");
            bean.LATITUDE_2 = json.getString("LATITUDE_2");
            bean.LONGTUDE_2 = json.getString("LONGTUDE_2");
            bean.STATUS = json.getString("STATUS");
            bean.REG_DATE = json.getString("REG_DATE");
            bean.CHATANI_ID = json.getString("CHATANI_ID");
            bean.WATER_SOURCE = json.getString("WATER_SOURCE");
            bean.CROP_DISTANCE = json.getString("CROP_DISTANCE");
            bean.PREVIOUS_YEAR_PROBLEM = json.getString("PREVIOUS_YEAR_PROBLEM");
            bean.PLOT_SRUCTURE = json.getString("PLOT_SRUCTURE");
            bean.CULTIVATION_TYPE = json.getString("CULTIVATION_TYPE");
            bean.METHOD_OF_WATER = json.getString("METHOD_OF_WATER");
            bean.EXPORT_LOCAL = json.getString("EXPORT_LOCAL");
            bean.CROP_IMAGE = json.getString("CROP_IMAGE");
            bean.ST_ID = json.getString("ST_ID");
            bean.EDIT_STATUS = json.getString("EDIT_STATUS");
            bean.NEW_PLOT_NAME = json.getString("NEW_PLOT_NAME");
            bean.IsCropHarvesting = json.getString("IsCropHarvesting");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Shows a dialog that cannot be cancelled. Its only button opens CropListActivity and finishes
     * this screen, so the form cannot be used until a plot exists.
     */
    private void NewPlotReg() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Please register new plot first");
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(GraphActivity.this, CropListActivity.class);
                startActivity(intent);
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * After webservicePlot's loop, this holds the CROP_ID of the last plot in the response.
     */
    String strResCropId;

    /**
     * Fetches the user's plots from PlotMaster and decides whether the form may be used. With no
     * plots, the user is sent to register one. Otherwise the harvesting prompt may appear,
     * depending on the flags traced below.
     */
    private void webservicePlot() {
        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()) {

            String stringStatusURL = "https://api.vineyard.example/api/PlotMaster/1";
            System.out.println("Plotlist:" + stringStatusURL);
            JSONObject jsonBody = new JSONObject();
            try {
                // START 1 and END 1000000 set the range of rows asked for from the plot list.
                jsonBody.put("START", 1);
                jsonBody.put("END", 1000000);
                jsonBody.put("WORD", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
                jsonBody.put("USER_ID", USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Plotlist" + jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, stringStatusURL, jsonBody,
                    response -> {
                        try {
                            String responseCode = response.getString("ResponseCode");
                            String responseMessage = response.getString("ResponseMessage");
                            System.out.println("Plotlist" + response.toString());

                            if (responseCode.equalsIgnoreCase("0")) {
                                JSONArray jsonArray = response.getJSONArray("DATA");
                                arrayListPlot.clear();
                                boolean isCropHarvesting = false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    arrayListPlot.add(parseObjectWorkstatus(jsonObject));

                                    String cropHarvesting = jsonObject.getString("IsCropHarvesting");
                                    strResCropId = jsonObject.getString("CROP_ID");
                                    // The flag becomes true once any plot with crop ID "1", "2",
                                    // "19" or "4" has IsCropHarvesting "Yes", compared without
                                    // regard to case. Later plots cannot turn it back to false.
                                    if ((strResCropId.equalsIgnoreCase("1") || strResCropId.equalsIgnoreCase("2") || strResCropId.equalsIgnoreCase("19") || strResCropId.equalsIgnoreCase("4")) && "Yes".equalsIgnoreCase(cropHarvesting)) {
                                        isCropHarvesting = true;
                                    }
                                }

                                // An empty DATA list opens the register-plot dialog.
                                if (arrayListPlot.size() == 0) {
                                    NewPlotReg();
                                }else {
                                    // Example: plots with crops "1" (No) and "4" (No) leave the
                                    // flag false, and the last crop is "4", so the prompt shows.
                                    // Plots with crops "1" (No) and "7" leave the flag false, but
                                    // the last crop is "7", so no prompt shows.
                                    if (!isCropHarvesting){
                                        if (strResCropId.equalsIgnoreCase("1") || strResCropId.equalsIgnoreCase("2") || strResCropId.equalsIgnoreCase("19") || strResCropId.equalsIgnoreCase("4")){
                                            showHarvestingDialog();
                                        }
                                    }
                                }

                            } else {
                                Toast.makeText(GraphActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                            }
                            // pd is dismissed on both the "0" and the non-"0" path.
                            pd.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        pd.dismiss();
                    });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A dialog that cannot be cancelled. Its OK button opens the plot picker, so the user is
     * steered to a plot before using the form.
     */
    private void showHarvestingDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("Please submit harvesting details first");
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DialogPlot();

            }
        });
        builder.create().show();
    }

    /**
     * Builds the plot picker dialog from dialog_plots, then asks for the user's graph plots to
     * fill its list. rvDPlotList and ivNoDataFound are stored in fields, because the request's
     * reply fills them later.
     */
    void DialogPlot() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_plots, null);
        dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(false);
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
        dialog.show();

        // These lookups come after show(), which is when the dialog installs the inflated view.
        // Before that, they would not find the views.
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        rvDPlotList = dialog.findViewById(R.id.rvDPlotList);
        ivNoDataFound = dialog.findViewById(R.id.ivNoDataFound);

        // Asks for plots with START 0 and END 10000, passed through as start and limit.
        webserviceMyPlots(0, 10000);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Set by DialogPlot and read by webserviceMyPlots to show or hide the empty-list image.
     */
    ImageView ivNoDataFound;

    /**
     * start is sent as START and limit as END of the UserGraphPlot lookup, with the user ID in
     * ID1.
     */
    private void webserviceMyPlots(int start, int limit) {
        // Posts UserGraphPlot for the current user and binds the reply to the dialog's
        // RecyclerView. It relies on DialogPlot having set rvDPlotList and ivNoDataFound first.
        if (ConnectionDetector.getInstance(GraphActivity.this).isConnectionAvailable()){
            String stringStatusURL = "https://api.vineyard.example/api/Get_Data";
            System.out.println("Plotlist:" + stringStatusURL);
            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("START", start);
                jsonBody.put("END", limit);
                jsonBody.put("WORD", "");
                jsonBody.put("GET_DATA", "UserGraphPlot");
                jsonBody.put("ID1", USER_ID);
                jsonBody.put("ID2", "");
                jsonBody.put("ID3", "");
                jsonBody.put("STATUS", "");
                jsonBody.put("START_DATE", "");
                jsonBody.put("END_DATE", "");
                jsonBody.put("EXTRA1", "");
                jsonBody.put("EXTRA2", "");
                jsonBody.put("EXTRA3", "");
                jsonBody.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("Plotlist" + jsonBody.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST, stringStatusURL, jsonBody,
                    response -> {
                        try {
                            String responseCode = response.getString("ResponseCode");
                            String responseMessage = response.getString("ResponseMessage");
                            // This read throws if DATA is missing. The catch below then prints the
                            // error and dismisses pd, so a reply without DATA leaves the list
                            // unbound.
                            response.getString("DATA");
                            System.out.println("Plotlist" + response.toString());
                            if (responseCode.equalsIgnoreCase("0")) {
                                JSONArray jsonArray = response.getJSONArray("DATA");
                                arrayList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    arrayList.add(parseObjectWorkstatus(jsonObject));
                                }

                                // Inside the lambda, this is the activity, so it serves as the
                                // Context for the two-column grid and the adapter.
                                rvDPlotList.setLayoutManager(new GridLayoutManager(this, 2));
                                PlotAdapter plotAdapter = new PlotAdapter(arrayList, this, new OnpositionClickListener() {
                                    @Override
                                    public void position(int pos) {
                                        // pos indexes arrayList, the list the adapter was built
                                        // from, so a tap maps to the plot shown at that spot.
                                        Plotbean plotbean = arrayList.get(pos);
                                        Intent intent = new Intent(GraphActivity.this, PlotDashboardActivity.class);

                                        // The chosen plot's fields are written to preferences
                                        // between connectDB and closeDB. This happens before
                                        // PlotDashboardActivity starts, so that screen can read
                                        // them.
                                        sharedPreferenceManager.connectDB();
                                        sharedPreferenceManager.setString("PLOT_ID", plotbean.getPLOT_ID());
                                        sharedPreferenceManager.setString("CROP_ID", plotbean.getCROP_ID());
                                        sharedPreferenceManager.setString("CROPVARIETY_ID", plotbean.CROPVARIETY_ID);
                                        sharedPreferenceManager.setString("CROP_NAME", plotbean.CROP_NAME);
                                        sharedPreferenceManager.setString("CHATANI_TYPE", plotbean.CHATANI_TYPE);
                                        sharedPreferenceManager.setString("V_NAME", plotbean.V_NAME);
                                        sharedPreferenceManager.setString("ST_NAME", plotbean.ST_NAME);
                                        sharedPreferenceManager.setString("PLOT_NAME", plotbean.getPLOT_NAME());
                                        sharedPreferenceManager.setString("SOWING_DATE", plotbean.SOWING_DATE);
                                        sharedPreferenceManager.setString("PLOT_AREA", plotbean.PLOT_AREA);
                                        sharedPreferenceManager.setString("LATITUDE_1", plotbean.LATITUDE_1);
                                        sharedPreferenceManager.setString("LONGITUDE_1", plotbean.LONGITUDE_1);
                                        sharedPreferenceManager.setString("LATITUDE_2", plotbean.LATITUDE_2);
                                        sharedPreferenceManager.setString("LONGTUDE_2", plotbean.LONGTUDE_2);
                                        sharedPreferenceManager.setString("STATUS", plotbean.STATUS);
                                        sharedPreferenceManager.setString("REG_DATE", plotbean.REG_DATE);
                                        sharedPreferenceManager.setString("CHATANI_ID", plotbean.CHATANI_ID);
                                        sharedPreferenceManager.setString("WATER_SOURCE", plotbean.WATER_SOURCE);
                                        sharedPreferenceManager.setString("CROP_DISTANCE", plotbean.CROP_DISTANCE);
                                        sharedPreferenceManager.setString("PREVIOUS_YEAR_PROBLEM", plotbean.PREVIOUS_YEAR_PROBLEM);
                                        sharedPreferenceManager.setString("PLOT_SRUCTURE", plotbean.PLOT_SRUCTURE);
                                        sharedPreferenceManager.setString("CULTIVATION_TYPE", plotbean.CULTIVATION_TYPE);
                                        sharedPreferenceManager.setString("METHOD_OF_WATER", plotbean.METHOD_OF_WATER);
                                        sharedPreferenceManager.setString("EXPORT_LOCAL", plotbean.EXPORT_LOCAL);
                                        sharedPreferenceManager.setString("CROP_IMAGE", plotbean.CROP_IMAGE);
                                        sharedPreferenceManager.setString("ST_ID", plotbean.ST_ID);
                                        sharedPreferenceManager.setString("EDIT_STATUS", plotbean.EDIT_STATUS);
                                        sharedPreferenceManager.closeDB();
                                        startActivity(intent);
                                        // Closes the picker after launching the dashboard. This
                                        // screen stays underneath, and when the user returns,
                                        // onResume runs the plot check again.
                                        dialog.dismiss();
                                    }
                                });
                                rvDPlotList.setAdapter(plotAdapter);
                                // Shows the no-data image when the reply has no plots, and hides
                                // it otherwise.
                                if (arrayList.size() == 0) {
                                    ivNoDataFound.setVisibility(View.VISIBLE);
                                } else {
                                    ivNoDataFound.setVisibility(View.GONE);
                                }
                            } else {
                                Toast.makeText(GraphActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                pd.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                    },
                    error -> {
                        error.printStackTrace();
                        pd.dismiss();
                    });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(GraphActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
