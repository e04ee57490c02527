/*
 * Lists TodayWork items with a title and message, and lets the user open a detail screen or add an
 * item to a diary through a network call. Binding reads CHHATANI_TYPE_ID for each row: "6" shows
 * the bare title, and any other value appends " : " and the days. Binding also sets the
 * add-to-diary view to GONE. A tap on the card writes the item's fields into
 * SharedPreferenceManager, starts ThirdDayWorkActivity and finishes the hosting WorkActivity. A
 * tap on add-to-diary reads SECREATCODE_ID and USER_ID from preferences and calls webserviceCall,
 * which POSTs a memo through Volley. The pd and sharedPreferenceManager fields are adapter-wide
 * and shared by every holder.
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

import com.android.volley.VolleyError;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.TodayWork;
import com.synozo.grapesmaster.dashboard.Home.paidModules.ThirdDayWorkActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.WorkActivity;
import com.synozo.grapesmaster.helper.AppController;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.TransparentProgressDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdDayWorkRecyclerAdapter extends RecyclerView.Adapter<ThirdDayWorkRecyclerAdapter.MyViewHolder>{

    public Context context;
    public ArrayList<TodayWork> arrayListThirdDayWork;
    /**
     * Set when each holder is created and again on each bind; onClick uses whichever instance was
     * assigned last.
     */
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * A single adapter-wide dialog, reassigned by every holder constructor, so webserviceCall
     * shows and dismisses the most recently created one.
     */
    TransparentProgressDialog pd;

    public ThirdDayWorkRecyclerAdapter(ArrayList<TodayWork> thirdDayWorks,Context c) {
        this.arrayListThirdDayWork=thirdDayWorks;
        this.context=c;
    }

    @Override
    public ThirdDayWorkRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.third_day_work_recycler_adapter, parent, false);
        return new ThirdDayWorkRecyclerAdapter.MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ThirdDayWorkRecyclerAdapter.MyViewHolder holder, int position) {

        // Opened and closed around a single read. This replaces the shared instance, but the new
        // one targets the same context.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String chhataniTypeId=sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();

        // Reset to GONE at the start of every bind, so a recycled holder never keeps visibility
        // from an earlier row.
        holder.textViewAddToDiary.setVisibility(View.GONE);
        if(chhataniTypeId.equalsIgnoreCase("6"))
        {
            holder.textViewTitle.setText(arrayListThirdDayWork.get(position).getPlotScheduleTitle());
        }
        else
        {
            holder.textViewTitle.setText(arrayListThirdDayWork.get(position).getPlotScheduleTitle() + " : " + arrayListThirdDayWork.get(position).getDays());
        }

        holder.textViewMessage.setText(arrayListThirdDayWork.get(position).getPlotScheduleMessage());

        // Compared case-sensitively to "Yes". A status of "No", or any other value, leaves the
        // view as set above.
        if (arrayListThirdDayWork.get(position).getStatus().equals("Yes")) {
            holder.textViewAddToDiary.setVisibility(View.GONE);
        } else if (arrayListThirdDayWork.get(position).getStatus().equals("No")) {
        }
    }

    @Override
    public int getItemCount() {
        return arrayListThirdDayWork.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private AppCompatTextView textViewTitle, textViewMessage, textViewAddToDiary;
        CardView cardView;
        public MyViewHolder(View view) {

            super(view);

            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tvThirdDayWorkTitle);
            textViewMessage = (AppCompatTextView) view.findViewById(R.id.tvThirdDayWorkMessage);
            textViewAddToDiary = (AppCompatTextView) view.findViewById(R.id.tvThirdDayWorkAddToDiary);
            cardView = (CardView) view.findViewById(R.id.cvThirdDayRecyclerAdapter);

            // Each new holder overwrites the adapter's pd and sharedPreferenceManager.
            pd = new TransparentProgressDialog(context, R.drawable.leaves);
            sharedPreferenceManager = new SharedPreferenceManager(context);

            textViewAddToDiary.setOnClickListener(this);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // A single listener serves both the card and the add-to-diary view, and the view id
            // decides which branch runs.
            int id = v.getId();
            final int position = getAdapterPosition();

            if (id == R.id.cvThirdDayRecyclerAdapter) {

                sharedPreferenceManager.connectDB();
                // Each key overwrites the value stored by any earlier tap, so the values from the
                // last tapped item are what remain stored.
                sharedPreferenceManager.setString("DAYS",arrayListThirdDayWork.get(position).getDays());
                sharedPreferenceManager.setString("PLOTSCHEDULE_DATE",arrayListThirdDayWork.get(position).getPlotScheduleDate());
                sharedPreferenceManager.setString("PLOTSCHEDULE_TITLE",arrayListThirdDayWork.get(position).getPlotScheduleTitle());
                sharedPreferenceManager.setString("PLOTSCHEDULE_MESSAGE",arrayListThirdDayWork.get(position).getPlotScheduleMessage());
                sharedPreferenceManager.setString("AFF_PARAMETER",arrayListThirdDayWork.get(position).getAffParameter());
                sharedPreferenceManager.setString("DIESEASE",arrayListThirdDayWork.get(position).getDesease());
                sharedPreferenceManager.setString("PHI",arrayListThirdDayWork.get(position).getPhi());
                sharedPreferenceManager.setString("SCHEDULE_IMGURL",arrayListThirdDayWork.get(position).getScheduleImageUrl());
                // Status and schedule id are stored under work-specific keys
                // (THIRD_DAY_WORK_STATUS, WORK_PLOT_SCHEDULE_ID), not the keys used by the spray
                // adapter.
                sharedPreferenceManager.setString("THIRD_DAY_WORK_STATUS", arrayListThirdDayWork.get(position).getStatus());
                sharedPreferenceManager.setString("WORK_PLOT_SCHEDULE_ID", arrayListThirdDayWork.get(position).getPlotScheduleId());
                sharedPreferenceManager.setString("SCHEDULE_VIDEO_WORK", arrayListThirdDayWork.get(position).getScheduleVideo());
                sharedPreferenceManager.closeDB();

                final Intent intentThirdDayWork = new Intent(context, ThirdDayWorkActivity.class);
                // The context must be a WorkActivity; any other type fails at the cast that
                // finishes it after the new screen is started.
                context.startActivity(intentThirdDayWork);
                ((WorkActivity)context).finish();

            }
            else if(id== R.id.tvThirdDayWorkAddToDiary)
            {
                // Connectivity is checked here and again inside webserviceCall.
                if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

                    sharedPreferenceManager.connectDB();

                    // SECREATCODE_ID is passed as webserviceCall's third argument, so it is sent
                    // in the request body under USERPLOT_ID.
                    String SECREATCODE_ID = sharedPreferenceManager.getString("SECREATCODE_ID");
                    String USER_ID = sharedPreferenceManager.getString("USER_ID");

                    String plotScheduleTitle = arrayListThirdDayWork.get(position).getPlotScheduleTitle();
                    String plotScheduleMessage = arrayListThirdDayWork.get(position).getPlotScheduleMessage();
                    String SCHEDULE_ID = arrayListThirdDayWork.get(position).getPlotScheduleId();

                    webserviceCall(plotScheduleTitle, plotScheduleMessage, SECREATCODE_ID, USER_ID, SCHEDULE_ID);

                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows pd first, and every path then dismisses it: the offline branch, the error listener,
     * and the response listener.
     */
    private void webserviceCall(final String MEMO_TITLE, final String MEMO_MESSAGE,
                                final String USERPLOT_ID, final String USER_ID, final String SCHEDULE_ID) {
        pd.show();

        if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {

            JSONObject jsonObject = new JSONObject();

            // A failing put is only logged, and the request is still sent with whatever keys were
            // added before the failure.
            try {
                jsonObject.put("MEMO_TITLE", MEMO_TITLE);
                jsonObject.put("MEMO_MESSAGE", MEMO_MESSAGE);
                jsonObject.put("USERPLOT_ID", USERPLOT_ID);
                jsonObject.put("USER_ID", USER_ID);
                jsonObject.put("SCHEDULE_ID", SCHEDULE_ID);


            } catch (JSONException e) {
                e.printStackTrace();


            }

            // A JSON POST whose body is jsonObject. Volley delivers both listeners on the main
            // thread, so they can touch views and show toasts.
            com.android.volley.toolbox.JsonObjectRequest jsonObjectRequest = new com.android.volley.toolbox.JsonObjectRequest
                    (com.android.volley.Request.Method.POST, "https://api.vineyard.example//api/UserMemoGetPost", jsonObject, new com.android.volley.Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // Dismissed before parsing, so the dialog closes even if reading the
                            // response throws.
                            pd.dismiss();

                            try {
                                Log.e("Add to Diary  Response", response.toString());

                                // getString throws JSONException when a key is absent; the catch
                                // below only logs it, so no toast appears in that case.
                                String ResponseMessage = response.getString("ResponseMessage");
                                String ResponseCode = response.getString("ResponseCode");

                                // A ResponseCode of "0", compared ignoring case, counts as
                                // success. The server message is shown, WorkActivity is started,
                                // and the current context, cast to Activity, is finished.
                                if (ResponseCode.equalsIgnoreCase("0")) {

                                    Toast.makeText(context, ResponseMessage, Toast.LENGTH_LONG).show();

                                    pd.dismiss();

                                    final Intent intent = new Intent(context, WorkActivity.class);
                                    context.startActivity(intent);

                                    ((Activity) context).finish();

                                } else {

                                    // Any other code shows the server's message and leaves the
                                    // current screen open.
                                    Toast.makeText(context, ResponseMessage, Toast.LENGTH_LONG).show();

                                    pd.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network or server error shows the generic error string instead of
                            // a server message.
                            pd.dismiss();
                            Toast.makeText(context, context.getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();

                        }
                    });

            // Queued through the AppController singleton's addToRequestQueueMax, which sends it
            // asynchronously.
            AppController.getInstance().addToRequestQueueMax(jsonObjectRequest);

        } else {
            // Offline: the dialog shown at the top is dismissed here, and no request is built.
            Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            pd.dismiss();
        }
    }
}
