/*
 * Lets a user post a question to the server by picking a category from a server-fetched list,
 * typing a description, and optionally attaching a photo and an audio clip. onCreate reads the
 * user, plot and language ids from shared preferences, asks for microphone permission and starts
 * the category download. Submit posts the question as JSON; on success the returned question id is
 * used to upload the picked audio as a multipart request, after which the list screen is signalled
 * and this screen finishes. The record dialog writes microphone audio into a new MediaStore entry
 * (audiouri) and then opens an upload dialog whose Browse button picks an audio file (uri), whose
 * display name lands in etRecord. Fields carry state between these steps: CATID from the category
 * popup, Postphoto from the photo picker, uri and etRecord from the audio picker.
 */
package com.LorraVo.Myfarms.QuestionAnswer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.LorraVo.R;
import com.LorraVo.bean.CropBean;
import com.LorraVo.bean.QuestionCategoryBean;
import com.LorraVo.constants.IConstant;
import com.LorraVo.helper.AppController;
import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.CommonUtils;
import com.LorraVo.helper.ConnectionDetector;
import com.LorraVo.helper.GPSTracker;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.LorraVo.helper.VolleyMultipartRequest;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddQuestionActivity extends BaseActivity {
    /**
     * Request code for the microphone prompt; onRequestPermissionsResult reads the grant result
     * only under this code.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private static Locale myLocale;
    /**
     * Fixed once per activity instance and always between 20 and 80: nextInt(61) yields 0..60,
     * plus 20. For example 37 gives every recording made on this screen the display name
     * "(01)LorraVo37".
     */
    final int random = new Random().nextInt(61) + 20;
    EditText etPostname, etCrop, etDescription, etPassword, etUploadAudio;
    ImageView ivPostPhoto, ivplayStart;
    TextView btnSubmit;
    LinearLayout llUpload;
    SharedPreferenceManager sharedPreferenceManager;
    Button btnOK, btnSubmitRecord;
    TransparentProgressDialog pd;

    /**
     * Base64 JPEG text of the chosen photo, sent as IMAGE_URL; stays empty when no photo was
     * picked.
     */
    String Postphoto = "";
    String Langid = "";
    GPSTracker gps;

    String stringLattitude = "";

    String stringLongitude = "";

    String USERID = "";

    Double latitude = 0.0, longitude = 0.0;

    String stringCurrentLocation = "";
    ActionBar mActionBar;
    List<Address> addresses;
    Geocoder geocoder;
    String Address;

    int pos = -1;
    String CROP_ID = "";
    String LANG_ID = "";
    String PLOT_ID = "";
    /**
     * Id of the category chosen in the etPostname popup, sent as EXTRA1; it stays empty until a
     * popup item is chosen, whatever text etPostname holds.
     */
    String CATID = "";
    String lang = "";
    private static final String LOG_TAG = "";
    public static AlertDialog dialog;
    private static final String TAG = "";

    private MediaRecorder recorder;
    TextView etRecord;

    /**
     * MediaStore entry created by the latest startRecording; playRecording reads it, while
     * uploadPDF reads uri instead.
     */
    Uri audiouri;
    /**
     * Write descriptor for audiouri, open only while recording; stopRecording closes it and sets
     * it back to null.
     */
    ParcelFileDescriptor file;
    private MediaPlayer player;
    Dialog dialog1;
    RadioGroup rgType;
    RelativeLayout rlReorder,rl_Question;

    private static final String[] permissions = {Manifest.permission.RECORD_AUDIO};

    public static final int PICK_PHOTO = 2;
    public static ArrayList<CropBean> arrayListCrops = new ArrayList<CropBean>();
    /**
     * Filled by WebServiceCategory in server order; popup selections look names up here to find
     * the category id.
     */
    public ArrayList<QuestionCategoryBean> arrayListQuestionCategory = new ArrayList<QuestionCategoryBean>();

    /**
     * Audio picked through the upload dialog; uploadPDF does nothing while it is null.
     */
    private Uri uri = null;
    File audiofile = null;
    private DownloadManager downloadManager;
    /**
     * Built anew for each upload in uploadPDF and stopped from that request's callbacks.
     */
    private RequestQueue rQueue;
    /**
     * Written only in onRequestPermissionsResult, where a false value closes the activity.
     */
    private boolean audioRecordingPermissionGranted = false;
    private String fileName;
    /**
     * Request code for the audio picker started by showFileChooser and handled in
     * onActivityResult.
     */
    public static final int REQ_PICK_AUDIO = 10001;



    /**
     * Builds the form, wires its listeners, loads the stored ids and starts the category download;
     * question submission waits for the user to press submit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_question);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_ask_question));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);

        etPostname = (EditText) findViewById(R.id.etPostname);
        etCrop = (EditText) findViewById(R.id.etCrop);
        etDescription = (EditText) findViewById(R.id.etDescription);
        ivPostPhoto = (ImageView) findViewById(R.id.ivPostPhoto);
        btnSubmit = (TextView) findViewById(R.id.btnSubmit);
        ivplayStart = (ImageView) findViewById(R.id.ivplayStart);
        etRecord = (TextView) findViewById(R.id.etRecord);
        rlReorder = (RelativeLayout) findViewById(R.id.rlReorder);
        rl_Question = (RelativeLayout) findViewById(R.id.rl_Question);
        rgType = (RadioGroup) findViewById(R.id.rgType);
        // Exactly one of the two input blocks is visible: typed question for rbTypeQues, recording
        // block for rbRecord.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbTypeQues:
                        rl_Question.setVisibility(View.VISIBLE);
                        rlReorder.setVisibility(View.GONE);
                        break;
                    case R.id.rbRecord:
                        rl_Question.setVisibility(View.GONE);
                        rlReorder.setVisibility(View.VISIBLE);

                        break;
                    default:
                        break;
                }
            }
        });

        // Asked on every creation; the answer arrives in onRequestPermissionsResult, which
        // finishes the activity when it is not granted.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_RECORD_AUDIO_PERMISSION);

        ivplayStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RecordDialog();

            }
        });

        // All reads sit between connectDB and closeDB; the ids read here are sent with every
        // request this screen makes.
        sharedPreferenceManager = new SharedPreferenceManager(AddQuestionActivity.this);
        sharedPreferenceManager.connectDB();
        USERID = (sharedPreferenceManager.getString("USER_ID"));
        LANG_ID = (sharedPreferenceManager.getString("LANGUAGE_ID"));
        PLOT_ID = (sharedPreferenceManager.getString("PLOT_ID"));
        lang = (sharedPreferenceManager.getString("LANGUAGE"));
        sharedPreferenceManager.closeDB();
        ivPostPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image comes back through onActivityResult under PICK_PHOTO.
                CommonUtils.openBottomSheetImagePicker(AddQuestionActivity.this,4,PICK_PHOTO,PICK_PHOTO,2);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String category = etPostname.getText().toString();
                String crop = etCrop.getText().toString();
                String description = etDescription.getText().toString();

                // Only the category text is checked; description, photo and audio may all be empty
                // when the question is sent.
                if (TextUtils.isEmpty(category)) {
                    Toast.makeText(AddQuestionActivity.this, getString(R.string.txt_category), Toast.LENGTH_SHORT).show();
                }
                else {
                    webservice();
                }
            }
        });
        // Until this request answers, etPostname has no click listener, so tapping it shows no
        // popup.
        WebServiceCategory();
    }


    // -------------------------------------------------webservice--Crops-----------------------------------------------------------
    private void webserviceCrops() {

        arrayListCrops.clear();


        if (ConnectionDetector.getInstance(AddQuestionActivity.this).isConnectionAvailable()) {

            arrayListCrops.clear();
            String urls = "https://api.example/api/Get_Data";
            System.out.println("CROOOOPPPSS:" + urls);
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("START", "");
                jsonObjects.put("END", "");
                jsonObjects.put("WORD", "");
                jsonObjects.put("GET_DATA", "Get_Crop");
                jsonObjects.put("ID1", "");
                jsonObjects.put("ID2", "");
                jsonObjects.put("ID3", "");
                jsonObjects.put("STATUS", "");
                jsonObjects.put("START_DATE", "");
                jsonObjects.put("END_DATE", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("CROOOOPPPSS" + jsonObjects.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urls, jsonObjects, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject jsonObject) {

                    try {
                        arrayListCrops.clear();

                        String responce = jsonObject.getString("ResponseCode");
                        System.out.println("CROOOOPPPSS" + jsonObject.toString());
                        if (responce.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListCrops.add(parseObjecCrops(jsonArray.getJSONObject(i)));
                            }
                            PopupMenu popup = new PopupMenu(AddQuestionActivity.this, etCrop);
                            for (int k = 0; k < arrayListCrops.size(); k++) {
                                pos = k;
                                popup.getMenu().add(arrayListCrops.get(k).getCROP_NAME());
                            }

                            etCrop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etCrop.setText(item.toString());
                                            for (int j = 0; j < arrayListCrops.size(); j++) {
                                                if (arrayListCrops.get(j).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                    CROP_ID = arrayListCrops.get(j).getCROP_ID();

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
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        pd.dismiss();

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(AddQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();

        }
    }


    private CropBean parseObjecCrops(JSONObject jsonObject) {
        CropBean cropBean = new CropBean();
        try {
            cropBean.CROP_ID = jsonObject.getString("CROP_ID");
            cropBean.CROP_NAME = jsonObject.getString("CROP_NAME");

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return cropBean;
    }

    private boolean doesUserHaveLocationPermission() {
        int access_fine_location = this.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
        if (access_fine_location == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private static void verifyLocationPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.BROADCAST_SMS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    IConstant.ACCESS_GEO_LOCATION,
                    2
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles both the photo picker and the audio picker; other request codes fall through to the
     * superclass only.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String uriString = null;
        switch (requestCode) {
            case PICK_PHOTO:
                try {
                    // resultCode is not checked here; a cancelled pick that returns no data leaves
                    // the preview and Postphoto as they were.
                    Uri selectedImage = data != null ? data.getData() : null;
                    if (selectedImage != null) {
                        ivPostPhoto.setImageURI(selectedImage);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                        // Replaced only after the bitmap decoded; if getBitmap throws, the earlier
                        // photo text is kept.
                        Postphoto = null;
                        Postphoto = getStringImage(bitmap);


                    }
                } catch (IOException e) {
                    // An unreadable bitmap is logged and the previous photo kept.
                    e.printStackTrace();
                }
                break;

            case REQ_PICK_AUDIO:
                if (resultCode == RESULT_OK) {
                    uri = data.getData();

                    uriString = uri.toString();
                    File myFile = new File(uriString);

                    String displayName = null;

                    if (uri == null) {
                        llUpload.setVisibility(View.GONE);
                    } else {
                        llUpload.setVisibility(View.VISIBLE);
                    }

                    // Resolve the picked audio's display name from its URI
                    if (uriString.startsWith("content://")) {
                        // A content URI is queried through the content resolver and the name is
                        // read from the DISPLAY_NAME column of the first row.
                        Cursor cursor = null;
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            }
                        } finally {
                            cursor.close();
                        }
                    } else if (uriString.startsWith("file://")) {
                        displayName = myFile.getName();
                    }

                    // Concatenating with "" turns a null name into the text "null", which happens
                    // for schemes other than content and file; etRecord's text later becomes
                    // FILE_NAME in uploadPDF.
                    etPassword.setText(""+displayName);
                    etRecord.setText(""+displayName);
                    rlReorder.setBackgroundResource(R.drawable.edt_record);

                }
                break;
        }

        // The superclass still sees every result after this screen has handled its own codes.
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("lalalalal :" + Postphoto);
    }

    /**
     * Posts the question and, on success, hands the new question id to uploadPDF before closing
     * the screen.
     */
    private void webservice() {
        if (ConnectionDetector.getInstance(AddQuestionActivity.this).isConnectionAvailable()) {
            pd.show();
            String urls = "https://api.example/api/FarmerQuestion/1";
            JSONObject jsonObjects = new JSONObject();
            try {
                jsonObjects.put("USER_ID", USERID);
                jsonObjects.put("PLOT_ID", PLOT_ID);
                // The typed description is sent as NEWQUETION while DESCRIPTION is always sent
                // empty; the category id travels as EXTRA1.
                jsonObjects.put("NEWQUETION", etDescription.getText().toString());
                jsonObjects.put("DESCRIPTION", "");
                jsonObjects.put("TASK", "ADD");
                jsonObjects.put("EXTRA1", CATID);
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);
                jsonObjects.put("IMAGE_URL", Postphoto);
                System.out.println("jsonObjects :" + urls);
                System.out.println("jsonObjects :" + jsonObjects.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urls, jsonObjects, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject jsonObject) {

                    try {
                        // getString throws if any of these four keys is missing, which lands in
                        // the catch that only dismisses the progress dialog, with no message
                        // shown.
                        String responce = jsonObject.getString("ResponseCode");
                        String msg = jsonObject.getString("ResponseMessage");
                        String id = jsonObject.getString("ID");
                        String data = jsonObject.getString("DATA");

                        System.out.println("jsonObjects :" + jsonObject.toString());

                        if (responce.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            // The new question id comes from Column1 of the first DATA1 row, e.g.
                            // DATA1 [{"Column1":"512"}] uploads the audio under id "512"; an empty
                            // DATA1 throws into the catch and the screen stays open.
                            JSONArray jsonArray = jsonObject.getJSONArray("DATA1");
                            String Column1 = jsonArray.getJSONObject(0).getString("Column1");
                            System.out.println("iddddddd :" + Column1);
                            // Queued before finish; the upload itself only runs when an audio file
                            // was picked, so a question without audio still completes here.
                            uploadPDF(etRecord.getText().toString(), Column1);
                            Toast.makeText(AddQuestionActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // Tells the list screen through its static handler with message 0,
                            // then this screen closes.
                            QuestionAnswerListActivity.handler.sendEmptyMessage(0);
                            finish();
                            System.out.println("jsonObjects :" + jsonObject.toString());
                        } else {
                            pd.dismiss();

                            Toast.makeText(AddQuestionActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        pd.dismiss();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    pd.dismiss();
                }
            });
            AppController.getInstance().addToRequestQueue(jsonObjReq);
        } else {
            Toast.makeText(AddQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();

        }
    }

    /**
     * Compresses at JPEG quality 50 and Base64-encodes the bytes; Android's DEFAULT flag inserts
     * line breaks into the output.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * An empty code returns without change; otherwise the default locale and the base context's
     * resource configuration switch to the given language code.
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


    /**
     * Downloads the question categories and, once they arrive, turns etPostname into a popup
     * chooser that sets CATID.
     */
    private void WebServiceCategory() {
        if (ConnectionDetector.getInstance(AddQuestionActivity.this).isConnectionAvailable()) {

            // Cleared only when a request is sent, so the list holds exactly one response's rows.
            arrayListQuestionCategory.clear();
            String urls = "https://api.example/api/Get_Data";

            System.out.println("STATEEEEE:" + urls);
            JSONObject jsonObjects = new JSONObject();


            try {

                // Asks for rows 0 through 10000 of the category list with no search word, in the
                // user's language.
                jsonObjects.put("START", 0);
                jsonObjects.put("END", 10000);
                jsonObjects.put("WORD", "NONE");
                jsonObjects.put("GET_DATA", "FarmerQuestionCategory_List");
                jsonObjects.put("ID1", "");
                jsonObjects.put("ID2", "");
                jsonObjects.put("ID3", "");
                jsonObjects.put("STATUS", "");
                jsonObjects.put("START_DATE", "");
                jsonObjects.put("END_DATE", "");
                jsonObjects.put("EXTRA1", "");
                jsonObjects.put("EXTRA2", "");
                jsonObjects.put("EXTRA3", "");
                jsonObjects.put("LANG_ID", LANG_ID);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            System.out.println("STATEEEEE" + jsonObjects.toString());
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, urls, jsonObjects, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        String responce = jsonObject.getString("ResponseCode");
                        String ResponseMessage = jsonObject.getString("ResponseMessage");
                        System.out.println("STATESSS" + jsonObject.toString());

                        // Any code other than "0" shows the connection message even though the
                        // server did answer.
                        if (responce.equals("0")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListQuestionCategory.add(ParsStateDatatdata(jsonArray.getJSONObject(i)));
                            }
                            // The popup is built once per response; the click listener reuses it
                            // and sets the item listener again on each tap.
                            PopupMenu popup = new PopupMenu(AddQuestionActivity.this, etPostname);
                            for (int i = 0; i < arrayListQuestionCategory.size(); i++) {
                                pos = i;
                                popup.getMenu().add(arrayListQuestionCategory.get(i).getFAQC_NAME());
                            }

                            etPostname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etPostname.setText(item.toString());
                                            // Names match case-insensitively and the loop does not
                                            // stop, so with two categories named alike the later
                                            // one's id wins.
                                            for (int i = 0; i < arrayListQuestionCategory.size(); i++) {
                                                if (arrayListQuestionCategory.get(i).getFAQC_NAME().equalsIgnoreCase(item.toString())) {

                                                    CATID = arrayListQuestionCategory.get(i).getFQC_ID();
                                                }
                                            }
                                            return true;
                                        }
                                    });

                                    popup.show();
                                }
                            });
                        } else {
                            Toast.makeText(AddQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    pd.dismiss();
                    Toast.makeText(AddQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + volleyError.toString());
                }
            });
            // Sent through addToRequestQueueMax, unlike the question post, which uses
            // addToRequestQueue.
            AppController.getInstance().addToRequestQueueMax(jsonObjReq);
        } else {
            Toast.makeText(AddQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Copies FQC_ID and FAQC_NAME; if a key is missing the exception is logged and the bean is
     * returned with that field and any later one left unassigned.
     */
    private QuestionCategoryBean ParsStateDatatdata(JSONObject jsonObject) {
        QuestionCategoryBean questionCategoryBean = new QuestionCategoryBean();
        try {
            questionCategoryBean.FQC_ID = jsonObject.getString("FQC_ID");
            questionCategoryBean.FAQC_NAME = jsonObject.getString("FAQC_NAME");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return questionCategoryBean;
    }

    /**
     * Shows the record dialog: start swaps to a stop row, stop finishes the file and opens the
     * upload dialog, play replays audiouri.
     */
    private void RecordDialog() {

        LayoutInflater layoutInflater = LayoutInflater.from(AddQuestionActivity.this);
        View promptView = layoutInflater.inflate(R.layout.dialog_record, null);

        dialog = new AlertDialog.Builder(AddQuestionActivity.this).create();
        dialog.setCancelable(false);
        dialog.setView(promptView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);

        // Shown before the lookups because an AlertDialog only builds its content view during
        // show, so findViewById would find nothing earlier.
        dialog.show();
        CardView cvStartRecord = (CardView) dialog.findViewById(R.id.cvStartRecord);
        CardView cvPlayRecord = (CardView) dialog.findViewById(R.id.cvPlayRecord);
        CardView cvStopRecord = (CardView) dialog.findViewById(R.id.cvStopRecord);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        LinearLayout llStartRecord = (LinearLayout) dialog.findViewById(R.id.llStartRecord);
        LinearLayout llStop = (LinearLayout) dialog.findViewById(R.id.llStop);
        LinearLayout llPlay = (LinearLayout) dialog.findViewById(R.id.llPlay);

        // Closing the dialog any way also stops recording, so the MediaStore file is finished even
        // when the user closes mid-recording.
        dialog.setOnDismissListener(dialogInterface -> stopRecording());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSubmitRecord = (Button) dialog.findViewById(R.id.btnSubmitRecord);

        btnSubmitRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first also runs stopRecording through the dismiss listener before the
                // upload dialog opens.
                dialog.dismiss();
                dialogLogin();

            }
        });


        cvStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // The start and stop rows swap only when startRecording returns without
                    // throwing; on failure the start row stays.
                    startRecording();

                    llStop.setVisibility(View.VISIBLE);
                    llStartRecord.setVisibility(View.GONE);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });


        cvStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The later dismiss calls stopRecording again, which is harmless because the first
                // call set recorder and file to null.
                stopRecording();

                llPlay.setVisibility(View.GONE);
                llStop.setVisibility(View.GONE);
                dialog.dismiss();
                dialogLogin();

            }
        });

        cvPlayRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                playRecording();

            }
        });

    }

    /**
     * Records whether the microphone was granted and closes the screen when it was not.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION:
                audioRecordingPermissionGranted = (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED);

                break;
        }
        // Checked after any permission callback, so a callback for another request code while the
        // flag is still false also closes the screen.
        if (!audioRecordingPermissionGranted) {
            finish();
        }
    }

    /**
     * Creates a new MediaStore audio row under Music/ and records the microphone into it as mono
     * AAC in an MPEG-4 container.
     */
    private void startRecording() throws IOException {

        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Audio.Media.TITLE, fileName);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, "(01)LorraVo" + random);
        values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mp4");
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");

        // Each call inserts a fresh row and replaces audiouri, so an earlier recording's uri is no
        // longer held by this screen.
        audiouri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

        file = getContentResolver().openFileDescriptor(audiouri, "w");


        // With no descriptor nothing is recorded and recorder stays as it was.
        if (file != null) {
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then output format, then encoder and
            // output file, then prepare, then start; calling them out of order throws
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getFileDescriptor());
            recorder.setAudioChannels(1);

            recorder.prepare();
            recorder.start();
        }

    }


    /**
     * Stops and frees the recorder, then closes the write descriptor; both fields end null, so
     * calling it twice is harmless.
     */
    private void stopRecording() {
        if (recorder != null) {
            try {
                // stop throws RuntimeException when no valid audio was captured, such as a stop
                // right after start; catching it lets release still run.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            file = null;
        }
    }

    /**
     * Plays the latest recording from audiouri; each call frees the previous player first so
     * repeated taps do not stack players.
     */
    private void playRecording() {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {

            player.setDataSource(AddQuestionActivity.this, audiouri);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The submit button in the record dialog appears only after one full playback.
                    btnSubmitRecord.setVisibility(View.VISIBLE);
                    mp.release();
                    // Cleared only if no newer player replaced this one, so a later tap's player
                    // is not dropped by an earlier completion.
                    if (player == mp) {
                        player = null;
                    }
                }
            });

            player.prepare();
            player.start();

            System.out.println("NEWFFFILEE " + audiouri);
        } catch (IOException e) {
            Log.e("AddQuestionActivity:playRecording()", "prepare() failed");
        }
    }

    /**
     * Shows the full-width upload dialog where Browse picks the audio file that is later uploaded.
     */
    private void dialogLogin() {

        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;

        dialog1 = new Dialog(AddQuestionActivity.this);

        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setLayout(screenWidth, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog1.setContentView(R.layout.dialog_upload_pdf);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawable(null);
        dialog1.show();

        // etPassword and llUpload are assigned only here, and the audio branch of onActivityResult
        // writes to them.
        etPassword = (EditText) dialog1.findViewById(R.id.etPassword);
        btnOK = (Button) dialog1.findViewById(R.id.btnOK);
        Button btnBrowse = (Button) dialog1.findViewById(R.id.btnBrowse);
        llUpload = (LinearLayout) dialog1.findViewById(R.id.llUpload);
        ImageView ivClose = (ImageView) dialog1.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });


        btnBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showFileChooser();

            }
        });


        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

    }

    /**
     * Picks from the shared audio collection; the choice returns to onActivityResult under
     * REQ_PICK_AUDIO.
     */
    private void showFileChooser() {

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQ_PICK_AUDIO);

    }


    /**
     * Uploads the picked audio as multipart form data tagged with the question id and the given
     * file name; with no picked audio it returns without doing anything.
     */
    private void uploadPDF(String file_name, String id) {
        if (uri != null) {
            if (ConnectionDetector.getInstance(this).isConnectionAvailable()) {
                ProgressDialog loading = new ProgressDialog(AddQuestionActivity.this);

                InputStream iStream = null;
                byte[] inputData = new byte[0];
                try {
                    iStream = getContentResolver().openInputStream(uri);
                    // Reads the whole picked file into memory before the request is built.
                    inputData = getBytes(iStream);
                    String baseUrl = "https://api.example/api/UploadPDF";
                    System.out.println("AudioRecord :" + baseUrl);
                    // A copy the anonymous request class can capture, since inputData is
                    // reassigned and so is not effectively final.
                    byte[] finalInputData = inputData;
                    VolleyMultipartRequest volleyMultipartRequests = new VolleyMultipartRequest(Request.Method.POST, baseUrl,
                            new Response.Listener<NetworkResponse>() {
                                @Override
                                public void onResponse(NetworkResponse response) {
                                    String resultResponse = new String(response.data);
                                    System.out.println("AudioRecord :" + resultResponse);

                                    // The per-upload queue is stopped once it has answered, so no
                                    // further requests run on it.
                                    rQueue.getCache().clear();
                                    rQueue.stop();
                                    btnOK.setEnabled(false);
                                    btnOK.setClickable(false);

                                    try {
                                        JSONObject jsonObject = new JSONObject(new String(response.data));
                                        String jsonObject1 = jsonObject.toString().replace("\\\\", "");
                                        String statusCode = jsonObject.getString("ResponseCode");
                                        // Only code "0" closes the loading and upload dialogs;
                                        // other codes leave the upload dialog open with OK
                                        // disabled.
                                        if (statusCode.equals("0")) {
                                            loading.dismiss();
                                            dialog1.dismiss();
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        loading.dismiss();
                                        dialog1.dismiss();
                                    }

                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            rQueue.stop();
                            loading.dismiss();
                            btnOK.setEnabled(true);
                            btnOK.setClickable(true);
                            dialog1.dismiss();
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("ID", id);
                            params.put("TYPE", "Add_ToDoList_PDF");
                            params.put("EXTRA", "");
                            params.put("EXTRA1", "");
                            params.put("EXTRA2", "");
                            params.put("FILE_NAME", file_name);

                            System.out.println("AudioRecord :" + params.toString());

                            return params;
                        }

                        @Override
                        protected Map<String, DataPart> getByteData() {
                            Map<String, DataPart> params = new HashMap<>();
                            params.put("FILE", new DataPart(file_name, finalInputData));
                            return params;
                        }
                    };

                    // A zero timeout, which HttpURLConnection treats as no limit, and zero
                    // retries, so a large file is sent once and not resent.
                    volleyMultipartRequests.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Each upload gets its own queue whose URLs pass through
                    // AppController.rewrite.
                    rQueue = Volley.newRequestQueue(this, new HurlStack(AppController::rewrite));
                    rQueue.add(volleyMultipartRequests);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(AddQuestionActivity.this, "Unable to read the audio file", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(AddQuestionActivity.this, "Unable to read the audio file", Toast.LENGTH_LONG).show();
                } finally {
                    if (iStream != null) {
                        try {
                            iStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Without a connection the upload dialog closes and OK is enabled again for a
                // later try.
                Toast.makeText(AddQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                dialog1.dismiss();
                btnOK.setEnabled(true);
                btnOK.setClickable(true);
            }

        }
    }


    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1; e.g. a 2500-byte
     * stream may arrive as 1024, 1024 and 452. The stream is left open for the caller.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }
}
