/*
 * Lists agronomist questions and opens a detail screen when a row is tapped. onBindViewHolder
 * fills the row's text views from the bean at that position, showing "-" for null, empty or "null"
 * values, and then attaches a click listener. That listener copies the bean's raw fields, not the
 * "-" fallbacks, into an Intent for AgroDetailActivity, so the detail screen receives missing
 * values as they are stored. The constructor shares the caller's list rather than copying it, and
 * the detail panel is looked up but not changed here.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Agronomist.AgroDetailActivity;
import com.LorraVo.R;
import com.LorraVo.bean.AgronomistQuestionBean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class AgroQuestionAdapter extends RecyclerView.Adapter<AgroQuestionAdapter.ViewHolder> {
    Context context;
    ArrayList<AgronomistQuestionBean> arrayList;
    SharedPreferenceManager sharedPreferenceManager;
    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;

    /**
     * Stores the caller's list itself, so later additions or removals show up only after the
     * adapter is notified.
     */
    public AgroQuestionAdapter(Context context, ArrayList<AgronomistQuestionBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_agronomist_question, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Declared final so the click listener below can capture it; each listener keeps the bean
        // it was bound with until the next bind replaces the listener.
        final AgronomistQuestionBean model = arrayList.get(position);
        // Example: a value "abc" is shown as is, while null, "" or "Null" each show "-". Every
        // field below follows the same rule.
        if (model.getREG_DATE() != null && !model.getREG_DATE().equalsIgnoreCase("") && !model.getREG_DATE().equalsIgnoreCase("null")) {
            holder.tvRegDate.setText(model.getREG_DATE());
        } else {
            holder.tvRegDate.setText("-");
        }

        if (model.NEWQUETION_ID != null && !model.NEWQUETION_ID.equalsIgnoreCase("") && !model.NEWQUETION_ID.equalsIgnoreCase("null")) {
            holder.tvQueId.setText(model.NEWQUETION_ID);
        } else {
            holder.tvQueId.setText("-");
        }

        if (model.QUESTIO_TIME != null && !model.QUESTIO_TIME.equalsIgnoreCase("") && !model.QUESTIO_TIME.equalsIgnoreCase("null")) {
            holder.tvTime.setText(model.QUESTIO_TIME);
        } else {
            holder.tvTime.setText("-");
        }

        if (model.FULL_NAME != null && !model.FULL_NAME.equalsIgnoreCase("") && !model.FULL_NAME.equalsIgnoreCase("null")) {
            holder.tvFarmerName.setText(model.FULL_NAME);
        } else {
            holder.tvFarmerName.setText("-");
        }

        if (model.MOBILE_NUMBER != null && !model.MOBILE_NUMBER.equalsIgnoreCase("") && !model.MOBILE_NUMBER.equalsIgnoreCase("null")) {
            holder.tvMobile.setText(model.MOBILE_NUMBER);
        } else {
            holder.tvMobile.setText("-");
        }

        if (model.PLOT_NAME != null && !model.PLOT_NAME.equalsIgnoreCase("") && !model.PLOT_NAME.equalsIgnoreCase("null")) {
            holder.tvPlotName.setText(model.PLOT_NAME);
        } else {
            holder.tvPlotName.setText("-");
        }


        if (model.NEWQUETION != null && !model.NEWQUETION.equalsIgnoreCase("") && !model.NEWQUETION.equalsIgnoreCase("null")) {
            holder.tvQuestion.setText(model.NEWQUETION);
        } else {
            holder.tvQuestion.setText("-");
        }
        // A new manager replaces the field on each bind; the adapter keeps only the latest one.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        // Set again on every bind, so a recycled row never keeps the listener of an earlier item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are keyed by the bean field names, and the detail activity must read the
                // same keys. REG_DATE is taken from the field here, while the row text used
                // getREG_DATE().
                Intent intent = new Intent(context, AgroDetailActivity.class);
                intent.putExtra("NEWQUETION_ID", model.NEWQUETION_ID);
                intent.putExtra("NEWQUETION", model.NEWQUETION);
                intent.putExtra("REG_DATE", model.REG_DATE);
                intent.putExtra("QUESTIO_TIME", model.QUESTIO_TIME);
                intent.putExtra("IMAGE_URL", model.IMAGE_URL);
                intent.putExtra("USER_ID", model.USER_ID);
                intent.putExtra("FULL_NAME", model.FULL_NAME);
                intent.putExtra("MOBILE_NUMBER", model.MOBILE_NUMBER);
                intent.putExtra("PLOT_NAME", model.PLOT_NAME);
                intent.putExtra("STATUS", model.STATUS);
                intent.putExtra("LANG_ID", model.LANG_ID);
                intent.putExtra("CROPVARIETY_NAME", model.CROPVARIETY_NAME);
                intent.putExtra("ST_NAME", model.ST_NAME);
                intent.putExtra("PLOT_DAY", model.PLOT_DAY);
                intent.putExtra("CHATANI_TYPE", model.CHATANI_TYPE);
                intent.putExtra("CROP_NAME", model.CROP_NAME);
                intent.putExtra("EXPORT_LOCAL", model.EXPORT_LOCAL);
                intent.putExtra("PLOT_ID", model.PLOT_ID);
                // Launched straight from the adapter's context; the adapter receives no result
                // back from the detail screen.
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQueId, tvTime, tvFarmerName, tvMobile, tvPlotName, tvQuestion;
        AppCompatTextView tvRegDate;
        RelativeLayout rlDetail;

        /**
         * Each id must exist in row_agronomist_question, or the field stays null and binding
         * throws; tvRegDate is found under the id tvReg.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvQueId = itemView.findViewById(R.id.tvQueId);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvRegDate = itemView.findViewById(R.id.tvReg);
            tvFarmerName = itemView.findViewById(R.id.tvFarmerName);
            tvMobile = itemView.findViewById(R.id.tvMobile);
            tvPlotName = itemView.findViewById(R.id.tvPlotName);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            rlDetail = itemView.findViewById(R.id.rlDetail);

        }
    }
}
