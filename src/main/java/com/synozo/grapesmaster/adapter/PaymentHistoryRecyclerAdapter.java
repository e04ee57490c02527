/*
 * Lists a user's payment history, one card per entry showing package name, start and end dates,
 * days, amount and discount. Numeric fields get a unit word from string resources appended after a
 * space. Tapping a card reads that entry's fields and opens a full-width dialog with more detail,
 * including package amount, reference points, voucher code and description. The dialog is kept in
 * a field shared by all holders, and its cancel icon dismisses whatever dialog that field holds
 * when tapped.
 */
package com.synozo.grapesmaster.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.PaymentHistory;

import java.util.ArrayList;

public class PaymentHistoryRecyclerAdapter extends RecyclerView.Adapter<PaymentHistoryRecyclerAdapter.MyViewHolder>{

    /**
     * Kept by reference; the adapter never copies or changes it, and rows read it by index at bind
     * and click time.
     */
    ArrayList<PaymentHistory> arrayListHistory;
    Context context;
    /**
     * Overwritten each time a card is tapped, so the cancel listener acts on the most recently
     * opened dialog.
     */
    Dialog dialogHistory;

    public PaymentHistoryRecyclerAdapter(Context context, ArrayList<PaymentHistory> arrayListHistory) {
        this.context = context;
        this.arrayListHistory = arrayListHistory;
    }

    @NonNull
    @Override
    public PaymentHistoryRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_history_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentHistoryRecyclerAdapter.MyViewHolder holder, int position) {
        holder.textViewPackageName.setText(arrayListHistory.get(position).getPackageName());
        holder.textViewStartDate.setText(arrayListHistory.get(position).getStartDate());
        holder.textViewEndDate.setText(arrayListHistory.get(position).getExpDate());
        // The days value is joined to the resource text with a space, so a getPackageDays() of
        // "30" shows as "30" followed by the day word.
        holder.textViewDay.setText(arrayListHistory.get(position).getPackageDays() + " " + context.getResources().getString(R.string.txt_day));
        holder.textViewAmount.setText(arrayListHistory.get(position).getAmount() + " " + context.getResources().getString(R.string.txt_rupees));
        holder.textViewDiscount.setText(arrayListHistory.get(position).getDiscount() + " " + context.getResources().getString(R.string.txt_percent));
    }

    @Override
    public int getItemCount() {
        return arrayListHistory.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder built for one
        // position is only reused for that same position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView textViewPackageName, textViewStartDate, textViewEndDate, textViewDay, textViewAmount, textViewDiscount;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            textViewPackageName = itemView.findViewById(R.id.tvPaymentHistoryRecyclerPackageName);
            textViewStartDate = itemView.findViewById(R.id.tvPaymentHistoryRecyclerStartDate);
            textViewEndDate = itemView.findViewById(R.id.tvPaymentHistoryRecyclerEndDate);
            textViewDay = itemView.findViewById(R.id.tvPaymentHistoryRecyclerDay);
            textViewAmount = itemView.findViewById(R.id.tvPaymentHistoryRecyclerAmount);
            textViewDiscount = itemView.findViewById(R.id.tvPaymentHistoryRecyclerDiscount);

            cardView = itemView.findViewById(R.id.cvPaymentHistoryRecyclerMain);

            // The whole card is the click target, so a tap anywhere on the row opens the detail
            // dialog.
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Taken when the tap happens so the dialog shows the entry now at this row.
            final int position = getAdapterPosition();

            // All ten arguments are Strings, so their order must match historyDetailDialog's
            // parameters exactly; a swap would still compile and show fields in the wrong places.
            historyDetailDialog(arrayListHistory.get(position).getStartDate(),
                    arrayListHistory.get(position).getExpDate(),
                    arrayListHistory.get(position).getPackageDays(),
                    arrayListHistory.get(position).getDiscount(),
                    arrayListHistory.get(position).getPackageAmount(),
                    arrayListHistory.get(position).getRefPoint(),
                    arrayListHistory.get(position).getAmount(),
                    arrayListHistory.get(position).getCcCode(),
                    arrayListHistory.get(position).getPackageDesc(),
                    arrayListHistory.get(position).getPackageName());
        }

        /**
         * Builds and shows a fresh dialog on each call; it takes plain strings, so it depends only
         * on the values passed in and on the context.
         */
        private void historyDetailDialog(String startDate, String expDate, String packageDay, String discount, String packageAmount, String reffPoint, String totalAmount, String voucherCode, String pkgDescription, String packageName) {

            dialogHistory = new Dialog(context);

            // The full display width in pixels becomes the dialog's width, and the height follows
            // its content.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;

            dialogHistory.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

            // The content view must be set before the findViewById calls below, which search this
            // layout.
            dialogHistory.setContentView(R.layout.payment_history_detail_dialog);
            // Being cancelable lets the back key close the dialog as well as the cancel icon.
            dialogHistory.setCancelable(true);
            dialogHistory.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
            dialogHistory.show();

            AppCompatTextView textViewStartDate, textViewExpDate, textViewPackageDay, textViewDiscount, textViewPackageAmount, textViewReffPoint, textViewTotalAmount, textViewVoucherCode, textViewPkgDescription, textViewPackageName;
            AppCompatImageView imageViewCancel;

            textViewStartDate = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogStartDate);
            textViewExpDate = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogExpDate);
            textViewPackageDay = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogPackageDay);
            textViewDiscount = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogDiscount);
            textViewPackageAmount = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogPkgAmount);
            textViewReffPoint = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogReffPoint);
            textViewTotalAmount = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogTotalAMount);
            textViewVoucherCode = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogVoucherCode);
            textViewPkgDescription = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogDescription);
            textViewPackageName = dialogHistory.findViewById(R.id.tvPaymentHistoryDetailDialogPackageName);
            imageViewCancel = dialogHistory.findViewById(R.id.ivPaymentHistoryDetailDialogCancel);

            textViewStartDate.setText(startDate);
            textViewExpDate.setText(expDate);
            // Day, discount and both money fields follow the same pattern as the list rows, with a
            // space and the matching unit text from resources.
            textViewPackageDay.setText(packageDay + " " + context.getResources().getString(R.string.txt_day));
            textViewDiscount.setText(discount + " " + context.getResources().getString(R.string.txt_percent));
            textViewPackageAmount.setText(packageAmount + " " + context.getResources().getString(R.string.txt_rupees));
            textViewReffPoint.setText(reffPoint);
            textViewTotalAmount.setText(totalAmount + " " + context.getResources().getString(R.string.txt_rupees));
            // A voucher code that is null, the literal text "null" in any case, or empty shows as
            // "NA"; for example "NULL" becomes "NA", while any other code is shown as given.
            if(voucherCode == null || voucherCode.equalsIgnoreCase("null") || voucherCode.equalsIgnoreCase(null) || voucherCode.equalsIgnoreCase("")){
                textViewVoucherCode.setText("NA");
            }
            else{
                textViewVoucherCode.setText(voucherCode);

            }
            textViewPkgDescription.setText(pkgDescription);
            textViewPackageName.setText(packageName);

            // Dismisses through the shared field rather than a local, so it closes the dialog
            // currently stored in dialogHistory.
            imageViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogHistory.dismiss();

            }
            });
        }
    }
}
