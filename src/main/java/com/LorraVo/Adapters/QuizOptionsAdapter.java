/*
 * Shows one circle per quiz question in a RecyclerView, numbered from one and coloured by whether
 * the farmer's answer matches the correct answer. Rows have no click handling; the adapter only
 * reflects the SubQuizBean list given to it.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.SubQuizBean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class QuizOptionsAdapter extends RecyclerView.Adapter<QuizOptionsAdapter.ViewHolder> {
    Context context;
    int selectedposition = -1;
    ArrayList<SubQuizBean> arrayList;
    OnpositionClickListener onPositionClickListener;
    SharedPreferenceManager sharedPreferenceManager;


    public QuizOptionsAdapter(ArrayList<SubQuizBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_quizq, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQ1;
        LinearLayout llQ1;

        public ViewHolder(View itemView) {


            super(itemView);
            this.llQ1 = (LinearLayout) itemView.findViewById(R.id.llQ1);
            this.tvQ1 = (TextView) itemView.findViewById(R.id.tvQ1);


        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SubQuizBean model = arrayList.get(position);
        // FO_ID only decides whether a label is shown; the label itself comes from the position,
        // so index 0 reads "Q 1" and index 4 reads "Q 5".
        if (model.FO_ID != null && !model.FO_ID.equalsIgnoreCase("") && !model.FO_ID.equalsIgnoreCase("null")) {
            holder.tvQ1.setText("Q " + String.valueOf(position + 1));
        } else {
            holder.tvQ1.setText("-");
        }

        // The comparison ignores case and needs ANSWER_ID to be non-null; a null FARMER_ANSWER
        // simply counts as a mismatch and gives the red circle.
        if (model.ANSWER_ID.equalsIgnoreCase(model.FARMER_ANSWER)) {
            holder.llQ1.setBackground(ContextCompat.getDrawable(context, R.drawable.newgreencircle));
        } else {
            holder.llQ1.setBackground(ContextCompat.getDrawable(context, R.drawable.redcircle));
        }

    }

    @Override
    public int getItemCount() {
        return (arrayList.size());
    }
}
