/*
 * Shows wallet transactions as rows with a date, amount, remark and credit type, plus a green or
 * red rupee icon. Each row is bound from the WalleteBean at its position. The list is kept by
 * reference, so changes to it appear only after the adapter is notified.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.WalleteBean;
import com.LorraVo.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.ViewHolder> {

    ArrayList<WalleteBean>walletList;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    OnpositionClickListener onpositionClickListener;

    public WalletHistoryAdapter(Context context, ArrayList<WalleteBean>walletList) {
        this.context = context;
        this.walletList = walletList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_wallet, parent, false);
        return new WalletHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final WalleteBean bean = walletList.get(position);

        // replace removes every "null" substring, so a date of "null" shows as a single space and
        // an amount of "500" shows as "Rs.500"; a getter returning null throws.
        holder.tvDate.setText(" " + bean.getTransectionDate().replace("null", ""));
        holder.tvRowWalleteAmt.setText("Rs." + bean.getWalletAmt().replace("null", ""));
        holder.tvRowWalleteRemark.setText(" " + bean.getRemarkPurpose().replace("null", ""));
        holder.tvRowWalleteStatus.setText(" " + bean.getCreditType().replace("null", ""));

        // Only "Credited", in any case, gets the green icon, and every other value gets the red
        // one. Both visibilities are set each time, so a reused holder never shows both icons.
        if (bean.getCreditType().equalsIgnoreCase("Credited")) {
            holder.ivRuppeRed.setVisibility(View.GONE);
            holder.ivRuppeGreen.setVisibility(View.VISIBLE);
        } else {
            holder.ivRuppeRed.setVisibility(View.VISIBLE);
            holder.ivRuppeGreen.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return walletList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView reuses a holder
        // only for the same position; onCreateViewHolder ignores the type, so every row still
        // inflates row_wallet.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvRowWalleteStatus, tvRowWalleteAmt, tvRowWalleteRemark, tvDate;
        ImageView ivRuppeGreen, ivRuppeRed;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvRowWalleteStatus = itemView.findViewById(R.id.tvRowWalleteStatus);
            tvRowWalleteAmt = itemView.findViewById(R.id.tvRowWalleteAmt);
            tvRowWalleteRemark = itemView.findViewById(R.id.tvRowWalleteRemark);
            tvDate = itemView.findViewById(R.id.tvDate);
            ivRuppeGreen = itemView.findViewById(R.id.ivRuppeGreen);
            ivRuppeRed = itemView.findViewById(R.id.ivRuppeRed);
        }
    }
}
