/*
 * Shows a list of SoilScheduleNew entries in a RecyclerView, one row each with the entry's
 * parameter, quantity and unit. onCreateViewHolder inflates the row layout, and MyViewHolder looks
 * up the row's views once. onBindViewHolder then copies the item at the requested position into
 * those text views. The list is kept by reference, so the row count always follows the list's
 * current size. animate is a separate helper that attaches an animation resource to a holder's
 * item view.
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
import com.synozo.grapesmaster.beans.SoilScheduleNew;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class SoilScheduleReportRecyclerAdapter extends RecyclerView.Adapter<SoilScheduleReportRecyclerAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder always see the caller's
     * current contents.
     */
    public ArrayList<SoilScheduleNew> list;
    public Context context;

    SharedPreferenceManager sharedPreferenceManager;

    public SoilScheduleReportRecyclerAdapter(ArrayList<SoilScheduleNew> list, Context c) {
        this.list = list;
        this.context = c;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but attachToRoot false, because RecyclerView attaches item
        // views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.soil_schedule_report_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each call reads the item again by position, so a recycled holder is fully overwritten
        // with the new row's values.
        holder.textViewParameter.setText(list.get(position).getParameter());
        holder.textViewValue.setText(list.get(position).getQuantity());
        holder.textViewUnit.setText(list.get(position).getUnit());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Uses the adapter's stored context to load the resource.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anticipate_overshoot_interpolator);
        // setAnimation schedules the animation for the view's next draw, unlike startAnimation,
        // which would start it at once.
        viewHolder.itemView.setAnimation(anim);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public AppCompatTextView textViewParameter, textViewValue, textViewUnit;

        public CardView cardView;

        /**
         * The views are found once per holder, so binding only needs to set text.
         */
        public MyViewHolder(View view) {
            super(view);

            textViewParameter = (AppCompatTextView) view.findViewById(R.id.tvSoilScheduleRecyclerAdapterParameter);
            textViewValue =(AppCompatTextView) view.findViewById(R.id.tvSoilScheduleRecyclerAdapterValue);
            textViewUnit =(AppCompatTextView) view.findViewById(R.id.tvSoilScheduleRecyclerAdapterUnit);

            cardView = (CardView) view.findViewById(R.id.cvMyPlotAdapterRecyclerItem);

        }

        /**
         * The holder implements OnClickListener, but no view here is registered with it, so this
         * method does nothing.
         */
        @Override
        public void onClick(View v) {

        }
    }
}
