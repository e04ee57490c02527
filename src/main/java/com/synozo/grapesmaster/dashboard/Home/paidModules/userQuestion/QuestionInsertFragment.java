/*
 * Lets a user compose a question by typing or by speech recognition, optionally attach a cropped
 * photo, and post it as JSON to a remote service. The camera button launches an ImagePicker
 * chooser whose crop callback stores the image URI, and onResume later turns that URI into a
 * scaled, Base64-encoded JPEG. The Questionimage flag decides whether onActivityResult hands
 * results to the picker or to the speech branch. Submit validates the text, reads it with getData,
 * and sends it with a stored code and the encoded photo, then on success swaps the container to
 * QuestionPersonalFragment.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.linchaolong.android.imagepicker.ImagePicker;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dashboard.crop.CroperinoConfig;
import com.synozo.grapesmaster.dashboard.crop.CroperinoFileUtil;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;
import com.synozo.grapesmaster.helper.Validations;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionInsertFragment extends Fragment {

    AppCompatEditText editTextQuestion;
    private AppCompatButton buttonSubmit;
    FancyButton buttonMike,buttonCamera;
    /**
     * The id is sent as an empty string and the answer as a single space, since neither field is
     * edited anywhere here.
     */
    private String jstringQuestionId = "", jstringQuestion,jstringAnswer=" ";
    private TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    Validations validations;
    /**
     * Static, so the image view is shared across instances and is also reached from the picker
     * callback and the network response.
     */
    public static AppCompatImageView imageViewComPhoto;
    protected static final int RESULT_SPEECH = 200;
    protected static final int CAMERA = 300;
    ImagePicker imagePicker;
    /**
     * Holds either a cropped file path set by onCropImage or a Base64 JPEG set by onResume,
     * whichever ran last.
     */
    private String stringProfilePhoto = "";
    /**
     * The value actually sent under the IMAGE key; only onResume assigns it, so it stays null
     * until an image has been decoded there.
     */
    String QuestionPhoto;
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    public static final int MEDIA_TYPE_IMAGE = 1;
    String Questionimage="";
    private static final String IMAGE_DIRECTORY_NAME = "GrapesMaster";
    /**
     * Set by the crop callback and read in onResume, which is how the picked image reaches the
     * encoder after the picker activity returns.
     */
    public Uri ImageUri;
    int Code;



    public QuestionInsertFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Built once per fragment with cropping on, so every picked image goes through the crop
        // screen before onCropImage fires.
        imagePicker = new ImagePicker();
        imagePicker.setTitle(getResources().getString(R.string.app_name));
        imagePicker.setCropImage(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_insert, container, false);
        validations=new Validations();
        // Shows the keyboard on entry and resizes the window so the input and buttons stay visible
        // above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        // Read once while the view is built and captured by the submit listener, so a later change
        // to the stored code is not seen until the view is recreated.
        final String stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        sharedPreferenceManager.closeDB();
        initilization(view);
        // Clearing the image and the shared DashboardActivity.uri starts each new view without a
        // leftover photo.
        imageViewComPhoto.setImageResource(0);

        DashboardActivity.uri=null;
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    getData();
                    // The Image argument is not what goes into the payload; the request body takes
                    // the photo from QuestionPhoto.
                    webserviceQuestionInsert(jstringQuestionId, jstringQuestion, stringPlotId,jstringAnswer,stringProfilePhoto);
                }
            }
        });

        // Built with a timestamped JPEG file name and a picture directory, and the directory is
        // prepared before any capture can happen.
        new CroperinoConfig("IMG_" + System.currentTimeMillis() + ".jpg",
                "/SampleUser/Pictures", "/sdcard/SampleUser/Pictures");
        CroperinoFileUtil.setupDirectory(getActivity());

        buttonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    imageViewComPhoto.setImageBitmap(null);
                    imageViewComPhoto.destroyDrawingCache();
                    startChooser();


                    // This flag routes later activity results to the picker in
                    // onActivityResult until the microphone button clears it.
                    Questionimage ="YES";
                    Code=10;

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }



            }
        });

        buttonMike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Intent intentActionRecognizeSpeech = new Intent(
                            RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intentActionRecognizeSpeech.putExtra(
                            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    // Start the activity, the intent will be populated with the speech text
                    try {
                        // Cleared before launching recognition so the result falls through to the
                        // speech branch in onActivityResult instead of the picker.
                        Questionimage ="";
                        startActivityForResult(intentActionRecognizeSpeech, RESULT_SPEECH);
                        // Clears the old text as soon as recognition starts, so the spoken result
                        // replaces the question rather than adding to it.
                        editTextQuestion.setText("");
                    }catch (ActivityNotFoundException e){

                        Toast.makeText(getActivity(), getResources().getString(R.string.txt_DEVECE_NOT_SUPPORT_TO_SPEECH_TO_TEXT), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });


        editTextQuestion.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.etQuestionInsertQuestion) {
                    // While a finger is on the question box, the parent may not steal the gesture,
                    // so a long question can scroll inside a scrolling layout; ACTION_UP gives
                    // control back.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves normal EditText handling (cursor, selection, focus) in
                // place.
                return false;
            }
        });


