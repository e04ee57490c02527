/*
 * Lists question categories by name. A tap on a card saves that category's id under Q_CAT_ID in
 * SharedPreferenceManager, then replaces the dashboard container's content with a new
 * QuestionListFragment and adds a back-stack entry. The context must be a DashboardActivity,
 * because the click handler casts it to reach its fragment manager.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.QuestionCategory;
import com.synozo.grapesmaster.boomHelper.DashboardActivity;
import com.synozo.grapesmaster.dashboard.Home.paidModules.userQuestion.QuestionListFragment;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class QuestionCategoryAdapter extends RecyclerView.Adapter<QuestionCategoryAdapter.MyViewHolder> {

    private ArrayList<QuestionCategory> arrayListcategory;
    private Context context;

    public QuestionCategoryAdapter(ArrayList<QuestionCategory> arrayListcategory, Context context) {
        this.arrayListcategory = arrayListcategory;
        this.context = context;
    }

    @NonNull
    @Override
    public QuestionCategoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_category_adapter, parent, false);
        return new QuestionCategoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionCategoryAdapter.MyViewHolder holder, int position) {
        holder.textViewName.setText(arrayListcategory.get(position).getCatname());
    }

    @Override
    public int getItemCount() {
        return arrayListcategory.size();
    }

    /**
     * Each holder sets its card's click listener once, in the constructor, and looks up the
     * category by position only when tapped.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView textViewName;
        private SharedPreferenceManager sharedPreferenceManager;
        private CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.tvQuestionCategoryAdapterName);
            cardView = itemView.findViewById(R.id.cvQuestionCategory);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it indexes the category currently shown
                    // in this holder.
                    int pos = getAdapterPosition();
                    // The id is written and the store closed before the new fragment is even
                    // constructed, and the back-stack entry lets Back return to this category
                    // list.
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("Q_CAT_ID", arrayListcategory.get(pos).getCatId());
                    sharedPreferenceManager.closeDB();
                    ((DashboardActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.rlDashboardContainer, new QuestionListFragment()).addToBackStack(null).commit();
                }
            });
        }
    }
}
