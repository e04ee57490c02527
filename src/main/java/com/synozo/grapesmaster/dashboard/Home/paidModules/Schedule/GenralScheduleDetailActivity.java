/*
 * Shows one general schedule entry. onCreate binds the views, reads the schedule, user and plot
 * ids plus an optional admin image URL and video id from SharedPreferenceManager, and shows or
 * hides the video and admin-image tiles. It then sends a GET request keyed by the schedule id. The
 * response fills the day, title and description and stores the IMAGE and PDF values in fields that
 * the click handlers read later. Every request path shows the shared progress dialog pd first, so
 * every outcome has to dismiss it.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.GeneralDetail;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's state is the fields below. The detail response writes IMAGE and PDF, and the
 * listeners read them when clicked, so a click before the response arrives sees the initial
 * values.
 */
public class GenralScheduleDetailActivity extends AppCompatActivity {
    /**
     * Reference Veriable of RelativeLayout
     */
    RelativeLayout relativeLayoutNoData;
    RelativeLayout relativeLayoutGeneralDetail;
    RelativeLayout relativeLayoutNoInternet;
    /**
     * Reference Veriable of TextView
     */
    AppCompatTextView textViewDay;
    AppCompatTextView textViewTitle;
    AppCompatImageView imageViewImage;
    AppCompatTextView editTextDescription;
    AppCompatButton buttonPDF;
    /**
     * Reference veriable of ActionBar
     */
    ActionBar myactionBar;
    private TransparentProgressDialog pd;
    /**
     * Reference veriable of Context
     */
    Context context;
    /**
     * Reference veriable of SharedPrefrence
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * These ids start as empty strings and are overwritten from preferences in onCreate, before
     * the detail request uses stringPlotScheduleId.
     */
    String stringUserId = "";
    String stringPlotId = "";
    String stringStatus = "";
    String stringPlotScheduleId = "";
    ArrayList<GeneralDetail> arrayListGeneraldetail = new ArrayList<>();
    /**
     * Holds the schedule image URL from the detail response. It stays "" until then, so a click on
     * the image before the response opens the zoom dialog with an empty URL.
     */
    String IMAGE = "";
    String stringTitle;
    String stringDiscription;
    String stringDeleteCount = "";
    boolean b1 = false;
    String stringImageUrl = "";
    String stringRegDate = "";
    String stringMessage = "";
    /**
     * Reference veriable of JSON
     */
    private String stringMsg;
    private String stringCode;
    /**
     * Holds the PDF link from the detail response and stays null until the response arrives. The
     * PDF button passes it to openFilePdf.
     */
    String PDF;
    String stringDays;
    String stringImageByAdmin = "";
    String stringVideo = "";
    RelativeLayout relativeLayoutVideo, relativeLayoutImageByAdmin;
    AppCompatImageView imageViewVideo, imageViewImageByAdmin;
    /**
     * Kept as a field so the dismiss listener inside ImageZoomDialog can reach it. Each call to
     * ImageZoomDialog replaces it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genral_schedule_detail);
        /**
         * Reference veriable of Context
         */
        context = GenralScheduleDetailActivity.this;
        // Must run after context is set and before anything else, because it creates pd from
        // context and binds every view the later steps and listeners use.
        intialization();
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // Preference reads are bracketed by connectDB and closeDB, so every getString call sits
        // between them.
        sharedPreferenceManager.connectDB();
        stringPlotScheduleId = sharedPreferenceManager.getString("PLOTSCHEDULE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringStatus = sharedPreferenceManager.getString("STATUS");
        stringImageByAdmin = sharedPreferenceManager.getString("SCHEDULE_IMGURLADMIN_GENERAL");
        stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_GENERAL");
        sharedPreferenceManager.closeDB();
        myactionBar = getSupportActionBar();
        myactionBar.setTitle(getString(R.string.txt_general));
        myactionBar.setDisplayHomeAsUpEnabled(true);
        /**
         * this Code is for General Schedule Detail Video
         */
        try {
            if (stringVideo.equalsIgnoreCase("")) {
                relativeLayoutVideo.setVisibility(View.GONE);
            } else {
                relativeLayoutVideo.setVisibility(View.VISIBLE);
                Picasso.with(context).load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg").placeholder(R.drawable.ic_launcher).into(imageViewVideo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * this Code is for General Schedule Detail Image By admin
         */
        try {
            // Same pattern for the admin image: empty hides the tile, otherwise Picasso loads the
            // stored URL with the launcher icon as placeholder.
            if (stringImageByAdmin.equalsIgnoreCase("")) {
                relativeLayoutImageByAdmin.setVisibility(View.GONE);
            } else {
                relativeLayoutImageByAdmin.setVisibility(View.VISIBLE);

                Picasso.with(context).load(stringImageByAdmin).placeholder(R.drawable.ic_launcher).into(imageViewImageByAdmin);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs only after the views are bound and the ids are read. Only the schedule id ends up
        // in the request URL.
        WebserviceGeneralDetail(stringPlotScheduleId, stringUserId, stringPlotId);

        /**
         * this code is for the view PDF click listener
         */
        buttonPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked at click time, not when the screen opens.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    openFilePdf(PDF);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        clickListener();
    }

    /**
     * Wires the video tile, the schedule image and the admin image. The two images share
     * ImageZoomDialog and differ only in the URL they pass.
     */
    private void clickListener() {
        relativeLayoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    // Passes the raw video id under VIDEO_URL, the same value used to build the
                    // thumbnail URL.
                    Intent i = new Intent(context, MyVideoYoutubeActivity.class);
                    i.putExtra("VIDEO_URL", stringVideo);
                    startActivity(i);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads IMAGE at click time, so it shows whatever URL the latest detail response
                // stored.
                ImageZoomDialog(IMAGE);
            }
        });
        relativeLayoutImageByAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageZoomDialog(stringImageByAdmin);
            }
        });
    }

    /**
     * Opens a dialog that is as wide as the screen, with no title and setCancelable(false), so
     * back presses and outside taps do not close it. Only a tap on rlZoomImage dismisses it.
     */
    private void ImageZoomDialog(String imgURL) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.zoom_image_view_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();
        TouchImageView zivZoomImage;
        RelativeLayout rlZoomImage;
        // The views are looked up on the dialog, not the activity, and only after setContentView
        // has inflated the zoom layout.
        zivZoomImage = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
        rlZoomImage = (RelativeLayout) dialog.findViewById(R.id.rlZoomDialog);
        // Picasso load failures here are only printed, and the dialog stays open with the
        // placeholder.
        try {
            Picasso.with(context).load(imgURL).placeholder(R.drawable.ic_launcher).into(zivZoomImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlZoomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView("General Schedule Detail Screen");
    }

    /**
     * Copies the currently displayed title and description text into stringTitle and
     * stringDiscription.
     */
    public void getData() {
        stringTitle = textViewTitle.getText().toString();
        stringDiscription = editTextDescription.getText().toString();
    }


    /**
     * this is connect my xml and java
     */
    public void intialization() {
        imageViewImageByAdmin = (AppCompatImageView) findViewById(R.id.ivGeneralDetailImageFromAdmin);
        imageViewVideo = (AppCompatImageView) findViewById(R.id.ivGeneralDetailVideo);
        relativeLayoutImageByAdmin = (RelativeLayout) findViewById(R.id.rlGeneralDetailImageFromAdmin);
        relativeLayoutVideo = (RelativeLayout) findViewById(R.id.rlGeneralDetailVideo);
        imageViewImage = (AppCompatImageView) findViewById(R.id.ivGeneralDetailImage);
        textViewDay = (AppCompatTextView) findViewById(R.id.tvGeneralDetailDay);
        editTextDescription = (AppCompatTextView) findViewById(R.id.etGeneralDetailDescription);
        textViewTitle = (AppCompatTextView) findViewById(R.id.tvGeneralDetailTitle);
        buttonPDF = (AppCompatButton) findViewById(R.id.btGeneralDetailViewPDF);
        /**
         * Reference Veriable of TransparentProgressDialog
         */
        pd = new TransparentProgressDialog(context, R.drawable.leaves);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlGeneralDetailNoDataAvailable);
        relativeLayoutGeneralDetail = (RelativeLayout) findViewById(R.id.rlGeneralDetail);
        relativeLayoutNoInternet = (RelativeLayout) findViewById(R.id.rlGeneralDetailNoInternetAvailable);
    }


    // API request for Add to Diary
    private void webserviceCall(String title, String message, String plot_id, String user_id, String plotScheduleId) {
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject data = new JSONObject();
            // If a put throws, the exception is only printed and the request is still sent with
            // the keys added so far.
            try {
                data.put("MEMO_TITLE", title);
                data.put("MEMO_MESSAGE", message);
                data.put("USERPLOT_ID", plot_id);
                data.put("USER_ID", user_id);
                data.put("SCHEDULE_ID", plotScheduleId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineyard-service.example//api/UserMemoGetPost", data,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pd.dismiss();
                            try {
                                Log.e("Add to Diary  Response", response.toString());

                                String msg = response.getString("ResponseMessage");
                                String code = response.getString("ResponseCode");
                                // Response code "0" means success: the server message is shown and
                                // the activity finishes. Any other code shows the message and
                                // keeps the screen open.
                                if (code.equalsIgnoreCase("0")) {
                                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                    finish();

                                } else {
                                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server failures show a generic message instead of the server's
                    // text.
                    pd.dismiss();
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * API request for General Detail
     */
    private void WebserviceGeneralDetail(String ScheduleID, String user_id, String plot_id) {
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String requestUrl = "https://api.vineyard-service.example//api/ScheduleDetails1?PLOTSCHEDULE_ID=" + ScheduleID;
            System.out.println("general_detail_Url:" + requestUrl);
            JsonObjectRequest reqObj = new JsonObjectRequest(Request.Method.GET,
                    requestUrl, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        stringMsg = response.getString("ResponseMessage");
                        stringCode = response.getString("ResponseCode");

                        // A non-"0" code only dismisses pd, so the panels keep their layout state
                        // and no message is shown.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray dataArray = response.getJSONArray("Data");
                            // An empty Data array shows the no-data panel and returns early, after
                            // dismissing pd itself because the dismiss at the end is skipped.
                            if (dataArray.length() == 0) {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                relativeLayoutGeneralDetail.setVisibility(View.GONE);
                                pd.dismiss();
                                return;
                            }
                            // Only the first element of Data is parsed. Because index 0 is read
                            // back, any later elements are ignored.
                            arrayListGeneraldetail.add(parseObjectGeneralDetail(dataArray.getJSONObject(0)));
                            String stringId = arrayListGeneraldetail.get(0).plotScheduleId;
                            String stringTitle = arrayListGeneraldetail.get(0).plotScheduleTitle;
                            String stringMessage = arrayListGeneraldetail.get(0).plotScheduleMessage;
                            String stringSecrateID = arrayListGeneraldetail.get(0).secreatcodeId;
                            String stringDate = arrayListGeneraldetail.get(0).plotScheduleDate;
                            String stringDays = arrayListGeneraldetail.get(0).days;
                            IMAGE = arrayListGeneraldetail.get(0).image;
                            PDF = arrayListGeneraldetail.get(0).pdf;
                            textViewDay.setText(stringDays);

                            textViewTitle.setText(stringTitle);
                            // Treats the text "null" or "NULL" as no message. For example, a
                            // PLOTSCHEDULE_MESSAGE of "NULL" leaves the description blank.
                            if (!stringMessage.equals("null") && !stringMessage.equals("NULL") && !stringMessage.equals(null) && !stringMessage.equals("")) {
                                editTextDescription.setText(stringMessage);
                            } else {
                                editTextDescription.setText("");
                            }

                            // The add above leaves at least one entry in the list, so the else
                            // branch runs and sets the image and PDF visibility.
                            if (arrayListGeneraldetail.size() == 0) {
                                relativeLayoutNoData.setVisibility(View.VISIBLE);
                                relativeLayoutGeneralDetail.setVisibility(View.GONE);
                            } else {
                                // An empty IMAGE hides the image view, and the empty value then
                                // flows to the zoom dialog if the view is clicked.
                                if (IMAGE.equals("")) {
                                    imageViewImage.setVisibility(View.GONE);
                                } else {
                                    imageViewImage.setVisibility(View.VISIBLE);
                                    Picasso.with(context).load(IMAGE).placeholder(R.drawable.ic_launcher).into(imageViewImage);

                                }
                                // The PDF button appears only when the response carries a
                                // non-empty PDF value.
                                if (PDF.equals("")) {
                                    buttonPDF.setVisibility(View.GONE);
                                } else {
                                    buttonPDF.setVisibility(View.VISIBLE);

                                }
                            }

                            pd.dismiss();

                        } else {

                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        // A parsing error is only printed, and the views keep whatever was set
                        // before the failing read.
                        e.printStackTrace();
                    }
                    // This dismiss runs on every path that reaches it, including after a
                    // JSONException. The earlier dismisses in the success and error-code branches
                    // make it a second dismiss there.
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(reqObj);
        } else {
            // Offline at open time swaps straight to the no-internet panel. There is no retry in
            // this class.
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutGeneralDetail.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            pd.dismiss();
        }
    }

    /**
     * Parse the Json response
     */
    public GeneralDetail parseObjectGeneralDetail(JSONObject jsonObject) {

        GeneralDetail generalDetail = new GeneralDetail();
        try {
            generalDetail.plotScheduleId = jsonObject.getString("PLOTSCHEDULE_ID");
            generalDetail.plotScheduleTitle = jsonObject.getString("PLOTSCHEDULE_TITLE");
            generalDetail.plotScheduleMessage = jsonObject.getString("PLOTSCHEDULE_MESSAGE");
            generalDetail.secreatcodeId = jsonObject.getString("SECREATCODE_ID");
            generalDetail.plotScheduleDate = jsonObject.getString("PLOTSCHEDULE_DATE");
            generalDetail.days = jsonObject.getString("DAYS");
            generalDetail.image = jsonObject.getString("IMAGE");
            generalDetail.pdf = jsonObject.getString("PDF");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return generalDetail;
    }

    /**
     * Open pdf
     */
    public void openFilePdf(String pdf) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri data = Uri.parse(pdf);
            intent.setDataAndType(data, "application/pdf");
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.txt_pdf_problem, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
