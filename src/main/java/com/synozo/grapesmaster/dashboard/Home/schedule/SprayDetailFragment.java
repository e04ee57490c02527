/*
 * Shows the details of one spray schedule entry and lets the user copy it into their diary.
 * onCreateView reads the entry's title, days, message, affected parameter, disease, PHI, image
 * URLs and video id from SharedPreferenceManager, then fills the views and shows or hides the
 * optional sections. The click listeners read those same string fields later, so the fields must
 * be loaded before any click. "Add to diary" copies the current on-screen text with getData and
 * posts it with webserviceCall. On success it swaps the dashboard container back to SprayFragment.
 * WebserviceSprayDetail and the two parse methods turn a JSON response into bean objects and
 * views, and they share the progress dialog pd with the diary call.
 */
package com.synozo.grapesmaster.dashboard.Home.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.DiaryEnglish;
import com.synozo.grapesmaster.beans.SprayDetail;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, preference values and request results are all held in instance fields, because the
 * anonymous listeners and Volley callbacks run after onCreateView returns and read them from here.
 */
public class SprayDetailFragment extends Fragment {

    RelativeLayout relativeLayoutSprayDetail,relativeLayoutImageByAdmin,relativeLayoutVideo,relativeLayoutNoData;
    AppCompatImageView imageViewImage,imageViewImageByAdmin,imageViewVideo;
    AppCompatEditText editTextDescription,editTextAffParameter,editTextDesease,editTextPhi;
    AppCompatTextView textViewDay,textViewTitle,textViewAddToDiary;
    TransparentProgressDialog pd;
    /**
     * stringTitle first holds the stored title, and getData overwrites it with the on-screen
     * title. stringDiscription stays null until getData runs.
     */
    String stringTitle, stringDiscription, stringDays;
    /**
     * These ids come from preferences in onCreateView and are sent unchanged as USER_ID,
     * USERPLOT_ID and SCHEDULE_ID in the diary request.
     */
    String stringUserId = "",stringPlotId="",
            stringStatus="",stringPlotScheduleId = "";

    /**
     * WebserviceSprayDetail appends each parsed response here and reads the displayed values back
     * from index 0.
     */
    ArrayList<SprayDetail> arrayListSpraydetail = new ArrayList<SprayDetail>();
    private String stringMsg, stringCode;
    String stringDeleteCount = "";
    /**
     * Each zoom creates a new Dialog and stores it here. The close listener dismisses whatever
     * this field holds when it is tapped.
     */
    Dialog dialog;
    boolean b1 = false;
    String stringImageUrl = "", stringRegDate = "",
            stringMessage = "", stringAffParameter = "", stringDesease = "", stringPhi = "",stringImageByAdmin = "",stringVideo="";
    /**
     * These are filled only by getData from the edit texts, so they carry any text the user typed,
     * or "---" for a field that was empty.
     */
    String stringAffParameterEdited = "", stringDeseaseEdited = "", stringPhiEdited = "";

