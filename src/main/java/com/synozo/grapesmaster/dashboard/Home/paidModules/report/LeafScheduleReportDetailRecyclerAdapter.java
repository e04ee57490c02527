package com.synozo.grapesmaster.dashboard.Home.paidModules.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.LeafScheduleDetail;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

/*
                    *Class Name    :  LeafScheduleReportDetailRecyclerAdapter
                    *Description   :  This class shows the leaf schedule detail list
                    *Extends       :  Inherits all the properties of extends RecyclerView.Adapter<LeafScheduleReportDetailRecyclerAdapter.MyViewHolder>
                    *Implements    :  No inetrfaces are implemented in this class
*/
public class LeafScheduleReportDetailRecyclerAdapter extends RecyclerView.Adapter<LeafScheduleReportDetailRecyclerAdapter.MyViewHolder> {

    /**
     * The adapter keeps the caller's list itself, not a copy. Rows added to it by the activity
     * appear after a notify call.
     */
    public ArrayList<LeafScheduleDetail> list;
    public Context context;
    SharedPreferenceManager sharedPreferenceManager;

    // constructor
    public LeafScheduleReportDetailRecyclerAdapter(ArrayList<LeafScheduleDetail> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /*
     * This method inflates the row layout of the recycler view
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaf_schedule_report_detail_recycler_adapter, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    /*
     * This method binds data to UI Components
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.textViewParameter.setText(list.get(position).getParameter());
        holder.textViewValue.setText(list.get(position).getQuantity());
        holder.textViewUnit.setText(list.get(position).getUnit());
        holder.textViewMethod.setText(list.get(position).getMethod());
    }

    /*
     * This method get list size
     */
    @Override
    public int getItemCount() {
        // The count is read from the shared list, so its size must match what the RecyclerView was
        // last notified of.
        return list.size();
    }

    /*
     * This class attaches all the UI Components to their respective Xml Components
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView textViewParameter;
        public AppCompatTextView textViewValue;
        public AppCompatTextView textViewUnit;
        public AppCompatTextView textViewMethod;
        public CardView cardView;

        public MyViewHolder(View view) {
            super(view);
            textViewParameter = view.findViewById(R.id.tvLeafScheduleDetailRecyclerAdapterParameter);
            textViewValue = view.findViewById(R.id.tvLeafScheduleDetailRecyclerAdapterValue);
            textViewUnit = view.findViewById(R.id.tvLeafScheduleDetailRecyclerAdapterUnit);
            textViewMethod = view.findViewById(R.id.tvLeafScheduleDetailRecyclerAdapterMethod);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
