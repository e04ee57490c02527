/*
 * Shows one farm plot's dashboard. onCreate fills the plot, crop, variety and mobile views from
 * SharedPreferenceManager, reads the IDs used in requests and applies the stored language. Each
 * onResume posts a package request; the first DATA entry fills the package, validity and
 * payment-date views and attaches the tile click listeners. Schedule and question-answer tiles
 * open only for an "Active" package, otherwise routing to the subscription list. A separate
 * harvesting path works through shared fields: onActivityResult stores a Base64 photo,
 * getHarvestingDate stores the request-format date, and webAddHarvestingData posts them behind a
 * progress dialog.
 */
package com.LorraVo.Myfarms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.LorraVo.Myfarms.Diary.DiaryListActivity;
import com.LorraVo.Myfarms.DieseaseControl.DieaseControlActivity;
import com.LorraVo.Myfarms.FAQ.FAQQuestionList;
import com.LorraVo.Myfarms.ObservationReport.ObservationReportActivity;
import com.LorraVo.Myfarms.QuestionAnswer.QuestionAnswerListActivity;
import com.LorraVo.Myfarms.Schedule.ScheduleListActivity;
import com.LorraVo.Myfarms.SoilWaterReport.SoilWaterReportActivity;
import com.LorraVo.R;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlotDashboardActivity extends BaseActivity {
    /**
     * Used without a null check, so the activity's theme must supply an action bar.
     */
    ActionBar mActionBar;
    TextView tvPlotName,tvCropName,tvCropVariety,tvPackage,tvExpiry,tvValidity,tvMobile;
    SharedPreferenceManager sharedPreferenceManager;
    LinearLayout llSchedule;
    CardView cvQuestionAnswer,cvFaq,cvReport,cvVideoAudio,cvDiesease,cvReportMaster,cvplotInfo,cvPackage;
    AppCompatButton btnAddHarvestingDetails;

    /**
     * Filled from preferences in onCreate and sent in the request bodies, so onCreate must run
     * before either request is built.
     */
    String USER_ID="", CROP_NAME,V_NAME,PLOT_NAME,EXPORT_LOCAL="",USER_WALLET_AMOUNT="",CROP_ID="";
    TransparentProgressDialog pd;
    /**
     * HarvestingDate receives the month-first date from getHarvestingDate.
     */
    String SOWING_DATE="",HavestingDays="",HarvestingDate="";
    String strHDExportType="",strHDLocal="",strHDBedana="",strTonne="",strExportTonne="",strLocalTonne="",strBedanaTonne="";
    /**
     * Dismissed only after a successful harvesting post, so it must be assigned before that
     * response arrives.
     */
    Dialog dialog;

    EditText etDialogHarvestingDate,etDialogPlantingDate;
    AppCompatImageView ivDialogHarvestingPhoto;
    Bitmap bitmap;
    /**
     * HarvestingPhoto holds the Base64 JPEG from onActivityResult, or "" when none was decoded; it
     * is sent as-is in the harvesting request.
     */
    String HarvestingPhoto="",LANG_ID="",PLOT_ID="";
    /**
     * Static, so the last locale applied is shared by every instance of this activity.
     */
    private static Locale myLocale;
    String lang="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_plot_dashboard);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.txt_farm_detail);
        mActionBar.setDisplayHomeAsUpEnabled(true);

        tvPlotName = findViewById(R.id.tvPlotName);
        tvCropName = findViewById(R.id.tvCropName);
        tvCropVariety = findViewById(R.id.tvCropVariety);
        tvPackage = findViewById(R.id.tvPackage);
        tvExpiry = findViewById(R.id.tvExpiry);
        tvValidity = findViewById(R.id.tvValidity);
        llSchedule = findViewById(R.id.llSchedule);
        btnAddHarvestingDetails = findViewById(R.id.btnAddHarvestingDetails);
        cvQuestionAnswer = findViewById(R.id.cvQuestionAnswer);
        cvFaq = findViewById(R.id.cvFaq);
        cvReport = findViewById(R.id.cvReport);
        cvVideoAudio = findViewById(R.id.cvVideoAudio);
        cvDiesease = findViewById(R.id.cvDiesease);
        cvReportMaster = findViewById(R.id.cvReportMaster);
        cvplotInfo = findViewById(R.id.cvplotInfo);
        cvPackage = findViewById(R.id.cvPackage);
        tvMobile = findViewById(R.id.tvMobile);

        // The same progress dialog is reused for the harvesting request.
        pd=new TransparentProgressDialog(PlotDashboardActivity.this,R.drawable.progress_image);
        sharedPreferenceManager=new SharedPreferenceManager(PlotDashboardActivity.this);
        // Reads are bracketed by connectDB and closeDB; this pair and the next each open their own
        // connection.
        sharedPreferenceManager.connectDB();

        // A stored literal "null" shows as "-". replaceAll matches only a whole value of "null".
        tvCropName.setText(sharedPreferenceManager.getString("CROP_NAME").replaceAll("^null$","-"));
        tvCropVariety.setText(sharedPreferenceManager.getString("V_NAME").replaceAll("^null$","-"));
        tvPlotName.setText(sharedPreferenceManager.getString("PLOT_NAME").replaceAll("^null$","-"));
        // SOWING_DATE and USER_WALLET_AMOUNT are kept in fields, not shown in views.
        SOWING_DATE=sharedPreferenceManager.getString("SOWING_DATE");
        USER_WALLET_AMOUNT=sharedPreferenceManager.getString("USER_WALLET_AMOUNT");
        sharedPreferenceManager.closeDB();

        sharedPreferenceManager.connectDB();
        USER_ID=sharedPreferenceManager.getString("USER_ID");
        LANG_ID=sharedPreferenceManager.getString("LANGUAGE_ID");
        // PLOT_ID and CROP_ID select which plot the requests refer to.
        PLOT_ID=sharedPreferenceManager.getString("PLOT_ID");
        CROP_ID=sharedPreferenceManager.getString("CROP_ID");
        lang=sharedPreferenceManager.getString("LANGUAGE");
        tvMobile.setText(sharedPreferenceManager.getString("MOBILE_NUMBER"));
        sharedPreferenceManager.closeDB();
        // Applied after the preference values are read, since the language code comes from the
        // same store.
        changeLocalechangeLocale(lang);
        System.out.println("EXPORT_LOCAL"+EXPORT_LOCAL);
        System.out.println("EXPORT_LOCAL"+SOWING_DATE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow in the action bar behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void changeLocalechangeLocale(String lang){
        // An empty language code returns early and leaves the current locale untouched.
        if (lang.equalsIgnoreCase("")){
            return;

        }
        myLocale = new Locale(lang);
        // Locale.setDefault changes the default for the whole process, including default-locale
        // formatting elsewhere.
        Locale.setDefault(myLocale);
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        // Updates the base context's resources so later resource lookups use the new locale.
        getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the subscription list refetches the package
        // status and replaces the tile listeners.
        webservicePurchase();

    }
    private void webservicePurchase()
    {
        // When offline, only a toast appears and this method attaches no tile listeners.
        if (ConnectionDetector.getInstance(PlotDashboardActivity.this).isConnectionAvailable())
        {
            JSONObject paramObjectAdd = new JSONObject();
            try {
                // Besides the three IDs below, every body field is a fixed value.
                paramObjectAdd.put("START",0);
                paramObjectAdd.put("END",100);
                paramObjectAdd.put("WORD","");
                paramObjectAdd.put("EXTRA1","");
                paramObjectAdd.put("EXTRA2","");
                paramObjectAdd.put("EXTRA3","");
                paramObjectAdd.put("LANG_ID",  LANG_ID);
                paramObjectAdd.put("USER_ID",  USER_ID);
                paramObjectAdd.put("PLOT_ID",  PLOT_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PACKAGGEEE"+"https://api.farmplot.example/api/PlotPackage");
            System.out.println("PACKAGGEEE"+paramObjectAdd.toString());

            // The request is queued, not run here; onResponse and onErrorResponse are later
            // delivered on the main thread by Volley.
            JsonObjectRequest jsonArrayRequest2=new JsonObjectRequest(Request.Method.POST, "https://api.farmplot.example/api/PlotPackage", paramObjectAdd, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        // getString throws JSONException when a key is missing; the catch below
                        // then drops the whole response.
                        String ResponseCode= response.getString("ResponseCode");
                        String ResponseMessage= response.getString("ResponseMessage");

                        System.out.println("PACKAGGEEE"+response.toString());

                        // Only a ResponseCode of "0" counts as success; any other code leaves the
                        // views and listeners as they were.
                        if (ResponseCode.equalsIgnoreCase("0")){

                            JSONArray jsonArray=response.getJSONArray("DATA");
                            // Only the first DATA entry is used; an empty array throws and is
                            // caught, so nothing is filled in.
                            JSONObject objectJSONObject=jsonArray.getJSONObject(0);
                            String strPackageName= objectJSONObject.getString("PACKAGE_NAME");
                            String strPackageDays= objectJSONObject.getString("PACKAGE_DAY");
                            // The STATUS value decides below whether the gated tiles open.
                            String strPackageExpiry= objectJSONObject.getString("STATUS");
                            String strPaymentDate= objectJSONObject.getString("PAYMENT_DATE");
                            String SCHEDULE_STATUS= objectJSONObject.getString("SCHEDULE_STATUS");
                            String QUESTION_STATUS= objectJSONObject.getString("QUESTION_STATUS");
                            tvPackage.setText(strPackageName);
                            // Strips a trailing ".0..." from the day count: "30.0" gives "30
                            // Days", "30.00" also "30 Days", while "30.5" stays "30.5 Days".
                            tvValidity.setText(strPackageDays.replaceAll("\\.0+$","")+" Days");
                            // Every "null" substring is removed, so a literal null payment date
                            // shows only the label and a space.
                            tvExpiry.setText(getString(R.string.txt_payment_date)+" "+strPaymentDate.replace("null",""));


                            // The listener captures strPackageExpiry from this response, so it
                            // reflects the status as of the last successful fetch.
                            llSchedule.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Any status except "Active", compared case-insensitively,
                                    // counts as expired; "ACTIVE" opens the schedule list,
                                    // "Expired" shows the dialog.
                                    if (!strPackageExpiry.equalsIgnoreCase("Active"))
                                    {
                                        // The dialog is not cancelable, so its only button both
                                        // closes it and opens the subscription list.
                                        new AlertDialog.Builder(PlotDashboardActivity.this)
                                                .setIcon(R.drawable.logo)
                                                .setTitle(getString(R.string.txt_package_expirt_title))
                                                .setCancelable(false)
                                                .setMessage(R.string.txt_package_expire_msg)
                                                .setPositiveButton(R.string.txt_okk, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        Intent intent= new Intent(PlotDashboardActivity.this, SubscriptionListActivity.class);
                                                        startActivity(intent);

                                                    }

                                                })
                                                .show();
                                    }else {
                                        Intent intent = new Intent(PlotDashboardActivity.this, ScheduleListActivity.class);
                                        startActivity(intent);
                                    }

                                }
                            });

                            // Gated on the same captured status as the schedule tile.
                            cvQuestionAnswer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!strPackageExpiry.equalsIgnoreCase("Active"))
                                    {
                                        new AlertDialog.Builder(PlotDashboardActivity.this)
                                                .setIcon(R.drawable.logo)
                                                .setTitle(getString(R.string.txt_package_expirt_title))
                                                .setCancelable(false)
                                                .setMessage(R.string.txt_package_expire_msg)
                                                .setPositiveButton(R.string.txt_okk, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        Intent intent= new Intent(PlotDashboardActivity.this, SubscriptionListActivity.class);
                                                        startActivity(intent);

                                                    }

                                                })
                                                .show();
                                    }
                                    else{
                                        Intent intent = new Intent(PlotDashboardActivity.this, QuestionAnswerListActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });

                            // The FAQ, report, diary, disease, observation and plot-info tiles are
                            // not gated on package status.
                            cvFaq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PlotDashboardActivity.this, FAQQuestionList.class);
                                    startActivity(intent);

                                }
                            });

                            cvReport.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PlotDashboardActivity.this, SoilWaterReportActivity.class);
                                    startActivity(intent);
                                }
                            });

                            cvVideoAudio.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PlotDashboardActivity.this, DiaryListActivity.class);
                                    startActivity(intent);
                                }
                            });

                            cvDiesease.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PlotDashboardActivity.this, DieaseControlActivity.class);
                                    startActivity(intent);
                                }
                            });

                            cvReportMaster.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PlotDashboardActivity.this, ObservationReportActivity.class);
                                    startActivity(intent);
                                }
                            });

                            cvplotInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PlotDashboardActivity.this, PlotInfoActivity.class);
                                    startActivity(intent);
                                }
                            });

                            // The package tile always opens the subscription list, whatever the
                            // status.
                            cvPackage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(PlotDashboardActivity.this, SubscriptionListActivity.class);
                                    startActivity(intent);
                                }
                            });

                        }


                    } catch (Exception e) {
                        // Parse errors are only logged; views keep their previous text.
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network errors are only logged, with no message to the user.
                    error.printStackTrace();

                }
            });

            // Sent through the app-wide Volley queue held by AppController.
            AppController.getInstance().addToRequestQueue(jsonArrayRequest2);

        }
        else {

            Toast.makeText(PlotDashboardActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every value is sent as the string passed in; the photo comes from the HarvestingPhoto field,
     * not from a parameter.
     */
    private void webAddHarvestingData(String HarvestingDays, String HarvestingDate, String SowingDate, String exportTonnage, String localTonnage, String bedanaTonnage, String tonnage)
    {
        if (ConnectionDetector.getInstance(PlotDashboardActivity.this).isConnectionAvailable())
        {

            // Shown before the request is queued; both network callbacks dismiss it.
            pd.show();
            JSONObject paramObjectAdd = new JSONObject();
            try {
                paramObjectAdd.put("UserID",  USER_ID);
                paramObjectAdd.put("PlotID",  PLOT_ID);
                paramObjectAdd.put("PlotHarvestingDays",  HarvestingDays);

                // Callers pass the month-first HarvestingDate that getHarvestingDate stores.
                paramObjectAdd.put("PlotHarvestingDate",  HarvestingDate);
                paramObjectAdd.put("PlantationDate",  SowingDate);

                paramObjectAdd.put("ExportTonnage",  exportTonnage);
                paramObjectAdd.put("LocalTonnage",  localTonnage);
                paramObjectAdd.put("BedanaTonnage",  bedanaTonnage);
                paramObjectAdd.put("Tonnage",  tonnage);

                paramObjectAdd.put("EXTRA",  "");
                // Holds the Base64 JPEG from onActivityResult, or "" if no image was decoded.
                paramObjectAdd.put("PlotHarvestingPhoto",  HarvestingPhoto);


            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG"+"https://api.farmplot.example/api/PlotHarvesting");
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG"+paramObjectAdd.toString());

            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST, "https://api.farmplot.example/api/PlotHarvesting", paramObjectAdd, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        String ResponseCode= response.getString("ResponseCode");
                        String ResponseMessage= response.getString("ResponseMessage");

                        System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG"+response.toString());

                        // On success the progress dialog and entry dialog both close; on failure
                        // only the progress closes, so the entry dialog stays open with its input.
                        if (ResponseCode.equalsIgnoreCase("0"))
                        {
                            pd.dismiss();
                            dialog.dismiss();
                            // The server's ResponseMessage is shown as-is in both branches.
                            Toast.makeText(PlotDashboardActivity.this,ResponseMessage,Toast.LENGTH_SHORT).show();
                        }
                        else {
                            pd.dismiss();
                            Toast.makeText(PlotDashboardActivity.this,ResponseMessage,Toast.LENGTH_SHORT).show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    error.printStackTrace();
                    // A network error closes only the progress dialog; the entry dialog stays
                    // open.
                    pd.dismiss();

                }
            });

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        }
        else {
            pd.dismiss();
            Toast.makeText(PlotDashboardActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses at JPEG quality 60 and Base64-encodes the bytes; Base64.DEFAULT inserts line
     * breaks into the output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Uri path = data.getData();
        // Clearing the image first makes ImageView reload even when the same URI is picked again.
        ivDialogHarvestingPhoto.setImageURI(null);
        ivDialogHarvestingPhoto.setImageURI(path);

        // Both are reset first, so a failed decode leaves an empty photo instead of the previous
        // one.
        bitmap = null;
        HarvestingPhoto = "";

        try {
            //Getting the Bitmap from Gallery
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), path);

            //We need to recreate our bitmap
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            // Fixed 420 by 520 pixels, whatever the source aspect ratio; the true flag turns on
            // filtering while scaling.
            HarvestingPhoto=  getStringImage(resized);
            // Logs the whole encoded string.
            Log.d("VISITPHOTO", ":- "+HarvestingPhoto);

        } catch (IOException e) {
            e.printStackTrace();
        }catch(NullPointerException e)
        {e.printStackTrace();}
    }

    /**
     * Adds the harvesting day count to the sowing date, counting the sowing day as day one, and
     * writes the result both to the dialog field and HarvestingDate.
     */
    public void getHarvestingDate(String SowingDate, String HarvestingDays)
    {
        try
        {
            // Subtracts one so the sowing day is day one: sowing on the 1st with 10 days adds 9
            // and gives the 10th. A non-numeric count throws NumberFormatException, caught below,
            // leaving HarvestingDate and the field unchanged.
            int additionalDays = Integer.parseInt(HarvestingDays)-1;
            // Day-first is both the expected input format and the display format; Locale.US keeps
            // digits and parsing independent of the default locale set by
            // changeLocalechangeLocale.
            SimpleDateFormat dayFirstFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

            // SowingDate is read as dd/MM/yyyy; a string that does not parse throws ParseException
            // and skips the rest.
            Date parsedSowingDate = dayFirstFormat.parse(SowingDate);

            Date parsedSowingDateMonthFirst = sdf.parse(SowingDate);

            Calendar c = Calendar.getInstance();

            /* For Next Date*/
            c.setTime(parsedSowingDate);
            // DAY_OF_YEAR addition rolls over months and years, so a count running past the year's
            // end moves into the next year.
            c.add(Calendar.DAY_OF_YEAR, additionalDays);
            Date nextDate = c.getTime();

            /* For Next Date*/
            Calendar cs = Calendar.getInstance();
            cs.setTime(parsedSowingDateMonthFirst);
            cs.add(Calendar.DAY_OF_YEAR, additionalDays);


            // The same date is formatted two ways: the 10th of March shows as 10/03/yyyy here and
            // is stored as 03/10/yyyy below.
            final String displayHarvestingDate = dayFirstFormat.format(nextDate);
            final String requestHarvestingDate = sdf.format(nextDate);
            // HarvestingDate keeps the month-first form for the harvesting request.
            HarvestingDate=requestHarvestingDate;
            System.out.println("Harvesting Date: "+displayHarvestingDate);
            System.out.println("Harvesting Date: "+requestHarvestingDate);

            // etDialogHarvestingDate must be assigned before this method is called.
            etDialogHarvestingDate.setText(displayHarvestingDate);


        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
