/*
 * Shows the user's quiz rank and points and a list of scorers, fetched by one POST when the screen
 * opens. It plays a clap sound on open and lets the user share a picture of the screen. onCreate
 * reads the user and language ids from preferences, and WebserviceObservation sends them in the
 * request body; the response fills two text views and the RecyclerView. Tapping share runs
 * screenShot, which draws rlMain into a bitmap kept in ivImg, vibrates and replays the clap; Share
 * then reads that bitmap back, saves it to the media store and opens a chooser. mediaPlayer is
 * shared by onCreate, screenShot and onDestroy.
 */
package com.LorraVo.Myfarms;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Adapters.ScorerAdapter;
import com.LorraVo.R;
import com.LorraVo.bean.ScorerBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScoreDashboardActivity extends BaseActivity {
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID, LANG_ID;
    RecyclerView rvScores;
    /**
     * Rows are only appended here and never cleared; onCreate makes one request, so the list holds
     * one response's rows.
     */
    ArrayList<ScorerBean> arrayListScore = new ArrayList<>();
    TextView tvRank, tvScore;
    AppCompatTextView tvNotDataAvilable;
    /**
     * Holds the clap player: screenShot releases and replaces it, and onDestroy releases it and
     * sets it to null.
     */
    private MediaPlayer mediaPlayer;
    LinearLayout llShare;
    RelativeLayout rlMain;
    ImageView ivImg;
    /**
     * Shown at the start of screenShot and dismissed in Share, which screenShot calls last, so the
     * dialog spans saving the image.
     */
    TransparentProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_dashboard);
        tvRank = (TextView) findViewById(R.id.tvRank);
        tvScore = (TextView) findViewById(R.id.tvScore);
        llShare = findViewById(R.id.llShare);
        rlMain = findViewById(R.id.rlMain);
        ivImg = findViewById(R.id.ivImg);
        rvScores = (RecyclerView) findViewById(R.id.rvScores);
        rvScores.setLayoutManager(new LinearLayoutManager(this));
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // The ids must be read here, before WebserviceObservation runs, because the request body
        // carries them.
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);
         // This only queues the request; the rank, score and list are filled later in the Volley
         // callbacks.
         WebserviceObservation();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clap);
        mediaPlayer.start();
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenShot(rlMain);
            }
        });
    }

    private void WebserviceObservation() {
        // With no connection a toast is shown and no request is made, so the views keep their
        // layout values.
        if (ConnectionDetector.getInstance(ScoreDashboardActivity.this).isConnectionAvailable()) {

            String url = "https://quiz-api.example/api/QuizResult";
            System.out.println("UPDTEINVENTORYYY" + url);

            JSONObject requestObject = new JSONObject();
            // A JSONException from put is caught, so the request is still sent with the fields
            // added before the failure.
            try {

                requestObject.put("START", 0);
                requestObject.put("END", 10000);
                requestObject.put("WORD", "");
                requestObject.put("EXTRA1", "");
                requestObject.put("EXTRA2", "");
                requestObject.put("EXTRA3", "");
                requestObject.put("LANG_ID", LANG_ID);
                requestObject.put("USER_ID", USER_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }

            System.out.println("UPDTEINVENTORYYY" + requestObject.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    url,

                    requestObject,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            String Code = null;
                            try {

                                Code = response.getString("ResponseCode");
                                String msg = response.getString("ResponseMessage");
                                // This throws if DATA is missing, which jumps to the catch and
                                // skips the rest of the handler, including the toast.
                                response.getString("DATA");
                                System.out.println("UPDTEINVENTORYYY" + response.toString());

                                // Only a ResponseCode of "0" fills the screen; any other code
                                // shows ResponseMessage as a toast.
                                if (Code.equalsIgnoreCase("0")) {
                                    JSONArray jArrayData = response.getJSONArray("DATA");
                                    // Only the first DATA element is used, for the user's own rank
                                    // and points; an empty array throws and leaves the views
                                    // unchanged.
                                    JSONObject jObjData = jArrayData.getJSONObject(0);
                                    String FARMER_RANK = jObjData.getString("FARMER_RANK");
                                    String FARMER_POINT = jObjData.getString("FARMER_POINT");

                                    // replace strips the text "null" wherever it appears: a value
                                    // of "null" shows as empty, while "12" stays "12".
                                    tvRank.setText(FARMER_RANK.replace("null", ""));
                                    tvScore.setText(FARMER_POINT.replace("null", ""));
                                    // DATA1 holds the list rows, parsed one bean per element in
                                    // array order.
                                    JSONArray Data = response.getJSONArray("DATA1");
                                    for (int j = 0; j < Data.length(); j++) {
                                        JSONObject object = Data.getJSONObject(j);
                                        ScorerBean bean = parseObjectWorkstatus(object);
                                        arrayListScore.add(bean);
                                    }

                                    // The adapter is created once, after all rows are added, and
                                    // then attached.
                                    ScorerAdapter scorerAdapter = new ScorerAdapter(ScoreDashboardActivity.this, arrayListScore);
                                    rvScores.setAdapter(scorerAdapter);
                                } else {
                                    Toast.makeText(ScoreDashboardActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ae) {
                                ae.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures are logged and a short message is shown. The rank, score
                            // and list stay as the layout left them.
                            error.printStackTrace();
                            Toast.makeText(ScoreDashboardActivity.this, "Unable to load scores, please try again", Toast.LENGTH_SHORT).show();
                        }
                    });

            // Adding request to request queue

            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(ScoreDashboardActivity.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getString throws on the first missing key. The catch returns the bean with only the fields
     * set before that key, and the caller still adds it.
     */
    private ScorerBean parseObjectWorkstatus(JSONObject object) {
        ScorerBean scorerBean = new ScorerBean();
        try {

            scorerBean.USER_ID = object.getString("USER_ID");
            scorerBean.FULL_NAME = object.getString("FULL_NAME");
            scorerBean.PROFILE_PHOTO = object.getString("PROFILE_PHOTO");
            scorerBean.FARMER_RANK = object.getString("FARMER_RANK");
            scorerBean.FARMER_POINT = object.getString("FARMER_POINT");
            scorerBean.STATE_NAME = object.getString("STATE_NAME");


        } catch (Exception e) {
            e.printStackTrace();
        }

        return scorerBean;
    }

    public void screenShot(View view) {
        pd.show();
        // The view must already be laid out, since createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        // ivImg is how the bitmap reaches Share, which reads it back through getDrawable.
        ivImg.setImageBitmap(bitmap);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //deprecated in API 26
        if (Build.VERSION.SDK_INT >= 26) {
            // Either branch gives one 500 ms pulse.
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(500);
        }
        if (mediaPlayer != null) {
            // The old player is released before a new one is made, so repeated taps do not pile up
            // players.
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.clap);
        mediaPlayer.start();
       Share();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Set to null so the check in screenShot skips a player that was already released.
            mediaPlayer = null;
        }
        super.onDestroy();
    }
    public void Share(){
        //YOUR BITMAP IMAGE
        Bitmap bitmap = ((BitmapDrawable) ivImg.getDrawable()).getBitmap();
        // insertImage returns null when saving fails; bitmapUri then stays null and the share
        // carries only the app name text.
        String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);

//This is the image Uri

        Uri bitmapUri = null;
        if(bitmapPath != null){
            bitmapUri = Uri.parse(bitmapPath);
        }
        //DISMISS THE DIALOG
        pd.dismiss();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));

        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);

//This line will open the share dialog

        startActivity(Intent.createChooser(shareIntent,"Share With friends"));
    }
}
