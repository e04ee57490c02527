/*
 * Shows the user's own questions as RecyclerView rows: date, question text, an optional image, a
 * shortened answer and like/unlike icons. Each bind reads the plot and user IDs from
 * SharedPreferenceManager into adapter fields, and the icon click listeners set for that row read
 * those fields when they post an action. The icons change locally first, then
 * WebserviceViewLikeNUnlike sends "Like", "Unlike" or an empty action through Volley. A card tap
 * copies the row's fields into shared preferences and replaces the dashboard container with
 * PersonalQuestionDetailFragment, so the context must be a DashboardActivity.
 */
package com.synozo.grapesmaster.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.QuestionList;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion.PersonalQuestionDetailFragment;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TouchImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerQuestionPersonal extends RecyclerView.Adapter<RecyclerQuestionPersonal.MyViewHolder> {

    public Context context;
    /**
     * Keeps the caller's list rather than a copy, so the caller must notify the adapter after
     * changing it. Binding and card taps both index into this list by position.
     */
    public ArrayList<QuestionList> list;
    private Dialog dialog;
    private TouchImageView touchImageView;
    /**
     * Rewritten by every card tap in MyViewHolder.onClick before it is used, so it only holds the
     * most recently tapped row.
     */
    private int position;
    CardView cardView;
    SharedPreferenceManager sharedPreferenceManager;

    public RecyclerQuestionPersonal(ArrayList<QuestionList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_question_personal, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.textViewDate.setText(list.get(position).getRegDate());
        String question = list.get(position).getQuestion();
        // A new manager is made on each bind and stored in the shared field, which MyViewHolder
        // also writes.
        sharedPreferenceManager = new SharedPreferenceManager(context);

        holder.textViewQuestion.setText(question);
        // The image URL goes through the checks below, and the row's image is shown only if it
        // passes all of them.
        String uri = list.get(position).getImage();

            // equalsIgnoreCase is called on the value, so a null like-state throws
            // NullPointerException. The filled icons are hidden first, so a recycled view keeps
            // none of the previous row's state; any value other than "Like" or "Unlike" shows
            // neither.
            holder.ivNotificationRecyclerLikeFill.setVisibility(View.GONE);
            holder.ivNotificationRecyclerUnLikeFill.setVisibility(View.GONE);
            String strLike=list.get(position).getLike();
            if (strLike.equalsIgnoreCase("Like")) {
                holder.ivNotificationRecyclerLike.setVisibility(View.GONE);
                holder.ivNotificationRecyclerLikeFill.setVisibility(View.VISIBLE);
            } else  if(strLike.equalsIgnoreCase("Unlike")) {
                    holder.ivNotificationRecyclerUnLikeFill.setVisibility(View.VISIBLE);
                holder.ivNotificationRecyclerLike.setVisibility(View.VISIBLE);

                holder.ivNotificationRecyclerUnLike.setVisibility(View.GONE);
            }



        // The image is shown unless the URL is empty, the literal text "null" in any case, or the
        // server's default image. For example, "NULL" hides the image view. Picasso is not called
        // for such rows.
        if (!uri.equalsIgnoreCase("") && !uri.equalsIgnoreCase("null") &&
                !uri.equalsIgnoreCase(null) && uri != "" && !uri.equalsIgnoreCase("http://api.vineyard.example/Images/Default.png")) {
            holder.imageViewQuestion1.setVisibility(View.VISIBLE);
            try {
                // Picasso loads the image asynchronously and shows the launcher icon until it
                // arrives. The catch only sees exceptions thrown while the request is being set
                // up, not later load failures.
                Picasso.with(context)
                        .load(list.get(position).getImage())
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.imageViewQuestion1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.imageViewQuestion1.setVisibility(View.GONE);
        }
        // These run after the like-state branch, so both outline icons are visible in every bound
        // row, whatever the stored state.
        holder.ivNotificationRecyclerLike.setVisibility(View.VISIBLE);
        holder.ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);

        //  SHARED PREFERENCES
        sharedPreferenceManager.connectDB();
        // Both IDs land in adapter fields shared by all rows. The click listeners read them when
        // tapped, so they use whatever the latest bind loaded.
        stringPlotId = sharedPreferenceManager.getString("PLOT_ID");
        stringUserId = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();

            // Tapping the outline like marks the row as liked: the filled like shows, any filled
            // unlike hides, and "Like" is posted. position is the bind-time value captured by this
            // listener.
            holder.ivNotificationRecyclerLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.ivNotificationRecyclerLike.setVisibility(View.GONE);
                    holder.ivNotificationRecyclerLikeFill.setVisibility(View.VISIBLE);
                    holder.ivNotificationRecyclerUnLikeFill.setVisibility(View.GONE);
                    holder.ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);
                    WebserviceViewLikeNUnlike(stringUserId, list.get(position).getQuestionId(), "Like",stringPlotId);
                }


            });

        // Tapping the filled like clears the vote. Both outline icons show, both filled icons
        // hide, and an empty action is posted.
        holder.ivNotificationRecyclerLikeFill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.ivNotificationRecyclerLike.setVisibility(View.VISIBLE);
                holder.ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);
                holder.ivNotificationRecyclerLikeFill.setVisibility(View.GONE);
                holder.ivNotificationRecyclerUnLikeFill.setVisibility(View.GONE);
                holder.ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);
                WebserviceViewLikeNUnlike(stringUserId, list.get(position).getQuestionId(), "",stringPlotId);
            }
        });

            // Tapping the outline unlike marks the row as disliked. The filled like hides, the
            // filled unlike shows, and "Unlike" is posted.
            holder.ivNotificationRecyclerUnLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    holder.ivNotificationRecyclerUnLike.setVisibility(View.GONE);
                    holder.ivNotificationRecyclerLikeFill.setVisibility(View.GONE);
                    holder.ivNotificationRecyclerUnLikeFill.setVisibility(View.VISIBLE);
                    holder.ivNotificationRecyclerLike.setVisibility(View.VISIBLE);
                    WebserviceViewLikeNUnlike(stringUserId, list.get(position).getQuestionId(), "Unlike",stringPlotId);

                }
            });
                // Tapping the filled unlike shows the outline unlike again and posts an empty
                // action. The like icons are left as they are.
                holder.ivNotificationRecyclerUnLikeFill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        holder.ivNotificationRecyclerUnLike.setVisibility(View.VISIBLE);

                        holder.ivNotificationRecyclerUnLikeFill.setVisibility(View.GONE);
                        WebserviceViewLikeNUnlike(stringUserId, list.get(position).getQuestionId(), "",stringPlotId);

                    }
                });


        // String.valueOf turns an unanswered question's null into "null", as the check below expects.
        String answer = String.valueOf(list.get(position).getQuestionAnswer());
        Html.fromHtml(answer);
        // Answers of 20 or more characters are cut to 20 and get "..." added. For example, a
        // 26-character answer shows its first 20 characters followed by "...". An answer of
        // exactly 20 characters also gets "..." even though nothing was removed.
        if (answer.length() >= 20) {
            holder.textViewAnswer.setText(getSafeSubstring(answer, 20));
            String value = holder.textViewAnswer.getText().toString() + "...";
            // Only the shortened text with "..." is parsed as HTML, while answers under 20
            // characters are set as plain text.
            holder.textViewAnswer.setText(Html.fromHtml(value));
        } else {
            holder.textViewAnswer.setText(getSafeSubstring(answer, 20));
        }
        // Runs last so it replaces any shortened text. String.valueOf never yields null, so only
        // "null" and the empty string lead to the ANSWER_NOT_GIVEN text.
        if (String.valueOf(list.get(position).getQuestionAnswer()).equalsIgnoreCase("null") ||
                String.valueOf(list.get(position).getQuestionAnswer()).equalsIgnoreCase(null)||String.valueOf(list.get(position).getQuestionAnswer()).equalsIgnoreCase("")) {
            holder.textViewAnswer.setText(context.getResources().getString(R.string.ANSWER_NOT_GIVEN));
        }
    }

    private String replaceMultipleSpacesFromString(String s) {
        String strReturn = "";
        if (s.length() == 0) {
            return strReturn;
        }
        int spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                ++spaceCount;
                if (spaceCount < 2) {
                    strReturn = strReturn + s.charAt(i);
                }
            } else {
                spaceCount = 0;
                strReturn = strReturn + s.charAt(i);
            }
        }
        return strReturn.trim();
    }

    /**
     * Returns the first maxLength characters, or s unchanged when it is shorter, empty or null.
     * TextUtils.isEmpty treats null as empty, so null is returned rather than throwing. For
     * example, ("abc", 20) gives "abc".
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return list.size();
    }

    private void WebserviceViewLikeNUnlikes(String userid, String queid, String action, String plotid) throws JSONException {

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("USER_ID", userid);
                jsonObj.put("NEWQUETION_ID", queid);
                jsonObj.put("ACTION", action);
                jsonObj.put("PLOT_ID", plotid);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.out.println("jsonObj" + jsonObj);
            System.out.println("jsonObj" + "https://api.vineyard.example//api/UserQuestionLikeDislike");
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    "https://api.vineyard.example//api/UserQuestionLikeDislike",
                    new com.android.volley.Response.Listener<JSONObject>() {
                        public void onResponse(JSONObject jsonObj) {
                            try {
                                System.out.println("jsonObj" + jsonObj);
                                String ResponseCode = jsonObj.getString("ResponseCode");
                                String ResponseMessage = jsonObj.getString("ResponseMessage");
                                if (ResponseCode.equals("0")) {
                                    Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Filled by onBindViewHolder and read by the icon listeners and by MyViewHolder.onClick. They
     * are null until the first bind.
     */
    private String stringPlotId;
    private String stringUserId;

    /**
     * Posts USER_ID, NEWQUETION_ID, ACTION and PLOT_ID with no connectivity check. Code "0" toasts
     * the server message and a network error toasts the generic error; other codes give no
     * feedback. The icons the caller already changed stay as they are whatever the result.
     */
    private void WebserviceViewLikeNUnlike(final String userid, final String queid, final String action, final String plotid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("USER_ID", userid);
            jsonObject.put("NEWQUETION_ID", queid);
            jsonObject.put("ACTION", action);
            jsonObject.put("PLOT_ID", plotid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("jsonObj" + jsonObject);
        System.out.println("jsonObj" + "https://api.vineyard.example//api/UserQuestionLikeDislike");
        System.out.println("notification Like Unlike Url:" + "https://api.vineyard.example//api/UserQuestionLikeDislike");
        // The JSON object goes out as the POST body. The response must carry both ResponseMessage
        // and ResponseCode as strings, or the JSONException is only printed.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.vineyard.example//api/UserQuestionLikeDislike", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObj) {
                try {
                    String ResponseMessage = jsonObj.getString("ResponseMessage");
                    String ResponseCode = jsonObj.getString("ResponseCode");
                    // The code is compared as text, case-insensitively, so only "0" counts as
                    // success.
                    if (ResponseCode.equalsIgnoreCase("0")) {
                        Toast.makeText(context, ResponseMessage, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, context.getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        // Volley runs the request through AppController's queue and delivers both callbacks on the
        // main thread, where the toasts are shown.
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Finds the row's views once. Only the card's tap is handled here; the icon listeners are set
     * again on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textViewDate, textViewQuestion, textViewAnswer;
        CardView cardView;
        AppCompatImageView ivNotificationRecyclerLike;
        AppCompatImageView ivNotificationRecyclerLikeFill;
        AppCompatImageView ivNotificationRecyclerUnLike;
        AppCompatImageView ivNotificationRecyclerUnLikeFill;
        AppCompatImageView imageViewQuestion1;
        RelativeLayout relativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewDate = (TextView) itemView.findViewById(R.id.tvQuePersonalDate);
            textViewQuestion = (TextView) itemView.findViewById(R.id.tvQuePersonalQuestion);
            textViewAnswer = (TextView) itemView.findViewById(R.id.tvQuePersonalAnswer);
            cardView = (CardView) itemView.findViewById(R.id.cvQuestionPersonal);
            imageViewQuestion1 = (AppCompatImageView) itemView.findViewById(R.id.ivQuePersonalQuestionImage);
            ivNotificationRecyclerLike = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerLike);
            ivNotificationRecyclerLikeFill = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerLikeFill);
            ivNotificationRecyclerUnLike = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerUnLike);
            ivNotificationRecyclerUnLikeFill = (AppCompatImageView) itemView.findViewById(R.id.ivNotificationRecyclerUnLikeFill);


            sharedPreferenceManager = new SharedPreferenceManager(context);
            // The holder is not yet attached to a row at construction, so getAdapterPosition gives
            // RecyclerView.NO_POSITION (-1) here. onClick reads the position again.
            position = getAdapterPosition();
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time so the saved fields match the row on screen now. A
            // tap during a removal animation can give -1, and list.get then throws.
            position = getAdapterPosition();
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            // The detail fragment is created with no arguments, so these keys are the only data
            // this code hands it. They must be written before the transaction below.
            sharedPreferenceManager.setString("NEWQUETION",list.get(position).getQuestion());
            sharedPreferenceManager.setString("NEWQUETION_ANSWER",list.get(position).getQuestionAnswer());
            sharedPreferenceManager.setString("REG_DATE",list.get(position).getRegDate());
            sharedPreferenceManager.setString("IMAGE_URL",list.get(position).getImage());
            sharedPreferenceManager.setString("ADMIN_QUESTION_IMAGE",list.get(position).getAdminImage());
            // This is the user ID from the latest bind, not from this row.
            sharedPreferenceManager.setString("userid",stringUserId);
            sharedPreferenceManager.setString("queid",list.get(position).getQuestionId());
            // The stored like state is the list value, which the icon taps do not update.
            sharedPreferenceManager.setString("action",list.get(position).getLike());
            sharedPreferenceManager.setString("VIDEO_URL",list.get(position).getVIDEO_URL());
            sharedPreferenceManager.setString("ADMIN_IMG",list.get(position).getADMIN_IMG());

            sharedPreferenceManager.closeDB();

            ((DashboardActivity) context).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rlDashboardContainer, new PersonalQuestionDetailFragment()).addToBackStack(null).commit();
        }
    }
}
