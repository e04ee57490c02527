/*
 * Lists selectable names, one checkbox row per SoilBean, and keeps the chosen names in a static
 * list shared by every instance of this adapter. Each check or uncheck rebuilds a comma-separated
 * text of all chosen names and writes it into AddNewPlotActivity's static etErigationsource field,
 * so that field must be set before any row is toggled. Because the selection is static, it
 * persists across adapter instances until some code clears it.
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

import com.LorraVo.Myfarms.AddNewPlotActivity;
import com.LorraVo.R;
import com.LorraVo.bean.SoilBean;

import java.util.ArrayList;

public class IrrigationSourceAdapter extends RecyclerView.Adapter<IrrigationSourceAdapter.ViewHolder> {

    ArrayList<SoilBean> arrayList;
    OnpositionClickListener onPositionClickListener;

    Context context;
    /**
     * Stores names, not positions, so rows with equal names share one checked state. The list
     * keeps names in the order they were checked.
     */
    public static ArrayList<String> checked_items = new ArrayList<String>();


    @NonNull
    @Override
    public IrrigationSourceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_soiltype, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public IrrigationSourceAdapter(ArrayList<SoilBean> arrayList, Context context, OnpositionClickListener onPositionClickListener) {

        this.arrayList = arrayList;
        this.context = context;
        this.onPositionClickListener = onPositionClickListener;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        SoilBean model = arrayList.get(position);
        viewHolder.tvSoilName.setText(model.getSoilname());
        // The old listener is removed before setChecked, so restoring the saved state on a
        // recycled row does not fire it and add or remove a name.
        viewHolder.cbCheck.setOnCheckedChangeListener(null);
        viewHolder.cbCheck.setChecked(checked_items.contains(model.getSoilname()));
        viewHolder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With checked items [Well, Canal], the loop builds ",Well,Canal". The prefix test
                // below strips the leading comma and writes "Well,Canal", replacing the text set
                // inside the loop.
                String sAddString = "";
                if (buttonView.isChecked()) {

                    // Adds without checking for an existing entry, so a name already present is
                    // added again.
                    checked_items.add(arrayList.get(position).getSoilname());

                    for (int i = 0; i < checked_items.size(); i++) {

                        sAddString = sAddString + "," + checked_items.get(i);
                        AddNewPlotActivity.etErigationsource.setText(sAddString + "," + checked_items.get(i));
                    }

                    if (sAddString.startsWith(",")) {
                        AddNewPlotActivity.etErigationsource.setText(sAddString.substring(1, sAddString.length()));
                    }

                } else if (checked_items.contains(arrayList.get(position).getSoilname())) {
                    checked_items.remove(arrayList.get(position).getSoilname());

                    String sAddString1 = "";
                    for (int j = 0; j < checked_items.size(); j++) {

                        sAddString1 = sAddString1 + "," + checked_items.get(j);
                        AddNewPlotActivity.etErigationsource.setText(sAddString1 + "," + checked_items.get(j));
                    }

                    if (sAddString1.startsWith(",")) {
                        AddNewPlotActivity.etErigationsource.setText(sAddString1.substring(1, sAddString1.length()));
                    }

                    // When the last name is removed the loop never runs, so this branch empties
                    // the field explicitly.
                    if (!viewHolder.cbCheck.isChecked()) {
                        if (checked_items.size() == 0) {
                            AddNewPlotActivity.etErigationsource.setText("");
                        }
                        System.out.println("checked_items" + checked_items.size());
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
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


}
