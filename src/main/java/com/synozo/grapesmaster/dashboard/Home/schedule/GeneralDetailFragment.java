/*
 * Shows one schedule entry. It reads the entry's ids plus an optional admin image and video id
 * from SharedPreferenceManager, shows those media at once, then fetches the entry's title, day,
 * message, image and PDF link with a Volley GET and fills the views when the reply arrives. Fields
 * such as IMAGE, PDF and stringVideo link the network callback to the click handlers set up in
 * onCreateView, so taps read whatever value the callback last stored. The layout offers an image
 * zoom dialog, a video player screen and an external PDF viewer, each reached by a click.
 */
package com.synozo.grapesmaster.dashboard.Home.schedule;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.GeneralDetail;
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
 * Keeps every view reference and loaded value in instance fields, because the Volley callbacks and
 * click lambdas run after onCreateView returns.
 */
public class GeneralDetailFragment extends Fragment {

    AppCompatImageView imageViewImage, imageViewImageByAdmin, imageViewVideo;
    RelativeLayout relativeLayoutGeneralDetail, relativeLayoutNoInternet, relativeLayoutNoData, relativeLayoutImageByAdmin, relativeLayoutVideo;
    AppCompatTextView textViewTitle, editTextDescription, textViewDay;
    AppCompatButton buttonPDF;
    private TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    String stringUserId = "", stringPlotId = "", stringStatus = "", stringPlotScheduleId = "";
    ArrayList<GeneralDetail> arrayListGeneraldetail = new ArrayList<>();
    /**
     * IMAGE starts as an empty string so a tap on the image before the reply arrives passes an
     * empty URL. PDF starts without a value.
     */
    String PDF, IMAGE = "", stringDeleteCount = "";
    boolean b1 = false;
    String stringImageUrl = "", stringRegDate = "", stringMessage = "", stringTitle, stringDays, stringDiscription, stringImageByAdmin = "", stringVideo = "";
    private String stringMsg, stringCode;
    Dialog dialog;

