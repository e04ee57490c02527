/*
 * Lists products as RecyclerView cards and opens ProductDetailActivity for a tapped card. Each
 * card has an image, a name, a struck-through original price, an amount-off label and the price
 * after discount. Prices arrive as text and are parsed with Double. A value that is null, empty or
 * the text "null" counts as absent. The tapped product's fields are passed to the detail screen as
 * Intent extras.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.ProductDetailActivity;
import com.LorraVo.R;
import com.LorraVo.bean.ProductsBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.MyViewHolder>{
    Context context;
    ArrayList<ProductsBean> arraylist;
    /**
     * USER_ID is reloaded from preferences each time a holder is created.
     */
    String USER_ID="",scheduleId, cropId, plotId;
    SharedPreferenceManager sharedPreferenceManager;

    public ProductsAdapter(Context context, ArrayList<ProductsBean> arraylist, String scheduleId, String cropId, String plotId){
        this.context=context;
        this.arraylist=arraylist;
        this.scheduleId=scheduleId;
        this.cropId=cropId;
        this.plotId=plotId;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView ivImage;
        AppCompatTextView tvTitle;
        TextView tvPrice,tvDicountedPrice, tvPercentOff;

        public MyViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ivProductRecyclerProductImage);
            tvTitle = view.findViewById(R.id.tvProductRecyclerProductName);
            tvPrice = view.findViewById(R.id.tvDiscoutPrice);
            tvDicountedPrice = view.findViewById(R.id.tvDicountedPrice);
            tvPercentOff = view.findViewById(R.id.tvPercentOff);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_products, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);

        // The user id is read once per holder created, not per bind, and kept in the adapter
        // field.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        sharedPreferenceManager.connectDB();
        USER_ID = sharedPreferenceManager.getString("USER_ID");
        sharedPreferenceManager.closeDB();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {

        // A missing image loads the logo drawable instead. The logo is also the placeholder shown
        // while a URL loads.
        if (arraylist.get(position).getPRODUCT_IMAGE() != null && !arraylist.get(position).getPRODUCT_IMAGE().equals("") && !arraylist.get(position).getPRODUCT_IMAGE().equals("null")) {
            Picasso.with(context).load(arraylist.get(position).getPRODUCT_IMAGE()).placeholder(R.drawable.logo).into(myViewHolder.ivImage);
        } else {
            Picasso.with(context).load(R.drawable.logo).placeholder(R.drawable.logo).into(myViewHolder.ivImage);

        }

        String product_NAME = arraylist.get(position).getPRODUCT_NAME();

        // Original price, shown struck through
        if (arraylist.get(position).PRODUCT_PRICE != null && !arraylist.get(position).PRODUCT_PRICE.equalsIgnoreCase("") && !arraylist.get(position).PRODUCT_PRICE.equalsIgnoreCase("null")) {
            // Strips a run of trailing zeros after the point, so "250.00" becomes "250". "250.50"
            // is left unchanged, because the pattern needs only zeros from the point to the end.
            myViewHolder.tvDicountedPrice.setText("₹ "+ arraylist.get(position).PRODUCT_PRICE.replaceAll("\\.0+$",""));
            myViewHolder.tvDicountedPrice.setPaintFlags(myViewHolder.tvDicountedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            myViewHolder.tvDicountedPrice.setText("");

        }

        Double price = 0.0;
        Double disoc = 0.0;
        Double productPrice = 0.0;

        if (arraylist.get(position).DISCOUNT != null && !arraylist.get(position).DISCOUNT.equalsIgnoreCase("") && !arraylist.get(position).DISCOUNT.equalsIgnoreCase("null")) {

            // The "##" pattern prints no fraction digits and rounds half-even, so 50.0 gives "50 ₹
            // Off" and 12.5 gives "12 ₹ Off". The label is an amount, not a percentage.
            Double discpr = Double.valueOf(arraylist.get(position).DISCOUNT);
            DecimalFormat decimalFormat = new DecimalFormat("##");

            String resultString = decimalFormat.format(discpr);

            myViewHolder.tvPercentOff.setText(resultString.replace(".0","") + " ₹ Off");
        } else {
            myViewHolder.tvPercentOff.setText("");
        }


        // The selling price is price minus discount, with a missing price taken as 0. For example,
        // "250" and "50" give 200.0, shown as "₹ 200". With no price and a discount of "50", it
        // shows "₹ -50".
        if (arraylist.get(position).DISCOUNT != null && !arraylist.get(position).DISCOUNT.equalsIgnoreCase("") && !arraylist.get(position).DISCOUNT.equalsIgnoreCase("null")) {
            Double price2 =0.0;
            price2 = arraylist.get(position).PRODUCT_PRICE != null && !arraylist.get(position).PRODUCT_PRICE.equalsIgnoreCase("") && !arraylist.get(position).PRODUCT_PRICE.equalsIgnoreCase("null")? Double.valueOf(arraylist.get(position).PRODUCT_PRICE) : 0.0;
            Double dis2 = 0.0;
            dis2 = !arraylist.get(position).DISCOUNT.equalsIgnoreCase("null")? Double.valueOf(arraylist.get(position).DISCOUNT) : 0.0;

            Double gdTotal = price2 - dis2;

            // "\\.0$" removes only a single trailing ".0", so 199.5 stays "199.5".
            myViewHolder.tvPrice.setText("₹ " + String.valueOf(gdTotal).replaceAll("\\.0$", ""));


        }else{
            Double price3 =0.0;
            // With no discount the full price is shown. A missing or empty PRODUCT_PRICE counts
            // as 0.
            price3 = arraylist.get(position).PRODUCT_PRICE != null && !arraylist.get(position).PRODUCT_PRICE.equalsIgnoreCase("") && !arraylist.get(position).PRODUCT_PRICE.equalsIgnoreCase("null")? Double.valueOf(arraylist.get(position).PRODUCT_PRICE) : 0.0;
            Double dis3 = 0.0;
            dis3 = 0.0;

            Double gdTotal =  price3 - dis3;

            // With no discount, this shows the plain price, e.g. "₹ 250". A missing price shows "₹
            // 0".
            myViewHolder.tvPrice.setText("₹ " + String.valueOf(gdTotal).replaceAll("\\.0$", ""));

        }

        myViewHolder.tvTitle.setText("" + product_NAME);

        // The item is read at the position captured when the card was bound.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ProductDetailActivity.class);
                i.putExtra("PRODUCT_ID", arraylist.get(position).PRODUCT_ID);
                i.putExtra("PRODUCT_NAME", arraylist.get(position).PRODUCT_NAME);
                i.putExtra("PRODUCT_DESCRIPTION", arraylist.get(position).PRODUCT_DESCRIPTION);
                i.putExtra("CHEMICAL_NAME", arraylist.get(position).CHEMICAL_NAME);
                i.putExtra("PRODUCT_IMAGE", arraylist.get(position).PRODUCT_IMAGE);
                i.putExtra("PRODUCT_SIZE", arraylist.get(position).PRODUCT_SIZE);
                i.putExtra("PRODUCT_PRICE", arraylist.get(position).PRODUCT_PRICE);
                i.putExtra("DISCOUNT", arraylist.get(position).DISCOUNT);
                i.putExtra("PRODUCT_RATING", arraylist.get(position).PRODUCT_RATING);
                context.startActivity(i);
            }
        });

    }

    /**
     * Unlike ProductSizeAdapter, every item in the list is shown.
     */
    @Override
    public int getItemCount() {
        return arraylist.size();
    }
}
