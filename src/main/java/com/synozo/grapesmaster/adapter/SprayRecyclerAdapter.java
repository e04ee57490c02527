/*
 * Lists Spray schedule entries, each row showing a title, a message cut to 60 characters, and the
 * day value. Every bind reads CHHATANI_TYPE_ID from SharedPreferenceManager. When that value is
 * "6" the title stands alone; otherwise " : " and the days are appended. A tap on a row's card
 * copies all the Spray's fields into SharedPreferenceManager under fixed keys, then starts
 * SprayScheduleDetailActivity. The chosen item reaches that screen only through these stored
 * strings, because the Intent carries no extras. Each holder also fills its ViewFlipper with two
 * arrow images when it is built.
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
import com.synozo.grapesmaster.beans.Spray;
import com.synozo.grapesmaster.dashboard.Home.paidModules.Schedule.SprayScheduleDetailActivity;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class SprayRecyclerAdapter extends RecyclerView.Adapter<SprayRecyclerAdapter.MyViewHolder> {

    /**
     * Held by reference, so getItemCount and the click handler see the caller's current list.
     */
    public ArrayList<Spray> arrayListSpary;
    public Context context;
    /**
     * Shared by binding and clicking, and replaced with a new instance on each bind and each
     * click.
     */
    SharedPreferenceManager sharedPreferenceManager;

    public SprayRecyclerAdapter(ArrayList<Spray> spraysArrayList, Context c) {
        this.arrayListSpary = spraysArrayList;
        this.context = c;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spray_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The preference store is opened, read and closed again for every row bound, so the type
        // id always reflects its latest stored value.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        String chhataniTypeId=sharedPreferenceManager.getString("CHHATANI_TYPE_ID");
        sharedPreferenceManager.closeDB();

        // The comparison ignores case. For example, with "6" a title "Spray A" shows as is; with
        // any other id and days "12" it shows "Spray A : 12".
        if(chhataniTypeId.equalsIgnoreCase("6"))
        {
            holder.textViewTitle.setText(arrayListSpary.get(position).getPlotScheduleTitle());
        }
        else
        {
            holder.textViewTitle.setText(arrayListSpary.get(position).getPlotScheduleTitle() + " : " + arrayListSpary.get(position).getDays());
        }


        // Messages over 60 characters get an ellipsis. A 75-character message becomes its first 60
        // characters plus "...", so 63 are shown. A message of 60 or fewer takes the else branch
        // and is shown whole.
        if (arrayListSpary.get(position).getPlotScheduleMessage().length() > 60) {
            holder.textViewMessage.setText(getSafeSubstring(arrayListSpary.get(position).getPlotScheduleMessage(), 60));
            // The truncated text is read back from the view so the ellipsis is appended to exactly
            // what was set.
            String str = holder.textViewMessage.getText().toString();
            holder.textViewMessage.setText(str + "...");
        } else {
            holder.textViewMessage.setText(getSafeSubstring(arrayListSpary.get(position).getPlotScheduleMessage(), 60));
        }
        holder.textViewDay.setText(arrayListSpary.get(position).getDays());
    }

    /**
     * Returns s unchanged when it is null or empty (TextUtils.isEmpty covers both) or shorter than
     * maxLength. Otherwise it returns the first maxLength characters. For example, ("abcdef", 4)
     * gives "abcd" and ("abc", 4) gives "abc".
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
        return arrayListSpary.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Two drawable ids, one for each ImageView that the constructor adds to the flipper.
         */
        int images[] = {R.drawable.ic_arraw_next, R.drawable.ic_arraow_next2};
        private AppCompatTextView textViewTitle, textViewDay;
        private AppCompatImageView imageViewNext;
        AppCompatTextView textViewMessage;
        ViewFlipper viewFlipper;
        private RelativeLayout relativeLayoutNext;
        CardView cardView;
        LinearLayout linearLayoutSpray;

        public MyViewHolder(View view) {
            super(view);
            textViewTitle = (AppCompatTextView) view.findViewById(R.id.tvSparyRecyclerAdapterTitle);
            textViewMessage = (AppCompatTextView) view.findViewById(R.id.tvSparyRecyclerAdapterMessage);
            textViewDay = (AppCompatTextView) view.findViewById(R.id.tvSparyRecyclerAdapterDay);
            cardView = (CardView) view.findViewById(R.id.cvSparyRecyclerAdapter);
            viewFlipper = (ViewFlipper) view.findViewById(R.id.vfSparyRecyclerAdapter);
            linearLayoutSpray = (LinearLayout) view.findViewById(R.id.LLSparyRecyclerAdapter);

            // This runs once per holder, not per bind, so a recycled holder keeps exactly two
            // flipper children.
            for (int i = 0; i < images.length; i++) {
                // Built with the adapter's context rather than the inflated view's context.
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(images[i]);
                viewFlipper.addView(imageView);
            }
            // Only the card is clickable; the other views inside it pass no clicks here.
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is taken at tap time, so the lookups below depend on the holder still
            // being bound to an item in arrayListSpary.
            int position = getAdapterPosition();
            sharedPreferenceManager = new SharedPreferenceManager(context);
            sharedPreferenceManager.connectDB();
            // Each key overwrites whatever an earlier tap stored under it, so only the latest
            // tapped item's values remain.
            sharedPreferenceManager.setString("PLOTSCHEDULE_ID", arrayListSpary.get(position).getPlotScheduleId());
            sharedPreferenceManager.setString("STATUS", arrayListSpary.get(position).getStatus());
            sharedPreferenceManager.setString("DAYS", arrayListSpary.get(position).getDays());
            sharedPreferenceManager.setString("PLOTSCHEDULE_TITLE", arrayListSpary.get(position).getPlotScheduleTitle());
            sharedPreferenceManager.setString("PLOTSCHEDULE_DATE", arrayListSpary.get(position).getPlotScheduleDate());
            sharedPreferenceManager.setString("PLOTSCHEDULE_MESSAGE", arrayListSpary.get(position).getPlotScheduleMessage());
            sharedPreferenceManager.setString("IMAGE_URL", arrayListSpary.get(position).getImageUrl());
            sharedPreferenceManager.setString("AFF_PARAMETER",arrayListSpary.get(position).getAffParameter());
            sharedPreferenceManager.setString("DIESEASE",arrayListSpary.get(position).getDesease());
            sharedPreferenceManager.setString("PHI",arrayListSpary.get(position).getPhi());
            sharedPreferenceManager.setString("SCHEDULE_IMGURLADMIN_SPRAY",arrayListSpary.get(position).getImageByAdmin());
            sharedPreferenceManager.setString("SCHEDULE_VIDEO_SPRAY", arrayListSpary.get(position).getScheduleVideo());
            sharedPreferenceManager.closeDB();
            // No extras are added; the item data travels only through the preference keys written
            // above.
            final Intent intentSprayDetail = new Intent(context, SprayScheduleDetailActivity.class);
            context.startActivity(intentSprayDetail);
        }
    }
}