    ArrayList<DiaryEnglish> arrayListDiaryEnglish = new ArrayList<DiaryEnglish>();
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_spray_detail, container, false);

        // This must run first, since every step below writes to views that initialization looks
        // up.
        initialization(rootView);

        // Every getString read sits between connectDB and closeDB. The same open, read, close
        // pattern is repeated below for the type id.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();

        stringPlotScheduleId = sharedPreferenceManager.getString("PLOTSCHEDULE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringStatus = sharedPreferenceManager.getString("STATUS");
        stringTitle = sharedPreferenceManager.getString("PLOTSCHEDULE_TITLE");
        stringImageUrl = sharedPreferenceManager.getString("IMAGE_URL");
        stringRegDate = sharedPreferenceManager.getString("PLOTSCHEDULE_DATE");
        stringDays = sharedPreferenceManager.getString("DAYS");
        stringMessage = sharedPreferenceManager.getString("PLOTSCHEDULE_MESSAGE");
        stringAffParameter = sharedPreferenceManager.getString("AFF_PARAMETER");
        stringDesease = sharedPreferenceManager.getString("DIESEASE");
        stringPhi = sharedPreferenceManager.getString("PHI");

        // The admin image URL and the video id are optional. An empty value hides their section
        // further down.
        stringImageByAdmin = sharedPreferenceManager.getString("SCHEDULE_IMGURLADMIN_SPRAY");
        stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_SPRAY");

        sharedPreferenceManager.closeDB();

        try {
            if (stringVideo.equalsIgnoreCase("")) {
                relativeLayoutVideo.setVisibility(View.GONE);
            } else {
                relativeLayoutVideo.setVisibility(View.VISIBLE);
                // YouTube thumbnail for the stored video id
                Picasso.with(getActivity()).load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg").placeholder(R.drawable.ic_launcher).into(imageViewVideo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This works the same way as the video block. The admin image row is shown only for a
            // non-empty URL, and its image loads with the launcher icon as placeholder.
            if (stringImageByAdmin.equalsIgnoreCase("")) {
                relativeLayoutImageByAdmin.setVisibility(View.GONE);
            } else {
                relativeLayoutImageByAdmin.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load(stringImageByAdmin).placeholder(R.drawable.ic_launcher).into(imageViewImageByAdmin);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textViewDay.setText(stringDays);

        // A second open/close pair reads CHHATANI_TYPE_ID, which decides the title format.
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        sharedPreferenceManager.connectDB();
        String stringTypeId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();
        // Type "6" shows the bare title. Any other value appends the days, so title "Spray 1" with
        // days "12" shows "Spray 1 : 12". getData later reads this combined text back as the
        // MEMO_TITLE.
        if (stringTypeId.equalsIgnoreCase("6")) {
            textViewTitle.setText(stringTitle);
        } else {
            textViewTitle.setText(stringTitle + " : " + stringDays);
        }

        // These are debug prints of the four stored text values before they are shown.
        System.out.println("stringMessage:" + stringMessage);
        System.out.println("stringAffParameter:" + stringAffParameter);
        System.out.println("stringDesease:" + stringDesease);
        System.out.println("stringPhi:" + stringPhi);

        // The literal text "null" or "NULL" and the empty string all count as missing. A missing
        // value shows "---" centred, and any other value is left-aligned. getData reads the text
        // back, so a missing field is posted as "---".
        if (!stringMessage.equals("null") && !stringMessage.equals("NULL") && !stringMessage.equals("") && !stringMessage.equals(null)) {
            editTextDescription.setText(stringMessage);
            editTextDescription.setGravity(Gravity.START);
        } else {
            editTextDescription.setText("---");
            editTextDescription.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // The affected-parameter field uses the same missing-value rule as the description.
        if (!stringAffParameter.equals("null") && !stringAffParameter.equals("NULL") && !stringAffParameter.equals("") && !stringAffParameter.equals(null)) {
            editTextAffParameter.setText(stringAffParameter);
            editTextAffParameter.setGravity(Gravity.START);
        } else {
            editTextAffParameter.setText("---");
            editTextAffParameter.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // The disease field uses the same missing-value rule as the description.
        if (!stringDesease.equals("null") && !stringDesease.equals("NULL") && !stringDesease.equals("") && !stringDesease.equals(null)) {
            editTextDesease.setText(stringDesease);
            editTextDesease.setGravity(Gravity.START);
        } else {
            editTextDesease.setText("---");
            editTextDesease.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // The PHI field uses the same missing-value rule as the description.
        if (!stringPhi.equals("null") && !stringPhi.equals("NULL") && !stringPhi.equals("") && !stringPhi.equals(null)) {
            editTextPhi.setText(stringPhi);
            editTextPhi.setGravity(Gravity.START);
        } else {
            editTextPhi.setText("---");
            editTextPhi.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Only an exactly empty URL hides the schedule image. Any other string is handed to
        // Picasso.
        if (stringImageUrl.equals("")) {
            imageViewImage.setVisibility(View.GONE);
        } else {
            imageViewImage.setVisibility(View.VISIBLE);
            Picasso.with(getActivity()).load(stringImageUrl).placeholder(R.mipmap.ic_launcher).into(imageViewImage);
        }

        // The match is exact and case-sensitive. Only "Yes" hides the add-to-diary button, so
        // "yes" or an empty status still shows it.
        if (stringStatus.equals("Yes")) {
            textViewAddToDiary.setVisibility(View.GONE);
        } else {
            textViewAddToDiary.setVisibility(View.VISIBLE);
        }
        textViewAddToDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The connection is checked here and checked again inside webserviceCall.
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    // getData must run before the call so the request carries the current
                    // on-screen text. Without it the description would be null and the three
                    // edited fields would be empty strings.
                    getData();
                    webserviceCall(stringTitle, stringDiscription, stringPlotId,
                            stringUserId, stringPlotScheduleId, stringAffParameterEdited, stringDeseaseEdited, stringPhiEdited);

                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();

                }
            }
        });
        // The remaining listeners are attached after the views have been filled.
        clickListener();
        return rootView;
    }

    /**
     * This wires up taps on the schedule image, the video row and the admin image row, using the
     * URL and id fields loaded in onCreateView.
     */
    private void clickListener() {

        imageViewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomDialog(stringImageUrl);
            }
        });

        // The video activity gets the raw video id under the extra name "VIDEO_URL", not a full
        // URL. It opens only when a connection is available.
        relativeLayoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                    Intent intent = new Intent(getActivity(), MyVideoYoutubeActivity.class);
                    intent.putExtra("VIDEO_URL", stringVideo);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }

            }
        });

        relativeLayoutImageByAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageZoomDialog(stringImageByAdmin);
            }
        });
    }

    /**
     * This opens a full-width dialog that shows stringImage in a TouchImageView. Because
     * setCancelable(false) blocks the back key and outside touches, tapping the rlZoomDialog
     * layout is the only way to close it.
     */
    private void ImageZoomDialog(final String stringImage) {
        final TouchImageView imageViewZoom;
        final RelativeLayout relativeLayoutZoomDialog;
        // The screen width in pixels becomes the dialog width. The height wraps its content.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(getActivity());
        // The title feature is removed before setContentView, as the Dialog API requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.zoom_image_view_dialog);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);

        dialog.show();

        // The views are looked up on the dialog's own content, not on the fragment's root view.
        imageViewZoom = (TouchImageView) dialog.findViewById(R.id.zivZoomDialog);
        relativeLayoutZoomDialog = (RelativeLayout) dialog.findViewById(R.id.rlZoomDialog);

        try {
            // A failed load is only printed. The dialog stays open showing the placeholder.
            Picasso.with(getActivity()).load(stringImage).placeholder(R.drawable.ic_launcher).into(imageViewZoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        relativeLayoutZoomDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes it reports a screen view under this fixed name.
        AppController.getInstance().trackScreenView("Spray Schedule Detail screen");
    }

    /**
     * This copies the six PSE_ keys into a new DiaryEnglish. The first missing key throws
     * JSONException, which is printed, so the object comes back with the fields up to that point
     * set and the rest unset. It never returns null.
     */
    public DiaryEnglish parseObjectDiaryEnglish(JSONObject jsonObject) {

        DiaryEnglish diaryEnglish = new DiaryEnglish();

        try {
            String pseTitle = jsonObject.getString("PSE_TITLE");
            String pseMessage = jsonObject.getString("PSE_MESSAGE");
            String pseDays = jsonObject.getString("PSE_DAYS");
            String pseParameter = jsonObject.getString("PSE_AFF_PARAMETER");
            String diesease = jsonObject.getString("PSE_DIESEASE");
            String phi = jsonObject.getString("PSE_PHI");
            diaryEnglish.pseTitle = pseTitle;
            diaryEnglish.pseMessage = pseMessage;
            diaryEnglish.pseDays = pseDays;
            diaryEnglish.pseAffParameter = pseParameter;
            diaryEnglish.pseDisease = diesease;
            diaryEnglish.psePhi = phi;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return diaryEnglish;
    }

    /**
     * This copies the current title and the four edit texts into fields, so the diary request
     * sends what is on screen rather than the stored preference values.
     */
    public void getData() {
        stringTitle = textViewTitle.getText().toString();
        stringDiscription = editTextDescription.getText().toString();
        stringPhiEdited = editTextPhi.getText().toString();
        stringDeseaseEdited = editTextDesease.getText().toString();
        stringAffParameterEdited = editTextAffParameter.getText().toString();
    }

    /**
     * This looks up every view the fragment uses from the inflated root. It also creates the
     * progress dialog, which needs the activity, so it must run while the fragment is attached.
     */
    public void initialization(View rootView) {
        imageViewImageByAdmin = (AppCompatImageView) rootView.findViewById(R.id.ivSprayDetailImageFromAdmin);
        imageViewVideo = (AppCompatImageView) rootView.findViewById(R.id.ivSprayDetailVideo);

        relativeLayoutImageByAdmin = (RelativeLayout) rootView.findViewById(R.id.rlSprayDetailImageFromAdmin);
        relativeLayoutVideo = (RelativeLayout) rootView.findViewById(R.id.rlSprayDetailVideo);

        imageViewImage = (AppCompatImageView) rootView.findViewById(R.id.ivSprayDetailImage);
        textViewDay = (AppCompatTextView) rootView.findViewById(R.id.tvSprayDetailDay);
        editTextDescription = (AppCompatEditText) rootView.findViewById(R.id.etSprayDetailDescription);
        textViewTitle = (AppCompatTextView) rootView.findViewById(R.id.tvSprayDetailTitle);
        textViewAddToDiary = (AppCompatTextView) rootView.findViewById(R.id.tvSprayDetailAddToDiary);
        pd = new TransparentProgressDialog(getActivity(), com.synozo.grapesmaster.R.drawable.leaves);
        relativeLayoutSprayDetail = (RelativeLayout) rootView.findViewById(R.id.rlSpraydetail);
        relativeLayoutNoData = (RelativeLayout) rootView.findViewById(R.id.rlSprayDetailNoDataAvailable);
        editTextAffParameter = (AppCompatEditText) rootView.findViewById(R.id.etSprayDetailAffParameter);
        editTextDesease = (AppCompatEditText) rootView.findViewById(R.id.etSprayDetailDesease);
        editTextPhi = (AppCompatEditText) rootView.findViewById(R.id.etSprayDetailPHI);
    }

    /**
     * This posts one diary entry as a JSON body. pd is shown before the connection check so that
     * both branches end by hiding it.
     */
    private void webserviceCall(String subject, String stringMsg, final String plotId, String userId,
                                String plotSchId,
                                String parameter, String desease, String phi) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            // The keys and their order follow the request body. Null strings, such as a
            // description that was never set, are left out of the JSON object by put.
            JSONObject params = new JSONObject();

            try {
                params.put("MEMO_TITLE", subject);
                params.put("MEMO_MESSAGE", stringMsg);
                params.put("USERPLOT_ID", plotId);
                params.put("USER_ID", userId);
                params.put("SCHEDULE_ID", plotSchId);
                params.put("FUN_PARAMETER", parameter);
                params.put("DIESEASE_PEST", desease);
                params.put("P_H_I", phi);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("Diary WEBSERVICE JsonObject: .." + params.toString());

            String webaddDiary = "https://api.example//api/AddDiary";
            System.out.println("Add to Diary Url:" + webaddDiary);
            // The request is a POST with the JSON body built above. The response is handled on the
            // main thread by the listener.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, webaddDiary, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // If the fragment has been detached, the callback returns before using the
                    // activity, resources or fragment manager.
                    if (getActivity() == null) return;
                    pd.hide();
                    try {
                        Log.e("Add to Diary  Response", response.toString());
                        String message = response.getString("ResponseMessage");
                        String stringCode = response.getString("ResponseCode");
                        // Only ResponseCode "0" counts as success. It shows the server message,
                        // pops the back stack, then replaces rlDashboardContainer with a new
                        // SprayFragment. Any other code just hides the dialog with no message.
                        if (stringCode.equalsIgnoreCase("0")) {
                            pd.dismiss();
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                            getFragmentManager().popBackStack();
                            getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new SprayFragment())
                                    .commit();
                        } else {

                            pd.hide();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error the dialog is hidden and a generic error toast
                    // is shown.
                    if (getActivity() == null) return;
                    pd.hide();
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });

            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.hide();
        }
    }

    /**
     * This fetches the schedule by id. Only id goes into the URL, and schid and typeId are not
     * used in the request. On code "0" it parses the first element of Data and fills the day,
     * title, description and image from it.
     */
    private void WebserviceSprayDetail(String id, String schid, String typeId) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            String url = "https://api.example//api/ScheduleDetails1?PLOTSCHEDULE_ID=" + id;

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The detached check comes before any view or resource access, as in
                            // the diary callback.
                            if (getActivity() == null) return;
                            try {

                                stringMsg = response.getString("ResponseMessage");
                                stringCode = response.getString("ResponseCode");

                                if (stringCode.equalsIgnoreCase("0")) {
                                    JSONArray jsonArray = response.getJSONArray("Data");
                                    // Only the first Data element is read. An empty array throws
                                    // JSONException here, which skips the view updates, and pd is
                                    // still dismissed after the catch.
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    SprayDetail spraydetail = parseObjectSprayDetail(jsonObject);
                                    arrayListSpraydetail.add(spraydetail);

                                    String plotSchId = arrayListSpraydetail.get(0).plotScheduleId;
                                    String pTitle = arrayListSpraydetail.get(0).plotScheduleTitle;
                                    String pMsg = arrayListSpraydetail.get(0).plotScheduleMessage;
                                    String coid = arrayListSpraydetail.get(0).secreatcodeId;
                                    String pDate = arrayListSpraydetail.get(0).plotScheduleDate;
                                    String days = arrayListSpraydetail.get(0).days;
                                    String image = arrayListSpraydetail.get(0).image;
                                    String pdf = arrayListSpraydetail.get(0).pdf;

                                    textViewDay.setText(days);
                                    textViewTitle.setText(pTitle);
                                    editTextDescription.setText(pMsg);

                                    // As in onCreateView, only an empty image string hides the
                                    // view.
                                    if (image.equals("")) {
                                        imageViewImage.setVisibility(View.GONE);
                                    } else {
                                        imageViewImage.setVisibility(View.VISIBLE);
                                        Picasso.with(getActivity()).load(image).placeholder(R.mipmap.ic_launcher).into(imageViewImage);
                                    }
                                    pd.dismiss();
                                    Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(getActivity(), stringMsg, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This final dismiss runs on every path through the listener,
                            // including after a JSONException, so the dialog never stays up once a
                            // response arrives.
                            pd.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            });

            // This call uses addToRequestQueue, while the diary post uses addToRequestQueueMax.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);

        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * This copies eight keys into a new SprayDetail. As with the diary parser, a missing key stops
     * the copying and the object comes back only partly filled, never null.
     */
    public SprayDetail parseObjectSprayDetail(JSONObject jsonObject) {
        SprayDetail spraydetail = new SprayDetail();
        try {
            String plotSchId = jsonObject.getString("PLOTSCHEDULE_ID");
            String pTitle = jsonObject.getString("PLOTSCHEDULE_TITLE");
            String pMsg = jsonObject.getString("PLOTSCHEDULE_MESSAGE");
            String id = jsonObject.getString("SECREATCODE_ID");
            String pDate = jsonObject.getString("PLOTSCHEDULE_DATE");
            String days = jsonObject.getString("DAYS");
            String image = jsonObject.getString("IMAGE");
            String pdf = jsonObject.getString("PDF");

            spraydetail.plotScheduleId = plotSchId;
            spraydetail.plotScheduleTitle = pTitle;
            spraydetail.plotScheduleMessage = pMsg;
            spraydetail.secreatcodeId = id;
            spraydetail.plotScheduleDate = pDate;
            spraydetail.days = days;
            spraydetail.image = image;
            spraydetail.pdf = pdf;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return spraydetail;
    }
}
