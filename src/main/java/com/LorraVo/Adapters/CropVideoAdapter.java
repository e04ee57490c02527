/*
 * Lists crop videos as rows with a title and a YouTube thumbnail. Tapping a row opens the YouTube
 * watch page through an ACTION_VIEW intent, so whichever installed app handles the link plays the
 * video. The stored video value is used as the YouTube video id, both in the thumbnail URL built
 * during bind and in the watch URL built on click.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CropVideoBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CropVideoAdapter extends RecyclerView.Adapter<CropVideoAdapter.ViewHolder> {

    ArrayList<CropVideoBean> arrayList;
    Context context;
    SharedPreferenceManager sharedPreferenceManager;
    String PATH = "";
    Uri uri = null;
    Bitmap bitmap;

    public CropVideoAdapter(Context context, ArrayList<CropVideoBean> arrayList) {

        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public CropVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.row_cropvideo, parent, false);
        return new CropVideoAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CropVideoAdapter.ViewHolder holder, int position) {

        final CropVideoBean model = arrayList.get(position);

        // A null or empty title, or the text "null", shows "-".
        if (model.getVIDEO_TITLE() != null && !model.getVIDEO_TITLE().equalsIgnoreCase("") && !model.getVIDEO_TITLE().equalsIgnoreCase("null")) {

            holder.tvVideoTitle.setText(model.getVIDEO_TITLE());
        } else {

            holder.tvVideoTitle.setText("-");
        }

        // The thumbnail is requested without checking the video value first. The placeholder shows
        // while the image loads, and it stays if the load fails.
        Picasso.with(context)
                .load("http://img.youtube.com/vi/" + model.getVIDEO_URL() + "/0.jpg")
                .placeholder(R.drawable.imagenotavailable)
                .into(holder.ivVideoImg);

        // Writes the video value to standard output on every bind.
        System.out.println("YOUTUBEEEEEEEEE"+arrayList.get(position).getVIDEO_URL());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.youtube.com/watch?v="+arrayList.get(position).getVIDEO_URL()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return arrayList.size();
    }

    /**
     * Also looks up share and play-button views, but bind only sets the thumbnail and the title.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivVideoImg, ivShare, ivPlayButton;
        TextView tvVideoTitle;

        public ViewHolder(View itemView) {
            super(itemView);

            ivVideoImg = itemView.findViewById(R.id.ivVideoImg);
            ivShare = itemView.findViewById(R.id.ivShare);
            ivPlayButton = itemView.findViewById(R.id.ivPlayButton);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
        }
    }
}
