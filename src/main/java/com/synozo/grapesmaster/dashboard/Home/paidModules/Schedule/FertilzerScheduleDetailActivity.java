/*
 * Shows one fertilizer schedule entry whose values were stored in SharedPreferenceManager before
 * this screen opens, and lets the user copy the entry, possibly edited, into their diary through a
 * POST request. onCreate reads the stored values. It fills the title, description and three detail
 * fields. It shows or hides the admin image, the schedule image, the video thumbnail and the
 * add-to-diary button depending on whether the stored strings are empty or the status is "Yes".
 * Tapping add-to-diary runs getData to copy the current field text into the activity's string
 * fields, then webserviceCall builds a JSON body from them and closes the screen when the server
 * answers with code "0". clickListener wires the video and image taps, which open a YouTube player
 * screen or a zoom dialog using the URLs read in onCreate.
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
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.synozo.grapesmaster.beans.FertilizerDetail;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fertilizer Detail Activity class
 * Purpose :- show Fertilizer Detail from schedule.
 */
public class FertilzerScheduleDetailActivity extends AppCompatActivity {

    Context context;

    AppCompatImageView imageViewImageByAdmin, imageViewVideo;
    RelativeLayout relativeLayoutImageByAdmin, relativeLayoutVideo;
    ImageView imageViewImage;
    AppCompatTextView textViewDay, textViewTitle, textViewAddToDiary;
    AppCompatEditText editTextDescription, editTextPHI, editTextDesease, editTextAffParameter;
    SharedPreferenceManager sharedPreferenceManager;

    RelativeLayout relativeLayoutFertililizerDetail, relativeLayoutNoData;

    /**
     * One progress dialog is shared by every request; it is hidden or dismissed from the request
     * callbacks and dismissed again in onDestroy.
     */
    private TransparentProgressDialog pd;
    private String stringCode;
    ActionBar myactionBar;

    /**
     * stringDiscription is filled only by getData, so it is null until the first add-to-diary tap;
     * stringDays comes from the stored "DAYS" value and is also used in the title.
     */
    String stringDiscription, stringDays;
    Dialog dialog;

    private String stringMsg;

