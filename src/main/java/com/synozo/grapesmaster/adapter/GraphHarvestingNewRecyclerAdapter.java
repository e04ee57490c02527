/*
 * Shows harvesting graph rows, each with a label and three totals (export, local and plot) taken
 * from the entry at that position. Nothing reacts to taps; binding only copies the four values
 * into the row's text views. A standalone helper trims strings to a maximum length.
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

public class GraphHarvestingNewRecyclerAdapter extends RecyclerView.Adapter<GraphHarvestingNewRecyclerAdapter.MyViewHolder> {
    SharedPreferenceManager sharedPreferenceManager;
    //****************************** declaration for recycler views **********************************
    public ArrayList<GraphHarvesting> arrayListGraph;

    //****************************** declaration for activity **********************************
    public Context context;

    /* get values through constructor */
    public GraphHarvestingNewRecyclerAdapter(ArrayList<GraphHarvesting> arrayListGraph, Context context) {
        this.arrayListGraph = arrayListGraph;
        this.context = context;
    }

    /**
     * This method set up the recycler view by inflating the xml layout and returns view holder
     */
    @Override
    public GraphHarvestingNewRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates the graph_new_recycler_adapter row layout, whose four text views the holder
        // looks up once.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_new_recycler_adapter, parent, false);
        return (new GraphHarvestingNewRecyclerAdapter.MyViewHolder(itemView));
    }

    @Override
    public void onBindViewHolder(GraphHarvestingNewRecyclerAdapter.MyViewHolder holder, int position) {
        /**
         * setting up the text for recycler view
         * */
        holder.textViewLabel.setText(arrayListGraph.get(position).getExtra1());
        // The text fields are set on every bind, so a recycled row always shows the current entry
        // rather than a previous one.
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
        // Because the test is >=, a string of exactly length characters goes through substring and
        // comes back whole.
        if (s.length() >= length) {
            return s.substring(0, length);
        }
        return s;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at each call; an empty list shows no rows.
        return arrayListGraph.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Looked up once in the constructor and reused for every bind of this holder.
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
