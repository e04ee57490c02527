/*
 * Shows the details of one plot, read from SharedPreferenceManager, and lets the user send
 * harvesting details for it to a web service. onCreate fills the text views, then shows the
 * harvesting button only for crop IDs "1", "2", "4" and "19" when the plot status is "Active". The
 * button builds a dialog whose rows depend on the crop. The dialog's photo, calculate and submit
 * actions share state through the activity's fields. onActivityResult stores the chosen photo as
 * Base64 in HarvestingPhoto, getHarvestingDate writes HarvestingDate, and webAddHarvestingData
 * posts both with the typed tonnages.
 */
package com.LorraVo.Myfarms;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.LorraVo.R;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class PlotInfoActivity extends BaseActivity {
    TextView tvCropname,tvDatePlanting,tvCropVariety,tvChatniType,
            tvSoilType,tvIrrigationSource,tvStructure,tvMethodOfWatering,
            tvCultivationMethod,tvPlantingDistance,tvPurpose,tvPlotArea,tvRemark;
    RelativeLayout btnEditPlot;
    /**
     * Session values read once in onCreate, plus the dialog inputs that the submit handler copies
     * here before sending; STATUS and CROP_ID decide whether the harvesting button is visible.
     */
    String STATUS="",CROP_ID="",SOWING_DATE="",HavestingDays="",HarvestingDate="",
            strHDExportType="",strHDLocal="",strHDBedana="",strTonne="",
            strExportTonne="",strLocalTonne="",strBedanaTonne="";
    /**
     * Base64 JPEG of the picked harvesting photo. It stays empty until onActivityResult decodes an
     * image, and it is sent as PlotHarvestingPhoto in the request.
     */
    String HarvestingPhoto = "";
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;
    AppCompatButton btnAddHarvestingDetails;
    AppCompatImageView ivDialogHarvestingPhoto;
    /**
     * A new dialog is built on each button click and replaces the old one here. The success branch
     * of the web response closes whichever dialog this field holds at that moment.
     */
    Dialog dialog;
    /**
     * These point at the views of the most recently built dialog; getHarvestingDate writes its
     * result into etDialogHarvestingDate.
     */
    EditText etDialogHarvestingDate,etDialogPlantingDate;
    Bitmap bitmap;
    /**
     * Set to 101 when the photo row is tapped. onActivityResult tests this field rather than its
     * requestCode argument.
     */
    int ImgCODE;
    String USER_ID= "", PLOT_ID= "", LANG_ID="",EDIT_STATUS="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_info);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_my_plot));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        tvCropname = (TextView)findViewById(R.id.tvCropname);
        tvCropVariety = (TextView)findViewById(R.id.tvCropVariety);
        tvChatniType = (TextView)findViewById(R.id.tvChatniType);
        tvDatePlanting = (TextView)findViewById(R.id.tvDatePlanting);
        tvSoilType = (TextView)findViewById(R.id.tvSoilType);
        tvIrrigationSource = (TextView)findViewById(R.id.tvIrrigationSource);
        tvStructure = (TextView)findViewById(R.id.tvStructure);
        tvMethodOfWatering = (TextView)findViewById(R.id.tvMethodOfWatering);
        tvCultivationMethod = (TextView)findViewById(R.id.tvCultivationMethod);
        tvPlantingDistance = (TextView)findViewById(R.id.tvPlantingDistance);
        tvPurpose = (TextView)findViewById(R.id.tvPurpose);
        tvPlotArea = (TextView)findViewById(R.id.tvPlotArea);
        tvRemark = (TextView)findViewById(R.id.tvRemark);
        btnEditPlot = (RelativeLayout)findViewById(R.id.btnEditPlot);

        btnAddHarvestingDetails = (AppCompatButton)findViewById(R.id.btnAddHarvestingDetails);

        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // Every preference read in onCreate happens between connectDB here and closeDB below.
        sharedPreferenceManager.connectDB();
        EDIT_STATUS=sharedPreferenceManager.getString("EDIT_STATUS");
        // replaceAll matches only a whole value of "null", so a stored value of "null" is
        // shown as "-".
        tvCropname.setText(sharedPreferenceManager.getString("CROP_NAME").replaceAll("^null$","-"));
        tvCropVariety.setText(sharedPreferenceManager.getString("V_NAME").replaceAll("^null$","-"));
        tvChatniType.setText(sharedPreferenceManager.getString("CHATANI_TYPE").replaceAll("^null$","-"));
        tvSoilType.setText(sharedPreferenceManager.getString("ST_NAME").replaceAll("^null$","-"));
        tvDatePlanting.setText(sharedPreferenceManager.getString("SOWING_DATE").replaceAll("^null$","-"));
        tvIrrigationSource.setText(sharedPreferenceManager.getString("WATER_SOURCE").replaceAll("^null$","-"));
        tvStructure.setText(sharedPreferenceManager.getString("PLOT_SRUCTURE").replaceAll("^null$","-"));
        tvMethodOfWatering.setText(sharedPreferenceManager.getString("METHOD_OF_WATER").replaceAll("^null$","-"));
        tvCultivationMethod.setText(sharedPreferenceManager.getString("CULTIVATION_TYPE").replaceAll("^null$","-"));
        tvPlantingDistance.setText(sharedPreferenceManager.getString("CROP_DISTANCE").replaceAll("^null$","-"));
        tvPurpose.setText(sharedPreferenceManager.getString("EXPORT_LOCAL").replaceAll("^null$","-"));
        tvPlotArea.setText(sharedPreferenceManager.getString("PLOT_AREA").replaceAll("^null$","-"));
        tvRemark.setText(sharedPreferenceManager.getString("PREVIOUS_YEAR_PROBLEM").replaceAll("^null$","-"));

        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        SOWING_DATE=sharedPreferenceManager.getString("SOWING_DATE");
        STATUS=sharedPreferenceManager.getString("STATUS");
        sharedPreferenceManager.closeDB();

        // equalsIgnoreCase on digit strings behaves like equals, so only these four exact IDs
        // pass. Any other crop, or a status other than "Active", hides the button and so the whole
        // harvesting dialog.
        if(CROP_ID.equalsIgnoreCase("1") || CROP_ID.equalsIgnoreCase("2") ||CROP_ID.equalsIgnoreCase("19") || CROP_ID.equalsIgnoreCase("4")){
            if(STATUS.equalsIgnoreCase("Active")){
                btnAddHarvestingDetails.setVisibility(View.VISIBLE);
            }else {
                btnAddHarvestingDetails.setVisibility(View.GONE);
            }
        }else{
            btnAddHarvestingDetails.setVisibility(View.GONE);
        }

        btnAddHarvestingDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView chkDialogHExport, chkDialogHLocal, chkDialogHBedana;
                EditText etDialogHarvestingDays;
                AppCompatButton btnDHCalculate, btnHarvestingSubmit;
                RelativeLayout rlHarvestingPhoto, rlGrapProm, rlDHExport, rlDHLocal, rlDHBedana, rldialogHOnionTomatoTonne;
                EditText etTonneOnion, etLocalTonne, etExportTonne, etDialogHarvestingBedanaTonne;
                ImageView ivDialogHarvestingClose;
                // The dialog window is 80% of the screen width, and its height wraps its content.
                int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                dialog = new Dialog(PlotInfoActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_submit_harvesting_details);
                dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                dialog.dismiss();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
                dialog.show();

                // These lookups run after show(), on the new dialog's views, so each click rebinds
                // the shared fields to fresh widgets.
                ivDialogHarvestingPhoto = (AppCompatImageView) dialog.findViewById(R.id.ivDialogHarvestingPhoto);
                etDialogHarvestingDays = (EditText) dialog.findViewById(R.id.etDialogHarvestingDays);
                chkDialogHBedana=(TextView) dialog.findViewById(R.id.chkDialogHBedana);
                chkDialogHExport=(TextView) dialog.findViewById(R.id.chkDialogHExport);
                chkDialogHLocal=(TextView) dialog.findViewById(R.id.chkDialogHLocal);
                btnDHCalculate = (AppCompatButton) dialog.findViewById(R.id.btnDHCalculate);
                etExportTonne=(EditText)dialog.findViewById(R.id.etDialogHarvestingExportTonne);
                etLocalTonne=(EditText)dialog.findViewById(R.id.etDialogHarvestingLocalTonne);
                etDialogHarvestingBedanaTonne=(EditText)dialog.findViewById(R.id.etDialogHarvestingBedanaTonne);
                etTonneOnion =(EditText)dialog.findViewById(R.id.etDialogHarvestingTonneOnion);
                etDialogHarvestingDate=(EditText)dialog.findViewById(R.id.etDialogHarvestingDate);
                etDialogPlantingDate=(EditText)dialog.findViewById(R.id.etDialogPlantingDate);
                rlHarvestingPhoto = (RelativeLayout) dialog.findViewById(R.id.rlHarvestingPhoto);
                rlGrapProm = (RelativeLayout) dialog.findViewById(R.id.RlDialogHGrapProm);
                rlDHExport = (RelativeLayout) dialog.findViewById(R.id.rlDHExport);
                rlDHLocal = (RelativeLayout) dialog.findViewById(R.id.rlDHLocal);
                rlDHBedana = (RelativeLayout) dialog.findViewById(R.id.rlDHBedana);
                btnHarvestingSubmit = (AppCompatButton) dialog.findViewById(R.id.btnHarvestingSubmit);
                rldialogHOnionTomatoTonne =(RelativeLayout) dialog.findViewById(R.id.rldialogHOnionTomatoTonne);
                ivDialogHarvestingClose=(ImageView)dialog.findViewById(R.id.ivDialogHarvestingClose);

                // The raw stored sowing date is shown. It is also the input that getHarvestingDate
                // and the submit handler parse as dd/MM/yyyy.
                etDialogPlantingDate.setText(SOWING_DATE);

                // Crop "1" shows export, local and bedana inputs, crop "19" shows export and local
                // only, and crops "2" and "4" show the single total-tonne row. Nothing else
                // reaches this code because the button is hidden for other crops.
                if (CROP_ID.equalsIgnoreCase("1")) {
                    rlGrapProm.setVisibility(View.VISIBLE);
                    chkDialogHExport.setVisibility(View.VISIBLE);
                    chkDialogHLocal.setVisibility(View.VISIBLE);
                    chkDialogHBedana.setVisibility(View.VISIBLE);
                    rlDHLocal.setVisibility(View.VISIBLE);
                    rlDHExport.setVisibility(View.VISIBLE);
                    rlDHBedana.setVisibility(View.VISIBLE);
                } else if (CROP_ID.equalsIgnoreCase("19")) {
                    rlGrapProm.setVisibility(View.VISIBLE);
                    chkDialogHExport.setVisibility(View.VISIBLE);
                    chkDialogHLocal.setVisibility(View.VISIBLE);
                    chkDialogHBedana.setVisibility(View.GONE);
                    rlDHLocal.setVisibility(View.VISIBLE);
                    rlDHExport.setVisibility(View.VISIBLE);
                    rlDHBedana.setVisibility(View.GONE);
                } else if (CROP_ID.equalsIgnoreCase("2") || CROP_ID.equalsIgnoreCase("4")) {
                    rlGrapProm.setVisibility(View.GONE);
                    rldialogHOnionTomatoTonne.setVisibility(View.VISIBLE);
                }
                rlHarvestingPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ImgCODE must be set before the picker opens, because onActivityResult
                        // ignores the result unless it equals 101.
                        ImgCODE = 101;
                        CommonUtils.openBottomSheetImagePicker(PlotInfoActivity.this, 4, 101, 102, 103);
                    }
                });

                btnDHCalculate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HavestingDays = etDialogHarvestingDays.getText().toString();
                        // Empty input or input with a dot is stopped here. Other non-numeric text
                        // reaches getHarvestingDate, where the parse fails inside its catch and
                        // the date field is left unchanged.
                        if (HavestingDays.equalsIgnoreCase("") || HavestingDays.contains(".")) {
                            etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                            etDialogHarvestingDays.requestFocus();
                        } else {
                            getHarvestingDate(SOWING_DATE, HavestingDays);
                        }
                    }
                });
                ivDialogHarvestingClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnHarvestingSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps run in a fixed order: read the inputs, validate the days, compute
                        // HarvestingDate, check the crop-specific tonnage, convert the sowing
                        // date, then send. The first failing check returns before anything is
                        // posted.
                        HavestingDays = etDialogHarvestingDays.getText().toString();
                        strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();
                        strLocalTonne = etLocalTonne.getText().toString();
                        strExportTonne = etExportTonne.getText().toString();
                        strTonne = etTonneOnion.getText().toString();
                        strExportTonne = etExportTonne.getText().toString();
                        strLocalTonne = etLocalTonne.getText().toString();
                        strBedanaTonne = etDialogHarvestingBedanaTonne.getText().toString();

                        // Empty input, input with a decimal point and any other text that is not
                        // a whole number are rejected here.
                        if (HavestingDays.equalsIgnoreCase("")||HavestingDays.contains(".")) {
                            etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                            etDialogHarvestingDays.requestFocus();
                        } else {
                            try {
                                Integer.parseInt(HavestingDays);
                            } catch (NumberFormatException e) {
                                etDialogHarvestingDays.setError(getResources().getString(R.string.enter_harvesting_days));
                                etDialogHarvestingDays.requestFocus();
                                return;
                            }
                            // This call must come before the send at the end, because it sets the
                            // HarvestingDate field that is passed there. If it cannot parse, the
                            // field keeps its earlier value, which starts as "".
                            getHarvestingDate(SOWING_DATE, HavestingDays);
                            // For crop "1", any one of the three tonnage boxes may be filled; only
                            // all three empty is refused.
                            if (CROP_ID.equalsIgnoreCase("1")) {
                                if (strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("") && strBedanaTonne.equalsIgnoreCase("")) {
                                    Toast.makeText(PlotInfoActivity.this, getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            if (CROP_ID.equalsIgnoreCase("19")) {
                                if (strExportTonne.equalsIgnoreCase("") && strLocalTonne.equalsIgnoreCase("")) {
                                    Toast.makeText(PlotInfoActivity.this, getResources().getString(R.string.enter_at_least_one_type_tonne), Toast.LENGTH_LONG).show();
                                    return;
                                }
                            }
                            // The row is visible only for crops "2" and "4", so this visibility
                            // test stands in for checking those IDs.
                            if (rldialogHOnionTomatoTonne.getVisibility() == View.VISIBLE) {
                                if (strTonne.equalsIgnoreCase("")) {
                                    etTonneOnion.setError(getResources().getString(R.string.enter_total_tonne));
                                    etTonneOnion.requestFocus();
                                    return;
                                }
                            }

                            // Day and month swap places and the year is cut to two digits. For
                            // example, 05/03 with a four-digit year becomes 03/05 followed by the
                            // last two digits of that year.
                            String inputDateFormatPD = "dd/MM/yyyy"; // Set the day/month/year format
                            String outputDateFormatPD = "MM/dd/yy"; // Set the month/day/year format

                            SimpleDateFormat inputDateFormatDateOnlyPD = new SimpleDateFormat(inputDateFormatPD, Locale.US);

                            SimpleDateFormat outputDateFormatDateOnlyPD = new SimpleDateFormat(outputDateFormatPD, Locale.US);

                            String plantationDate;
                            try {

                                Date datePD = inputDateFormatDateOnlyPD.parse(SOWING_DATE);

                                plantationDate = outputDateFormatDateOnlyPD.format(datePD);

                            } catch (ParseException e) {
                                // A SOWING_DATE that is not in dd/MM/yyyy form ends this click,
                                // and nothing is sent.
                                e.printStackTrace();
                                return;
                            }


                            webAddHarvestingData(HavestingDays, HarvestingDate, plantationDate, strExportTonne, strLocalTonne, strBedanaTonne, strTonne);
                        }
                    }

                });

            }
        });
        // Opens the edit screen without extras; nothing here reads back what it changes.
        btnEditPlot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlotInfoActivity.this, EditPlotActivity.class);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned Intent with data counts as a photo once ImgCODE is 101, whatever
        // requestCode or resultCode the result carries.
        if (ImgCODE == 101 && data != null) {
            Uri imageUri = data.getData();
            // Clearing the URI first makes the view reload even when the same image is picked
            // twice, because ImageView skips a URI equal to the one it already shows.
            ivDialogHarvestingPhoto.setImageURI(null);
            ivDialogHarvestingPhoto.setImageURI(imageUri);
            // Reset before decoding, so a failed decode leaves no photo rather than the previous
            // one.
            bitmap = null;
            HarvestingPhoto="";
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                // The image is forced to exactly 420 by 520 pixels whatever its aspect ratio, and
                // filtering smooths the resize.
                HarvestingPhoto = getStringImage(Bitmap.createScaledBitmap(bitmap, 420, 520, true));
                Log.d("VISITPHOTO", ":- " + HarvestingPhoto);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * Compresses to JPEG at quality 60 and returns Base64 text. Base64.DEFAULT inserts line breaks
     * into the output, and these are sent inside the JSON string as they are.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action bar's up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The sowing day counts as day 1, so one day less than the entered count is added. For
     * example, sowing on the 10th of a 31-day month with 30 days adds 29 and gives the 8th of the
     * next month. A count of 0 gives the day before sowing.
     */
    public void getHarvestingDate(String sowingDateStr, String HavestingDays) {
        try {
            int havestingDays = Integer.parseInt(HavestingDays);
            int additionalDays = havestingDays - 1;

            // Define the date formats for input and output
            SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US); // Output format in month/day/year format

            // Parse the sowing date
            Date sowingDate = inputFormat.parse(sowingDateStr);
            Date sowingDatee = outputFormat.parse(sowingDateStr);

            // Create a calendar and set it to the sowing date
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sowingDate);
            calendar.add(Calendar.DAY_OF_YEAR, additionalDays);

            // Get the resulting date
            Date harvestingDate = calendar.getTime();

            Calendar calendare = Calendar.getInstance();
            calendare.setTime(sowingDatee);
            calendare.add(Calendar.DAY_OF_YEAR, additionalDays);

            // The dialog field shows dd/MM/yyyy, while the HarvestingDate field keeps MM/dd/yyyy
            // for the request. Any exception, such as non-numeric days or an unparsable date, is
            // only printed, and both values keep their earlier contents.
            String formattedHarvestingDate = inputFormat.format(harvestingDate);
            HarvestingDate = outputFormat.format(harvestingDate);
            System.out.println("Harvesting Date: " + formattedHarvestingDate);
            System.out.println("Harvesting Date: " + HarvestingDate);
            etDialogHarvestingDate.setText(formattedHarvestingDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the harvesting record through the shared Volley queue in AppController. The progress
     * dialog shown here stays up until the response or error callback dismisses it.
     */
    private void webAddHarvestingData(String havestingDays, String harvestingDate, String sowingDate, String strExportTonne, String strLocalTonne, String strBedanaTonne, String strTonne) {
        if (ConnectionDetector.getInstance(PlotInfoActivity.this).isConnectionAvailable()) {
            pd.show();
            JSONObject json = new JSONObject();
            try {
                json.put("UserID", USER_ID);
                json.put("PlotID", PLOT_ID);
                json.put("PlotHarvestingDays", havestingDays);
                json.put("PlotHarvestingDate", harvestingDate);
                json.put("PlantationDate", sowingDate);
                json.put("ExportTonnage", strExportTonne);
                json.put("LocalTonnage", strLocalTonne);
                json.put("BedanaTonnage", strBedanaTonne);
                json.put("Tonnage", strTonne);
                json.put("EXTRA", "");
                // HarvestingPhoto is sent as an empty string when no photo was picked or decoding
                // failed.
                json.put("PlotHarvestingPhoto", HarvestingPhoto);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + "https://api.farmapp.example/api/PlotHarvesting");
            System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + json.toString());
            JsonObjectRequest mJsonObjRequest = new JsonObjectRequest(
                    Request.Method.POST, "https://api.farmapp.example/api/PlotHarvesting", json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject res) {

                            try {
                                String Response_Code = res.getString("ResponseCode");
                                String Response_Message = res.getString("ResponseMessage");
                                System.out.println("PlotHarvestingGGGGGGGGGGGGGGGGGGG" + res.toString());
                                // ResponseCode "0" closes both the progress and the harvesting
                                // dialog. Any other code closes only the progress, leaving the
                                // filled dialog open, and shows the server's message in either
                                // case.
                                if (Response_Code.equalsIgnoreCase("0")) {
                                    pd.dismiss();
                                    dialog.dismiss();
                                    Toast.makeText(PlotInfoActivity.this, Response_Message, Toast.LENGTH_SHORT).show();
                                } else {
                                    pd.dismiss();
                                    Toast.makeText(PlotInfoActivity.this, Response_Message, Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(mJsonObjRequest);
        } else {
            pd.dismiss();
            Toast.makeText(PlotInfoActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }
}
