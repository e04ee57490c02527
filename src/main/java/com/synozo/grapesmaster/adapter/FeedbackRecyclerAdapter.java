/*
 * Shows feedback entries: each row displays the user id, a star rating parsed from the RATES
 * string, the feedback text, and a round avatar drawn from the first character of the displayed
 * name on a randomly chosen Material colour. Rows are read directly from the list passed to the
 * constructor.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.Feedback;

import java.util.ArrayList;

import javax.sql.DataSource;

public class FeedbackRecyclerAdapter extends RecyclerView.Adapter<FeedbackRecyclerAdapter.MyViewHolder> {

    public ArrayList<Feedback> list;
    public Context context;
    private DataSource mDataSource;

    public FeedbackRecyclerAdapter(ArrayList<Feedback> list) {
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_recycler_item_, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ColorGenerator generator = ColorGenerator.MATERIAL;
        // A new random colour is picked on every bind, so a row's avatar can change colour when it
        // scrolls back into view.
        int color1 = generator.getRandomColor();
        generator.getColor("user@mail.example");

        holder.textViewName.setText(list.get(position).USER_ID);
        // RATES must be numeric text: "4.5" gives 4.5 stars, while a non-numeric value throws
        // NumberFormatException.
        holder.ratingBarFeedback.setRating(Float.parseFloat(list.get(position).RATES));
        holder.textViewFeedbackText.setText(list.get(position).FEEDBACK_TEXT);

        // The letter comes from the displayed name after trimming; for example " ravi" gives "r".
        String myLetter = String.valueOf(holder.textViewName.getText().toString().trim().charAt(0));
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(myLetter, color1);
        holder.imageView.setImageDrawable(drawable);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView textViewName;
        AppCompatRatingBar ratingBarFeedback;
        public AppCompatTextView textViewFeedbackText;
        public AppCompatImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewName = (AppCompatTextView) itemView.findViewById(R.id.tvFeedbackRecyclerItemUserName);
            ratingBarFeedback = (AppCompatRatingBar) itemView.findViewById(R.id.ratingbarFeedbackRecyclerItemRate);
            textViewFeedbackText = (AppCompatTextView) itemView.findViewById(R.id.tvFeedbackRecyclerItemFeedbackText);
            imageView=(AppCompatImageView)itemView.findViewById(R.id.ivFeedbackRecyclerItem);

        }

    }
}
