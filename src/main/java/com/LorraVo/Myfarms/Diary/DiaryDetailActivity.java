/*
 * Shows one scheduled diary task passed in through Intent extras and lets the user settle it in
 * one of two ways. onCreate reads the extras and the stored user, language and plot ids. It fills
 * each field with the value rendered as HTML, or "-" when the value is missing, and shows the two
 * buttons only while the task is not completed. The completed button posts the ids to the schedule
 * endpoint. The other button posts the current, possibly edited, text of the fields to the diary
 * endpoint with TASK set to Edit. Both requests share one progress dialog and close the screen
 * only when the server answers with code 0.
 */
package com.LorraVo.Myfarms.Diary;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

public class DiaryDetailActivity extends BaseActivity {

    Context context;
    TransparentProgressDialog pd;
    ActionBar mActionBar;
    TextView tvCalenderDate;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID = "", LANG_ID = "", PLOT_ID = "", SCHEDULE_ID = "";
    String SCHEDULE_DAY = "", SCHEDULE_TITLE = "", DESCRIPTION = "", SCHEDULE_IMAGE = "", IS_COMPLETED = "";
    String DISEASE_PEST = "", PHI = "", FUNCTIONAL_COMPONANT = "", CALENDER_DATE = "";
    AppCompatTextView tvScheduleDay;
    EditText tvTodaysWorkTitle;
    EditText tvTodaysWorkMessage;
    ImageView ivImg;
    Button btnCompleted;
    Button btnNotCompleted;
    LinearLayout llButtons;
    AppCompatEditText etActiveComponent;
    AppCompatEditText etDieseaPest;
    AppCompatEditText etPHI;
    CardView cvImage;
    ImageView ivEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_detail);

        tvScheduleDay = (AppCompatTextView) findViewById(R.id.tvScheduleDay);
        tvTodaysWorkTitle = (EditText) findViewById(R.id.tvTodaysWorkTitle);
        tvTodaysWorkMessage = (EditText) findViewById(R.id.tvTodaysWorkMessage);
        ivImg = (ImageView) findViewById(R.id.ivImg);
        btnCompleted = (Button) findViewById(R.id.btnCompleted);
        btnNotCompleted = (Button) findViewById(R.id.btnNotCompleted);
        llButtons = (LinearLayout) findViewById(R.id.llButtons);
        etActiveComponent = (AppCompatEditText) findViewById(R.id.etActiveComponent);
        etDieseaPest = (AppCompatEditText) findViewById(R.id.etDieseaPest);
        etPHI = (AppCompatEditText) findViewById(R.id.etPHI);
        cvImage = (CardView) findViewById(R.id.cvImage);
        tvCalenderDate = (TextView) findViewById(R.id.tvCalenderDate);
        ivEdit = (ImageView) findViewById(R.id.ivEdit);

        // context has to be set before the progress dialog, the preference manager and the
        // listeners below use it.
        context = this;
        pd = new TransparentProgressDialog(context, R.drawable.progress_image);
        // Each extra is null when the launching Intent did not supply it; the display blocks below
        // treat null, "" and the literal text "null" alike.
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


        // The preference store is opened, read and closed in one block. The ids read here are what
        // the two requests send to identify the user, language and plot.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        sharedPreferenceManager.closeDB();


        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This toggles the soft keyboard but does not move focus to any field, so typed
                // text goes to whichever view already has focus.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });


        // An image URL that is missing, empty or the text "null" hides the whole image card.
        // Otherwise Picasso loads it with the logo as placeholder and the card is shown.
        if (SCHEDULE_IMAGE != null && !SCHEDULE_IMAGE.equalsIgnoreCase("") && !SCHEDULE_IMAGE.equalsIgnoreCase("null")) {
            try {
                Picasso.with(this).load(SCHEDULE_IMAGE)
                        .placeholder(R.drawable.logo)
                        .into(ivImg);
            } catch (Exception e) {
                // An exception raised while starting the load is only printed, and the card below
                // is still made visible.
                e.printStackTrace();
            }
            cvImage.setVisibility(View.VISIBLE);
        } else {
            cvImage.setVisibility(View.GONE);
        }


        // With SCHEDULE_DAY = "12" the label reads the localized schedule-day text followed by "
        // 12". Without a day the view is hidden, so its "-" text is never seen.
        if (SCHEDULE_DAY != null && !SCHEDULE_DAY.equalsIgnoreCase("") && !SCHEDULE_DAY.equalsIgnoreCase("null")) {
            tvScheduleDay.setText(getString(R.string.txt_schedule_day) + " " + SCHEDULE_DAY);
        } else {
            tvScheduleDay.setText("-");
            tvScheduleDay.setVisibility(View.GONE);
        }

        // Only the value "Yes", in any letter case, counts as completed and hides both action
        // buttons; any other value, such as "No", keeps them visible. Unlike the other extras,
        // this one is compared without a null check, so the launching screen has to supply it.
        if (IS_COMPLETED.equalsIgnoreCase("Yes")) {
            llButtons.setVisibility(View.GONE);
        } else {
            llButtons.setVisibility(View.VISIBLE);
        }

        btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the task done on the server without sending any of the text fields.
                webserviceSubmitOptions();
            }
        });

        btnNotCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button sends the contents of the editable fields as a diary entry rather
                // than a status, so whatever the user typed into them is what gets stored.
                webserviceAddtodiary();
            }
        });

        if (SCHEDULE_TITLE != null && !SCHEDULE_TITLE.equalsIgnoreCase("") && !SCHEDULE_TITLE.equalsIgnoreCase("null")) {
            // Html.fromHtml renders any markup in the server text, so tags show as formatting. The
            // same rule, with "-" as the fallback, applies to the fields that follow.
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
            // The calendar date is shown as plain text, without HTML rendering.
            tvCalenderDate.setText(CALENDER_DATE);
        } else {
            tvCalenderDate.setText("-");
        }

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.txt_details);
        // The up arrow enabled here is routed to onBackPressed in onOptionsItemSelected.
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the framework gives the up arrow; any other item falls
        // through to the base class.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Posts the user, plot and schedule ids to mark this schedule done. Offline, it only shows a
     * toast and sends nothing. Online, the progress dialog stays up until the response or error
     * listener dismisses it.
     */
    private void webserviceSubmitOptions() {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.show();

            JSONObject jsonObject = new JSONObject();
            // JSONObject.put throws only for invalid names or values. If it ever did here, the
            // request would still be sent with the keys added so far.
            try {
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("PLOT_ID", PLOT_ID);
                jsonObject.put("SCHEDULE_ID", SCHEDULE_ID);
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String strUrl = "https://farmdiary-api.example/api/PlotSchedule/1";
            System.out.println("POSTTTTTSS" + strUrl);
            System.out.println("POSTTTTTSS" + jsonObject.toString());
            // Volley delivers both listeners on the main thread, so they can touch views, show
            // toasts and call finish directly.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, strUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getString throws if either key is absent, and control then
                                // reaches the catch below. The dialog is dismissed, but no toast
                                // is shown and the screen stays open.
                                String strResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");

                                System.out.println("POSTTTTTSS" + response.toString());
                                // Code "0" means success: the server message is shown and finish
                                // returns to the previous screen. Any other code shows the message
                                // and keeps the screen open so the user can try again.
                                if (strResponseCode.equalsIgnoreCase("0")) {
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
                    // Network and HTTP errors only dismiss the dialog, with no message to the
                    // user.
                    error.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the text now in the title, the description and the three detail fields, which the user
     * may have edited after they were prefilled. The schedule, language, user and plot ids go with
     * it. A field left at its fallback is sent as the literal "-".
     */
    private void webserviceAddtodiary() {
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            pd.show();

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("TITLE", tvTodaysWorkTitle.getText().toString());
                jsonObject.put("DESCRIPTION", tvTodaysWorkMessage.getText().toString());
                jsonObject.put("SCHEDULE_ID", SCHEDULE_ID);
                jsonObject.put("FUN_PARAMETER", etActiveComponent.getText().toString());
                jsonObject.put("DISEASE_PEST", etDieseaPest.getText().toString());
                jsonObject.put("PHI", etPHI.getText().toString());
                // EXTRA1 repeats SCHEDULE_ID here, while the completed request sends EXTRA1 empty.
                jsonObject.put("EXTRA1", SCHEDULE_ID);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("PLOT_ID", PLOT_ID);
                // TASK is fixed to "Edit", and the response is handled exactly as in
                // webserviceSubmitOptions.
                jsonObject.put("TASK", "Edit");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String strUrl = "https://farmdiary-api.example/api/PlotDairy/1";
            System.out.println("POSTTTTTSS" + strUrl);
            System.out.println("POSTTTTTSS" + jsonObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, strUrl, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                String strResponseCode = response.getString("ResponseCode");
                                String ResponseMessage = response.getString("ResponseMessage");

                                System.out.println("POSTTTTTSS" + response.toString());
                                if (strResponseCode.equalsIgnoreCase("0")) {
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
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
