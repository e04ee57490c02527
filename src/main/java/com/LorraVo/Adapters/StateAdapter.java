/*
 * Shows each StateBean as a Button in row_state and keeps a single selection in selectedposition.
 * A tap stores the position, fills the tapped button at once, reports the position to the
 * OnpositionClickListener and then calls notifyDataSetChanged. On that rebind, only the row
 * matching selectedposition gets the filled white-text style and every other row returns to the
 * outline black-text style.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.StateBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;

import java.util.ArrayList;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.ViewHolder> {
    OnpositionClickListener onPositionClickListener;
    /**
     * -1 matches no row, so every row starts unselected until one is tapped.
     */
    int selectedposition = -1;
    Context context;
    ArrayList<StateBean> arrayList;
    TransparentProgressDialog pd;
    SharedPreferenceManager sharedPreferenceManager;
    String USER_ID = "", LANG_ID = "";

    public StateAdapter(Context context, ArrayList<StateBean> arrayList, OnpositionClickListener onPositionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.onPositionClickListener = onPositionClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_state, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final StateBean model = arrayList.get(position);

        if (model.STATE_NAME != null && !model.STATE_NAME.equalsIgnoreCase("") && !model.STATE_NAME.equalsIgnoreCase("null")) {
            holder.tvTitle.setText(Html.fromHtml(model.STATE_NAME));
        } else {
            holder.tvTitle.setText("-");
        }
        // Both branches set the background and the text color, because a recycled holder keeps the
        // styling of the row it last showed.
        if (selectedposition == position) {
            holder.tvTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.fillstatebg));
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tvTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.statebg));
            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));

        }

        // The listener captures the position from this bind, which is the value stored and
        // reported when the tap happens.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedposition = position;
                // Styles the tapped button right away, before the full rebind reapplies the same
                // style through the selectedposition check.
                holder.tvTitle.setBackground(ContextCompat.getDrawable(context, R.drawable.fillstatebg));
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));

                // The callback runs before notifyDataSetChanged, so the listener gets the position
                // while the old highlight may still be visible on another row.
                onPositionClickListener.position(position);
                notifyDataSetChanged();

            }
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);


        }
    }


}
