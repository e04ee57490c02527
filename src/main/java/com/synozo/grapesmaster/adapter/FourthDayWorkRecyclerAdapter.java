/*
 * Displays TodayWork schedule entries as cards for the fourth-day list and reacts to taps on a
 * card or on its add-to-diary label. During binding the CHHATANI_TYPE_ID preference decides
 * whether the title gets the day count appended. A card tap stores every field of the tapped entry
 * in preferences, starts FourthDayWorkActivity and finishes the hosting WorkActivity, passing
 * nothing through the intent. A label tap sends the entry as a memo with Volley via webserviceCall
 * and, on a zero response code, swaps the host for a new WorkActivity. The adapter fields
 * sharedPreferenceManager and pd are overwritten by each view holder and used by the click paths.
 */
package com.synozo.grapesmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.TodayWork;
import com.synozo.grapesmaster.dashboard.Home.paidModules.FourthDayWorkActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.WorkActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FourthDayWorkRecyclerAdapter extends RecyclerView.Adapter<FourthDayWorkRecyclerAdapter.MyViewHolder> {
    /**
     * Kept by reference; every bind and click reads it by adapter position, so changes to it need
     * a matching notify call.
     */
    public ArrayList<TodayWork> arrayListFourthDayWork;
    /**
     * Must be the hosting activity: card clicks cast it to WorkActivity and the success callback
     * casts it to Activity.
     */
    public Context context;
    /**
     * Replaced on each bind and in each holder constructor; click handling uses the latest
     * instance and opens it with connectDB before reading or writing.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Shared progress dialog, overwritten by each new holder and shown and dismissed by
     * webserviceCall.
     */
    TransparentProgressDialog pd;

    public FourthDayWorkRecyclerAdapter(ArrayList<TodayWork> arrayListFourthDayWork, Context context) {
        this.arrayListFourthDayWork = arrayListFourthDayWork;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the inflated row itself, hence attachToRoot false.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fourth_day_work_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The type id is read fresh on each bind, opening and closing the preference store around
        // the read.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String CHHATANI_TYPE_ID = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();
        // The label is hidden unconditionally for every row, and neither status branch below shows
        // it.
        holder.textViewAddToDiary.setVisibility(View.GONE);
        // With type id "6" only the title appears; otherwise the title, " : " and the days value,
        // e.g. "Prune : 4"; a null id throws NullPointerException.
        if (CHHATANI_TYPE_ID.equalsIgnoreCase("6")) {
            holder.textViewTitle.setText(arrayListFourthDayWork.get(position).getPlotScheduleTitle());
        } else {
            holder.textViewTitle.setText(arrayListFourthDayWork.get(position).getPlotScheduleTitle() + " : " + arrayListFourthDayWork.get(position).getDays());
        }
        holder.textViewMessage.setText(arrayListFourthDayWork.get(position).getPlotScheduleMessage());
        // A null status throws here; "Yes" leaves the label hidden.
        if (arrayListFourthDayWork.get(position).getStatus().equals("Yes")) {
            holder.textViewAddToDiary.setVisibility(View.GONE);
        } else if (arrayListFourthDayWork.get(position).getStatus().equals("No")) {

        }

    }

    @Override
    public int getItemCount() {
        return arrayListFourthDayWork.size();
    }

    /**
     * Serves as the click listener for both the card and its add-to-diary label and chooses the
     * action by the clicked view's id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        private AppCompatTextView textViewTitle;
        private AppCompatTextView textViewMessage;
        private AppCompatTextView textViewAddToDiary;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewTitle = (AppCompatTextView) itemView.findViewById(R.id.tvFourthDayWorkTitle);
            textViewMessage = (AppCompatTextView) itemView.findViewById(R.id.tvFourthDayWorkMessage);
            textViewAddToDiary = (AppCompatTextView) itemView.findViewById(R.id.tvFourthDayWorkAddToDiary);
            cardView = (CardView) itemView.findViewById(R.id.cvFourthDayRecycler);

            // These write the adapter's fields rather than the holder's, so the dialog and
            // preferences instance in use are those of the last holder created.
            pd = new TransparentProgressDialog(context, R.drawable.leaves);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            textViewAddToDiary.setOnClickListener(MyViewHolder.this);
            cardView.setOnClickListener(MyViewHolder.this);
        }

        @Override
        public void onClick(View view) {

            // The position is the entry's current adapter index and indexes the list directly in
            // both branches.
            int position = this.getAdapterPosition();
            int itemID = view.getId();

            if (itemID == R.id.cvFourthDayRecycler) {
                // Every field of the entry is stored before navigation because the intent below
                // carries no extras.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("DAYS", arrayListFourthDayWork.get(position).getDays());
                sharedPreferenceManager.setString("PLOTSCHEDULE_DATE", arrayListFourthDayWork.get(position).getPlotScheduleDate());
                sharedPreferenceManager.setString("PLOTSCHEDULE_TITLE", arrayListFourthDayWork.get(position).getPlotScheduleTitle());
                sharedPreferenceManager.setString("PLOTSCHEDULE_MESSAGE", arrayListFourthDayWork.get(position).getPlotScheduleMessage());
                sharedPreferenceManager.setString("AFF_PARAMETER", arrayListFourthDayWork.get(position).getAffParameter());
                sharedPreferenceManager.setString("DIESEASE", arrayListFourthDayWork.get(position).getDesease());
                sharedPreferenceManager.setString("PHI", arrayListFourthDayWork.get(position).getPhi());
                sharedPreferenceManager.setString("SCHEDULE_IMGURL", arrayListFourthDayWork.get(position).getScheduleImageUrl());
                sharedPreferenceManager.setString("SCHEDULE_VIDEO_WORK", arrayListFourthDayWork.get(position).getScheduleVideo());
                // The status uses a key specific to the fourth-day list, kept apart from the
                // fifth-day status key.
                sharedPreferenceManager.setString("FOURTH_DAY_WORK_STATUS", arrayListFourthDayWork.get(position).getStatus());
                sharedPreferenceManager.setString("WORK_PLOT_SCHEDULE_ID", arrayListFourthDayWork.get(position).getPlotScheduleId());

                sharedPreferenceManager.closeDB();
                Intent intent;
                // The new screen starts before the host finishes; if the host is not a
                // WorkActivity the cast throws ClassCastException.
                intent = new Intent(context, FourthDayWorkActivity.class);
                context.startActivity(intent);
                ((WorkActivity) context).finish();

            } else if (itemID == R.id.tvFourthDayWorkAddToDiary) {
                // This check guards the preference reads; webserviceCall checks connectivity again
                // before posting.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    sharedPreferenceManager.connectDB();
                    // This value is handed over as usesPlotID, so the server receives it under
                    // USERPLOT_ID.
                    String secrearCodeId = sharedPreferenceManager.getString("SECREATCODE_ID");
                    String userId = sharedPreferenceManager.getString("USER_ID");
                    String plotScheduleTitle = arrayListFourthDayWork.get(position).getPlotScheduleTitle();
                    String plotScheduleMemo = arrayListFourthDayWork.get(position).getPlotScheduleMessage();
                    String plotScheduleId = arrayListFourthDayWork.get(position).getPlotScheduleId();
                    webserviceCall(plotScheduleTitle, plotScheduleMemo, secrearCodeId, userId, plotScheduleId);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Posts title, message, plot id, user id and schedule id as JSON through AppController's
     * queue; the dialog is shown first and dismissed on every response, on every error and when
     * offline.
     */
    private void webserviceCall(String title, String memo, String usesPlotID, String userId, String plotScheduleID) {
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MEMO_TITLE", title);
                jsonObject.put("MEMO_MESSAGE", memo);
                jsonObject.put("USERPLOT_ID", usesPlotID);
                jsonObject.put("USER_ID", userId);
                jsonObject.put("SCHEDULE_ID", plotScheduleID);
            } catch (JSONException e) {
                // Only literal keys are used, so this is not expected to run; the request is sent
                // either way.
                e.printStackTrace();
            }

            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "https://service.example//api/UserMemoGetPost", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Clearing the dialog before parsing keeps it from staying up when the
                    // response is malformed.
                    pd.dismiss();
                    try {
                        Log.e("Add to Diary  Response", response.toString());
                        // A missing ResponseMessage or ResponseCode throws JSONException, skipping
                        // the toast and the navigation.
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ResponseCode = response.getString("ResponseCode");
                        // Only "0" counts as success; other codes show the server's message and
                        // leave this screen in place.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();

                            // On success the host is finished and a new WorkActivity takes its
                            // place.
                            Intent intent = new Intent(context, WorkActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        } else {
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_LONG).show();
                            pd.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure lands here and shows a generic message.
                    pd.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // The post is queued and runs asynchronously, so the listeners fire after this method
            // returns.
            AppController.getInstance().addToRequestQueueMax(objectRequest);
        } else {
            // The offline path dismisses the dialog that was shown at the start of this method.
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
}
