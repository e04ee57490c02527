/*
 * Displays one scheduled work entry whose text, image URL, video id and status were saved earlier
 * through SharedPreferenceManager, and lets the user post that entry to a diary service. onCreate
 * reads every value once between connectDB and closeDB and fills the views. After that, the click
 * handlers and the diary request use only these cached fields. Tapping the image opens a zoomable
 * dialog, and tapping the video row opens MyVideoYoutubeActivity with the video id. A successful
 * diary post, the back key and the up arrow all start WorkActivity and finish this screen.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdDayWorkActivity extends AppCompatActivity {

    // RelativeLayout
    RelativeLayout relativeLayoutExtraImage, relativeLayoutVideo;

    // AppCompatTextView
    AppCompatTextView textViewDays, textViewWorkTitle, textViewMsg, textViewAffParameter, textViewDesease,
            textViewphi;
    // AppCompatButton
    AppCompatButton buttonAddToDiary;

    // SharedPreferenceManager Class
    SharedPreferenceManager sharedPreferenceManager;

    // AppCompatImageView
    AppCompatImageView imageViewWork, imageViewVideo;

    // ActionBar
    ActionBar mActionBar;

    // Dialog Class With Transparent ProgressBar
    TransparentProgressDialog pd;

    // TouchImageView Class
    TouchImageView zoomableImageView;

    // Dialog
    Dialog dialog;

    // CardView
    CardView cardViewExtraImageAndVideo;

    // OnCreate Life Cycle Method..
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_day_work);
        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before connectDB, because initialization creates sharedPreferenceManager and
        // looks up every view used below; if it ran later, those references would still be null.
        initialization();
        sharedPreferenceManager.connectDB();
        // All keys are read once here, so changes to the stored values while this screen is open
        // are not seen by the display or by the diary request.
        stringDate = sharedPreferenceManager.getString("PLOTSCHEDULE_DATE");
        stringTitle = sharedPreferenceManager.getString("PLOTSCHEDULE_TITLE");
        stringMsg = sharedPreferenceManager.getString("PLOTSCHEDULE_MESSAGE");
        stringAffParameter = sharedPreferenceManager.getString("AFF_PARAMETER");
        stringDesease = sharedPreferenceManager.getString("DIESEASE");
        stringPhi = sharedPreferenceManager.getString("PHI");
        stringDays = sharedPreferenceManager.getString("DAYS");
        stringImageUrl = sharedPreferenceManager.getString("SCHEDULE_IMGURL");
        stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_WORK");
        stringStatus = sharedPreferenceManager.getString("THIRD_DAY_WORK_STATUS");
        stringPlotScheduleId = sharedPreferenceManager.getString("WORK_PLOT_SCHEDULE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        // A status of "Yes", in any letter case, means the entry needs no add button, so the
        // button is removed from the layout rather than just disabled.
        if (stringStatus.equalsIgnoreCase("Yes")) {
            buttonAddToDiary.setVisibility(View.GONE);
        } else {
            buttonAddToDiary.setVisibility(View.VISIBLE);
        }
        // The shared card is visible when at least one of video id or image URL holds real text,
        // meaning neither empty nor the literal word "null". For example, video "abc123" with
        // image "" shows the card with only the video row.
        if ((!(stringVideo.equalsIgnoreCase("")) && stringVideo != null && !(stringVideo.equalsIgnoreCase("null")) && !(stringVideo.equalsIgnoreCase(null))) ||
                (!(stringImageUrl.equalsIgnoreCase("")) && stringImageUrl != null && !(stringImageUrl.equalsIgnoreCase("null")) && !(stringImageUrl.equalsIgnoreCase(null)))) {
            cardViewExtraImageAndVideo.setVisibility(View.VISIBLE);
        } else {
            cardViewExtraImageAndVideo.setVisibility(View.GONE);
        }

        // Each media block is wrapped in its own try, so a failure while loading one thumbnail
        // does not stop the image block or the text setup that follows.
        try {
            if (!(stringVideo.equalsIgnoreCase("")) && stringVideo != null && !(stringVideo.equalsIgnoreCase("null")) && !(stringVideo.equalsIgnoreCase(null))) {
                relativeLayoutVideo.setVisibility(View.VISIBLE);
                //YouTube thumbnail of the video
                Picasso.with(this)
                        .load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg")
                        .placeholder(R.drawable.ic_launcher).into(imageViewVideo);
            } else {
                relativeLayoutVideo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!(stringImageUrl.equalsIgnoreCase("")) && stringImageUrl != null && !(stringImageUrl.equalsIgnoreCase("null")) && !(stringImageUrl.equalsIgnoreCase(null))) {
                relativeLayoutExtraImage.setVisibility(View.VISIBLE);
                // Picasso loads the URL asynchronously; the placeholder fills imageViewWork until
                // the download completes.
                Picasso.with(this)
                        .load(stringImageUrl)
                        .placeholder(R.drawable.ic_launcher).into(imageViewWork);
            } else {
                relativeLayoutExtraImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //for textviewdays display
        textViewDays.setText(stringDays);

        // A fresh manager replaces the one created in initialization, and only the type id is read
        // from it.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        String stringCHHATANI_TYPE_ID = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();
        //work title, with days unless chhatani type is 6
        if (stringCHHATANI_TYPE_ID.equalsIgnoreCase("6")) {
            textViewWorkTitle.setText(stringTitle);
        } else {
            // For title "Spray" and days "3" the heading reads "Spray : 3".
            textViewWorkTitle.setText(stringTitle + " : " + stringDays);
        }

        //plotschedule msg
        if (!stringMsg.equals("null") && !stringMsg.equals("NULL") && !stringMsg.equals(null) && !stringMsg.equals("")) {
            textViewMsg.setText(stringMsg);
            textViewMsg.setGravity(Gravity.START);
        } else {
            textViewMsg.setText("---");
            textViewMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        //Aff parameter Parameter
        if (!stringAffParameter.equals("null") && !stringAffParameter.equals("NULL") && !stringAffParameter.equals(null) && !stringAffParameter.equals("")) {
            textViewAffParameter.setText(stringAffParameter);
            textViewAffParameter.setGravity(Gravity.START);
        } else {
            textViewAffParameter.setText("---");
            textViewAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        //desease
        if (!stringDesease.equals("null") && !stringDesease.equals("NULL") && !stringDesease.equals(null) && !stringDesease.equals("")) {
            textViewDesease.setText(stringDesease);
            textViewDesease.setGravity(Gravity.START);
        } else {
            textViewDesease.setText("---");
            textViewDesease.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        //phi
        if (!stringPhi.equals("null") && !stringPhi.equals("NULL") && !stringPhi.equals(null) && !stringPhi.equals("")) {
            textViewphi.setText(stringPhi);
            textViewphi.setGravity(Gravity.START);
        } else {
            textViewphi.setText("---");
            textViewphi.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        //Actionbar set stringTitle
        mActionBar.setTitle(stringTitle);

        //ClickListener...
        clickListener();
    }

    //ClickListener Initialization
    private void clickListener() {

        buttonAddToDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the values cached in onCreate; the method's parameters shadow the fields
                // of the same names.
                webserviceCallAddToDiary(stringTitle, stringMsg, stringPlotId, stringUserId
                        , stringPlotScheduleId, stringAffParameter, stringDesease, stringPhi);
            }
        });

        imageViewWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the same URL already loaded into imageViewWork, so the dialog shows that
                // image enlarged.
                ImageDialog(stringImageUrl);
            }
        });

        relativeLayoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before leaving the screen, so the player is never opened
                // offline; the user gets a short toast instead.
                if (ConnectionDetector.getInstance(ThirdDayWorkActivity.this).isConnectionAvailable()) {
                    Intent intent = new Intent(ThirdDayWorkActivity.this, MyVideoYoutubeActivity.class);
                    //video url to Youtube Activity pass
                    intent.putExtra("VIDEO_URL", stringVideo);
                    startActivity(intent);
                } else {
                    Toast.makeText(ThirdDayWorkActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //API For Webservice Call - AddToDiary
    private void webserviceCallAddToDiary(final String stringTitle, final String stringMsg, final String stringPlotId,
                                          final String stringUserId, final String stringPlotScheduleId,
                                          final String stringAffParameter, final String stringDesease, final String stringPhi) {

        // The progress dialog is shown before the connectivity check, so each branch below must
        // hide it again.
        pd.show();

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            // Maps the screen values to the service's field names, for example stringAffParameter
            // to FUN_PARAMETER and stringPhi to P_H_I.
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("MEMO_TITLE", stringTitle);
                jsonObject.put("MEMO_MESSAGE", stringMsg);
                jsonObject.put("USERPLOT_ID", stringPlotId);
                jsonObject.put("USER_ID", stringUserId);
                jsonObject.put("SCHEDULE_ID", stringPlotScheduleId);
                jsonObject.put("FUN_PARAMETER", stringAffParameter);
                jsonObject.put("DIESEASE_PEST", stringDesease);
                jsonObject.put("P_H_I", stringPhi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObject.toString());
            System.out.println("Add to Diary Url:" + "https://diary-api.example//api/AddDiary");
            // POST with the JSON body; Volley calls both listeners on the main thread, so they can
            // update views and start activities directly.
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "https://diary-api.example//api/AddDiary", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    pd.hide();

                    //Response
                    try {
                        Log.e("Add to Diary  Response", response.toString());
                        String ResponseMessage = "";
                        // If either key is missing, the JSONException is caught below; the dialog
                        // was already hidden at the start of onResponse, so the screen stays
                        // usable.
                        ResponseMessage = response.getString("ResponseMessage");
                        // Response Code
                        String responseCode = response.getString("ResponseCode");
                        // Only ResponseCode "0" counts as success. The server message is shown
                        // long, the dialog is dismissed, WorkActivity starts and this screen
                        // closes. Any other code shows the message briefly and leaves the user
                        // here to retry.
                        if (responseCode.equalsIgnoreCase("0")) {
                            Toast.makeText(ThirdDayWorkActivity.this, ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                            startActivity(new Intent(ThirdDayWorkActivity.this, WorkActivity.class));
                            finish();
                        } else {
                            Toast.makeText(ThirdDayWorkActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                            pd.hide();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors share one generic message; the error details are
                    // not shown or logged.
                    pd.hide();
                    Toast.makeText(ThirdDayWorkActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();

                }
            });
            // The request is handed to the app-wide queue held by AppController rather than a
            // queue owned by this activity.
            AppController.getInstance().addToRequestQueueMax(objectRequest);
        } else {
            // Offline: nothing is sent, and the user is told to check the connection.
            Toast.makeText(this, getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }
    }

    //ImageDialog
    private void ImageDialog(String imageurl) {

        // The dialog spans the full screen width in pixels while its height wraps the content.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.zoom_image_view_dialog);
        // setLayout is applied to the dialog window after setContentView and before show, and
        // fixes the size computed above.
        dialog.getWindow().setLayout(width, height);
        dialog.setCancelable(true);
        // The rounded background is inset by 15 pixels on every side, leaving a margin around the
        // dialog content.
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 15);
        dialog.getWindow().setBackgroundDrawable(inset);
        dialog.show();
        // Both views are looked up in the dialog's layout, not the activity's; calling
        // findViewById on the activity would not find them.
        zoomableImageView = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
        AppCompatImageView ivCancelDialog = (AppCompatImageView) dialog.findViewById(R.id.ivZoomDialogCancel);
        ivCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is also cancelable by back or an outside touch, since
                // setCancelable(true) was set above.
                dialog.dismiss();
            }
        });

        try {
            // The zoom view takes the image asynchronously, so the dialog may briefly show the
            // launcher icon.
            Picasso.with(this)
                    .load(imageurl)
                    .placeholder(R.drawable.ic_launcher).into(zoomableImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Initialization of views
    private void initialization() {
        // Needs setContentView to have run first, because every lookup reads the activity's
        // inflated layout.
        relativeLayoutVideo = findViewById(R.id.rlThirdDayWorkVideo);
        imageViewVideo = findViewById(R.id.ivThirdDayWorkVideo);
        buttonAddToDiary = (AppCompatButton) findViewById(R.id.btThirdDayWorkAddToDiary);
        // The one progress dialog is created here, reused by every diary request and released in
        // onDestroy.
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        imageViewWork = (AppCompatImageView) findViewById(R.id.ivThirdDayWorkImage);
        cardViewExtraImageAndVideo = (CardView) findViewById(R.id.cvThirdDayWorkImage);
        relativeLayoutExtraImage = (RelativeLayout) findViewById(R.id.rlThirdDayWorkImage);
        textViewDays = (AppCompatTextView) findViewById(R.id.tvThirdDayWorkDays);
        textViewWorkTitle = (AppCompatTextView) findViewById(R.id.tvThirdDayWorkWorkTitle);
        textViewMsg = (AppCompatTextView) findViewById(R.id.tvThirdDayWorkPlotScheduleMsg);
        textViewAffParameter = (AppCompatTextView) findViewById(R.id.tvThirdDayWorkAffParameter);
        textViewDesease = (AppCompatTextView) findViewById(R.id.tvThirdDayWorkDesease);
        textViewphi = (AppCompatTextView) findViewById(R.id.tvThirdDayWorkPhi);
        sharedPreferenceManager = new SharedPreferenceManager(this);
    }

    // Actionbar Back-Press
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow is routed through onBackPressed, so both ways back land on a new
            // WorkActivity.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // OnBackpress to Intent
    @Override
    public void onBackPressed() {
        // The default back handling runs first; WorkActivity is then started explicitly and this
        // screen finished, rather than relying on whatever is below it in the back stack.
        super.onBackPressed();
        Intent intent = new Intent(this, WorkActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes away so its window is not left attached, for example
        // when the screen closes while a request is still pending.
        pd.dismiss();
        super.onDestroy();
    }


    /**
     * Declared after the methods. The ids and media strings start as "", while the text values
     * stay null until onCreate assigns every one of them from preferences.
     */
    String stringImageUrl = "", stringVideo = "", stringAffParameter, stringDesease, stringPhi,
            stringStatus = "", stringTitle, stringMsg, stringDays, stringDate,
            stringPlotScheduleId = "", stringUserId = "", stringPlotId = "";
}
