/*
 * Displays one scheduled work entry whose title, message, parameters, days, image and video id are
 * all read from SharedPreferenceManager in onCreate, and lets the user post that entry to a diary
 * web service. onCreate binds views through initialization, loads the stored strings into fields,
 * decides which text, image and video panels appear, and then attaches click handlers that read
 * those same fields at click time. Tapping the button sends the entry as a Volley JSON POST and,
 * on a zero response code, opens WorkActivity and closes this screen. Tapping the image opens a
 * zoom dialog, and tapping the video panel opens MyVideoYoutubeActivity with the stored id.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

/**
 * No data is taken from the launching Intent; every value shown or sent comes from the stored
 * preferences read in onCreate.
 */
public class TodaysWorkActivity extends AppCompatActivity {
    AppCompatButton buttonAddToDiary;
    AppCompatImageView imageViewWork, imageViewVideo;
    ActionBar mActionBar;
    RelativeLayout relativeLayoutImage, relativeLayoutVideo;
    CardView cardViewExtraImageAndVideo;
    /**
     * The progress overlay is shown at the start of each diary request and hidden on every outcome
     * of it; onDestroy dismisses it.
     */
    TransparentProgressDialog pd;
    /**
     * These are copies of the stored schedule values, filled once in onCreate. The click handlers
     * and the diary request read these copies, so a later change to the preferences is not seen
     * until the screen is recreated.
     */
    String stringDate, stringTitle, stringMsg, stringAffParameter, stringDesease, stringPhi, stringDays, stringStatus = "", stringImageUrl = "", stringImageByAdmin = "",
            stringVideo = "", stringUserId = "", stringPlotId = "", stringPlotScheduleId = "";
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * The current zoom dialog is kept in a field so the close handler created inside
     * ImageZoomDialog can dismiss it; each tap on the image replaces it with a new dialog.
     */
    Dialog dialog;
    TouchImageView zoomableImageView;

