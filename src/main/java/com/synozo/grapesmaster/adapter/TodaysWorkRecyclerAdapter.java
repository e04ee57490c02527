/*
 * Binds a list of TodayWork schedule entries to cards that show a title and a message. The title
 * carries the day count unless the stored chhatani type id is "6". Tapping a card copies that
 * entry's fields into SharedPreferenceManager under fixed keys, opens TodaysWorkActivity and
 * finishes the host activity. Tapping the add-to-diary text posts the entry as a memo through
 * Volley in webserviceCall, which shows a progress dialog until a reply or an error arrives; on
 * response code "0" it reopens WorkActivity.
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
import com.synozo.grapesmaster.dashboard.Home.paidModules.TodaysWorkActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.WorkActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the caller's list by reference, so changes the caller makes to it show only after the
 * caller notifies the adapter.
 */
public class TodaysWorkRecyclerAdapter extends RecyclerView.Adapter<TodaysWorkRecyclerAdapter.MyViewHolder> {
    public ArrayList<TodayWork> arrayListTodayWork;
    public Context context;
    /**
     * Shared by all holders: each MyViewHolder constructor replaces it, so webserviceCall shows
     * and dismisses whichever dialog was created last.
     */
    TransparentProgressDialog pd;
    /**
     * Reassigned in every onBindViewHolder and in every holder constructor; onClick uses whichever
     * instance was assigned last.
     */
    SharedPreferenceManager sharedPreferenceManager;

    public TodaysWorkRecyclerAdapter(ArrayList<TodayWork> arrayListTodayWork, Context context) {
        this.arrayListTodayWork = arrayListTodayWork;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todays_work_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The chhatani type id is read again on every bind, so a change to the stored value takes
        // effect the next time rows are bound; the connection is closed right after the read.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String chhataniId = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();

        // The add-to-diary control is hidden at the start of every bind, so a recycled holder
        // never carries over the visibility from an earlier row.
        holder.textViewAddToDiary.setVisibility(View.GONE);
        // Type "6" shows the bare title; any other type appends the day count, e.g. title
        // "Pruning" with days "15" gives "Pruning : 15".
        if (chhataniId.equalsIgnoreCase("6")) {
            holder.textViewTitle.setText(arrayListTodayWork.get(position).getPlotScheduleTitle());
        } else
            holder.textViewTitle.setText(arrayListTodayWork.get(position).getPlotScheduleTitle() + " : " + arrayListTodayWork.get(position).getDays());
        holder.textViewMessage.setText(arrayListTodayWork.get(position).getPlotScheduleMessage());

        if (arrayListTodayWork.get(position).getStatus().equals("Yes")) {
            holder.textViewAddToDiary.setVisibility(View.GONE);
        } else {
            arrayListTodayWork.get(position).getStatus().equals("No");
        }
    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so the count follows any change the caller
        // makes to it.
        return arrayListTodayWork.size();
    }

