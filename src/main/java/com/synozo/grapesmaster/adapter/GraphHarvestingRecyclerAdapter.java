/*
 * Binds harvesting graph entries to rows of the graph layout, filling a label and the export,
 * local and plot totals for each position. It matches GraphHarvestingNewRecyclerAdapter in every
 * step except the layout it inflates. Rows have no tap behaviour, and a string-trimming helper is
 * kept alongside.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.GraphHarvesting;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class GraphHarvestingRecyclerAdapter extends RecyclerView.Adapter<GraphHarvestingRecyclerAdapter.MyViewHolder> {
    SharedPreferenceManager sharedPreferenceManager;
    //****************************** declaration for recycler views **********************************
    public ArrayList<GraphHarvesting> arrayListGraph;

    //****************************** declaration for activity **********************************
    public Context context;

    /* get values through constructor */
    public GraphHarvestingRecyclerAdapter(ArrayList<GraphHarvesting> arrayListGraph, Context context) {
        this.arrayListGraph = arrayListGraph;
        this.context = context;
    }

    /**
     * This method set up the recycler view by inflating the xml layout and returns view holder
     */
    @Override
    public GraphHarvestingRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without attaching to the parent (false), since the RecyclerView adds the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_recycler_adapter, parent, false);
        return (new GraphHarvestingRecyclerAdapter.MyViewHolder(itemView));
    }

    @Override
    public void onBindViewHolder(GraphHarvestingRecyclerAdapter.MyViewHolder holder, int position) {
        /**
         * setting up the text for recycler view
         * */
        holder.textViewLabel.setText(arrayListGraph.get(position).getExtra1());
        // All four values are set on every bind, so no text carries over when a row is reused for
        // another entry.
        holder.textViewTotalExport.setText(arrayListGraph.get(position).getTotalExport1());
        holder.textViewTotalLocal.setText(arrayListGraph.get(position).getTotalLocal1());
        holder.textViewTotalPlot.setText(arrayListGraph.get(position).getTotalPlot1());
    }

    /**
     * substring of data string according to length
     */
    public String getSafeSubstring(String s, int length) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        if (s.length() >= length) {
            return s.substring(0, length);
        }
        return s;
    }

    @Override
    public int getItemCount() {
        // The count follows the list size at each call, so the caller must notify the adapter
        // after changing the list.
        return arrayListGraph.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Found once per holder in the constructor; the ids have the same names as in the other
         * graph layouts.
         */
        AppCompatTextView textViewLabel, textViewTotalExport, textViewTotalPlot, textViewTotalLocal;

        public MyViewHolder(View itemView) {
            super(itemView);

            /* finding the view by id */
            textViewLabel = (AppCompatTextView) itemView.findViewById(R.id.tvGraphPrunningRecyclerLabel);
            textViewTotalExport = (AppCompatTextView) itemView.findViewById(R.id.tvGraphPrunningRecyclerTotalExport);
            textViewTotalPlot = (AppCompatTextView) itemView.findViewById(R.id.tvGraphPrunningRecyclerTotalPlot);
            textViewTotalLocal = (AppCompatTextView) itemView.findViewById(R.id.tvGraphPrunningRecyclerTotalLocal);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
