/*
 * Shows one question with its answer, its images and an optional video link, and lets the user
 * like, unlike or clear a vote on it. Every input is read once in onCreateView from
 * SharedPreferenceManager keys, between connectDB and closeDB, and is kept in fields for the
 * listeners. Each of the four like and unlike icons changes the icons at once and then calls
 * WebserviceViewLikeNUnlike. That method POSTs the action and, on a response code of "0", stores
 * it in stringAction. On a network error, showLikeState redraws the icons from the last stored
 * stringAction. Tapping the question or admin image opens buildDialogImage, a zoomable full-width
 * dialog.
 */
package com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalQuestionDetailFragment extends Fragment {

    AppCompatTextView textViewQuestion, textViewAnswer;

    String stringQuestion = "";

    String stringAnswer = "";

    AppCompatImageView imageViewQuestion;

    String stringRegDate = "";

    String stringImageUrl = "";
    /**
     * Holds the most recent zoom dialog so its cancel listener can dismiss it. Each call to
     * buildDialogImage replaces it.
     */
    private Dialog dialog;

    String stringAdminImage = "";

    AppCompatImageView imageViewAdminImage;

    RelativeLayout relativeLayoutAdminImage;

    SharedPreferenceManager sharedPreferenceManager;

    AppCompatImageView ivAdminImage;

    String Userid = "";
    String Plotid = "";
    ImageView ivNotificationRecyclerLike, ivNotificationRecyclerLikeFill, ivNotificationRecyclerUnLike, ivNotificationRecyclerUnLikeFill;
    /**
     * The vote state: "Like", "Unlike" or "" (no vote). It is read from preferences and then
     * replaced only after the server accepts a change. showLikeState uses it to restore the icons
     * after a failed request.
     */
    String stringAction = "";
    String stringQuestionId = "";
    AppCompatTextView tvVideoUrl;
    /**
     * Used as a YouTube video id: it is placed into the thumbnail image path and passed on to
     * MyVideoYoutubeActivity.
     */
    String VIDEO_URL;
    CardView cvVideoLink, cvAdminImage;
    String ADMIN_IMG;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_personal_question_detail, container, false);
        // Must run before the setText and setVisibility calls below, because it binds the widgets
        // they use.
        initialization(rootView);
        cvVideoLink = (CardView) rootView.findViewById(R.id.cvVideoLink);
        ivAdminImage = (AppCompatImageView) rootView.findViewById(R.id.ivAdminImage1);
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // Every stored value is read in this one open session before closeDB, so the listeners
        // below rely on these copies rather than reading again.
        sharedPreferenceManager.connectDB();
        stringQuestion = sharedPreferenceManager.getString("NEWQUETION");
        stringAnswer = sharedPreferenceManager.getString("NEWQUETION_ANSWER");
        stringRegDate = sharedPreferenceManager.getString("REG_DATE");
        stringImageUrl = sharedPreferenceManager.getString("IMAGE_URL");
        stringAdminImage = sharedPreferenceManager.getString("ADMIN_QUESTION_IMAGE");
        Userid = sharedPreferenceManager.getString("userid");
        Plotid = sharedPreferenceManager.getString("plotid");
        stringQuestionId = sharedPreferenceManager.getString("queid");
        stringAction = sharedPreferenceManager.getString("action");
        VIDEO_URL = sharedPreferenceManager.getString("VIDEO_URL");
        ADMIN_IMG = sharedPreferenceManager.getString("ADMIN_IMG");
        sharedPreferenceManager.closeDB();
        textViewQuestion.setText(stringQuestion);
        //Video Url
        System.out.println("VIDEO_URL" + VIDEO_URL);
        // A null, empty or literal "null" (any case) id hides the whole video card. Otherwise the
        // thumbnail loads into ivAdminImage and a tap opens the player.
        if (VIDEO_URL != null && !VIDEO_URL.equals("") && !VIDEO_URL.equalsIgnoreCase("null")) {
            Picasso.with(getActivity())
                    .load("http://img.youtube.com/vi/" + VIDEO_URL + "/0.jpg")
                    .placeholder(R.mipmap.ic_launcher)
                    .into(ivAdminImage);
            cvVideoLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), MyVideoYoutubeActivity.class);
                    i.putExtra("VIDEO_URL", String.valueOf(VIDEO_URL));
                    startActivity(i);
                }
            });
        } else {
            cvVideoLink.setVisibility(View.GONE);
        }
        // 喜欢Unlike
        if (stringAction.equalsIgnoreCase("Like")) {
            ivNotificationRecyclerLikeFill.setVisibility(View.VISIBLE);
            ivNotificationRecyclerLike.setVisibility(View.GONE);
        } else if (stringAction.equalsIgnoreCase("Unlike")) {
            ivNotificationRecyclerUnLikeFill.setVisibility(View.VISIBLE);
            ivNotificationRecyclerLike.setVisibility(View.VISIBLE);
            ivNotificationRecyclerUnLike.setVisibility(View.GONE);
        } else if (stringAction.equalsIgnoreCase("")) {
            ivNotificationRecyclerLikeFill.setVisibility(View.GONE);
            ivNotificationRecyclerUnLikeFill.setVisibility(View.GONE);
        }

        try {
            // The admin image is shown only when the value is non-blank, is not "null" and is not
            // the fixed Default.png address. Any exception here is only logged, and the layout
            // keeps whatever visibility it had.
            if (
                    !(stringAdminImage.equalsIgnoreCase("")) && !(stringAdminImage.equalsIgnoreCase("null")) && !(stringAdminImage.equalsIgnoreCase(null)) && !(stringAdminImage.equalsIgnoreCase("http://api-server.example/Images/Default.png")) && stringAdminImage != null) {
                relativeLayoutAdminImage.setVisibility(View.VISIBLE);
                Picasso.with(getActivity())
                        .load(stringAdminImage)
                        .placeholder(R.drawable.ic_launcher)
                        .into(imageViewAdminImage);
            } else {
                relativeLayoutAdminImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the outline like icon shows the icons as liked before the server replies, then
        // sends "Like".
        ivNotificationRecyclerLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivNotificationRecyclerLike.setVisibility(View.GONE);
                ivNotificationRecyclerLikeFill.setVisibility(View.VISIBLE);
                ivNotificationRecyclerUnLikeFill.setVisibility(View.GONE);
                ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);
                WebserviceViewLikeNUnlike(Userid, stringQuestionId, "Like", Plotid);
            }
        });

        // Tapping the filled like icon clears the vote: it shows both outlines and sends an empty
        // action.
        ivNotificationRecyclerLikeFill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivNotificationRecyclerLike.setVisibility(View.VISIBLE);
                ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);
                ivNotificationRecyclerLikeFill.setVisibility(View.GONE);
                ivNotificationRecyclerUnLikeFill.setVisibility(View.GONE);
                ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);
                WebserviceViewLikeNUnlike(Userid, stringQuestionId, "", Plotid);
            }
        });

        // Tapping the outline unlike icon shows the icons as unliked at once, then sends "Unlike".
        ivNotificationRecyclerUnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivNotificationRecyclerUnLike.setVisibility(View.GONE);
                ivNotificationRecyclerLikeFill.setVisibility(View.GONE);
                ivNotificationRecyclerUnLikeFill.setVisibility(View.VISIBLE);
                ivNotificationRecyclerLike.setVisibility(View.VISIBLE);
                WebserviceViewLikeNUnlike(Userid, stringQuestionId, "Unlike", Plotid);
            }
        });

        // Tapping the filled unlike icon clears the vote by sending an empty action. Only the two
        // unlike icons are toggled here.
        ivNotificationRecyclerUnLikeFill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);
                ivNotificationRecyclerUnLikeFill.setVisibility(View.GONE);
                WebserviceViewLikeNUnlike(Userid, stringQuestionId, "", Plotid);
            }
        });
        //回答
        if (stringAnswer != null && !stringAnswer.equals("") && !stringAnswer.equalsIgnoreCase("null") && !stringAnswer.equalsIgnoreCase(null)) {
            textViewAnswer.setText(Html.fromHtml((stringAnswer)));
        } else {
            textViewAnswer.setText(getResources().getString(R.string.ANSWER_NOT_GIVEN));
        }
        // 设置图像
        if (!(stringImageUrl.equalsIgnoreCase("")) && !(stringImageUrl.equalsIgnoreCase("null")) && !(stringImageUrl.equalsIgnoreCase(null)) && stringImageUrl != "" && !(stringImageUrl.equalsIgnoreCase("http://api-server.example/Images/Default.png"))) {
            try {
                imageViewQuestion.setVisibility(View.VISIBLE);
                Picasso.with(getActivity())
                        .load(stringImageUrl)
                        .placeholder(R.drawable.ic_launcher)
                        .into(imageViewQuestion);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageViewQuestion.setVisibility(View.GONE);
        }
        //放大镜
        imageViewQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialogImage(R.style.DialogTheme, "Left - Right Animation!", stringImageUrl);
            }
        });

        // Opens the same zoom dialog, this time for the admin image address.
        relativeLayoutAdminImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildDialogImage(R.style.DialogTheme, "Left - Right Animation!", stringAdminImage);
            }
        });
        return rootView;
    }

    /**
     * Builds a JSON body with USER_ID, NEWQUETION_ID, ACTION and PLOT_ID and POSTs it through the
     * app-wide Volley queue. The call returns at once. The result arrives later in one of the two
     * listeners: the response listener confirms the action, and the error listener rolls the icons
     * back.
     */
    private void WebserviceViewLikeNUnlike(String userId, String questionID, String action, String plotID) {
        JSONObject jsonObj = new JSONObject();
        // A failure in put is only logged. The request is still sent with whatever keys were added
        // before the failure.
        try {
            jsonObj.put("USER_ID", userId);
            jsonObj.put("NEWQUETION_ID", questionID);
            jsonObj.put("ACTION", action);
            jsonObj.put("PLOT_ID", plotID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("jsonObj" + jsonObj);
        System.out.println("jsonObj" + "https://api-server.example//api/UserQuestionLikeDislike");
        String url = "https://api-server.example//api/UserQuestionLikeDislike";
        System.out.println("notification Like Unlike Url:" + url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String ResponseMessage = response.getString("ResponseMessage");
                    String ResponseCode = response.getString("ResponseCode");
                    // Only a ResponseCode of "0" counts as accepted. Any other code leaves
                    // stringAction unchanged and shows no message.
                    if (ResponseCode.equalsIgnoreCase("0")) {
                        // Recording the accepted action makes it the state that showLikeState
                        // restores if a later request fails.
                        stringAction = action;
                        // The fragment may already be detached when the reply arrives, and then
                        // there is no context for the toast.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), ResponseMessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When the fragment is detached or its view is gone, there are neither resources
                // nor icons to update, so the error is dropped.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                // Undoes the change made in the click listener by redrawing the icons from the
                // last accepted action.
                showLikeState(stringAction);
                Toast.makeText(getActivity(), getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        // The request is queued and runs in the background, so the click listener returns before
        // any reply.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Derives all four icons from one action string. For example, "Like" gives: like hidden,
     * like-fill shown, unlike shown, unlike-fill hidden. An empty string shows both outline icons
     * and hides both filled ones.
     */
    private void showLikeState(String action) {
        boolean like = action.equalsIgnoreCase("Like");
        boolean unlike = action.equalsIgnoreCase("Unlike");
        ivNotificationRecyclerLike.setVisibility(like ? View.GONE : View.VISIBLE);
        ivNotificationRecyclerLikeFill.setVisibility(like ? View.VISIBLE : View.GONE);
        ivNotificationRecyclerUnLike.setVisibility(unlike ? View.GONE : View.VISIBLE);
        ivNotificationRecyclerUnLikeFill.setVisibility(unlike ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a dialog without a title, as wide as the screen and as tall as its content, that shows
     * strImg in a TouchImageView. animationSource is used as the window animation style.
     */
    private void buildDialogImage(int animationSource, String title, String strImg) {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.question_image_zoom_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        // The rounded background is inset by 20 pixels on each side, which keeps the dialog clear
        // of the screen edges.
        InsetDrawable inset = new InsetDrawable(getResources().getDrawable(R.drawable.dialog_rounded), 20);
        dialog.getWindow().setBackgroundDrawable(inset);
        dialog.show();
        TouchImageView ivImageZoom = (TouchImageView) dialog.findViewById(R.id.tivQuestionImageZoomImage);
        AppCompatImageView ivCancel = (AppCompatImageView) dialog.findViewById(R.id.ivQuestionImageZoomCancel);
        // Dismisses through the dialog field, which points to this dialog until buildDialogImage
        // is called again.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        System.out.println("strImg:" + strImg);
        ivImageZoom.setVisibility(View.VISIBLE);
        // Picasso loads the image asynchronously. The try only covers exceptions raised while
        // building the request, not a failed download.
        try {
            Picasso.with(getActivity())
                    .load(strImg)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(ivImageZoom);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化
    private void initialization(View rootView) {
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        textViewQuestion = (AppCompatTextView) rootView.findViewById(R.id.tvPersonalQuestionDetailQuestion);
        textViewAnswer = (AppCompatTextView) rootView.findViewById(R.id.tvPersonalQuestionDetailAnswer);
        imageViewQuestion = (AppCompatImageView) rootView.findViewById(R.id.ivPersonalQuestionDetailImage);
        ivNotificationRecyclerLike = (ImageView) rootView.findViewById(R.id.ivNotificationRecyclerLike);
        ivNotificationRecyclerLikeFill = (ImageView) rootView.findViewById(R.id.ivNotificationRecyclerLikeFill);
        ivNotificationRecyclerUnLike = (ImageView) rootView.findViewById(R.id.ivNotificationRecyclerUnLike);
        ivNotificationRecyclerUnLikeFill = (ImageView) rootView.findViewById(R.id.ivNotificationRecyclerUnLikeFill);
        imageViewAdminImage = (AppCompatImageView) rootView.findViewById(R.id.ivPersonalQuestionDetailAdminImage);
        relativeLayoutAdminImage = (RelativeLayout) rootView.findViewById(R.id.rlPersonalQuestionDetailAdminImage);
    }
}
