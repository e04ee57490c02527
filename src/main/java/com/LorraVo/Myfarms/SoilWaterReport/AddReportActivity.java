/*
 * Collects a soil or water lab report from a form and posts it to a remote service as JSON. On
 * creation it reads the user, language, crop, plot and sowing-date values from
 * SharedPreferenceManager, then fetches two lists, report types and crops, each of which fills a
 * PopupMenu attached to its EditText. Choosing a report type decides which measurement rows are
 * visible, and only visible rows contribute values when the report is submitted. The sample date
 * comes from a DatePickerDialog, and an optional photo comes back through onActivityResult as a
 * scaled, Base64-encoded JPEG held in REPORT_PHOTO. A successful submit notifies
 * SoilWaterReportActivity.handler and closes the screen.
 */
package com.LorraVo.Myfarms.SoilWaterReport;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;

import com.LorraVo.R;
import com.LorraVo.bean.CropBean;
import com.LorraVo.bean.ReportListBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.CommonUtils;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddReportActivity extends BaseActivity {
    /**
     * Form inputs shared by the click listeners and WebserviceADDREport, which reads their current
     * text at submit time rather than at the moment of validation.
     */
    EditText etReportType,etLabName,etSampleDate,etObservation;
    ActionBar mActionBar;
    AppCompatImageView ivImage;
    Button btnSubmit;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * USER_ID, LANG_ID, CROP_ID, PLOT_ID, CROP_NAME and SOWING_DATE are loaded from preferences in
     * onCreate. CROP_ID is replaced when a crop is picked, REPORT_TYPEID stays null until a report
     * type is chosen, and SampleDate holds the picked date as MM/dd/yyyy for the request.
     */
    String USER_ID, LANG_ID, CROP_ID, PLOT_ID, REPORT_TYPEID, CROP_NAME, SOWING_DATE,SampleDate;
    /**
     * Static, so the crop list is shared by every instance of this activity; webserviceCrops
     * clears it before the request and again when the response arrives, so a reply never appends
     * to an older list.
     */
    public static ArrayList<CropBean> arrayListCrops = new ArrayList<>();
    EditText etCrop;
    int pos = -1;
    private static Locale myLocale;
    /**
     * Base64 text of the chosen photo, or empty when no photo was picked or decoding failed; it is
     * sent as REPORT_PHOTO in every submit.
     */
    String REPORT_PHOTO = "";

    /**
     * Report types parsed from the Get_Data "ReportType" reply; the popup menu titles and the
     * name-to-ID lookup both read from this list, so they stay in the same order.
     */
    ArrayList<ReportListBean> arrayList = new ArrayList<>();
    EditText ettNitrogen,etPHOSFORUS,etPOTASIUM,etCALSIUM,etSALPHUR,etMAGNESIUM,etFEROUS,etMANGNISE,etZINK,etBORON,etMOLIBHEBAM,
            etPH,etEC,etCarbon;
    EditText etSodium,etChloride,etCopper,etAmmonicalNitrogen,etNitrateNitrogen,etCalciumCarbonate,etOrganicCarbon,etBiCarbonate;
    EditText etCarbonate,etMgca,etSAR;
    TextView tvLeafReportSoilAnalysis;
    LinearLayout llNitrateNitrogen,llAmmonicalNitrogen,llCopper,llChloride,llSodium,llCalciumCarbonate,llOrganicCarbon;
    LinearLayout llBiCarbonate,llCarbonate,llMgca,llSAR;
    LinearLayout llNitrogen, llPHOSFORUS, llPOTASIUM, llCALSIUM, llSALPHUR, llMAGNESIUM, llFEROUS, llMANGNISE, llZINK, llBORON, llMOLIBHEBAM,
            llPH, llEC, llCarbon;
    /**
     * A calendar snapshot taken when the activity object is built; mYear, mMonth and mDay copy its
     * fields once, so the date picker always opens on the day the screen was created, not on the
     * last date picked.
     */
    Calendar mcurrentDate = Calendar.getInstance();
    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

    /**
     * Binds all views, hides every measurement row, loads the saved session values and starts both
     * list requests before any listener can use their results. The submit button validates the
     * four required text fields in a fixed order and then hands off to WebserviceADDREport.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_report);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_add_report));
        mActionBar.setDisplayHomeAsUpEnabled(true);


        etReportType = (EditText) findViewById(R.id.etReportType);
        etLabName = (EditText) findViewById(R.id.etLabName);
        etSampleDate = (EditText) findViewById(R.id.etSampleDate);
        ivImage = (AppCompatImageView) findViewById(R.id.ivImage);
        etObservation = (EditText) findViewById(R.id.etObservation);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        ettNitrogen = (EditText) findViewById(R.id.ettNitrogen);
        etPHOSFORUS = (EditText) findViewById(R.id.etPHOSFORUS);
        etPOTASIUM = (EditText) findViewById(R.id.etPOTASIUM);
        etCALSIUM = (EditText) findViewById(R.id.etCALSIUM);
        etSALPHUR = (EditText) findViewById(R.id.etSALPHUR);
        etMAGNESIUM = (EditText) findViewById(R.id.etMAGNESIUM);
        etFEROUS = (EditText) findViewById(R.id.etFEROUS);
        etMANGNISE = (EditText) findViewById(R.id.etMANGNISE);
        etZINK = (EditText) findViewById(R.id.etZINK);
        etBORON = (EditText) findViewById(R.id.etBORON);
        etMOLIBHEBAM = (EditText) findViewById(R.id.etMOLIBHEBAM);
        etCrop = (EditText) findViewById(R.id.etCrop);
        etPH = (EditText) findViewById(R.id.etPH);
        etEC = (EditText) findViewById(R.id.etEC);
        etCarbon = (EditText) findViewById(R.id.etCarbon);
        tvLeafReportSoilAnalysis = (TextView) findViewById(R.id.tvLeafReportSoilAnalysis);

        etNitrateNitrogen = (EditText) findViewById(R.id.etNitrateNitrogen);
        etAmmonicalNitrogen = (EditText) findViewById(R.id.etAmmonicalNitrogen);
        etCopper = (EditText) findViewById(R.id.etCopper);
        etChloride = (EditText) findViewById(R.id.etChloride);
        etSodium = (EditText) findViewById(R.id.etSodium);
        etCalciumCarbonate = (EditText) findViewById(R.id.etCalciumCarbonate);
        etOrganicCarbon = (EditText) findViewById(R.id.etOrganicCarbon);
        etBiCarbonate = (EditText) findViewById(R.id.etBiCarbonate);
        etCarbonate = (EditText) findViewById(R.id.etCarbonate);
        etMgca = (EditText) findViewById(R.id.etMgca);
        etSAR = (EditText) findViewById(R.id.etSAR);
        llNitrateNitrogen = (LinearLayout) findViewById(R.id.llNitrateNitrogen);
        llAmmonicalNitrogen = (LinearLayout) findViewById(R.id.llAmmonicalNitrogen);
        llCopper = (LinearLayout) findViewById(R.id.llCopper);
        llChloride = (LinearLayout) findViewById(R.id.llChloride);
        llSodium = (LinearLayout) findViewById(R.id.llSodium);
        llCalciumCarbonate = (LinearLayout) findViewById(R.id.llCalciumCarbonate);
        llOrganicCarbon = (LinearLayout) findViewById(R.id.llOrganicCarbon);
        llBiCarbonate = (LinearLayout) findViewById(R.id.llBiCarbonate);
        llCarbonate = (LinearLayout) findViewById(R.id.llCarbonate);
        llMgca = (LinearLayout) findViewById(R.id.llMgca);
        llSAR = (LinearLayout) findViewById(R.id.llSAR);


        llNitrogen = (LinearLayout) findViewById(R.id.llNitrogen);
        llPHOSFORUS = (LinearLayout) findViewById(R.id.llPhosphorus);
        llPOTASIUM = (LinearLayout) findViewById(R.id.llPotassium);
        llCALSIUM = (LinearLayout) findViewById(R.id.llCalcium);
        llSALPHUR = (LinearLayout) findViewById(R.id.llSulphur);
        llMAGNESIUM = (LinearLayout) findViewById(R.id.llMagnesium);
        llFEROUS = (LinearLayout) findViewById(R.id.llFerrous);
        llMANGNISE = (LinearLayout) findViewById(R.id.llManganese);
        llZINK = (LinearLayout) findViewById(R.id.llZinc);
        llBORON = (LinearLayout) findViewById(R.id.llBoron);
        llMOLIBHEBAM = (LinearLayout) findViewById(R.id.llMolybdenum);
        llPH = (LinearLayout) findViewById(R.id.llPH);
        llCarbon = (LinearLayout) findViewById(R.id.llCarbon);
        llEC = (LinearLayout) findViewById(R.id.llEC);

        // Every measurement row starts hidden; the report-type menu handler makes the matching set
        // visible, so until a type is chosen no measurement value would be sent.
        llNitrogen.setVisibility(View.GONE);
        llNitrateNitrogen.setVisibility(View.GONE);
        llAmmonicalNitrogen.setVisibility(View.GONE);
        llPHOSFORUS.setVisibility(View.GONE);
        llPOTASIUM.setVisibility(View.GONE);
        llCALSIUM.setVisibility(View.GONE);
        llMAGNESIUM.setVisibility(View.GONE);
        llSALPHUR.setVisibility(View.GONE);
        llFEROUS.setVisibility(View.GONE);
        llMANGNISE.setVisibility(View.GONE);
        llZINK.setVisibility(View.GONE);
        llCopper.setVisibility(View.GONE);
        llBORON.setVisibility(View.GONE);
        llMOLIBHEBAM.setVisibility(View.GONE);
        llChloride.setVisibility(View.GONE);
        llSodium.setVisibility(View.GONE);
        llPH.setVisibility(View.GONE);
        llEC.setVisibility(View.GONE);
        llCalciumCarbonate.setVisibility(View.GONE);
        llOrganicCarbon.setVisibility(View.GONE);
        llBiCarbonate.setVisibility(View.GONE);
        llCarbonate.setVisibility(View.GONE);
        llMgca.setVisibility(View.GONE);
        llSAR.setVisibility(View.GONE);
        llCarbon.setVisibility(View.GONE);


        // Kept as a field because the progress dialog is shown in WebserviceADDREport and
        // dismissed in the response and error callbacks of both the submit and the crop requests.
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);

        // Values are read between connectDB and closeDB, and all of them are copied into fields
        // before the database is closed, so the rest of the class never touches preferences again.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        CROP_NAME = sharedPreferenceManager.getString("CROP_NAME");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        SOWING_DATE = sharedPreferenceManager.getString("SOWING_DATE");
        sharedPreferenceManager.closeDB();
        // Both requests are queued at once and may finish in either order; each only builds its
        // own popup and listener, so they share no state except the unused pos counter being
        // overwritten.
        WebserviceGetReportType();
        webserviceCrops();
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request codes passed here come back to onActivityResult, which accepts any
                // code and only checks that data is present.
                CommonUtils.openBottomSheetImagePicker(AddReportActivity.this, 4, 101, 102, 103);
            }
        });
        
      etSampleDate.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // The listener stores the chosen day in mcurrentDate and derives two strings from
              // it: one for display and one for the server.
              DatePickerDialog mDatePicker = new DatePickerDialog(AddReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                  public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                      mcurrentDate.set(Calendar.YEAR, selectedyear);
                      mcurrentDate.set(Calendar.MONTH, selectedmonth);
                      mcurrentDate.set(Calendar.DAY_OF_MONTH, selectedday);
                      // Display format is day first, for example day 5 of month index 2 in year
                      // yyyy shows as 05/03/yyyy; month indices from DatePicker start at 0, which
                      // Calendar and SimpleDateFormat handle without adjustment.
                      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                      etSampleDate.setText(sdf.format(mcurrentDate.getTime()));

                      // The same instant is formatted month first for the request, so the example
                      // above is sent as 03/05/yyyy; SampleDate stays null until a date is picked
                      // at least once.
                      SimpleDateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                      SampleDate = sdf3.format(mcurrentDate.getTime());

                  }
              }, mYear, mMonth, mDay);
              // Resets the shared calendar to the creation-day values before showing the dialog,
              // matching the initial date the dialog was built with.
              mcurrentDate.set(mYear, mMonth, mDay);
              mDatePicker.show();
          }
      });
      
      // Validation reads the required fields at tap time and stops at the first empty one, showing
      // its specific message; crop, photo and measurement values are not required here.
      btnSubmit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              String etREportType = etReportType.getText().toString();
              String etLabNAme = etLabName.getText().toString();
              String etSampleDated = etSampleDate.getText().toString();
              String etObservationEdittext = etObservation.getText().toString();
              String ettNitrogenEdiitext = ettNitrogen.getText().toString();
              String etPHOSFORUSEdittext= etPHOSFORUS.getText().toString();
              String etPOTASIUMEdittext = etPOTASIUM.getText().toString();
              String etCALSIUMEdittext= etCALSIUM.getText().toString();

              // Checks run in form order: report type, lab name, sample date, observation. Only
              // the first empty field produces a toast, so a user with several gaps sees one
              // message per tap.
              if (TextUtils.isEmpty(etREportType)) {
                  Toast.makeText(AddReportActivity.this, getString(R.string.txt_report_cat), Toast.LENGTH_SHORT).show();
              } else if (TextUtils.isEmpty(etLabNAme)) {
                  Toast.makeText(AddReportActivity.this, getString(R.string.txt_lab_name), Toast.LENGTH_SHORT).show();
              } else if (TextUtils.isEmpty(etSampleDated)) {
                  Toast.makeText(AddReportActivity.this, getString(R.string.txt_date_of_sample), Toast.LENGTH_SHORT).show();
              }else if (TextUtils.isEmpty(etObservationEdittext)) {
                  Toast.makeText(AddReportActivity.this, getString(R.string.txt_report_observation), Toast.LENGTH_SHORT).show();
              }
       else {
                  // Reached only when all four required fields hold text; the request body is
                  // rebuilt from the live view state inside WebserviceADDREport.
                  WebserviceADDREport();

              }
          }
      });

    }

    /**
     * The action-bar Up arrow behaves exactly like the system back button; any other item falls
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the list of report types, fills arrayList, and attaches a popup to etReportType
     * whose selection sets REPORT_TYPEID and the row visibility. Without a connection it only
     * shows a toast, and the report-type field gets no click listener.
     */
    private void WebserviceGetReportType() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // Cleared before the request so a second call cannot leave earlier entries in front of
            // the new ones.
            arrayList.clear();
            String URL = "https://reports-api.example/api/Get_Data";
            System.out.println("CROPVARIETYYYY:" + URL);
            JSONObject jsonObject = new JSONObject();
            try {
                // The shared Get_Data endpoint is driven by the GET_DATA selector; every other
                // filter key is sent empty and only LANG_ID varies, so the reply depends on the
                // selector and language.
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "ReportType");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CROPVARIETYYYY" + jsonObject.toString());
            // Volley delivers the listener callbacks on the main thread, which is why the popup
            // and view changes can be made directly inside onResponse.
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST,
                    URL,
                    jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                // A reply missing ResponseCode or ResponseMessage throws
                                // JSONException, which is caught below and leaves the list and the
                                // popup unbuilt.
                                String responseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("CROPVARIETYYYY" + responseCode);

                                // Only the string "0" counts as success; each DATA entry is parsed
                                // in order and appended to arrayList.
                                if (responseCode.equals("0")) {
                                    JSONArray jsonArrayMetaData = response
                                            .getJSONArray("DATA");

                                    for (int i = 0; i < jsonArrayMetaData
                                            .length(); i++) {
                                        JSONObject object = jsonArrayMetaData
                                                .getJSONObject(i);
                                        arrayList.add(ParseVarietydata(object));
                                    }
                                    // The popup is anchored to the report-type field and built
                                    // once per reply, so its titles reflect the list at that
                                    // moment.
                                    PopupMenu popupMenu = new PopupMenu(AddReportActivity.this, etReportType);

                                    // Menu titles are the REPORT_NAME values; selection is later
                                    // matched back to the list by name, not by index.
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        pos = i;
                                        popupMenu.getMenu().add(arrayList.get(i).getREPORT_NAME());
                                    }

                                    // The click listener exists only after a successful reply, so
                                    // tapping the field before then shows no menu.
                                    etReportType.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The item listener is reinstalled on each tap before
                                            // show(); it copies the chosen name into both the
                                            // field and the heading text view.
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    etReportType.setText(item.toString());
                                                    tvLeafReportSoilAnalysis.setText(item.toString());

                                                    // show only the fields that belong to the chosen report type
                                                    for (int i = 0; i < arrayList.size(); i++) {
                                                        // Names are compared case-insensitively; if two
                                                        // entries share a name, each match overwrites
                                                        // REPORT_TYPEID, so the last one in list order wins.
                                                        if (arrayList.get(i).getREPORT_NAME().equalsIgnoreCase(item.toString())) {
                                                            REPORT_TYPEID = arrayList.get(i).getREPORT_ID();

                                                            // Type "1" shows total nitrogen with the main and
                                                            // micro nutrients plus chloride, sodium, pH, EC,
                                                            // calcium carbonate, organic carbon and bicarbonate,
                                                            // and hides nitrate and ammonical nitrogen,
                                                            // carbonate, Mg/Ca, SAR and carbon.
                                                            if (REPORT_TYPEID.equalsIgnoreCase("1")) {
                                                                llNitrogen.setVisibility(View.VISIBLE);
                                                                llNitrateNitrogen.setVisibility(View.GONE);
                                                                llAmmonicalNitrogen.setVisibility(View.GONE);
                                                                llPHOSFORUS.setVisibility(View.VISIBLE);
                                                                llPOTASIUM.setVisibility(View.VISIBLE);
                                                                llCALSIUM.setVisibility(View.VISIBLE);
                                                                llMAGNESIUM.setVisibility(View.VISIBLE);
                                                                llSALPHUR.setVisibility(View.VISIBLE);
                                                                llFEROUS.setVisibility(View.VISIBLE);
                                                                llMANGNISE.setVisibility(View.VISIBLE);
                                                                llZINK.setVisibility(View.VISIBLE);
                                                                llCopper.setVisibility(View.VISIBLE);


                                                                llBORON.setVisibility(View.VISIBLE);
                                                                llMOLIBHEBAM.setVisibility(View.VISIBLE);
                                                                llChloride.setVisibility(View.VISIBLE);
                                                                llSodium.setVisibility(View.VISIBLE);
                                                                llPH.setVisibility(View.VISIBLE);
                                                                llEC.setVisibility(View.VISIBLE);
                                                                llCalciumCarbonate.setVisibility(View.VISIBLE);
                                                                llOrganicCarbon.setVisibility(View.VISIBLE);
                                                                llBiCarbonate.setVisibility(View.VISIBLE);
                                                                llCarbonate.setVisibility(View.GONE);
                                                                llMgca.setVisibility(View.GONE);
                                                                llSAR.setVisibility(View.GONE);
                                                                llCarbon.setVisibility(View.GONE);
                                                            } else if (REPORT_TYPEID.equalsIgnoreCase("2")) {
                                                                llNitrogen.setVisibility(View.VISIBLE);
                                                                llNitrateNitrogen.setVisibility(View.VISIBLE);
                                                                llAmmonicalNitrogen.setVisibility(View.VISIBLE);
                                                                llPHOSFORUS.setVisibility(View.VISIBLE);
                                                                llPOTASIUM.setVisibility(View.VISIBLE);
                                                                llCALSIUM.setVisibility(View.VISIBLE);
                                                                llMAGNESIUM.setVisibility(View.VISIBLE);
                                                                llSALPHUR.setVisibility(View.VISIBLE);
                                                                llFEROUS.setVisibility(View.VISIBLE);
                                                                llMANGNISE.setVisibility(View.VISIBLE);
                                                                llZINK.setVisibility(View.VISIBLE);
                                                                llCopper.setVisibility(View.VISIBLE);

                                                                llBORON.setVisibility(View.VISIBLE);
                                                                llMOLIBHEBAM.setVisibility(View.VISIBLE);
                                                                llChloride.setVisibility(View.VISIBLE);
                                                                llSodium.setVisibility(View.VISIBLE);
                                                                llPH.setVisibility(View.GONE);
                                                                llEC.setVisibility(View.GONE);
                                                                llCalciumCarbonate.setVisibility(View.GONE);
                                                                llOrganicCarbon.setVisibility(View.GONE);
                                                                llBiCarbonate.setVisibility(View.GONE);
                                                                llCarbonate.setVisibility(View.GONE);
                                                                llMgca.setVisibility(View.GONE);
                                                                llSAR.setVisibility(View.GONE);
                                                                llCarbon.setVisibility(View.GONE);
                                                            } else if (REPORT_TYPEID.equalsIgnoreCase("3")) {

                                                                llNitrogen.setVisibility(View.GONE);
                                                                llNitrateNitrogen.setVisibility(View.VISIBLE);
                                                                llAmmonicalNitrogen.setVisibility(View.GONE);
                                                                llPHOSFORUS.setVisibility(View.GONE);
                                                                llPOTASIUM.setVisibility(View.VISIBLE);
                                                                llCALSIUM.setVisibility(View.VISIBLE);
                                                                llMAGNESIUM.setVisibility(View.VISIBLE);
                                                                llSALPHUR.setVisibility(View.GONE);
                                                                llFEROUS.setVisibility(View.GONE);
                                                                llMANGNISE.setVisibility(View.GONE);
                                                                llZINK.setVisibility(View.GONE);
                                                                llCopper.setVisibility(View.GONE);

                                                                llBORON.setVisibility(View.GONE);
                                                                llMOLIBHEBAM.setVisibility(View.GONE);

                                                                llChloride.setVisibility(View.VISIBLE);
                                                                llSodium.setVisibility(View.VISIBLE);
                                                                llPH.setVisibility(View.VISIBLE);
                                                                llEC.setVisibility(View.VISIBLE);
                                                                llCalciumCarbonate.setVisibility(View.GONE);
                                                                llOrganicCarbon.setVisibility(View.GONE);
                                                                llBiCarbonate.setVisibility(View.VISIBLE);
                                                                llCarbonate.setVisibility(View.VISIBLE);
                                                                llMgca.setVisibility(View.VISIBLE);
                                                                llSAR.setVisibility(View.VISIBLE);
                                                                llCarbon.setVisibility(View.GONE);

                                                            }

                                                        }
                                                    }

                                                    // Returning true marks the menu click as handled.
                                                    return true;
                                                }
                                            });

                                            popupMenu.show();

                                        }
                                    });

                                } else {
                                    Toast.makeText(AddReportActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(AddReportActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });
            // The request goes to the app-wide queue held by AppController; the form stays usable
            // while it is pending because no progress dialog is shown for this call.
            AppController.getInstance().addToRequestQueueMax(myReq);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the bitmap as JPEG at quality 80 and returns its bytes as Base64 text; the caller
     * passes an already scaled bitmap, so the payload size depends only on image content, not on
     * camera resolution.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, so the returned string contains
        // newlines; JSONObject escapes them when the body is serialised.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Returns the field text when its row is VISIBLE and an empty string when the row is GONE or
     * INVISIBLE, so values typed under an earlier report type are not sent once their row is
     * hidden.
     */
    private String visibleText(LinearLayout row, EditText field) {
        return row.getVisibility() == View.VISIBLE ? field.getText().toString() : "";
    }

    /**
     * Sends every measurement field. A hidden row is sent empty, because switching report type
     * hides rows without clearing them.
     */
    private void WebserviceADDREport() {
        // Checks connectivity before showing the progress dialog, so the offline branch never
        // leaves a dialog on screen.
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            String URL = "https://reports-api.example/api/ReportMaster";
            System.out.println("ADDDDDDDDDD:" + URL);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("PLOT_ID", PLOT_ID);
                jsonObject.put("CROP_ID", CROP_ID);
                // SampleDate is the month-first string set by the date picker, not the day-first
                // text shown in etSampleDate.
                jsonObject.put("SAMPLE_DATE", SampleDate);
                jsonObject.put("RR_ID", "");
                // REPORT_TYPEID is the ID matched from the chosen menu name; it is the same value
                // that decided which rows visibleText treats as visible.
                jsonObject.put("REPORT_ID", REPORT_TYPEID);
                jsonObject.put("LAB_NAME", etLabName.getText().toString());
                jsonObject.put("DESCRIPTION", etObservation.getText().toString());

                // Each measurement passes through visibleText, so the set of non-empty keys
                // follows the report type: with type "3", NITROGEN and PHOSFORUS are always sent
                // as empty strings.
                jsonObject.put("NITROGEN", visibleText(llNitrogen, ettNitrogen));
                jsonObject.put("PHOSFORUS", visibleText(llPHOSFORUS, etPHOSFORUS));
                jsonObject.put("POTASIUM", visibleText(llPOTASIUM, etPOTASIUM));
                jsonObject.put("CALSIUM", visibleText(llCALSIUM, etCALSIUM));
                jsonObject.put("SALPHUR", visibleText(llSALPHUR, etSALPHUR));
                jsonObject.put("MAGNESIUM", visibleText(llMAGNESIUM, etMAGNESIUM));
                jsonObject.put("FEROUS", visibleText(llFEROUS, etFEROUS));
                jsonObject.put("MANGNISE", visibleText(llMANGNISE, etMANGNISE));
                jsonObject.put("ZINK", visibleText(llZINK, etZINK));
                jsonObject.put("BORON", visibleText(llBORON, etBORON));
                jsonObject.put("MOLIBHEBAM", visibleText(llMOLIBHEBAM, etMOLIBHEBAM));

                jsonObject.put("PH", visibleText(llPH, etPH));
                jsonObject.put("EC", visibleText(llEC, etEC));
                jsonObject.put("CARBON", visibleText(llCarbon, etCarbon));

                jsonObject.put("LANG_ID", LANG_ID);
                // The sowing date loaded from preferences travels in EXTRA1; EXTRA2 and EXTRA3 are
                // sent empty.
                jsonObject.put("EXTRA1", SOWING_DATE);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("NitrateNitrogen", visibleText(llNitrateNitrogen, etNitrateNitrogen));
                jsonObject.put("AmmonicalNitrogen", visibleText(llAmmonicalNitrogen, etAmmonicalNitrogen));
                jsonObject.put("Copper", visibleText(llCopper, etCopper));
                jsonObject.put("Chloride", visibleText(llChloride, etChloride));
                jsonObject.put("Sodium", visibleText(llSodium, etSodium));
                jsonObject.put("CalciumCarbonate", visibleText(llCalciumCarbonate, etCalciumCarbonate));
                jsonObject.put("OrganicCarbon", visibleText(llOrganicCarbon, etOrganicCarbon));
                jsonObject.put("BiCarbonate", visibleText(llBiCarbonate, etBiCarbonate));
                jsonObject.put("Carbonate", visibleText(llCarbonate, etCarbonate));
                jsonObject.put("Mgca", visibleText(llMgca, etMgca));
                jsonObject.put("SAR", visibleText(llSAR, etSAR));
                jsonObject.put("EXTRA3", "");
                // TASK "ADD" together with an empty RR_ID marks this as a new record on the
                // ReportMaster endpoint.
                jsonObject.put("TASK", "ADD");
                // Sent as an empty string when no photo was chosen or decoding failed in
                // onActivityResult.
                jsonObject.put("REPORT_PHOTO", REPORT_PHOTO);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("ADDDDDDDDDD" + jsonObject.toString());
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST,
                    URL,
                    jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {

                                String responseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");
                                System.out.println("ADDDDDDDDDD" + responseCode);
                                // On success the dialog is dismissed before the other screen is
                                // signalled and this activity finishes, so no dialog remains
                                // attached to a finishing window.
                                if (responseCode.equals("0")) {
                                    pd.dismiss();
                                    // Signals the report list screen through its static handler
                                    // with message 0 before closing.
                                    SoilWaterReportActivity.handler.sendEmptyMessage(0);
                                    finish();

                                } else {
                                    // On any non-zero code the server's ResponseMessage is shown
                                    // and the activity stays open, so the user can correct the
                                    // form and submit again.
                                    pd.dismiss();
                                    Toast.makeText(AddReportActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures dismiss the dialog and show a generic connectivity
                    // message; the form keeps its contents.
                    pd.dismiss();
                    Toast.makeText(AddReportActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + error.toString());

                }
            });
            AppController.getInstance().addToRequestQueueMax(myReq);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps one DATA entry to a ReportListBean by copying REPORT_ID and REPORT_NAME; if a key is
     * missing, the exception is printed and the bean is returned with the fields it had not yet
     * reached left at their defaults.
     */
    private ReportListBean ParseVarietydata(JSONObject object) {
        ReportListBean modal = new ReportListBean();
        try {
            modal.REPORT_ID = object.getString("REPORT_ID");
            modal.REPORT_NAME = object.getString("REPORT_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modal;
    }

    /**
     * Applies a language code to the process default locale and to the base context's resources;
     * an empty code returns before anything changes.
     */
    public void changeLocale(String lang) {

        if (lang.equalsIgnoreCase("")) {
            return;
        }
        myLocale = new Locale(lang);
        // Locale.setDefault affects every later locale-sensitive call in the process, not only
        // this activity's resources.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources()
                .updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Requests the crop list, fills the static arrayListCrops, and attaches a popup to etCrop
     * whose selection replaces CROP_ID; every exit path dismisses the progress dialog.
     */
    private void webserviceCrops() {
        // The list is cleared before the connectivity check, so an offline call still empties any
        // crops left from another instance.
        arrayListCrops.clear();
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            arrayListCrops.clear();
            String URL = "https://reports-api.example/api/Get_Data";
            System.out.println("CROOOOPPPSS:" + URL);
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                // Same Get_Data body shape as the report-type request; only the GET_DATA selector
                // "Get_Crop" differs.
                jsonObject.put("GET_DATA", "Get_Crop");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CROOOOPPPSS" + jsonObject.toString());
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // Cleared again on arrival so that two overlapping requests, each
                                // appending its own reply, cannot produce duplicate crops.
                                arrayListCrops.clear();
                                String responseCode = response.getString("ResponseCode");
                                System.out.println("CROOOOPPPSS" + response.toString());
                                // Success is compared case-insensitively here, which for the code
                                // "0" gives the same result as equals.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    JSONArray jsonArrayMetaData = response.getJSONArray("DATA");
                                    for (int i = 0; i < jsonArrayMetaData.length(); i++) {
                                        JSONObject object1 = jsonArrayMetaData.getJSONObject(i);
                                        CropBean bean = parseObjecCrops(object1);
                                        arrayListCrops.add(bean);
                                    }
                                    // Popup titles are CROP_NAME values in reply order; as with
                                    // report types, selection is resolved back to an ID by name.
                                    PopupMenu popupMenu = new PopupMenu(AddReportActivity.this, etCrop);

                                    for (int i = 0; i < arrayListCrops.size(); i++) {
                                        pos = i;
                                        popupMenu.getMenu().add(arrayListCrops.get(i).getCROP_NAME());
                                    }

                                    // Until this listener is attached, tapping the crop field does
                                    // nothing, and CROP_ID keeps the value read from preferences.
                                    etCrop.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    etCrop.setText(item.toString());
                                                    for (int i = 0; i < arrayListCrops.size(); i++) {
                                                        // Case-insensitive name match; with duplicate names
                                                        // the last matching crop's ID is kept.
                                                        if (arrayListCrops.get(i).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                            CROP_ID = arrayListCrops.get(i).getCROP_ID();
                                                        }
                                                    }
                                                    return true;
                                                }
                                            });
                                            popupMenu.show();
                                        }
                                    });
                                } else {
                                    // A non-zero code builds no popup, so the crop field stays
                                    // without a menu and CROP_ID keeps its stored value.
                                    pd.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // hide the progress dialog
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            // Unlike the two other requests, this one uses addToRequestQueue rather than
            // addToRequestQueueMax.
            AppController.getInstance().addToRequestQueue(myReq);
        } else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Copies CROP_ID and CROP_NAME from one reply entry; a missing key stops the copy at that
     * point and the partly filled bean is still returned and added to the list.
     */
    private CropBean parseObjecCrops(JSONObject object1) {
        CropBean bean = new CropBean();
        try {
            bean.CROP_ID = object1.getString("CROP_ID");
            bean.CROP_NAME = object1.getString("CROP_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
    /**
     * The last picked image URI and its decoded full-size bitmap, kept as fields and replaced on
     * each successful pick.
     */
    Uri uri;
    Bitmap bitmap = null;
    /**
     * Handles any result that carries an Intent: shows the image, then decodes it, scales it and
     * stores its Base64 text in REPORT_PHOTO for the next submit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a cancelled picker returns no data
        if (data == null) {
            return;
        }
        // The URI is taken from the returned Intent; the image view is cleared first because
        // ImageView skips reloading when given the URI it already holds.
        uri = data.getData();
        ivImage.setImageURI(null);
        ivImage.setImageURI(uri);
        bitmap = null;
        // Cleared before decoding so a failed decode leaves no photo rather than the previously
        // chosen one.
        REPORT_PHOTO = "";
        try {
            // Loads the full image through the content resolver; an IOException or
            // NullPointerException anywhere in the decode, scale or encode steps is caught and
            // leaves REPORT_PHOTO empty.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            // Scales to exactly 420 by 520 pixels with filtering, without keeping the aspect
            // ratio, so a 4000 by 3000 photo is stretched to that fixed size before encoding.
            Bitmap mBitmap = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            // Encodes the scaled copy, not the original bitmap, so the request size stays bounded
            // by the 420 by 520 dimensions.
            REPORT_PHOTO = getStringImage(mBitmap);
            Log.d("VISITPHOTO", ":- " + REPORT_PHOTO);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