    String stringUserId = "";
    String stringPlotId = "";
    String stringStatus = "";
    String stringPlotScheduleId = "";
    ArrayList<FertilizerDetail> arrayListFertilizerdetail = new ArrayList<>();
    String stringTitle = "";
    String stringImageUrl = "";
    String stringRegDate = "";
    String stringMessage = "";
    String stringDeleteCount = "";
    boolean b1 = false;
    String stringAffParameter = "", stringDesease = "", stringPhi = "", stringImageUrlAdmin = "", stringVideo = "";
    /**
     * These hold what getData captures from the editable fields at tap time, while the unedited
     * originals on the line above drive only the initial display.
     */
    String stringAffParameterEdited = "", stringDeseaseEdited = "", stringPhiEdited = "";
    ArrayList<DiaryEnglish> arrayListDiaryEnglish = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fertilzer_schedule);

        context = this;

        imageViewVideo = (AppCompatImageView) findViewById(R.id.ivFertilizerDetailVideo);
        imageViewImageByAdmin = (AppCompatImageView) findViewById(R.id.ivFertilizerDetailImageFromAdmin);
        relativeLayoutImageByAdmin = (RelativeLayout) findViewById(R.id.rlFertilizerDetailImageFromAdmin);
        relativeLayoutVideo = (RelativeLayout) findViewById(R.id.rlFertilizerDetailVideo);
        imageViewImage = (ImageView) findViewById(R.id.ivFertilizerDetailImage);
        textViewDay = (AppCompatTextView) findViewById(R.id.tvFertilizerDetailDay);
        editTextDescription = (AppCompatEditText) findViewById(R.id.etFertilizerDetailDescription);
        textViewTitle = (AppCompatTextView) findViewById(R.id.tvFertilizerDetailTitle);
        textViewAddToDiary = (AppCompatTextView) findViewById(R.id.tvFertilizerDetailAddToDiary);
        pd = new TransparentProgressDialog(context, R.drawable.leaves);

        relativeLayoutFertililizerDetail = (RelativeLayout) findViewById(R.id.rlFertilizerDetail);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlFertilizerDetailNoDataAvailable);

        editTextPHI = (AppCompatEditText) findViewById(R.id.etFertilizerDetailPHI);
        editTextDesease = (AppCompatEditText) findViewById(R.id.etFertilizerDetailDesease);
        editTextAffParameter = (AppCompatEditText) findViewById(R.id.etFertilizerDetailAffParameter);


        /**
         * getting the stored schedule values
         */
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // All reads happen between connectDB and closeDB, and each key must match the one used
        // when the value was stored or the field gets whatever getString returns for a missing
        // key.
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
        stringImageUrlAdmin = sharedPreferenceManager.getString("SCHEDULE_IMGURLADMIN_FERTILIZER");
        stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_FERTILIZER");
        sharedPreferenceManager.closeDB();

        try {
            // An empty video id hides the whole video tile. Otherwise the id is placed in
            // YouTube's public thumbnail path, so the tile shows that video's still image.
            if (stringVideo.equalsIgnoreCase("")) {
                relativeLayoutVideo.setVisibility(View.GONE);
            } else {
                relativeLayoutVideo.setVisibility(View.VISIBLE);
                Picasso.with(context).load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg").placeholder(R.drawable.ic_launcher).into(imageViewVideo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // getSupportActionBar is used without a null check, so the activity theme must provide an
        // action bar.
        myactionBar = getSupportActionBar();
        myactionBar.setTitle(getString(R.string.txt_fertilizer));
        myactionBar.setDisplayHomeAsUpEnabled(true);

        try {
            // An empty admin URL hides the container, and the container carries the zoom click, so
            // that click can only fire when a URL is present.
            if (stringImageUrlAdmin.equalsIgnoreCase("")) {
                relativeLayoutImageByAdmin.setVisibility(View.GONE);
            } else {
                relativeLayoutImageByAdmin.setVisibility(View.VISIBLE);
                Picasso.with(context).load(stringImageUrlAdmin).placeholder(R.drawable.ic_launcher).into(imageViewImageByAdmin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        System.out.println("stringImageUrl:" + stringImageUrl);
        textViewDay.setText(stringDays);

        // The store is opened a second time only to read the type id that decides the title
        // format.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String stringChhatniTypeId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();

        // With type "6" the title is shown as stored; any other type appends the day count, e.g.
        // title "Spray" and days "15" display "Spray : 15". getData later reads the title back
        // from this view, so the suffixed text is what is sent as MEMO_TITLE.
        if (stringChhatniTypeId.equalsIgnoreCase("6")) {
            textViewTitle.setText(stringTitle);
        } else {
            textViewTitle.setText(stringTitle + " : " + stringDays);
        }

        // The text "null", the text "NULL" and an empty value all render as a centered "---",
        // while real text is left-aligned. The same rule repeats for the three detail fields
        // below. getData reads the fields back as they stand, so an untouched placeholder is sent
        // as "---".
        if (stringMessage.equals("null") || stringMessage.equals("NULL") || stringMessage.equals(null) || stringMessage.equals("")) {
            editTextDescription.setText("---");
            editTextDescription.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            editTextDescription.setText(stringMessage);
            editTextDescription.setGravity(Gravity.START);
        }

        if (stringAffParameter.equals("null") || stringAffParameter.equals("NULL") || stringAffParameter.equals(null) || stringAffParameter.equals("")) {
            editTextAffParameter.setText("---");
            editTextAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            editTextAffParameter.setText(stringAffParameter);
            editTextAffParameter.setGravity(Gravity.START);
        }

        if (stringDesease.equals("null") || stringDesease.equals("NULL") || stringDesease.equals(null) || stringDesease.equals("")) {
            editTextDesease.setText("---");
            editTextDesease.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            editTextDesease.setText(stringDesease);
            editTextDesease.setGravity(Gravity.START);
        }

        if (stringPhi.equals("null") || stringPhi.equals("NULL") || stringPhi.equals(null) || stringPhi.equals("")) {
            editTextPHI.setText("---");
            editTextPHI.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            editTextPHI.setText(stringPhi);
            editTextPHI.setGravity(Gravity.START);
        }

        // An empty URL hides the image view itself, which also makes its zoom click unreachable.
        if (stringImageUrl.equals("")) {
            imageViewImage.setVisibility(View.GONE);
        } else {
            imageViewImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(stringImageUrl).placeholder(R.drawable.ic_launcher).into(imageViewImage);
        }

        // Only the exact, case-sensitive value "Yes" hides the add-to-diary button, so no diary
        // request can start from this screen; any other value, including empty, shows it.
        if (stringStatus.equals("Yes")) {
            textViewAddToDiary.setVisibility(View.GONE);
        } else {
            textViewAddToDiary.setVisibility(View.VISIBLE);
        }

        /**
         * Click listener for add to diary
         */
        textViewAddToDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before getData, so with no network the fields are not
                // captured and nothing is sent.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    getData();
                    // The arguments are the activity fields just refreshed by getData, not the
                    // values read in onCreate.
                    webserviceCall(stringTitle, stringDiscription, stringPlotId, stringUserId, stringPlotScheduleId, stringAffParameterEdited, stringDeseaseEdited, stringPhiEdited);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        clickListener();
    }

    /**
     * Copies the current text of the title and the four editable fields into activity fields. It
     * must run before webserviceCall, because the click handler passes those fields as arguments
     * and stringDiscription has no other source.
     */
    public void getData() {
        stringTitle = textViewTitle.getText().toString();
        stringDiscription = editTextDescription.getText().toString();
        stringPhiEdited = editTextPHI.getText().toString();
        stringDeseaseEdited = editTextDesease.getText().toString();
        stringAffParameterEdited = editTextAffParameter.getText().toString();
    }

    public void intialization() {

    }

    /**
     * The three handlers read stringVideo, stringImageUrl and stringImageUrlAdmin when tapped.
     * They are attached at the end of onCreate, after those values and the views are set.
     */
    private void clickListener() {
        relativeLayoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    // The stored video id is passed to the player screen unchanged under the
                    // "VIDEO_URL" key.
                    Intent intent = new Intent(context, MyVideoYoutubeActivity.class);
                    intent.putExtra("VIDEO_URL", stringVideo);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        imageViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomDialog(stringImageUrl);
            }
        });
        relativeLayoutImageByAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageZoomDialog(stringImageUrlAdmin);
            }
        });
    }

    /**
     * Shows the image in a zoomable dialog
     */
    private void ImageZoomDialog(String stringImageUrl) {
        // The dialog window is sized to the full screen width in pixels, and its height wraps the
        // content.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(R.layout.zoom_image_view_dialog);
        // The dialog is not cancelable, so back and outside taps leave it open and the cross
        // container is the only way to close it. Each call replaces the dialog field, so the cross
        // handler dismisses the dialog opened most recently.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        // The views are looked up in the dialog's own content after show().
        TouchImageView zoomImageView = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
        RelativeLayout relativeLayoutCross = (RelativeLayout) dialog.findViewById(R.id.rlZoomDialog);

        try {
            Picasso.with(context).load(stringImageUrl).placeholder(R.drawable.ic_launcher).into(zoomImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        relativeLayoutCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * called when the activity resumes
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name through AppController on every resume, including returns from
        // the video player.
        AppController.getInstance().trackScreenView("Fertilizer Detail Screen");
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress window from outliving the activity, for example when
        // finish runs right after a successful response.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Add to diary webservice call for insert data
     *
     * @param stringTitle
     * @param stringDiscription
     * @param stringPlotId
     * @param stringUserId
     * @param stringPlotScheduleId
     * @param stringAffParameterInEdited
     * @param stringDeseaseInEdited
     * @param stringPhiInEdited
     */
    private void webserviceCall(String stringTitle, String stringDiscription, String stringPlotId, String stringUserId, String stringPlotScheduleId, String stringAffParameterInEdited, String stringDeseaseInEdited, String stringPhiInEdited) {
        // The progress dialog is shown before this method repeats the connectivity check, so each
        // branch has to hide it again. The request callbacks hide it when the request returns.
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            // A JSONException while filling the body is only logged, and the request is still sent
            // with whatever keys were already added.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MEMO_TITLE", stringTitle);
                jsonObject.put("MEMO_MESSAGE", stringDiscription);
                jsonObject.put("USERPLOT_ID", stringPlotId);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("SCHEDULE_ID", stringPlotScheduleId);
                jsonObject.put("FUN_PARAMETER", stringAffParameterInEdited);
                jsonObject.put("DIESEASE_PEST", stringDeseaseInEdited);
                jsonObject.put("P_H_I", stringPhiInEdited);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObject.toString());
            System.out.println("Add to Diary Url:" + "https://api.example//api/AddDiary");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example//api/AddDiary", jsonObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            // Hiding at the top also covers the case where reading the response
                            // keys throws, because then neither branch below runs.
                            pd.hide();

                            try {
                                Log.e("Add to Diary  Response", response.toString());
                                String responseMessage = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");

                                // ResponseCode "0" counts as success: the server message is shown
                                // and the activity closes. Any other code shows the message and
                                // keeps the screen open, so the tap can be repeated.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    Toast.makeText(context, responseMessage, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                    finish();
                                } else {
                                    Toast.makeText(context, responseMessage, Toast.LENGTH_SHORT).show();
                                    pd.hide();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or HTTP failure a generic message is shown and the screen stays
                    // as it was.
                    pd.hide();
                    Toast.makeText(context, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // The request is handed to AppController's shared queue, and the callbacks above run
            // when it completes.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(context, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }
    }


    /**
     * Main Parsing Code
     *
     * @param jsonObject
     * @return
     */
    public FertilizerDetail parseObjectFertilizerDetail(JSONObject jsonObject) {
        // Fills a FertilizerDetail from eight string keys. getString throws when a key is missing,
        // which stops copying at that key. The exception is logged, and the partly filled object
        // is returned, never null.
        FertilizerDetail fertilizerDetail = new FertilizerDetail();
        try {
            fertilizerDetail.plotScheduleId = (jsonObject.getString("PLOTSCHEDULE_ID"));
            fertilizerDetail.plotScheduleTitle = (jsonObject.getString("PLOTSCHEDULE_TITLE"));
            fertilizerDetail.plotScheduleMessage = (jsonObject.getString("PLOTSCHEDULE_MESSAGE"));
            fertilizerDetail.secreatcodeId = (jsonObject.getString("SECREATCODE_ID"));
            fertilizerDetail.plotScheduleDate = (jsonObject.getString("PLOTSCHEDULE_DATE"));
            fertilizerDetail.days = (jsonObject.getString("DAYS"));
            fertilizerDetail.image = (jsonObject.getString("IMAGE"));
            fertilizerDetail.pdf = (jsonObject.getString("PDF"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fertilizerDetail;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // press. Other items go to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
