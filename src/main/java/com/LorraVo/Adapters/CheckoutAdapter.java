/*
 * Shows each cart item of a checkout list as one row with the product name, a quantity line with
 * size and unit, a line total in rupees and a product image. The constructor keeps a reference to
 * the caller's list rather than a copy. Row count and content therefore follow that list, and the
 * caller must notify the adapter after changing it. Each bind reads one NewCartBean by position
 * and fills the four holder views. A text value counts as absent when it is null, empty or the
 * word "null" in any letter case.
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
import com.LorraVo.bean.NewCartBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CheckoutAdapter extends RecyclerView.Adapter<CheckoutAdapter.ViewHolder>{

    ArrayList<NewCartBean> MainProductArrayList ;
    Context context;
    ImageView ivProductImg;
    RecyclerView rvQuantity;
    Dialog dialog;
    SharedPreferenceManager sharedPreferenceManager;

    String PID ="",SID ="";
    String stringResponseCode="",stringResponseMsg="",stringId="",stringData="",stringLatit="";
    String stringLongi="",stringUserId="";
    boolean isFirst=false;
    
    public CheckoutAdapter(Context context, ArrayList<NewCartBean> productArray) {
        this.context = context;
        MainProductArrayList=productArray;
    }



    @Override
    public CheckoutAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_checkout, parent, false);
        return new CheckoutAdapter.ViewHolder(v);
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the position it was created for, and onCreateViewHolder runs at least once per
     * distinct position shown.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(CheckoutAdapter.ViewHolder holder, int position) {

        NewCartBean cartItem = MainProductArrayList.get(position);
        // A missing name shows "-" so the row never keeps text from an earlier bind.
        if (cartItem.getPRODUCT_NAME() != null && (!cartItem.getPRODUCT_NAME().equalsIgnoreCase(""))&& (!cartItem.getPRODUCT_NAME().equalsIgnoreCase("null")))
        {
            holder.tvRowCheckoutProductName.setText(cartItem.getPRODUCT_NAME());
        } else
        {
            holder.tvRowCheckoutProductName.setText("-");
        }

        // The total takes off the discount when one is present. Otherwise it is the price times
        // the quantity. It is shown only when QTY (and, without a discount, PRICE) is set.
        if (cartItem.getDISCOUNT() != null && (!cartItem.getDISCOUNT().equalsIgnoreCase(""))&& (!cartItem.getDISCOUNT().equalsIgnoreCase("null"))
                && cartItem.getQTY() != null && (!cartItem.getQTY().equalsIgnoreCase(""))&& (!cartItem.getQTY().equalsIgnoreCase("null")))
        {

            Double price =Double.valueOf(cartItem.getPRICE());
            Double qunatity =Double.valueOf(cartItem.getQTY());

            // TotalPrice and disc are only logged below; the amount shown comes from disc2.
            Double TotalPrice=price*qunatity;

            Double disc =Double.valueOf(cartItem.getDISCOUNT());

            // The discount is a per-unit amount taken off the price before multiplying. For
            // example, price "100", discount "10" and QTY "2" give (100 - 10) * 2 = 180.0, shown
            // as "₹ 180.0" because String.valueOf prints the double with its decimal part. A value
            // that is not a number makes Double.valueOf throw NumberFormatException.
            double disc2 = price-disc;
            System.out.println("TOTALLLL" +TotalPrice);
            System.out.println("TOTALLLL" +disc);
            holder.tvRowCheckoutTotalPrice.setText("\u20B9 "+String.valueOf(disc2*qunatity));
        } else if (cartItem.getPRICE() != null && (!cartItem.getPRICE().equalsIgnoreCase(""))&& (!cartItem.getPRICE().equalsIgnoreCase("null"))
                && cartItem.getQTY() != null && (!cartItem.getQTY().equalsIgnoreCase(""))&& (!cartItem.getQTY().equalsIgnoreCase("null")))
        {
            double price =Double.valueOf(cartItem.getPRICE());
            double qunatity =Double.valueOf(cartItem.getQTY());
            // Example: price "50" and QTY "3" give "₹ 150.0". If neither branch matches, the total
            // view is not written in this bind.
            holder.tvRowCheckoutTotalPrice.setText("\u20B9 "+String.valueOf(price*qunatity));
        }


        if (cartItem.getQTY() != null && (!cartItem.getQTY().equalsIgnoreCase(""))&& (!cartItem.getQTY().equalsIgnoreCase("null")))
        {
            // Example: QTY "2", SIZE_NAME "500" and UNIT_NAME "g" give "2 X  (500 g)". Size and
            // unit are joined as they are, without the checks applied to QTY.
            holder.tvCheckoutQuantity.setText(cartItem.getQTY()+" X  ("
                    +cartItem.getSIZE_NAME()
                    +" "
                    +cartItem.getUNIT_NAME()+")");
        }else
        {
            holder.tvCheckoutQuantity.setText("-");
        }

        if (cartItem. getPRODUCT_IMAGE() != null
                && !cartItem. getPRODUCT_IMAGE().equals("")) {
            // Loader image - will be shown before loading image
            int loader = R.drawable.logo;
            // Image url
            String image_url = cartItem. getPRODUCT_IMAGE();
            Picasso.with(context).load(image_url).placeholder(loader)
                    .into(holder.ivRowCheckoutProductImage);
        } else {
            // Cancelling first stops an earlier load still pending for this ImageView from
            // replacing the logo set on the next line.
            Picasso.with(context).cancelRequest(holder.ivRowCheckoutProductImage);
            holder.ivRowCheckoutProductImage.setImageResource(R.drawable.logo);
        }


    }


    @Override
    public int getItemCount() {
        return MainProductArrayList.size();
    }

    /**
     * Looks up the four row views once per holder, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView ivRowCheckoutProductImage;
        TextView tvRowCheckoutProductName,tvCheckoutQuantity,tvRowCheckoutTotalPrice;
        public ViewHolder(View itemView) {
            super(itemView);

            ivRowCheckoutProductImage=itemView.findViewById(R.id.ivRowCheckoutProductImage);
            tvRowCheckoutProductName=itemView.findViewById(R.id.tvRowCheckoutProductName);
            tvCheckoutQuantity=itemView.findViewById(R.id.tvCheckoutQuantity);
            tvRowCheckoutTotalPrice=itemView.findViewById(R.id.tvRowCheckoutTotalPrice);

        }
    }

}
