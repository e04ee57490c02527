/*
 * Binds ProductSubCategory entries to row_subcategories with a name and a circular image loaded by
 * Picasso. A tap calls notifyDataSetChanged and then passes the row position to the
 * OnpositionClickListener. The whole bind is wrapped in a try block, so an exception is printed
 * and the row may be left partly filled.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.ProductSubCategory;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SubCatagoriesAdapter extends RecyclerView.Adapter<SubCatagoriesAdapter.ViewHolder> {
    Context context;
    ArrayList<ProductSubCategory> arrayList;
    OnpositionClickListener positionClickListener;

    public SubCatagoriesAdapter(ArrayList<ProductSubCategory> arrayList, Context context, OnpositionClickListener positionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.positionClickListener = positionClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_subcategories, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // A null, empty or "null" (any case) name shows a single space instead of text.
            if (arrayList.get(position).SCAT_NAME != null && !arrayList.get(position).SCAT_NAME.equalsIgnoreCase("") && !arrayList.get(position).SCAT_NAME.equalsIgnoreCase("null")) {
                holder.tvName.setText(arrayList.get(position).SCAT_NAME);
            } else {
                holder.tvName.setText(" ");
            }

            // This check uses case-sensitive equals, so only the exact lowercase "null" is treated
            // as missing here; any other non-empty text is loaded as an image path.
            if (arrayList.get(position).SCAT_IMAGE != null && !arrayList.get(position).SCAT_IMAGE.equals("null") && !arrayList.get(position).SCAT_IMAGE.equals("")) {
                Picasso.with(context).load(arrayList.get(position).SCAT_IMAGE).
                        placeholder(R.drawable.imagenotavailable).into(holder.ivImage);

            } else {
                // Loading the fallback drawable through Picasso replaces any request still
                // attached to this recycled ImageView, so an older image cannot arrive later and
                // overwrite it.
                Picasso.with(context).load(R.drawable.imagenotavailable).
                        placeholder(R.drawable.imagenotavailable).into(holder.ivImage);

            }

            // The position is the one captured at bind time. notifyDataSetChanged runs before the
            // callback, so every row is redrawn even though nothing in this adapter changes on a
            // tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    positionClickListener.position(position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * tvName is bound to the view with id tvCat in the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        CircleImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvName = itemView.findViewById(R.id.tvCat);
        }
    }
}
