/*
 * Shows course crop categories as cards with an image and a name, and opens the course list for a
 * crop when its card is tapped. The tap builds an Intent for CropCoursesListActivity that carries
 * the crop's id and name as the extras "CropId" and "CropName", and starts it from the stored
 * context. The list passed to the constructor replaces the field's initial empty list and is used
 * by reference.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CoursesCropsCategoreyModel;
import com.LorraVo.ui.Courses.CropCoursesListActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CoursCropAdapter extends RecyclerView.Adapter<CoursCropAdapter.ViewHolder> {

    ArrayList<CoursesCropsCategoreyModel>arrayList =new ArrayList<>();
    Context context;
    OnpositionClickListener onpositionClickListener;

    public CoursCropAdapter(ArrayList<CoursesCropsCategoreyModel> arrayList, Context context,OnpositionClickListener onpositionClickListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.onpositionClickListener=onpositionClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cours_crops, parent, false));
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // CROP_IMAGE is read as a field; the imagenotavailable drawable shows while the image
        // loads.
        Picasso.with(context).load(arrayList.get(position).CROP_IMAGE)
                .placeholder(R.drawable.imagenotavailable).into(holder.iv_CoursCropId);
        holder.tv_cropname.setText(arrayList.get(position).CROP_NAME);

        // A new listener is set on every bind. It reads the list at the bound position only when
        // tapped, so the extras come from whatever item sits at that index at tap time.
        holder.cvRowCourceMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CropCoursesListActivity.class);
                intent.putExtra("CropId",arrayList.get(position).getCROP_ID());
                intent.putExtra("CropName",arrayList.get(position).getCROP_NAME());
                context.startActivity(intent);
            }
        });


    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_cropname;
        ImageView iv_CoursCropId;
        CardView cvRowCourceMain;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_cropname=itemView.findViewById(R.id.tv_cropname);
            iv_CoursCropId=itemView.findViewById(R.id.iv_CoursCropId);
            cvRowCourceMain=itemView.findViewById(R.id.cvRowCourceMain);

        }
    }
}
