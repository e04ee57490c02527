/*
 * Shows one spray-schedule entry whose values were stored in shared preferences, and lets the user
 * post it, possibly edited, to a diary endpoint. onCreate reads the stored values, fills the
 * title, day and four editable fields, and shows or hides the optional image, admin image and
 * video preview. The add-to-diary click runs getData() to copy the current field text into fields,
 * then webserviceCall() posts them as JSON and closes the screen on success. Images open in a zoom
 * dialog, and the video opens in MyVideoYoutubeActivity. WebserviceSprayDetail fetches an entry by
 * schedule id and fills the same views, and the shared progress dialog pd is shown at the start of
 * each request and dismissed in its callbacks.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.DiaryEnglish;
import com.synozo.grapesmaster.beans.SprayDetail;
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

public class SprayScheduleDetailActivity extends AppCompatActivity {

    /**
     * Set to this activity at the start of onCreate, before initialization(), because
     * initialization() builds pd with it.
     */
    Context context;
    /**
     * Progress overlay shared by both requests; each request shows it first and dismisses it in
     * its success, error or offline branch.
     */
    TransparentProgressDialog pd;
    ActionBar myactionBar;
    AppCompatEditText editTextDescription, editTextAffParameter, editTextDesease, editTextPhi;
    AppCompatTextView textViewDay, textViewTitle, textViewAddToDiary;
    AppCompatImageView imageViewImage, imageViewImageByAdmin, imageViewVideo;
    /**
     * Message and code of the last WebserviceSprayDetail response; the code "0" selects the
     * success branch.
     */
    private String stringMsg, stringCode;
    RelativeLayout relativeLayoutSprayDetail, relativeLayoutNoData, relativeLayoutImageByAdmin, relativeLayoutVideo;
    /**
     * Read from shared preferences in onCreate; stringStatus equal to "Yes" hides the add-to-diary
     * button, and the three ids are sent with the diary post.
     */
    String stringUserId = "", stringPlotId = "", stringStatus = "", stringPlotScheduleId = "";
    /**
     * Each successful detail response appends one parsed entry, and only the element at index 0 is
     * read.
     */
    ArrayList<SprayDetail> arrayListSpraydetail = new ArrayList<>();
    String stringDeleteCount = "";
    boolean flag = false;
    /**
     * Values as stored in preferences; the three *Edited fields and stringDiscription are filled
     * by getData() from the on-screen fields just before posting.
     */
    String stringTitle, stringDays, stringDiscription, stringImageUrl = "",
            stringRegDate = "", stringMessage = "", stringAffParameter = "", stringDesease = "", stringPhi = "",
            stringAffParameterEdited = "", stringDeseaseEdited = "", stringPhiEdited = "";
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<DiaryEnglish> arrayListDiaryEnglish = new ArrayList<>();
    /**
     * Holds the latest zoom dialog; its close listener dismisses through this field.
     */
    Dialog dialog;
    /**
     * An empty string means there is no admin image or video, which hides the matching layout.
     */
    String stringImageByAdmin = "", stringVideo = "";

    /**
     * Reads all stored values in one open/close of the preference store, binds and fills the
     * views, then registers the click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spray_schedule_detail);
        context = SprayScheduleDetailActivity.this;
        initialization();
        // Every getString call sits between connectDB() and closeDB(); the store is reopened
        // further down for the type id, following the same pattern.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        stringPlotScheduleId = sharedPreferenceManager.getString("PLOTSCHEDULE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringStatus = sharedPreferenceManager.getString("STATUS");
        stringTitle = sharedPreferenceManager.getString("PLOTSCHEDULE_TITLE");
        stringImageUrl = sharedPreferenceManager.getString("IMAGE_URL");
        stringRegDate = sharedPreferenceManager.getString("PLOTSCHEDULE_DATE");
        stringDays = sharedPreferenceManager.getString("DAYS");
        stringMessage = sharedPreferenceManager.getString("PLOTSCHEDULE_MESSAGE");
        stringAffParameter = sharedPreferenceManager.getString("AFF_PARAMETER");
        stringDesease = sharedPreferenceManager.getString("DIESEASE");
        stringPhi = sharedPreferenceManager.getString("PHI");
        stringImageByAdmin = sharedPreferenceManager.getString("SCHEDULE_IMGURLADMIN_SPRAY");
        stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_SPRAY");
        sharedPreferenceManager.closeDB();
        myactionBar = getSupportActionBar();
        // The Up arrow enabled here is handled in onOptionsItemSelected.
        myactionBar.setTitle(getString(R.string.txt_spray));
        myactionBar.setDisplayHomeAsUpEnabled(true);
        // Picasso failures are caught and logged so the rest of onCreate still fills the screen.
        try {
            if (stringVideo.equalsIgnoreCase("")) {
                relativeLayoutVideo.setVisibility(View.GONE);
            } else {
                relativeLayoutVideo.setVisibility(View.VISIBLE);
                // The stored video value is used as the path segment of the YouTube thumbnail
                // request, and the same value is passed on as VIDEO_URL when the preview is
                // tapped.
                Picasso.with(context).load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg")
                        .placeholder(R.drawable.ic_launcher)
                        .into(imageViewVideo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (stringImageByAdmin.equalsIgnoreCase("")) {
                relativeLayoutImageByAdmin.setVisibility(View.GONE);
            } else {
                relativeLayoutImageByAdmin.setVisibility(View.VISIBLE);
                Picasso.with(context).load(stringImageByAdmin)
                        .placeholder(R.drawable.ic_launcher)
                        .into(imageViewImageByAdmin);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The day label shows the stored value as-is, while the title below may also embed it.
        textViewDay.setText(stringDays);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String strChhataniTypeId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();
        // With type id "6" the title is shown alone; for any other value the days are appended,
        // for example title "Spray A" and days "12" gives "Spray A : 12".
        if (strChhataniTypeId.equalsIgnoreCase("6")) {
            textViewTitle.setText(stringTitle);
        } else {
            textViewTitle.setText(stringTitle + " : " + stringDays);
        }

        System.out.println("stringMessage:" + stringMessage);
        System.out.println("stringAffParameter:" + stringAffParameter);
        System.out.println("stringDesease:" + stringDesease);
        System.out.println("stringPhi:" + stringPhi);

        // Missing values are shown as a centered "---" placeholder
        if ((stringMessage.equals("null")) || (stringMessage.equals("NULL")) || (stringMessage.equals("")) || (stringMessage.equals(null))) {
            // A field that shows the "---" placeholder keeps that text when read back by
            // getData(), so it is posted as "---".
            editTextDescription.setText("---");
            editTextDescription.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            editTextDescription.setText(stringMessage);
            editTextDescription.setGravity(Gravity.START);
        }
        // The same placeholder rule as the description: the text "null" in either case or an empty
        // value shows "---" centered, and anything else is shown left-aligned.
        if ((stringAffParameter.equals("null")) || (stringAffParameter.equals("NULL")) || (stringAffParameter.equals("")) || (stringAffParameter.equals(null))) {
            editTextAffParameter.setText("---");
            editTextAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            editTextAffParameter.setText(stringAffParameter);
            editTextAffParameter.setGravity(Gravity.START);
        }
        if ((stringDesease.equals("null")) || (stringDesease.equals("NULL")) || (stringDesease.equals("")) || (stringDesease.equals(null))) {
            editTextDesease.setText("---");
            editTextDesease.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            editTextDesease.setText(stringDesease);
            editTextDesease.setGravity(Gravity.START);
        }
        if ((stringPhi.equals("null")) || (stringPhi.equals("NULL")) || (stringPhi.equals("")) || (stringPhi.equals(null))) {
            editTextPhi.setText("---");
            editTextPhi.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            editTextPhi.setText(stringPhi);
            editTextPhi.setGravity(Gravity.START);
        }

        // The main image is hidden when no URL was stored; when shown, tapping it opens the zoom
        // dialog with the same URL.
        if (stringImageUrl.equals("")) {
            imageViewImage.setVisibility(View.GONE);
        } else {
            imageViewImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(stringImageUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(imageViewImage);
        }

        // Only the exact value "Yes" hides the button, so an empty or missing status leaves it
        // visible.
        if (stringStatus.equals("Yes")) {
            textViewAddToDiary.setVisibility(View.GONE);
        } else {
            textViewAddToDiary.setVisibility(View.VISIBLE);
        }

        textViewAddToDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked here and again inside webserviceCall, which shows its
                // own message if the connection drops in between.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    // Must run before the call so the posted values are the current field text;
                    // stringTitle is overwritten with the displayed title, which may include the "
                    // : days" suffix.
                    getData();
                    webserviceCall(stringTitle, stringDiscription, stringPlotId, stringUserId, stringPlotScheduleId, stringAffParameterEdited, stringDeseaseEdited, stringPhiEdited);
                } else
                    Toast.makeText(SprayScheduleDetailActivity.this.context, SprayScheduleDetailActivity.this.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            }
        });

        // Registered after the views are bound in initialization() and the URL fields are loaded,
        // because the listeners read those fields when tapped.
        clickListener();
    }

    /**
     * Attaches the tap handlers for the main image, the video preview and the admin image; the two
     * image handlers share ImageZoomDialog.
     */
    private void clickListener() {
        imageViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomDialog(stringImageUrl);
            }
        });

        relativeLayoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the video screen is not opened and a short message is shown
                // instead.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    Intent intent = new Intent(context, MyVideoYoutubeActivity.class);
                    intent.putExtra("VIDEO_URL", stringVideo);
                    startActivity(intent);
                } else
                    Toast.makeText(SprayScheduleDetailActivity.this.context, SprayScheduleDetailActivity.this.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            }
        });

        relativeLayoutImageByAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomDialog(stringImageByAdmin);
            }
        });
    }

    /**
     * Shows the given image URL in a zoomable view inside a full-width dialog that can only be
     * closed by tapping its layout, because setCancelable(false) ignores back presses and outside
     * touches.
     */
    private void ImageZoomDialog(String strUrl) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Width is the screen width in pixels and the height wraps the content, so the dialog
        // spans the display horizontally.
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.zoom_image_view_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();
        // Views are looked up on the dialog after setContentView, since they belong to the dialog
        // layout and not to the activity.
        TouchImageView ivZoomDialog = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
        RelativeLayout layoutZoomDialog = (RelativeLayout) dialog.findViewById(R.id.rlZoomDialog);

        try {
            // A load failure is logged and leaves the placeholder in place while the dialog stays
            // open.
            Picasso.with(context).load(strUrl)
                    .placeholder(R.drawable.ic_launcher)
                    .into(ivZoomDialog);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Dismisses through the dialog field, which by then refers to this dialog because each
        // call replaces it.
        layoutZoomDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Reports a screen view on every resume, so returning from the video or another screen counts
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppController.getInstance().trackScreenView("Spray Schedule Detail screen");
    }

    /**
     * Maps six keys of a diary JSON object into a DiaryEnglish bean; if a key is missing,
     * getString throws, the error is logged, and the bean is returned with the fields after that
     * key left unassigned.
     */
    public DiaryEnglish parseObjectDiaryEnglish(JSONObject object) {
        DiaryEnglish bean = new DiaryEnglish();
        try {
            bean.pseTitle = object.getString("PSE_TITLE");
            bean.pseMessage = object.getString("PSE_MESSAGE");
            bean.pseDays = object.getString("PSE_DAYS");
            bean.pseAffParameter = object.getString("PSE_AFF_PARAMETER");
            bean.pseDisease = object.getString("PSE_DIESEASE");
            bean.psePhi = object.getString("PSE_PHI");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * Copies the current on-screen text into the fields posted by the add-to-diary click, so user
     * edits to the four fields and the displayed title are what get sent.
     */
    public void getData() {
        stringTitle = textViewTitle.getText().toString();
        stringDiscription = editTextDescription.getText().toString();
        stringPhiEdited = editTextPhi.getText().toString();
        stringDeseaseEdited = editTextDesease.getText().toString();
        stringAffParameterEdited = editTextAffParameter.getText().toString();
    }

    /**
     * Binds every view used by the activity and creates pd; it must run before any view is filled
     * and after context is set.
     */
    public void initialization() {
        imageViewImageByAdmin = (AppCompatImageView) findViewById(R.id.ivSprayDetailImageFromAdmin);
        imageViewVideo = (AppCompatImageView) findViewById(R.id.ivSprayDetailVideo);
        relativeLayoutImageByAdmin = (RelativeLayout) findViewById(R.id.rlSprayDetailImageFromAdmin);
        relativeLayoutVideo = (RelativeLayout) findViewById(R.id.rlSprayDetailVideo);
        imageViewImage = (AppCompatImageView) findViewById(R.id.ivSprayDetailImage);
        textViewDay = (AppCompatTextView) findViewById(R.id.tvSprayDetailDay);
        editTextDescription = (AppCompatEditText) findViewById(R.id.etSprayDetailDescription);
        textViewTitle = (AppCompatTextView) findViewById(R.id.tvSprayDetailTitle);
        textViewAddToDiary = (AppCompatTextView) findViewById(R.id.tvSprayDetailAddToDiary);
        pd = new TransparentProgressDialog(context, R.drawable.leaves);
        relativeLayoutSprayDetail = (RelativeLayout) findViewById(R.id.rlSpraydetail);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlSprayDetailNoDataAvailable);
        editTextAffParameter = (AppCompatEditText) findViewById(R.id.etSprayDetailAffParameter);
        editTextDesease = (AppCompatEditText) findViewById(R.id.etSprayDetailDesease);
        editTextPhi = (AppCompatEditText) findViewById(R.id.etSprayDetailPHI);

    }

    /**
     * Posts the diary entry as a JSON body; the parameters shadow the fields of the same names, so
     * the values passed in, not the fields, are sent.
     */
    private void webserviceCall(String stringTitle, String stringDescription, String stringPlotId, String stringUserID, String stringPlotScheduleId, String stringAffParameter, String stringDesease, String stringPhi) {
        // Shown before the connectivity check, so the offline branch below dismisses it again.
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A put failure is only logged, and the request still goes out with the keys added
                // so far.
                jsonObject.put("MEMO_TITLE", stringTitle);
                jsonObject.put("MEMO_MESSAGE", stringDescription);
                jsonObject.put("USERPLOT_ID", stringPlotId);
                jsonObject.put("USER_ID", stringUserID);
                jsonObject.put("SCHEDULE_ID", stringPlotScheduleId);
                jsonObject.put("FUN_PARAMETER", stringAffParameter);
                jsonObject.put("DIESEASE_PEST", stringDesease);
                jsonObject.put("P_H_I", stringPhi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObject.toString());
            String Url = "https://schedule-api.example//api/AddDiary";
            System.out.println("Add to Diary Url:" + Url);
            // POST with the JSON body; both listeners run after the response or error arrives, not
            // inside this method.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    SprayScheduleDetailActivity.this.pd.hide();
                    try {
                        Log.e("Add to Diary  Response", response.toString());
                        String responseMsg = response.getString("ResponseMessage");
                        String responseCode = response.getString("ResponseCode");

                        // Code "0" is success: the server message is shown and finish() closes the
                        // screen; any other code shows the message and keeps the screen open for
                        // another try.
                        if (responseCode.equalsIgnoreCase("0")) {
                            SprayScheduleDetailActivity.this.pd.dismiss();
                            Toast.makeText(SprayScheduleDetailActivity.this.context, responseMsg, Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            SprayScheduleDetailActivity.this.pd.dismiss();
                            Toast.makeText(SprayScheduleDetailActivity.this.context, responseMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        SprayScheduleDetailActivity.this.pd.dismiss();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures show a generic error and keep the screen open.
                    SprayScheduleDetailActivity.this.pd.dismiss();
                    Toast.makeText(SprayScheduleDetailActivity.this.context, SprayScheduleDetailActivity.this.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // The request is queued through AppController, and the response listeners above handle
            // the result.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }


    }

    /**
     * Fetches one schedule entry by its id and fills the day, title, description and main image
     * from it; plotID and userId are accepted but only plotScheduleID is put in the query.
     */
    private void WebserviceSprayDetail(String plotScheduleID, String plotID, String userId) {
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            String Url = "https://schedule-api.example//api/ScheduleDetails1?PLOTSCHEDULE_ID=" + plotScheduleID;
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {

                        stringMsg = response.getString("ResponseMessage");

                        stringCode = response.getString("ResponseCode");


                        // On code "0" the first object of the Data array is parsed; an empty array
                        // makes getJSONObject(0) throw, which is caught below.
                        if (stringCode.equalsIgnoreCase("0")) {
                            JSONArray jsonArray = response.getJSONArray("Data");

                            // The entry is appended, and the reads below use index 0, the first
                            // entry ever added to the list.
                            arrayListSpraydetail.add(parseObjectSprayDetail(jsonArray.getJSONObject(0)));

                            String stringPlotScheduleID = arrayListSpraydetail.get(0).plotScheduleId;

                            String stringPlotScheduleTitle = arrayListSpraydetail.get(0).plotScheduleTitle;
                            String stringPlotScheduleMessage = arrayListSpraydetail.get(0).plotScheduleMessage;
                            String stringSecreatecodeId = arrayListSpraydetail.get(0).secreatcodeId;
                            String stringPlotScheduleDate = arrayListSpraydetail.get(0).plotScheduleDate;
                            String stringDays = arrayListSpraydetail.get(0).days;
                            String stringImage = arrayListSpraydetail.get(0).image;

                            String stringPdf = arrayListSpraydetail.get(0).pdf;

                            textViewDay.setText(stringDays);
                            textViewTitle.setText(stringPlotScheduleTitle);

                            editTextDescription.setText(stringPlotScheduleMessage);

                            // Same hiding rule as onCreate: an empty image URL hides the image
                            // view.
                            if (stringImage.equals("")) {
                                imageViewImage.setVisibility(View.GONE);
                            } else {
                                imageViewImage.setVisibility(View.VISIBLE);
                                Picasso.with(SprayScheduleDetailActivity.this.context).load(stringImage)
                                        .placeholder(R.mipmap.ic_launcher)
                                        .into(SprayScheduleDetailActivity.this.imageViewImage);
                            }

                            SprayScheduleDetailActivity.this.pd.dismiss();
                            Toast.makeText(SprayScheduleDetailActivity.this.context, SprayScheduleDetailActivity.this.stringMsg, Toast.LENGTH_SHORT).show();


                        } else {
                            // A non-zero code shows the server message for longer and leaves the
                            // views unchanged.
                            Toast.makeText(SprayScheduleDetailActivity.this.context, SprayScheduleDetailActivity.this.stringMsg, Toast.LENGTH_LONG).show();
                            SprayScheduleDetailActivity.this.pd.dismiss();


                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs after every branch, including a caught parse error, so the overlay
                    // always closes once a response arrives.
                    SprayScheduleDetailActivity.this.pd.dismiss();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP error the views keep their current values and only a
                    // generic message is shown.
                    Toast.makeText(SprayScheduleDetailActivity.this.context, SprayScheduleDetailActivity.this.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    SprayScheduleDetailActivity.this.pd.dismiss();
                }
            });


            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Maps eight keys of a schedule-detail JSON object into a SprayDetail bean; a missing key
     * stops the mapping at that point, logs the error, and returns the partly filled bean.
     */
    public SprayDetail parseObjectSprayDetail(JSONObject object) {
        SprayDetail bean = new SprayDetail();
        try {
            bean.plotScheduleId = object.getString("PLOTSCHEDULE_ID");
            bean.plotScheduleTitle = object.getString("PLOTSCHEDULE_TITLE");
            bean.plotScheduleMessage = object.getString("PLOTSCHEDULE_MESSAGE");
            bean.secreatcodeId = object.getString("SECREATCODE_ID");
            bean.plotScheduleDate = object.getString("PLOTSCHEDULE_DATE");
            bean.days = object.getString("DAYS");
            bean.image = object.getString("IMAGE");
            bean.pdf = object.getString("PDF");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * The Up arrow enabled in onCreate goes through onBackPressed, so it closes the screen like
     * the back key; other items use the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
