/*
 * Shows one leaf-analysis report for the current user and plot, either as an empty form to fill in
 * and post or as a read-only view of a report the server already holds. onCreate reads the user
 * and plot ids from SharedPreferenceManager, then checks PaidHomeFragment.leafFlag: zero opens the
 * blank form, and any other value calls webserviceCallGetLeafReport. That call either unlocks the
 * form, when the server returns no rows, or locks it and fills it from the first row. Submitting
 * runs isValid, then getData, then webserviceLeafReport, in that order, because getData copies the
 * checked fields into the shared string fields that the post reads. The sample date appears on
 * screen as dd/MM/yyyy but travels to and from the server month first.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.report;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.snackbar.Snackbar;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.GetLeafReport;
import com.synozo.grapesmaster.dashboard.Home.paidModules.PaidHomeFragment;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley requests are queued through AppController, and every response listener runs on the main
 * thread, so the callbacks touch the views directly.
 */
public class LeafReportActivity extends AppCompatActivity {
    /**
     * Fifteen form inputs, one per report field. The eleven nutrient fields must pass both the
     * blank and the decimal checks in isValid, while the four text fields only need to be
     * non-blank.
     */
    AppCompatEditText editTextLabName, editTextCropName, editTextSampleNo, editTextServeyNo, editTextNitrogen,
            editTextPhosphorus, editTextPotassium, editTextCalcium, editTextMagnesiun, editTextSulphur, editTextFerrous, editTextMangnese,
            editTextZink, editTextBoron, editTextMolybdenum;
    /**
     * Holds the sample date as dd/MM/yyyy text. It is set only by the date picker or by the
     * fetched report, which keeps it parseable in getData.
     */
    AppCompatTextView textViewSampleDate;
    AppCompatButton buttonSubmit, buttonSchedule;
    /**
     * The submit card and the schedule card are shown alternately. The submit card is for a new
     * report, and the schedule card appears once an existing report has been loaded.
     */
    CardView cardViewSubmit, cardViewMySchedule;
    ActionBar mActionBar;
    /**
     * coordinatorLayout is a RelativeLayout despite its name and serves as the anchor for every
     * validation Snackbar. relativeLayoutNoInternet replaces the form when there is no connection.
     */
    RelativeLayout coordinatorLayout, relativeLayoutNoInternet;
    SharedPreferenceManager sharedPreferenceManager;
    AppCompatImageView imageViewCalender;
    Validations validations;
    /**
     * Snapshot of the form values. getData fills these strings just before a submit, and
     * stringSampleDate holds the month-first form that goes to the server. stringUserId and
     * stringPlotId come from preferences in onCreate.
     */
    String stringUserId = "", stringPlotId = "", stringSampleDate = "", stringCropName = "", stringSampleNo = "", stringServeyNo = "", stringLabName = "",
            stringNitrogen = "", stringPhosphorus = "", stringPotassium = "", stringCalcium = "", stringMagnessium = "", stringSulpher = "",
            stringFerrous = "", stringMagnese = "", stringZink = "", stringBoron = "", stringMolybdenum = "", stringDeleteCount = "";
    /**
     * One progress dialog is shared by the fetch and the submit. Each path shows it before its
     * request and dismisses it in every outcome branch.
     */
    TransparentProgressDialog pd;
    /**
     * Message and code from the fetch response. A code of "0" is treated as success.
     */
    private String stringMsg,stringCode;
    LinearLayout linearLayoutLeafReport;
    /**
     * Rows parsed from the fetch response's Data array. Only the element at index 0 is ever
     * displayed or stored.
     */
    private ArrayList<GetLeafReport> listitems = new ArrayList<>();
    boolean b1=false;
    private Calendar myCalendar;
    private DatePickerDialog.OnDateSetListener date;

