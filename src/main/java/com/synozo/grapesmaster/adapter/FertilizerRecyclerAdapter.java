/*
 * Lists fertilizer schedule entries as cards. On each bind the code reads CHHATANI_TYPE_ID from
 * SharedPreferenceManager: "6" shows the title alone, and any other value shows the title, " : "
 * and the days. The message is cut to 60 characters, with "..." added when it is longer. Each
 * holder fills a ViewFlipper with two arrow images. Tapping a card copies the entry's fields into
 * the store under fixed keys and starts FertilzerScheduleDetailActivity without finishing the
 * current screen.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.Fertilizer;
import com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule.FertilzerScheduleDetailActivity;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class FertilizerRecyclerAdapter extends RecyclerView.Adapter<FertilizerRecyclerAdapter.MyViewHolder> {
     public ArrayList<Fertilizer> arrayListFertilizer;
    public Context context;
    private static final int REQUEST_CODE = 100;
    /**
     * Shared by all holders and rebuilt on every bind and click.
     */
    SharedPreferenceManager sharedPreferenceManager;

    public FertilizerRecyclerAdapter(ArrayList<Fertilizer> arrayListFertilizer, Context context) {
        this.arrayListFertilizer = arrayListFertilizer;
        this.context=context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fertilizer_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The store is opened and closed on every bind, so each row reflects the current
        // CHHATANI_TYPE_ID.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String CHHATRANI_TYPE_ID = sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();

        // The comparison ignores case; for this value only the exact text "6" matches.
        if (CHHATRANI_TYPE_ID.equalsIgnoreCase("6")) {

            holder.textViewTitle.setText(arrayListFertilizer.get(position).getPlotScheduleTitle());
        } else {

            // Example: title "Spray" with days "12" is shown as "Spray : 12".
            holder.textViewTitle.setText(arrayListFertilizer.get(position).getPlotScheduleTitle() + " : " + arrayListFertilizer.get(position).getDays());
        }

        // Example: a 75-character message is shown as its first 60 characters plus "...", 63 in
        // all; a message of 60 characters or fewer is shown whole.
        if (arrayListFertilizer.get(position).getPlotscheduleMessage().length()>60){
                holder.textViewMessage.setText(getSafeSubstring(arrayListFertilizer.get(position).getPlotscheduleMessage(),60));
                String s = holder.textViewMessage.getText().toString() + "...";
                holder.textViewMessage.setText(s);
        }else{
            holder.textViewMessage.setText(getSafeSubstring(arrayListFertilizer.get(position).getPlotscheduleMessage(),60));
        }

        // The days are also shown in their own view, in addition to the title suffix.
        holder.textViewDay.setText(arrayListFertilizer.get(position).getDays());
    }

    /**
     * Returns the first maxLength characters when the string is at least that long; null, empty
     * and shorter strings come back unchanged.
     */
    public String getSafeSubstring(String string, int maxLength){
        //get first maxLength characters
        if (!TextUtils.isEmpty(string)) {
            if (string.length() >= maxLength) {
                return string.substring(0, maxLength);
            }
        }
        return string;
    }

    @Override
    public int getItemCount() {
        return arrayListFertilizer.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private AppCompatTextView textViewTitle,textViewMessage,textViewDay;
        CardView cardView;
        private AppCompatImageView imageViewNext;
        private RelativeLayout relativeLayoutNext;
        LinearLayout linearLayoutFertilizer;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewTitle=(AppCompatTextView)itemView.findViewById(R.id.tvFertilizerTitle);
            textViewMessage=(AppCompatTextView)itemView.findViewById(R.id.tvFertilizerRecyclerAdapterMessage);
            textViewDay=(AppCompatTextView)itemView.findViewById(R.id.tvFertilizerDay);
            cardView=(CardView)itemView.findViewById(R.id.cvFertilizer);
            // viewFlipper and images are declared after the constructor, but field initializers
            // run right after super(), so both can be used here.
            viewFlipper=(ViewFlipper)itemView.findViewById(R.id.vfFertilizerRecyclerAdapter);
            linearLayoutFertilizer=(LinearLayout)itemView.findViewById(R.id.LLFertilizerRecycleradapter);
            // Every holder adds one ImageView per drawable; views are recycled rather than
            // rebuilt, so this runs only once per holder. Nothing here starts the flipping.
            for (int i = 0; i < images.length; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(images[i]);
                viewFlipper.addView(imageView);
            }

            // Only the card listens for taps.
            cardView.setOnClickListener(this);
        }

        ViewFlipper viewFlipper;
        int[] images = {
                R.drawable.ic_arraw_next,
                R.drawable.ic_arraow_next2
        };

        @Override
        public void onClick(View v) {

            // The position is taken at click time. The twelve values that follow are written under
            // fixed keys before closeDB, so they are stored before the detail activity starts.
            int position = getAdapterPosition();
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();


            sharedPreferenceManager.setString("PLOTSCHEDULE_ID", arrayListFertilizer.get(position).getPlotScheduleId());
            sharedPreferenceManager.setString("STATUS", arrayListFertilizer.get(position).getStatus());
            sharedPreferenceManager.setString("DAYS", arrayListFertilizer.get(position).getDays());
            sharedPreferenceManager.setString("PLOTSCHEDULE_TITLE", arrayListFertilizer.get(position).getPlotScheduleTitle());
            sharedPreferenceManager.setString("PLOTSCHEDULE_DATE", arrayListFertilizer.get(position).getPlotScheduleDate());
            sharedPreferenceManager.setString("PLOTSCHEDULE_MESSAGE", arrayListFertilizer.get(position).getPlotscheduleMessage());
            sharedPreferenceManager.setString("AFF_PARAMETER", arrayListFertilizer.get(position).getAffParameter());
            sharedPreferenceManager.setString("DIESEASE", arrayListFertilizer.get(position).getDesease());
            sharedPreferenceManager.setString("PHI", arrayListFertilizer.get(position).getPhi());
            sharedPreferenceManager.setString("IMAGE_URL", arrayListFertilizer.get(position).getImageUrl());
            sharedPreferenceManager.setString("SCHEDULE_IMGURLADMIN_FERTILIZER",arrayListFertilizer.get(position).getImageUrlAdmin());
            sharedPreferenceManager.setString("SCHEDULE_VIDEO_FERTILIZER",arrayListFertilizer.get(position).getScheduleVideo());
            sharedPreferenceManager.closeDB();
            Intent intent = new Intent(context, FertilzerScheduleDetailActivity.class);
            // Unlike the favourites list, this screen stays open under the detail screen.
            context.startActivity(intent);

        }
    }
}
