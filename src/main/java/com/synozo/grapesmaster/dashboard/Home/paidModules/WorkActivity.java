/*
 * Shows the farm work scheduled for the stored plot over five days and lets the user change the
 * plot's crop stage. onCreate must call initialization first, because that method creates the
 * preference manager, the progress dialog and the views that everything after it uses. The
 * schedule comes from one Volley GET. Its entries are split by their TODAYS value into five lists,
 * each bound to its own RecyclerView, and placeholder panels appear for empty days, errors or no
 * connection. The stage dialog loads the stages into a spinner with a hint at position 0 and posts
 * the user's choice. On success it saves the new name and id to preferences and sends message 0 to
 * handlerCropStageName, which refreshes the stage label.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.adapter.FifthDayWorkRecyclerAdapter;
import com.synozo.grapesmaster.adapter.FourthDayWorkRecyclerAdapter;
import com.synozo.grapesmaster.adapter.ThirdDayWorkRecyclerAdapter;
import com.synozo.grapesmaster.adapter.TodaysWorkRecyclerAdapter;
import com.synozo.grapesmaster.adapter.TommorowWorkRecyclerAdapter;
import com.synozo.grapesmaster.beans.CropStage;
import com.synozo.grapesmaster.beans.PackageGet;
import com.synozo.grapesmaster.beans.TodayWork;
import com.synozo.grapesmaster.beans.TommorowWork;
import com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule.FertilizerSchedleActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule.GenralScheduleActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule.SprayScheduleActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;

import java.util.ArrayList;
import java.util.Calendar;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkActivity extends AppCompatActivity {
    Context context;
    /**
     * Placeholder panels: one per day for an empty day, a common panel used when the whole
     * schedule is empty or the request fails, and a no-internet panel shown only when there is no
     * connection.
     */
    RelativeLayout relativeLayoutNoData3,relativeLayoutNoData4,relativeLayoutNoData5,relativeLayoutNoDataToday,relativeLayoutNoDataTommorow,relativeLayoutNoDataCommon,relativeLayoutNoInternet;
    TransparentProgressDialog pd;
    /**
     * Holds every entry parsed from the last schedule response. It is cleared at the start of each
     * webserviceCallToday call, so a repeated fetch does not add to the old entries.
     */
    ArrayList<TodayWork> listitems = new ArrayList<>();
    ArrayList<TommorowWork> listitemsTommorow = new ArrayList<>();
    LinearLayoutManager linearLayoutManager1,linearLayoutManager2,linearLayoutManager3,linearLayoutManager4,linearLayoutManager5;
    TodaysWorkRecyclerAdapter adapterToday;
    ThirdDayWorkRecyclerAdapter adapterThirdDay;
    FourthDayWorkRecyclerAdapter adapterFourthDay;
    FifthDayWorkRecyclerAdapter adapterFifthDay;
    TommorowWorkRecyclerAdapter adapterTommorow;
    RecyclerView myRecyclerViewToday,myRecyclerViewFifth,myRecyclerViewThirdDay,myRecyclerViewFourth,myRecyclerViewTommorow;
    RelativeLayout relativeLayoutTodayWork,relativeLayoutTomorrowWork;
    SharedPreferenceManager sharedPreferenceManager;
    String stringUserId = "",stringPlotId="",stringDeleteCount = "";
    String stringKharadChatniDateSh ;
    Validations validations;
    AppCompatImageView imageViewCancel,imageViewCalender,imageViewCropStageEdit;
    RadioGroup radioGroupSchedule;
    RadioButton radioButtonKharadChatni,radioButtonGhodibarChatni;
    RelativeLayout relativeLayout1,relativeLayout2,relativeLayout3;
    boolean b1 = false;
    /**
     * Per-day buckets filled from the schedule response by TODAYS value "1" to "5". Each list is
     * handed to its adapter as is, so clearing one here also empties what that adapter holds.
     */
    ArrayList<TodayWork> listitemsFirst = new ArrayList<>();
    ArrayList<TodayWork> listitemsSecond = new ArrayList<>();
    ArrayList<TodayWork> listitemsThird = new ArrayList<>();
    ArrayList<TodayWork> listitemsFourth = new ArrayList<>();
    ArrayList<TodayWork> listitemsFifth = new ArrayList<>();
    ArrayAdapter<String> arrayAdapterPackageGet;
    ArrayList<PackageGet> arrayListPackageGet = new ArrayList<>();
    ArrayList<String> stringArrayListPackageGet = new ArrayList<>();
    AppCompatTextView textViewKharadDate;
    RelativeLayout relativeLayoutThirdDay,relativeLayoutFourthDay,relativeLayoutFifthDay;
    String stringChatniSelection = "",stringKharadChatniDate = "",stringType ="" ;
    AppCompatButton buttonSubmit,buttonKharadSubmit;
    Calendar myCalendar = Calendar.getInstance();
    /**
     * Shared by the crop-stage and schedule response handlers. Each handler sets both fields and
     * reads them only inside the same callback, so whichever response arrives last leaves its
     * values here.
     */
    private String stringMsg,stringCode;
    AppCompatSpinner spinnerPackageDialog,spinnerChatniSelection;
    String stringLanguage,stringChatniTYpeNew = "",stringCropStageNameSh= "",stringCropStageTitleTemp= "";
    /**
     * Both buildDialogFertilizer and CropStageUpdateDialog store their dialog here, so opening one
     * replaces the reference to the other.
     */
    private Dialog dialog,dialog2;
    CardView cvold;
    int intCropStageIdByPosition;
    ArrayAdapter<String>arrayAdapterCrop;
    ArrayAdapter<String> arrayAdapterChatniSelection;
    AppCompatTextView textViewCropStageName;
    AppCompatSpinner spinnerCropStageDialog;
    /**
     * List of stage ids with the hint at index 0, built in the same order as stringArrayListCrop.
     * An id's index here is therefore the spinner position of that stage's name.
     */
    ArrayList<String> stringArrayListCropStageForPostion = new ArrayList<>();
    /**
     * Stages from the last crop-stage response. Spinner position p matches index p - 1 here,
     * because the spinner has the hint at position 0.
     */
    ArrayList<CropStage> arrayListCrop = new ArrayList<>();
    ArrayList<String> stringArrayListCrop = new ArrayList<>();
    String  stringLangId= "", stringPlotIdForVerification,stringAccessToken = "";
    /**
     * Id of the stage last picked in the stage spinner. The spinner listener sets it and the
     * update button reads it. Because it is static, its value outlives this activity instance.
     */
    static String stringCropStageId = "";
    /**
     * handlerCropStageName is created in onCreate and set to null in onDestroy; message 0
     * refreshes the stage label from preferences.
     */
    private Handler handlerCropStageName,handlerWork;
    private static int flagChatni;
    String stringTotalPrice = "",stringTotalPriceRemainder = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.txt_todays_work));
        // Must run before the preference reads below: initialization creates
        // sharedPreferenceManager and pd and binds the views. Calling connectDB before it would
        // use a null manager.
        initialization();

        cvold = findViewById(R.id.cvold);
        // Set after initialization; buildDialogFertilizer builds its dialog from this context.
        context = WorkActivity.this;
        // Every read below happens between connectDB and closeDB, the same bracket used each time
        // this class touches preferences.
        sharedPreferenceManager.connectDB();
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringKharadChatniDate = sharedPreferenceManager.getString("PRUNING_DATE1");
        stringChatniTYpeNew = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        stringCropStageNameSh = sharedPreferenceManager.getString("CROPSTAGE_NAME");
        stringLanguage = sharedPreferenceManager.getString("LANGUAGE");
        stringAccessToken = sharedPreferenceManager.getString("ACCESS_TOKEN_STATIC");
        stringPlotIdForVerification=sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        // Turns the stored language code into the numeric LANG_ID sent with the schedule request,
        // comparing without regard to case. For example, "mr" gives "3" and "HI" gives "2". Any
        // code not listed falls back to "1", the same as "en".
        if(stringLanguage.equalsIgnoreCase("en")){
            stringLangId = "1";
        } else if(stringLanguage.equalsIgnoreCase("hi")){
            stringLangId = "2";
        } else if(stringLanguage.equalsIgnoreCase("mr")){
            stringLangId = "3";
        } else if(stringLanguage.equalsIgnoreCase("kn")){
            stringLangId = "4";
        } else {
            stringLangId = "1";
        }

        // Shows the stored stage name right away; later changes arrive through
        // handlerCropStageName.
        textViewCropStageName.setText(stringCropStageNameSh);

        // The schedule fetch starts at once. The value read from CHHATANI_TYPE_ID is sent as the
        // TYPE parameter.
        webserviceCallToday(stringUserId,stringPlotId,stringChatniTYpeNew,stringLangId,stringAccessToken);

        // Tapping the card opens the same schedule chooser as the add-product menu item.
        cvold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialogFertilizer(R.style.DialogTheme, "Left - Right Animation!");
            }
        });

        // Created on the main thread in onCreate, so handleMessage runs there and may touch views.
        // Message 0, sent after a successful stage update, re-reads CROPSTAGE_NAME from
        // preferences instead of taking the name from the message. It also replaces the
        // sharedPreferenceManager field with a new instance.
        handlerCropStageName = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        sharedPreferenceManager = new SharedPreferenceManager(WorkActivity.this);
                        sharedPreferenceManager.connectDB();
                        String stringCropStageNameSh;
                        stringCropStageNameSh = sharedPreferenceManager.getString("CROPSTAGE_NAME");
                        sharedPreferenceManager.closeDB();

                        textViewCropStageName.setText(stringCropStageNameSh);

                        break;
                }
                // Returning false lets the Handler's own handleMessage run too; since a plain
                // Handler was used, that call does nothing more.
                return false;

            }
        });


        // Attaches the stage-edit icon listener once the label and handler exist.
        clicklistener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes back and the add-product item opens the schedule chooser. Both cases
        // still fall through to the superclass call, whose result is returned.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();

                break;
            case R.id.menu_add_product:

                buildDialogFertilizer(R.style.DialogTheme, "Left - Right Animation!");

                break;

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens the schedule chooser dialog. animationSource is set as the window animation style. The
     * window spans the full screen width and wraps its content in height.
     */
    private void buildDialogFertilizer(final int animationSource, final String dialogLocation) {
        final int widthDialog;
        int heightDialog;
        widthDialog = this.getResources().getDisplayMetrics().widthPixels;
        heightDialog= this.getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(widthDialog,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.schedule_alert);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();


        // Only these three entries get click listeners in this method. Each one starts its
        // schedule activity and then dismisses the dialog, so the chooser is gone when the user
        // comes back.
        TextView textViewFertilizer = (TextView)dialog.findViewById(R.id.tvScheduleAlertFertilizer);
        TextView textViewSpray = (TextView)dialog.findViewById(R.id.tvScheduleAlertSpray);
        TextView textViewGenral = (TextView)dialog.findViewById(R.id.tvScheduleAlertgeneral);

        // These dialog views are stored in fields so other code can reach them; no listeners are
        // attached to them here.
        radioGroupSchedule = (RadioGroup)dialog.findViewById(R.id.rgScheduleAlert);
        radioButtonKharadChatni = (RadioButton)dialog.findViewById(R.id.rbScheduleAlertKharadChatni);
        radioButtonGhodibarChatni = (RadioButton)dialog.findViewById(R.id.rbScheduleAlertGhodibarChatni);
        relativeLayout1 = (RelativeLayout)dialog.findViewById(R.id.rlScheduleAlert1);
        relativeLayout2 = (RelativeLayout)dialog.findViewById(R.id.rlScheduleAlert2);
        relativeLayout3 = (RelativeLayout)dialog.findViewById(R.id.rlScheduleAlert3);
        textViewKharadDate = (AppCompatTextView) dialog.findViewById(R.id.edScheduleAlertKharadDate);
        imageViewCalender = (AppCompatImageView)dialog.findViewById(R.id.ivScheduleAlertKharadDateEdit);
        buttonKharadSubmit = (AppCompatButton)dialog.findViewById(R.id.btScheduleAlertUpdateKharadDate);

        // Re-reads the pruning date and the user and plot ids each time the dialog opens,
        // overwriting the values onCreate loaded.
        sharedPreferenceManager.connectDB();
        stringKharadChatniDateSh = sharedPreferenceManager.getString("PRUNING_DATE1");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();

        textViewFertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentFertilizer = new Intent(context, FertilizerSchedleActivity.class);
                startActivity(intentFertilizer);
                dialog.dismiss();
            }
        });

        textViewSpray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentSpray = new Intent(context, SprayScheduleActivity.class);
                startActivity(intentSpray);
                dialog.dismiss();
            }
        });
        textViewGenral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentGeneral = new Intent(context, GenralScheduleActivity.class);
                startActivity(intentGeneral);
                dialog.dismiss();
            }
        });

    }



    /**
     * Wires the stage-edit icon to open the crop-stage dialog.
     */
    private void clicklistener() {
        imageViewCropStageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropStageUpdateDialog();
            }
        });
    }

    /**
     * Builds the crop-stage dialog and starts loading the stages. The spinner stays empty until
     * webserviceGetCropStage's response fills it. The plot id here comes from the PLOT_ID key,
     * while the schedule request uses SECREATCODE_ID.
     */
    private void CropStageUpdateDialog() {
        final RelativeLayout relativeLayoutCropStage;
        final TouchImageView imageViewCropStageDialog;
        final AppCompatTextView textViewCropStageDescriptionDialog;
        final String plotId, userId, cropStageId;
        FancyButton button;

        final int widthDialog;
        int heightDialog;
        widthDialog = getResources().getDisplayMetrics().widthPixels;
        heightDialog= getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(widthDialog,ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.plot_stage_update_custom_dialog);
        // Insets the rounded background by 20 pixels on each side, so its corners show inside the
        // full-width window.
        InsetDrawable insetDrawable = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);
        dialog.getWindow().setBackgroundDrawable(insetDrawable);
        dialog.setCancelable(true);
        dialog.show();
        relativeLayoutCropStage = (RelativeLayout) dialog.findViewById(R.id.rlStageUpdateDialogExtraInformation);
        button = (FancyButton)dialog.findViewById(R.id.btStageUpdateDialogUpdate);
        spinnerCropStageDialog = (AppCompatSpinner) dialog.findViewById(R.id.spStageUpdateDialogPlotStage);
        textViewCropStageDescriptionDialog = (AppCompatTextView) dialog.findViewById(R.id.tvStageUpdateDialogDescription);
        imageViewCropStageDialog = (TouchImageView) dialog.findViewById(R.id.ivStageUpdateDialogPlotStageImage);
        // Replaces the shared manager with a new instance before reading the ids the dialog needs.
        sharedPreferenceManager = new SharedPreferenceManager(WorkActivity.this);
        sharedPreferenceManager.connectDB();
        userId = sharedPreferenceManager.getString("USER_ID");
        plotId  = sharedPreferenceManager.getString("PLOT_ID");
        cropStageId  = sharedPreferenceManager.getString("CROPSTAGE_ID");
        sharedPreferenceManager.closeDB();
        // Passes the stored stage id so the response can preselect the current stage in the
        // spinner.
        webserviceGetCropStage(userId,plotId,cropStageId);

        // On tap, sends the current static stage id and the title of the last picked stage. The
        // dialog reference is passed along so a successful response can dismiss it.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isValidCrop()){
                    webserviceCallUpdateCropStage(plotId,userId, stringCropStageId, dialog,stringCropStageTitleTemp);
                }
            }
        });


        // Runs on user picks and also when webserviceGetCropStage calls setSelection, so the
        // current stage's details appear without a tap. Choosing the hint at position 0 leaves the
        // previous id and details unchanged.
        spinnerCropStageDialog.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the hint entry
                int intPositionNew = position - 1;
                String imageUrl ,cropDescription;
                // Shifts the spinner position to an index in arrayListCrop: position 3 reads
                // arrayListCrop.get(2).
                if(intPositionNew >= 0){
                    stringCropStageId =  "";
                    stringCropStageId = arrayListCrop.get(intPositionNew).getCropStageId();
                    imageUrl = arrayListCrop.get(intPositionNew).getStagePic();
                    cropDescription = arrayListCrop.get(intPositionNew).getCropStageDescription();
                    stringCropStageTitleTemp = arrayListCrop.get(intPositionNew).getCropStageName();
                    relativeLayoutCropStage.setVisibility(View.VISIBLE);
                    textViewCropStageDescriptionDialog.setText(cropDescription);
                    // Hides the image when the URL is empty or is the literal text "null", which
                    // is what org.json's getString gives for a JSON null.
                    if(imageUrl.equalsIgnoreCase("") || imageUrl.equalsIgnoreCase("null") || imageUrl.equalsIgnoreCase(null)){
                        imageViewCropStageDialog.setVisibility(View.GONE);
                    } else {
                        imageViewCropStageDialog.setVisibility(View.VISIBLE);
                        try {
                            // Picasso loads the image asynchronously, showing the launcher icon
                            // until it arrives. Any exception while building the request is
                            // printed and the dialog stays open.
                            Picasso.with(getApplicationContext()).load(imageUrl).placeholder(R.mipmap.ic_launcher).into(imageViewCropStageDialog);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Posts the chosen stage for the plot. The progress dialog is shown before the connectivity
     * check and hidden on the no-connection path, the success path and the error path. The
     * stringCropStageId parameter shadows the static field, so the value captured at the tap is
     * what gets saved.
     */
    private void webserviceCallUpdateCropStage(String plotId, String userId, String stringCropStageId, final Dialog dialog, final String stringCropStageTitle) {

        pd.show();
        /// Webservice call for update cropstage
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            // The body has three keys, PLOT_ID, USER_ID and STAGE_ID, each taken from the
            // parameters.
            JSONObject obj = new JSONObject();

            try {

                obj.put("PLOT_ID",plotId);
                obj.put("USER_ID",userId);
                obj.put("STAGE_ID",stringCropStageId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("update crop stage WEBSERVICE JsonObject: .." + obj.toString());
            System.out.println("update crop stage Url:" + "https://grapesapi.example//api/UpdateStage");
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    "https://grapesapi.example//api/UpdateStage", obj,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            String stringMsg;
                            try {
                                Log.e("update stage Response", response.toString());
                                stringMsg = response.getString("ResponseMessage");
                                // A ResponseCode of "0" means success. Anything else only shows
                                // the server message and leaves the dialog open for another try.
                                if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                                    dialog.dismiss();
                                    sharedPreferenceManager = new SharedPreferenceManager(WorkActivity.this);
                                    sharedPreferenceManager.connectDB();
                                    // Saves the new stage name and id so the label and the next
                                    // dialog open both see them. STAGE_STATUS is set to "No" at
                                    // the same time.
                                    sharedPreferenceManager.setString("STAGE_STATUS","No");
                                    sharedPreferenceManager.setString("CROPSTAGE_NAME",stringCropStageTitle);
                                    sharedPreferenceManager.setString("CROPSTAGE_ID",stringCropStageId);
                                    sharedPreferenceManager.closeDB();
                                    // onDestroy sets the handler to null, so a response that
                                    // arrives after the activity is gone skips the label refresh.
                                    if (handlerCropStageName != null) {
                                        handlerCropStageName.sendEmptyMessage(0);
                                    }
                                    Toast.makeText(WorkActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                                    pd.hide();
                                } else {
                                    Toast.makeText(WorkActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                                    pd.hide();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pd.hide();
                      Toast.makeText(WorkActivity.this,getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            //  Adding request to request queue
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);


        } else {
            Toast.makeText(WorkActivity.this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }
    }

    /**
     * Blocks the update while the spinner still shows the hint text, matching it by its string
     * resource. The hint cannot be picked from the dropdown, so it stays selected only until the
     * user chooses a stage.
     */
    private boolean isValidCrop() {
        if (getResources().getString(R.string.SELECT_CROP_STAGE).equals(spinnerCropStageDialog.getSelectedItem())) {
            Toast.makeText(this,getResources().getString(R.string.SELECT_CROP_STAGE_MESSAGE), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;

    }

    /**
     * Clears arrayListCrop before sending the GET, so the list holds only the stages from this
     * response. Picks are filtered through isValidCrop, and position p maps to index p - 1 in this
     * list.
     */
    private void webserviceGetCropStage(String userId, String plotId, final String stringCropId) {
        arrayListCrop.clear();
        String cropstageUrl = "https://grapesapi.example//api/UpdateStage" + "?USER_ID=" + userId + "&PLOT_ID=" + plotId;
        System.out.println("Get Crop Stage Url:" + cropstageUrl);
        ///  Webservice call for getCropstage
        JsonObjectRequest jsonObjReqNew = new JsonObjectRequest(Request.Method.GET,
                cropstageUrl, (JSONObject) null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            stringMsg = response.getString("ResponseMessage");
                            stringCode = response.getString("ResponseCode");

                            // On code "0", each Data element is parsed in turn. An element that
                            // cannot be read is printed and skipped while the rest are still
                            // added. Any other code only shows the server message.
                            if (stringCode.equalsIgnoreCase("0")) {

                                JSONArray jArray = response.getJSONArray("Data");
                                // Extract data from json and store into ArrayList as class objects
                                for (int j = 0; j < jArray.length(); j++) {
                                    JSONObject json_data;
                                    try {
                                        json_data = jArray.getJSONObject(j);
                                        arrayListCrop.add(parseObjectCropStage(json_data));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // With no stored stage id, the spinner gets only the names list
                                // and stays on the hint.
                                if (stringCropId.equalsIgnoreCase("") || stringCropId.equalsIgnoreCase("null") || stringCropId.equalsIgnoreCase(null)){

                                    stringArrayListCrop.clear();
                                    stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_STAGE));
                                    for (CropStage cropstage : arrayListCrop) {
                                        stringArrayListCrop.add(cropstage.getCropStageName());
                                    }
                                    // Position 0 is disabled and grey so the hint cannot be chosen
                                    // from the dropdown; every real stage is black and selectable.
                                    arrayAdapterCrop = new ArrayAdapter<String>(WorkActivity.this, android.R.layout.simple_spinner_item, stringArrayListCrop) {
                                        @Override
                                        public boolean isEnabled(int position) {
                                            if (position == 0) {
                                                // Disable the first item from Spinner
                                                // First item will be used for hint
                                                return false;
                                            } else {
                                                return true;
                                            }
                                        }

                                        @Override
                                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                            View view = super.getDropDownView(position, convertView, parent);
                                            TextView tv = (TextView) view;
                                            if (position == 0) {
                                                // Set the hint text color gray
                                                tv.setTextColor(Color.GRAY);
                                            } else {
                                                tv.setTextColor(Color.BLACK);
                                            }
                                            return view;
                                        }
                                    };
                                    arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinnerCropStageDialog.setAdapter(arrayAdapterCrop);
                                } else {

                                    // Builds an id list in the same order as the names list, with
                                    // the hint at index 0, so indexOf gives the spinner position
                                    // directly. For example, with ids "11", "12" and "13" the list
                                    // becomes hint, 11, 12, 13. A stored id of "12" gives index 2,
                                    // which shows the second stage's name.
                                    stringArrayListCropStageForPostion.clear();
                                    stringArrayListCropStageForPostion.add(0, getResources().getString(R.string.SELECT_CROP_STAGE));
                                    for (CropStage cropstage : arrayListCrop) {
                                        stringArrayListCropStageForPostion.add(cropstage.getCropStageId());
                                    }
                                    intCropStageIdByPosition = stringArrayListCropStageForPostion.indexOf(stringCropId);

                                    stringArrayListCrop.clear();
                                    stringArrayListCrop.add(0, getResources().getString(R.string.SELECT_CROP_STAGE));
                                    for (CropStage cropstage : arrayListCrop) {
                                        stringArrayListCrop.add(cropstage.getCropStageName());
                                    }

                                    // Same hint handling as the other branch: position 0 is
                                    // disabled and grey, and the rest are black.
                                    arrayAdapterCrop = new ArrayAdapter<String>(WorkActivity.this, android.R.layout.simple_spinner_item, stringArrayListCrop) {
                                        @Override
                                        public boolean isEnabled(int position) {
                                            if (position == 0) {
                                                // Disable the first item from Spinner
                                                // First item will be used for hint
                                                return false;
                                            } else {
                                                return true;
                                            }
                                        }

                                        @Override
                                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                            View view = super.getDropDownView(position, convertView, parent);
                                            TextView tv = (TextView) view;
                                            if (position == 0) {
                                                // Set the hint text color gray
                                                tv.setTextColor(Color.GRAY);
                                            } else {
                                                tv.setTextColor(Color.BLACK);
                                            }
                                            return view;
                                        }
                                    };

                                    arrayAdapterCrop.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    spinnerCropStageDialog.setAdapter(arrayAdapterCrop);

                        /*     stage id by position       */
                                    spinnerCropStageDialog.setSelection(intCropStageIdByPosition);


                                }
                            } else {
                                Toast.makeText(WorkActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only shows a toast; the spinner keeps whatever adapter
                // it had, or none.
                Toast.makeText(WorkActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });

// Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReqNew);
    }


    /**
     * Reads the four stage fields in order: id, name, description, picture. A missing key throws
     * at that point, so the fields before it stay set and the rest keep CropStage's defaults. The
     * exception is printed and the object is still returned, so callers may add a partly filled
     * stage.
     */
    public CropStage parseObjectCropStage(JSONObject jsonobject) {
        CropStage cropStage = new CropStage();

        try {
            cropStage.setCropStageId(jsonobject.getString("CROPSTAGE_ID"));
            cropStage.setCropStageName(jsonobject.getString("CROPSTAGE_NAME"));
            cropStage.setCropStageDescription(jsonobject.getString("CROPSTAGE_DESCRIPTIION"));
            cropStage.setStagePic(jsonobject.getString("STAGE_PIC"));

        } catch (JSONException e) {
              e.printStackTrace();
        }
        return cropStage;
    }


    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending refresh message and clears the reference, so a late stage-update
        // response skips the label refresh instead of touching a destroyed activity.
        if (handlerCropStageName != null) {
            handlerCropStageName.removeCallbacksAndMessages(null);
            handlerCropStageName = null;
        }
        super.onDestroy();
    }

    /**
     * Binds the screen's views and creates the helpers onCreate depends on. Each of the five lists
     * gets its own vertical LinearLayoutManager, because RecyclerView does not allow one layout
     * manager to serve two lists. setHasFixedSize tells each list that adapter changes do not
     * alter its own size.
     */
    public void initialization() {
        textViewCropStageName = (AppCompatTextView) findViewById(R.id.tvWowkPlotStage);
        imageViewCropStageEdit = (AppCompatImageView) findViewById(R.id.ivWowkPlotStageEdit);
        myRecyclerViewToday = (RecyclerView) findViewById(R.id.rvWorkTodaysWork);
        myRecyclerViewTommorow = (RecyclerView) findViewById(R.id.rvWorkTommorowWork);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        relativeLayoutNoDataToday = findViewById(R.id.rlWorkTodayNoDataAvailable);
        relativeLayoutNoDataTommorow = findViewById(R.id.rlWorkTommorowNoDataAvailable);
        relativeLayoutNoInternet = findViewById(R.id.rlWorkNoInternetAvailable);
        relativeLayoutNoData3 = findViewById(R.id.rlWorkThirdDayNoDataAvailable);
        relativeLayoutNoData4 = findViewById(R.id.rlWorkFourthDayNoDataAvailable);
        relativeLayoutNoData5 = findViewById(R.id.rlWorkFifthDayNoDataAvailable);
        relativeLayoutNoDataCommon = findViewById(R.id.rlWorkNoDataAvailable);

        spinnerChatniSelection = (AppCompatSpinner) findViewById(R.id.spWorkSelection);

        relativeLayoutThirdDay = findViewById(R.id.rlWorkThirdDayWork);
        relativeLayoutFourthDay = findViewById(R.id.rlWorkFourthDayWork);
        relativeLayoutFifthDay = findViewById(R.id.rlWorkFifthDayWork);
        myRecyclerViewThirdDay = (RecyclerView) findViewById(R.id.rvWorkThirdDayWork);
        myRecyclerViewFourth = (RecyclerView) findViewById(R.id.rvWorkFourthDayWork);
        myRecyclerViewFifth = (RecyclerView) findViewById(R.id.rvWorkFifthDayWork);
        // Progress dialog drawn with the leaves drawable; the network methods show it and dismiss
        // or hide it when they finish.
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        validations = new Validations();
        linearLayoutManager1 = new LinearLayoutManager(this);
        myRecyclerViewToday.setHasFixedSize(true);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerViewToday.setLayoutManager(linearLayoutManager1);
        relativeLayoutTodayWork = (RelativeLayout) findViewById(R.id.rlWorkTodaysWorkTitle);
        relativeLayoutTomorrowWork = (RelativeLayout) findViewById(R.id.rlWorkTommorowsWorkTitle);
        linearLayoutManager2 = new LinearLayoutManager(this);
        myRecyclerViewTommorow.setHasFixedSize(true);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerViewTommorow.setLayoutManager(linearLayoutManager2);

        linearLayoutManager3 = new LinearLayoutManager(this);
        myRecyclerViewThirdDay.setHasFixedSize(true);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerViewThirdDay.setLayoutManager(linearLayoutManager3);

        linearLayoutManager4 = new LinearLayoutManager(this);
        myRecyclerViewFourth.setHasFixedSize(true);
        linearLayoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerViewFourth.setLayoutManager(linearLayoutManager4);

        linearLayoutManager5 = new LinearLayoutManager(this);
        myRecyclerViewFifth.setHasFixedSize(true);
        linearLayoutManager5.setOrientation(LinearLayoutManager.VERTICAL);
        myRecyclerViewFifth.setLayoutManager(linearLayoutManager5);

    }



    /**
     * Fetches the five-day schedule and fills the five lists. The progress dialog is shown first
     * and dismissed on every outcome: success, non-zero code, bad JSON, a Volley error or no
     * connection. All lists are cleared first, so calling this again replaces the earlier results.
     */
    private void webserviceCallToday(String userId, String stringPlotId,String stringType,String stringLangId,String stringAccessToken) {

        pd.show();
        relativeLayoutNoDataToday.setVisibility(View.GONE);
        relativeLayoutNoInternet.setVisibility(View.GONE);
        listitems.clear();
        listitemsFirst.clear();
        listitemsSecond.clear();
        listitemsThird.clear();
        listitemsFourth.clear();
        listitemsFifth.clear();

        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            String schedule;
            schedule = "?USER_ID=" + userId + "&PLOT_ID=" + stringPlotId + "&TYPE=" + stringType + "&LANG_ID=" + stringLangId+ "&ACCESS_TOKEN=" + stringAccessToken;


            // The access token travels as a query parameter along with user, plot, type and
            // language.
            String schedule5daysUrl = "https://grapesapi.example//api/Get5DaySchedule" + schedule;
            // The access token is left out of the log
            System.out.println("work Url:"+ schedule5daysUrl.substring(0, schedule5daysUrl.lastIndexOf("&ACCESS_TOKEN=")));
            ///  Webservice call for the five day schedule
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                    Request.Method.GET, schedule5daysUrl, (JSONObject) null,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");

                                if (stringCode.equalsIgnoreCase("0")) {

                                    // Parses every Data element into listitems in response order,
                                    // so index i in listitems matches index i in jArray.
                                    JSONArray jArray = response.getJSONArray("Data");
                                    // Extract data from json and store into ArrayList as class objects
                                    for (int j = 0; j < jArray.length(); j++) {
                                        listitems.add(parseObjectTodayWork(jArray.getJSONObject(j)));
                                    }

                                    System.out.println("listitems:" + listitems.size());
                                    // Split the schedule by day: "1" is today up to "5" for the fifth day
                                    for (int i = 0; i < listitems.size(); i++) {

                                        if (listitems.get(i).getToday().equals("1")) {
                                            listitemsFirst.add(parseObjectTodayWork(jArray.getJSONObject(i)));
                                        } else if (listitems.get(i).getToday().equals("2")) {
                                            listitemsSecond.add(parseObjectTodayWork(jArray.getJSONObject(i)));
                                        } else if (listitems.get(i).getToday().equals("3")) {
                                            listitemsThird.add(parseObjectTodayWork(jArray.getJSONObject(i)));
                                        } else if (listitems.get(i).getToday().equals("4")) {
                                            listitemsFourth.add(parseObjectTodayWork(jArray.getJSONObject(i)));
                                        } else if (listitems.get(i).getToday().equals("5")) {
                                            listitemsFifth.add(parseObjectTodayWork(jArray.getJSONObject(i)));
                                        }
                                    }

                                    // All five adapters are created every time, including for
                                    // empty buckets; the checks below then decide which lists stay
                                    // visible.
                                    adapterToday = new TodaysWorkRecyclerAdapter(listitemsFirst, WorkActivity.this);
                                    myRecyclerViewToday.setAdapter(adapterToday);
                                    adapterToday.notifyDataSetChanged();
                                    pd.dismiss();

                                    adapterTommorow = new TommorowWorkRecyclerAdapter(listitemsSecond, WorkActivity.this);
                                    myRecyclerViewTommorow.setAdapter(adapterTommorow);
                                    adapterTommorow.notifyDataSetChanged();
                                    pd.dismiss();

                                    adapterThirdDay = new ThirdDayWorkRecyclerAdapter(listitemsThird, WorkActivity.this);
                                    myRecyclerViewThirdDay.setAdapter(adapterThirdDay);
                                    adapterThirdDay.notifyDataSetChanged();
                                    pd.dismiss();

                                    adapterFourthDay = new FourthDayWorkRecyclerAdapter(listitemsFourth, WorkActivity.this);
                                    myRecyclerViewFourth.setAdapter(adapterFourthDay);
                                    adapterFourthDay.notifyDataSetChanged();
                                    pd.dismiss();

                                    adapterFifthDay = new FifthDayWorkRecyclerAdapter(listitemsFifth, WorkActivity.this);
                                    myRecyclerViewFifth.setAdapter(adapterFifthDay);
                                    adapterFifthDay.notifyDataSetChanged();
                                    pd.dismiss();

                                    // An empty Data array hides all five day sections and shows
                                    // only the common no-data panel.
                                    if (listitems.size() == 0) {
                                        relativeLayoutTodayWork.setVisibility(View.GONE);
                                        relativeLayoutTomorrowWork.setVisibility(View.GONE);
                                        relativeLayoutThirdDay.setVisibility(View.GONE);
                                        relativeLayoutFourthDay.setVisibility(View.GONE);
                                        relativeLayoutFifthDay.setVisibility(View.GONE);
                                        relativeLayoutNoDataCommon.setVisibility(View.VISIBLE);
                                        pd.dismiss();

                                    } else {
                                        // Each empty day keeps its section header, but its list is
                                        // hidden and that day's own no-data panel is shown. A day
                                        // with entries keeps its list visible.
                                        if (listitemsFirst.size() == 0) {
                                            adapterToday = new TodaysWorkRecyclerAdapter(listitemsFirst, WorkActivity.this);
                                            myRecyclerViewToday.setAdapter(adapterToday);
                                            adapterToday.notifyDataSetChanged();
                                            pd.dismiss();
                                            relativeLayoutNoDataToday.setVisibility(View.VISIBLE);
                                            myRecyclerViewToday.setVisibility(View.GONE);
                                            pd.dismiss();
                                        }
                                        if (listitemsSecond.size() == 0) {
                                            adapterTommorow = new TommorowWorkRecyclerAdapter(listitemsSecond, WorkActivity.this);
                                            myRecyclerViewTommorow.setAdapter(adapterTommorow);
                                            adapterTommorow.notifyDataSetChanged();
                                            pd.dismiss();
                                            relativeLayoutNoDataTommorow.setVisibility(View.VISIBLE);
                                            myRecyclerViewTommorow.setVisibility(View.GONE);
                                            pd.dismiss();
                                        }
                                        if (listitemsThird.size() == 0) {
                                            adapterThirdDay = new ThirdDayWorkRecyclerAdapter(listitemsThird, WorkActivity.this);
                                            myRecyclerViewThirdDay.setAdapter(adapterThirdDay);
                                            adapterThirdDay.notifyDataSetChanged();
                                            pd.dismiss();
                                            relativeLayoutNoData3.setVisibility(View.VISIBLE);
                                            myRecyclerViewThirdDay.setVisibility(View.GONE);
                                            pd.dismiss();
                                        }
                                        if (listitemsFourth.size() == 0) {
                                            adapterFourthDay = new FourthDayWorkRecyclerAdapter(listitemsFourth, WorkActivity.this);
                                            myRecyclerViewFourth.setAdapter(adapterFourthDay);
                                            adapterFourthDay.notifyDataSetChanged();
                                            pd.dismiss();
                                            relativeLayoutNoData4.setVisibility(View.VISIBLE);
                                            myRecyclerViewFourth.setVisibility(View.GONE);
                                            pd.dismiss();
                                        }
                                        if (listitemsFifth.size() == 0) {
                                            adapterFifthDay = new FifthDayWorkRecyclerAdapter(listitemsFifth, WorkActivity.this);
                                            myRecyclerViewFifth.setAdapter(adapterFifthDay);
                                            adapterFifthDay.notifyDataSetChanged();
                                            pd.dismiss();
                                            relativeLayoutNoData5.setVisibility(View.VISIBLE);
                                            myRecyclerViewFifth.setVisibility(View.GONE);
                                            pd.dismiss();
                                        }
                                    }

                                } else {
                                    // A non-zero ResponseCode shows the server message and hides
                                    // every day section behind the common no-data panel.
                                    Toast.makeText(WorkActivity.this, stringMsg, Toast.LENGTH_SHORT).show();
                                    relativeLayoutTodayWork.setVisibility(View.GONE);
                                    relativeLayoutTomorrowWork.setVisibility(View.GONE);
                                    relativeLayoutThirdDay.setVisibility(View.GONE);
                                    relativeLayoutFourthDay.setVisibility(View.GONE);
                                    relativeLayoutFifthDay.setVisibility(View.GONE);
                                    relativeLayoutNoDataCommon.setVisibility(View.VISIBLE);
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                // A missing ResponseMessage, ResponseCode or Data key lands here
                                // and gives the same screen as an empty schedule.
                                e.printStackTrace();
                                relativeLayoutTodayWork.setVisibility(View.GONE);
                                relativeLayoutTomorrowWork.setVisibility(View.GONE);
                                relativeLayoutThirdDay.setVisibility(View.GONE);
                                relativeLayoutFourthDay.setVisibility(View.GONE);
                                relativeLayoutFifthDay.setVisibility(View.GONE);
                                relativeLayoutNoDataCommon.setVisibility(View.VISIBLE);
                                pd.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A Volley failure shows a generic error toast and the same
                    // all-sections-hidden screen.
                    Toast.makeText(WorkActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    relativeLayoutTodayWork.setVisibility(View.GONE);
                    relativeLayoutTomorrowWork.setVisibility(View.GONE);
                    relativeLayoutThirdDay.setVisibility(View.GONE);
                    relativeLayoutFourthDay.setVisibility(View.GONE);
                    relativeLayoutFifthDay.setVisibility(View.GONE);
                    relativeLayoutNoDataCommon.setVisibility(View.VISIBLE);
                    pd.dismiss();
                }
            });


            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            // With no connection, only the no-internet panel is shown. The common no-data panel is
            // hidden so the two messages do not overlap.
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutTodayWork.setVisibility(View.GONE);
            relativeLayoutTomorrowWork.setVisibility(View.GONE);
            relativeLayoutThirdDay.setVisibility(View.GONE);
            relativeLayoutFourthDay.setVisibility(View.GONE);
            relativeLayoutFifthDay.setVisibility(View.GONE);
            relativeLayoutNoDataCommon.setVisibility(View.GONE);
            pd.dismiss();
        }
    }


    /**
     * Copies thirteen schedule fields from one element. A missing key stops the copying there, is
     * printed, and the partly filled object is still returned. TODAYS is read first, so an entry
     * missing a later key still carries its day value and is still placed in its bucket.
     */
    public TodayWork parseObjectTodayWork(JSONObject jsonobject) {
        TodayWork todayWork = new TodayWork();

        try {
            todayWork.setToday(jsonobject.getString("TODAYS"));
            todayWork.setPlotScheduleId(jsonobject.getString("PLOTSCHEDULE_ID"));
            todayWork.setPlotScheduleTitle(jsonobject.getString("PLOTSCHEDULE_TITLE"));
            todayWork.setDays(jsonobject.getString("DAYS"));
            todayWork.setPlotScheduleMessage(jsonobject.getString("PLOTSCHEDULE_MESSAGE"));
            todayWork.setPlotScheduleDate(jsonobject.getString("PLOTSCHEDULE_DATE"));
            todayWork.setAffParameter(jsonobject.getString("AFF_PARAMETER"));
            todayWork.setDesease(jsonobject.getString("DIESEASE"));
            todayWork.setPhi(jsonobject.getString("PHI"));
            todayWork.setStatus(jsonobject.getString("STATUS"));
            todayWork.setScheduleImageUrl(jsonobject.getString("SCHEDULE_IMGURL"));
            todayWork.setImageByAdmin(jsonobject.getString("SCHEDULE_IMGURLADMIN"));
            todayWork.setScheduleVideo(jsonobject.getString("SCHEDULE_VIDEO"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return todayWork;
    }
}
