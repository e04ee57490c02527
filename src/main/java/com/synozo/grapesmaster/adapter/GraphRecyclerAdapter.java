/*
 * Binds graph entries to rows of the godibahar graph layout, filling a label and the export and
 * local totals at each position. It does the same steps as GraphNewRecyclerAdapter, from the
 * layout it inflates to the fields it binds. Rows have no tap action, and a helper trims strings
 * to a maximum length.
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

public class GraphRecyclerAdapter extends RecyclerView.Adapter<GraphRecyclerAdapter.MyViewHolder> {
    SharedPreferenceManager sharedPreferenceManager;
    //****************************** declaration for recycler views **********************************
    public ArrayList<GraphChatni> arrayListGraph;

    //****************************** declaration for activity **********************************
    public Context context;

    /* get values through constructor */
    public GraphRecyclerAdapter(ArrayList<GraphChatni> arrayListGraph, Context context) {
        this.arrayListGraph = arrayListGraph;
        this.context = context;
    }

    /**
     * This method set up the recycler view by inflating the xml layout and returns view holder
     */
    @Override
    public GraphRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the list.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_godibahar_recycler_adapter, parent, false);
        return (new GraphRecyclerAdapter.MyViewHolder(itemView));
    }

    @Override
    public void onBindViewHolder(GraphRecyclerAdapter.MyViewHolder holder, int position) {
        /**
         * setting up the text for recycler view
         * */
        holder.textViewLabel.setText(arrayListGraph.get(position).getExtra());
        // Every bind rewrites all three fields, so a reused row never shows values from its
        // earlier entry.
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
        // The size is read from the list on each call, so changes to the caller's list show once
        // the adapter is notified.
        return arrayListGraph.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Looked up once in the holder constructor and reused on every bind.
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
