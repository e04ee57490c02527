/*
 * Shows a list of FAQ entries in a RecyclerView, one row per FaqQuestionbean, with the question
 * prefixed by a localized label and the answer rendered from HTML. The constructor stores the list
 * and context, onCreateViewHolder inflates a row with that context, and onBindViewHolder fills the
 * row's two text views. A tap on a row opens FaqDetailsActivity with the entry's name and
 * description as extras. Rows are read from the list by position, so the list should only change
 * when the adapter is notified.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.FAQ.FaqDetailsActivity;
import com.LorraVo.R;
import com.LorraVo.bean.FaqQuestionbean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class FaqQuestionAdapter extends RecyclerView.Adapter<FaqQuestionAdapter.ViewHolder> {
    ArrayList<FaqQuestionbean> arrayList;
    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the stored context rather than the parent's, so the constructor must
        // receive a usable context before the list is attached.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_faqquestion, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public FaqQuestionAdapter(Context context, ArrayList<FaqQuestionbean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Row i maps straight to list index i, and getItemCount reports the size of the same list,
        // so indexes stay in range.
        final FaqQuestionbean model = arrayList.get(i);
        // Null, empty or the literal text "null" in any case all fall back to a single "-". Any
        // other name shows as the R.string.txt_q text, then " - ", then the name.
        if (model.FAQ_NAME!=null){
            if (!model.FAQ_NAME.equalsIgnoreCase("") && !model.FAQ_NAME.equalsIgnoreCase("null")) {
                viewHolder.tv_FAQDetailsAdapterQuestions.setText(context.getString(R.string.txt_q) + " - " + model.FAQ_NAME);
            }else {
                viewHolder.tv_FAQDetailsAdapterQuestions.setText("-");
            }
        }else {
            viewHolder.tv_FAQDetailsAdapterQuestions.setText("-");
        }
        if (model.FAQ_DESCRIPTION!=null){
            if (!model.FAQ_DESCRIPTION.equalsIgnoreCase("") && !model.FAQ_DESCRIPTION.equalsIgnoreCase("null")) {
                // The description is parsed as HTML so markup in the data shows as formatting
                // instead of raw tags.
                viewHolder.tv_FAQDetailsAdapterAnswer.setText(Html.fromHtml(model.FAQ_DESCRIPTION));
            }else {
                viewHolder.tv_FAQDetailsAdapterAnswer.setText("-");
            }
        }else {
            viewHolder.tv_FAQDetailsAdapterAnswer.setText("-");
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw fields are passed, not the displayed text, so the detail screen gets
                // null or "null" values unchanged.
                Intent intent = new Intent(context, FaqDetailsActivity.class);
                intent.putExtra("FAQ_NAME", model.FAQ_NAME);
                intent.putExtra("FAQ_DESCRIPTION", model.FAQ_DESCRIPTION);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_FAQDetailsAdapterQuestions, tv_FAQDetailsAdapterAnswer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_FAQDetailsAdapterQuestions = itemView.findViewById(R.id.tv_FAQDetailsAdapterQuestions);
            tv_FAQDetailsAdapterAnswer = itemView.findViewById(R.id.tv_FAQDetailsAdapterAnswer);


        }


    }
}
