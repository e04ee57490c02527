/*
 * Shows an expandable list of lessons: each row has a title and a nested list of that lesson's
 * videos, driven by VideoSubAdapters. Tapping a row toggles the nested list and records the result
 * in expandedStates by adapter position. Each bind reads that record, so a recycled holder shows
 * the right state. Rows that were never tapped keep the visibility the layout was inflated with.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.VideoMainModel;
import com.LorraVo.bean.VideoSubModel;
import com.LorraVo.ui.Courses.VideoPdfListModel;

import java.util.ArrayList;

public class VideoMainListAdapter extends RecyclerView.Adapter<VideoMainListAdapter.ViewHolder> {

    ArrayList<VideoMainModel> arrayList = new ArrayList<>();
    /**
     * Both sub-list fields are overwritten on every bind with that row's lists, so they hold the
     * lists of the most recently bound row.
     */
    ArrayList<VideoSubModel> subArrayListVideo = new ArrayList<>();
    ArrayList<VideoPdfListModel> subArrayListPDf = new ArrayList<>();
    Context context;
    String ACTIVITY_TYPE;
    /**
     * Maps a row position to true for expanded or false for collapsed; a missing key means the row
     * was never tapped. States follow positions, not items.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    public VideoMainListAdapter(ArrayList<VideoMainModel> arrayList, Context context, String ACTIVITY_TYPE) {
        this.arrayList = arrayList;
        this.context = context;
        this.ACTIVITY_TYPE = ACTIVITY_TYPE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_main_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.iv_LessonName.setText(arrayList.get(position).Title);
        subArrayListVideo = arrayList.get(position).arrayListVideoSubList;
        subArrayListPDf = arrayList.get(position).arrayListPdfList;
        // A fresh layout manager and adapter are attached on every bind, so a recycled holder
        // never shows the previous row's videos.
        holder.rvsubVideoList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        VideoSubAdapters subVideoListAdapter = new VideoSubAdapters(subArrayListVideo, context, ACTIVITY_TYPE);
        holder.rvsubVideoList.setAdapter(subVideoListAdapter);
        // For example, if row 3 was tapped open, put(3, true) makes it VISIBLE on rebind, while
        // row 5, never tapped, has indexOfKey(5) < 0 and falls back to defaultVisibility.
        holder.rvsubVideoList.setVisibility(expandedStates.indexOfKey(position) >= 0
                ? (expandedStates.get(position) ? View.VISIBLE : View.GONE) : holder.defaultVisibility);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The expanded state isn't stored in VideoMainModel; the adapter keeps it per
                // position so a recycled holder is restored on bind.
                int pos = holder.getAdapterPosition();
                // The holder has no adapter position while it is being removed or before a layout
                // pass, so the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if(holder.rvsubVideoList.getVisibility() == View.VISIBLE){
                    holder.rvsubVideoList.setVisibility(View.GONE);
                }else {
                    holder.rvsubVideoList.setVisibility(View.VISIBLE);
                }
                // Stores the visibility the toggle produced, so the next bind of this position
                // reproduces it.
                expandedStates.put(pos, holder.rvsubVideoList.getVisibility() == View.VISIBLE);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView iv_LessonName;
        RecyclerView rvsubVideoList, rvsubVideoPDF;
        /**
         * Captured in the constructor, before any bind changes it, so it is the visibility set in
         * the row layout.
         */
        int defaultVisibility;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_LessonName = itemView.findViewById(R.id.iv_LessonName);
            rvsubVideoList = itemView.findViewById(R.id.rvsubVideoList);
            defaultVisibility = rvsubVideoList.getVisibility();
            rvsubVideoPDF = itemView.findViewById(R.id.rvsubVideoPDF);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
