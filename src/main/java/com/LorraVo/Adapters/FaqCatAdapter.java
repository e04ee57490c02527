/*
 * Shows FAQ categories as rows with a name and a circular image loaded by Glide. Row taps are
 * handed back to the caller through OnposDiesease.position with the row position and category
 * name. The adapter starts no screen itself; the caller decides what a tap does.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.FaqCatbean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class FaqCatAdapter extends RecyclerView.Adapter<FaqCatAdapter.ViewHolder> {
    int selectedposition = -1;
    ArrayList<FaqCatbean> arrayList;
    Context context;
    OnposDiesease onposDiesease;
    SharedPreferenceManager sharedPreferenceManager;

    public FaqCatAdapter(ArrayList<FaqCatbean> arrayList, Context context, OnposDiesease onposDiesease) {
        this.arrayList = arrayList;
        this.context = context;
        this.onposDiesease = onposDiesease;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_faqcat, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final FaqCatbean model = arrayList.get(position);


        // Null, empty and the literal text "null" in any case count as missing and show "-".
        if (model.FQC_NAME != null && !model.FQC_NAME.equalsIgnoreCase("") && !model.FQC_NAME.equalsIgnoreCase("null")) {
            holder.tvCatName.setText(model.FQC_NAME);
        } else {
            holder.tvCatName.setText("-");
        }

        // Glide shows the logo until the image loads; an exception while building the request is
        // only logged.
        try {
            Glide.with(context)
                    .load(model.getFQC_IMAGE())
                    .placeholder(R.drawable.logo)
                    .into(holder.ivImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller receives the position captured at bind time and the FQC_NAME read from the
        // list at the moment of the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onposDiesease.position(position, arrayList.get(position).getFQC_NAME());
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Finds the name view and the CircleImageView once per inflated row so binds only set their
     * content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCatName;
        CircleImageView ivImg;


        public ViewHolder(View view) {
            super(view);
            tvCatName = (TextView) view.findViewById(R.id.tvCatName);
            ivImg = (CircleImageView) view.findViewById(R.id.ivImg);


        }
    }
}
