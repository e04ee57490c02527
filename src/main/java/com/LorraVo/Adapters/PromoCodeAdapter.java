/*
 * Lists promo codes in a RecyclerView and applies a chosen code to the checkout screen. Each row
 * shows the code and an HTML-rendered description. Tapping Apply reads the grand total from
 * CheckoutActivity's static views and subtracts the coupon amount. It then writes the new total
 * and the coupon details back into those static views and finishes the hosting
 * ApplyPromoCodeActivity. Tapping the terms text passes the row position to the
 * OnpositionClickListener supplied by the caller, and CheckoutActivity's static views must already
 * exist before any Apply tap.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.PromocodeBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.ui.Ecommerce.ApplyPromoCodeActivity;
import com.LorraVo.ui.Ecommerce.CheckoutActivity;

import java.util.ArrayList;

public class PromoCodeAdapter extends RecyclerView.Adapter<PromoCodeAdapter.ViewHolder> {
    /**
     * Used for inflation, resources and toasts; the Apply handler casts it to
     * ApplyPromoCodeActivity to finish that screen, so any other Context type fails there with a
     * ClassCastException.
     */
    Context context;
    ArrayList<PromocodeBean> promoCodeList;
    String FinalPrice = "", stringYouSave = "";
    SharedPreferenceManager sharedPreferenceManager;
    int selectedposition = -1;
    OnpositionClickListener onpositionClickListener;

    public PromoCodeAdapter(Context context, ArrayList<PromocodeBean> promoCodeList, OnpositionClickListener onpositionClickListener) {
        this.context = context;
        this.promoCodeList = promoCodeList;
        this.onpositionClickListener = onpositionClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.row_applypromocode, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnApply, tvCodee, tvDescription, tvTerms;
        ImageView ivBanner;

        public ViewHolder(View itemView) {


            super(itemView);
            this.btnApply = (TextView) itemView.findViewById(R.id.btnApply);
            this.tvCodee = (TextView) itemView.findViewById(R.id.tvCodee);

            this.tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
            this.tvTerms = (TextView) itemView.findViewById(R.id.tvTerms);

        }


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final PromocodeBean model = promoCodeList.get(position);
        // A code that is null, empty or the literal text "null" (any case) shows "-" instead.
        if (model.getCOUPEN_CODE() != null && !model.getCOUPEN_CODE().equalsIgnoreCase("") && !model.getCOUPEN_CODE().equalsIgnoreCase("null")) {
            holder.tvCodee.setText(model.getCOUPEN_CODE());
        } else {
            holder.tvCodee.setText("-");

        }
        if (model.getDESCRIPTION() != null && !model.getDESCRIPTION().equalsIgnoreCase("") && !model.getDESCRIPTION().equalsIgnoreCase("null")) {
            // The description is treated as HTML markup, so tags in it are rendered rather than
            // shown as text.
            holder.tvDescription.setText(Html.fromHtml(
                    model.getDESCRIPTION()));
        } else {
            holder.tvDescription.setText("-");

        }


        holder.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferenceManager = new SharedPreferenceManager(context);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.closeDB();
                // Both checkout figures are parsed with Double.valueOf, so a label holding text
                // that is not a number throws NumberFormatException before anything is written
                // back.
                FinalPrice = CheckoutActivity.tvCheckoutGrandTotal.getText().toString();
                stringYouSave = CheckoutActivity.tvCheckoutYouSave.getText().toString();
                Double FinalPriceInt = Double.valueOf(FinalPrice);
                Double stringYouSaveInt = Double.valueOf(stringYouSave);
                Double couponamount = Double.valueOf(model.getCOUPEN_AMOUNT());
                Double newprice;
                // Worked example: a grand total of "500.0" and a coupon amount of "100" give a new
                // total of 400.0, which is written back to the label as "400.0".
                newprice = FinalPriceInt - couponamount;
                stringYouSaveInt = stringYouSaveInt + couponamount;
                CheckoutActivity.tvCheckoutGrandTotal.setText(String.valueOf(newprice));
                CheckoutActivity.textViewCouponCode.setText(String.valueOf(couponamount));
                CheckoutActivity.tvPromoId.setText(model.getCOUPEN_ID());
                CheckoutActivity.tvPromonAmount.setText(model.getCOUPEN_AMOUNT());
                CheckoutActivity.tvCouponAmount.setText(model.getCOUPEN_CODE() + " " + context.getString(R.string.txt_applied_suucessfully));
                // The same coupon amount also goes to the cashback label, whatever the coupon
                // type.
                CheckoutActivity.tvMyCashBack.setText(model.getCOUPEN_AMOUNT());
                // Cashback coupons (type matched ignoring case) also get the localized cashback
                // name and finish the screen before the toast. Every other type uses a fixed
                // English "Applied Successfully" suffix and shows the toast first. The type must
                // not be null here.
                if (model.getCOUPEN_TYPE().equalsIgnoreCase("Cashback Coupon")) {
                    CheckoutActivity.tvPromoId.setText(model.getCOUPEN_ID());
                    CheckoutActivity.tvCouponType.setText(model.getCOUPEN_TYPE());
                    CheckoutActivity.tvCoupenName.setText(context.getString(R.string.cashback_coupen));
                    CheckoutActivity.tvCouponCount.setText(model.getCOUPEN_CODE() + " " + context.getString(R.string.txt_applied_suucessfully));
                    CheckoutActivity.tvCouponCount.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    CheckoutActivity.tvCoupenAvailb.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    CheckoutActivity.tvCoupenAvailb.setVisibility(View.GONE);
                    CheckoutActivity.ivCancelcode.setVisibility(View.VISIBLE);
                    CheckoutActivity.tvMyCode.setText(model.getCOUPEN_CODE());
                    ((ApplyPromoCodeActivity) context).finish();
                    Toast.makeText(context, context.getString(R.string.txt_coupen_success), Toast.LENGTH_LONG).show();
                } else {
                    CheckoutActivity.tvCouponCount.setText(model.getCOUPEN_CODE() + " Applied Successfully");
                    CheckoutActivity.ivCancelcode.setVisibility(View.VISIBLE);
                    CheckoutActivity.tvCouponCount.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    CheckoutActivity.tvCoupenAvailb.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    CheckoutActivity.tvCoupenAvailb.setVisibility(View.GONE);
                    CheckoutActivity.tvPromoId.setText(model.getCOUPEN_ID());
                    CheckoutActivity.tvCouponType.setText(model.getCOUPEN_TYPE());
                    CheckoutActivity.tvMyCode.setText(model.getCOUPEN_CODE());

                    Toast.makeText(context, context.getString(R.string.txt_coupen_success), Toast.LENGTH_LONG).show();
                    ((ApplyPromoCodeActivity) context).finish();
                }
            }
        });

        // The position is captured when the row is bound, so the listener receives the index the
        // row had at bind time.
        holder.tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onpositionClickListener.position(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return (promoCodeList.size());
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position; onCreateViewHolder ignores the type and inflates the same
     * layout for all rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




}
