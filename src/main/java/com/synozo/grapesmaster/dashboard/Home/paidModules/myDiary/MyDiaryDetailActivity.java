/*
 * Shows one diary note whose fields were stored through SharedPreferenceManager, lets the user
 * edit four text fields, and posts the edits back with Volley. onCreate reads the stored keys
 * between connectDB and closeDB, fills the views, and shows a stored literal "null" as an empty
 * field. Tapping update runs getData, which copies the edit boxes into the *Edited strings, then
 * webserviceCall, which posts them and, on response code "0", closes the screen and signals
 * MyDiaryFragment.handlerDiary. weserviceCall fetches a note by memo id and, through
 * parseObjectDiaryDetail, writes its first Data entry into the same views. One progress dialog,
 * pd, is shown before each request and hidden when its response, error or failed connection check
 * arrives.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.myDiary;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.DiaryDetail;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDiaryDetailActivity extends AppCompatActivity {

    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Filled only by weserviceCall, which appends the parsed first Data entry and then reads
     * element 0 back.
     */
    ArrayList<DiaryDetail> arrayListDiaryDeatil;
    /**
     * Created in initialization and shared by both requests; onDestroy dismisses it.
     */
    TransparentProgressDialog pd;
    RelativeLayout relativeLayoutDiaryDetail, relativeLayoutNoData;
    CardView cardViewDiary;
    AppCompatTextView textViewDate, textViewMonth, textViewYear, textViewDay, textViewTime, textViewNoteTitle;
    AppCompatEditText editTextDiscription, editTextAffParameter, editTextDesease, editTextPhi;
    AppCompatButton buttonUpdate;
    ActionBar mActionBar;

    public static int flagDiary = 0;
    /**
     * stringUserMemoId selects the note and goes into the query string of both request URLs;
     * stringDeleteCount is only set by weserviceCall, always to "1".
     */
    String stringUserMemoId = "", stringDeleteCount = "";
    boolean b1 = false;
    /**
     * The plain fields keep the values as read from preferences; the *Edited fields hold what gets
     * sent, seeded in onCreate and overwritten by getData on every tap of update.
     */
    String stringUserId = "", stringPlotId = "", stringScheduleId = "", stringMemoTitle = "", stringDate = "", stringTime = "", stringDay = "", stringMessage = "",
            stringFunParameter = "", stringDeseasePest = "", stringPhi = "",
            stringDescriprtionEdited = "", stringAffParameterEdited = "", stringDeseaseEdited = "", stringPhiEdited = "";
    /**
     * Written by the weserviceCall response handler; webserviceCall keeps its message and code in
     * locals instead.
     */
    private String stringMsg, stringCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_diary_detail);
        mActionBar = getSupportActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initialization creates sharedPreferenceManager, so it has to run before connectDB; it
        // also binds every view used below.
        initialization();
        sharedPreferenceManager.connectDB();
        stringUserMemoId = sharedPreferenceManager.getString("USER_MEMO_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringMemoTitle = sharedPreferenceManager.getString("MEMO_TITLE");
        stringDate = sharedPreferenceManager.getString("MEMO_DATE");
        // "Time" fills the time label and "TIME1" fills the day label, as the setText calls below
        // show.
        stringTime = sharedPreferenceManager.getString("Time");
        stringDay = sharedPreferenceManager.getString("TIME1");
        stringMessage = sharedPreferenceManager.getString("MEMO_MESSAGE");
        stringFunParameter = sharedPreferenceManager.getString("FUN_PARAMETER");
        stringDeseasePest = sharedPreferenceManager.getString("DIESEASE_PEST");
        stringPhi = sharedPreferenceManager.getString("P_H_I");
        sharedPreferenceManager.closeDB();

        mActionBar.setTitle(stringMemoTitle);
        // The stored date is split on hyphens as month-date-year, so a value shaped "MM-DD-YYYY"
        // puts "MM" in the month view, "DD" in the date view and "YYYY" in the year view; a value
        // with fewer than three parts throws ArrayIndexOutOfBoundsException here.
        String[] separated = stringDate.split("-");
        String date = separated[1]; // this will contain Date
        String month = separated[0]; // this will contain Month
        String year = separated[2];
        System.out.println("Date = " + separated[1]);
        System.out.println("Month = " + separated[0]);
        System.out.println("Year = " + separated[2]);


        textViewNoteTitle.setText(stringMemoTitle);
        textViewDate.setText(date);
        textViewMonth.setText(month);
        textViewYear.setText(year);
        textViewDay.setText(stringDay);
        textViewTime.setText(stringTime);

        // A stored value equal to "null" in any letter case is shown as an empty box, and the
        // edited copy is blanked too, so tapping update without typing sends "" rather than
        // "null". The same rule holds for the three fields below.
        if (stringMessage.equalsIgnoreCase("null")) {
            editTextDiscription.setText("");
            stringDescriprtionEdited = "";
        } else {
            editTextDiscription.setText(stringMessage);
            stringDescriprtionEdited = stringMessage;
        }
        if (stringFunParameter.equalsIgnoreCase("null")) {
            editTextAffParameter.setText("");
            stringAffParameterEdited = "";
        } else {
            editTextAffParameter.setText(stringFunParameter);
            stringAffParameterEdited = stringFunParameter;
        }
        if (stringDeseasePest.equalsIgnoreCase("null")) {
            editTextDesease.setText("");
            stringDeseaseEdited = "";
        } else {
            editTextDesease.setText(stringDeseasePest);
            stringDeseaseEdited = stringDeseasePest;
        }
        if (stringPhi.equalsIgnoreCase("null")) {
            editTextPhi.setText("");
            stringPhiEdited = "";
        } else {
            editTextPhi.setText(stringPhi);
            stringPhiEdited = stringPhi;
        }

        // The listener is attached after the fields are filled, so a tap never sees the views half
        // set up.
        clickListener();
    }

    /**
     * Reads the current text of all four edit boxes; the note title is not editable here and
     * always goes out as loaded.
     */
    private void getData() {
        stringDescriprtionEdited = editTextDiscription.getText().toString();
        stringAffParameterEdited = editTextAffParameter.getText().toString();
        stringDeseaseEdited = editTextDesease.getText().toString();
        stringPhiEdited = editTextPhi.getText().toString();
    }

    private void clickListener() {
        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData has to come first, otherwise the request would carry the values seeded
                // in onCreate instead of what the user typed.
                getData();
                webserviceCall(stringUserMemoId, stringMemoTitle, stringDescriprtionEdited, stringPlotId, stringUserId, stringScheduleId, stringAffParameterEdited, stringDeseaseEdited, stringPhiEdited);
            }
        });


    }

    /**
     * The parameters shadow the fields of the same name, so the body is built from the values
     * passed in by the click handler.
     */
    private void webserviceCall(String stringUserMemoId, String stringMemoTitle, String stringDescriprtionEdited, String stringPlotId, String stringUserId, String stringScheduleId, String stringAffParameterEdited, String stringDeseaseEdited, String stringPhiEdited) {
        // The dialog is shown before the connectivity check, so the offline branch below must hide
        // it again.
        pd.show();
        if (ConnectionDetector.getInstance(MyDiaryDetailActivity.this).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();

            // If a put throws, the exception is only printed and the request still goes out with
            // the keys added so far.
            try {
                jsonObject.put("MEMO_TITLE", stringMemoTitle);
                jsonObject.put("MEMO_MESSAGE", stringDescriprtionEdited);
                jsonObject.put("USERPLOT_ID", stringPlotId);
                jsonObject.put("USER_ID", stringUserId);
                // Nothing in this class assigns stringScheduleId, so this key carries its initial
                // empty string.
                jsonObject.put("SCHEDULE_ID", stringScheduleId);
                jsonObject.put("FUN_PARAMETER", stringAffParameterEdited);
                jsonObject.put("DIESEASE_PEST", stringDeseaseEdited);
                jsonObject.put("P_H_I", stringPhiEdited);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            System.out.println("Diary WEBSERVICE JsonObject: .." + jsonObject.toString());

            // The memo id travels only in the query string; the JSON body holds the remaining
            // fields.
            String URL = "https://grapesapi.example//api/AddDiary?USER_MEMO_ID=" + stringUserMemoId;

            System.out.println("update Diary Url:" + URL);


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    URL, jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            pd.hide();

                            try {
                                Log.e("update Diary  Response", response.toString());

                                String stringMessage = response.getString("ResponseMessage");
                                String stringCode = response.getString("ResponseCode");

                                // The server reports success with ResponseCode "0"; any other code
                                // is treated as a rejection and its message is shown.
                                if (stringCode.equalsIgnoreCase("0")) {

                                    // finish only schedules destruction, so the handler message
                                    // and the toast, which uses this activity as context, still
                                    // run afterwards; message 0 tells MyDiaryFragment through its
                                    // static handler that a diary entry changed.
                                    finish();
                                    MyDiaryFragment.handlerDiary.sendEmptyMessage(0);
                                    Toast.makeText(MyDiaryDetailActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                                    pd.dismiss();

                                } else {
                                    // On a non-zero code the screen stays open with the user's
                                    // edits intact, so update can be tapped again.
                                    Toast.makeText(MyDiaryDetailActivity.this, stringMessage, Toast.LENGTH_SHORT).show();
                                    pd.hide();

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures, timeouts and HTTP error statuses arrive here; the
                            // user gets a generic message and the screen stays open.
                            pd.hide();

                            Toast.makeText(MyDiaryDetailActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // No request is queued when there is no connection; the dialog is hidden so the screen
            // stays usable.
            Toast.makeText(this, getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();

            pd.hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar up arrow, enabled in onCreate, is routed through the same path as the
            // back key.
            case android.R.id.home:
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before the window goes away prevents a leaked-window error if a
        // request is still pending.
        pd.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Must run after setContentView, because findViewById returns null until the layout is
     * inflated.
     */
    public void initialization() {
        textViewDate = (AppCompatTextView) findViewById(R.id.tvMyDiaryDetailDate);
        textViewMonth = (AppCompatTextView) findViewById(R.id.tvMyDiaryDetailMonth);
        textViewYear = (AppCompatTextView) findViewById(R.id.tvMyDiaryDetailYear);
        textViewDay = (AppCompatTextView) findViewById(R.id.tvMyDiaryDetailDay);
        textViewTime = (AppCompatTextView) findViewById(R.id.tvMyDiaryDetailTime);
        cardViewDiary = (CardView) findViewById(R.id.cvMyDiaryDetail);
        textViewNoteTitle = (AppCompatTextView) findViewById(R.id.tvMyDiaryDetailNoteTitle);
        editTextDiscription = (AppCompatEditText) findViewById(R.id.tvMyDiaryDetailNoteDiscription);
        arrayListDiaryDeatil = new ArrayList<>();
        sharedPreferenceManager = new SharedPreferenceManager(MyDiaryDetailActivity.this);
        pd = new TransparentProgressDialog(this, R.drawable.leaves);
        relativeLayoutDiaryDetail = (RelativeLayout) findViewById(R.id.RLMyDiaryDetail);
        relativeLayoutNoData = (RelativeLayout) findViewById(R.id.rlDiaryDetailNoDataAvailable);
        editTextAffParameter = (AppCompatEditText) findViewById(R.id.tvMyDiaryDetailAffParameter);
        editTextDesease = (AppCompatEditText) findViewById(R.id.tvMyDiaryDetailDesease);
        editTextPhi = (AppCompatEditText) findViewById(R.id.tvMyDiaryDetailPhi);
        buttonUpdate = (AppCompatButton) findViewById(R.id.btMyDiaryDetailUpdate);
    }

    /**
     * Loads a single note by memo id with a GET request and writes its title, message, date parts,
     * day and time into the views; the title and message parameters are replaced by the values
     * from the response.
     */
    private void weserviceCall(String stringUserMemoId, String stringMemoTitle, String stringMessage) {
        pd.show();
        String url = "https://grapesapi.example//api/UserMemoGetPost?USER_MEMO_ID=" + stringUserMemoId;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                url,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            stringMsg = response.getString("ResponseMessage");
                            stringCode = response.getString("ResponseCode");

                            if (stringCode.equalsIgnoreCase("0")) {
                                JSONArray jsonArrayDaiyDetail = response.getJSONArray("Data");
                                // countTemp always evaluates to 0, so stringDeleteCount becomes
                                // "1".
                                int countTemp = new Double(String.valueOf(0)).intValue();
                                stringDeleteCount = String.valueOf(countTemp + 1);
                                // Only the first element of Data is read; an empty array makes
                                // getJSONObject(0) throw, which the catch below handles by hiding
                                // the dialog.
                                arrayListDiaryDeatil.add(parseObjectDiaryDetail(jsonArrayDaiyDetail.getJSONObject(0)));
                                String stringTitle = arrayListDiaryDeatil.get(0).memoTitle;
                                String stringMessage = arrayListDiaryDeatil.get(0).memoMessage;
                                String stringDate = arrayListDiaryDeatil.get(0).memoDate;
                                String stringDay = arrayListDiaryDeatil.get(0).day;
                                String stringTime = arrayListDiaryDeatil.get(0).time;

                                // The server date uses the same month-date-year layout as the
                                // stored one in onCreate.
                                String[] separated = stringDate.split("-");
                                String date = separated[1]; // this will contain Date
                                String month = separated[0]; // this will contain Month
                                String year = separated[2];
                                System.out.println("Date = " + separated[1]);
                                System.out.println("Month = " + separated[0]);
                                System.out.println("Year = " + separated[2]);

                                textViewNoteTitle.setText(stringTitle);
                                editTextDiscription.setText(stringMessage);
                                textViewDate.setText(date);
                                textViewMonth.setText(month);
                                textViewYear.setText(year);
                                textViewDay.setText(stringDay);
                                textViewTime.setText(stringTime);
                                pd.hide();

                            } else {
                                Toast.makeText(MyDiaryDetailActivity.this, stringMsg, Toast.LENGTH_LONG).show();
                                pd.hide();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            pd.hide();
                        }


                        // Runs after every branch above, so the dialog is hidden even if a branch
                        // skipped its own hide.
                        pd.hide();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Toast.makeText(MyDiaryDetailActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();

                        pd.hide();
                    }
                });


        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Each getString throws JSONException on a missing key; the exception is caught here, so the
     * fields after the first missing key keep whatever new DiaryDetail gave them and the partly
     * filled object is still returned.
     */
    public DiaryDetail parseObjectDiaryDetail(JSONObject jsonObject) {
        DiaryDetail diaryDetail = new DiaryDetail();
        try {
            diaryDetail.row = jsonObject.getString("Row");
            diaryDetail.userMemoId = jsonObject.getString("USER_MEMO_ID");
            diaryDetail.memoTitle = jsonObject.getString("MEMO_TITLE");
            diaryDetail.memoMessage = jsonObject.getString("MEMO_MESSAGE");
            diaryDetail.memoDate = jsonObject.getString("MEMO_DATE");
            diaryDetail.day = jsonObject.getString("DAY");
            diaryDetail.time = jsonObject.getString("Time");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return diaryDetail;
    }

}
