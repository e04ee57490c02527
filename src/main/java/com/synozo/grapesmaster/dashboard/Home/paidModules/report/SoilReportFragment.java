/*
 * Builds the soil report form at run time from the FIELDS table, with one label and one EditText
 * per row, so one array index links a field's request key, its label and its input box.
 * onCreateView reads the user and plot ids once. With flag 1 it starts a GET whose callback fills
 * the form and locks it through showForm. The Submit path checks every box, POSTs the values with
 * those ids and pops the back stack when the server reports success.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.report;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.constants.IUrls;
import com.synozo.grapesmaster.dashboard.Home.paidModules.PaidHomeFragment;
import com.synozo.grapesmaster.dashboard.Home.paidModules.SoilScheduleReportFragment;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Locale;

/**
 * The soil report of the current plot. PaidHomeFragment.flag 0: an empty form; Submit POSTs it
 * (insertSoilreport) and goes back. Flag 1: the plot's stored report (GET insertSoilreport) is
 * shown read-only, its PLOT_REPORT_ID is kept in preferences and "View schedule" opens
 * SoilScheduleReportFragment. With no stored report the empty form is shown instead.
 */
public class SoilReportFragment extends Fragment {

    /**
     * Request key and label of every field; the first is the sample date (MM/dd/yyyy).
     */
    private static final String[][] FIELDS = {
            {"DATE_OF_SAMPLE", "Date of sample"},
            {"CROP_NAME", "Crop name"},
            {"SAMPLE_NUMBER", "Sample number"},
            {"SERVEY_NUMBER", "Survey number"},
            {"LAB_NAME", "Lab name"},
            {"PH", "pH"},
            {"EC", "EC"},
            {"ORGANIC_CARBON", "Organic carbon"},
            {"CAL_CARBONATE", "Calcium carbonate"},
            {"NITROGEN", "Nitrogen"},
            {"PHOSSURUS", "Phosphorus"},
            {"PATASIUM", "Potassium"},
            {"CALCIUM", "Calcium"},
            {"MG", "Magnesium"},
            {"NA", "Sodium"},
            {"SULPHER", "Sulphur"},
            {"FE", "Iron"},
            {"ZN", "Zinc"},
            {"COPPER", "Copper"},
            {"MN", "Manganese"},
            {"BORON", "Boron"},
            {"MOLYBDENUM", "Molybdenum"}
    };

