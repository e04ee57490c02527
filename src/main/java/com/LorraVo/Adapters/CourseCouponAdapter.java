/*
 * Lists coupon codes with their HTML descriptions and reports taps back to the caller through
 * OnpositionClickListener. The Apply button and the terms text both call position(int) with the
 * same row index, so the listener cannot tell which of them was tapped. A missing code or
 * description, meaning null, empty or "null" in any case, shows "-".
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CourseCouponBean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class CourseCouponAdapter extends RecyclerView.Adapter<CourseCouponAdapter.ViewHolder> {

    ArrayList<CourseCouponBean> couponList ;
    Context context;

    OnpositionClickListener onpositionClickListener;
    String FinalPrice = "";
    String stringYouSave = "";

    SharedPreferenceManager sharedPreferenceManager;
    int selectedposition = -1;

    public CourseCouponAdapter(Context context, ArrayList<CourseCouponBean> couponList, OnpositionClickListener onpositionClickListener) {
        this.context = context;
        this.couponList=couponList;
        this.onpositionClickListener=onpositionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_applypromocode, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the row it was first
        // created for.
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CourseCouponBean courseCouponBean=couponList.get(position);

        if (courseCouponBean.getCouponCode() != null && (!courseCouponBean.getCouponCode().equalsIgnoreCase(""))&&
                (!courseCouponBean.getCouponCode().equalsIgnoreCase("null"))) {
            holder.tvCodee.setText(courseCouponBean.getCouponCode());
        }else {
            holder.tvCodee.setText("-");
        }

        if (courseCouponBean.getCouponDescription() != null && (!courseCouponBean.getCouponDescription().equalsIgnoreCase(""))&&
                (!courseCouponBean.getCouponDescription().equalsIgnoreCase("null"))) {
           // The description is parsed as HTML, so tags such as <b> are rendered as styling rather
           // than shown as text.
           holder.tvDescription.setText(Html.fromHtml(courseCouponBean.getCouponDescription()));
        }else {
            holder.tvDescription.setText("-");
        }
        // The position passed on is the one from this bind. If items are inserted or removed
        // without a rebind, the index can point at a different coupon.
        holder.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onpositionClickListener.position(position);
            }
        });
        holder.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onpositionClickListener.position(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return couponList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ivBanner;
        TextView btnApply,tvCodee,tvDescription,tvTerms;
        public ViewHolder(View itemView)
        {
            super(itemView);
            btnApply = itemView.findViewById(R.id.btnApply);
            tvCodee = itemView.findViewById(R.id.tvCodee);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvTerms = itemView.findViewById(R.id.tvTerms);
        }
    }
}
