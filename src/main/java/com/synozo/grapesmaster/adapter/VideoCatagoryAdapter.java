/*
 * Shows a list of video category entries as rows, each with a title and an image, and reports taps
 * by row position. The adapter keeps the caller's list by reference, so getItemCount and
 * onBindViewHolder read its current contents. The listener given to the constructor receives the
 * position of each tapped row.
 */
package com.synozo.grapesmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.VideoCaatagoryBean;

import java.util.ArrayList;

public class VideoCatagoryAdapter extends RecyclerView.Adapter<VideoCatagoryAdapter.ViewHolder> {

    ArrayList<VideoCaatagoryBean>  arrayList;
    Context context;
    OnPositionClickListener onPositionClickListener;

    public VideoCatagoryAdapter(ArrayList<VideoCaatagoryBean> arrayList, Context context, OnPositionClickListener onPositionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.onPositionClickListener = onPositionClickListener;

    }

    @NonNull
    @Override
    public VideoCatagoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_video_catagory, parent, false);
        return new VideoCatagoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoCatagoryAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VideoCaatagoryBean bean = arrayList.get(position);


        // A null name, an empty name or the literal text "null" in any letter case shows "-". Any
        // other name is parsed as HTML, so markup in it is rendered rather than shown as tags.
        if (bean.getVC_NAME()!= null && !bean.getVC_NAME().equalsIgnoreCase("") && !bean.getVC_NAME().equalsIgnoreCase("null")){
            holder.tvTittle.setText(Html.fromHtml(bean.getVC_NAME()));
        }else {
            holder.tvTittle.setText("-");
        }

        // Only null and empty URLs take the fallback branch. Otherwise Picasso loads the URL and
        // shows the app logo as a placeholder until the download completes.
        if (bean.getVC_IMG()!= null && !bean.getVC_IMG().equals("")){
            Picasso.with(context).load(bean.getVC_IMG()).placeholder(R.drawable.app_logo).into(holder.ivImage);

        }else {
            // Cancelling first matters for recycled holders: a load started for an earlier row
            // could finish later and replace the logo set on the next line.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.app_logo);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPositionClickListener.onPositionClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvTittle;
        AppCompatImageView ivImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTittle = itemView.findViewById(R.id.tvTittle);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }

}
