/*
 * Shows irrigation source names as checkbox rows, reusing SoilBean and the row_soiltype layout.
 * The names of checked rows are kept in the static checked_items list. On every check change, the
 * list is joined with commas into the static EditPlotActivity.etErigationsource field. Because
 * checked_items is static, its contents outlive any single adapter instance.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.EditPlotActivity;
import com.LorraVo.R;
import com.LorraVo.bean.SoilBean;

import java.util.ArrayList;

public class EditErrigationAdapter extends RecyclerView.Adapter<EditErrigationAdapter.ViewHolder> {
    ArrayList<SoilBean> arrayList;

    Context context;
    OnpositionClickListener onPositionClickListener;

    public EditErrigationAdapter(ArrayList<SoilBean> soil_masterload, Context context, OnpositionClickListener onpositionclicklistener) {
        this.arrayList = soil_masterload;
        this.context = context;
        this.onPositionClickListener = onpositionclicklistener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_soiltype, viewGroup, false);
        return new ViewHolder(view);
    }

   /**
    * Names in the order they were checked; each bind reads it to restore its box, and the text
    * field is rebuilt from it after every change.
    */
   public static ArrayList<String> checked_items = new ArrayList<>();

    @Override
    public void onBindViewHolder(final EditErrigationAdapter.ViewHolder holder, final int position) {


        SoilBean model = arrayList.get(position);

        holder.tvSoilName.setText(model.getSoilname());
        // Clears the old listener before setChecked, so restoring a recycled row's state does not
        // fire the previous listener and add or remove names.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(checked_items.contains(model.getSoilname()));


        holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {



                // buttonView.isChecked() matches the isChecked argument here; the name is taken
                // from arrayList at the position captured when the row was bound.
                if (buttonView.isChecked()) {


                    checked_items.add(arrayList.get(position).getSoilname());
                    String joined="";


                    // Each item is prefixed with a comma. For ["Well", "Canal"], joined becomes
                    // ",Well,Canal". The setText inside the loop is overwritten by the one below.
                    for (int i=0;i<checked_items.size();i++){
                        joined+=","+checked_items.get(i);
                        EditPlotActivity.etErigationsource.setText(joined+","+checked_items.get(i));

                    }

                    // Drop the leading comma from the joined list
                    if (joined.startsWith(",")) {
                        // substring(1) drops the leading comma. For the example above the field
                        // shows "Well,Canal".
                        EditPlotActivity.etErigationsource.setText(joined.substring(1,joined.length()));
                    }

                } else {

                    // Only a name actually in the list is removed, and remove drops its first
                    // occurrence; the field is then rebuilt with the same comma join as in the
                    // checked branch.
                    if (checked_items.contains(arrayList.get(position).getSoilname())) {

                        checked_items.remove(arrayList.get(position).getSoilname());


                        String joined="";


                        for (int i=0;i<checked_items.size();i++){
                            joined+=","+checked_items.get(i);
                            EditPlotActivity.etErigationsource.setText(joined+","+checked_items.get(i));

                        }

                        if (joined.startsWith(",")) {
                            EditPlotActivity.etErigationsource.setText(joined.substring(1,joined.length()));
                        }

                        if (!holder.cbCheck.isChecked()) {

                            // When the last name is removed, joined stays "" and skips the block
                            // above, so the field is cleared here.
                            if (checked_items.size()==0){
                                EditPlotActivity.etErigationsource.setText("");
                            }
                            System.out.println("checked_items" + checked_items.size());
                        }
                    }
                }
            }
        });


    }

    /**
     * The row count follows the caller's list, which the adapter keeps without copying.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSoilName;
        CheckBox cbCheck;

        public ViewHolder(View view) {
            super(view);
            tvSoilName = (TextView) view.findViewById(R.id.tvSoilName);
            cbCheck = (CheckBox) view.findViewById(R.id.cbCheck);


        }
    }

}
