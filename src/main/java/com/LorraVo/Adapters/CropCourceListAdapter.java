/*
 * Shows course rows, each with a video thumbnail, an instructor photo, a title, an HTML
 * description and a mentor name, and opens the course details screen when a row's card is tapped.
 * The thumbnail comes from the item's video value, turned into a YouTube image URL. When that
 * value is empty or the text "null", a fixed drawable is used instead. All images go through
 * Picasso, and each bind reads the item at that position from the list passed to the constructor.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CropCourseListModel;
import com.LorraVo.ui.Courses.CourseDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CropCourceListAdapter extends RecyclerView.Adapter<CropCourceListAdapter.ViewHolder> {


    Context context;
    ArrayList<CropCourseListModel> arrayList =new ArrayList<>();
    OnpositionClickListener onpositionClickListener;





    /**
     * The list comes first and the context second, the reverse of the other adapters'
     * constructors. The listener is stored as given.
     */
    public CropCourceListAdapter(ArrayList<CropCourseListModel> populerarrayList, Context context,OnpositionClickListener onpositionClickListener) {

        this.arrayList = populerarrayList;

        this.context = context;
        this.onpositionClickListener = onpositionClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_crop_cource_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        if(!arrayList.get(position).getVideoURL().equalsIgnoreCase("null") && !arrayList.get(position).getVideoURL().equalsIgnoreCase("")) {

            Picasso.with(context)
                    .load("http://img.youtube.com/vi/" + arrayList.get(position).getVideoURL() + "/0.jpg")
                    .placeholder(R.drawable.imagenotavailable)
                    .into(holder.iv_coursImage);

        }else {

            // The fallback still goes through Picasso rather than setting the drawable directly,
            // so a new request into this recycled view replaces any request still pending for it.
            Picasso.with(context)
                    .load(R.drawable.imagenotavailable)
                    .placeholder(R.drawable.imagenotavailable)
                    .into(holder.iv_coursImage);
        }

        // If building the instructor photo request throws, the same drawable is loaded in its
        // place so the row never shows a stale photo from a recycled view.
        try {
            Picasso.with(context)
                    .load( arrayList.get(position).getInstructorPhotoUrl())
                    .placeholder(R.drawable.imagenotavailable)
                    .into(holder. iv_CoursProfile);
        }catch (Exception e){

            Picasso.with(context)
                    .load(R.drawable.imagenotavailable)
                    .into(holder. iv_CoursProfile);
        }

        holder.courseTitle.setText(arrayList.get(position).getCourseTitle());
        // Every "null" in the details text is replaced by "-" before the HTML is rendered,
        // including inside longer words. For example, "Soil null tips" becomes "Soil - tips".
        holder.tvcourseDescription.setText(Html.fromHtml(arrayList.get(position).getCourseDetails().replace("null", "-")));
        holder.CourseMentorName.setText(" - "+arrayList.get(position).getPersonName());



        // The click handler is attached to the card view, not the whole row. The details screen
        // gets the course ID and ACTIVITY_TYPE "NotPurchase". FLAG_ACTIVITY_NEW_TASK lets the
        // start succeed even when the context is not an Activity.
        holder.populerCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, CourseDetailsActivity.class);
                intent.putExtra("CourseId", arrayList.get(position).getCourseID());
                intent.putExtra("ACTIVITY_TYPE", "NotPurchase");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Holds the three text views, the card that takes clicks and the two image views, looked up
     * once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView courseTitle, CourseMentorName, tvcourseDescription;
        CardView populerCourse;
        ImageView iv_coursImage,iv_CoursProfile;

        public ViewHolder(@NonNull View view) {
            super(view);


            courseTitle =view.findViewById(R.id.courseTitle);
            CourseMentorName =view.findViewById(R.id.CourseMentorName);
            tvcourseDescription =view.findViewById(R.id.tvcourseDescription);

            iv_coursImage =view.findViewById(R.id.iv_coursImage);
            iv_CoursProfile =view.findViewById(R.id.iv_CoursProfile);
            populerCourse =view.findViewById(R.id.populerCourse);




        }
    }
}
