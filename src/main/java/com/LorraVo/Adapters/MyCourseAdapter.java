/*
 * Lists courses in cards, each with a title, a person name after a hyphen and a thumbnail fetched
 * from YouTube's thumbnail service using the entry's video id. Tapping a card opens
 * CourseDetailsActivity with the course id and an ACTIVITY_TYPE of "Purchase". Rows read the list
 * by position, both when binding and inside the click handler.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.MyCourseModelBean;
import com.LorraVo.ui.Courses.CourseDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.ViewHolder> {

    /**
     * The empty starting list is replaced by the constructor's argument.
     */
    ArrayList<MyCourseModelBean> arrayList = new ArrayList<>();
    Context context;

    @NonNull
    @Override
    public MyCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycource_list_activity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public MyCourseAdapter(ArrayList<MyCourseModelBean> arratList, Context context) {
        this.arrayList = arratList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyCourseAdapter.ViewHolder holder, final int position) {
        holder.title.setText(arrayList.get(position).CourseTitle);
        holder.tvmantorname.setText(arrayList.get(position).getPersonName());
        // Replaces the text set just above, so the name always shows with a leading " - ".
        holder.tvmantorname.setText(" - " + arrayList.get(position).getPersonName());
        String Thambnail = arrayList.get(position).getThambnail();


        try {
            // getVideoURL must return a bare video id, because it is placed between the "/vi/"
            // path and "/0.jpg"; for example, id abc123 gives ".../vi/abc123/0.jpg".
            Picasso.with(context).load("http://img.youtube.com/vi/" + arrayList.get(position).getVideoURL() + "/0.jpg").placeholder(R.drawable.imagenotavailable).into(holder.ivvidecoursurl);
        } catch (Exception e) {
            // Any exception thrown while starting the load is rethrown unchecked and propagates
            // out of binding.
            throw new RuntimeException(e);
        }


        holder.cvRowMyCouseMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, CourseDetailsActivity.class);
                // Reads the list at the position captured at bind time, when the tap happens.
                intent.putExtra("CourseId", arrayList.get(position).getCourseID());
                intent.putExtra("ACTIVITY_TYPE", "Purchase");
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the stored context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        CardView cvRowMyCouseMain;
        TextView title, tvmantorname;
        ImageView ivvidecoursurl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            title = itemView.findViewById(R.id.title);
            tvmantorname = itemView.findViewById(R.id.tvmantorname);
            ivvidecoursurl = itemView.findViewById(R.id.ivvidecoursurl);
            cvRowMyCouseMain = itemView.findViewById(R.id.cvRowMyCouseMain);

        }


    }
}
