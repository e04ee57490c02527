/*
 * Shows a list of review rows, each with a star bar, the reviewer's name, the numeric rating and
 * the review text. RecyclerView asks getItemCount for the row count and inflates rows through
 * onCreateViewHolder. Each ViewHolder looks up its four views once, and onBindViewHolder fills
 * them for each position. The list passed to the constructor is kept by reference, not copied.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.VideoReviewsModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class VideoReviewsAdapter extends RecyclerView.Adapter<VideoReviewsAdapter.ViewHolder> {

    ArrayList<VideoReviewsModel>arrayList=new ArrayList<>();
    Context context;


    public VideoReviewsAdapter(ArrayList<VideoReviewsModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_reviews_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        String rating=arrayList.get(position).Rating;
        // "#.#" keeps at most one decimal place and drops a trailing zero, so "4.0" shows as "4"
        // and "3.67" as "3.7"; a Rating that is not a number makes the parse throw.
        DecimalFormat df = new DecimalFormat("#.#");
        String formatted = df.format(Double.parseDouble(rating));

        float star = Float.parseFloat(arrayList.get(position).Rating);
        holder.ratingBar.setRating(star);
        // A name or comment whose whole text is "null" is shown as "-".
        holder.iv_reviewsName.setText(nullAsDash(arrayList.get(position).FULL_NAME));
        holder.iv_reviews_count.setText(formatted);
        holder.iv_riews_comment.setText(nullAsDash(arrayList.get(position).Review));

       
    }

    /**
     * The match is exact and case-sensitive, so "NULL" is kept as is; a real null reference is
     * returned unchanged without throwing, because equals is called on the literal.
     */
    private static String nullAsDash(String text) {
        return "null".equals(text) ? "-" : text;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView iv_reviewsName,iv_reviews_count,iv_riews_comment;
        RatingBar ratingBar;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            iv_reviewsName = itemView.findViewById(R.id.iv_reviewsName);
            iv_reviews_count = itemView.findViewById(R.id.iv_reviews_count);
            iv_riews_comment = itemView.findViewById(R.id.iv_riews_comment);
        }
    }
}
