/*
 * Lists disease entries, held as FaqQuestionbean items, with a name and an image, and opens
 * DieseaseDetailActivity for the tapped entry. Each bind fills the row's text and image, then
 * attaches a click handler that passes that entry's name, image path and id to the detail screen.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.DieseaseControl.DieseaseDetailActivity;
import com.LorraVo.R;
import com.LorraVo.bean.FaqQuestionbean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DieseaseAdapter extends RecyclerView.Adapter<DieseaseAdapter.ViewHolder> {
    int selectedposition = -1;
    ArrayList<FaqQuestionbean> arrayList;
    Context context;
    OnpositionClickListener onPositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;

    public DieseaseAdapter(Context context, ArrayList<FaqQuestionbean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_diesease, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FaqQuestionbean model = arrayList.get(position);


        // Null, empty and the literal text "null" in any case count as missing and show "-".
        if (model.FAQ_NAME != null && !model.FAQ_NAME.equalsIgnoreCase("") && !model.FAQ_NAME.equalsIgnoreCase("null")) {
            holder.tv_FAQDetailsAdapterQuestions.setText(model.FAQ_NAME);
        } else {
            holder.tv_FAQDetailsAdapterQuestions.setText("-");
        }

        // The logo stands in while the image loads; if building the request throws, the catch
        // cancels any pending Picasso load into this ImageView and sets the logo, so a recycled
        // row neither keeps nor later receives the previous entry's image.
        try {
            Picasso.with(context)
                    .load(model.getDR_IMG())
                    .placeholder(R.drawable.logo)
                    .into(holder.ivImg);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.ivImg);
            holder.ivImg.setImageResource(R.drawable.logo);
        }

        // Rebuilt on each bind so the listener captures the entry currently shown in the row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DieseaseDetailActivity.class);
                intent.putExtra("FAQ_NAME", model.FAQ_NAME);
                intent.putExtra("DR_IMG", model.DR_IMG);
                // FAQ_ID travels under the key DISEASEID, which is the key the detail activity has
                // to read.
                intent.putExtra("DISEASEID", model.FAQ_ID);



                context.startActivity(intent);
            }
        });



    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_FAQDetailsAdapterQuestions;
        ImageView ivImg;


        public ViewHolder(View view) {
            super(view);
            tv_FAQDetailsAdapterQuestions = (TextView) view.findViewById(R.id.tv_FAQDetailsAdapterQuestions);
            ivImg = (ImageView) view.findViewById(R.id.ivImg);


        }
    }
}
