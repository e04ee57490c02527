/*
 * Shows checkable rows of SoilBean names and keeps the static checked_items list in step with the
 * checkboxes. On every change it writes the checked names, joined by commas, into
 * TomatoPlotActivity.etErigationsource. Because checked_items is static, it is shared by every
 * instance and outlives the adapter, and onBindViewHolder restores each checkbox from it. Rows are
 * matched by name, so two rows with the same name share one checked state.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.AddCropPlots.TomatoPlotActivity;
import com.LorraVo.R;
import com.LorraVo.bean.SoilBean;

import java.util.ArrayList;

public class TomatoIrrigation extends RecyclerView.Adapter<TomatoIrrigation.ViewHolder> {

    Context context;
    OnpositionClickListener onPositionClickListener;
    public static ArrayList<String> checked_items = new ArrayList<>();
    ArrayList<SoilBean> arrayList;

    public TomatoIrrigation(ArrayList<SoilBean> arrayList, Context context, OnpositionClickListener onPositionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.onPositionClickListener = onPositionClickListener;
    }

    @NonNull
    @Override
    public TomatoIrrigation.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_soiltype, parent, false);
        return new TomatoIrrigation.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TomatoIrrigation.ViewHolder holder, int position) {
        SoilBean bean = arrayList.get(position);
        holder.tvSoilName.setText(bean.getSoilname());
        // The old listener is detached before setChecked so that restoring state on a recycled
        // holder does not run the previous row's listener and add or remove names.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(checked_items.contains(bean.getSoilname()));
        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // After a check, the name is appended and the text is rebuilt; whatever the loop
                // sets is replaced by the final substring call, because joined always starts with
                // a comma here. For example, [Well, Canal] gives ",Well,Canal", and the field
                // shows "Well,Canal".
                if (buttonView.isChecked()) {
                    checked_items.add(arrayList.get(position).getSoilname());
                    String joined = "";
                    for (int i = 0; i < checked_items.size(); i++) {
                        joined = joined + ","+checked_items.get(i);
                        TomatoPlotActivity.etErigationsource.setText(joined + ","+checked_items.get(i));
                    }
                    if (joined.startsWith(",")) {
                        // substring(1) drops the leading comma.
                        TomatoPlotActivity.etErigationsource.setText(joined.substring(1, joined.length()));
                    }
                } else if (checked_items.contains(arrayList.get(position).getSoilname())) {
                    // remove drops only the first matching name, and the remaining names are
                    // rejoined the same way as in the checked branch.
                    checked_items.remove(arrayList.get(position).getSoilname());
                    String joined = "";
                    for (int i = 0; i < checked_items.size(); i++) {
                        joined = joined + ","+checked_items.get(i);
                        TomatoPlotActivity.etErigationsource.setText(joined + ","+checked_items.get(i));
                    }
                    if (joined.startsWith(",")) {
                        TomatoPlotActivity.etErigationsource.setText(joined.substring(1, joined.length()));
                    }
                    // In this branch the box is already unchecked; when the last name is removed,
                    // joined stays empty and skips the substring step, so the field is cleared
                    // explicitly here.
                    if (!holder.cbCheck.isChecked()) {
                        if (checked_items.size() == 0) {
                            TomatoPlotActivity.etErigationsource.setText("");
                        }
                        System.out.println("checked_items" + checked_items.size());
                    }
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSoilName;
        CheckBox cbCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSoilName = itemView.findViewById(R.id.tvSoilName);
            cbCheck = itemView.findViewById(R.id.cbCheck);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
