/*
 * Shows hourly weather as rows of a time, a temperature and an icon, binding the HOURBean at each
 * position. onCreateViewHolder inflates row_hourweather, and the holder caches its three views.
 * onBindViewHolder fills them and loads the icon from the network with Glide.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.HOURBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class WeaHourAdapter extends RecyclerView.Adapter<WeaHourAdapter.VideoViewHolder> {


    ArrayList<HOURBean> arrayList;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    String activity;

    public WeaHourAdapter(Context context, ArrayList<HOURBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;

    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_hourweather, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoViewHolder holder, final int position) {

        holder.tvTime.setText(arrayList.get(position).getTime());
        holder.tvTemprature.setText(arrayList.get(position).getTemp_c());

        Glide.with(context).load("https:"+arrayList.get(position).getIcon()).into(holder.ivWeatherImg);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime,tvTemprature;
        ImageView ivWeatherImg;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            tvTime= itemView.findViewById(R.id.tvTime);
            ivWeatherImg= itemView.findViewById(R.id.ivWeatherImg);
            tvTemprature= itemView.findViewById(R.id.tvTemprature);
        }
    }
}