    /**
     * Parallel to FIELDS: editTexts[i] holds the value sent or shown under the key FIELDS[i][0].
     */
    private final EditText[] editTexts = new EditText[FIELDS.length];
    private Button buttonSubmit, buttonSchedule;
    private TransparentProgressDialog pd;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Read from preferences in onCreateView and sent with both the GET and the POST; they stay
     * empty strings until then.
     */
    private String stringUserId = "", stringPlotId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_soil_report, container, false);
        LinearLayout linearLayoutFields = view.findViewById(R.id.llSoilReportFields);
        buttonSubmit = view.findViewById(R.id.btSoilReportSubmit);
        buttonSchedule = view.findViewById(R.id.btSoilReportSchedule);
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);

        // Views are added in table order, so each label sits directly above its own box.
        for (int i = 0; i < FIELDS.length; i++) {
            TextView label = new TextView(getActivity());
            label.setText(FIELDS[i][1]);
            linearLayoutFields.addView(label);
            editTexts[i] = new EditText(getActivity());
            // Indices 0 to 4 (date, crop, sample, survey, lab) take free text; from pH onward the
            // keyboard allows only numbers with a decimal point.
            editTexts[i].setInputType(i < 5 ? InputType.TYPE_CLASS_TEXT
                    : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            linearLayoutFields.addView(editTexts[i]);
        }
        // The date box takes no typed text; a tap opens the picker instead, which keeps the value
        // in the MM/dd/yyyy shape the picker writes.
        editTexts[0].setFocusable(false);
        editTexts[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker();
            }
        });

        // Both ids are read inside one connectDB/closeDB pair.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webserviceInsertSoilReport();
            }
        });
        buttonSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The schedule screen replaces this one in the dashboard container and goes on the
                // back stack, so Back returns to this report.
                getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new SoilScheduleReportFragment())
                        .addToBackStack(null).commit();
            }
        });

        // Hidden until a stored report has been shown; with flag 0 no fetch is made, and the form
        // stays editable with Submit visible.
        buttonSchedule.setVisibility(View.GONE);
        if (PaidHomeFragment.flag == 1) {
            buttonSubmit.setVisibility(View.GONE);
            webserviceGetSoilReport();
        }
        return view;
    }

    /**
     * Starts at today and offers no date later than today.
     */
    private void openDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months count from 0, hence month + 1: month index 0 and day 7 give
                // 01/07 followed by the four-digit year.
                editTexts[0].setText(String.format(Locale.US, "%02d/%02d/%04d", month + 1, day, year));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Switches between the two modes: editable enables every box, shows Submit and hides the
     * schedule button, and read-only does the reverse.
     */
    private void showForm(boolean editable) {
        for (EditText editText : editTexts) {
            editText.setEnabled(editable);
        }
        buttonSubmit.setVisibility(editable ? View.VISIBLE : View.GONE);
        buttonSchedule.setVisibility(editable ? View.GONE : View.VISIBLE);
    }

    private void webserviceGetSoilReport() {
        // With no connection it only shows a toast and makes no request.
        if (!ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        pd.show();
        // The query joins the constant URL parts with the two ids read in onCreateView.
        String url = IUrls.GET_SOILREPORT + IUrls.FAEMER_ID + stringUserId + IUrls.SPLOT_ID + stringPlotId;
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pd.dismiss();
                try {
                    // Only ResponseCode "0" counts as success; any other code is treated like an
                    // empty Data array, so both lead to the message toast and an editable form.
                    JSONArray data = response.getString("ResponseCode").equals("0") ? response.getJSONArray("Data") : new JSONArray();
                    if (data.length() == 0) {
                        Toast.makeText(getActivity(), response.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                        showForm(true);
                        return;
                    }
                    // Only the first report in Data is used; optString gives an empty string for a
                    // key the server left out, so missing values show as blank boxes.
                    JSONObject report = data.getJSONObject(0);
                    for (int i = 0; i < FIELDS.length; i++) {
                        editTexts[i].setText(report.optString(FIELDS[i][0]));
                    }
                    // The report id is stored in preferences. getString throws when the key is
                    // absent, and the catch then shows the editable form with the fetched values
                    // already in the boxes.
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("PLOT_REPORT_ID", report.getString("PLOT_REPORT_ID"));
                    sharedPreferenceManager.closeDB();
                    showForm(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showForm(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The reply may arrive after the fragment has left its activity; returning early
                // keeps getResources and the toast from running without one.
                if (getActivity() == null) return;
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Builds the request body from the two ids and every field in table order, then POSTs it.
     */
    private void webserviceInsertSoilReport() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("FAEMER_ID", stringUserId);
            jsonObject.put("PLOT_ID", stringPlotId);
            for (int i = 0; i < FIELDS.length; i++) {
                String value = editTexts[i].getText().toString().trim();
                // The first box that is empty after trimming stops the whole submit with "<label>
                // is empty"; later boxes are not checked and nothing is sent.
                if (value.isEmpty()) {
                    Toast.makeText(getActivity(), FIELDS[i][1] + " is empty", Toast.LENGTH_SHORT).show();
                    return;
                }
                jsonObject.put(FIELDS[i][0], value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when every box has a value, so an empty field is reported even when the
        // device is offline.
        if (!ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            return;
        }
        pd.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, IUrls.POST_SOIL_REPORT, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (getActivity() == null) return;
                        pd.dismiss();
                        try {
                            Toast.makeText(getActivity(), response.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                            // The server's message is shown in every case; only ResponseCode "0"
                            // goes back to the previous screen, and otherwise the filled form
                            // stays for another try.
                            if (response.getString("ResponseCode").equals("0")) {
                                getFragmentManager().popBackStack();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null) return;
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        // Uses the Max queue method, whose timeout AppController describes as longer than that of
        // addToRequestQueueMin.
        AppController.getInstance().addToRequestQueueMax(request);
    }
}
