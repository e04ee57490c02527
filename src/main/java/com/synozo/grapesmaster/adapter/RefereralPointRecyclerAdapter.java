/*
 * Lists referral point entries in a RecyclerView. Each row shows a ReferencePoint's row value,
 * amount, source and registration date. The adapter keeps the caller's list and binds purely by
 * position, and rows have no click handling.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.ReferencePoint;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class RefereralPointRecyclerAdapter extends RecyclerView.Adapter<RefereralPointRecyclerAdapter.MyViewHolder> {

    public Context context;
    /**
     * This is the caller's list itself, so the caller must notify the adapter after changing it.
     */
    public ArrayList<ReferencePoint> arrayListPoint;
    SharedPreferenceManager sharedPreferenceManager;

    public RefereralPointRecyclerAdapter(ArrayList<ReferencePoint> arrayListPoint, Context context) {
        this.arrayListPoint = arrayListPoint;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.refrence_point_recycler_adapter, viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each of the four views is fully overwritten on every bind, so a recycled row keeps
        // nothing from its previous entry.
        holder.textViewUfId.setText(arrayListPoint.get(position).getRow());
        holder.textViewPoint.setText(arrayListPoint.get(position).getUfAmount());
        holder.textViewSource.setText(arrayListPoint.get(position).getSourceUf());
        holder.textViewRegDate.setText(arrayListPoint.get(position).getRegDate());


    }

    /**
     * Cuts s to maxLength characters and returns shorter, empty or null input unchanged. For
     * example, ("referral", 3) gives "ref".
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's size.
        return arrayListPoint.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatTextView textViewUfId;
        AppCompatTextView textViewPoint;
        AppCompatTextView textViewSource;
        AppCompatTextView textViewRegDate;


        /**
         * Looks up the four text views once per holder, and binding reuses them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            textViewUfId = (AppCompatTextView) itemView.findViewById(R.id.tvReferencePointRecyclerIndex);
            textViewPoint = (AppCompatTextView) itemView.findViewById(R.id.tvReferencePointRecyclerPoint);
            textViewSource = (AppCompatTextView) itemView.findViewById(R.id.tvReferencePointRecyclerSource);
            textViewRegDate = (AppCompatTextView) itemView.findViewById(R.id.tvReferencePointRecyclerRegDate);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
