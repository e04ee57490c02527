/*
 * Lists plot schedule entries by title, each row a card with a small two-image flipper. Tapping a
 * card writes the entry's schedule id, status, admin image address and video to the shared
 * preference store under fixed keys. It then closes the store and starts the schedule detail
 * activity. A separate helper opens a given address in any installed PDF viewer. The list and
 * context from the constructor are read on every bind and click, so the context must be able to
 * start activities.
 */
package com.synozo.grapesmaster.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.General;
import com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule.GenralScheduleDetailActivity;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class GeneralRecyclerAdapter extends RecyclerView.Adapter<GeneralRecyclerAdapter.MyViewHolder> {

    //****************************** declaration for recycler views **********************************
    private ArrayList<General> arrayListGeneral;

    //********************************** declaration for activity ************************************
    private Context context;

    //********************************* declaration for server code **********************************
    private String stringCode;

    //*********************************** declaration for message line *******************************
    private String stringMsg;

    /**
     * Shared by all holders of this adapter; each holder constructor and each click replaces it
     * with a new manager for the same context.
     */
    SharedPreferenceManager sharedPreferenceManager;/* sharedPreferenceManager for connect local db and data retrieve from local db */

    /*
     *   setting up the recycler views and contexts
     *   context = current Activity
     * */
    public GeneralRecyclerAdapter(ArrayList<General> arrayListGeneral, Context context) {
        this.arrayListGeneral = arrayListGeneral;
        this.context = context;
    }

    /**
     * This method set up the recycler view by inflating the xml layout and returns view holder
     * */
    @Override
    public GeneralRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_recycler_adapter, parent, false);
        return (new GeneralRecyclerAdapter.MyViewHolder(itemView));
    }

    @Override
    public void onBindViewHolder(GeneralRecyclerAdapter.MyViewHolder holder, int position) {
        // Only the title is shown; the other fields of the entry are read only when the card is
        // tapped.
        holder.textViewTitle.setText(arrayListGeneral.get(position).getPlotScheduleTitle());
    }

    @Override
    public int getItemCount() {
        return arrayListGeneral.size();
    }

    /**
     * viewFlipper use to view the flipper image
     * int[] images = Array of images shown in the flipper
     * */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatTextView textViewTitle;
        ViewFlipper viewFlipper;
        CardView cardView;

        /**
         * Two drawable ids, added in this order to the flipper as image views.
         */
        int[] images = {R.drawable.ic_arraw_next, R.drawable.ic_arraow_next2};

        private MyViewHolder(View view) {
            super(view);
            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tvGeneralRecyclerAdapterTitle);
            viewFlipper = (ViewFlipper) view.findViewById(R.id.vfGeneralRecyclerAdapter);
            cardView = (CardView) view.findViewById(R.id.cvGeneralRecyclerAdapter);

            sharedPreferenceManager = new SharedPreferenceManager(context);
            // Runs once per new holder, not per bind, so a recycled row keeps its images and gains
            // no more.
            for (int i = 0; i < images.length; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(images[i]);
                viewFlipper.addView(imageView);
            }
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The adapter position at tap time is used for all four reads below, so they all come
            // from one entry.
            int position = getAdapterPosition();
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            sharedPreferenceManager.setString("PLOTSCHEDULE_ID", arrayListGeneral.get(position).getPlotScheduleId());
            sharedPreferenceManager.setString("STATUS", arrayListGeneral.get(position).getStatus());
            sharedPreferenceManager.setString("SCHEDULE_IMGURLADMIN_GENERAL", arrayListGeneral.get(position).getImageByAdmin());
            sharedPreferenceManager.setString("SCHEDULE_VIDEO_GENERAL", arrayListGeneral.get(position).getScheduleVideo());
            // The values are stored and the connection closed before the detail activity starts.
            sharedPreferenceManager.closeDB();
            Intent intent = new Intent(context, GenralScheduleDetailActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Asks the system to show the parsed address as a PDF; when no app can handle that type, the
     * ActivityNotFoundException is caught and the call does nothing.
     */
    public void openFilePdf(String filepdfuri) {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(filepdfuri), "application/pdf");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
