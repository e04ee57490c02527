/*
 * Shows a single disease entry whose id arrives as the DISEASEID intent extra. onCreate reads
 * language and crop ids from SharedPreferenceManager and sets up the action bar. It then calls
 * webserviceDISEASE, which posts to the entry endpoint with the id appended to the path and also
 * sent as CAT_ID. Only the first object in the response's DATA array is used, filling a title, an
 * HTML-rendered description and an image.
 */
package com.LorraVo.Myfarms.DieseaseControl;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.LorraVo.R;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class DieseaseDetailActivity extends BaseActivity {

    ActionBar mActionBar;
    ImageView ivImg;
    TextView tv_FAQDetailsAdapterQuestions, tv_FAQDetailsAdapterAnswer;
    String FAQ_NAME, FAQ_DESCRIPTION, DR_IMG;
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * All are filled in onCreate; only LANG_ID, CROP_ID and DISEASEID reach the request.
     */
    String LANG_ID = "", PLOT_ID = "", USER_ID = "", DISEASEID = "", CROP_ID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diesease_detail);
        tv_FAQDetailsAdapterQuestions = findViewById(R.id.tv_FAQDetailsAdapterQuestions);
        tv_FAQDetailsAdapterAnswer = findViewById(R.id.tv_FAQDetailsAdapterAnswer);
        ivImg = findViewById(R.id.ivImg);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        CROP_ID = sharedPreferenceManager.getString("CROP_ID");
        sharedPreferenceManager.closeDB();
        // A missing extra yields null, which string concatenation then appends to the URL as the
        // text null.
        DISEASEID = getIntent().getStringExtra("DISEASEID");
        // If getSupportActionBar returns null, setTitle throws, the catch logs it and no request
        // is sent, because webserviceDISEASE comes after the action-bar calls.
        try {
            mActionBar = getSupportActionBar();
            mActionBar.setTitle(getString(R.string.txt_details));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            webserviceDISEASE();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * There is no progress dialog and no offline toast here: without a connection, nothing happens
     * and the views keep their layout defaults.
     */
    private void webserviceDISEASE() {

        if (ConnectionDetector.getInstance(DieseaseDetailActivity.this).isConnectionAvailable()) {

            String url = "https://api.vineyard-service.example/api/FaqDisease" + "/" + DISEASEID;
            System.out.println("SPLASHVERSIONN" + url);
            JSONObject objj = new JSONObject();

            try {
                objj.put("START", 0);
                objj.put("END", 10000);
                objj.put("WORD", "");
                objj.put("EXTRA1", "");
                objj.put("EXTRA2", "");
                objj.put("EXTRA3", "");
                objj.put("LANG_ID", LANG_ID);
                objj.put("CROP_ID", CROP_ID);
                objj.put("CAT_ID", DISEASEID);
                objj.put("TASK", "DISEASE");
            } catch (Exception e) {
                e.printStackTrace();
            }


            System.out.println("SPLASHVERSIONN" + objj.toString());

            JsonObjectRequest jsonObjRequest = new JsonObjectRequest(Request.Method.POST,
                    url, objj, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {

                        String ResponseCode = response.getString("ResponseCode");
                        System.out.println("SPLASHVERSIONN" + response.toString());

                        // A non-zero code leaves the views as laid out and shows no toast.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            JSONArray jsonarray = response.getJSONArray("DATA");
                            // Only index 0 is read; an empty DATA array throws here, and the outer
                            // catch shows the failure toast.
                            JSONObject js = jsonarray.getJSONObject(0);

                            String DR_IMG = js.getString("DR_IMG");
                            String FAQ_NAME = js.getString("DR_NAME");
                            String FAQ_DESCRIPTION = js.getString("DR_DESCRIPTION");


                            // Empty text and the literal string null both fall back to a dash, and
                            // the description follows the same rule.
                            if (FAQ_NAME != null && !FAQ_NAME.equalsIgnoreCase("") && !FAQ_NAME.equalsIgnoreCase("null")) {
                                tv_FAQDetailsAdapterQuestions.setText(FAQ_NAME);

                            } else {
                                tv_FAQDetailsAdapterQuestions.setText("-");
                            }

                            if (FAQ_DESCRIPTION != null && !FAQ_DESCRIPTION.equalsIgnoreCase("") && !FAQ_DESCRIPTION.equalsIgnoreCase("null")) {
                                // Html.fromHtml turns the description's markup into styled text
                                // instead of showing the tags.
                                tv_FAQDetailsAdapterAnswer.setText(Html.fromHtml(FAQ_DESCRIPTION));

                            } else {
                                tv_FAQDetailsAdapterAnswer.setText("-");
                            }


                            // Its own try keeps an image failure from reaching the outer catch, so
                            // no failure toast appears once the texts are already set; the logo
                            // shows as a placeholder while loading.
                            try {
                                Picasso.with(DieseaseDetailActivity.this).load(DR_IMG).placeholder(R.drawable.logo).into(ivImg);

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse failure, such as a missing key, ends here after whatever views
                        // were already set keep their values.
                        Toast.makeText(DieseaseDetailActivity.this, "Unable to load details", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // Network and HTTP errors get the same message as parse failures.
                    Toast.makeText(DieseaseDetailActivity.this, "Unable to load details", Toast.LENGTH_SHORT).show();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjRequest);
        }
    }
}
