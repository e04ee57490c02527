/*
 * Loads harvesting and pruning graph data for a set of filters and shows it as a bar chart of plot
 * percentages, along with a card of summary totals. onCreate first binds the views and creates the
 * progress dialog in init. It then takes the filters from the launching Intent and shared
 * preferences and passes them to AddGraphWebservice, which POSTs them as JSON. The response
 * listener parses the "DATA" rows into either the daily or the weekly list field and hands that
 * list to createBarGraphDaily or createBarGraphWeekly. It also copies the first "DATA1" row into
 * the total text views. The progress dialog is shown before the request and dismissed in the
 * callbacks.
 */
package com.LorraVo.ui.HarvestingGraph;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.LorraVo.R;
import com.LorraVo.bean.GraphWeeklyBean;
import com.LorraVo.bean.PlantationData;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphHorizantlActivity extends AppCompatActivity {

    ActionBar mActionBar;


    /**
     * Summary text views, filled only from the first object of the response's "DATA1" array.
     */
    AppCompatTextView tvGraphTotalFarmer, tvGraphTotalAcre, tvGraphTotalExport, tvGraphTotalLocal,
            tvGraphTotalBedana, tvGraphTotalTonage, tvActualFarmer;

    CardView cvTotal;

    BarChart barChartWeekly, barChartDaily;

    /**
     * Filter values start empty but are overwritten in onCreate; getStringExtra returns null for
     * any extra the caller did not put.
     */
    String LANG_ID = "", STATE_ID = "", FROMDATE = "", ENDDATE = "", USER_ID = "", PLOT_ID = "",
            CROP_ID = "", CROP_VARIETY_ID = "", strExportType = "", strGraphType = "",
            TALUKAID = "", DISTRICT_ID = "", strDayFilterType = "", CHATNIID = "";

    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Parsed rows live as long as the activity and are cleared before each parse, so a second
     * response replaces the rows instead of appending to them.
     */
    ArrayList<PlantationData> arrayListDailyGraph = new ArrayList<>();
    ArrayList<GraphWeeklyBean> arrayListWeeklyGraph = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_horizantl);


        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getResources().getString(R.string.graph_title));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // The title and up arrow are set first, but the bar is then hidden, so neither shows until
        // something calls show() on it.
        mActionBar.hide();

        // init must run before AddGraphWebservice, because it creates pd and the request shows
        // that dialog straight away.
        init();

        Intent i = getIntent();

        // Every extra falls back to null when absent; a null value passed to JSONObject.put
        // removes that key, so the request body simply omits it.
        USER_ID = i.getStringExtra("USER_ID");
        PLOT_ID = i.getStringExtra("PLOT_ID");
        CROP_ID = i.getStringExtra("CROP_ID");
        CROP_VARIETY_ID = i.getStringExtra("CROP_VARIETY_ID");
        strExportType = i.getStringExtra("strExportType");
        strGraphType = i.getStringExtra("strGraphType");
        STATE_ID = i.getStringExtra("STATE_ID");
        DISTRICT_ID = i.getStringExtra("DISTRICT_ID");
        TALUKAID = i.getStringExtra("TALUKAID");
        FROMDATE = i.getStringExtra("FROMDATE");
        ENDDATE = i.getStringExtra("ENDDATE");
        strDayFilterType = i.getStringExtra("strDayFilterType");
        CHATNIID = i.getStringExtra("CHATNIID");

        // Reads are bracketed by connectDB and closeDB; the getString calls below sit between
        // them.
        sharedPreferenceManager = new SharedPreferenceManager(GraphHorizantlActivity.this);
        sharedPreferenceManager.connectDB();

        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        // The stored user and plot IDs replace the ones just read from the Intent, so the request
        // always sends the preference values for these two.
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        sharedPreferenceManager.closeDB();

        // barChartDaily is only assigned here, not in init; it has to be set before the request
        // because the response callback changes its visibility.
        barChartWeekly = findViewById(R.id.barChartWeekly);
        barChartDaily = findViewById(R.id.barChartDaily);


        // Argument order follows the method's parameter list, with the chatani value fifth and the
        // day filter type last.
        AddGraphWebservice(USER_ID, PLOT_ID, CROP_ID, CROP_VARIETY_ID, CHATNIID, strExportType, strGraphType, STATE_ID, DISTRICT_ID, TALUKAID, FROMDATE, ENDDATE, strDayFilterType);

    }

    /**
     * Binds the totals views and the weekly chart, and creates the progress dialog used by
     * AddGraphWebservice.
     */
    private void init() {
        tvGraphTotalFarmer = findViewById(R.id.tvGraphTotalFarmer);
        tvGraphTotalAcre = findViewById(R.id.tvGraphTotalAcre);
        tvGraphTotalExport = findViewById(R.id.tvGraphTotalExport);
        tvGraphTotalLocal = findViewById(R.id.tvGraphTotalLocal);
        tvGraphTotalBedana = findViewById(R.id.tvGraphTotalBedana);
        tvGraphTotalTonage = findViewById(R.id.tvGraphTotalTonage);
        tvActualFarmer = findViewById(R.id.tvActualFarmer);

        cvTotal = findViewById(R.id.cvTotal);

        barChartWeekly = findViewById(R.id.barChartWeekly);


        barChartWeekly = findViewById(R.id.barChartWeekly);

        // The preferences helper made here is replaced by the one created in onCreate.
        sharedPreferenceManager = new SharedPreferenceManager(GraphHorizantlActivity.this);
        pd = new TransparentProgressDialog(GraphHorizantlActivity.this, R.drawable.progress_image);
    }

    /**
     * Sends one POST with the given filters and, on success, fills the chart and totals for the
     * day or week mode selected by Type.
     */
    private void AddGraphWebservice(String Userid, String Plotid, String Cropid, String Cropvarid, String chatani, String Exporttype, String graphtype, String StateID, String DistrictID, String TalukaID, String FromDate, String Todate, String Type) {
        // When there is no connection no dialog is shown and nothing is sent; only the toast below
        // appears.
        if (ConnectionDetector.getInstance(GraphHorizantlActivity.this)
                .isConnectionAvailable()) {
            // Loader
            pd.show();
            String url = "https://api.harvest-service.example/api/GetHarvestingPruningGraph";
            // Request keys differ from the parameter names in places: DistrictID is sent as
            // "CityID", and "EXTRA" is always an empty string.
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("UserID", Userid);
                parameters.put("PlotID", Plotid);
                parameters.put("CropID", Cropid);
                parameters.put("CropVarietyID", Cropvarid);
                parameters.put("ChataniID", chatani);
                parameters.put("ExportType", Exporttype);
                parameters.put("GraphType", graphtype);
                parameters.put("StateID", StateID);
                parameters.put("CityID", DistrictID);
                parameters.put("TalukaID", TalukaID);
                parameters.put("StartDate", FromDate);
                parameters.put("EndDate", Todate);
                parameters.put("Type", Type);
                parameters.put("EXTRA", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("GraphFFFFFFFF" + url);
            System.out.println("GraphFFFFFFFF" + parameters + "");
            System.out.println("GraphFFFFFFFF" + parameters.toString());
            // The JSON body is posted by Volley; its listeners are delivered on the main thread,
            // which is why they can touch views and the dialog directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url, parameters, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // Only a ResponseCode of exactly "0" counts as success; any other code
                        // shows the server's ResponseMessage in a toast.
                        String strResponseCode = response.getString("ResponseCode");
                        String strResponseMessage = response.getString("ResponseMessage");

                        System.out.println("GraphFFFFFFFF" + response.toString());

                        if (strResponseCode.equals("0")) {

                            pd.dismiss();

                            // "Daily" matches in any letter case, so "daily" also takes this
                            // branch; every other value, such as "Weekly", takes the weekly
                            // branch. Only one chart is visible at a time.
                            if (Type.equalsIgnoreCase("Daily")) {
                                pd.dismiss();
                                barChartDaily.setVisibility(View.VISIBLE);
                                barChartWeekly.setVisibility(View.GONE);

                                // Both lists are emptied here, while the weekly branch clears only
                                // the weekly list.
                                arrayListDailyGraph.clear();
                                arrayListWeeklyGraph.clear();

                                // Each row must contain PlantationDate, NO_OF_PLOTS and
                                // PlotPercentage; a missing key throws JSONException, which
                                // abandons the rest of the parse, so neither the chart nor the
                                // totals are updated.
                                JSONArray arrayData = response.getJSONArray("DATA");
                                for (int temp = 0; temp < arrayData.length(); temp++) {
                                    JSONObject jsonObject = arrayData.getJSONObject(temp);

                                    String PlantationDate = jsonObject.getString("PlantationDate");
                                    String NO_OF_PLOTS = jsonObject.getString("NO_OF_PLOTS");
                                    float PlotPercentage = (float) jsonObject.getDouble("PlotPercentage");

                                    arrayListDailyGraph.add(new PlantationData(PlantationDate, NO_OF_PLOTS, PlotPercentage));
                                }

                                // An empty "DATA" array leaves the daily chart without data, but
                                // the totals below are still filled.
                                if (arrayListDailyGraph.size() != 0) {
                                    createBarGraphDaily(arrayListDailyGraph);
                                }

                                JSONArray arrayDataCount = response.getJSONArray("DATA1");

                                // Only index 0 of "DATA1" is read; any further rows are ignored.
                                if (arrayDataCount.length() != 0) {
                                    JSONObject jsonObject = arrayDataCount.getJSONObject(0);

                                    String TotalFarmer = jsonObject.getString("TotalFarmer");
                                    String TotalAcrage = jsonObject.getString("TotalAcrage");
                                    String TotalTonage = jsonObject.getString("TotalTonage");
                                    String TotalExport = jsonObject.getString("TotalExport");
                                    String TotalLocal = jsonObject.getString("TotalLocal");
                                    String TotalBedane = jsonObject.getString("TotalBedane");
                                    String ActualFarmer = jsonObject.getString("ActualFarmer");
                                    // The TotalPlot value is discarded, but reading it makes the
                                    // key required: if it is absent, getString throws before any
                                    // of the text views below are set.
                                    jsonObject.getString("TotalPlot");

                                    // A JSON null reaches here as the text "null", so it is shown
                                    // as "0". replace works on substrings, so any "null" inside a
                                    // longer value is replaced as well.
                                    tvGraphTotalFarmer.setText(TotalFarmer.replace("null", "0"));
                                    tvGraphTotalExport.setText(TotalExport.replace("null", "0"));
                                    tvGraphTotalLocal.setText(TotalLocal.replace("null", "0"));
                                    tvGraphTotalBedana.setText(TotalBedane.replace("null", "0"));
                                    tvGraphTotalAcre.setText(TotalAcrage.replace("null", "0"));
                                    tvGraphTotalTonage.setText(TotalTonage.replace("null", "0"));
                                    tvActualFarmer.setText(ActualFarmer.replace("null", "0"));

                                }
                            } else {
                                // Weekly branch: the same steps as the daily one, but the rows
                                // carry a week number and a start and end date, and they feed
                                // createBarGraphWeekly.
                                pd.dismiss();
                                barChartDaily.setVisibility(View.GONE);
                                barChartWeekly.setVisibility(View.VISIBLE);

                                arrayListWeeklyGraph.clear();

                                JSONArray arrayData = response.getJSONArray("DATA");
                                for (int temp = 0; temp < arrayData.length(); temp++) {
                                    JSONObject jsonObject = arrayData.getJSONObject(temp);

                                    String WeekNumber = jsonObject.getString("WeekNumber");
                                    String WeekStartDate = jsonObject.getString("WeekStartDate");
                                    String WeekEndDate = jsonObject.getString("WeekEndDate");
                                    String NO_OF_PLOTS = jsonObject.getString("NO_OF_PLOTS");
                                    float PlotPercentage = (float) jsonObject.getDouble("PlotPercentage");

                                    // The percentage arrives as a double and is narrowed to float,
                                    // the type that chart entries store.
                                    arrayListWeeklyGraph.add(new GraphWeeklyBean(WeekNumber, WeekStartDate, WeekEndDate, NO_OF_PLOTS, PlotPercentage));
                                }

                                if (arrayListWeeklyGraph.size() != 0) {
                                    createBarGraphWeekly(arrayListWeeklyGraph);
                                }

                                JSONArray arrayDataCount = response.getJSONArray("DATA1");

                                if (arrayDataCount.length() != 0) {
                                    JSONObject jsonObject = arrayDataCount.getJSONObject(0);

                                    String TotalFarmer = jsonObject.getString("TotalFarmer");
                                    String TotalAcrage = jsonObject.getString("TotalAcrage");
                                    String TotalTonage = jsonObject.getString("TotalTonage");
                                    String TotalExport = jsonObject.getString("TotalExport");
                                    String TotalLocal = jsonObject.getString("TotalLocal");
                                    String TotalBedane = jsonObject.getString("TotalBedane");
                                    String ActualFarmer = jsonObject.getString("ActualFarmer");
                                    jsonObject.getString("TotalPlot");

                                    tvGraphTotalFarmer.setText(TotalFarmer.replace("null", "0"));
                                    tvGraphTotalExport.setText(TotalExport.replace("null", "0"));
                                    tvGraphTotalLocal.setText(TotalLocal.replace("null", "0"));
                                    tvGraphTotalBedana.setText(TotalBedane.replace("null", "0"));
                                    tvGraphTotalAcre.setText(TotalAcrage.replace("null", "0"));
                                    tvGraphTotalTonage.setText(TotalTonage.replace("null", "0"));
                                    tvActualFarmer.setText(ActualFarmer.replace("null", "0"));

                                }
                            }

                        } else {
                            // Failure code path; the dialog is dismissed so the screen does not
                            // stay blocked.
                            pd.dismiss();
                            Toast.makeText(GraphHorizantlActivity.this, strResponseMessage, Toast.LENGTH_SHORT).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                // Every Volley failure, including timeouts and HTTP error statuses, ends here and
                // shows the same connection message.
                @Override
                public void onErrorResponse(VolleyError error) {

                    pd.dismiss();

                    Toast.makeText(GraphHorizantlActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(GraphHorizantlActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds one bar per row, using the row's list index as the x value and its percentage as the
     * height; the date strings become the x-axis labels.
     */
    public void createBarGraphDaily(List<PlantationData> yearData) {
        BarChart barChart = findViewById(R.id.barChartDaily);

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();

        // Populate bar entries and x-axis values from the data list.
        for (int i = 0; i < yearData.size(); i++) {
            PlantationData data = yearData.get(i);
            float farmerPercentage = data.getFarmerPercentage();

            // Create a BarEntry with the current index and farmer percentage.
            barEntries.add(new BarEntry(i, farmerPercentage));

            // Add the plantation date as an x-axis value
            xValues.add(data.getPlantationDate());


        }

        // Create a BarDataSet from the bar entries.
        BarDataSet dataSet = new BarDataSet(barEntries, "Farmer Percentage (%)");

        // Set FarmerPercentage value formatter to display two digits after the decimal point
        dataSet.setValueFormatter(new DecimalValueFormatter());

        // Create a BarData object with the dataset.
        BarData data = new BarData(dataSet);

        // Set the data on the bar chart.
        barChart.setData(data);

        XAxis xAxis = barChart.getXAxis();
        // IndexAxisValueFormatter turns x index i into xValues[i], so with three rows the bars sit
        // at 0, 1 and 2 and are labelled with the three dates. A granularity of 1 stops labels
        // from appearing at fractional positions.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // Asking for one label per bar keeps every date visible, though long lists may crowd the
        // axis.
        xAxis.setLabelCount(xValues.size());

        Description description = barChart.getDescription();
        description.setEnabled(false); // Disable the description

        // Animation and invalidate both come after setData, so the chart redraws with the new
        // entries instead of the old ones.
        barChart.animateY(1000); // Animate the Y-axis with a duration of 1000 milliseconds

        // Refresh the chart.
        barChart.invalidate();
    }

    /**
     * Value formatter shared by both charts for the numbers drawn above each bar.
     */
    public class DecimalValueFormatter extends ValueFormatter {

        /**
         * String.format uses the default locale, so 12.5 becomes "12.50" in English but "12,50" in
         * locales that use a decimal comma.
         */
        @Override
        public String getFormattedValue(float value) {
            // Format the float value to have two digits after the decimal point
            return String.format("%.2f", value);
        }
    }


    /**
     * Same construction as createBarGraphDaily, but each label is built from the week fields
     * rather than a single date.
     */
    public void createBarGraphWeekly(List<GraphWeeklyBean> yearData) {
        BarChart barChart = findViewById(R.id.barChartWeekly);

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();

        // Populate bar entries and x-axis values from the data list.
        for (int i = 0; i < yearData.size(); i++) {
            GraphWeeklyBean data = yearData.get(i);
            float farmerPercentage = data.getFarmerPercentage();

            // Create a BarEntry with the current index and farmer percentage.
            barEntries.add(new BarEntry(i, farmerPercentage));

            // Add the week number and date range as an x-axis value
            xValues.add("W" + data.getWeekNumber() + " (" + data.getWeekStartDate() + " - " + data.getWeekEndDate() + ")");

        }

        // Create a BarDataSet from the bar entries.
        BarDataSet dataSet = new BarDataSet(barEntries, "Farmer Percentage (%)");

        // Set FarmerPercentage value formatter to display two digits after the decimal point
        dataSet.setValueFormatter(new DecimalValueFormatter());

        // Create a BarData object with the dataset.
        BarData data = new BarData(dataSet);

        // Set the data on the bar chart.
        barChart.setData(data);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(xValues.size());

        Description description = barChart.getDescription();
        description.setEnabled(false); // Disable the description

        barChart.animateY(1000); // Animate the Y-axis with a duration of 1000 milliseconds

        // Refresh the chart.
        barChart.invalidate();
    }


    /**
     * The home item returns to the previous screen by calling onBackPressed; every other item
     * falls through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


}