    /**
     * Date state for the picker. It starts at the current time when the activity is built, and
     * each pick overwrites it, so the picker reopens on the last chosen day.
     */
    Calendar c= Calendar.getInstance();
    /**
     * Display format for picked dates. It matches the format getData parses back.
     */
    SimpleDateFormat dformate=new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initialization looks up views, and initialization
        // must run before the preference reads because it creates sharedPreferenceManager.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaf_report);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Keeps the keyboard showing and resizes the window around it, so the long form stays
        // scrollable while typing. removePhoneKeypad later replaces this mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.txt_leaf_report);
        initialization();
        // Preferences are read inside a connectDB and closeDB pair. The same pattern is used when
        // the fetched report id is stored.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();
        // A zero flag means a new report is being entered, so no fetch is made and the fields stay
        // in their layout-defined state. Any other value hides submit until the fetch decides
        // whether a report already exists.
        if (PaidHomeFragment.leafFlag == 0) {
            cardViewSubmit.setVisibility(View.VISIBLE);
            cardViewMySchedule.setVisibility(View.GONE);
        } else {
            cardViewSubmit.setVisibility(View.GONE);
            webserviceCallGetLeafReport(stringUserId, stringPlotId);
        }
        // Listeners are attached in both branches, so the schedule button works once the fetch
        // reveals its card.
        clickListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same route as the system back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // finish() after the default back handling makes sure this screen is closed rather than
        // kept on the back stack.
        super.onBackPressed();
        finish();
    }
    /**
     * Loads any report already saved for this user and plot, and switches the screen between an
     * editable form and a read-only view based on what comes back.
     */
    private void webserviceCallGetLeafReport(String stringUserId, String stringPlotId) {
        pd.show();
        // The form is made visible up front, and the offline branch below hides it again if no
        // connection is available.
        relativeLayoutNoInternet.setVisibility(View.GONE);
        linearLayoutLeafReport.setVisibility(View.VISIBLE);
        if (ConnectionDetector.getInstance(LeafReportActivity.this).isConnectionAvailable()) {
            // The ids are appended to the query string exactly as they were read from preferences.
            String getInsertLeafReportUrl = "https://leafapi.example//api/InsertLeafReport?" +
                    "USER_ID=" + stringUserId + "&PLOT_ID=" + stringPlotId;
            System.out.println("GET Insert Leaf Report Url:" + getInsertLeafReportUrl);
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, getInsertLeafReportUrl, new Response.Listener<JSONObject>() {
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");
                        // Only code "0" counts as success. Any other code shows the server message
                        // and leaves the submit card visible so a report can still be entered.
                        if (stringCode.equalsIgnoreCase("0")) {
                            Toast.makeText(LeafReportActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                            JSONArray array = response.getJSONArray("Data");
                            // Each element of Data becomes a GetLeafReport through
                            // parseObjectLeaf. The new rows are appended to listitems.
                            for (int i = 0; i < array.length(); i++) {
                                listitems.add(parseObjectLeaf(array.getJSONObject(i)));
                            }
                            System.out.println("b1:"+b1);
                            // An empty Data array means no report exists yet. The form is
                            // unlocked, the calendar icon is shown, and submit becomes available.
                            if (listitems.size()==0) {
                                cardViewSubmit.setVisibility(View.VISIBLE);
                                editTextLabName.setEnabled(true);
                                editTextCropName.setEnabled(true);
                                editTextSampleNo.setEnabled(true);
                                editTextServeyNo.setEnabled(true);
                                editTextNitrogen.setEnabled(true);
                                editTextPhosphorus.setEnabled(true);
                                editTextPotassium.setEnabled(true);
                                editTextCalcium.setEnabled(true);
                                editTextMagnesiun.setEnabled(true);
                                editTextSulphur.setEnabled(true);
                                editTextFerrous.setEnabled(true);
                                editTextMangnese.setEnabled(true);
                                editTextZink.setEnabled(true);
                                editTextBoron.setEnabled(true);
                                editTextMolybdenum.setEnabled(true);
                                imageViewCalender.setVisibility(View.VISIBLE);
                            } else {
                                // A stored report is shown read-only. The inputs are disabled, and
                                // the loop below forces their text to black so the values stay
                                // readable in the disabled state.
                                editTextLabName.setEnabled(false);
                                editTextCropName.setEnabled(false);
                                editTextSampleNo.setEnabled(false);
                                editTextServeyNo.setEnabled(false);
                                editTextNitrogen.setEnabled(false);
                                editTextPhosphorus.setEnabled(false);
                                editTextPotassium.setEnabled(false);
                                editTextCalcium.setEnabled(false);
                                editTextMagnesiun.setEnabled(false);
                                editTextSulphur.setEnabled(false);
                                editTextFerrous.setEnabled(false);
                                editTextMangnese.setEnabled(false);
                                editTextZink.setEnabled(false);
                                editTextBoron.setEnabled(false);
                                editTextMolybdenum.setEnabled(false);

                                editTextLabName.setTextColor(getResources().getColor(R.color.black));
                                editTextCropName.setTextColor(getResources().getColor(R.color.black));
                                editTextSampleNo.setTextColor(getResources().getColor(R.color.black));
                                editTextServeyNo.setTextColor(getResources().getColor(R.color.black));
                                editTextNitrogen.setTextColor(getResources().getColor(R.color.black));
                                editTextPhosphorus.setTextColor(getResources().getColor(R.color.black));
                                editTextPotassium.setTextColor(getResources().getColor(R.color.black));
                                editTextCalcium.setTextColor(getResources().getColor(R.color.black));
                                editTextMagnesiun.setTextColor(getResources().getColor(R.color.black));
                                editTextSulphur.setTextColor(getResources().getColor(R.color.black));
                                editTextFerrous.setTextColor(getResources().getColor(R.color.black));
                                editTextMangnese.setTextColor(getResources().getColor(R.color.black));
                                editTextZink.setTextColor(getResources().getColor(R.color.black));
                                editTextBoron.setTextColor(getResources().getColor(R.color.black));
                                editTextMolybdenum.setTextColor(getResources().getColor(R.color.black));
                                // Hiding the calendar icon stops the date from being changed on a
                                // locked report, since openDatepicker is only reachable through
                                // this icon.
                                imageViewCalender.setVisibility(View.GONE);

                                cardViewMySchedule.setVisibility(View.VISIBLE);
                                // The server sends MM-dd-yyyy; show it as dd/MM/yyyy
                                String dateInString = listitems.get(0).getSampleDate();
                                // Turns the dashes into slashes so the MM/dd/yyyy parser can read
                                // the value. If parsing fails, the stack trace is printed and the
                                // date text keeps its previous value.
                                String string = dateInString.replace("-", "/");
                                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                                SimpleDateFormat sdfformat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                Date date = null;
                                try {
                                    date = sdf.parse(string);
                                    textViewSampleDate.setText(sdfformat.format(date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                imageViewCalender.setVisibility(View.INVISIBLE);
                                // Only the first returned row fills the form, even if Data holds
                                // more than one entry.
                                editTextLabName.setText(listitems.get(0).getLabName());
                                editTextCropName.setText(listitems.get(0).getCropName());
                                editTextSampleNo.setText(listitems.get(0).getSampleNo());
                                editTextServeyNo.setText(listitems.get(0).getSurveyNo());
                                editTextNitrogen.setText(listitems.get(0).getNitrogen());
                                editTextPhosphorus.setText(listitems.get(0).getPhosphorus());
                                editTextPotassium.setText(listitems.get(0).getPotassium());
                                editTextCalcium.setText(listitems.get(0).getCalcium());
                                editTextMagnesiun.setText(listitems.get(0).getMagnesium());
                                editTextSulphur.setText(listitems.get(0).getSulpher());
                                editTextFerrous.setText(listitems.get(0).getFerrous());
                                editTextMangnese.setText(listitems.get(0).getMagnese());
                                editTextZink.setText(listitems.get(0).getZink());
                                editTextBoron.setText(listitems.get(0).getBoron());
                                editTextMolybdenum.setText(listitems.get(0).getMolybdenum());
                                sharedPreferenceManager.connectDB();
                                // The id of the displayed report is saved under LEAFREPORT_ID so
                                // that later preference reads can get it.
                                sharedPreferenceManager.setString("LEAFREPORT_ID", listitems.get(0).getLeafReportId());
                                sharedPreferenceManager.closeDB();
                            }
                            pd.dismiss();
                        } else {
                            cardViewSubmit.setVisibility(View.VISIBLE);
                            Toast.makeText(LeafReportActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pd.dismiss();
                    }
                    // Dismisses again after every branch, so the dialog closes even on paths that
                    // did not dismiss it themselves.
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures only show the Volley error text. The form stays in
                    // whatever visibility state was set before the request.
                    pd.dismiss();
                    Toast.makeText(LeafReportActivity.this,
                            error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(LeafReportActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            linearLayoutLeafReport.setVisibility(View.GONE);
            cardViewSubmit.setVisibility(View.GONE);
            pd.dismiss();
        }
    }

    /**
     * Maps one Data element to a GetLeafReport by reading every field as a string. Keys are
     * matched exactly as the server spells them, and the same keys are used in the submit body.
     */
    public GetLeafReport parseObjectLeaf(JSONObject jsonObject) {
        GetLeafReport bean = new GetLeafReport();
        // getString throws on the first missing key, so every field after that key is left
        // unassigned. The partly filled bean is still returned, and the caller adds it to the
        // list.
        try {
            bean.leafReportId = jsonObject.getString("LEAFREPORT_ID");
            bean.userId = jsonObject.getString("USER_ID");
            bean.plotId = jsonObject.getString("PLOT_ID");
            bean.sampleDate = jsonObject.getString("SAMPLE_DATE");
            bean.cropName = jsonObject.getString("CROP_NAME");
            bean.sampleNo = jsonObject.getString("SAMPLE_NO");
            bean.surveyNo = jsonObject.getString("SURVEY_NO");
            bean.labName = jsonObject.getString("LAB_NAME");
            bean.nitrogen = jsonObject.getString("NITROGEN");
            bean.phosphorus = jsonObject.getString("PHOSPHORUS");
            bean.potassium = jsonObject.getString("POTTASIUM");
            bean.calcium = jsonObject.getString("CALSIUM");
            bean.magnesium = jsonObject.getString("MAGNESIUM");
            bean.sulpher = jsonObject.getString("SULPHER");
            bean.ferrous = jsonObject.getString("FERROUS");
            bean.magnese = jsonObject.getString("MAGNEASE");
            bean.zink = jsonObject.getString("ZINK");
            bean.boron = jsonObject.getString("BORON");
            bean.molybdenum = jsonObject.getString("MOLYBDENUM");
            bean.regDate = jsonObject.getString("REG_DATE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Opens a date picker on the date currently held in c. Any date up to today can be picked.
     */
    private void openDatepicker() {
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(LeafReportActivity.this,R.style.MyAlertDialogStyle,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // c is updated before formatting, so the chosen day is remembered for the
                        // next opening and the text view gets the same value, for example day 5 of
                        // the month shown as 05 in dd/MM/yyyy.
                        c.set(Calendar.YEAR, year);
                        c.set(Calendar.MONTH, month);
                        c.set(Calendar.DAY_OF_MONTH, day);
                        textViewSampleDate.setText(dformate.format(c.getTime()));
                    }
                }, mYear, mMonth, mDay);
        // The current time is set as the maximum date, so a sample date can never be in the
        // future.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    private void clickListener() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation has to pass before getData copies the form, so the post never carries
                // blank or non-decimal nutrient values.
                if (isValid()) {
                    getData();
                    webserviceLeafReport(stringUserId, stringPlotId, stringSampleDate, stringCropName, stringSampleNo, stringServeyNo, stringLabName,
                            stringNitrogen, stringPhosphorus, stringPotassium, stringCalcium, stringMagnessium, stringSulpher, stringFerrous,
                            stringMagnese, stringZink, stringBoron, stringMolybdenum);
                }

            }
        });
        imageViewCalender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatepicker();
            }
        });
        buttonSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the schedule screen and closes this one, so pressing back from the
                // schedule does not return to this report.
                Intent intent = new Intent(LeafReportActivity.this,LeafScheduleActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Writes myCalendar's date into the date text view using the same dd/MM/yyyy format as the
     * picker.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
        textViewSampleDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Hides the keyboard after a validation failure so the Snackbar is not covered.
     */
    public void removePhoneKeypad() {
        // Both the focused view and its window token are checked first, because
        // hideSoftInputFromWindow needs a valid token.
        if (LeafReportActivity.this.getCurrentFocus() != null && LeafReportActivity.this.getCurrentFocus().getWindowToken() != null) {
            System.out.println("getCurrentFocus() in frag");
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(LeafReportActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // This call replaces the whole soft-input mode set in onCreate, including the resize flag,
        // for the rest of this window's life.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Checks the form top to bottom and stops at the first failure, showing one Snackbar for that
     * field. It returns true only when every check passes.
     */
    private Boolean isValid() {
        if (validations.isBlank(editTextLabName)) {
            // The Snackbar action has an empty label and a listener that does nothing, so only the
            // message is shown.
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.LAB_NAME_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            editTextLabName.requestFocus();
            removePhoneKeypad();
            return false;
        }

        // The date is checked by its text alone. Because only the picker or the fetch ever fills
        // it, any non-empty value is already in dd/MM/yyyy form.
        if (textViewSampleDate.getText().toString().equals("")) {
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.SAMPLEDATE), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        // From here on, each field gets focus first so the user lands on the field that failed.
        // The lab-name check above does the same steps after showing its Snackbar instead.
        if (validations.isBlank(editTextCropName)) {
            editTextCropName.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.CROP_NAME_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextSampleNo)) {
            editTextSampleNo.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.SAMPLE_NO_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextServeyNo)) {
            editTextServeyNo.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.SURVEY_NO_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        // Each nutrient gets two checks: a blank check with its own message, then
        // Validations.isValidDecimalNumber with a separate message. A blank value therefore never
        // reaches the decimal check.
        if (validations.isBlank(editTextNitrogen)) {
            editTextNitrogen.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.NITROGEN_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        // The decimal rule itself belongs to Validations. This method only chooses which message
        // and field to report.
        if (!validations.isValidDecimalNumber(editTextNitrogen)) {
            editTextNitrogen.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.NITROGEN_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextPhosphorus)) {
            editTextPhosphorus.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.PHOSSFURUS_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextPhosphorus)) {
            editTextPhosphorus.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.PHOSSFURUS_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextPotassium)) {
            editTextPotassium.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.PATASIUM_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextPotassium)) {
            editTextPotassium.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.PATASIUM_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextCalcium)) {
            editTextCalcium.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.CALCIUM_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextCalcium)) {
            editTextCalcium.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.CALCIUM_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextMagnesiun)) {
            editTextMagnesiun.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.MG_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextMagnesiun)) {
            editTextMagnesiun.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.MG_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextSulphur)) {
            editTextSulphur.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.SULPHER_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }


        // Same two-step pattern as the nutrients above, applied to sulphur.
        if (!validations.isValidDecimalNumber(editTextSulphur)) {
            editTextSulphur.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.SULPHER_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextFerrous)) {
            editTextFerrous.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.FEROUS_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextFerrous)) {
            editTextFerrous.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.FEROUS_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextMangnese)) {
            editTextMangnese.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.MAGANESE_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextMangnese)) {
            editTextMangnese.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.MAGANESE_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextZink)) {
            editTextZink.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.ZN_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextZink)) {
            editTextZink.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.ZN_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (validations.isBlank(editTextBoron)) {
            editTextBoron.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.BORON_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextBoron)) {
            editTextBoron.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.BORON_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        // Molybdenum is the last check. Passing it means every field has passed.
        if (validations.isBlank(editTextMolybdenum)) {
            editTextMolybdenum.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.MOLYBDNUM_EMPTY), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        if (!validations.isValidDecimalNumber(editTextMolybdenum)) {
            editTextMolybdenum.requestFocus();
            removePhoneKeypad();
            Snackbar.make(coordinatorLayout, getResources().getString(R.string.MOLYBDNUM_VALID), Snackbar.LENGTH_LONG).setAction("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
            return false;
        }

        // Reached only when no earlier check returned false.
        return true;

    }

    /**
     * Copies the validated form text into the string fields that clickListener passes to
     * webserviceLeafReport. It must run after isValid and before the post.
     */
    private void getData() {
        stringLabName = editTextLabName.getText().toString();
        stringCropName = editTextCropName.getText().toString();
        stringSampleNo = editTextSampleNo.getText().toString();
        stringServeyNo = editTextServeyNo.getText().toString();
        stringNitrogen = editTextNitrogen.getText().toString();
        stringPhosphorus = editTextPhosphorus.getText().toString();
        stringPotassium = editTextPotassium.getText().toString();
        stringCalcium = editTextCalcium.getText().toString();
        stringMagnessium = editTextMagnesiun.getText().toString();
        stringSulpher = editTextSulphur.getText().toString();
        stringFerrous = editTextFerrous.getText().toString();
        stringMagnese = editTextMangnese.getText().toString();
        stringZink = editTextZink.getText().toString();
        stringBoron = editTextBoron.getText().toString();
        stringMolybdenum = editTextMolybdenum.getText().toString();
        // The displayed dd/MM/yyyy date is sent to the server as MM/dd/yyyy
        String string = textViewSampleDate.getText().toString().trim().replace("-", "/");
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        SimpleDateFormat sdfformat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Date date = null;
        try {
            // The date is parsed day first and written month first. For example, day 07 of month
            // 11 shown as 07/11 is sent as 11/07. If parsing throws, stringSampleDate keeps its
            // earlier value, which starts as an empty string.
            date = sdfformat.parse(string);
            stringSampleDate = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view and creates the helpers: preferences, validation, calendar and progress
     * dialog. onCreate calls it before any other method touches these fields.
     */
    public void initialization() {
        editTextLabName = (AppCompatEditText) findViewById(R.id.etLeafReportLabName);
        textViewSampleDate = findViewById(R.id.tvLeafReportCalender);
        editTextCropName = (AppCompatEditText) findViewById(R.id.etLeafReportCropName);
        editTextSampleNo = (AppCompatEditText) findViewById(R.id.etLeafReportSampleNo);
        editTextServeyNo = (AppCompatEditText) findViewById(R.id.etLeafReportSurveyNo);
        editTextNitrogen = (AppCompatEditText) findViewById(R.id.etLeafReportNitrogen);
        editTextPhosphorus = (AppCompatEditText) findViewById(R.id.etLeafReportPhossFurus);
        editTextPotassium = (AppCompatEditText) findViewById(R.id.etLeafReportPatasium);
        editTextCalcium = (AppCompatEditText) findViewById(R.id.etLeafReportCalcium);
        editTextMagnesiun = (AppCompatEditText) findViewById(R.id.etLeafReportMg);
        editTextSulphur = (AppCompatEditText) findViewById(R.id.etLeafReportSulpher);
        editTextFerrous = (AppCompatEditText) findViewById(R.id.etLeafReportFerous);
        editTextMangnese = (AppCompatEditText) findViewById(R.id.etLeafReportMaganese);
        editTextZink = (AppCompatEditText) findViewById(R.id.etLeafReportZn);
        editTextBoron = (AppCompatEditText) findViewById(R.id.etLeafReportBoron);
        editTextMolybdenum = (AppCompatEditText) findViewById(R.id.etLeafReportMolybedum);
        buttonSubmit = (AppCompatButton) findViewById(R.id.btLeafReportSubmit);
        // The root RelativeLayout is stored as coordinatorLayout and is the parent for all
        // validation Snackbars.
        coordinatorLayout = (RelativeLayout) findViewById(R.id.rlLeafReport);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        cardViewSubmit = (CardView) findViewById(R.id.cvLeafReportSubmit);
        cardViewMySchedule = (CardView) findViewById(R.id.cvLeafReportSchedule);
        buttonSchedule = (AppCompatButton) findViewById(R.id.btLeafReportSchedule);
        linearLayoutLeafReport = (LinearLayout) findViewById(R.id.llLeafReport);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlLeafReportNoInternet);
        imageViewCalender = (AppCompatImageView) findViewById(R.id.ivLeafReportCalender);
        validations = new Validations();
        myCalendar = Calendar.getInstance();
        // The progress dialog is built with the leaves drawable and reused for both network calls.
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
    }

    /**
     * Posts a new report as a JSON body whose keys match those read in parseObjectLeaf. The
     * parameters shadow the fields of the same names, so the body uses exactly the values passed
     * in.
     */
    private void webserviceLeafReport(String stringUserId, String stringPlotId, String stringSampleDate, String stringCropName, String stringSampleNo, String stringServeyNo, String stringLabName, String stringNitrogen, String stringPhosphorus, String stringPotassium, String stringCalcium, String stringMagnessium, String stringSulpher, String stringFerrous, String stringMagnese, String stringZink, String stringBoron, String stringMolybdenum) {
        pd.show();
        if (ConnectionDetector.getInstance(LeafReportActivity.this).isConnectionAvailable()) {
            JSONObject jsonObjectParams = new JSONObject();
            // put only throws for invalid values, and every value here is a string, so the body is
            // normally complete when it reaches the request.
            try {
                jsonObjectParams.put("USER_ID", stringUserId);
                jsonObjectParams.put("PLOT_ID", stringPlotId);
                jsonObjectParams.put("SAMPLE_DATE", stringSampleDate);
                jsonObjectParams.put("CROP_NAME", stringCropName);
                jsonObjectParams.put("SAMPLE_NO", stringSampleNo);
                jsonObjectParams.put("SURVEY_NO", stringServeyNo);
                jsonObjectParams.put("LAB_NAME", stringLabName);
                jsonObjectParams.put("NITROGEN", stringNitrogen);
                jsonObjectParams.put("PHOSPHORUS", stringPhosphorus);
                jsonObjectParams.put("POTTASIUM", stringPotassium);
                jsonObjectParams.put("CALSIUM", stringCalcium);
                jsonObjectParams.put("MAGNESIUM", stringMagnessium);
                jsonObjectParams.put("SULPHER", stringSulpher);
                jsonObjectParams.put("FERROUS", stringFerrous);
                jsonObjectParams.put("MAGNEASE", stringMagnese);
                jsonObjectParams.put("ZINK", stringZink);
                jsonObjectParams.put("BORON", stringBoron);
                jsonObjectParams.put("MOLYBDENUM", stringMolybdenum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Leaf Report WEBSERVICE JsonObject: .." + jsonObjectParams.toString());
            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://leafapi.example//api/InsertLeafReport", jsonObjectParams,
                    new Response.Listener<JSONObject>() {
                        public void onResponse(JSONObject response) {
                            try {
                                Log.e("Leaf Report", response.toString());
                                String responseMessage = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");
                                // On code "0" the server message is shown and the activity closes.
                                // On any other code the message is shown and the form stays open
                                // with its values, so the user can correct and resend.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    Toast.makeText(LeafReportActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                    finish();
                                    pd.dismiss();
                                } else {
                                    Toast.makeText(LeafReportActivity.this, responseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs on every parsed or failed response, so the dialog closes even
                            // after a JSONException or a non-zero code.
                            pd.dismiss();
                        }
                    }, new Response.ErrorListener() {
                public void onErrorResponse(VolleyError error) {
                    pd.dismiss();
                    Toast.makeText(LeafReportActivity.this,
                            error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // The post is queued with addToRequestQueueMax, while the fetch uses
            // addToRequestQueue. Both methods belong to AppController.
            AppController.getInstance().addToRequestQueueMax(jsonObjRequest);
        } else {
            // Offline submits show the connection message and keep all entered values, so the user
            // can retry later.
            Toast.makeText(LeafReportActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
}