    /**
     * The order matters: views must be found before the preference values toggle their visibility,
     * and the request is queued before any listener needs its data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_general_detail, container, false);
        intialization(rootView);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());

        // Every preference read sits between connectDB and closeDB, so the values are copied into
        // fields before the store is closed.
        sharedPreferenceManager.connectDB();
        stringPlotScheduleId = sharedPreferenceManager.getString("PLOTSCHEDULE_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        stringPlotId = sharedPreferenceManager.getString("SECREATCODE_ID");
        stringStatus = sharedPreferenceManager.getString("STATUS");
        stringImageByAdmin = sharedPreferenceManager.getString("SCHEDULE_IMGURLADMIN_GENERAL");
        stringVideo = sharedPreferenceManager.getString("SCHEDULE_VIDEO_GENERAL");
        sharedPreferenceManager.closeDB();

        try {
            if (stringVideo.equalsIgnoreCase("")) {
                relativeLayoutVideo.setVisibility(View.GONE);
            } else {
                relativeLayoutVideo.setVisibility(View.VISIBLE);
                Picasso.with(getActivity()).load("http://img.youtube.com/vi/" + stringVideo + "/0.jpg")
                        .placeholder(R.drawable.ic_launcher)
                        .into(imageViewVideo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The admin image URL is loaded straight from preferences, so it shows even if the
            // later detail request fails.
            if (stringImageByAdmin.equalsIgnoreCase("")) {
                relativeLayoutImageByAdmin.setVisibility(View.GONE);
            } else {
                try {
                    relativeLayoutImageByAdmin.setVisibility(View.VISIBLE);
                    Picasso.with(getActivity()).load(stringImageByAdmin).placeholder(R.drawable.ic_launcher).into(imageViewImageByAdmin);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request only queues work here. The views it fills stay at their layout state until
        // the response callback runs on the main thread.
        WebserviceGeneralDetail(stringPlotScheduleId, stringUserId, stringPlotId);

        // Tapping the PDF button needs a connection, because the link is handed to an outside
        // viewer that streams it.
        buttonPDF.setOnClickListener(view -> {
            if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

                openFilePdf(PDF);

            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            }
        });
        clickListener();
        return rootView;
    }

    /**
     * Adds the taps for the video block, the detail image and the admin image. The detail image
     * uses IMAGE at tap time, so it shows the network URL only once the reply has set it.
     */
    private void clickListener() {
        relativeLayoutVideo.setOnClickListener(v -> {
            if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
                Intent intent = new Intent(getActivity(), MyVideoYoutubeActivity.class);
                intent.putExtra("VIDEO_URL", stringVideo);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            }
        });
        imageViewImage.setOnClickListener(v -> {
            ImageZoomDialog(IMAGE);
        });
        relativeLayoutImageByAdmin.setOnClickListener(v -> {
            ImageZoomDialog(stringImageByAdmin);
        });
    }

    /**
     * Shows a full-width dialog with a pinch-zoom image view and loads the given URL into it. Each
     * call creates a new Dialog and stores it in the dialog field.
     */
    private void ImageZoomDialog(String imageUrl) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The width comes from the screen's pixel width, and the height wraps the content. Both
        // are set on the window before setContentView and show.
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.zoom_image_view_dialog);
        // Back and outside touches can't close the dialog. Only the tap handler on the layout
        // below dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();

        TouchImageView imageViewZoomDialog = dialog.findViewById(R.id.zivZoomDialog);
        RelativeLayout relativeLayout = dialog.findViewById(R.id.rlZoomDialog);

        try {

            Picasso.with(getActivity()).load(imageUrl).placeholder(R.drawable.ic_launcher).into(imageViewZoomDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }

        relativeLayout.setOnClickListener(v -> {

            dialog.dismiss();
        });

    }

    /**
     * Reports a screen view to the app's analytics on each resume, not just on first creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreenView("General Schedule Detail Screen");
    }

    /**
     * Copies the displayed title and description into the string fields.
     */
    public void getData() {
        stringTitle = textViewTitle.getText().toString();
        stringDiscription = editTextDescription.getText().toString();
    }

    public void intialization(View view) {

        imageViewImageByAdmin = view.findViewById(R.id.ivGeneralDetailImageFromAdmin);
        imageViewVideo = view.findViewById(R.id.ivGeneralDetailVideo);

        relativeLayoutImageByAdmin = view.findViewById(R.id.rlGeneralDetailImageFromAdmin);
        relativeLayoutVideo = view.findViewById(R.id.rlGeneralDetailVideo);

        imageViewImage = view.findViewById(R.id.ivGeneralDetailImage);
        textViewDay = view.findViewById(R.id.tvGeneralDetailDay);
        editTextDescription = view.findViewById(R.id.etGeneralDetailDescription);
        textViewTitle = view.findViewById(R.id.tvGeneralDetailTitle);
        buttonPDF = view.findViewById(R.id.btGeneralDetailViewPDF);
        // A single progress dialog is shared by both requests. Each success, error and offline
        // path dismisses it.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.leaves);
        relativeLayoutNoData = view.findViewById(R.id.rlGeneralDetailNoDataAvailable);
        relativeLayoutGeneralDetail = view.findViewById(R.id.rlGeneralDetail);
        relativeLayoutNoInternet = view.findViewById(R.id.rlGeneralDetailNoInternetAvailable);
    }

    /**
     * Posts a memo JSON body with title, message, plot, user and schedule ids. A ResponseCode of
     * "0" shows the server message and swaps the dashboard container to GeneralFragment. Any other
     * code only shows the message.
     */
    private void webserviceCall(String memotitle, String message, String userPlotId, String id, String scheduleId) {
        pd.show();
        // The progress dialog is shown before the connection check, so the offline branch must
        // dismiss it too.
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("MEMO_TITLE", memotitle);
                jsonObject.put("MEMO_MESSAGE", message);
                jsonObject.put("USERPLOT_ID", userPlotId);
                jsonObject.put("USER_ID", id);
                jsonObject.put("SCHEDULE_ID", scheduleId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.grapes.example//api/UserMemoGetPost", jsonObject, response -> {
                // Returns early once the fragment is detached, because getActivity, toasts and
                // getFragmentManager need an attached host.
                if (getActivity() == null) return;
                pd.dismiss();
                try {
                    Log.e("Add to Diary  Response", response.toString());
                    String responseMsg = response.getString("ResponseMessage");
                    String responceCode = response.getString("ResponseCode");
                    if (responceCode.equalsIgnoreCase("0")) {
                        Toast.makeText(getActivity(), responseMsg, Toast.LENGTH_LONG).show();
                        pd.dismiss();
                        getFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new GeneralFragment()).commit();
                    } else {
                        Toast.makeText(getActivity(), responseMsg, Toast.LENGTH_LONG).show();
                        pd.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                if (getActivity() == null) return;
                pd.dismiss();
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            });
            // Uses the controller's addToRequestQueueMax rather than the addToRequestQueue used by
            // the detail fetch.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Fetches the schedule detail by PLOTSCHEDULE_ID through a GET with the id in the query
     * string. userID and secreatCodeID are taken as parameters but play no part in the request.
     */
    private void WebserviceGeneralDetail(String PlotScheduleID, final String userID, final String secreatCodeID) {
        pd.show();
        if (ConnectionDetector.getInstance(getActivity()).isConnectionAvailable()) {

            String General_detail_Url = "https://api.grapes.example//api/ScheduleDetails1?PLOTSCHEDULE_ID=" + PlotScheduleID;
            System.out.println("general_detail_Url:" + General_detail_Url);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, General_detail_Url, response -> {
                // Stops before touching views if the fragment has left its activity while the
                // request was in flight.
                if (getActivity() == null) return;
                try {
                    stringMsg = response.getString("ResponseMessage");
                    stringCode = response.getString("ResponseCode");
                    // Only ResponseCode "0" is treated as data. Other codes just dismiss the
                    // progress dialog and leave the layout unchanged.
                    if (stringCode.equalsIgnoreCase("0")) {
                        JSONArray jArray = response.getJSONArray("Data");
                        // only the first entry of the response is shown
                        for (int i = 0; i < Math.min(1, jArray.length()); i++) {
                            // Math.min caps the loop at one pass: a Data array of 3 entries runs
                            // only i = 0, and an empty array runs none and falls through to the
                            // no-data check.
                            arrayListGeneraldetail.add(parseObjectGeneralDetail(jArray.getJSONObject(i)));

                            // Values are read back from index 0 of the list and copied into IMAGE
                            // and PDF, which the image tap and PDF button use later.
                            String plotSchduleId = arrayListGeneraldetail.get(0).plotScheduleId;

                            String plotScheduleTitle = arrayListGeneraldetail.get(0).plotScheduleTitle;
                            String plotScheduleMessage = arrayListGeneraldetail.get(0).plotScheduleMessage;
                            String secreat_code_id = arrayListGeneraldetail.get(0).secreatcodeId;
                            String plot_schedule_date = arrayListGeneraldetail.get(0).plotScheduleDate;
                            String days = arrayListGeneraldetail.get(0).days;
                            IMAGE = arrayListGeneraldetail.get(0).image;
                            PDF = arrayListGeneraldetail.get(0).pdf;

                            textViewDay.setText(days);
                            textViewTitle.setText(plotScheduleTitle);
                            // Treats the text "null" in either case and the empty string as no
                            // message, leaving the description blank.
                            if (plotScheduleMessage.equals("null") || plotScheduleMessage.equals("NULL") || plotScheduleMessage.equals(null) || plotScheduleMessage.equals("")) {
                                editTextDescription.setText("");
                            } else {
                                editTextDescription.setText(plotScheduleMessage);
                            }

                        }

                        // An empty list means no entry was parsed, so the detail layout is swapped
                        // for the no-data layout.
                        if (arrayListGeneraldetail.size() == 0) {
                            relativeLayoutNoData.setVisibility(View.VISIBLE);
                            relativeLayoutGeneralDetail.setVisibility(View.GONE);
                        } else {
                            // An image is shown only for a non-empty URL. The PDF button appears
                            // only for a non-empty link, so a missing PDF never offers a viewer.
                            if (IMAGE.equals("")) {
                                imageViewImage.setVisibility(View.GONE);
                            } else {
                                imageViewImage.setVisibility(View.VISIBLE);
                                Picasso.with(getActivity()).load(IMAGE).placeholder(R.drawable.ic_launcher).into(imageViewImage);
                            }
                            if (PDF.equals("")) {
                                buttonPDF.setVisibility(View.GONE);
                            } else {
                                buttonPDF.setVisibility(View.VISIBLE);
                            }
                        }
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This final dismiss also runs after a JSONException, when the branches above were
                // skipped, so the spinner doesn't stay up on a bad reply.
                pd.dismiss();
            }, error -> {
                // Network or server errors only show a toast. The layout keeps its initial state.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                pd.dismiss();
            });

            // Uses the standard queue here, unlike the memo post.
            AppController.getInstance().addToRequestQueue(jsonObjectRequest);
        } else {
            // Offline, nothing is requested: the detail and no-data layouts are hidden and the
            // no-internet layout is shown.
            Toast.makeText(getActivity(), getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            relativeLayoutGeneralDetail.setVisibility(View.GONE);
            relativeLayoutNoInternet.setVisibility(View.VISIBLE);
            relativeLayoutNoData.setVisibility(View.GONE);
            pd.dismiss();
        }

    }

    /**
     * Maps one Data object onto a GeneralDetail by exact JSON key.
     */
    public GeneralDetail parseObjectGeneralDetail(JSONObject jsonObjectGeneralDetail) {

        GeneralDetail objectParseGeneralDetail = new GeneralDetail();
        // If a key is missing, JSONException stops the assignments at that key. Fields set before
        // it keep their values, and later ones keep whatever the GeneralDetail constructor gave
        // them.
        try {
            objectParseGeneralDetail.plotScheduleId = jsonObjectGeneralDetail.getString("PLOTSCHEDULE_ID");
            objectParseGeneralDetail.plotScheduleTitle = jsonObjectGeneralDetail.getString("PLOTSCHEDULE_TITLE");
            objectParseGeneralDetail.plotScheduleMessage = jsonObjectGeneralDetail.getString("PLOTSCHEDULE_MESSAGE");
            objectParseGeneralDetail.secreatcodeId = jsonObjectGeneralDetail.getString("SECREATCODE_ID");
            objectParseGeneralDetail.plotScheduleDate = jsonObjectGeneralDetail.getString("PLOTSCHEDULE_DATE");
            objectParseGeneralDetail.days = jsonObjectGeneralDetail.getString("DAYS");
            objectParseGeneralDetail.image = jsonObjectGeneralDetail.getString("IMAGE");
            objectParseGeneralDetail.pdf = jsonObjectGeneralDetail.getString("PDF");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectParseGeneralDetail;
    }

    /**
     * Hands the link to any installed app that can view PDFs, using ACTION_VIEW with the
     * application/pdf type.
     */
    public void openFilePdf(String strPdflink) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(strPdflink), "application/pdf");
            startActivity(intent);

        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(getActivity(), R.string.txt_pdf_problem, Toast.LENGTH_SHORT).show();
        }
    }
}
