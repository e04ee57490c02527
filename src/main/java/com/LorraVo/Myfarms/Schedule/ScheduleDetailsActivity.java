/*
 * Shows one schedule entry that was handed over as Intent extras, and lets the user answer it with
 * one of two POST requests. onCreate reads the extras and the stored user, language and plot ids,
 * then fills the views. Empty or missing values show as "-" or hide their view. The Completed
 * button calls webserviceSubmitOptions and the Not Completed button calls webserviceAddtodiary.
 * Each shows the progress dialog, queues a Volley request and, on ResponseCode "0", closes the
 * screen. Both methods rely on the dialog, ids and extras that onCreate has already set up.
 */
package com.LorraVo.Myfarms.Schedule;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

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
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class ScheduleDetailsActivity extends BaseActivity {
    Button btnCompleted, btnNotCompleted;
    LinearLayout llButtons;
    Context context;
    AppCompatTextView tvScheduleDay, tvTodaysWorkTitle, tvTodaysWorkMessage;
    ImageView ivImg;
    AppCompatEditText etDieseaPest, etPHI, etActiveComponent;
    TransparentProgressDialog pd;
    CardView cvImage;
    /**
     * Raw extras from the launching Intent, each null when absent. SCHEDULE_ID, the title and the
     * text fields are sent back in the request bodies exactly as received, with any HTML markup
     * intact, not as the shown text.
     */
    String SCHEDULE_DAY, SCHEDULE_TITLE, PHI, DESCRIPTION, SCHEDULE_IMAGE, IS_COMPLETED, SCHEDULE_ID, DISEASE_PEST, FUNCTIONAL_COMPONANT, CALENDER_DATE;
    TextView tvCalenderDate;
    /**
     * Copied once from shared preferences in onCreate, so a stored value changed while this screen
     * is open is not seen here.
     */
    String USER_ID, LANG_ID, PLOT_ID;
    SharedPreferenceManager sharedPreferenceManager;
    ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or each of them returns
        // null.
        setContentView(R.layout.activity_schedule_details);
        tvScheduleDay = findViewById(R.id.tvScheduleDay);
        tvTodaysWorkTitle = findViewById(R.id.tvTodaysWorkTitle);
        tvTodaysWorkMessage = findViewById(R.id.tvTodaysWorkMessage);
        ivImg = findViewById(R.id.ivImg);
        btnCompleted = findViewById(R.id.btnCompleted);
        btnNotCompleted = findViewById(R.id.btnNotCompleted);
        llButtons = findViewById(R.id.llButtons);

        etActiveComponent = findViewById(R.id.etActiveComponent);
        etDieseaPest = findViewById(R.id.etDieseaPest);
        etPHI = findViewById(R.id.etPHI);
        cvImage = findViewById(R.id.cvImage);
        tvCalenderDate = findViewById(R.id.tvCalenderDate);

        context = ScheduleDetailsActivity.this;
        // Created before the buttons get their listeners, so both web calls find the dialog ready
        // to show.
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);
        SCHEDULE_DAY = getIntent().getStringExtra("SCHEDULE_DAY");
        SCHEDULE_TITLE = getIntent().getStringExtra("SCHEDULE_TITLE");
        DESCRIPTION = getIntent().getStringExtra("DESCRIPTION");
        SCHEDULE_IMAGE = getIntent().getStringExtra("SCHEDULE_IMAGE");
        IS_COMPLETED = getIntent().getStringExtra("IS_COMPLETED");
        SCHEDULE_ID = getIntent().getStringExtra("SCHEDULE_ID");
        DISEASE_PEST = getIntent().getStringExtra("DISEASE_PEST");
        PHI = getIntent().getStringExtra("PHI");
        FUNCTIONAL_COMPONANT = getIntent().getStringExtra("FUNCTIONAL_COMPONANT");
        CALENDER_DATE = getIntent().getStringExtra("CALENDER_DATE");

        sharedPreferenceManager = new SharedPreferenceManager(context);
        // The three preference reads are bracketed by connectDB and closeDB.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        sharedPreferenceManager.closeDB();

        // The image card shows only when the URL is non-null, non-empty and not the text "null" in
        // any letter case. The same three-way test guards each text field below, so an extra of
        // "NULL" falls to the else branch.
        if (SCHEDULE_IMAGE != null && !SCHEDULE_IMAGE.equalsIgnoreCase("") && !SCHEDULE_IMAGE.equalsIgnoreCase("null")) {
            try {
                // Picasso loads asynchronously and shows the logo until the image arrives. The
                // catch only covers errors thrown while building the request, and the card becomes
                // visible either way.
                Picasso.with(ScheduleDetailsActivity.this)
                        .load(SCHEDULE_IMAGE)
                        .placeholder(R.drawable.logo)
                        .into(ivImg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cvImage.setVisibility(View.VISIBLE);
        } else {
            cvImage.setVisibility(View.GONE);
        }

        if (SCHEDULE_DAY != null && !SCHEDULE_DAY.equalsIgnoreCase("") && !SCHEDULE_DAY.equalsIgnoreCase("null")) {
            // Example: SCHEDULE_DAY "12" shows the localized day label, a space, then "12".
            tvScheduleDay.setText(getString(R.string.txt_schedule_day) + " " + SCHEDULE_DAY);
        } else {
            tvScheduleDay.setText("-");
            // The "-" is set but the view is hidden, so a missing day shows nothing at all.
            tvScheduleDay.setVisibility(View.GONE);
        }


        // Only "Yes", in any letter case, hides the two action buttons; any other value keeps both
        // visible.
        if (IS_COMPLETED.equalsIgnoreCase("Yes")) {
            llButtons.setVisibility(View.GONE);
        } else {
            llButtons.setVisibility(View.VISIBLE);
        }


        // Reports this schedule as done for the stored user and plot.
        btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webserviceSubmitOptions();
            }
        });

        // Posts the schedule's title, description and other fields with TASK "ADD" instead of
        // marking it done.
        btnNotCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webserviceAddtodiary();
            }
        });


        if (SCHEDULE_TITLE != null && !SCHEDULE_TITLE.equalsIgnoreCase("") && !SCHEDULE_TITLE.equalsIgnoreCase("null")) {
            // Html.fromHtml turns markup in the text into styled spans, so tags are rendered
            // rather than shown literally.
            tvTodaysWorkTitle.setText(Html.fromHtml(SCHEDULE_TITLE));
        } else {
            tvTodaysWorkTitle.setText("-");

        }

        if (FUNCTIONAL_COMPONANT != null && !FUNCTIONAL_COMPONANT.equalsIgnoreCase("") && !FUNCTIONAL_COMPONANT.equalsIgnoreCase("null")) {
            etActiveComponent.setText(Html.fromHtml(FUNCTIONAL_COMPONANT));
        } else {
            etActiveComponent.setText("-");
        }

        if (DISEASE_PEST != null && !DISEASE_PEST.equalsIgnoreCase("") && !DISEASE_PEST.equalsIgnoreCase("null")) {
            etDieseaPest.setText(Html.fromHtml(DISEASE_PEST));
        } else {
            etDieseaPest.setText("-");
        }

        if (PHI != null && !PHI.equalsIgnoreCase("") && !PHI.equalsIgnoreCase("null")) {
            etPHI.setText(Html.fromHtml(PHI));
        } else {
            etPHI.setText("-");

        }
        if (DESCRIPTION != null && !DESCRIPTION.equalsIgnoreCase("") && !DESCRIPTION.equalsIgnoreCase("null")) {
            tvTodaysWorkMessage.setText(Html.fromHtml(DESCRIPTION));
        } else {
            tvTodaysWorkMessage.setText("-");

        }

        if (CALENDER_DATE != null && !CALENDER_DATE.equalsIgnoreCase("") && !CALENDER_DATE.equalsIgnoreCase("null")) {
            // The date is shown as received, with no HTML parsing or reformatting.
            tvCalenderDate.setText(CALENDER_DATE);
        } else {
            tvCalenderDate.setText("-");

        }
        // getSupportActionBar returns null when the theme provides no action bar, so these calls
        // depend on a theme that has one.
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.txt_details);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow behaves like the back button and returns to whichever screen opened this
        // one.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Posts the user, plot and schedule ids plus three empty extra fields. Without a connection it
     * only shows a toast, and the dialog is never shown, so there is nothing to dismiss.
     */
    private void webserviceSubmitOptions() {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.show();

            JSONObject jsonObject = new JSONObject();

            try {

                // org.json drops a key whose value is null instead of storing JSON null, so a
                // missing preference or extra leaves that field out of the body.
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("PLOT_ID", PLOT_ID);
                jsonObject.put("SCHEDULE_ID", SCHEDULE_ID);
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");


            } catch (Exception e) {
                e.printStackTrace();
            }


            System.out.println("POSTTTTTSS" + "https://farm-schedule-api.example/api/PlotSchedule/1");

            System.out.println("POSTTTTTSS" + jsonObject.toString());
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://farm-schedule-api.example/api/PlotSchedule/1", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        // getString throws when either key is missing. The catch then only
                        // dismisses the dialog and shows no message.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS" + response.toString());
                        // "0" in any letter case means success: the server's message is shown and
                        // finish() closes the screen. Any other code keeps the screen open and
                        // just shows the message.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();

                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();
                            finish();


                        } else {
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();

                            // The dialog is dismissed on each of the four outcomes (success, other
                            // code, parse failure and network error), so it never stays on screen
                            // after a reply.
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
                    // Network and HTTP failures show the user nothing; only the dialog goes away,
                    // so both buttons stay usable for a retry.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            // The request goes through the shared queue of AppController rather than a queue owned
            // by this screen.
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {

            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the schedule's own fields with the stored language, user and plot ids and TASK "ADD".
     * Without a connection it only shows a toast.
     */
    private void webserviceAddtodiary() {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.show();

            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("TITLE", SCHEDULE_TITLE);
                jsonObject.put("DESCRIPTION", DESCRIPTION);
                jsonObject.put("SCHEDULE_ID", SCHEDULE_ID);
                jsonObject.put("FUN_PARAMETER", FUNCTIONAL_COMPONANT);
                jsonObject.put("DISEASE_PEST", DISEASE_PEST);
                jsonObject.put("PHI", PHI);
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                // LANG_ID appears only in this body; the completed request sends no language.
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("PLOT_ID", PLOT_ID);
                jsonObject.put("TASK", "ADD");

            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("POSTTTTTSS" + "https://farm-schedule-api.example/api/PlotDairy/1");

            System.out.println("POSTTTTTSS" + jsonObject.toString());
            JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, "https://farm-schedule-api.example/api/PlotDairy/1", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("POSTTTTTSS" + response.toString());
                        // This uses the same success rule as the completed call, so either button
                        // closes the screen on code "0".
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();

                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();
                            finish();


                        } else {
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();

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
                    error.printStackTrace();
                    // As in the other request, a failed call only dismisses the dialog and leaves
                    // the buttons in place.
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsObjRequest);
        } else {

            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
