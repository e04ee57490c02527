/*
 * Shows one checkout row per order line, with the product name, a Picasso-loaded image using the
 * logo as placeholder, the quantity and a line total in rupees. A null, empty or "null" name or
 * quantity shows "-", and an empty image path shows the logo. The list and listener are kept as
 * passed to the constructor.
 */
package com.LorraVo.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.OrderDetrailsBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.ViewHolder> {
    Context context;
    ArrayList<OrderDetrailsBean> MainProductArrayList;
    SharedPreferenceManager sharedPreferenceManager;
    String PID = "", SID = "";
    String stringResponseCode = "", stringResponseMsg = "", stringId = "", stringData = "";
    boolean isFirst = false;
    ImageView ivProductImg;
    String stringLatit = "", stringLongi = "", stringUserId = "";

    Dialog dialog;
    RecyclerView rvQuantity;

    OnpositionClickListener onpositionClickListener;

    public OrderDetailsAdapter(Context context, ArrayList<OrderDetrailsBean> myOrderBeans, OnpositionClickListener onpositionClickListener) {
        this.context = context;
        this.MainProductArrayList = myOrderBeans;
        this.onpositionClickListener = onpositionClickListener;

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound to the same row. This
        // also means the total text from a row's earlier bind stays when the price is now missing.
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View views = LayoutInflater.from(context).inflate(R.layout.row_checkout, parent, false);
        return new ViewHolder(views);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final OrderDetrailsBean bean = MainProductArrayList.get(position);

        if (bean.getPRODUCT_NAME() != null && !bean.getPRODUCT_NAME().equalsIgnoreCase("") && !bean.getPRODUCT_NAME().equalsIgnoreCase("null")) {
            holder.tvRowCheckoutProductName.setText(bean.getPRODUCT_NAME());
        } else {
            holder.tvRowCheckoutProductName.setText("-");
        }


        // For an empty or null image path, any pending Picasso load for this ImageView is
        // cancelled first. Without that, a slow earlier load could replace the logo after it is
        // set.
        if (bean.getPRODUCT_IMAGE() != null && !bean.getPRODUCT_IMAGE().equals("")) {
            Picasso.with(context).load(bean.getPRODUCT_IMAGE()).placeholder(R.drawable.logo).into(holder.ivRowCheckoutProductImage);
        } else {
            Picasso.with(context).cancelRequest(holder.ivRowCheckoutProductImage);
            holder.ivRowCheckoutProductImage.setImageResource(R.drawable.logo);
        }

        if (bean.getPRICE() != null && !bean.getPRICE().equalsIgnoreCase("") && !bean.getPRICE().equalsIgnoreCase("null")
                && bean.getQTY() != null && !bean.getQTY().equalsIgnoreCase("") && !bean.getQTY().equalsIgnoreCase("null")) {

            // The line total is price times quantity, e.g. "120" and "3" show "₹ 360.0". It is
            // shown only when both PRICE and QTY are set.
            Double price = Double.valueOf(bean.getPRICE());
            // Both values must parse as numbers. A value such as "12 kg" makes Double.valueOf
            // throw NumberFormatException, and nothing here catches it.
            Double qty = Double.valueOf(bean.getQTY());
            // String.valueOf on a double always shows a decimal part and can show float error. For
            // example, 120 × 3 shows "₹ 360.0", and 0.1 × 3 shows "₹ 0.30000000000000004".
            holder.tvRowCheckoutTotalPrice.setText("\u20B9 " + String.valueOf(price * qty));
        }

        // The quantity is shown as the raw string, with no number parsing.
        if (bean.getQTY() != null && !bean.getQTY().equalsIgnoreCase("") && !bean.getQTY().equalsIgnoreCase("null")) {
            holder.tvCheckoutQuantity.setText(bean.getQTY());
        } else {
            holder.tvCheckoutQuantity.setText("-");
        }

    }

    @Override
    public int getItemCount() {
        return MainProductArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRowCheckoutProductName, tvCheckoutQuantity, tvRowCheckoutTotalPrice;
        ImageView ivRowCheckoutProductImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ivRowCheckoutProductImage = itemView.findViewById(R.id.ivRowCheckoutProductImage);
            tvRowCheckoutProductName = itemView.findViewById(R.id.tvRowCheckoutProductName);
            tvCheckoutQuantity = itemView.findViewById(R.id.tvCheckoutQuantity);
            tvRowCheckoutTotalPrice = itemView.findViewById(R.id.tvRowCheckoutTotalPrice);
        }
    }
}
