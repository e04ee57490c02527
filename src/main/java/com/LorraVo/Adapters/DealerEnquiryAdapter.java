/*
 * Lists enquiries made to a dealer, each row showing a farmer's name, mobile number, enquiry date,
 * product name and registration date. onBindViewHolder only sets text and attaches no click
 * handler; the listener given to the constructor is stored in a field. Every field goes through
 * the same check and falls back to "-". The adapter keeps a reference to the caller's list, so the
 * row count follows that list.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.DealerEnquiryBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;

import java.util.ArrayList;

public class DealerEnquiryAdapter extends RecyclerView.Adapter<DealerEnquiryAdapter.ViewHolder> {

    ArrayList<DealerEnquiryBean> arrayList;
    Context context;

    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;

    String SHOP_ID = "", LANG_ID = "";
    TransparentProgressDialog progressDialog;

    public DealerEnquiryAdapter(Context context, ArrayList<DealerEnquiryBean> arrayList, OnpositionClickListener onPositionClickListener) {
        this.arrayList = arrayList;
        this.context = context;

        this.onPositionClickListener = onPositionClickListener;
    }

    @NonNull
    @Override
    public DealerEnquiryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_dealer, parent, false);
        return new DealerEnquiryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DealerEnquiryAdapter.ViewHolder holder, int position) {

        final DealerEnquiryBean model = arrayList.get(position);

        // A value is shown only when it is non-null, non-empty and not "null" in any case.
        // Otherwise "-" is set, so a recycled row never keeps an earlier item's text. For example,
        // a MOBILE_NUMBER of "NULL" shows "-".
        if (model.FULL_NAME != null && !model.FULL_NAME.equalsIgnoreCase("") && !model.FULL_NAME.equalsIgnoreCase("null")) {

            holder.tvFarmername.setText(model.FULL_NAME);
        } else {

            holder.tvFarmername.setText("-");
        }

        if (model.MOBILE_NUMBER != null && !model.MOBILE_NUMBER.equalsIgnoreCase("") && !model.MOBILE_NUMBER.equalsIgnoreCase("null")) {

            holder.tvFarmMobile.setText(model.MOBILE_NUMBER);
        } else {

            holder.tvFarmMobile.setText("-");
        }

        // The enquiry date view is filled from REG_DATE.
        if (model.REG_DATE != null && !model.REG_DATE.equalsIgnoreCase("") && !model.REG_DATE.equalsIgnoreCase("null")) {

            holder.tvEnqDate.setText(model.REG_DATE);
        } else {

            holder.tvEnqDate.setText("-");
        }

        if (model.PRODUCT_NAME != null && !model.PRODUCT_NAME.equalsIgnoreCase("") && !model.PRODUCT_NAME.equalsIgnoreCase("null")) {

            holder.tvProductName.setText(model.PRODUCT_NAME);
        } else {

            holder.tvProductName.setText("-");
        }

        // The registration date view also takes REG_DATE, so both date views show the same text.
        if (model.REG_DATE != null && !model.REG_DATE.equalsIgnoreCase("") && !model.REG_DATE.equalsIgnoreCase("null")) {

            holder.tvRegDate.setText(model.REG_DATE);
        } else {

            holder.tvRegDate.setText("-");
        }
    }

    @Override
    public int getItemCount() {

        // The row count is the list size, so an empty list shows no rows.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvFarmername, tvFarmMobile, tvEnqDate, tvProductName, tvRegDate;

        public ViewHolder(@NonNull View view) {
            super(view);

            // itemView is set by the superclass constructor and is the same view as the parameter,
            // so these lookups use the inflated row.
            tvFarmername = itemView.findViewById(R.id.tvFarmername);
            tvFarmMobile = itemView.findViewById(R.id.tvFarmMobile);
            tvEnqDate = itemView.findViewById(R.id.tvEnqDate);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvRegDate = itemView.findViewById(R.id.tvRegDate);
        }
    }
}