    AppCompatTextView textViewDays, textViewWorkTitle, textViewMsg, textViewAffParameter, textViewDesease, textViewphi;
    /**
     * title is rebuilt on every Add to Diary tap, while stringChatniTypeId selects the title
     * format both on screen and in the diary.
     */
    String title, stringChatniTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_work);
        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(getString(R.string.txt_todays_work));
        // This must run before the preference reads below, because it creates
        // sharedPreferenceManager and binds every view used later.
        initialization();

        sharedPreferenceManager.connectDB();
        stringDate = sharedPreferenceManager.getString("PLOTSCHEDULE_DATE");
        stringTitle = sharedPreferenceManager.getString("PLOTSCHEDULE_TITLE");
        stringMsg = sharedPreferenceManager.getString("PLOTSCHEDULE_MESSAGE");
        stringAffParameter = sharedPreferenceManager.getString("AFF_PARAMETER");
        stringDesease = sharedPreferenceManager.getString("DIESEASE");
        stringPhi = sharedPreferenceManager.getString("PHI");
        stringDays = sharedPreferenceManager.getString("DAYS");
        stringStatus = sharedPreferenceManager.getString("TODAY_WORK_STATUS");
        stringImageUrl = sharedPreferenceManager.getString("SCHEDULE_IMGURL");
        stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_WORK");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringPlotScheduleId = sharedPreferenceManager.getString("WORK_PLOT_SCHEDULE_ID");
        sharedPreferenceManager.closeDB();

        // A stored status of Yes, in any letter case, hides the Add to Diary button; any other
        // value shows it.
        if (stringStatus.equalsIgnoreCase("Yes")) {
            buttonAddToDiary.setVisibility(View.GONE);
        } else {
            buttonAddToDiary.setVisibility(View.VISIBLE);
        }
        // The card holding the image and video panels stays visible if either a video id or an
        // image URL is present. It is hidden only when both are empty or hold the text null.
        if (stringVideo.equalsIgnoreCase("") || stringVideo.equalsIgnoreCase("null") || stringVideo.equalsIgnoreCase(null) || stringVideo == null) {
            if (stringImageUrl.equalsIgnoreCase("") || stringImageUrl.equalsIgnoreCase("null") || stringImageUrl.equalsIgnoreCase(null) || stringImageUrl == null) {
                cardViewExtraImageAndVideo.setVisibility(View.GONE);
            } else {
                cardViewExtraImageAndVideo.setVisibility(View.VISIBLE);
            }
        } else {
            cardViewExtraImageAndVideo.setVisibility(View.VISIBLE);
        }

        // Picasso failures are caught so that a bad id or URL does not stop the rest of the screen
        // from being filled.
        try {
            if (stringVideo.equalsIgnoreCase("") || stringVideo.equalsIgnoreCase("null") || stringVideo.equalsIgnoreCase(null) || stringVideo == null) {
                relativeLayoutVideo.setVisibility(View.GONE);
            } else {
                relativeLayoutVideo.setVisibility(View.VISIBLE);
                // YouTube thumbnail of the video id
                Picasso.with(this).load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg")
                        .placeholder(R.drawable.ic_launcher).into(imageViewVideo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        textViewDays.setText(stringDays);
        // The preference store is reopened with a fresh manager to read the type id that selects
        // the title format.
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        stringChatniTypeId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();
        // For type id 6 the title stands alone; for any other id the day count follows after a
        // colon. For example, title Spray and days 12 give Spray : 12.
        if (stringChatniTypeId.equalsIgnoreCase("6")) {
            textViewWorkTitle.setText(stringTitle);
        } else {
            textViewWorkTitle.setText(stringTitle + " : " + stringDays);
        }
        try {
            // The image panel follows the same empty or null test as the video panel,
            // independently of it.
            if (stringImageUrl.equalsIgnoreCase("") || stringImageUrl.equalsIgnoreCase("null") || stringImageUrl.equalsIgnoreCase(null) || stringImageUrl == null) {
                relativeLayoutImage.setVisibility(View.GONE);
            } else {
                relativeLayoutImage.setVisibility(View.VISIBLE);
                Picasso.with(this).load(stringImageUrl).placeholder(R.drawable.ic_launcher).into(imageViewWork);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each of the four detail texts falls back to a centred --- when its stored value is
        // empty, null or NULL; real text is shown start-aligned.
        if (stringMsg.equals("null") || stringMsg.equals(null) || stringMsg.equals("") || stringMsg.equals("NULL")) {
            textViewMsg.setText("---");
            textViewMsg.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            textViewMsg.setText(stringMsg);
            textViewMsg.setGravity(Gravity.START);
        }
        if (stringAffParameter.equals("null") || stringAffParameter.equals(null) || stringAffParameter.equals("") || stringAffParameter.equals("NULL")) {
            textViewAffParameter.setText("---");
            textViewAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            textViewAffParameter.setText(stringAffParameter);
            textViewAffParameter.setGravity(Gravity.START);
        }

        if (stringDesease.equals("null") || stringDesease.equals(null) || stringDesease.equals("") || stringDesease.equals("NULL")) {
            textViewDesease.setText("---");
            textViewDesease.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            textViewDesease.setText(stringDesease);
            textViewDesease.setGravity(Gravity.START);
        }

        if (stringPhi.equals("null") || stringPhi.equals(null) || stringPhi.equals("") || stringPhi.equals("NULL")) {
            textViewphi.setText("---");
            textViewphi.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            textViewphi.setText(stringPhi);
            textViewphi.setGravity(Gravity.START);
        }
        // Handlers are attached last, after every field they read has been loaded.
        clickListener();
    }

    /**
     * This method posts the given entry as JSON to the diary endpoint, using eight keys that match
     * its parameters. The result arrives through the Volley listeners below, not as a return
     * value.
     */
    private void webserviceCallAddToDiary(final String title, final String message, String userPlotId, String userId, String scheduleId,
                                          String funParameter, String diseasePest, String phi) {
        // The overlay is shown before the connection check, so the offline branch and both
        // response paths each hide it.
        pd.show();

        if (ConnectionDetector.getInstance(TodaysWorkActivity.this).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MEMO_TITLE", title);
                jsonObject.put("MEMO_MESSAGE", message);
                jsonObject.put("USERPLOT_ID", userPlotId);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("SCHEDULE_ID", scheduleId);
                jsonObject.put("FUN_PARAMETER", funParameter);
                jsonObject.put("DIESEASE_PEST", diseasePest);
                jsonObject.put("P_H_I", phi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObject.toString());
            System.out.println("Add to Diary Url:" + "https://diary-api.example//api/AddDiary");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://diary-api.example//api/AddDiary", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            pd.hide();
                            try {
                                Log.e("Add to Diary  Response", response.toString());
                                String message = response.getString("ResponseMessage");
                                String resCode = response.getString("ResponseCode");
                                // Only ResponseCode 0 counts as success: the server message is
                                // shown long, WorkActivity is opened and this screen finishes. Any
                                // other code shows the message briefly and keeps the user here.
                                if (resCode.equalsIgnoreCase("0")) {
                                    Toast.makeText(TodaysWorkActivity.this, message, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                    startActivity(new Intent(TodaysWorkActivity.this, WorkActivity.class));
                                    finish();
                                } else {
                                    Toast.makeText(TodaysWorkActivity.this, message, Toast.LENGTH_SHORT).show();
                                    pd.hide();
                                }
                            } catch (JSONException e) {
                                // If ResponseMessage or ResponseCode is missing, the failure is
                                // only logged; the overlay was already hidden at the top of
                                // onResponse.
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures show a generic message instead of any text from the
                    // server.
                    pd.hide();
                    Toast.makeText(TodaysWorkActivity.this, getResources().getString(R.string.txt_something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
            });
            // The request goes on the app-wide queue held by AppController, and Volley delivers
            // the callbacks later on the main thread.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }

    }

    private void clickListener() {
        buttonAddToDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The diary title is built at tap time. For types other than 6, the day count is
                // appended with no separator, so Spray and 12 give Spray12.
                if (stringChatniTypeId.equalsIgnoreCase("6")) {
                    title = stringTitle;
                } else {
                    title = stringTitle + stringDays;
                }

                webserviceCallAddToDiary(title, stringMsg, stringPlotId, stringUserId, stringPlotScheduleId, stringAffParameter,
                        stringDesease, stringPhi);
            }
        });
        imageViewWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom dialog opens with the same URL already loaded into the thumbnail.
                ImageZoomDialog(stringImageUrl);
            }
        });
        relativeLayoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the player opens, and the stored video id travels
                // as the VIDEO_URL extra.
                if (ConnectionDetector.getInstance(TodaysWorkActivity.this).isConnectionAvailable()) {
                    Intent intent = new Intent(TodaysWorkActivity.this, MyVideoYoutubeActivity.class);
                    intent.putExtra("VIDEO_URL", stringVideo);
                    startActivity(intent);
                } else {
                    Toast.makeText(TodaysWorkActivity.this, getResources().getString(R.string.txt_error_check_internet),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void ImageZoomDialog(String stringImageUrl) {
        // The dialog width is set to the full screen width in pixels, and its height wraps the
        // image.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(TodaysWorkActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.zoom_image_view_dialog);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Because the dialog is not cancelable, back presses and outside taps leave it open; only
        // tapping the rlZoomDialog layout closes it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        // Views are looked up after show, once the content view is attached to the dialog.
        TouchImageView touchImageView = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.rlZoomDialog);

        try {
            Picasso.with(this).load(stringImageUrl).placeholder(R.drawable.ic_launcher).into(touchImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * This binds all views and creates the progress overlay and the preference manager; every
     * other method assumes it has already run.
     */
    private void initialization() {
        imageViewWork = (AppCompatImageView) findViewById(R.id.ivTodaysWorkImage);
        buttonAddToDiary = (AppCompatButton) findViewById(R.id.btTodaysWorkAddToDiary);
        relativeLayoutImage = (RelativeLayout) findViewById(R.id.rlTodaysWorkImage);
        cardViewExtraImageAndVideo = (CardView) findViewById(R.id.cvTodaysWorkImage);
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        imageViewVideo = (AppCompatImageView) findViewById(R.id.ivTodaysWorkVideo);
        relativeLayoutVideo = (RelativeLayout) findViewById(R.id.rlTodaysWorkVideo);
        textViewDays = (AppCompatTextView) findViewById(R.id.tvTodaysWorkDays);
        textViewWorkTitle = (AppCompatTextView) findViewById(R.id.tvTodaysWorkWorkTitle);
        textViewMsg = (AppCompatTextView) findViewById(R.id.tvTodaysWorkPlotScheduleMsg);
        textViewAffParameter = (AppCompatTextView) findViewById(R.id.tvTodaysWorkAffParameter);
        textViewDesease = (AppCompatTextView) findViewById(R.id.tvTodaysWorkDesease);
        textViewphi = (AppCompatTextView) findViewById(R.id.tvTodaysWorkPhi);
        sharedPreferenceManager = new SharedPreferenceManager(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate is routed to onBackPressed, so both ways out behave the
        // same.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, WorkActivity is started explicitly and this screen
        // finishes.
        super.onBackPressed();
        startActivity(new Intent(this, WorkActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The overlay is dismissed before destruction so its window is not left attached to a
        // destroyed activity.
        pd.dismiss();
        super.onDestroy();
    }
}
