/*
 * Shows farm questions and their answers as RecyclerView rows and opens a detail screen for the
 * tapped row. Binding turns each QuestionBean into labelled question, category and date text, an
 * HTML-rendered answer and an optional image loaded with Glide. Tapping a row copies the
 * question's text and media URLs into Intent extras for QuestionAnswerDetailActivity.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.QuestionAnswer.QuestionAnswerDetailActivity;
import com.LorraVo.R;
import com.LorraVo.bean.QuestionBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class QuestionAnswerAdapter extends RecyclerView.Adapter<QuestionAnswerAdapter.ViewHolder> {
    Context context;
    int selectedposition = -1;
    ArrayList<QuestionBean> arrayList;
    OnpositionClickListener onPositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;


    public QuestionAnswerAdapter(Context context, ArrayList<QuestionBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_question, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivQuestionImg;
        TextView tvQuestionListQuestion, tvQuestionListAnswer, tvRegDate,tvCat;


        public ViewHolder(View itemView) {


            super(itemView);
            this.tvQuestionListQuestion = (TextView) itemView.findViewById(R.id.tvQuestionListQuestion);
            this.tvQuestionListAnswer = (TextView) itemView.findViewById(R.id.tvQuestionListAnswer);
            this.tvRegDate = (TextView) itemView.findViewById(R.id.tvRegDate);
            this.ivQuestionImg = (ImageView) itemView.findViewById(R.id.ivQuestionImg);
            this.tvCat = itemView.findViewById(R.id.tvCat);

        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final QuestionBean model = arrayList.get(position);
   // A question that is null, empty or the literal text "null" (any case) shows "-". Otherwise it
   // is prefixed with the localized question label and " - ".
   if (model.NEWQUETION != null && !model.NEWQUETION.equalsIgnoreCase("") && !model.NEWQUETION.equalsIgnoreCase("null")) {
            holder.tvQuestionListQuestion.setText(context.getString(R.string.txt_q) + " - " + model.NEWQUETION);
        } else {
            holder.tvQuestionListQuestion.setText("-");

        }

        if (model.QUE_ANSWER != null && !model.QUE_ANSWER.equalsIgnoreCase("") && !model.QUE_ANSWER.equalsIgnoreCase("null")) {
            holder.tvQuestionListAnswer.setText(Html.fromHtml(
                    model.QUE_ANSWER));
        } else {
            // A missing answer shows the localized not-given text rather than "-".
            holder.tvQuestionListAnswer.setText(context.getString(R.string.txt_not_given));

        }
        if (model.IMAGE_URL != null && !model.IMAGE_URL.equalsIgnoreCase("") && !model.IMAGE_URL.equalsIgnoreCase("null")) {
            // Holders are recycled, so both branches set visibility explicitly; rows without an
            // image use GONE so the view takes no space.
            holder.ivQuestionImg.setVisibility(View.VISIBLE);
            try {
                // The image is requested at a fixed 1080 by 1080 pixel size. Exceptions thrown
                // while starting the load are only logged, which leaves the row bound without the
                // image.
                Glide.with(context).load(model.getIMAGE_URL())
                        .apply(new RequestOptions().override(1080, 1080)).into(holder.ivQuestionImg);

            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            holder.ivQuestionImg.setVisibility(View.GONE);
        }
        if (model.getREG_DATE() != null && !model.getREG_DATE().equalsIgnoreCase("") && !model.getREG_DATE().equalsIgnoreCase("null")) {
            holder.tvRegDate.setText(model.getREG_DATE());
        } else {
            holder.tvRegDate.setText("-");
        }
        if (model.getFAQC_NAME() != null && !model.getFAQC_NAME().equalsIgnoreCase("") && !model.getFAQC_NAME().equalsIgnoreCase("null")) {
            // The category name gets the localized category prefix, following the same pattern as
            // the question.
            holder.tvCat.setText(context.getString(R.string.txt_category)+" - " + model.getFAQC_NAME());
        } else {
            holder.tvCat.setText("-");

        }
        sharedPreferenceManager = new SharedPreferenceManager(context);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are keyed by the bean field names, so the detail screen can read each
                // value only under the same key string. Values are passed as they are, including
                // null or "null".
                Intent intent = new Intent(context, QuestionAnswerDetailActivity.class);
                intent.putExtra("NEWQUETION",model.NEWQUETION);
                intent.putExtra("QUE_ANSWER",model.QUE_ANSWER);
                intent.putExtra("IMAGE_URL",model.IMAGE_URL);
                intent.putExtra("REG_DATE",model.REG_DATE);
                intent.putExtra("ADMIN_IMG",model.ADMIN_IMG);
                intent.putExtra("VIDEO_URL",model.VIDEO_URL);
                // The audio URL is read from the list at the bound position rather than from
                // model; both are the same object unless the list changed after binding.
                intent.putExtra("AUDIO_URL",arrayList.get(position).getAUDIO_URL());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return (arrayList.size());
    }
}
