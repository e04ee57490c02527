/*
 * Binds package entries to RecyclerView rows, filling in name, price, description, validity in
 * days and an image. A tap on a row's submit button reports that row's position to the
 * OnpositionClickListener passed in. Text fields that are null, empty or the text "null" show "-",
 * and amounts and day counts lose a trailing run of decimal zeros before display.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.Packagebean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PackageAdaper extends RecyclerView.Adapter<PackageAdaper.ViewHolder> {

    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    int selectedposition = -1;
    ArrayList<Packagebean> arrayList;
    OnpositionClickListener onPositionClickListener;

    public PackageAdaper(ArrayList<Packagebean> arrayList, Context context, OnpositionClickListener onPositionClickListener)
    {
        // The caller's list is kept by reference, so later changes show up after the caller
        // notifies the adapter.
        this.arrayList = arrayList;
        this.context=context;
        this.onPositionClickListener = onPositionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_package, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The bean is read by position, and its fields are used directly except for the image
        // path, which comes through a getter.
        final Packagebean packagebean = arrayList.get(position);

        // Same empty rule for each text field: null, empty, or "null" in any case shows "-".
        if (packagebean.PACKAGE_NAME != null && !packagebean.PACKAGE_NAME.equalsIgnoreCase("") && !packagebean.PACKAGE_NAME.equalsIgnoreCase("null")) {
            holder.tvpackagename.setText(packagebean.PACKAGE_NAME);
        } else {
            holder.tvpackagename.setText("-");
        }

        if (packagebean.AMOUNT != null && !packagebean.AMOUNT.equalsIgnoreCase("") && !packagebean.AMOUNT.equalsIgnoreCase("null")) {
            // Drops a trailing ".0" from the amount, e.g. "499.0" shows "Rs. 499".
            holder.tvPrice.setText("Rs. "+packagebean.AMOUNT.replaceAll("\\.0+$",""));
        } else {
            holder.tvPrice.setText("-");
        }

        if (packagebean.PACKAGE_DESCRIPTION != null && !packagebean.PACKAGE_DESCRIPTION.equalsIgnoreCase("") && !packagebean.PACKAGE_DESCRIPTION.equalsIgnoreCase("null")) {
            holder.tvDescription.setText(packagebean.PACKAGE_DESCRIPTION);
        } else {
            holder.tvDescription.setText("-");
        }

        if (packagebean.PACKAGE_DAY != null && !packagebean.PACKAGE_DAY.equalsIgnoreCase("") && !packagebean.PACKAGE_DAY.equalsIgnoreCase("null")) {
            // Day counts get the same trim plus " Days", e.g. "30.0" becomes "30 Days"; "30.5"
            // keeps its decimals because only zeros after the point at the end are removed.
            holder.tvValidity.setText(packagebean.PACKAGE_DAY.replaceAll("\\.0+$","")+ " Days");
        } else {
            holder.tvValidity.setText("-");
        }

        // Any exception thrown while loading the image is printed and the image is cleared, so
        // the text fields stay bound.
        try {
            // Picasso loads into the view asynchronously, so only exceptions thrown by this call
            // itself reach the catch, while failures during the download do not.
            Picasso.with(context).load(packagebean.getCROP_IMAGE()).into(holder.ivCrop);
        } catch (Exception e)
        {
            e.printStackTrace();
            // Cancelling first stops an earlier request still aimed at this reused view from
            // filling it after it is cleared.
            Picasso.with(context).cancelRequest(holder.ivCrop);
            holder.ivCrop.setImageDrawable(null);
        }

        // Only the submit button reports a choice, since no listener is set on the rest of the
        // row; position is the one captured at bind time.
        holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onPositionClickListener.position(position);

            }
        });

    }


    @Override
    public int getItemCount() {

        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvpackagename, tvPrice, tvDescription, tvValidity;
        Button btnSubmit;
        ImageView ivCrop;

        public ViewHolder(View itemView) {
            super(itemView);

            tvpackagename = (TextView) itemView.findViewById(R.id.tvpackagename);
            tvPrice = (TextView)itemView.findViewById(R.id.tvPrice);
            tvDescription = (TextView)itemView.findViewById(R.id.tvDescription);
            tvValidity = (TextView) itemView.findViewById(R.id.tvValidity);
            btnSubmit = (Button) itemView.findViewById(R.id.btnSubmit);
            ivCrop = (ImageView) itemView.findViewById(R.id.ivCrop);

        }
    }
}
