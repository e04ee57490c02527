/*
 * Binds a list of TodayWork entries for the next day's schedule to cards that show a title and a
 * message, adding the day count to the title unless the stored chhatani type id is "6". A card tap
 * writes the entry's fields into SharedPreferenceManager, storing the status under
 * SECOND_DAY_WORK_STATUS, then opens TommorowsWorkActivity and finishes the host. An add-to-diary
 * tap sends the raw schedule title, message and ids to the memo endpoint through Volley in
 * webserviceCall, which shows a progress dialog until a reply or an error arrives. On response
 * code "0", WorkActivity is restarted.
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
import com.synozo.grapesmaster.dashboard.Home.paidModules.TommorowsWorkActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.WorkActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference; the caller must notify the adapter after changing it so
 * the rows and count are refreshed.
 */
public class TommorowWorkRecyclerAdapter extends RecyclerView.Adapter<TommorowWorkRecyclerAdapter.MyViewHolder> {
    public ArrayList<TodayWork> arrayListTommorowWork;
    public Context context;
    /**
     * One dialog field for the whole adapter: every holder constructor overwrites it, so the
     * dialog shown and dismissed in webserviceCall is the one from the most recently created
     * holder.
     */
    TransparentProgressDialog pd;
    /**
     * Reassigned on each bind and in each holder constructor; the click handler uses whichever
     * instance was assigned last.
     */
    SharedPreferenceManager sharedPreferenceManager;

    //Constructor
    public TommorowWorkRecyclerAdapter(ArrayList<TodayWork> arrayListTommorowWork, Context context) {
        this.arrayListTommorowWork = arrayListTommorowWork;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tommorow_work_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The stored type id is fetched on every bind, with the connection opened and closed
        // around the single read.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String chhataniId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();

        // The add-to-diary control is hidden at the start of every bind, so no recycled holder
        // keeps a visible control from a previous row.
        holder.textViewAddToDiary.setVisibility(View.GONE);
        // For type "6" only the title is shown; otherwise the day count follows it, e.g. title
        // "Irrigation" with days "16" gives "Irrigation : 16".
        if (chhataniId.equalsIgnoreCase("6")) {
            holder.textViewTitle.setText(arrayListTommorowWork.get(position).getPlotScheduleTitle());
        } else
            holder.textViewTitle.setText(arrayListTommorowWork.get(position).getPlotScheduleTitle() + " : " + arrayListTommorowWork.get(position).getDays());
        holder.textViewMessage.setText(arrayListTommorowWork.get(position).getPlotScheduleMessage());

        if (arrayListTommorowWork.get(position).getStatus().equals("Yes")) {
            holder.textViewAddToDiary.setVisibility(View.GONE);
        } else {
            arrayListTommorowWork.get(position).getStatus().equals("No");
        }
    }

    @Override
    public int getItemCount() {
        // The count is taken from the shared list each time it is asked for.
        return arrayListTommorowWork.size();
    }

