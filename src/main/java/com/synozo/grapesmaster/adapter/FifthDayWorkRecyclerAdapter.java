/*
 * Shows a list of TodayWork schedule entries as cards with a title and a message, and handles taps
 * on a card or on its add-to-diary label. Binding reads CHHATANI_TYPE_ID from
 * SharedPreferenceManager to decide whether the day count is appended to the title. A card tap
 * copies every field of that entry into preferences under fixed keys, starts FifthDayWorkActivity
 * and finishes the hosting WorkActivity, so the intent itself carries no extras. A label tap posts
 * the entry as a memo through Volley in webserviceCall and, when the response code is zero,
 * replaces the host with a fresh WorkActivity. The adapter and its view holders share the
 * sharedPreferenceManager and pd fields.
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
import com.synozo.grapesmaster.dashboard.Home.paidModules.FifthDayWorkActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.WorkActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FifthDayWorkRecyclerAdapter extends RecyclerView.Adapter<FifthDayWorkRecyclerAdapter.MyViewHolder> {
    /**
     * Held by reference and indexed by adapter position in binding and in both click paths, so the
     * list must not change without the adapter being notified.
     */
    public ArrayList<TodayWork> arrayListFifthDayWork;
    /**
     * Used for preferences, toasts, the progress dialog and starting activities; the card click
     * casts it to WorkActivity and the success path casts it to Activity, so it must be the
     * hosting activity.
     */
    public Context context;
    /**
     * Reassigned on every bind and in every view holder constructor, so the click handlers use
     * whichever instance was created last; each use opens it with connectDB first.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Progress dialog for webserviceCall; every new view holder replaces it, so it is the dialog
     * created by the most recent holder.
     */
    TransparentProgressDialog pd;

    public FifthDayWorkRecyclerAdapter(ArrayList<TodayWork> arrayListFifthDayWork, Context context) {
        this.arrayListFifthDayWork = arrayListFifthDayWork;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fifth_day_work_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Preferences are opened and closed on every bind, so a change to CHHATANI_TYPE_ID shows
        // up when rows rebind.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String CHHATANI_TYPE_ID = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();
        // The add-to-diary label is hidden for every row before any branch runs, and neither
        // status branch makes it visible again.
        holder.textViewAddToDiary.setVisibility(View.GONE);
        // For example, title "Spray" with days "5" is shown as "Spray" when the type id is "6" and
        // as "Spray : 5" for any other id; a null id throws here.
        if (CHHATANI_TYPE_ID.equalsIgnoreCase("6")) {
            holder.textViewTitle.setText(arrayListFifthDayWork.get(position).getPlotScheduleTitle());
        } else {
            holder.textViewTitle.setText(arrayListFifthDayWork.get(position).getPlotScheduleTitle() + " : " + arrayListFifthDayWork.get(position).getDays());
        }
        holder.textViewMessage.setText(arrayListFifthDayWork.get(position).getPlotScheduleMessage());
        // getStatus is dereferenced directly, so a null status throws; "Yes" keeps the label
        // hidden.
        if (arrayListFifthDayWork.get(position).getStatus().equals("Yes")) {
            holder.textViewAddToDiary.setVisibility(View.GONE);
        } else if (arrayListFifthDayWork.get(position).getStatus().equals("No")) {

        }
    }

    @Override
    public int getItemCount() {
        return arrayListFifthDayWork.size();
    }

    /**
     * One holder per card; it is the click listener for both the card and its label and tells them
     * apart by the clicked view's id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        private AppCompatTextView textViewTitle;
        private AppCompatTextView textViewMessage;
        private AppCompatTextView textViewAddToDiary;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewTitle = (AppCompatTextView) itemView.findViewById(R.id.tvFifthDayWorkTitle);
            textViewMessage = (AppCompatTextView) itemView.findViewById(R.id.tvFifthDayWorkMessage);
            textViewAddToDiary = (AppCompatTextView) itemView.findViewById(R.id.tvFifthDayWorkAddToDiary);
            cardView = (CardView) itemView.findViewById(R.id.cvFifthDayRecycler);

            // These assignments write the outer adapter's fields, not fields of this holder, so
            // each new holder swaps the shared dialog and preferences instance.
            pd = new TransparentProgressDialog(context, R.drawable.leaves);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            textViewAddToDiary.setOnClickListener(MyViewHolder.this);
            cardView.setOnClickListener(MyViewHolder.this);
        }

        @Override
        public void onClick(View view) {

            int itemID = view.getId();
            // The current adapter index is used directly to look up the entry, so it reflects
            // moves or removals since the row was bound.
            int position = this.getAdapterPosition();

            if (itemID == R.id.cvFifthDayRecycler) {
                // The whole entry is written before the activity starts, since the next screen
                // gets nothing through the intent.
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setString("DAYS", arrayListFifthDayWork.get(position).getDays());
                sharedPreferenceManager.setString("PLOTSCHEDULE_DATE", arrayListFifthDayWork.get(position).getPlotScheduleDate());
                sharedPreferenceManager.setString("PLOTSCHEDULE_TITLE", arrayListFifthDayWork.get(position).getPlotScheduleTitle());
                sharedPreferenceManager.setString("PLOTSCHEDULE_MESSAGE", arrayListFifthDayWork.get(position).getPlotScheduleMessage());
                sharedPreferenceManager.setString("AFF_PARAMETER", arrayListFifthDayWork.get(position).getAffParameter());
                sharedPreferenceManager.setString("DIESEASE", arrayListFifthDayWork.get(position).getDesease());
                sharedPreferenceManager.setString("PHI", arrayListFifthDayWork.get(position).getPhi());
                sharedPreferenceManager.setString("SCHEDULE_IMGURL", arrayListFifthDayWork.get(position).getScheduleImageUrl());
                // The status goes under a key specific to this fifth-day list, separate from the
                // other day lists' status keys.
                sharedPreferenceManager.setString("FIFTH_DAY_WORK_STATUS", arrayListFifthDayWork.get(position).getStatus());
                sharedPreferenceManager.setString("WORK_PLOT_SCHEDULE_ID", arrayListFifthDayWork.get(position).getPlotScheduleId());
                sharedPreferenceManager.setString("SCHEDULE_VIDEO_WORK", arrayListFifthDayWork.get(position).getScheduleVideo());
                sharedPreferenceManager.closeDB();
                Intent intent;
                // The next screen is started before the host is finished; a host that is not a
                // WorkActivity makes the cast throw ClassCastException.
                intent = new Intent(context, FifthDayWorkActivity.class);
                context.startActivity(intent);
                ((WorkActivity) context).finish();

            } else if (itemID == R.id.tvFifthDayWorkAddToDiary) {
                // Connectivity is checked here before any data is read, and checked again inside
                // webserviceCall.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                    sharedPreferenceManager.connectDB();
                    // The stored SECREATCODE_ID value is passed as the usesPlotID argument and so
                    // reaches the server as USERPLOT_ID.
                    String secrearCodeId = sharedPreferenceManager.getString("SECREATCODE_ID");
                    String userId = sharedPreferenceManager.getString("USER_ID");
                    String plotScheduleTitle = arrayListFifthDayWork.get(position).getPlotScheduleTitle();
                    String plotScheduleMemo = arrayListFifthDayWork.get(position).getPlotScheduleMessage();
                    String plotScheduleId = arrayListFifthDayWork.get(position).getPlotScheduleId();
                    webserviceCall(plotScheduleTitle, plotScheduleMemo, secrearCodeId, userId, plotScheduleId);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Builds a five-key JSON body and posts it through the app-wide Volley queue; the dialog is
     * shown first and dismissed on success, on a non-zero code, on a network error and when there
     * is no connection.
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
                e.printStackTrace();
            }

            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, "https://service.example//api/UserMemoGetPost", jsonObject, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Dismissing before parsing means a response missing a field still clears the
                    // dialog.
                    pd.dismiss();
                    try {
                        Log.e("Add to Diary  Response", response.toString());
                        // getString throws JSONException if either key is absent, which skips both
                        // toasts and the navigation.
                        String ResponseMessage = response.getString("ResponseMessage");
                        String ResponseCode = response.getString("ResponseCode");
                        // A ResponseCode of "0" means success; any other code shows the server's
                        // message and stays on this screen.
                        if (ResponseCode.equalsIgnoreCase("0")) {
                            Toast.makeText(context, ResponseMessage, Toast.LENGTH_LONG).show();

                            pd.dismiss();

                            // Success replaces the current activity with a new WorkActivity
                            // instead of updating this list in place.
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
                    // Any Volley failure, such as a timeout or an HTTP error status, ends here
                    // with a generic message.
                    pd.dismiss();
                    Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
            // The request runs asynchronously, so this method returns before either listener
            // fires.
            AppController.getInstance().addToRequestQueueMax(objectRequest);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
}
