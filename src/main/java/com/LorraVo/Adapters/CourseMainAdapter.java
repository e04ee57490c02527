/*
 * Shows course categories as a vertical list, where each row has a title and its own horizontal
 * list of courses. Each bind takes the category's courseDetailsList and hands it to a new
 * CourseSubAdapter on the row's nested RecyclerView, together with a new horizontal
 * LinearLayoutManager.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CourseMainModel;
import com.LorraVo.bean.CourseSubModel;

import java.util.ArrayList;

public class CourseMainAdapter extends RecyclerView.Adapter<CourseMainAdapter.ViewHolder> {
    ArrayList<CourseMainModel>arrayList =new ArrayList<>();
    ArrayList<CourseSubModel>subArrayList =new ArrayList<>();
    Context context;


    public CourseMainAdapter(ArrayList<CourseMainModel> arrayList,Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_course_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // getCategoryTitle() must not be null here; an empty title shows "-".
        if (arrayList.get(position).getCategoryTitle().equalsIgnoreCase("")){
            holder.CourseName.setText("-");
        }else {
            holder.CourseName.setText(arrayList.get(position).getCategoryTitle());
        }

         // This field is overwritten on every bind, so it holds the list of the row bound last,
         // not the list of any fixed row.
         subArrayList=arrayList.get(position).courseDetailsList;

        // Setting a fresh manager and adapter on every bind rebuilds the nested list, including
        // its scroll position, whenever a row is rebound.
        holder.rv_CoursNameList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        CourseSubAdapter adapter = new CourseSubAdapter(subArrayList, context);
        holder.rv_CoursNameList.setAdapter(adapter);


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView CourseName;
        RecyclerView rv_CoursNameList;
        public ViewHolder(View itemView) {
            super(itemView);
            CourseName=itemView.findViewById(R.id.CourseName);
            rv_CoursNameList=itemView.findViewById(R.id.rv_CoursNameList);
        }
    }
}
