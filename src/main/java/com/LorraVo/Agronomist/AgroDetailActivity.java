/*
 * Shows one farmer question passed in through the launching Intent, lets an agronomist write or
 * pick an answer, and posts it back to the server. onCreate fills the detail views, then starts
 * two independent lookups: video categories, whose chosen entry leads to a video-title lookup, and
 * answer-bank categories, whose chosen entry leads to a stored-question lookup that can prefill
 * the answer. Selections are kept in fields (VIDEOURL, CATTTIDDD, AdminPhoto), and webservicSubmit
 * reads them when the submit button passes validation. Every request goes through the shared
 * Volley queue, and its callbacks update the views and the progress dialog. onActivityResult turns
 * a picked admin photo into a Base64 string for the same submit body.
 */
package com.LorraVo.Agronomist;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.LorraVo.ImageViewerActivity;
import com.LorraVo.R;
import com.LorraVo.bean.AgroCatQuestionBean;
import com.LorraVo.bean.AgroDataBankCatagory;
import com.LorraVo.bean.CatBean;
import com.LorraVo.bean.CropVideoBean;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.CommonUtils;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgroDetailActivity extends BaseActivity {

    /**
     * Public, but the picked image's URI is read into a local of the same name in
     * onActivityResult, so this field is not assigned in the code here.
     */
    public Uri ImageUri;
    /**
     * Full-size bitmap of the last picked admin photo; onActivityResult resets it to null before
     * each decode, so a failed pick never leaves an older image here.
     */
    public Bitmap bitmap = null;
    ActionBar mActionBar;
    AppCompatTextView tvRegDate;
    TextView tvQueId, tvTime, tvCrop, tvFarmerName, tvMobile, tvPlotName, tvQuestion, tvVariety,
            tvChatni, tvLand, tvDays, tvPlotType;
    EditText etVideoCat, etVideoTitle, etCategory, etSubCat, etAnswer;
    AppCompatImageView ivFarmerPhoto, ivAdminPhoto;
    /**
     * AdminPhoto holds the Base64 JPEG sent as ADMIN_IMG and stays empty until a pick decodes;
     * VIDEOURL is set only by choosing a video title and is sent as VIDEO_URL; CATTTIDDD is the id
     * of the last chosen answer-bank category.
     */
    String AdminPhoto = "", VIDEOURL = "", CATTTIDDD = "";
    /**
     * Values copied from the launching Intent's extras in onCreate; any of them may be null if the
     * extra was not supplied.
     */
    String NEWQUETION_ID, NEWQUETION, REG_DATE, QUESTIO_TIME, IMAGE_URL, USER_ID, FULL_NAME, MOBILE_NUMBER, PLOT_NAME;
    /**
     * One dialog instance shared by all requests: the video and submit requests show it, and their
     * callbacks dismiss it on every path.
     */
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    Button btnSubmit, btnOldQuestion;
    String lang = "";
    private static Locale myLocale;
    int pos = -1;
    RelativeLayout llSubCat;
    /**
     * LANG_ID comes from the Intent and is sent by the video-category and submit requests, while
     * LANGG_ID comes from saved preferences and is sent by the video and answer-bank requests, so
     * the two can differ.
     */
    String CROP_ID = "", LANG_ID = "", PLOT_ID = "", LANGG_ID = "", ADMIN_ID = "", CROP_NAME = "",
            EXPORT_LOCAL = "",CATID="";
    /**
     * Lists that back the four popup menus; a menu choice is mapped back to its bean by comparing
     * the shown name against each entry.
     */
    ArrayList<CropVideoBean> arrayList = new ArrayList<>();
    ArrayList<CatBean> arrayListCatBean = new ArrayList<>();
    ArrayList<AgroDataBankCatagory> agroDataBankCatagories = new ArrayList<>();
    ArrayList<AgroCatQuestionBean> AGRTITLEDATA = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agro_detail);

        tvQueId = findViewById(R.id.tvQueId);
        tvTime = findViewById(R.id.tvTime);
        tvCrop = findViewById(R.id.tvCrop);
        llSubCat = findViewById(R.id.llSubCat);
        tvFarmerName = findViewById(R.id.tvFarmerName);
        tvMobile = findViewById(R.id.tvMobile);
        tvPlotName = findViewById(R.id.tvPlotName);
        tvQuestion = findViewById(R.id.tvQuestion);
        tvVariety = findViewById(R.id.tvVariety);
        tvChatni = findViewById(R.id.tvChatni);
        tvLand = findViewById(R.id.tvLand);
        tvDays = findViewById(R.id.tvDays);
        tvPlotType = findViewById(R.id.tvPlotType);
        etSubCat = findViewById(R.id.etSubCat);
        btnOldQuestion = findViewById(R.id.btnOldQuestion);

        // All extras are read from this one Intent; the click listeners further down build their
        // own Intents under the same local name.
        Intent intent = getIntent();
        pd = new TransparentProgressDialog(AgroDetailActivity.this, R.drawable.progress_image);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_ask_question));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        // These extras are shown later through the null, empty or "null" check that falls back to
        // a dash.
        NEWQUETION_ID = intent.getStringExtra("NEWQUETION_ID");
        NEWQUETION = intent.getStringExtra("NEWQUETION");
        REG_DATE = intent.getStringExtra("REG_DATE");
        QUESTIO_TIME = intent.getStringExtra("QUESTIO_TIME");
        IMAGE_URL = intent.getStringExtra("IMAGE_URL");
        USER_ID = intent.getStringExtra("USER_ID");
        FULL_NAME = intent.getStringExtra("FULL_NAME");
        MOBILE_NUMBER = intent.getStringExtra("MOBILE_NUMBER");
        PLOT_NAME = intent.getStringExtra("PLOT_NAME");
        LANG_ID = intent.getStringExtra("LANG_ID");
        PLOT_ID = intent.getStringExtra("PLOT_ID");
        // replace is called directly on each extra, so the launcher must supply CROPVARIETY_NAME,
        // ST_NAME, PLOT_DAY, CHATANI_TYPE, CROP_NAME and EXPORT_LOCAL, or getStringExtra returns
        // null and this throws; replace also strips the four letters anywhere, so a value of
        // "null" shows as an empty field.
        String CROPVE_NAME = intent.getStringExtra("CROPVARIETY_NAME").replace("null", "");
        tvVariety.setText(CROPVE_NAME);
        String SOIL_TYPE = intent.getStringExtra("ST_NAME").replace("null", "");
        tvLand.setText(SOIL_TYPE);
        String PLOT_DAY = intent.getStringExtra("PLOT_DAY").replace("null", "");
        tvDays.setText(PLOT_DAY);
        String CHATNI_TYPE = intent.getStringExtra("CHATANI_TYPE").replace("null", "");
        tvChatni.setText(CHATNI_TYPE);
        String CROPNN = intent.getStringExtra("CROP_NAME").replace("null", "");
        tvCrop.setText(CROPNN);
        String PLOT_TYPE = intent.getStringExtra("EXPORT_LOCAL").replace("null", "");
        tvPlotType.setText(PLOT_TYPE);
        intent.getStringExtra("STATUS");

        ivFarmerPhoto = findViewById(R.id.ivFarmerPhoto);
        etVideoCat = findViewById(R.id.etVideoCat);
        etVideoTitle = findViewById(R.id.etVideoTitle);
        ivAdminPhoto = findViewById(R.id.ivAdminPhoto);
        etCategory = findViewById(R.id.etCategory);
        etAnswer = findViewById(R.id.etAnswer);
        btnSubmit = findViewById(R.id.btnSubmit);

        // The three preference reads must sit between connectDB and closeDB; ADMIN_ID and LANGG_ID
        // feed the answer-bank and submit requests, and lang is kept for changeLocale.
        sharedPreferenceManager = new SharedPreferenceManager(AgroDetailActivity.this);
        sharedPreferenceManager.connectDB();
        ADMIN_ID = sharedPreferenceManager.getString("ADMIN_ID");
        LANGG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();

        // Each of these six fields shows a dash when the extra is missing, empty, or the literal
        // text "null" in any letter case; for example, a MOBILE_NUMBER of "NULL" shows "-".
        if (NEWQUETION_ID != null && !NEWQUETION_ID.equalsIgnoreCase("") && !NEWQUETION_ID.equalsIgnoreCase("null")) {
            tvQueId.setText(NEWQUETION_ID);
        } else {
            tvQueId.setText("-");
        }
        if (QUESTIO_TIME != null && !QUESTIO_TIME.equalsIgnoreCase("") && !QUESTIO_TIME.equalsIgnoreCase("null")) {
            tvTime.setText(QUESTIO_TIME);
        } else {
            tvTime.setText("-");
        }
        if (FULL_NAME != null && !FULL_NAME.equalsIgnoreCase("") && !FULL_NAME.equalsIgnoreCase("null")) {
            tvFarmerName.setText(FULL_NAME);
        } else {
            tvFarmerName.setText("-");
        }
        if (MOBILE_NUMBER != null && !MOBILE_NUMBER.equalsIgnoreCase("") && !MOBILE_NUMBER.equalsIgnoreCase("null")) {
            tvMobile.setText(MOBILE_NUMBER);
        } else {
            tvMobile.setText("-");
        }
        if (PLOT_NAME != null && !PLOT_NAME.equalsIgnoreCase("") && !PLOT_NAME.equalsIgnoreCase("null")) {
            tvPlotName.setText(PLOT_NAME);
        } else {
            tvPlotName.setText("-");
        }
        if (NEWQUETION != null && !NEWQUETION.equalsIgnoreCase("") && !NEWQUETION.equalsIgnoreCase("null")) {
            tvQuestion.setText(NEWQUETION);
        } else {
            tvQuestion.setText("-");
        }

        // Picasso shows the logo placeholder until the farmer's photo loads; tapping the photo
        // opens ImageViewerActivity with the same URL, so a full-size view needs no second
        // download here.
        try {
            Picasso.with(AgroDetailActivity.this).load(IMAGE_URL).placeholder(R.drawable.logo).into(ivFarmerPhoto);
            ivFarmerPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AgroDetailActivity.this, ImageViewerActivity.class);
                    intent.putExtra("IvImage", IMAGE_URL);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The picker result comes back through onActivityResult, which does not check the request
        // code, so any returned image is used as the admin photo.
        ivAdminPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.openBottomSheetImagePicker(AgroDetailActivity.this, 4,
                        101, 102, 103);
            }
        });

        // The two lookups are queued one after the other but run independently; their results can
        // arrive in either order, because each one wires only its own input field.
        webserviceCatt(0, 10000);
        webserviceDatabank();

        // The answer is the only required input; the video, category and photo fields are optional
        // and are sent as empty strings if never chosen.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty catches a field with no characters, and the trim check catches
                // whitespace only, so "   " gets "Enter Valid Answer" while "" gets "Please Enter
                // Answer".
                if (TextUtils.isEmpty(etAnswer.getText().toString())) {
                    etAnswer.setError("Please Enter Answer");
                    etAnswer.requestFocus();
                } else if (etAnswer.getText().toString().trim().isEmpty()) {
                    etAnswer.setError("Enter Valid Answer");
                    etAnswer.requestFocus();
                } else {
                    webservicSubmit();
                }
            }
        });

        // Old questions are looked up by the plot id alone, so the next screen lists questions for
        // the same plot whoever asked them.
        btnOldQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgroDetailActivity.this, AgroOldQuestionActivity.class);
                intent.putExtra("PLOT_ID", PLOT_ID);
                startActivity(intent);
            }
        });
    }

    /**
     * Encodes the bitmap as JPEG at quality 80 and returns it as Base64; DEFAULT flags make the
     * output break into lines every 76 characters, and the string becomes the ADMIN_IMG value in
     * the submit body.
     */
    public String getStringImage(Bitmap photo) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        byte[] imageBytes = baos.toByteArray();
        return Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * An empty language code returns at once and keeps the current locale; otherwise the code
     * becomes the JVM default and is applied to the base context's resources, so only resources
     * loaded afterwards use it.
     */
    public void changeLocale(String lang) {

        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action-bar up arrow, enabled in onCreate, acts like the back key rather than
            // navigating to a parent screen.
            case android.R.id.home:
                AgroDetailActivity.this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fetches the video categories and makes etVideoCat open a popup of their names; choosing one
     * calls webservice with that category's id. START and END are passed through as the request
     * window, and with no connection only a toast is shown.
     */
    private void webserviceCatt(int START, int END) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {


            String url = "https://api.vineyard-service.example/api/Get_Data";
            System.out.println("CATTTTTTT" + ":" + url);
            // GET_DATA selects the category list; the unused filter keys are still sent as empty
            // strings, and JSONObject.put with a String key does not throw here in practice, so
            // the catch only logs.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", START);
                jsonObject.put("END", END);
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "Video_Category");
                jsonObject.put("ID1", "");
                jsonObject.put("ID2", "");
                jsonObject.put("ID3", "");
                jsonObject.put("STATUS", "");
                jsonObject.put("START_DATE", "");
                jsonObject.put("END_DATE", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("CATTTTTTT" + jsonObject.toString());
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("ResponseCode");
                        System.out.println("CATTTTTTT" + response.toString());
                        // A ResponseCode of "0" is treated as success; any other code, a missing
                        // key, or a parse failure only dismisses the dialog, leaving etVideoCat
                        // with no popup.
                        if (result.equalsIgnoreCase("0")) {

                            JSONArray mainArr = response.getJSONArray("DATA");
                            pd.dismiss();
                            // Clearing before the fill keeps the list equal to this response, so a
                            // repeated call does not duplicate category names.
                            arrayListCatBean.clear();
                            for (int i = 0; i < mainArr.length(); i++) {
                                JSONObject obj_local = mainArr.getJSONObject(i);
                                arrayListCatBean.add(parseObjectWorkstatus(obj_local));
                            }

                            // The menu is built once per response and anchored to etVideoCat; its
                            // items are only the names, so a choice is matched back to its bean by
                            // text below.
                            PopupMenu popup = new PopupMenu(AgroDetailActivity.this, etVideoCat);
                            for (int i = 0; i < arrayListCatBean.size(); i++) {
                                pos = i;
                                popup.getMenu().add(arrayListCatBean.get(i).getPCAT_NAME());
                            }
                            // The popup is wired only when the response arrives, so tapping the
                            // field before then does nothing; the menu listener is set again on
                            // each tap, which replaces the previous one.
                            etVideoCat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etVideoCat.setText(item.toString());
                                            // The loop does not stop at the first match, so if two
                                            // categories share a name, ignoring case, webservice
                                            // is called once for each, and the last response to
                                            // arrive supplies the title list.
                                            for (int i = 0; i < arrayListCatBean.size(); i++) {
                                                if (arrayListCatBean.get(i).getPCAT_NAME().equalsIgnoreCase("" + item.toString())) {
                                                    etVideoTitle.setText("");
                                                    VIDEOURL = "";
                                                    // Clears the shown title and the chosen URL for the
                                                    // new category until a new title is chosen.
                                                    webservice(arrayListCatBean.get(i).getPCAT_ID());
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popup.show();
                                }
                            });
                        } else {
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

            // AppController owns the single request queue; the callbacks above run when Volley
            // delivers the result on the main thread.
            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            Toast.makeText(AgroDetailActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getString throws when a key is missing, and the catch returns the bean with only the fields
     * read before the failure, so a row without VC_IMAGE still keeps its id and name.
     */
    private CatBean parseObjectWorkstatus(JSONObject obj_local) {
        CatBean bean = new CatBean();
        try {
            bean.PCAT_ID = obj_local.getString("VC_ID");
            bean.PCAT_NAME = obj_local.getString("VC_NAME");
            bean.PCAT_IMAGE = obj_local.getString("VC_IMAGE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Fetches the videos of one category (sent as EXTRA1) and makes etVideoTitle open a popup of
     * their titles; choosing a title stores its URL in VIDEOURL for the submit request.
     */
    private void webservice(String CAT_ID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            // The dialog blocks the screen while the title list loads, and every callback path
            // below dismisses it.
            pd.show();
            // The list is emptied before sending, so while the request is in flight, an older
            // popup that is still wired can show names but will no longer match any of them.
            arrayList.clear();
            String url = "https://api.vineyard-service.example/api/VideoAudio";
            System.out.println("VIDEOOOSSS" + ":" + url);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", CAT_ID);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANGG_ID);
                jsonObject.put("USER_ID", "");
                jsonObject.put("CROP_ID", "");
                // TASK "Old" and TYPE "Video" are fixed in this request, while the language comes
                // from LANGG_ID, unlike the category request, which sends LANG_ID.
                jsonObject.put("TASK", "Old");
                jsonObject.put("TYPE", "Video");

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("VIDEOOOSSS" + jsonObject.toString());
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("VIDEOOOSSS" + response.toString());
                        // On any code other than "0" the server's ResponseMessage is shown as a
                        // toast, so an empty category can surface the server's own explanation.
                        if (result.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray mainArr = response.getJSONArray("DATA");
                            pd.dismiss();
                            arrayList.clear();
                            for (int i = 0; i < mainArr.length(); i++) {
                                JSONObject obj_local = mainArr.getJSONObject(i);
                                arrayList.add(parseVideoBean(obj_local));
                            }


                            PopupMenu popup = new PopupMenu(AgroDetailActivity.this, etVideoTitle);
                            for (int i = 0; i < arrayList.size(); i++) {
                                pos = i;
                                popup.getMenu().add(arrayList.get(i).getVIDEO_TITLE());
                            }
                            // Each new response rewires etVideoTitle with a fresh popup, so after
                            // switching category the field offers only the new category's titles.
                            etVideoTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etVideoTitle.setText(item.toString());
                                            // With duplicate titles, ignoring case, the loop runs
                                            // to the end and VIDEOURL takes the URL of the last
                                            // matching entry.
                                            for (int i = 0; i < arrayList.size(); i++) {
                                                if (arrayList.get(i).getVIDEO_TITLE().equalsIgnoreCase("" + item.toString())) {
                                                    VIDEOURL = arrayList.get(i).getVIDEO_URL();

                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popup.show();
                                }
                            });

                        } else {
                            pd.dismiss();
                            Toast.makeText(AgroDetailActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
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

            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            Toast.makeText(AgroDetailActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads VIDEO_URL before VIDEO_TITLE, so if the title key is missing, the bean still carries
     * its URL; a missing URL key leaves both fields unset.
     */
    private CropVideoBean parseVideoBean(JSONObject obj_local) {
        CropVideoBean bean = new CropVideoBean();
        try {
            bean.VIDEO_URL = obj_local.getString("VIDEO_URL");
            bean.VIDEO_TITLE = obj_local.getString("VIDEO_TITLE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Fetches answer-bank categories for this question with TASK "DATABANK_CATEGORY" and makes
     * etCategory open a popup of their names; choosing one stores its id in CATTTIDDD, requests
     * that category's stored questions, and reveals the sub-category row.
     */
    private void webserviceDatabank() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            String url = "https://api.vineyard-service.example/api/UnsolvedFarmerQuestion";
            System.out.println("VIDEOOOSSS" + ":" + url);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                // The question id, farmer USER_ID and ADMIN_ID from preferences are all sent, so
                // the server can scope the categories to this question and admin.
                jsonObject.put("QUESTION_ID", NEWQUETION_ID);
                jsonObject.put("TASK", "DATABANK_CATEGORY");

                jsonObject.put("LANG_ID", LANGG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("ADMIN_ID", ADMIN_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("VIDEOOOSSS" + jsonObject.toString());
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("VIDEOOOSSS" + response.toString());
                        // Success is again ResponseCode "0"; the DATA rows are parsed in server
                        // order, and that order becomes the popup order.
                        if (result.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray mainArr = response.getJSONArray("DATA");
                            pd.dismiss();
                            for (int i = 0; i < mainArr.length(); i++) {
                                JSONObject obj_local = mainArr.getJSONObject(i);
                                agroDataBankCatagories.add(parseAgroDataBankCatagory(obj_local));
                            }


                            // Menu items are added in list order, and the text of the clicked item
                            // is the only link back to its DT_ID.
                            PopupMenu popup = new PopupMenu(AgroDetailActivity.this, etCategory);
                            for (int i = 0; i < agroDataBankCatagories.size(); i++) {
                                pos = i;
                                popup.getMenu().add(agroDataBankCatagories.get(i).getDT_NAME());
                            }
                            etCategory.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etCategory.setText(item.toString());
                                            // Each matching name sets CATTTIDDD, sends a question
                                            // request and shows llSubCat; with a unique name this
                                            // happens once, for example choosing "Pests" sends one
                                            // request with that DT_ID as EXTRA1.
                                            for (int i = 0; i < agroDataBankCatagories.size(); i++) {
                                                if (agroDataBankCatagories.get(i).getDT_NAME().equalsIgnoreCase("" + item.toString())) {
                                                    CATTTIDDD = agroDataBankCatagories.get(i).getDT_ID();
                                                    webserviceDatabankTIIITTLE(CATTTIDDD);
                                                    llSubCat.setVisibility(View.VISIBLE);

                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popup.show();
                                }
                            });

                        } else {
                            // A non-zero code shows the server message; the parse-failure and
                            // network-error paths below only log, so etCategory then stays without
                            // a popup.
                            Toast.makeText(AgroDetailActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });

            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            Toast.makeText(AgroDetailActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same endpoint as webserviceDatabank, but with TASK "DATABANK_QUESTION" and the chosen
     * category id as EXTRA1; it makes etSubCat open a popup of stored question names, and choosing
     * one fills etAnswer from that question's description.
     */
    private void webserviceDatabankTIIITTLE(String CATID) {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {

            String url = "https://api.vineyard-service.example/api/UnsolvedFarmerQuestion";
            System.out.println("VIDEOOOSSS" + ":" + url);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "");
                // The CATID parameter shadows the field of the same name; only the argument is
                // sent.
                jsonObject.put("EXTRA1", CATID);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("QUESTION_ID", NEWQUETION_ID);
                jsonObject.put("TASK", "DATABANK_QUESTION");
                jsonObject.put("LANG_ID", LANGG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("ADMIN_ID", ADMIN_ID);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("VIDEOOOSSS" + jsonObject.toString());
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("VIDEOOOSSS" + response.toString());
                        if (result.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray mainArr = response.getJSONArray("DATA");
                            pd.dismiss();
                            // Questions of a previously chosen category must not remain in the list
                            AGRTITLEDATA.clear();
                            for (int i = 0; i < mainArr.length(); i++) {
                                JSONObject obj_local = mainArr.getJSONObject(i);
                                AGRTITLEDATA.add(parsAgroCatQuestionBean(obj_local));
                            }


                            // A new popup replaces the old one on each call, so switching category
                            // rewires etSubCat with only the new names.
                            PopupMenu popup = new PopupMenu(AgroDetailActivity.this, etSubCat);
                            for (int i = 0; i < AGRTITLEDATA.size(); i++) {
                                pos = i;
                                popup.getMenu().add(AGRTITLEDATA.get(i).getDTQ_NAME());
                            }
                            etSubCat.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etSubCat.setText(item.toString());
                                            for (int i = 0; i < AGRTITLEDATA.size(); i++) {
                                                if (AGRTITLEDATA.get(i).getDTQ_NAME().equalsIgnoreCase("" + item.toString())) {
                                                    // The stored description is HTML, so Html.fromHtml
                                                    // turns tags into styled text in the answer box; the
                                                    // agronomist can still edit it, and the submit
                                                    // request sends the plain text that
                                                    // getText().toString() returns.
                                                    etAnswer.setText(Html.fromHtml(AGRTITLEDATA.get(i).getDTQ_DESCRIPTION()));


                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popup.show();
                                }
                            });

                        } else {
                            Toast.makeText(AgroDetailActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });

            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            Toast.makeText(AgroDetailActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads DT_ID before DT_NAME, so a row missing its name keeps its id but can never be matched
     * from the popup, since the menu shows the name.
     */
    private AgroDataBankCatagory parseAgroDataBankCatagory(JSONObject obj_local) {
        AgroDataBankCatagory bean = new AgroDataBankCatagory();
        try {
            bean.DT_ID = obj_local.getString("DT_ID");
            bean.DT_NAME = obj_local.getString("DT_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Reads the name before the description, so a row without DTQ_DESCRIPTION keeps its name in
     * the popup but no description is stored for it.
     */
    private AgroCatQuestionBean parsAgroCatQuestionBean(JSONObject obj_local) {
        AgroCatQuestionBean bean = new AgroCatQuestionBean();
        try {
            bean.DTQ_NAME = obj_local.getString("DTQ_NAME");
            bean.DTQ_DESCRIPTION = obj_local.getString("DTQ_DESCRIPTION");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Posts the answer for NEWQUETION_ID together with the chosen VIDEOURL and the Base64
     * AdminPhoto; both may be empty strings when nothing was chosen or picked.
     */
    private void webservicSubmit() {
        if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
            pd.show();
            // The path differs from the lookup requests, and the body uses TASK "ADD".
            String url = "https://api.vineyard-service.example/api/UnsolvedFarmerQuestion/1";
            System.out.println("SUBMITANSWER" + ":" + url);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("QUESTION_ID", NEWQUETION_ID);
                // The answer text is read when the request is built, so edits made while it is in
                // flight are not sent.
                jsonObject.put("QUE_ANSWER", etAnswer.getText().toString());
                jsonObject.put("VIDEO_URL", VIDEOURL);
                jsonObject.put("ADMIN_ID", ADMIN_ID);
                jsonObject.put("TASK", "ADD");
                jsonObject.put("EXTRA1", "");
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("ADMIN_IMG", AdminPhoto);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("SUBMITANSWER" + jsonObject.toString());
            JsonObjectRequest request_json = new JsonObjectRequest(Request.Method.POST, url,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String result = response.getString("ResponseCode");
                        String ResponseMessage = response.getString("ResponseMessage");
                        System.out.println("SUBMITANSWER" + response.toString());

                        // Only a "0" response sends message 0 to the static handler on
                        // AgronomistDashboard, shows the server message and closes this screen;
                        // the handler call comes first, so the dashboard is told before this
                        // activity finishes.
                        if (result.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            AgronomistDashboard.handler.sendEmptyMessage(0);
                            Toast.makeText(AgroDetailActivity.this, ResponseMessage, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Any other code only dismisses the dialog and keeps the screen open
                            // with the typed answer, so the user can press submit again.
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

            AppController.getInstance().addToRequestQueue(request_json);
        } else {
            Toast.makeText(AgroDetailActivity.this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the result of the bottom-sheet picker for any request code: the returned URI is
     * shown in ivAdminPhoto and decoded, scaled and Base64-encoded into AdminPhoto.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result intent when the picker is cancelled
        if (data == null) {
            return;
        }
        Uri ImageUri = data.getData();

        // Clearing the image first makes the ImageView reload even when the same URI is picked
        // twice, because setImageURI skips a URI equal to the one it already holds.
        ivAdminPhoto.setImageURI(null);
        ivAdminPhoto.setImageURI(ImageUri);
        // Resetting both values before decoding means a failed decode leaves AdminPhoto empty
        // rather than holding the previous photo, so submit then sends no image.
        bitmap = null;
        AdminPhoto = "";
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), ImageUri);
            // The bitmap is stretched to exactly 420 by 520 pixels whatever its aspect ratio, and
            // filtering smooths the resize; a 1080 by 1920 photo, for example, is squeezed to 420
            // by 520 before JPEG encoding.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 420, 520, true);
            AdminPhoto = getStringImage(scaledBitmap);
            Log.d("VISITPHOTO", ":- " + AdminPhoto);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
