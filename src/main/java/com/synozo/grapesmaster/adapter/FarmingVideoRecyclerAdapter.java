/*
 * Shows VideoRecycler items as cards with a title, a description and a thumbnail fetched from
 * YouTube's image host. The holder listens for clicks on the card; on a click it checks
 * connectivity through ConnectionDetector and either opens MyVideoYoutubeActivity or shows a toast
 * asking the user to check the internet. The value from getVideoUrl serves as the video id, both
 * inside the thumbnail path and as the VIDEO_URL extra.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.VideoRecycler;
import com.synozo.grapesmaster.dashboard.Home.video.MyVideoYoutubeActivity;
import com.synozo.grapesmaster.helper.ConnectionDetector;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;

import java.util.ArrayList;

public class FarmingVideoRecyclerAdapter extends RecyclerView.Adapter<FarmingVideoRecyclerAdapter.MyViewHolder> {
    SharedPreferenceManager sharedPreferenceManager;

    //Declaration of variable
    private ArrayList<VideoRecycler> videoArrayList;
    /**
     * Used for Picasso, for the connectivity check and for startActivity, which needs an Activity
     * context since no new-task flag is set.
     */
    public Context context;

    //Constructor
    public FarmingVideoRecyclerAdapter(ArrayList<VideoRecycler> videoArrayList, Context context) {
        this.videoArrayList = videoArrayList;
        this.context = context;
    }


    /**
     * @param parent   parent
     * @param viewType int
     * @return view holder for one video item
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds the video title, description and thumbnail to the item view
     *
     * @param holder   MyViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Text is set as given; the thumbnail path below puts getVideoUrl() between the YouTube
        // thumbnail host's "/vi/" prefix and "/0.jpg", so the value must be a bare video id, not a
        // full link.
        holder.textViewTitle.setText(videoArrayList.get(position).getVideoName());
        holder.textViewSubTitle.setText(videoArrayList.get(position).getVideoDescription());

        //for loading images on recycler view

        Picasso.with(context)
                .load("http://img.youtube.com/vi/" + videoArrayList.get(position).getVideoUrl() + "/0.jpg")
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imageViewVideo);
    }

    @Override
    public int getItemCount() {
        return videoArrayList.size();
    }

    //Inner class with contains view to initialized
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageViewVideo;
        private TextView textViewTitle;
        private TextView textViewSubTitle;
        private ImageView imageButtonPlay;
        CardView cardViewVideo;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewVideo = itemView.findViewById(R.id.ivVideoRecyclerAdapterVideo);
            textViewTitle = itemView.findViewById(R.id.tvRecyclerAdapterVideoTitle);
            textViewSubTitle = itemView.findViewById(R.id.tvRecyclerAdapterVideoSubTItle);
            imageButtonPlay = itemView.findViewById(R.id.ivRecyclerAdapterplay);
            cardViewVideo = itemView.findViewById(R.id.cvVideoRecyclerAdapter);
            // The listener is attached once per holder, not per bind, so onClick must look up the
            // current item by position.
            cardViewVideo.setOnClickListener(this);
        }

        /**
         * Method for on item  is clicked the open the activity selected item.
         *
         * @param v View
         */
        @Override
        public void onClick(View v) {


            // Connectivity is checked at click time, so a row bound while online still shows the
            // toast if the device is offline when tapped.
            if (ConnectionDetector.getInstance(context).isConnectionAvailable()) {
                int position = getAdapterPosition();
                Intent intent = new Intent(context, MyVideoYoutubeActivity.class);
                // Appending "" turns a null id into the text "null" rather than a missing extra.
                intent.putExtra("VIDEO_URL", videoArrayList.get(position).getVideoUrl() + "");

                context.startActivity(intent);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.txt_error_check_internet), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
