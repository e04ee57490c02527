/*
 * Shows soil schedule report detail rows in a RecyclerView. Each row shows a SoilScheduleDetail's
 * parameter, quantity, unit and method, bound by position from the caller's list. animate attaches
 * the anticipate-overshoot animation to a holder's item view, and nothing in this class calls it.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.SoilScheduleDetail;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class SoilScheduleReportDetailRecyclerAdapter extends RecyclerView.Adapter<SoilScheduleReportDetailRecyclerAdapter.MyViewHolder> {

    public Context context;
    /**
     * The caller's list is kept by reference, so changes to it need a notify call before the view
     * sees them.
     */
    public ArrayList<SoilScheduleDetail> list;
    SharedPreferenceManager sharedPreferenceManager;

    public SoilScheduleReportDetailRecyclerAdapter(ArrayList<SoilScheduleDetail> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.soil_schedule_report_detail_recycler_adapter, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.textViewParameter.setText(list.get(position).getParameter());
        // The entry's quantity fills the value column.
        holder.textViewValue.setText(list.get(position).getQuantity());
        holder.textViewUnit.setText(list.get(position).getUnit());
        holder.textViewMethod.setText(list.get(position).getMethod());
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so an empty list shows no rows.
        return list.size();
    }


    /**
     * The animation is loaded fresh on every call. setAnimation attaches it to the item view
     * rather than starting it, so it plays according to its start time when the view is next
     * drawn.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.anticipate_overshoot_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView textViewParameter;
        public AppCompatTextView textViewValue;
        public AppCompatTextView textViewUnit;
        public AppCompatTextView textViewMethod;
        public CardView cardView;


        /**
         * Looks up the four text views once per holder, and every bind overwrites all four.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            textViewParameter = (AppCompatTextView) itemView.findViewById(R.id.tvSoilScheduleDetailRecyclerAdapterParameter);
            textViewValue = (AppCompatTextView) itemView.findViewById(R.id.tvSoilScheduleDetailRecyclerAdapterValue);
            textViewUnit = (AppCompatTextView) itemView.findViewById(R.id.tvSoilScheduleDetailRecyclerAdapterUnit);
            textViewMethod = (AppCompatTextView) itemView.findViewById(R.id.tvSoilScheduleDetailRecyclerAdapterMethod);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
