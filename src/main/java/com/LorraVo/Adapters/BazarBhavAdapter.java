/*
 * Lists market prices per crop: name, minimum and maximum price, registration date and a crop
 * image. Each bind reads the bean at that position and replaces null, empty or "null" text with
 * "-". Prices get a currency prefix, and trailing zero decimals are dropped. The image is loaded
 * with Picasso, or cleared when there is no URL. The constructor shares the caller's list rather
 * than copying it.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.BazarBhavListBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BazarBhavAdapter extends RecyclerView.Adapter<BazarBhavAdapter.ViewHolder> {

    Context context;
    ArrayList<BazarBhavListBean> arrayList;
    SharedPreferenceManager sharedPreferenceManager;
    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;

    public BazarBhavAdapter(Context context, ArrayList<BazarBhavListBean> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_bzarbhav, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BazarBhavListBean model = arrayList.get(position);

        // Example: a name "abc" is shown as is, while null, "" or "NULL" each show "-"; the price
        // and date fields use the same test.
        if (model.CROP_NAME != null && !model.CROP_NAME.equalsIgnoreCase("") && !model.CROP_NAME.equalsIgnoreCase("null")) {
            holder.tvCropName.setText(model.CROP_NAME);
        } else {
            holder.tvCropName.setText("-");
        }

        if (model.MIN_PRICE != null && !model.MIN_PRICE.equalsIgnoreCase("") && !model.MIN_PRICE.equalsIgnoreCase("null")) {
            holder.tvMinPrice.setText("\u20B9 " + model.MIN_PRICE.replaceAll("\\.0+$", ""));
        } else {
            holder.tvMinPrice.setText("-");
        }

        if (model.MAX_PRICE != null && !model.MAX_PRICE.equalsIgnoreCase("") && !model.MAX_PRICE.equalsIgnoreCase("null")) {
            holder.tvMaxPrice.setText("\u20B9 " + model.MAX_PRICE.replaceAll("\\.0+$", ""));
        } else {
            holder.tvMaxPrice.setText("-");
        }

        // With no image URL any pending load is cancelled and the ImageView is cleared, so a
        // recycled row does not keep an earlier crop's picture. The try only catches exceptions thrown while starting the request;
        // failures during Picasso's background load never reach it.
        if (model.CROP_IMAGE != null && !model.CROP_IMAGE.equalsIgnoreCase("") && !model.CROP_IMAGE.equalsIgnoreCase("null")) {
            try {
                // Starting a new load into the same ImageView makes Picasso drop any earlier
                // request for it.
                Picasso.with(context).load(model.CROP_IMAGE).into(holder.ivImage);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageDrawable(null);
        }
        // Read through the getter; the same three-way test applies, with "-" as the fallback.
        if (model.getREG_DATE() != null && !model.getREG_DATE().equalsIgnoreCase("") && !model.getREG_DATE().equalsIgnoreCase("null")) {
            holder.tvRegDate.setText(model.getREG_DATE());
        } else {
            holder.tvRegDate.setText("-");
        }
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCropName, tvMinPrice, tvMaxPrice,tvRegDate;
        ImageView ivImage;

        /**
         * Each id must exist in row_bzarbhav, or that field stays null and binding throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvCropName = itemView.findViewById(R.id.tvCropName);
            tvMinPrice = itemView.findViewById(R.id.tvMinPrice);
            tvMaxPrice = itemView.findViewById(R.id.tvMaxPrice);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvRegDate = itemView.findViewById(R.id.tvRegDate);
        }
    }
}
