/*
 * Lists DeaseBean entries in a RecyclerView, each row showing a name rendered from HTML and an
 * image loaded by Picasso. onBindViewHolder fills the row and sets a click listener that opens
 * DeaseaseInfoDetailAcctivity with the raw name, image URL and description as extras. Because rows
 * are recycled, the image step either loads the new URL or cancels any old request and shows the
 * app logo.
 */
package com.synozo.grapesmaster.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.DeaseBean;
import com.synozo.grapesmaster.dashboard.Home.paidModules.DeaseaseInfoDetailAcctivity;

import java.util.ArrayList;

public class DeaseAdapter extends RecyclerView.Adapter<DeaseAdapter.ViewHolder> {

    ArrayList<DeaseBean> arrayList;
    Context context;
    OnPositionClickListener onPositionClickListener;

    public DeaseAdapter(ArrayList<DeaseBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_dease, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        final DeaseBean model = arrayList.get(position);

        // The name is parsed as HTML for display, but the click passes the raw string on; null, ""
        // or "null" in any case show "-".
        if (model.getDR_NAME() != null && !model.getDR_NAME().equalsIgnoreCase("") && !model.getDR_NAME().equalsIgnoreCase("null")) {
            holder.tvTittle.setText(Html.fromHtml(model.getDR_NAME()));
        } else {
            holder.tvTittle.setText("-");
        }

        // For the image only null and "" skip loading.
        if (model.getDR_IMG() != null && !model.getDR_IMG().equals("")) {
            Picasso.with(context)
                    .load(model.getDR_IMG())
                    .placeholder(R.drawable.app_logo)
                    .into(holder.ivImage);
        } else {
            // Cancelling first stops a load still pending for this recycled view's previous item
            // from later replacing the logo.
            Picasso.with(context).cancelRequest(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.app_logo);
        }

        // A new listener is set on every bind, replacing the previous item's; model is final so
        // the anonymous class captures this row's bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, DeaseaseInfoDetailAcctivity.class);
                i.putExtra("Tittle", model.getDR_NAME());
                i.putExtra("Image", model.getDR_IMG());
                i.putExtra("Desc", model.getDR_DESC());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTittle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTittle = itemView.findViewById(R.id.tvTittle);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
