/*
 * Lets a farmer post a question: choose a category from a list loaded from the server, type the
 * question, and optionally attach a photo and an audio file. On startup WebServiceCategory fills
 * the category popup, and its selection sets CATID. The photo picker result becomes Base64 JPEG
 * text in Postphoto, and audio picked through the upload dialog sets uri. Submit runs webservice,
 * which posts the question. On success, uploadPDF sends the picked audio under the new question's
 * id, then the list screen is notified and this activity finishes. The record dialog writes a new
 * MediaStore audio entry (audiouri) and opens the same upload dialog once recording stops.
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
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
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

/**
 * Screen state lives in fields that callbacks fill in later. Submit reads CATID, Postphoto and uri
 * as they stand when the server answers, so each is empty or null unless its picker or menu has
 * already run.
 */
public class TypeQuestionActivity extends BaseActivity {
    EditText etPostname, etCrop, etDescription;
    SharedPreferenceManager sharedPreferenceManager;
    ImageView ivPostPhoto, ivplayStart;
    TextView btnSubmit, etRecord;
    TransparentProgressDialog pd;
    ActionBar mActionBar;
    /**
     * Base64 JPEG text of the picked photo, sent as IMAGE_URL. It stays empty when no photo was
     * chosen, and is replaced on each new pick.
     */
    String Postphoto = "";
    String Langid = "";
    String stringLattitude = "", stringLongitude = "";
    String USERID = "";
    GPSTracker gps;
    Geocoder geocoder;
    List<Address> addresses;
    String Address;
    Double latitude = 0.0, longitude = 0.0;
    String stringCurrentLocation = "";
    /**
     * Static handle to the record dialog. Each RecordDialog call replaces it, and the dialog's
     * listeners reach it through this field.
     */
    public static AlertDialog dialog;
    private static Locale myLocale;

    int pos = -1;

    public static ArrayList<CropBean> arrayListCrops = new ArrayList<>();
    /**
     * CATID is set only when a category menu item matches by name, and is then sent as EXTRA1.
     * Text typed into etPostname by hand does not change it.
     */
    String CROP_ID = "", LANG_ID = "", PLOT_ID = "", CATID = "";
    String lang = "";

    /**
     * Categories from the latest successful FarmerQuestionCategory_List response. They back the
     * popup and the name-to-id lookup.
     */
    public ArrayList<QuestionCategoryBean> arrayListQuestionCategory = new ArrayList<>();

    RadioGroup rgType;
    private static final String TAG = "";
    private static final String LOG_TAG = "";

    /**
     * Request code handed to the bottom-sheet image picker and matched in onActivityResult.
     */
    public static final int PICK_PHOTO = 2;
    RelativeLayout rlReorder, rl_Question;
    private MediaPlayer player;
    private MediaRecorder recorder;
    /**
     * Write descriptor for the MediaStore entry being recorded. It is non-null only between
     * startRecording and stopRecording, which closes it and clears it.
     */
    ParcelFileDescriptor file;
    private static final int REQUEST_CODE_DOC = 21;

    /**
     * Audio chosen in the picker. While it is null, uploadPDF does nothing, so a question posts
     * without audio.
     */
    private Uri uri = null;
    /**
     * Row created by startRecording. playRecording reads it back; it is not what uploadPDF sends.
     */
    Uri audiouri;
    File audiofile = null;

    Button btnOK, btnSubmitRecord;
    EditText etPassword;
    EditText etUploadAudio;

    /**
     * A new queue is built for each upload, and both upload callbacks stop it.
     */
    private RequestQueue rQueue;
    /**
     * Upload dialog opened by dialogLogin. Its Browse button is the only path that sets uri, so
     * whenever uploadPDF runs with a non-null uri, dialog1 and btnOK already exist.
     */
    Dialog dialog1;
    public static final int REQ_PICK_AUDIO = 10001;
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    /**
     * Starts false and changes only in onRequestPermissionsResult.
     */
    private boolean audioRecordingPermissionGranted = false;

    LinearLayout llUpload;
    private DownloadManager downloadManager;
    private String fileName;

