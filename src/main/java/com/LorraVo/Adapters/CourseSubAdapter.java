/*
 * Shows the courses of one category as cards with a video thumbnail, instructor photo, title, HTML
 * description, mentor name and price, and opens course details on tap. The thumbnail URL is built
 * from the course's video id on the YouTube image host, and the instructor photo loads only when
 * its URL is set. A tap starts CourseDetailsActivity with the course id and ACTIVITY_TYPE
 * "NotPurchase". CourseMainAdapter creates one instance of this adapter per category row.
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

import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CourseSubModel;
import com.LorraVo.ui.Courses.CourseDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CourseSubAdapter extends RecyclerView.Adapter<CourseSubAdapter.ViewHolder> {
    ArrayList<CourseSubModel>arrayList =new ArrayList<>();

    Context context;

    public CourseSubAdapter(ArrayList<CourseSubModel> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_course, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        System.out.println("Imagedddd +"+arrayList.get(position).instructorPhotoUrl);

        String thambnail=arrayList.get(position).thambnail;
        String instructorPhotoUrl=arrayList.get(position).instructorPhotoUrl;

        try {

            Picasso.with(context).load("http://img.youtube.com/vi/" + arrayList.get(position).getVideoURL() + "/0.jpg")
                    .placeholder(R.drawable.imagenotavailable).into(holder.iv_coursImage);
            // instructorPhotoUrl must be non-null. For "" or "null" no request is made, and the
            // profile view shows the placeholder.
            if (!(arrayList.get(position).instructorPhotoUrl.equalsIgnoreCase("null"))&&
                    !(arrayList.get(position).instructorPhotoUrl.equalsIgnoreCase(""))) {
                Picasso.with(context).load(arrayList.get(position).getInstructorPhotoUrl())
                        .placeholder(R.drawable.imagenotavailable).into(holder.iv_CoursProfile);
            } else {
                Picasso.with(context).cancelRequest(holder.iv_CoursProfile);
                holder.iv_CoursProfile.setImageResource(R.drawable.imagenotavailable);
            }

        } catch (Exception e) {
            // Any exception from the image requests, such as one caused by a null
            // instructorPhotoUrl, is rethrown unchecked, so the bind fails instead of continuing.
            throw new RuntimeException(e);
        }
        System.out.println("COURSEIMAGE = http://img.youtube.com/vi/" + arrayList.get(position).getVideoURL() + "/0.jpg");
        holder.courseTitle.setText(arrayList.get(position).getCourseTitle());
        // Every "null" substring in courseDetails becomes "-" before HTML parsing, so "Duration:
        // null" shows as "Duration: -". courseDetails itself must not be null.
        holder.courseDescription.setText(Html.fromHtml(arrayList.get(position).courseDetails.replace("null","-")));
        holder.CourseMentorName.setText(" - "+arrayList.get(position).getPersonName());
        // The price is shown with ".00" appended, so "499" becomes "₹ 499.00".
        holder.tvCoursePrice.setText("\u20B9 "+arrayList.get(position).getCoursePrice()+".00");


        // Tapping anywhere on the row opens details for the course at the position captured at
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailsActivity.class);
                intent.putExtra("CourseId",arrayList.get(position).getCourseID());
                intent.putExtra("ACTIVITY_TYPE","NotPurchase");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView CourseMentorName,CourseEnrolled,CourseLesion,courseTitle,courseDescription,tvCoursePrice;
        ImageView iv_coursImage,iv_CoursProfile;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_coursImage=itemView.findViewById(R.id.iv_coursImage);
            iv_CoursProfile=itemView.findViewById(R.id.iv_CoursProfile);
            courseTitle=itemView.findViewById(R.id.courseTitle);
            tvCoursePrice=itemView.findViewById(R.id.tvCoursePrice);
            courseDescription=itemView.findViewById(R.id.courseDescription);
            CourseMentorName = itemView.findViewById(R.id.CourseMentorName);
        }
    }
}