    /**
     * Method called from Adapter on click Add to Diary, use WebServiceCall to display data in Diary.
     */
    private void webserviceCall(String TECH_MEMO_TITLE, String TECH_MEMO_MESSAGE, String TECH_USERPLOT_ID, String TECH_USER_ID, String SCHEDULE_PLOT_ID) {
        // The dialog is shown before the connectivity check so that both branches can dismiss it;
        // every exit path below dismisses it.
        pd.show();
        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
            // A JSONException from put is only printed, and the request is still sent with
            // whatever keys were added before it.
            JSONObject params = new JSONObject();
            try {
                params.put("MEMO_TITLE", TECH_MEMO_TITLE);
                params.put("MEMO_MESSAGE", TECH_MEMO_MESSAGE);
                // USERPLOT_ID takes the third argument, which onClick fills from the stored
                // SECREATCODE_ID.
                params.put("USERPLOT_ID", TECH_USERPLOT_ID);
                params.put("USER_ID", TECH_USER_ID);
                params.put("SCHEDULE_ID", SCHEDULE_PLOT_ID);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Volley delivers either listener on the main thread, so the dialog, toasts and
            // activities can be touched inside them.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://grapes-api.example//api/UserMemoGetPost", params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is dismissed first, so a missing ResponseMessage or
                            // ResponseCode key, which jumps to the catch below, still leaves it
                            // closed.
                            pd.dismiss();
                            try {
                                Log.e("Add to Diary  Response", response.toString());
                                String message = response.getString("ResponseMessage");
                                String responseCode = response.getString("ResponseCode");

                                // Code "0" counts as saved: after the toast, WorkActivity is
                                // started again and the current context is finished, which
                                // requires the context to be an Activity for the cast.
                                if (responseCode.equalsIgnoreCase("0")) {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                    pd.dismiss();
                                    Intent intent = new Intent(context, WorkActivity.class);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                } else {
                                    // Any other code only shows the server's message and leaves
                                    // the current screen open.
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
                    // Network or HTTP failures show a generic message, and the error's contents
                    // are not read.
                    pd.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // The request is added to the queue held by AppController; this call returns at once,
            // and the reply arrives later in one of the listeners above.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);
        } else {
            // This branch runs only if connectivity was lost between the check in onClick and this
            // one.
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }

    /**
     * Looks up its views once and sends taps on both the card and the add-to-diary text to the
     * single onClick below.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        private AppCompatTextView textViewTitle, textViewMessage, textViewAddToDiary;

        public MyViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.tvTodaysWorkTitle);
            textViewMessage = itemView.findViewById(R.id.tvTodaysWorkMessage);
            textViewAddToDiary = itemView.findViewById(R.id.tvTodaysWorkAddToDiary);
            cardView = itemView.findViewById(R.id.cvTodaysWorkRecyclerAdapter);

            pd = new TransparentProgressDialog(context, R.drawable.leaves);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            textViewAddToDiary.setOnClickListener(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The position is read at click time rather than at bind time, so it matches the list
            // even after items have shifted.
            final int position = getAdapterPosition();

            // On a card tap, the entry is handed to the detail screen through shared preferences
            // rather than Intent extras, so TodaysWorkActivity must read these same keys; the
            // status is stored under TODAY_WORK_STATUS.
            if (id == R.id.cvTodaysWorkRecyclerAdapter) {
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("DAYS", arrayListTodayWork.get(position).getDays());
                sharedPreferenceManager.setString("PLOTSCHEDULE_DATE", arrayListTodayWork.get(position).getPlotScheduleDate());
                sharedPreferenceManager.setString("PLOTSCHEDULE_TITLE", arrayListTodayWork.get(position).getPlotScheduleTitle());
                sharedPreferenceManager.setString("PLOTSCHEDULE_MESSAGE", arrayListTodayWork.get(position).getPlotScheduleMessage());
                sharedPreferenceManager.setString("AFF_PARAMETER", arrayListTodayWork.get(position).getAffParameter());
                sharedPreferenceManager.setString("DIESEASE", arrayListTodayWork.get(position).getDesease());
                sharedPreferenceManager.setString("PHI", arrayListTodayWork.get(position).getPhi());
                sharedPreferenceManager.setString("SCHEDULE_IMGURL", arrayListTodayWork.get(position).getScheduleImageUrl());
                sharedPreferenceManager.setString("SCHEDULE_VIDEO_WORK", arrayListTodayWork.get(position).getScheduleVideo());
                sharedPreferenceManager.setString("TODAY_WORK_STATUS", arrayListTodayWork.get(position).getStatus());
                sharedPreferenceManager.setString("WORK_PLOT_SCHEDULE_ID", arrayListTodayWork.get(position).getPlotScheduleId());
                sharedPreferenceManager.closeDB();

                // The host is cast to WorkActivity to finish it, so this adapter must be built
                // with a WorkActivity as its context or the cast throws.
                Intent intent = new Intent(context, TodaysWorkActivity.class);
                context.startActivity(intent);
                ((WorkActivity) context).finish();

            } else if (id == R.id.tvTodaysWorkAddToDiary) {
                // Connectivity is checked here and again inside webserviceCall; this first check
                // avoids showing the dialog when the device is offline.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    sharedPreferenceManager.connectDB();
                    String secreatCodeId = sharedPreferenceManager.getString("SECREATCODE_ID");
                    String user_id = sharedPreferenceManager.getString("USER_ID");
                    String title, message, scheduleplot_id;
                    // The title comes from the bound text view, so for types other than "6" it
                    // already includes the day suffix, e.g. "Pruning : 15" is sent as MEMO_TITLE.
                    title = textViewTitle.getText().toString();
                    message = arrayListTodayWork.get(position).getPlotScheduleMessage();
                    scheduleplot_id = arrayListTodayWork.get(position).getPlotScheduleId();
                    webserviceCall(title, message, secreatCodeId, user_id, scheduleplot_id);
                } else
                    Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
