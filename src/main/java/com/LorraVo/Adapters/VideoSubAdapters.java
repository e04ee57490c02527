/*
 * Lists a course's media items as rows that are either a video or a PDF, chosen by each item's
 * MediaType. onBindViewHolder fills the title and a subtitle, shows one of two icons and sets a
 * click listener. That listener opens YoutubePlayerActivity or PdfViewerActivity with the item's
 * URL. The ACTIVITY_TYPE given to the constructor gates every click, since "NotPurchase" only
 * shows a toast.
 */
package com.LorraVo.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.VideoSubModel;
import com.LorraVo.ui.Courses.PdfViewerActivity;
import com.LorraVo.ui.Courses.YoutubePlayerActivity;

import java.util.ArrayList;

public class VideoSubAdapters extends RecyclerView.Adapter<VideoSubAdapters.ViewHolder> {

    ArrayList<VideoSubModel>arrayList=new ArrayList<>();
   Context context;
    /**
     * Compared with "NotPurchase", ignoring case, each time a row is clicked; it must not be null,
     * because the comparison calls a method on it.
     */
    String ACTIVITY_TYPE;
    public static AlertDialog dialog;

    public VideoSubAdapters(ArrayList<VideoSubModel> arrayList, Context context, String ACTIVITY_TYPE) {
        this.arrayList = arrayList;
        this.context = context;
        this.ACTIVITY_TYPE = ACTIVITY_TYPE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_subvideo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(arrayList.get(position).getMediaTitle());

        // Only a MediaType equal to "Video", ignoring case, takes this branch; any other value is
        // treated as a PDF, and a null MediaType throws here.
        if (arrayList.get(position).MediaType.equalsIgnoreCase("Video")){
            holder.subtitleText.setText(arrayList.get(position).getDuration());

            // Both icons are set on every bind because holders are reused across positions, so a
            // row that showed a PDF before would otherwise keep its PDF icon.
            holder.ivPdf.setVisibility(View.GONE);
            holder.ivPlay.setVisibility(View.VISIBLE);

            // Each bind sets a fresh listener, replacing the one left on a reused holder; the
            // listener reads the list at click time, using the position captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (ACTIVITY_TYPE.equalsIgnoreCase("NotPurchase")){
                        Toast.makeText(context, "कृपया या अभ्यासक्रमाची सदस्यता घ्या", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The URL counts as missing when it is null, empty or the text "null" in
                        // any case; only a present URL starts the player.
                        if (arrayList.get(position).getMediaURL()!=null &&!arrayList.get(position).getMediaURL().equalsIgnoreCase("") && !arrayList.get(position).getMediaURL().equalsIgnoreCase("null")) {
                            Intent intent = new Intent(context, YoutubePlayerActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored
                            // context is not an Activity, such as an application context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("video_url", arrayList.get(position).getMediaURL());
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "Video Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });

        }else {
            // replace swaps every "null" substring, so a size of "null" shows "0 Pages" and "12"
            // shows "12 Pages"; a null MediaSize throws.
            holder.subtitleText.setText(arrayList.get(position).MediaSize.replace("null","0") + " Pages");
            holder.ivPdf.setVisibility(View.VISIBLE);
            holder.ivPlay.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (ACTIVITY_TYPE.equalsIgnoreCase("NotPurchase")){
                        Toast.makeText(context, "कृपया या अभ्यासक्रमाची सदस्यता घ्या", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        if (arrayList.get(position).getMediaURL()!=null &&!arrayList.get(position).getMediaURL().equalsIgnoreCase("") && !arrayList.get(position).getMediaURL().equalsIgnoreCase("null")) {

                            Intent intent = new Intent(context, PdfViewerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("pdfurl", arrayList.get(position).getMediaURL());
                            intent.putExtra("pdftitle", arrayList.get(position).getMediaTitle());
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "Pdf Not Found", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }


    }



    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView leadingText,tvTitle,subtitleText;
        LinearLayout lv_video;
        ImageView ivPlay,ivPdf;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            leadingText=itemView.findViewById(R.id.leadingText);
            tvTitle=itemView.findViewById(R.id.tvTitle);
            subtitleText=itemView.findViewById(R.id.subtitleText);
            lv_video=itemView.findViewById(R.id.lv_video);
            ivPlay=itemView.findViewById(R.id.ivPlay);
            ivPdf=itemView.findViewById(R.id.ivPdf);
        }
    }
}
