/*
 * Runs a timed quiz screen that shows one question at a time. onCreate reads the user and language
 * ids from SharedPreferenceManager, plays a timer sound, and sends two POSTs to the same endpoint:
 * one whose DATA array fills the question text and four option buttons, and one whose DATA1 array
 * fills a horizontal RecyclerView through QuizOptionsAdapter. A 26 s CountDownTimer shows the
 * seconds left. Tapping an option colours the right and wrong buttons locally and submits the
 * choice with the seconds left, while running out the clock submits a blank choice. A successful
 * submit recreates the activity after 1 s, so the next load runs onCreate again with fresh fields,
 * and the ISSUBMIT string gates submits between taps, the timeout and the request callbacks.
 */
package com.LorraVo.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.QuizOptionsAdapter;
import com.LorraVo.MainActivity;
import com.LorraVo.Myfarms.ScoreDashboardActivity;
import com.LorraVo.R;
import com.LorraVo.bean.QuizMainBean;
import com.LorraVo.bean.SubQuizBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field here is reset by recreate(), which is how the screen moves on after the server
 * accepts an answer.
 */
public class QuizActivity extends BaseActivity {
    TextView tvTimer;
    RelativeLayout rlMain;
    AppCompatTextView tvquestion;
    /**
     * Holds one QuizMainBean per DATA entry from the question request. Only index 0 is shown, and
     * at timeout the list's size decides whether the screen closes or submits a blank answer.
     */
    ArrayList<QuizMainBean> arrayListQuestions = new ArrayList<>();
    /**
     * Rebuilt as a fresh list for each question while parsing, so each bean keeps its own options.
     * Afterwards it points at the first question's options, and the four click listeners read it
     * at tap time by index 0 to 3.
     */
    ArrayList<SubQuizBean> subCatagoryModelArrayList = new ArrayList<>();
    /**
     * Rows from the DATA1 array of the results request, cleared and refilled on each response and
     * handed to QuizOptionsAdapter.
     */
    ArrayList<SubQuizBean> NewsubCatagoryModelArrayList = new ArrayList<>();
    Button btnOption1, btnOption2, btnOption3, btnOption4;
    /**
     * Holds the option array of the question being parsed; after the loop it holds the last
     * question's options.
     */
    JSONArray jsonArray1;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * FO_IDDD is the shown question's FO_ID, empty until the question request succeeds, and the
     * timeout submits it. ISINSERT keeps the score dashboard from being launched twice. ISSUBMIT
     * is empty while an answer may still be sent and "YES" once one is in flight or accepted.
     */
    String LANG_ID, USER_ID, FO_IDDD = "", ISINSERT = "", ISSUBMIT = "";
    /**
     * timer is the 26 s countdown and is later replaced by the 1 s timeout follow-up; timer1
     * delays the reload after a successful submit. Both are cancelled in onDestroy.
     */
    CountDownTimer timer, timer1;
    /**
     * Plays the sound started in onCreate; onPause stops, releases and nulls it, so it is not
     * restarted when the screen resumes.
     */
    private MediaPlayer mediaPlayer;
    RecyclerView rvQQuiz;
    AppCompatTextView tvNotDataAvilable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        tvTimer = findViewById(R.id.tvTimer);
        rlMain = findViewById(R.id.rlMain);
        tvquestion = findViewById(R.id.tvquestion);
        btnOption1 = findViewById(R.id.btnOption1);
        btnOption2 = findViewById(R.id.btnOption2);
        btnOption3 = findViewById(R.id.btnOption3);
        btnOption4 = findViewById(R.id.btnOption4);
        rvQQuiz = findViewById(R.id.rvQQuiz);
        tvNotDataAvilable = findViewById(R.id.tvNotDataAvilable);
        mediaPlayer = new MediaPlayer();
        // The player from create() replaces the plain instance, and start() plays the timernew
        // sound once for each load, including every recreate().
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.timernew);
        mediaPlayer.start();
        sharedPreferenceManager = new SharedPreferenceManager(QuizActivity.this);
        sharedPreferenceManager.connectDB();
        // Both ids are read before the requests below, which put them in every body; the database
        // is closed right after.
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");

        sharedPreferenceManager.closeDB();
        // Both requests go out at once through the shared Volley queue, and their callbacks may
        // arrive in either order; neither one reads what the other sets.
        WebserviceObservation();
        webservicQRESult();

        // A 26 s run that ticks every second. The label shows whole seconds left, truncated, e.g.
        // 25400 ms shows 25, and option taps submit that label as the answer time.
        timer = new CountDownTimer(26000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvTimer.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                tvTimer.setText("0");
                // If no question was loaded within the 26 s, because the device was offline, the
                // request failed or DATA was empty, the activity just closes.
                if (arrayListQuestions.size() == 0) {
                    finish();
                } else if (tvTimer.getText().toString().equalsIgnoreCase("0")) {
                    // Time is up: submit the question without a chosen option
                    timer = new CountDownTimer(1000, 10) {

                        public void onTick(long millisUntilFinished) {
                        }

                        // Overwriting timer with this 1 s follow-up means onDestroy cancels this
                        // one rather than the 26 s run, which has already finished.
                        public void onFinish() {
                            // Sends an empty FOO_ID, the shown question's FO_IDDD and the fixed
                            // "25" as the answer time. If the user already answered, ISSUBMIT
                            // blocks it inside webserviceSubmitQuestion.
                            webserviceSubmitQuestion("", FO_IDDD, "25");
                        }

                    }.start();


                }


            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a pending timeout submit or a pending recreate() from running
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (timer1 != null) {
            timer1.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released and nulled here, so a later onPause without a recreate finds null
        // and skips the stop and release.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Loads the quiz questions by POSTing the user and language ids, then turns each DATA entry
     * into a QuizMainBean with its options. It shows the first one on the four buttons and wires
     * their taps to colour feedback and webserviceSubmitQuestion. Offline, only a toast is shown,
     * and the 26 s timer later closes the screen.
     */
    private void WebserviceObservation() {
        arrayListQuestions.clear();
        if (ConnectionDetector.getInstance(QuizActivity.this).isConnectionAvailable()) {
            arrayListQuestions.clear();
            String url = "https://quizapi.example/api/FarmerOpeniun";
            System.out.println("UPDTEINVENTORYYY" + url);
            // Besides LANG_ID and USER_ID, the body carries fixed START and END values and blank
            // WORD and EXTRA fields; webservicQRESult sends the same body.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("UPDTEINVENTORYYY" + jsonObject.toString());

            // Volley delivers the listener on the main thread, so the views can be updated
            // directly inside it.
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arrayListQuestions.clear();
                        // Each getString throws JSONException when its key is missing, and the
                        // catch at the end then drops the whole response with nothing filled in.
                        String responseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        String DATA = response.getString("DATA");
                        System.out.println("UPDTEINVENTORYYY" + response.toString());
                        // A ResponseCode other than "0" is treated as failure, and its
                        // ResponseMessage is shown as a toast.
                        if (responseCode.equalsIgnoreCase("0")) {
                            JSONArray dastaArray = response.getJSONArray("DATA");
                            // The no-data label tracks whether DATA is empty. It is set before
                            // parsing, so it is already updated even if a later entry fails to
                            // parse.
                            if (dastaArray.length() == 0) {
                                tvNotDataAvilable.setVisibility(View.VISIBLE);
                            } else {
                                tvNotDataAvilable.setVisibility(View.GONE);
                            }
                            System.out.println("Selected brand" + dastaArray.toString());
                            arrayListQuestions.clear();
                            for (int i = 0; i < dastaArray.length(); i++) {
                                JSONObject jsonobject = dastaArray.getJSONObject(i);
                                jsonArray1 = jsonobject.getJSONArray("QuestionOptionList");
                                // A new list per question is needed because parseObjectMain stores
                                // this field's reference in the bean; reusing one list would give
                                // every question the same options.
                                subCatagoryModelArrayList = new ArrayList<>();
                                for (int k = 0; k < jsonArray1.length(); k++) {
                                    SubQuizBean quizModel = parseSubCat(jsonArray1.getJSONObject(k));
                                    subCatagoryModelArrayList.add(quizModel);
                                    System.out.println("jsonArray1" + jsonArray1.length());
                                }
                                // The bean is built from the same DATA entry after its options are
                                // parsed, so it picks up the list just filled.
                                QuizMainBean modelMainProducts = parseObjectMain(dastaArray.getJSONObject(i));
                                arrayListQuestions.add(modelMainProducts);

                            }
                            // All four buttons are set back to the neutral quizbtn background with
                            // black text before the question is bound, undoing any right or wrong
                            // colouring.
                            btnOption1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.quizbtn));
                            btnOption1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.black));

                            btnOption2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.quizbtn));
                            btnOption2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.black));

                            btnOption3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.quizbtn));
                            btnOption3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.black));

                            btnOption4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.quizbtn));
                            btnOption4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.black));
                            System.out.println("arrayListQuestions" + arrayListQuestions.size());
                            if (arrayListQuestions.size() == 0) {
                                if (dastaArray.length() != 0) {
                                    rlMain.setVisibility(View.GONE);
                                    if (ISINSERT.equalsIgnoreCase("")) {
                                        Intent intent = new Intent(QuizActivity.this, ScoreDashboardActivity.class);
                                        startActivity(intent);
                                        ISINSERT = "YES";
                                        finish();
                                    }
                                }
                            } else {
                                // Only the first question is shown; later entries stay in
                                // arrayListQuestions and are not displayed on this load.
                                rlMain.setVisibility(View.VISIBLE);
                                JSONObject jsonobject = dastaArray.getJSONObject(0);
                                // From here on, the listeners read the first question's options
                                // through this field.
                                subCatagoryModelArrayList = arrayListQuestions.get(0).subCatagoryModels;
                                String FO_ID = jsonobject.getString("FO_ID");
                                // Saved in the field so the timeout in onCreate can submit this
                                // question; the listeners use the local FO_ID.
                                FO_IDDD = jsonobject.getString("FO_ID");
                                String QUESTION = jsonobject.getString("QUESTION");
                                String IS_COMPLETED = jsonobject.getString("IS_COMPLETED");
                                String ANSWER_ID = jsonobject.getString("ANSWER_ID");
                                // replace removes every "null" substring, not just a whole null
                                // value, e.g. "nullHow many" becomes "How many".
                                tvquestion.setText(QUESTION.replace("null", ""));

                                // The buttons need at least four options. With fewer, get throws
                                // IndexOutOfBoundsException, the catch below swallows it and no
                                // listeners are attached. Options beyond the fourth are not shown.
                                btnOption1.setText(subCatagoryModelArrayList.get(0).getF_OPTION());
                                btnOption2.setText(subCatagoryModelArrayList.get(1).getF_OPTION());
                                btnOption3.setText(subCatagoryModelArrayList.get(2).getF_OPTION());
                                btnOption4.setText(subCatagoryModelArrayList.get(3).getF_OPTION());

                                // Each listener checks the tapped option, and if it was wrong,
                                // also marks every correct option. It submits whatever the result.
                                // The same pattern repeats for buttons 2 to 4 with the indexes
                                // shifted.
                                btnOption1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // An option counts as right when its FOO_ID equals its own
                                        // ANSWER_ID, ignoring case; e.g. FOO_ID "12" with
                                        // ANSWER_ID "12" is right, while "13" with "12" is wrong.
                                        if (subCatagoryModelArrayList.get(0).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(0).ANSWER_ID)) {
                                            btnOption1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                            btnOption1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                        } else {
                                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                            try {
                                                // VibrationEffect exists from API 26 (O); older
                                                // devices use the vibrate(long) overload. Both buzz
                                                // for 500 ms.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                    vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                                } else {
                                                    vibrator.vibrate(500);
                                                }
                                                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clap);
                                            } catch (Exception exception) {
                                                exception.printStackTrace();
                                            }

                                            btnOption1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.wronganswer));
                                            btnOption1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            // After a wrong tap, every other option is checked the
                                            // same way, so the correct one gets the rightanswer
                                            // background even though the user missed it.
                                            if (subCatagoryModelArrayList.get(1).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(1).ANSWER_ID)) {
                                                btnOption2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                            if (subCatagoryModelArrayList.get(2).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(2).ANSWER_ID)) {
                                                btnOption3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }
                                            if (subCatagoryModelArrayList.get(3).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(3).ANSWER_ID)) {
                                                btnOption4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                        }

                                        // Submits the tapped option's FOO_ID, the first question's
                                        // FO_ID and the seconds left shown in tvTimer, e.g. "17"
                                        // if tapped with 17 s left.
                                        webserviceSubmitQuestion(subCatagoryModelArrayList.get(0).getFOO_ID(), FO_ID, tvTimer.getText().toString());
                                    }
                                });

                                btnOption2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same check as button 1 but for index 1; a wrong tap
                                        // marks indexes 0, 2 and 3 wherever they are right.
                                        if (subCatagoryModelArrayList.get(1).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(1).ANSWER_ID)) {
                                            btnOption2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                            btnOption2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                        } else {
                                            btnOption2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.wronganswer));
                                            btnOption2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));

                                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                            } else {
                                                vibrator.vibrate(500);
                                            }

                                            if (subCatagoryModelArrayList.get(0).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(0).ANSWER_ID)) {
                                                btnOption1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                            if (subCatagoryModelArrayList.get(2).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(2).ANSWER_ID)) {
                                                btnOption3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }
                                            if (subCatagoryModelArrayList.get(3).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(3).ANSWER_ID)) {
                                                btnOption4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                        }

                                        // The submit goes through the ISSUBMIT gate, so a second
                                        // tap on any button before the reload only recolours
                                        // buttons and sends nothing.
                                        webserviceSubmitQuestion(subCatagoryModelArrayList.get(1).getFOO_ID(), FO_ID, tvTimer.getText().toString());

                                    }
                                });

                                btnOption3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same check for index 2; a wrong tap marks indexes 0, 1
                                        // and 3 wherever they are right.
                                        if (subCatagoryModelArrayList.get(2).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(2).ANSWER_ID)) {
                                            btnOption3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                            btnOption3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                        } else {
                                            btnOption3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.wronganswer));
                                            btnOption3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));

                                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                            } else {
                                                vibrator.vibrate(500);
                                            }
                                            if (subCatagoryModelArrayList.get(0).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(0).ANSWER_ID)) {
                                                btnOption1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                            if (subCatagoryModelArrayList.get(1).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(1).ANSWER_ID)) {
                                                btnOption2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }
                                            if (subCatagoryModelArrayList.get(3).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(3).ANSWER_ID)) {
                                                btnOption4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                        }

                                        // Between the tap and recreate(), the 26 s timer keeps
                                        // running; if it ends first, its blank submit is refused
                                        // by ISSUBMIT.
                                        webserviceSubmitQuestion(subCatagoryModelArrayList.get(2).getFOO_ID(), FO_ID, tvTimer.getText().toString());

                                    }
                                });

                                btnOption4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Same check for index 3; a wrong tap marks indexes 0, 1
                                        // and 2 wherever they are right.
                                        if (subCatagoryModelArrayList.get(3).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(3).ANSWER_ID)) {
                                            btnOption4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                            btnOption4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));

                                        } else {
                                            btnOption4.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.wronganswer));
                                            btnOption4.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                                            } else {
                                                vibrator.vibrate(500);
                                            }
                                            if (subCatagoryModelArrayList.get(0).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(0).ANSWER_ID)) {
                                                btnOption1.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption1.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                            if (subCatagoryModelArrayList.get(1).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(1).ANSWER_ID)) {
                                                btnOption2.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption2.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                            if (subCatagoryModelArrayList.get(2).getFOO_ID().equalsIgnoreCase(subCatagoryModelArrayList.get(2).ANSWER_ID)) {
                                                btnOption3.setBackground(ContextCompat.getDrawable(QuizActivity.this, R.drawable.rightanswer));
                                                btnOption3.setTextColor(ContextCompat.getColor(QuizActivity.this, R.color.white));
                                            }

                                        }
                                        // Whichever option is tapped, the screen moves on only
                                        // when the server accepts the submit.
                                        webserviceSubmitQuestion(subCatagoryModelArrayList.get(3).getFOO_ID(), FO_ID, tvTimer.getText().toString());
                                    }
                                });
                            }

                        } else {
                            Toast.makeText(QuizActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any JSON or index error in parsing or binding ends here. The screen
                        // stays as far as it got, and the timer later closes it only if no
                        // question bean was added.
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network or server error is only logged; arrayListQuestions stays empty, so
                    // the 26 s timeout finishes the activity.
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            Toast.makeText(QuizActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the question fields from one DATA entry and attaches the current
     * subCatagoryModelArrayList by reference. A missing key throws before the list is attached, so
     * the bean comes back with the earlier fields set and subCatagoryModels left unset.
     */
    public QuizMainBean parseObjectMain(JSONObject jsonObject) {
        QuizMainBean catagorymodel = new QuizMainBean();
        try {
            catagorymodel.FO_ID = jsonObject.getString("FO_ID");
            catagorymodel.QUESTION = jsonObject.getString("QUESTION");
            catagorymodel.ANSWER_ID = jsonObject.getString("ANSWER_ID");

            catagorymodel.IS_COMPLETED = jsonObject.getString("IS_COMPLETED");
            catagorymodel.subCatagoryModels = subCatagoryModelArrayList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return catagorymodel;
    }

    /**
     * Reads one QuestionOptionList entry, including its own ANSWER_ID, which the click listeners
     * compare with FOO_ID. A missing key leaves the remaining fields unset instead of stopping the
     * loop.
     */
    private SubQuizBean parseSubCat(JSONObject jsonObject) {
        SubQuizBean subQuizBean = new SubQuizBean();
        try {
            subQuizBean.FOO_ID = jsonObject.getString("FOO_ID");
            subQuizBean.F_OPTION = jsonObject.getString("F_OPTION");
            subQuizBean.IS_ANSWER = jsonObject.getString("IS_ANSWER");
            subQuizBean.ANSWER_ID = jsonObject.getString("ANSWER_ID");


        } catch (Exception e) {
            e.printStackTrace();
        }
        return subQuizBean;
    }

    /**
     * Reads one DATA1 row into FO_ID, ANSWER_ID and FARMER_ANSWER for the results list; a missing
     * key leaves the later fields unset.
     */
    private SubQuizBean parseANSWER(JSONObject jsonObject) {
        SubQuizBean subQuizBean = new SubQuizBean();
        try {
            subQuizBean.FO_ID = jsonObject.getString("FO_ID");
            subQuizBean.ANSWER_ID = jsonObject.getString("ANSWER_ID");
            subQuizBean.FARMER_ANSWER = jsonObject.getString("FARMER_ANSWER");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return subQuizBean;
    }

    /**
     * Sends one answer for question FO_ID. FOO_ID is the chosen option, or empty on timeout, and
     * FARMER_ANSWER carries the answer-time string.
     */
    private void webserviceSubmitQuestion(String FOO_ID, String FO_ID, String FARMER_ANSWER) {
        // Offline, the submission is dropped without notice and the screen is not reloaded.
        // ISSUBMIT lets one answer through per question: a second tap, or the timeout after an
        // answer, sends nothing until the reload. A failed request lets the user answer again.
        if (ConnectionDetector.getInstance(QuizActivity.this).isConnectionAvailable() && ISSUBMIT.equalsIgnoreCase("")) {
            // Set before the request is queued, so a tap that arrives while it is in flight is
            // refused.
            ISSUBMIT = "YES";
            String url = "https://quizapi.example/api/FarmerOpeniun/1";
            System.out.println("SUBMMMITTTTT" + url);
            JSONObject jsonObject = new JSONObject();
            try {
                // The answer time goes in EXTRA1; e.g. a tap with 9 s left sends "9", and a
                // timeout sends "25".
                jsonObject.put("EXTRA1", FARMER_ANSWER);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                // This request differs from the two loads by the /1 path segment and the TASK,
                // FOO_ID and FO_ID fields.
                jsonObject.put("TASK", "ADD");
                jsonObject.put("FOO_ID", FOO_ID);
                jsonObject.put("WORD", "");
                jsonObject.put("FO_ID", FO_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("SUBMMMITTTTT" + jsonObject);

            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        System.out.println("SUBMMMITTTTT" + response.toString());
                        // A missing ResponseCode, ResponseMessage or ID throws and is caught
                        // below. No reload happens, and ISSUBMIT stays set.
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ID = response.getString("ID");
                        // Only code "0" reloads. Any other code leaves ISSUBMIT at "YES", so
                        // neither taps nor the timeout can send again on this screen.
                        if (ResponseCode.equals("0")) {
                            // Reload the screen for the next question after a short delay
                            timer1 = new CountDownTimer(1000, 10) {

                                public void onTick(long millisUntilFinished) {

                                }

                                // Held in timer1 so onDestroy can cancel a reload that has not
                                // fired yet. recreate() rebuilds the activity with fresh fields,
                                // so ISSUBMIT returns to empty, the questions are fetched again,
                                // and the 26 s countdown and sound restart.
                                public void onFinish() {
                                    recreate();
                                }

                            }.start();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Clearing the gate after a Volley error lets the user tap again, and lets the
                    // timeout still submit if it has not fired yet.
                    ISSUBMIT = "";
                }
            });
            AppController.getInstance().addToRequestQueue(request_json);

        }

    }

    /**
     * Builds a layout animation from R.anim.moveslide for rlMain's children, with each child
     * starting 0.2 of the animation's duration after the previous one.
     */
    private void animation() {

        Animation animation = AnimationUtils.loadAnimation(QuizActivity.this, R.anim.moveslide);
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.2f);
        rlMain.setLayoutAnimation(controller);
    }

    /**
     * Loads the results strip with the same endpoint and body as WebserviceObservation, but reads
     * the DATA1 array into NewsubCatagoryModelArrayList and shows it in rvQQuiz. Offline, it does
     * nothing and shows no toast.
     */
    private void webservicQRESult() {
        if (ConnectionDetector.getInstance(QuizActivity.this).isConnectionAvailable()) {
            String url = "https://quizapi.example/api/FarmerOpeniun";
            System.out.println("RESULLLTTTT" + url);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("RESULLLTTTT" + jsonObject);

            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        System.out.println("RESULLLTTTT" + response.toString());
                        String ResponseCode = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        // The response must also carry ID; a missing key throws, and the strip is
                        // left as it was.
                        String ID = response.getString("ID");
                        if (ResponseCode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA1");
                            // getJSONObject(0) throws on an empty DATA1 array, so an empty result
                            // skips the list update and no adapter is set.
                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                            String ANSWER_ID = jsonObject1.getString("ANSWER_ID");
                            String FARMER_ANSWER = jsonObject1.getString("FARMER_ANSWER");

                            // Cleared first so the list holds only rows from this response.
                            NewsubCatagoryModelArrayList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SubQuizBean quizModel2 = parseANSWER(jsonArray.getJSONObject(i));
                                NewsubCatagoryModelArrayList.add(quizModel2);
                                System.out.println("jsonArray1" + jsonArray.length());
                            }

                            // A new adapter is created for each response, and the horizontal
                            // LinearLayoutManager lays the rows out side by side.
                            QuizOptionsAdapter quizOptionsAdapter = new QuizOptionsAdapter(NewsubCatagoryModelArrayList, QuizActivity.this);
                            rvQQuiz.setLayoutManager(new LinearLayoutManager(QuizActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            rvQQuiz.setAdapter(quizOptionsAdapter);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged; the strip stays empty and the quiz itself is
                    // unaffected.
                    error.printStackTrace();
                }
            });
            AppController.getInstance().addToRequestQueue(request_json);

        }

    }

    /**
     * Back never leaves directly: it asks for confirmation, and No just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(QuizActivity.this)
                .setIcon(R.drawable.logo)
                .setTitle(R.string.app_name)
                .setMessage(getResources().getString(R.string.exit_game_msg))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Yes opens MainActivity, and finishAffinity() finishes this activity and
                        // those below it in the task with the same affinity, so Back from
                        // MainActivity does not return to the quiz.
                        startActivity(new Intent(QuizActivity.this, MainActivity.class));
                        finishAffinity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.nomsg), null)
                .show();
    }

}
