/*
 * Shows one scheduled work entry whose title, days, message, affected parameter, disease, PHI
 * text, optional image URL and video id are all read from the shared preference store, and lets
 * the user post that entry to a diary web service. onCreate binds views through initialization,
 * copies the stored values into fields, sets which rows, image and video sections appear, and only
 * then wires the click handlers in clickListener. The add-to-diary call posts those same fields as
 * JSON and, on a success code, opens WorkActivity and finishes. The back key and the action-bar up
 * arrow also lead to WorkActivity.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

public class FifthDayWorkActivity extends AppCompatActivity {

    /**
     * Values copied from preferences in onCreate; the click handlers read these fields when
     * tapped, so they hold whatever onCreate loaded.
     */
    String stringMsg, stringDays, stringTitle, stringDate, stringImageUrl = "", stringAffParameter, stringDesease, stringPhi, stringVideo = "", stringStatus = "", stringPlotScheduleId = "", stringUserId = "", stringPlotId = "";
    ActionBar mActionBar;
    Dialog dialog;
    AppCompatButton buttonAddToDiary;
    AppCompatImageView imageViewWork, imageViewVideo;
    AppCompatTextView textViewWorkTitle, textViewMsg, textViewDays, textViewAffParameter, textViewDesease, textViewphi;
    TouchImageView zoomableImageView;
    RelativeLayout relativeLayoutVideo, relativeLayoutExtraImage;
    CardView cardViewExtraImageAndVideo;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifth_day_work);

        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initialization();

        // Every read sits between connectDB and closeDB; reading after closeDB would need a new
        // connect, as done again further down.
        sharedPreferenceManager.connectDB();
        stringDate = sharedPreferenceManager.getString("PLOTSCHEDULE_DATE");
        stringTitle = sharedPreferenceManager.getString("PLOTSCHEDULE_TITLE");
        stringMsg = sharedPreferenceManager.getString("PLOTSCHEDULE_MESSAGE");
        stringAffParameter = sharedPreferenceManager.getString("AFF_PARAMETER");
        stringDesease = sharedPreferenceManager.getString("DIESEASE");
        stringPhi = sharedPreferenceManager.getString("PHI");
        stringDays = sharedPreferenceManager.getString("DAYS");
        stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_WORK");
        stringImageUrl = sharedPreferenceManager.getString("SCHEDULE_IMGURL");
        stringStatus = sharedPreferenceManager.getString("FIFTH_DAY_WORK_STATUS");
        stringPlotScheduleId = sharedPreferenceManager.getString("WORK_PLOT_SCHEDULE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        // A status of Yes in any letter case hides the diary button; any other stored value,
        // including an empty one, leaves it visible.
        if (stringStatus.equalsIgnoreCase("Yes")){
            buttonAddToDiary.setVisibility(View.GONE);
        }else {
            buttonAddToDiary.setVisibility(View.VISIBLE);
        }

        // The card is shown when at least one of video or image is usable, meaning neither empty
        // nor the text null in any case. For example, video "null" with image "" hides the card,
        // while video "abc" with image "" shows it.
        if ((!stringVideo.equalsIgnoreCase("") && !stringVideo.equalsIgnoreCase("null") && !stringVideo.equalsIgnoreCase(null) && stringVideo != null) ||
                (!stringImageUrl.equalsIgnoreCase("") && !stringImageUrl.equalsIgnoreCase("null") && !stringImageUrl.equalsIgnoreCase(null) && stringImageUrl != null)) {
            cardViewExtraImageAndVideo.setVisibility(View.VISIBLE);
        } else {
            cardViewExtraImageAndVideo.setVisibility(View.GONE);
        }

        // A thumbnail load failure is only printed, so the rest of the screen still fills in.
        try {
            if (!stringVideo.equalsIgnoreCase("") && !stringVideo.equalsIgnoreCase("null") && !stringVideo.equalsIgnoreCase(null) && stringVideo != null) {
                // The stored value is used as a YouTube id inside the thumbnail path: "abc" loads
                // img.youtube.com/vi/abc/0.jpg, with the launcher icon shown until it arrives.
                relativeLayoutVideo.setVisibility(View.VISIBLE);
                // load our video thumbnail from Youtube
                Picasso.with(this).load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg").placeholder(R.drawable.ic_launcher).into(imageViewVideo);
            } else {
                relativeLayoutVideo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same usability test as the video; when it passes, the image row shows the picture from
        // the stored URL.
        try {
            if (!stringImageUrl.equalsIgnoreCase("") && !stringImageUrl.equalsIgnoreCase("null") && !stringImageUrl.equalsIgnoreCase(null) && stringImageUrl != null){
                relativeLayoutExtraImage.setVisibility(View.VISIBLE);
                Picasso.with(this).load(stringImageUrl).placeholder(R.drawable.ic_launcher).into(imageViewWork);
            } else {
                relativeLayoutExtraImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        textViewDays.setText(stringDays);

        //Get chhatani type to decide whether the title shows the days
        sharedPreferenceManager = new SharedPreferenceManager(FifthDayWorkActivity.this);
        sharedPreferenceManager.connectDB();
        String strTypeId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();

        // Type id "6" shows the bare title; any other id appends the days, e.g. title "Spray" with
        // days "5" becomes "Spray : 5".
        if (strTypeId.equalsIgnoreCase("6")) {
            textViewWorkTitle.setText(stringTitle);
        } else {
            textViewWorkTitle.setText(stringTitle + " : " + stringDays);
        }

        // Exact, case-sensitive checks here: only "null", "NULL" or an empty string count as
        // missing, and a missing value shows a centred "---" in place of left-aligned text. The
        // same rule repeats for the next three fields.
        if (!stringMsg.equals("null") && !stringMsg.equals("NULL") && !stringMsg.equals(null) && !stringMsg.equals("")) {
            textViewMsg.setText(stringMsg);
            textViewMsg.setGravity(Gravity.START);
        } else {
            textViewMsg.setText("---");
            textViewMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        if (!stringAffParameter.equals("null") && !stringAffParameter.equals("NULL") && !stringAffParameter.equals(null) && !stringAffParameter.equals("")) {
            textViewAffParameter.setText(stringAffParameter);
            textViewAffParameter.setGravity(Gravity.START);
        } else {
            textViewAffParameter.setText("---");
            textViewAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        if (!stringDesease.equals("null") && !stringDesease.equals("NULL") && !stringDesease.equals(null) && !stringDesease.equals("")) {
            textViewDesease.setText(stringDesease);
            textViewDesease.setGravity(Gravity.START);
        } else {
            textViewDesease.setText("---");
            textViewDesease.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        if (!stringPhi.equals("null") && !stringPhi.equals("NULL") && !stringPhi.equals(null) && !stringPhi.equals("")) {
            textViewphi.setText(stringPhi);
            textViewphi.setGravity(Gravity.START);
        } else {
            textViewphi.setText("---");
            textViewphi.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // The action bar shows the bare title regardless of type id.
        mActionBar.setTitle(stringTitle);

        clickListener();
    }

    /**
     * Wires three handlers: diary button, image tap and video row tap.
     */
    private void clickListener() {

        buttonAddToDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the field values loaded in onCreate, not values re-read from preferences.
                webserviceCallAddToDiary(stringTitle, stringMsg, stringPlotId, stringUserId, stringPlotScheduleId, stringAffParameter, stringDesease, stringPhi);
            }
        });

        imageViewWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the zoom dialog with the same URL used for the small image.
                ImageDialog(stringImageUrl);
            }
        });

        relativeLayoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before launching the player; the VIDEO_URL extra carries
                // the stored id unchanged, and offline shows a toast and stays.
                if (ConnectionDetector.getInstance(FifthDayWorkActivity.this).isConnectionAvailable()) {
                    Intent intent = new Intent(FifthDayWorkActivity.this, MyVideoYoutubeActivity.class);
                    intent.putExtra("VIDEO_URL", stringVideo);
                    startActivity(intent);
                } else {
                    Toast.makeText(FifthDayWorkActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the progress dialog first, and each outcome (offline, server reply, network error)
     * hides it again. Arguments map to JSON keys MEMO_TITLE, MEMO_MESSAGE, USERPLOT_ID, USER_ID,
     * SCHEDULE_ID, FUN_PARAMETER, DIESEASE_PEST and P_H_I.
     */
    private void webserviceCallAddToDiary(String stringTitle, String StringMsg, String stringPlotId, String stringuserId, String stringPlotScheduleId, String stringAffParmeter, String stringDesease,
                                          String stringPhi) {

        pd.show();
        if (ConnectionDetector.getInstance(FifthDayWorkActivity.this).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();
            // If a put throws, the exception is only printed and the request still goes out with
            // the keys added so far.
            try {
                jsonObject.put("MEMO_TITLE", stringTitle);
                jsonObject.put("MEMO_MESSAGE", StringMsg);
                jsonObject.put("USERPLOT_ID", stringPlotId);
                jsonObject.put("USER_ID", stringuserId);
                jsonObject.put("SCHEDULE_ID", stringPlotScheduleId);
                jsonObject.put("FUN_PARAMETER", stringAffParmeter);
                jsonObject.put("DIESEASE_PEST", stringDesease);
                jsonObject.put("P_H_I", stringPhi);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObject.toString());
            System.out.println("Add to Diary Url:" + "https://api.grapes.example//api/AddDiary");

            // Volley POST with the JSON body; listeners run on the main thread, so they can touch
            // views and start activities directly.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    "https://api.grapes.example//api/AddDiary", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pd.hide();
                            try {
                                Log.e("Add to Diary  Response", response.toString());
                                // A reply lacking either key throws JSONException, which is
                                // printed; the progress dialog was already hidden, but no toast
                                // appears.
                                String stringMessage = response.getString("ResponseMessage");
                                String stringResponseCode = response.getString("ResponseCode");
                                // Code "0" means success: the server message is toasted,
                                // WorkActivity opens and this screen finishes. Any other code
                                // toasts the message and keeps the user here to retry.
                                if (stringResponseCode.equalsIgnoreCase("0")) {
                                    Toast.makeText(FifthDayWorkActivity.this, stringMessage, Toast.LENGTH_LONG).show();
                                    pd.dismiss();

                                    startActivity(new Intent(FifthDayWorkActivity.this, WorkActivity.class));
                                    finish();
                                } else {
                                    Toast.makeText(FifthDayWorkActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                                    pd.hide();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers network and HTTP failures with a generic message.
                    pd.hide();
                    Toast.makeText(FifthDayWorkActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            // The request runs only once it is queued through AppController.
            AppController.getInstance().addToRequestQueueMax(request);
        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }
    }

    /**
     * Builds a title-less dialog spanning the full screen width with content height, a rounded
     * background inset on every side, and a zoomable image loaded from the given URL.
     */
    private void ImageDialog(String imageUrl) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        //Creating dialog box
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.zoom_image_view_dialog);
        // setLayout is applied after setContentView so the window size holds for the inflated
        // layout.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        Drawable drawable = getResources().getDrawable(R.drawable.dialog_rounded);
        int padding = 15;
        // Insets all four sides of the rounded background by 15 pixels, leaving a margin around
        // the dialog content.
        InsetDrawable inset = new InsetDrawable(drawable, padding);
        dialog.getWindow().setBackgroundDrawable(inset);
        dialog.show();
        // Views are looked up in the dialog, not the activity, since they live in the dialog's
        // layout.
        zoomableImageView = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
        final AppCompatImageView imageViewCancel = (AppCompatImageView) dialog.findViewById(R.id.ivZoomDialogCancel);

        //Dismiss dialog box
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //For load fullImage
        try {
            // Loads into TouchImageView so the user can pinch-zoom the full picture.
            Picasso.with(this).load(imageUrl).placeholder(R.drawable.ic_launcher).into(zoomableImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the progress dialog and preference manager and binds every view by id; it needs the
     * content view already set.
     */
    private void initialization() {
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        imageViewWork = (AppCompatImageView) findViewById(R.id.ivFifthDayWorkImage);
        imageViewVideo = (AppCompatImageView) findViewById(R.id.ivFifthDayWorkVideo);
        relativeLayoutVideo = (RelativeLayout) findViewById(R.id.rlFifthDayWorkVideo);
        buttonAddToDiary = (AppCompatButton) findViewById(R.id.btFifthDayWorkAddToDiary);
        cardViewExtraImageAndVideo = (CardView) findViewById(R.id.cvFifthDayWorkImage);

        relativeLayoutExtraImage = (RelativeLayout) findViewById(R.id.rlFifthDayWorkImage);
        textViewDays = (AppCompatTextView) findViewById(R.id.tvFifthDayWorkDays);
        textViewWorkTitle = (AppCompatTextView) findViewById(R.id.tvFifthDayWorkWorkTitle);
        textViewMsg = (AppCompatTextView) findViewById(R.id.tvFifthDayWorkPlotScheduleMsg);
        textViewAffParameter = (AppCompatTextView) findViewById(R.id.tvFifthDayWorkAffParameter);
        textViewDesease = (AppCompatTextView) findViewById(R.id.tvFifthDayWorkDesease);
        textViewphi = (AppCompatTextView) findViewById(R.id.tvFifthDayWorkPhi);

        sharedPreferenceManager = new SharedPreferenceManager(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog so its window does not outlive the activity.
        pd.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow takes the same route as the back key, so both end at WorkActivity.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, WorkActivity is started explicitly and this screen
        // finished, so back always lands on the work list.
        super.onBackPressed();
        startActivity(new Intent(this, WorkActivity.class));
        finish();
    }
}
