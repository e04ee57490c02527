/*
 * Shows graph entries of another type in a three-column row: a label plus export and local totals,
 * with no plot total. Each bind copies those three values from the entry at that position. Rows
 * ignore taps, and the class keeps the same string-trimming helper as the other graph adapters.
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
import com.synozo.grapesmaster.beans.GraphChatni;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class GraphNewRecyclerAdapter extends RecyclerView.Adapter<GraphNewRecyclerAdapter.MyViewHolder> {
    SharedPreferenceManager sharedPreferenceManager;
    //****************************** declaration for recycler views **********************************
    public ArrayList<GraphChatni> arrayListGraph;

    //****************************** declaration for activity **********************************
    public Context context;

    /* get values through constructor */
    public GraphNewRecyclerAdapter(ArrayList<GraphChatni> arrayListGraph, Context context) {
        this.arrayListGraph = arrayListGraph;
        this.context = context;
    }

    /**
     * This method set up the recycler view by inflating the xml layout and returns view holder
     */
    @Override
    public GraphNewRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The graph_godibahar_recycler_adapter row layout is also inflated by
        // GraphRecyclerAdapter.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_godibahar_recycler_adapter, parent, false);
        return (new GraphNewRecyclerAdapter.MyViewHolder(itemView));
    }

    @Override
    public void onBindViewHolder(GraphNewRecyclerAdapter.MyViewHolder holder, int position) {
        /**
         * setting up the text for recycler view
         * */
        holder.textViewLabel.setText(arrayListGraph.get(position).getExtra());
        // Setting each field on every bind replaces any text left from an earlier entry in a
        // recycled row.
        holder.textViewTotalExport.setText(arrayListGraph.get(position).getTotalExport());
        holder.textViewTotalLocal.setText(arrayListGraph.get(position).getTotalLocal());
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
        // The row count is read from the list on each call; an empty list yields zero rows.
        return arrayListGraph.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Only three views, matching the three values bound per row.
         */
        AppCompatTextView textViewLabel, textViewTotalExport, textViewTotalLocal;

        public MyViewHolder(View itemView) {
            super(itemView);

            /* finding the view by id */
            textViewLabel = (AppCompatTextView) itemView.findViewById(R.id.tvGraphPrunningRecyclerLabel);
            textViewTotalExport = (AppCompatTextView) itemView.findViewById(R.id.tvGraphPrunningRecyclerTotalExport);
            textViewTotalLocal = (AppCompatTextView) itemView.findViewById(R.id.tvGraphPrunningRecyclerTotalLocal);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
