/*
 * Shows banner images in a RecyclerView and reports taps back by position. Each BannerBean
 * supplies a drawable that is set directly on the row's image view. Each row's click calls the
 * listener given to the constructor with the index that row was bound at.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.BannerBean;

import java.util.ArrayList;

public class BannerAdpter extends RecyclerView.Adapter<BannerAdpter.MyViewHolder> {
    ArrayList<BannerBean> arrayListCat;
    Context context;
    OnpositionClickListener positionClickListner;

    /**
     * The listener is stored as given and called without a null check, so a null listener makes
     * any tap throw.
     */
    public BannerAdpter(ArrayList<BannerBean> arrayListCat, Context context, OnpositionClickListener positionClickListner) {
        this.arrayListCat = arrayListCat;
        this.context = context;
        this.positionClickListner = positionClickListner;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_banner, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        BannerBean model = arrayListCat.get(position);
        // With a null banner the image is cleared, so a recycled holder does not show an
        // earlier banner.
        if (model.getBanner() != null) {
            holder.ivImg.setImageDrawable(model.getBanner());
        } else {
            holder.ivImg.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; it can be stale if items move without
                // a rebind.
                positionClickListner.position(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayListCat.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;

        public MyViewHolder(View v) {
            super(v);
            // ivBanner must exist in row_banner, or ivImg stays null and binding throws.
            ivImg = v.findViewById(R.id.ivBanner);
        }
    }
}
