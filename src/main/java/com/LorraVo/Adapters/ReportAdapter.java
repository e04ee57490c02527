/*
 * Lists soil and water test reports in a RecyclerView and opens the full report for a tapped row.
 * Each row shows the report name with a localized category prefix, the registration date and an
 * optional photo loaded with Picasso. Tapping a row copies every nutrient and measurement field of
 * the ReportObsBean into Intent extras and starts ReportDetailActivity, so the detail screen
 * receives the whole report through the Intent.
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

import com.LorraVo.Myfarms.SoilWaterReport.ReportDetailActivity;
import com.LorraVo.R;
import com.LorraVo.bean.ReportObsBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {
    Context context;
    int selectedposition = -1;
    ArrayList<ReportObsBean> arrayList;
    OnpositionClickListener onPositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;


    public ReportAdapter(Context context, ArrayList<ReportObsBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_report, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivQuestionImg;
        /**
         * The question-named views hold report data here: the name goes in tvQuestionListQuestion
         * and the photo in ivQuestionImg.
         */
        TextView tvQuestionListQuestion, tvQuestionListAnswer, tvRegDate;


        public ViewHolder(View itemView) {


            super(itemView);
            this.tvQuestionListQuestion = (TextView) itemView.findViewById(R.id.tvQuestionListQuestion);
            this.tvQuestionListAnswer = (TextView) itemView.findViewById(R.id.tvQuestionListAnswer);
            this.tvRegDate = (TextView) itemView.findViewById(R.id.tvRegDate);
            this.ivQuestionImg = (ImageView) itemView.findViewById(R.id.ivQuestionImg);

        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The model is captured as final so the click handler below uses the bean bound to this
        // row.
        final ReportObsBean model = arrayList.get(position);
        // Names that are null, empty or the literal text "null" (any case) show "-"; the same test
        // guards the photo and the date below.
        if (model.REPORT_NAME != null && !model.REPORT_NAME.equalsIgnoreCase("") && !model.REPORT_NAME.equalsIgnoreCase("null")) {
            holder.tvQuestionListQuestion.setText(context.getString(R.string.txt_report_cat) + " - " + model.REPORT_NAME);
        } else {
            holder.tvQuestionListQuestion.setText("-");

        }

        if (model.REPORT_PHOTO != null && !model.REPORT_PHOTO.equalsIgnoreCase("") && !model.REPORT_PHOTO.equalsIgnoreCase("null")) {
            // Holders are recycled, so visibility is set in both branches; a row without a photo
            // hides the image with GONE so it takes no space.
            holder.ivQuestionImg.setVisibility(View.VISIBLE);
            try {
                // Picasso loads asynchronously, so only exceptions thrown while starting the
                // request are caught and logged.
                Picasso.with(context).load(model.REPORT_PHOTO).into(holder.ivQuestionImg);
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
        sharedPreferenceManager = new SharedPreferenceManager(context);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each extra uses the field's own name as its key, so the detail screen can read
                // it back only under exactly that string. Values pass through unchecked, including
                // null.
                Intent intent = new Intent(context, ReportDetailActivity.class);
                intent.putExtra("REPORT_NAME", model.REPORT_NAME);
                intent.putExtra("REPORT_ID", model.REPORT_ID);
                intent.putExtra("LAB_NAME", model.LAB_NAME);
                intent.putExtra("SAMPLE_DATE", model.SAMPLE_DATE);
                intent.putExtra("DESCRIPTION", model.DESCRIPTION);
                intent.putExtra("NITROGEN", model.NITROGEN);
                intent.putExtra("PHOSFORUS", model.PHOSFORUS);
                intent.putExtra("POTASIUM", model.POTASIUM);
                intent.putExtra("CALSIUM", model.CALSIUM);
                intent.putExtra("MAGNESIUM", model.MAGNESIUM);
                intent.putExtra("SALPHUR", model.SALPHUR);
                intent.putExtra("FEROUS", model.FEROUS);
                intent.putExtra("MANGNISE", model.MANGNISE);
                intent.putExtra("ZINK", model.ZINK);
                intent.putExtra("BORON", model.BORON);
                intent.putExtra("MOLIBHEBAM", model.MOLIBHEBAM);
                intent.putExtra("REPORT_PHOTO", model.REPORT_PHOTO);
                intent.putExtra("TOTAL_RECORD", model.TOTAL_RECORD);
                intent.putExtra("TOTAL_RECORD1", model.TOTAL_RECORD1);

                // The second group carries the remaining soil measurements, such as pH, EC, carbon
                // forms, salts and SAR, keyed the same way.
                intent.putExtra("PH", model.PH);
                intent.putExtra("EC", model.EC);
                intent.putExtra("CARBON", model.CARBON);
                intent.putExtra("NitrateNitrogen", model.NitrateNitrogen);
                intent.putExtra("AmmonicalNitrogen", model.AmmonicalNitrogen);
                intent.putExtra("Copper", model.Copper);
                intent.putExtra("Chloride", model.Chloride);
                intent.putExtra("Sodium", model.Sodium);
                intent.putExtra("CalciumCarbonate", model.CalciumCarbonate);
                intent.putExtra("OrganicCarbon", model.OrganicCarbon);
                intent.putExtra("BiCarbonate", model.BiCarbonate);
                intent.putExtra("Carbonate", model.Carbonate);
                intent.putExtra("Mgca", model.Mgca);
                intent.putExtra("SAR", model.SAR);


                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return (arrayList.size());
    }
}
