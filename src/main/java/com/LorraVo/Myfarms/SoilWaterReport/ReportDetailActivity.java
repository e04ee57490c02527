/*
 * Shows one lab report, passed in through Intent extras, as read-only fields, and can open a
 * second screen with the report's HTML records. onCreate binds the views and reads every extra. It
 * replaces the substring "null" in each value, then uses the report type id to pick which
 * measurement rows are visible. Each measurement field then shows its value, or "-" when the value
 * is empty. A report name containing "Soil Report" reveals a button that forwards the two record
 * extras to SoilReportDetailActivity. All state is set once in onCreate; the click listener and
 * the menu handler only read it.
 */
package com.LorraVo.Myfarms.SoilWaterReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;

import com.LorraVo.R;
import com.LorraVo.bean.ReportListBean;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ReportDetailActivity extends BaseActivity {

    ActionBar mActionBar;
    /**
     * Display fields for the report header and for each measurement; onCreate sets their text once
     * and never reads it back.
     */
    EditText etReportType, etLabName, etSampleDate, etObservation, etSALPHUR, etMANGNISE, etZINK,
            etBORON,etMAGNESIUM,etMOLIBHEBAM,etFEROUS,etPOTASIUM,ettNitrogen ,etPHOSFORUS, etCALSIUM,etPH,etCarbon,etEC,
            etNitrateNitrogen,etAmmonicalNitrogen,etCopper,
            etChloride,etSodium,etCalciumCarbonate,etOrganicCarbon,
            etBiCarbonate,etCarbonate,etMgca,etSAR;
    

    Button btnSubmit, btnViewReport;
    AppCompatImageView ivImage;

    /**
     * Report type id from the REPORT_ID extra; only "1", "2" and "3" change row visibility, and
     * any other value leaves each row as the layout declares it.
     */
    String REPORT_TYPEID = "";

    /**
     * Measurement values after the "null" substitution; an empty string here makes the matching
     * field show "-" instead.
     */
    String Nitrogen = "";
    String PHOSFORUS = "";
    String POTASIUM = "";
    String CALSIUM = "";
    String MAGNESIUM = "";
    String SALPHUR = "";
    String FEROUS = "";
    String MANGNISE = "";
    String ZINK = "";
    String BORON = "";
    String MOLIBHEBAM = "";
    String PH = "";
    String EC = "";
    String Carbon = "";
    String NitrateNitrogen = "";
    String AmmonicalNitrogen = "";
    String Copper = "";
    String Chloride = "";
    String Sodium = "";
    String CalciumCarbonate = "";
    String OrganicCarbon = "";
    String BiCarbonate = "";
    String Carbonate = "";
    String Mgca = "";
    String SAR = "";
    String LANG_ID;
    SharedPreferenceManager sharedPreferenceManager;
    private static Locale myLocale;
    TransparentProgressDialog pd;
    String USER_ID, PLOT_ID, SOWING_DATE, CROP_NAME;

    /**
     * Rows for the measurements; onCreate shows or hides each one according to REPORT_TYPEID.
     */
    LinearLayout llNitrogen,llNitrateNitrogen,llAmmonicalNitrogen,llPHOSFORUS,llPOTASIUM,llCALSIUM,llMAGNESIUM,llSALPHUR,llFEROUS,llMANGNISE,llZINK,
            llBORON,llMOLIBHEBAM,llPH,llEC,llCarbon,llChloride,llSodium,llCalciumCarbonate,llOrganicCarbon,llBiCarbonate,llCarbonate,llMgca,llSAR,llCopper;

    TextView tvLeafReportSoilAnalysis;
    int pos = -1;

    /**
     * Unlike the text put into etReportType, this keeps the raw extra with no "null" substitution,
     * and the heading and button checks below test this raw value.
     */
    String REPORT_NAME;

    Calendar mcurrentDate = Calendar.getInstance();
    int mYear = mcurrentDate.get(Calendar.YEAR);
    int mMonth = mcurrentDate.get(Calendar.MONTH);
    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
    String REPORT_PHOTO = "";
    /**
     * HTML record strings forwarded unchanged to SoilReportDetailActivity; an empty or "null"
     * TOTAL_RECORD1 keeps the button from navigating.
     */
    String TOTAL_RECORD = "", TOTAL_RECORD1 = "";

    ArrayList<ReportListBean> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);

        // getSupportActionBar is used without a check, so the activity theme must provide an
        // action bar.
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_details));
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
        btnViewReport = (Button) findViewById(R.id.btnViewReport);

        etPH = (EditText) findViewById(R.id.etPH);
        etCarbon = (EditText) findViewById(R.id.etCarbon);
        etEC = (EditText) findViewById(R.id.etEC);


        // Row ids use spelled-out names such as llPhosphorus while the fields keep their own
        // names, so each row is paired with its field only by these assignments.
        llNitrogen = (LinearLayout) findViewById(R.id.llNitrogen);
        llNitrateNitrogen = (LinearLayout) findViewById(R.id.llNitrateNitrogen);
        llAmmonicalNitrogen = (LinearLayout) findViewById(R.id.llAmmonicalNitrogen);
        llPHOSFORUS = (LinearLayout) findViewById(R.id.llPhosphorus);
        llPOTASIUM = (LinearLayout) findViewById(R.id.llPotassium);
        llCALSIUM = (LinearLayout) findViewById(R.id.llCalcium);
        llMAGNESIUM = (LinearLayout) findViewById(R.id.llMagnesium);
        llSALPHUR = (LinearLayout) findViewById(R.id.llSulphur);
        llFEROUS = (LinearLayout) findViewById(R.id.llFerrous);
        llMANGNISE = (LinearLayout) findViewById(R.id.llManganese);
        llZINK = (LinearLayout) findViewById(R.id.llZinc);
        llCopper = (LinearLayout) findViewById(R.id.llCopper);
        llBORON = (LinearLayout) findViewById(R.id.llBoron);
        llMOLIBHEBAM = (LinearLayout) findViewById(R.id.llMolybdenum);
        llChloride = (LinearLayout) findViewById(R.id.llChloride);
        llSodium = (LinearLayout) findViewById(R.id.llSodium);
        llPH = (LinearLayout) findViewById(R.id.llPH);
        llEC = (LinearLayout) findViewById(R.id.llEC);

        llCalciumCarbonate = (LinearLayout) findViewById(R.id.llCalciumCarbonate);
        llOrganicCarbon = (LinearLayout) findViewById(R.id.llOrganicCarbon);
        llBiCarbonate = (LinearLayout) findViewById(R.id.llBiCarbonate);
        llCarbonate = (LinearLayout) findViewById(R.id.llCarbonate);
        llMgca = (LinearLayout) findViewById(R.id.llMgca);
        llSAR = (LinearLayout) findViewById(R.id.llSAR);
        llCarbon = (LinearLayout) findViewById(R.id.llCarbon);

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



        // The caller must supply every key read from here on, because each value is used at once
        // without a null check.
        REPORT_NAME = getIntent().getStringExtra("REPORT_NAME");
        TOTAL_RECORD1 = getIntent().getStringExtra("TOTAL_RECORD1");
        TOTAL_RECORD = getIntent().getStringExtra("TOTAL_RECORD");

        // replace swaps every occurrence of the substring "null", not only a whole value: "null"
        // becomes "-", and "nullable" would become "-able".
        etReportType.setText(getIntent().getStringExtra("REPORT_NAME").replace("null", "-"));
        etLabName.setText(getIntent().getStringExtra("LAB_NAME").replace("null", "-"));
        etSampleDate.setText(getIntent().getStringExtra("SAMPLE_DATE").replace("null", "-"));
        // The observation uses "" rather than "-", so a "null" description shows as an empty box.
        etObservation.setText(getIntent().getStringExtra("DESCRIPTION").replace("null", ""));


        // From REPORT_ID through BORON the substitution gives "", and from MOLIBHEBAM on it gives
        // "-". On screen both end as "-", because an empty value is turned into "-" further down.
        REPORT_TYPEID = getIntent().getStringExtra("REPORT_ID").replace("null", "");
        Nitrogen = getIntent().getStringExtra("NITROGEN").replace("null", "");
        PHOSFORUS = getIntent().getStringExtra("PHOSFORUS").replace("null", "");
        POTASIUM = getIntent().getStringExtra("POTASIUM").replace("null", "");
        CALSIUM = getIntent().getStringExtra("CALSIUM").replace("null", "");
        MAGNESIUM = getIntent().getStringExtra("MAGNESIUM").replace("null", "");
        SALPHUR = getIntent().getStringExtra("SALPHUR").replace("null", "");
        FEROUS = getIntent().getStringExtra("FEROUS").replace("null", "");
        MANGNISE = getIntent().getStringExtra("MANGNISE").replace("null", "");
        ZINK = getIntent().getStringExtra("ZINK").replace("null", "");
        BORON = getIntent().getStringExtra("BORON").replace("null", "");
        MOLIBHEBAM = getIntent().getStringExtra("MOLIBHEBAM").replace("null", "-");
        PH = getIntent().getStringExtra("PH").replace("null", "-");
        EC = getIntent().getStringExtra("EC").replace("null", "-");
        Carbon = getIntent().getStringExtra("CARBON").replace("null", "-");


        NitrateNitrogen = getIntent().getStringExtra("NitrateNitrogen").replace("null", "-");
        AmmonicalNitrogen = getIntent().getStringExtra("AmmonicalNitrogen").replace("null", "-");
        Copper = getIntent().getStringExtra("Copper").replace("null", "-");
        Chloride = getIntent().getStringExtra("Chloride").replace("null", "-");
        Sodium = getIntent().getStringExtra("Sodium").replace("null", "-");
        CalciumCarbonate = getIntent().getStringExtra("CalciumCarbonate").replace("null", "-");
        OrganicCarbon = getIntent().getStringExtra("OrganicCarbon").replace("null", "-");
        BiCarbonate = getIntent().getStringExtra("BiCarbonate").replace("null", "-");
        Carbonate = getIntent().getStringExtra("Carbonate").replace("null", "-");
        Mgca = getIntent().getStringExtra("Mgca").replace("null", "-");
        SAR = getIntent().getStringExtra("SAR").replace("null", "-");
        
        System.out.println("kakakakka :" + REPORT_TYPEID);
        // Type "1" shows most rows but hides nitrate nitrogen, ammonical nitrogen, carbonate,
        // Mgca, SAR and carbon.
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
            // The carbon row is hidden for all three types, but etCarbon is still filled below.
            llCarbon.setVisibility(View.GONE);
        }

        // Each field is filled whether or not its row is visible. For example, NITROGEN "null"
        // becomes "" and then "-" here, while PH "null" is already "-" and takes the else branch.
        if (Nitrogen.equalsIgnoreCase("")) {
            ettNitrogen.setText("-");
        } else {
            ettNitrogen.setText(Nitrogen);
        }
        if (PHOSFORUS.equalsIgnoreCase("")) {
            etPHOSFORUS.setText("-");
        } else {
            etPHOSFORUS.setText(PHOSFORUS);
        }
        if (POTASIUM.equalsIgnoreCase("")) {
            etPOTASIUM.setText("-");
        } else {
            etPOTASIUM.setText(POTASIUM);
        }
        if (CALSIUM.equalsIgnoreCase("")) {
            etCALSIUM.setText("-");
        } else {
            etCALSIUM.setText(CALSIUM);
        }
        if (MAGNESIUM.equalsIgnoreCase("")) {
            etMAGNESIUM.setText("-");
        } else {
            etMAGNESIUM.setText(MAGNESIUM);
        }
        if (SALPHUR.equalsIgnoreCase("")) {
            etSALPHUR.setText("-");
        } else {
            etSALPHUR.setText(SALPHUR);
        }
        if (FEROUS.equalsIgnoreCase("")) {
            etFEROUS.setText("-");
        } else {
            etFEROUS.setText(FEROUS);
        }
        if (MANGNISE.equalsIgnoreCase("")) {
            etMANGNISE.setText("-");
        } else {
            etMANGNISE.setText(MANGNISE);
        }
        if (ZINK.equalsIgnoreCase("")) {
            etZINK.setText("-");
        } else {
            etZINK.setText(ZINK);
        }
        if (BORON.equalsIgnoreCase("")) {
            etBORON.setText("-");
        } else {
            etBORON.setText(BORON);
        }
        if (MOLIBHEBAM.equalsIgnoreCase("")) {
            etMOLIBHEBAM.setText("-");
        } else {
            etMOLIBHEBAM.setText(MOLIBHEBAM);
        }
        if (PH.equalsIgnoreCase("")) {
            etPH.setText("-");
        } else {
            etPH.setText(PH);
        }
        if (EC.equalsIgnoreCase("")) {
            etEC.setText("-");
        } else {
            etEC.setText(EC);
        }
        if (Carbon.equalsIgnoreCase("")) {
            etCarbon.setText("-");
        } else {
            etCarbon.setText(Carbon);
        }
        if (NitrateNitrogen.equalsIgnoreCase("")) {
            etNitrateNitrogen.setText("-");
        } else {
            etNitrateNitrogen.setText(NitrateNitrogen);
        }
        if (AmmonicalNitrogen.equalsIgnoreCase("")) {
            etAmmonicalNitrogen.setText("-");
        } else {
            etAmmonicalNitrogen.setText(AmmonicalNitrogen);
        }
        if (Copper.equalsIgnoreCase("")) {
            etCopper.setText("-");
        } else {
            etCopper.setText(Copper);
        }
        if (Chloride.equalsIgnoreCase("")) {
            etChloride.setText("-");
        } else {
            etChloride.setText(Chloride);
        }
        if (Sodium.equalsIgnoreCase("")) {
            etSodium.setText("-");
        } else {
            etSodium.setText(Sodium);
        }
        if (CalciumCarbonate.equalsIgnoreCase("")) {
            etCalciumCarbonate.setText("-");
        } else {
            etCalciumCarbonate.setText(CalciumCarbonate);
        }
        if (OrganicCarbon.equalsIgnoreCase("")) {
            etOrganicCarbon.setText("-");
        } else {
            etOrganicCarbon.setText(OrganicCarbon);
        }
        if (BiCarbonate.equalsIgnoreCase("")) {
            etBiCarbonate.setText("-");
        } else {
            etBiCarbonate.setText(BiCarbonate);
        }
        if (Carbonate.equalsIgnoreCase("")) {
            etCarbonate.setText("-");
        } else {
            etCarbonate.setText(Carbonate);
        }
        if (Mgca.equalsIgnoreCase("")) {
            etMgca.setText("-");
        } else {
            etMgca.setText(Mgca);
        }
        if (SAR.equalsIgnoreCase("")) {
            etSAR.setText("-");
        } else {
            etSAR.setText(SAR);
        }


        // The heading tests the raw name, so both "" and the literal "null" leave it blank; any
        // other name, including one that only contains "null", is shown as is.
        if (!REPORT_NAME.equalsIgnoreCase("") && !REPORT_NAME.equalsIgnoreCase("null")) {
            tvLeafReportSoilAnalysis.setText(REPORT_NAME);
        } else {
            tvLeafReportSoilAnalysis.setText("");
        }

        // The photo URL gets no "null" substitution and goes straight to Picasso.
        REPORT_PHOTO = getIntent().getStringExtra("REPORT_PHOTO");

        // An exception thrown while starting the image load is only printed, so the rest of
        // onCreate still runs and the screen opens.
        try {
            Picasso.with(this).load(REPORT_PHOTO).into(ivImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // contains is case-sensitive and matches anywhere in the name: "Lab Soil Report 2" shows
        // the button, but "soil report" hides it.
        if (REPORT_NAME.contains("Soil Report")) {
            btnViewReport.setVisibility(View.VISIBLE);
        } else {
            btnViewReport.setVisibility(View.GONE);
        }


        // The listener reads TOTAL_RECORD and TOTAL_RECORD1 when tapped; both are set above,
        // before it is registered, and never change afterwards.
        btnViewReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap does nothing when TOTAL_RECORD1 is empty or exactly "null"; TOTAL_RECORD
                // itself is not checked and is forwarded as received.
                if (!TOTAL_RECORD1.equalsIgnoreCase("") && !TOTAL_RECORD1.equalsIgnoreCase("null")) {

                    Intent intent = new Intent(ReportDetailActivity.this, SoilReportDetailActivity.class);
                    intent.putExtra("TOTAL_RECORD", TOTAL_RECORD);
                    intent.putExtra("TOTAL_RECORD1", TOTAL_RECORD1);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back key;
     * any other item goes to the base class.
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
