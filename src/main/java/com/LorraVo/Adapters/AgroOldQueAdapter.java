/*
 * Shows a read-only list of agronomist questions, one row per bean in the list handed to the
 * constructor. onCreateViewHolder inflates the question row, and ViewHolder looks up its views
 * once. onBindViewHolder then fills those views from the bean at the bound position. Each text
 * falls back to "-" when its value is null, empty or the literal text "null" in any case, and the
 * detail panel is hidden on every bind. Rows get no click handling here.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.AgronomistQuestionBean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class AgroOldQueAdapter extends RecyclerView.Adapter<AgroOldQueAdapter.ViewHolder> {
    Context context;
    ArrayList<AgronomistQuestionBean> arrayList;
    SharedPreferenceManager sharedPreferenceManager;
    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;

    /**
     * Keeps a reference to the caller's list rather than a copy, so getItemCount and binding
     * follow later changes to it once the adapter is notified.
     */
    public AgroOldQueAdapter(Context context, ArrayList<AgronomistQuestionBean> arrayList) {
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
        AgronomistQuestionBean model = arrayList.get(position);
        // Example: a value "abc" is shown as is, while null, "" or "NULL" each show "-". The same
        // three-way test guards every field below, whether it is read through a getter or directly
        // from the bean field.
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
        // Reset on every bind, so a recycled row never keeps whatever visibility its panel had for
        // an earlier item.
        holder.rlDetail.setVisibility(View.GONE);
        // A new manager is created on each bind and replaces the field, so the adapter holds only
        // the latest one.
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }


    @Override
    public int getItemCount() {
        // Size of the shared list; an empty list gives zero rows.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQueId, tvTime, tvFarmerName, tvMobile, tvPlotName, tvQuestion;
        AppCompatTextView tvRegDate;
        RelativeLayout rlDetail;

        /**
         * Each id must exist in row_agronomist_question, or the field stays null and binding
         * throws; note that tvRegDate is found under the id tvReg.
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
