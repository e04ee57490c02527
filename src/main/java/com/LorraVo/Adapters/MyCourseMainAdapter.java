/*
 * Shows course categories as rows, each with a title and a nested horizontal RecyclerView of that
 * category's courses, driven by CourseSubAdapter. Each bind builds a new layout manager and a new
 * inner adapter for its row.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CourseMainModel;
import com.LorraVo.bean.CourseSubModel;

import java.util.ArrayList;

public class MyCourseMainAdapter extends RecyclerView.Adapter<MyCourseMainAdapter.ViewHolder> {

    Context context;
    ArrayList<CourseMainModel> arrayList = new ArrayList<>();
    /**
     * Holds only the course list of the most recently bound category; each bind overwrites it
     * before passing it to the inner adapter.
     */
    ArrayList<CourseSubModel> subArrayList = new ArrayList<>();

    @NonNull
    @Override
    public MyCourseMainAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_course_main, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public MyCourseMainAdapter(ArrayList<CourseMainModel> arraylist, Context context) {
        this.arrayList = arraylist;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyCourseMainAdapter.ViewHolder holder, final int position) {

        // An empty title shows "-". A null title throws here, because equalsIgnoreCase is called
        // on it.
        if (arrayList.get(position).getCategoryTitle().equalsIgnoreCase("")) {
            holder.CourseName.setText("-");
        } else {
            holder.CourseName.setText(arrayList.get(position).getCategoryTitle());
        }
        subArrayList = arrayList.get(position).courseDetailsList;

        // A fresh LinearLayoutManager and CourseSubAdapter are set on every bind, so a recycled
        // row drops its previous inner list and shows the new category's courses from the start.
        holder.rv_CoursNameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CourseSubAdapter courseSubAdapter = new CourseSubAdapter(subArrayList, context);
        holder.rv_CoursNameList.setAdapter(courseSubAdapter);


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView CourseName;
        RecyclerView rv_CoursNameList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            CourseName = itemView.findViewById(R.id.CourseName);
            rv_CoursNameList = itemView.findViewById(R.id.rv_CoursNameList);

        }
    }
}