return view;
    }
    public static void showKeyboard(Context context){
        InputMethodManager inputMethodManager =
                (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles rather than shows, so calling this while the keyboard is already open hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onResume() {
        super.onResume();

        AppController.getInstance().trackScreenView("Ask Question Screen");
        try {
            // Runs on every resume, including the return from the picker or crop screen, so the
            // latest ImageUri is shown and encoded here; on first entry ImageUri is unset and the
            // catch blocks absorb the failure.
            imageViewComPhoto.setImageURI(ImageUri);
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),ImageUri );
            // Forces a 1200 by 1200 size regardless of aspect ratio, so non-square crops are
            // stretched in the uploaded copy, while the view shows the unscaled bitmap.
            Bitmap bitmap1 =  Bitmap.createScaledBitmap(bitmap,1200,1200,true);
            imageViewComPhoto.setImageBitmap(bitmap);
            stringProfilePhoto = getStringImage(bitmap1);
            QuestionPhoto = stringProfilePhoto;


    } catch (IOException e) {
        e.printStackTrace();
        } catch (NullPointerException e) {
        e.printStackTrace();
    }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // While the camera flag is set, the picker receives every result. The microphone button
        // clears the flag, so the speech result reaches the speech branch.
        if (Questionimage.equalsIgnoreCase("YES")) {
            imagePicker.onActivityResult(QuestionInsertFragment.this, requestCode, resultCode, data);
        }
         else if (requestCode == RESULT_SPEECH && resultCode == Activity.RESULT_OK && data != null) {
            // Only the first and most likely recognition result is used; the others are discarded.
            ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
             if (text != null) {
                editTextQuestion.setText(text.get(0)); }
         }


        }

    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 10 trades heavy compression for a small request body; for example, a 1200 by
        // 1200 image becomes a much smaller JPEG before Base64 adds about a third in size.
        bmp.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        byte[] imageBytes = baos.toByteArray();
        // Base64.DEFAULT inserts line breaks, so the server must accept wrapped Base64 text.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Copies the current text into the field that submit passes on; it must run after isValid and
     * before the request is built.
     */
    private void getData() {
        jstringQuestion = editTextQuestion.getText().toString();
    }

    /**
     * Initilize the required view
     *
     * @param view
     */
    private void initilization(View view) {
        editTextQuestion = (AppCompatEditText) view.findViewById(R.id.etQuestionInsertQuestion);
        buttonSubmit = (AppCompatButton) view.findViewById(R.id.btQuestionInsertSubmit);
        buttonMike=(FancyButton)view.findViewById(R.id.btQuestionInsertMike1);
        buttonCamera = (FancyButton) view.findViewById(R.id.btQuestionImageUpload);
        imageViewComPhoto = (AppCompatImageView) view.findViewById(R.id.ivQuestionImage);
        // The progress dialog is created once here and reused for every submit.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
    }


    private void webserviceQuestionInsert(final String QuestionId, String Question, final String SecreatCode, final String Answer,final String Image) {
        // Shown before the connectivity check, so every branch below has to dismiss it.
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObjectQuestionInsert = new JSONObject();
            try {
                // These keys, spelled as the service expects, make up the whole request body; a
                // JSONException only skips the remaining keys and the request is still sent.
                jsonObjectQuestionInsert.put("NEWQUETION_ID", QuestionId);
                jsonObjectQuestionInsert.put("NEWQUETION", Question);
                jsonObjectQuestionInsert.put("SECREATCODE_ID",SecreatCode);
                jsonObjectQuestionInsert.put("NEWQUETION_ANSWER",Answer);
                jsonObjectQuestionInsert.put("IMAGE",QuestionPhoto);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Question Insert WEBSERVICE JsonObject: .." + jsonObjectQuestionInsert.toString());
            System.out.println("QuestionUrl:" + "https://service.example//api/NewQuetionMasterFromUserText");

            System.out.println("QuestionUrl:" + jsonObjectQuestionInsert.toString());
            JsonObjectRequest jsonObjectRequestQueueMax = new JsonObjectRequest(Request.Method.POST,
                    "https://service.example//api/NewQuetionMasterFromUserText", jsonObjectQuestionInsert, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Volley can call back after the fragment has left its activity, so the
                    // handler stops instead of touching views or resources.
                    if (getActivity() == null) return;
                    try {
                        System.out.println("QuestionUrl:" + response.toString());
                        Log.e("Question Insert", response.toString());
                        String ResponseMassenge = response.getString("ResponseMessage");
                        // A ResponseCode of "0" means success; any other code only shows the
                        // server's message and keeps the form for another try.
                        if (response.getString("ResponseCode").equalsIgnoreCase("0")) {
                            pd.dismiss();

                            // Pops this screen and shows the user's own question list in the
                            // dashboard container, then resets the shared photo state so the next
                            // question starts without an image.
                            getFragmentManager().popBackStack();
                            getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new QuestionPersonalFragment()).commit();
                            imageViewComPhoto.setImageResource(0);
                            stringProfilePhoto="";
                            DashboardActivity.uri=null;
                            System.out.println("ByteArray:"+Image);
                            Toast.makeText(getActivity(), ResponseMassenge, Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(getActivity(), ResponseMassenge, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Dismisses again on every path, which also covers a missing ResponseMessage
                    // or ResponseCode that ends in the JSONException catch.
                    pd.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    pd.dismiss();

                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // Sent through the application-wide queue named for larger requests, which suits a
            // body carrying a Base64 image.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequestQueueMax);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();

            pd.dismiss();
        }
    }


    public Boolean isValid() {
        // On blank input the keyboard is forced open and the error and focus are placed on the
        // box, so the user can type at once.
        if (validations.isBlank(editTextQuestion)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            editTextQuestion.setError(getResources().getString(R.string.QUESTION_INSERT));
            editTextQuestion.requestFocus();
            return false;
        } else {
            return true;
        }

    }


    private void startChooser() {
        // The chooser is started from this fragment, so the picker's activity results come back
        // through this fragment's onActivityResult, which forwards them while the camera flag is
        // set.
        imagePicker.startChooser(QuestionInsertFragment.this, new ImagePicker.Callback() {
            @Override
            public void onPickImage(Uri imageUri) {

            }

            @Override
            public void onCropImage(Uri imageUri) {

                String imagePath = imageUri.getPath();
                stringProfilePhoto = imagePath;
                Glide.with(getActivity()).load(imagePath)
                        .placeholder(getResources().getDrawable(R.drawable.ic_launcher))
                        .into(imageViewComPhoto);

                ImageUri=imageUri;

            }

            @Override
            public void cropConfig(CropImage.ActivityBuilder builder) {
                // Single-touch, no grid lines and a rectangular frame keep the crop screen simple;
                // the aspect ratio is left free.
                builder.setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE);
            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }


}
