/*
 * Shows the crop choices as rows, each with a name and a round image loaded by Glide. Tapping a
 * row saves that crop's id, name and image in SharedPreferenceManager, starts one of three plot
 * screens chosen by the crop id, and then finishes the hosting screen. The host context must be a
 * CropListActivity, because each branch casts it in order to call finish.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.Myfarms.AddCropPlots.AddOtherPlotActivity;
import com.LorraVo.Myfarms.AddCropPlots.TomatoPlotActivity;
import com.LorraVo.Myfarms.AddNewPlotActivity;
import com.LorraVo.Myfarms.CropListActivity;
import com.LorraVo.R;
import com.LorraVo.bean.CropBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NewCropAdapter extends RecyclerView.Adapter<NewCropAdapter.ViewHolder> {

    OnpositionClickListener onPositionClickListener;
    int selectedposition = -1;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    ArrayList<CropBean> arrayList;

    public NewCropAdapter(ArrayList<CropBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public NewCropAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_croplist, parent, false);
        return new NewCropAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewCropAdapter.ViewHolder holder, final int position) {
        final CropBean model = arrayList.get(position);
        // Null, empty or the text null in any case shows a dash instead of a crop name.
        if (model.CROP_NAME != null && !model.CROP_NAME.equalsIgnoreCase("") && !model.CROP_NAME.equalsIgnoreCase("null")) {
            holder.tvCatName.setText(model.CROP_NAME);
        } else {
            holder.tvCatName.setText("-");
        }

        // An exception while starting the load is printed and skipped, so the row keeps its bound
        // name; the logo shows while the image loads.
        try {
            Glide.with(context)
                    .load(model.CROP_IMAGE)
                    .placeholder(R.drawable.logo)
                    .into(holder.ivImg);
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("plotiddd :" + model.CROP_ID);

                // Ids are compared as strings: 1 goes to AddNewPlotActivity, 2 through 13 go to
                // TomatoPlotActivity, and anything else, such as 14 or 07, goes to
                // AddOtherPlotActivity. A null CROP_ID throws here, before anything is saved.
                if (model.CROP_ID.equalsIgnoreCase("1")) {
                    Intent intent = new Intent(context, AddNewPlotActivity.class);
                    // The three values are written and closeDB is called before startActivity, so
                    // the writes are made before the next screen is launched.
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("CROP_ID", model.getCROP_ID());
                    sharedPreferenceManager.setString("CROP_NAME", model.CROP_NAME);
                    sharedPreferenceManager.setString("CROP_IMAGE", model.CROP_IMAGE);
                    sharedPreferenceManager.closeDB();
                    // Finishing the crop list removes it from the back stack behind the plot
                    // screen; the cast throws ClassCastException for any context that is not a
                    // CropListActivity.
                    context.startActivity(intent);
                    ((CropListActivity) context).finish();
                } else if (model.CROP_ID.equalsIgnoreCase("2") || model.CROP_ID.equalsIgnoreCase("3") ||
                        model.CROP_ID.equalsIgnoreCase("4") || model.CROP_ID.equalsIgnoreCase("5") ||
                        model.CROP_ID.equalsIgnoreCase("6") || model.CROP_ID.equalsIgnoreCase("7") ||
                        model.CROP_ID.equalsIgnoreCase("8") || model.CROP_ID.equalsIgnoreCase("9") ||
                        model.CROP_ID.equalsIgnoreCase("10") || model.CROP_ID.equalsIgnoreCase("11") ||
                        model.CROP_ID.equalsIgnoreCase("12") || model.CROP_ID.equalsIgnoreCase("13")) {
                    // Crop ids 2 through 13 all share this screen and differ only in the values
                    // saved below.
                    Intent intent = new Intent(context, TomatoPlotActivity.class);
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("CROP_ID", model.getCROP_ID());
                    sharedPreferenceManager.setString("CROP_NAME", model.CROP_NAME);
                    sharedPreferenceManager.setString("CROP_IMAGE", model.CROP_IMAGE);
                    sharedPreferenceManager.closeDB();
                    context.startActivity(intent);
                    ((CropListActivity) context).finish();
                } else {
                    // Fallback for every id not matched above, including ids with spaces or
                    // leading zeros.
                    Intent intent = new Intent(context, AddOtherPlotActivity.class);
                    sharedPreferenceManager = new SharedPreferenceManager(context);
                    sharedPreferenceManager.connectDB();
                    sharedPreferenceManager.setString("CROP_ID", model.getCROP_ID());
                    sharedPreferenceManager.setString("CROP_NAME", model.CROP_NAME);
                    sharedPreferenceManager.setString("CROP_IMAGE", model.CROP_IMAGE);
                    sharedPreferenceManager.closeDB();
                    context.startActivity(intent);
                    ((CropListActivity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holds the name text view and the round image view, found once per row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCatName;
        CircleImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCatName = (TextView) itemView.findViewById(R.id.tvCatName);
            ivImg = (CircleImageView) itemView.findViewById(R.id.ivImg);

        }
    }
}