    /**
     * Builds the form, wires the type/record toggle and the photo and submit buttons, reads the
     * saved ids once, and starts the category download. The category field gets its popup only
     * after that download succeeds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_question);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_ask_question));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        pd = new TransparentProgressDialog(TypeQuestionActivity.this, R.drawable.progress_image);

        etPostname = findViewById(R.id.etPostname);
        etCrop = findViewById(R.id.etCrop);
        etDescription = findViewById(R.id.etDescription);
        ivPostPhoto = findViewById(R.id.ivPostPhoto);
        btnSubmit = findViewById(R.id.btnSubmit);
        ivplayStart = findViewById(R.id.ivplayStart);
        etRecord = findViewById(R.id.etRecord);

        rlReorder = findViewById(R.id.rlReorder);
        rl_Question = findViewById(R.id.rl_Question);

        Random r = new Random();
        int random = r.nextInt(61);

        rgType = findViewById(R.id.rgType);
        // The two radio buttons swap which panel is visible: the typed-question panel or the
        // recording panel. An unknown id changes nothing.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbRecord:
                        rl_Question.setVisibility(View.GONE);
                        rlReorder.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbTypeQues:
                        rl_Question.setVisibility(View.VISIBLE);
                        rlReorder.setVisibility(View.GONE);
                        break;
                }
            }
        });

        ivplayStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordDialog();
            }
        });
        // Preferences are read between connectDB and closeDB. The ids are copied into fields here
        // and not re-read, so changes made elsewhere after this point are not seen on this screen.
        sharedPreferenceManager = new SharedPreferenceManager(TypeQuestionActivity.this);
        sharedPreferenceManager.connectDB();
        USERID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        PLOT_ID = sharedPreferenceManager.getString("PLOT_ID");
        lang = sharedPreferenceManager.getString("LANGUAGE");
        sharedPreferenceManager.closeDB();
        ivPostPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PICK_PHOTO is passed as the request code, so the chosen image returns through
                // onActivityResult.
                CommonUtils.openBottomSheetImagePicker(TypeQuestionActivity.this, 4, PICK_PHOTO, PICK_PHOTO, 2);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: category text first, then question text. Only when both are
                // non-empty does the request go out. Photo and audio are optional.
                if (etPostname.getText().toString().isEmpty()) {
                    Toast.makeText(TypeQuestionActivity.this, getString(R.string.txt_category), Toast.LENGTH_SHORT).show();
                } else if (etDescription.getText().toString().isEmpty()) {
                    etDescription.setError(getString(R.string.txt_question));
                    etDescription.requestFocus();
                } else {
                    webservice();
                }
            }
        });

        // Started last, after every view and id is in place, because its response handler attaches
        // the popup to etPostname.
        WebServiceCategory();
    }

    private void webserviceCrops() {
        arrayListCrops.clear();
        if (ConnectionDetector.getInstance(TypeQuestionActivity.this).isConnectionAvailable()) {
            arrayListCrops.clear();
            String Url = "https://api.farmapp.example/api/Get_Data";
            System.out.println("CROOOOPPPSS:" + Url);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("START", "");
                jsonObject.put("END", "");
                jsonObject.put("WORD", "");
                jsonObject.put("GET_DATA", "Get_Crop");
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
            System.out.println("CROOOOPPPSS" + jsonObject.toString());


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        arrayListCrops.clear();
                        String respcode = response.getString("ResponseCode");

                        System.out.println("CROOOOPPPSS" + response.toString());

                        if (respcode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayListCrops.add(parseObjecCrops(jsonArray.getJSONObject(i)));
                            }

                            PopupMenu popupMenu = new PopupMenu(TypeQuestionActivity.this,
                                    etCrop);

                            for (int i = 0; i < arrayListCrops.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListCrops.get(i).getCROP_NAME());
                            }

                            etCrop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etCrop.setText(item.toString());
                                            for (int i = 0; i < arrayListCrops.size(); i++) {
                                                if (arrayListCrops.get(i).getCROP_NAME().equalsIgnoreCase(item.toString())) {
                                                    CROP_ID = arrayListCrops.get(i).getCROP_ID();
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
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

            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(TypeQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    private CropBean parseObjecCrops(JSONObject jsonObject) {
        CropBean cropBean = new CropBean();
        try {
            cropBean.CROP_ID = jsonObject.getString("CROP_ID");
            cropBean.CROP_NAME = jsonObject.getString("CROP_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cropBean;
    }

    private boolean doesUserHaveLocationPermission() {
        return (checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private static void verifyLocationPermissions(Activity activity) {
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BROADCAST_SMS);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity, IConstant.ACCESS_GEO_LOCATION, 2);
        }
    }

    /**
     * The action bar's up arrow behaves like the back key. Other items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The photo and audio request codes are checked separately. A result carrying any other code
     * only reaches the final log line.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked for photos. A cancelled pick normally gives null data, so uri
        // is null and the current photo and Postphoto stay as they were.
        if (requestCode == PICK_PHOTO) {
            try {
                Uri uri = data != null ? data.getData() : null;
                if (uri != null) {
                    ivPostPhoto.setImageURI(uri);
                    // The full bitmap is decoded from the content URI and then re-encoded by
                    // getStringImage. An IOException here leaves the preview set but Postphoto
                    // unchanged.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    Postphoto = null;
                    Postphoto = getStringImage(bitmap);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // The picked audio is what uploadPDF sends, under the name shown in etRecord.
        if (requestCode == REQ_PICK_AUDIO && resultCode == RESULT_OK && data != null) {
            // The last path segment of the content URI is shown in etRecord and later used as the
            // upload's FILE_NAME.
            uri = data.getData();
            etRecord.setText(uri.getLastPathSegment());
        }
        System.out.println("lalalalal :" + Postphoto);

    }

    /**
     * Posts the new question as JSON. The progress dialog shown here is dismissed on every
     * outcome: success, a non-zero code, a parse failure, or a network error. Offline, only a
     * toast appears.
     */
    private void webservice() {
        if (ConnectionDetector.getInstance(TypeQuestionActivity.this).isConnectionAvailable()) {
            pd.show();

            String urlJsonObj = "https://api.farmapp.example/api/FarmerQuestion/1";
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("USER_ID", USERID);
                jsonObject.put("PLOT_ID", PLOT_ID);
                // The typed text goes in NEWQUETION, and DESCRIPTION is sent empty. The category
                // id rides in EXTRA1, and the photo's Base64 text goes directly in IMAGE_URL.
                jsonObject.put("NEWQUETION", etDescription.getText().toString());
                jsonObject.put("DESCRIPTION", "");
                jsonObject.put("TASK", "ADD");
                jsonObject.put("EXTRA1", CATID);
                jsonObject.put("EXTRA2", "");
                jsonObject.put("EXTRA3", "");
                jsonObject.put("LANG_ID", LANG_ID);
                jsonObject.put("IMAGE_URL", Postphoto);
                System.out.println("jsonObjects :" + urlJsonObj);
                System.out.println("jsonObjects :" + jsonObject.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, urlJsonObj,
                    jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    try {
                        // All four keys are read with getString before the code is checked, so a
                        // response missing ID or DATA drops into the catch block. That path
                        // dismisses the dialog with no toast and leaves the activity open.
                        String responseCode = jsonObject.getString("ResponseCode");
                        String RespodMsg = jsonObject.getString("ResponseMessage");
                        String RespodId = jsonObject.getString("ID");
                        String data = jsonObject.getString("DATA");

                        System.out.println("jsonObjects :" + jsonObject.toString());

                        if (responseCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            // The new question's id is read from Column1 of the first DATA1
                            // element. If DATA1 is empty, the catch block runs and no upload or
                            // finish happens.
                            JSONArray jsonArray1 = jsonObject.getJSONArray("DATA1");
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                            String id = jsonObject1.getString("Column1");
                            System.out.println("iddddddd :" + id);
                            // Starts the audio upload under the new id, with etRecord's text as
                            // the file name. It returns at once when no audio was picked.
                            uploadPDF(etRecord.getText().toString(), id);
                            Toast.makeText(TypeQuestionActivity.this, RespodMsg, Toast.LENGTH_SHORT).show();
                            // Notifies the list screen through its static handler with message 0.
                            // The activity then finishes without waiting for the audio upload,
                            // whose callbacks run afterwards.
                            QuestionAnswerListActivity.handler.sendEmptyMessage(0);
                            finish();
                            System.out.println("jsonObjects :" + jsonObject.toString());
                        } else {
                            pd.dismiss();
                            Toast.makeText(TypeQuestionActivity.this, RespodMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            Toast.makeText(TypeQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }

    }

    /**
     * Compresses at JPEG quality 50 and Base64-encodes with DEFAULT flags, which break the text
     * into lines. For example, 30,000 JPEG bytes become 40,000 Base64 characters plus line breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * An empty code returns without changes. Otherwise the process-wide default locale and the
     * base context's configuration are replaced. Only resources looked up after this call, not
     * text already on screen, pick up the new language.
     */
    public void changeLocale(String lang) {
        if (lang.equalsIgnoreCase("")) return;
        myLocale = new Locale(lang);//Set Selected Locale
        Locale.setDefault(myLocale);//set new locale as default
        Configuration config = new Configuration();//get Configuration
        config.locale = myLocale;//set config locale as selected locale
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());//Update the config
    }

    /**
     * Requests the category list with START 0 and END 10000 as the window. On a "0" response it
     * builds one popup holding every category name and makes etPostname open it.
     */
    private void WebServiceCategory() {
        if (ConnectionDetector.getInstance(TypeQuestionActivity.this).isConnectionAvailable()) {
            // Cleared before the request so that a reload replaces the previous list instead of
            // adding to it.
            arrayListQuestionCategory.clear();
            String Url = "https://api.farmapp.example/api/Get_Data";
            System.out.println("STATEEEEE:" + Url);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("START", 0);
                jsonObject.put("END", 10000);
                jsonObject.put("WORD", "NONE");
                jsonObject.put("GET_DATA", "FarmerQuestionCategory_List");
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


            System.out.println("STATEEEEE" + jsonObject.toString());

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Url, jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        String respcode = response.getString("ResponseCode");
                        String respMsg = response.getString("ResponseMessage");
                        System.out.println("STATESSS" + response.toString());
                        if (respcode.equals("0")) {
                            JSONArray jsonArray = response.getJSONArray("DATA");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject11 = jsonArray.getJSONObject(i);
                                arrayListQuestionCategory.add(ParsStateDatatdata(jsonObject11));
                            }

                            // The popup is built once per successful response, anchored to the
                            // category field. Items are added in response order.
                            PopupMenu popupMenu = new PopupMenu(TypeQuestionActivity.this,
                                    etPostname);

                            for (int i = 0; i < arrayListQuestionCategory.size(); i++) {
                                pos = i;
                                popupMenu.getMenu().add(arrayListQuestionCategory.get(i).getFAQC_NAME());
                            }

                            // Until this listener is set, tapping the category field does not open
                            // a menu.
                            etPostname.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            etPostname.setText(item.toString());
                                            // The selected text is matched against every category
                                            // name, ignoring case. With duplicate names the last
                                            // match wins; if none match, CATID keeps its previous
                                            // value.
                                            for (int i = 0; i < arrayListQuestionCategory.size(); i++) {
                                                if (arrayListQuestionCategory.get(i).getFAQC_NAME().equalsIgnoreCase(item.toString())) {
                                                    CATID = arrayListQuestionCategory.get(i).getFQC_ID();
                                                }
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });
                        } else {
                            // A non-zero ResponseCode shows the same toast as a connection
                            // failure.
                            Toast.makeText(TypeQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    pd.dismiss();
                    Toast.makeText(TypeQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    System.out.println("Error is :" + volleyError.toString());
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(TypeQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Copies FQC_ID and FAQC_NAME into a new bean. If either key is missing, that key and any read
     * after it stay at the bean's default, and the bean is still returned.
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
     * Shows the record dialog. The flow is: start, which reveals stop; stop, which closes this
     * dialog and opens the upload dialog; or play, which shows Submit when playback ends. Submit
     * also leads to the upload dialog.
     */
    private void RecordDialog() {
        View dialogView = LayoutInflater.from(TypeQuestionActivity.this).inflate(R.layout.dialog_record, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(TypeQuestionActivity.this);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setView(dialogView);
        // Called after setCancelable(false), this allows a touch outside the dialog to close it.
        // The dismiss listener still stops any recording in progress.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.edt_background);
        dialog.show();

        CardView cvStartRecord = dialog.findViewById(R.id.cvStartRecord);
        CardView cvPlayRecord = dialog.findViewById(R.id.cvPlayRecord);
        CardView cvStopRecord = dialog.findViewById(R.id.cvStopRecord);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        LinearLayout llStartRecord = dialog.findViewById(R.id.llStartRecord);
        LinearLayout llStop = dialog.findViewById(R.id.llStop);
        LinearLayout llPlay = dialog.findViewById(R.id.llPlay);

        // Every way of closing the dialog (close icon, outside touch, stop, submit) ends up in
        // stopRecording. That call does nothing once recorder and file are null.
        dialog.setOnDismissListener(dialogInterface -> stopRecording());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSubmitRecord = dialog.findViewById(R.id.btnSubmitRecord);
        btnSubmitRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dialogLogin();
            }
        });

        // If startRecording throws an IOException, the start panel stays visible and the stop
        // panel stays hidden, so the user can try again.
        cvStartRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startRecording();
                    llStop.setVisibility(View.VISIBLE);
                    llStartRecord.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        // stopRecording is called directly here, then again through the dismiss listener. The
        // second call finds both fields null and returns.
        cvStopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Only the record-audio request code updates the flag. For any other request code the flag
     * keeps its last value, so with no earlier grant the activity finishes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            audioRecordingPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }

        if (!audioRecordingPermissionGranted) {
            finish();
        }
    }

    /**
     * This is fixed once per activity instance, in the range 20 to 80: nextInt(61) gives 0–60,
     * plus 20. Every recording made on this screen therefore gets the same display name, for
     * example "(01)LorraVo47".
     */
    final int random = new Random().nextInt(61) + 20;
    private static final String[] permissions = {Manifest.permission.RECORD_AUDIO};

    /**
     * Creates an audio/mp4 entry under Music/ in the shared audio collection and records
     * microphone input into it through a write descriptor. The MediaRecorder setters run in the
     * order its state machine requires: source, then output format, then encoder, then output
     * file, then prepare and start. DATE_ADDED is in seconds, for example 1,700,000,000,123 ms
     * becomes 1,700,000,000.
     */
    private void startRecording() throws IOException {

        ContentValues values = new ContentValues(4);
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "(01)LorraVo" + random);
        values.put(MediaStore.Audio.Media.DATE_ADDED, (int) (System.currentTimeMillis() / 1000));
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4");
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        audiouri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

        file = getContentResolver().openFileDescriptor(audiouri, "w");
        if (file != null) {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getFileDescriptor());
            recorder.setAudioChannels(1);
            try {
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                file.close();
                file = null;
                throw e;
            }
        }

    }

    /**
     * Safe to call repeatedly. MediaRecorder.stop throws a RuntimeException when nothing usable
     * was recorded, for example when stop is pressed right after start. Catching it lets release
     * and the descriptor close still run.
     */
    private void stopRecording() {
        if (recorder != null) {
            try {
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
     * Plays the last recorded entry from audiouri with a fresh player, releasing any previous one.
     * Submit in the record dialog appears only when playback completes.
     */
    private void playRecording() {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(TypeQuestionActivity.this, audiouri);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    btnSubmitRecord.setVisibility(View.VISIBLE);
                }
            });
            // prepare is synchronous, so start runs only after the source is ready. An IOException
            // is logged and nothing plays.
            player.prepare();
            player.start();
            System.out.println("NEWFFFILEE " + audiouri);
        } catch (IOException e) {
            Log.e("TypeQuestionActivity:playRecording()", "prepare() failed");
        }
    }

    /**
     * Opens a title-less upload dialog at full screen width. Browse launches the audio picker,
     * whose result sets uri and etRecord. OK only closes the dialog, so the chosen audio waits
     * until the question is submitted.
     */
    private void dialogLogin() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog1 = new Dialog(TypeQuestionActivity.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog1.setContentView(R.layout.dialog_upload_pdf);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawable(null);
        dialog1.show();
        etPassword = dialog1.findViewById(R.id.etPassword);
        btnOK = dialog1.findViewById(R.id.btnOK);
        Button btnBrowse = dialog1.findViewById(R.id.btnBrowse);
        llUpload = dialog1.findViewById(R.id.llUpload);
        ImageView ivClose = dialog1.findViewById(R.id.ivClose);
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
     * Opens a picker over the shared audio collection. The chosen item's URI comes back in
     * onActivityResult under REQ_PICK_AUDIO.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQ_PICK_AUDIO);
    }

    /**
     * Reads the whole picked file into memory and sends it as a multipart POST. The text fields
     * are ID, TYPE, FILE_NAME and empty extras, and the bytes go in a FILE part. It returns
     * without a request when uri is null.
     */
    private void uploadPDF(String pdfname, String id) {

        if (uri != null) {
            if (ConnectionDetector.getInstance(TypeQuestionActivity.this).isConnectionAvailable()) {
                ProgressDialog loading = new ProgressDialog(this);
                // A final local copy is needed because the anonymous request class captures it. It
                // is not the fileName field.
                final String fileName = pdfname;
                try {

                    byte[] inputData;
                    // try-with-resources closes the stream even if reading fails. Either exception
                    // then reaches the outer catch blocks, which only log it.
                    try (InputStream iStream = getContentResolver().openInputStream(uri)) {
                        inputData = getBytes(iStream);
                    }
                    String Url = "https://api.farmapp.example/api/UploadPDF";
                    System.out.println("AudioRecord :" + Url);

                    VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                            Url,
                            new Response.Listener<NetworkResponse>() {
                                @Override
                                public void onResponse(NetworkResponse response) {

                                    System.out.println("AudioRecord :" + new String(response.data));

                                    // Each upload uses its own queue, so clearing its cache and
                                    // stopping it ends that queue's worker threads after the
                                    // single response.
                                    rQueue.getCache().clear();
                                    rQueue.stop();
                                    // OK is disabled after any response. Dialog1 closes only on
                                    // code "0" or unreadable JSON; any other code leaves it open
                                    // with OK disabled.
                                    btnOK.setEnabled(false);
                                    btnOK.setClickable(false);
                                    try {
                                        JSONObject jsonObject = new JSONObject(new String(response.data));
                                        String resultResponse = jsonObject.toString().replace("\\\\", "");
                                        String result = jsonObject.getString("ResponseCode");
                                        if (result.equals("0")) {
                                            loading.dismiss();
                                            dialog1.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        loading.dismiss();
                                        dialog1.dismiss();

                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                // On a network error OK is re-enabled and the dialog closes.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loading.dismiss();
                                    btnOK.setEnabled(true);
                                    btnOK.setClickable(true);
                                    dialog1.dismiss();
                                    rQueue.stop();

                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {

                            Map<String, String> params = new HashMap<>();
                            params.put("ID", id.toString());
                            params.put("TYPE", "Add_ToDoList_PDF");
                            params.put("EXTRA", "");
                            params.put("EXTRA1", "");
                            params.put("EXTRA2", "");
                            params.put("FILE_NAME", fileName);
                            System.out.println("AudioRecord :" + params.toString());
                            return params;
                        }

                        @Override
                        protected Map<String, DataPart> getByteData() {
                            Map<String, DataPart> params = new HashMap<>();
                            params.put("FILE", new DataPart(fileName, inputData));
                            return params;
                        }
                    };

                    // The timeout is 0 ms and retries are 0. HurlStack passes the 0 to
                    // HttpURLConnection, where it means no timeout, and with no retries the file
                    // is sent only once.
                    volleyMultipartRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // URLs pass through AppController.rewrite before each connection is opened.
                    rQueue = Volley.newRequestQueue(this, new HurlStack(AppController::rewrite));
                    rQueue.add(volleyMultipartRequest);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(TypeQuestionActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                dialog1.dismiss();
                btnOK.setEnabled(true);
                btnOK.setClickable(true);
            }
        }
    }

    /**
     * Copies a stream into a byte array in 1,024-byte chunks, writing only the count each read
     * returns. For example, a 2,500-byte stream reads 1024, 1024, 452, then -1. The caller closes
     * the stream.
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
