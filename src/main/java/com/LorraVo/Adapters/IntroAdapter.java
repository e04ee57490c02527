/*
 * Shows one image per IntroBean in a RecyclerView and reports taps back to the caller as a
 * position. The constructor stores the list, context and listener, and onBindViewHolder sets the
 * drawable and wires the row click to OnpositionClickListener.position.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.IntroBean;

import java.util.ArrayList;

public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.MyViewHolder> {
    ArrayList<IntroBean> arrayListCat;
    Context context;
    OnpositionClickListener positionClickListner;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowslider, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final IntroBean bean = arrayListCat.get(position);

        // A bean with no drawable leaves the view as it is, so a recycled row keeps whatever image
        // it already holds.
        if (bean.getImg() != null) {
            holder.ivImg.setImageDrawable(bean.getImg());
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured at bind time. A null listener passed to the
                // constructor makes this throw when the row is tapped.
                positionClickListner.position(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayListCat.size();
    }

    public IntroAdapter(ArrayList<IntroBean> arrayListCat, Context context, OnpositionClickListener onpositionClickListener) {
        this.arrayListCat = arrayListCat;
        this.context = context;
        positionClickListner = onpositionClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImage);

        }
    }
}
