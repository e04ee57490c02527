/*
 * Fills row_top_score rows from ScorerBean entries with the full name, state, rank text and a
 * Picasso-loaded profile photo that shows the logo as a placeholder. Each bind also reads USER_ID
 * and LANGUAGE_ID from SharedPreferenceManager into instance fields. Rows get no click handling.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.ScorerBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ScorerAdapter extends RecyclerView.Adapter<ScorerAdapter.ViewHolder> {
    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;
    Context context;
    ArrayList<ScorerBean> arrayList;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID = "", LANG_ID = "";

    public ScorerAdapter(Context context, ArrayList<ScorerBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_top_score, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ScorerBean model = arrayList.get(position);

        // Null, empty and the literal "null" (any case) all display "-"; the state and rank fields
        // follow the same rule.
        if (model.FULL_NAME != null && !model.FULL_NAME.equalsIgnoreCase("") && !model.FULL_NAME.equalsIgnoreCase("null")) {
            holder.tvCRName.setText(Html.fromHtml(model.FULL_NAME));
        } else {
            holder.tvCRName.setText("-");
        }

        if (model.STATE_NAME != null && !model.STATE_NAME.equalsIgnoreCase("") && !model.STATE_NAME.equalsIgnoreCase("null")) {
            holder.tvState.setText(Html.fromHtml(model.STATE_NAME));
        } else {
            holder.tvState.setText("-");
        }

        if (model.FARMER_RANK != null && !model.FARMER_RANK.equalsIgnoreCase("") && !model.FARMER_RANK.equalsIgnoreCase("null")) {
            // Concatenating the Spanned result with " Rank" turns it into plain text, so any HTML
            // styling in FARMER_RANK is lost; a rank of "3" shows "3 Rank".
            holder.tvPoints.setText(Html.fromHtml(model.FARMER_RANK) + " Rank");
        } else {
            holder.tvPoints.setText("-");
        }
        // The store is opened and closed on every bind, and the two fields are overwritten each
        // time with the same stored values.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        LANG_ID = sharedPreferenceManager.getString("LANGUAGE_ID");
        sharedPreferenceManager.closeDB();

        // Any exception thrown while building or starting the image request is printed and
        // swallowed, so the row keeps the text already set above.
        try {
            Picasso.with(context)
                    .load(model.PROFILE_PHOTO)
                    .placeholder(R.drawable.logo)
                    .into(holder.ivProfileImg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the circular profile image and the three text views of one row_top_score item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvCRName, tvPoints, tvState;
        CircleImageView ivProfileImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ivProfileImg = itemView.findViewById(R.id.ivProfileImg);
            tvCRName = itemView.findViewById(R.id.tvCRName);
            tvState = itemView.findViewById(R.id.tvState);
            tvPoints = itemView.findViewById(R.id.tvPoints);

        }
    }


}