    /**
     * Method called from Adapter on click Add to Diary, use WebServiceCall to display data in Diary.
     */
    private void webserviceCall(String TECH_MEMO_TITLE, String TECH_MEMO_MESSAGE, String TECH_USERPLOT_ID, String TECH_USER_ID, String SCHEDULE_PLOT_ID) {
        // The dialog is shown before the connectivity check, and every exit path below dismisses
        // it again.
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // If put throws, the exception is only printed and the request goes out with the keys
            // added so far.
            JSONObject params = new JSONObject();
            try {
                params.put("MEMO_TITLE", TECH_MEMO_TITLE);
                params.put("MEMO_MESSAGE", TECH_MEMO_MESSAGE);
                // USERPLOT_ID receives the third argument, which onClick reads from the stored
                // SECREATCODE_ID.
                params.put("USERPLOT_ID", TECH_USERPLOT_ID);
                params.put("USER_ID", TECH_USER_ID);
                params.put("SCHEDULE_ID", SCHEDULE_PLOT_ID);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both listeners run on the main thread under Volley, so they may update the dialog,
            // show toasts and start or finish activities.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://grapes-api.example//api/UserMemoGetPost", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is dismissed before parsing, so a reply without
                            // ResponseMessage or ResponseCode, which lands in the catch below,
                            // still closes it.
                            pd.dismiss();
                            try {
                                Log.e("Add to Diary  Response", response.toString());
                                String message = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");

                                // Only code "0" restarts WorkActivity and finishes the current
                                // context, which must be an Activity for the cast to succeed.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                    Intent intent = new Intent(context, WorkActivity.class);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                } else {
                                    // Any non-zero code shows the server's message and keeps the
                                    // current screen open.
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley errors, such as no route or a non-2xx status, show a generic message
                    // without reading the error body.
                    pd.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // The request is queued on the app-wide AppController queue; the result comes back
            // asynchronously through the listeners above.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // This branch runs only when connectivity dropped after the check in onClick.
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Holds the row's views and acts as the click listener for both the card and the add-to-diary
     * text, telling the two apart by view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewTitle, textViewMessage, textViewAddToDiary;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.tvTommorowWorkTitle);
            textViewMessage = itemView.findViewById(R.id.tvTommorowWorkMessage);
            textViewAddToDiary = itemView.findViewById(R.id.tvTommorowWorkAddToDiary);
            cardView = itemView.findViewById(R.id.cvTommorowWorkRecycleradapter);

            pd = new TransparentProgressDialog(context, R.drawable.leaves);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            textViewAddToDiary.setOnClickListener(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The position is taken at click time so it refers to the item's current place in the
            // list.
            final int position = getAdapterPosition();

            // On a card tap, the detail screen gets its data through these shared-preference keys,
            // so TommorowsWorkActivity must read the same names; unlike today's list, the status
            // goes under SECOND_DAY_WORK_STATUS.
            if (id == R.id.cvTommorowWorkRecycleradapter) {
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("DAYS", arrayListTommorowWork.get(position).getDays());
                sharedPreferenceManager.setString("PLOTSCHEDULE_DATE", arrayListTommorowWork.get(position).getPlotScheduleDate());
                sharedPreferenceManager.setString("PLOTSCHEDULE_TITLE", arrayListTommorowWork.get(position).getPlotScheduleTitle());
                sharedPreferenceManager.setString("PLOTSCHEDULE_MESSAGE", arrayListTommorowWork.get(position).getPlotScheduleMessage());
                sharedPreferenceManager.setString("AFF_PARAMETER", arrayListTommorowWork.get(position).getAffParameter());
                sharedPreferenceManager.setString("DIESEASE", arrayListTommorowWork.get(position).getDesease());
                sharedPreferenceManager.setString("PHI", arrayListTommorowWork.get(position).getPhi());
                sharedPreferenceManager.setString("SCHEDULE_IMGURL", arrayListTommorowWork.get(position).getScheduleImageUrl());
                sharedPreferenceManager.setString("SCHEDULE_VIDEO_WORK", arrayListTommorowWork.get(position).getScheduleVideo());
                sharedPreferenceManager.setString("SECOND_DAY_WORK_STATUS", arrayListTommorowWork.get(position).getStatus());
                sharedPreferenceManager.setString("WORK_PLOT_SCHEDULE_ID", arrayListTommorowWork.get(position).getPlotScheduleId());
                sharedPreferenceManager.closeDB();

                // Finishing through a WorkActivity cast means this adapter works only when its
                // context is a WorkActivity.
                Intent intent = new Intent(context, TommorowsWorkActivity.class);
                context.startActivity(intent);
                ((WorkActivity) context).finish();

            } else if (id == R.id.tvTommorowWorkAddToDiary) {
                // Connectivity is checked here before reading preferences, and again in
                // webserviceCall before sending.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    sharedPreferenceManager.connectDB();
                    String secreatCodeId = sharedPreferenceManager.getString("SECREATCODE_ID");
                    String user_id = sharedPreferenceManager.getString("USER_ID");
                    String title, message, scheduleplot_id;
                    // The raw schedule title is sent without the day suffix, so an item shown as
                    // "Irrigation : 16" is posted with MEMO_TITLE "Irrigation".
                    title = arrayListTommorowWork.get(position).getPlotScheduleTitle();
                    message = arrayListTommorowWork.get(position).getPlotScheduleMessage();
                    scheduleplot_id = arrayListTommorowWork.get(position).getPlotScheduleId();
                    webserviceCall(title, message, secreatCodeId, user_id, scheduleplot_id);
                } else
                    Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
