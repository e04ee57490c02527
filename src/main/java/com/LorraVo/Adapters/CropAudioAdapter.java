/*
 * Shows a list of audio items, each row with a title, a description and an image loaded by
 * Picasso, and opens the music player screen for the row that is tapped. onCreateViewHolder
 * inflates the row layout, and MyViewHolder looks up its three views once. onBindViewHolder fills
 * those views from the list entry at the given position and sets the click handler. The adapter
 * keeps a reference to the caller's list, so rows reflect whatever that list holds at the next
 * bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.MusicPlayerActivity;
import com.LorraVo.R;
import com.LorraVo.bean.CropAudioBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CropAudioAdapter extends RecyclerView.Adapter<CropAudioAdapter.MyViewHolder> {

    Context           context;
    ArrayList<CropAudioBean> arraylist;
    SharedPreferenceManager sharedPreferenceManager;
    TransparentProgressDialog pd;
    String USER_ID="";

    /**
     * The context is used both for Picasso requests and to start the player activity, so it must
     * be able to start activities.
     */
    public CropAudioAdapter(Context context, ArrayList<CropAudioBean> arraylist) {
        this.context = context;
        this.arraylist = arraylist;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cropaudio, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        String subtitle = arraylist.get(position).AUDIO_DESCRIPTION;

        // The description is shown only when it is non-null, non-empty and not the text "null" in
        // any letter case; otherwise the view is cleared so a recycled row does not keep an
        // earlier item's text.
        if (subtitle != null && !subtitle.equalsIgnoreCase("") && !subtitle.equalsIgnoreCase("null")) {

            holder.tvAudioRecyclerItemAudioSubTitle.setText(arraylist.get(position).AUDIO_DESCRIPTION);
        } else {

            holder.tvAudioRecyclerItemAudioSubTitle.setText("");
        }

        // The title follows the same rule as the description, and falls back to an empty string
        // rather than a placeholder.
        if (arraylist.get(position).AUDIO_TITLE != null && !arraylist.get(position).AUDIO_TITLE.equalsIgnoreCase("") && !arraylist.get(position).AUDIO_TITLE.equalsIgnoreCase("null")) {

            holder.tvAudioRecyclerItemAudioTitle.setText(arraylist.get(position).AUDIO_TITLE);
        } else {

            holder.tvAudioRecyclerItemAudioTitle.setText("");
        }

        // The drawable shows while the image loads, and fit() scales the image to the view's
        // measured size. An exception thrown while building the request is only printed, so the
        // row is still bound and clickable.
        try {

            Picasso.with(context)
                    .load(arraylist.get(position).IMAGE)
                    .placeholder(R.drawable.imagenotavailable)
                    .fit()
                    .into(holder.ivProfileImg);
        } catch (Exception e) {

            e.printStackTrace();
        }

        // The handler reads the list again at click time, using the position passed to this bind,
        // rather than a copy of the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MusicPlayerActivity receives the audio URL, title, description and image under
                // the keys "audioFile", "Title", "SubTitle" and "Image", and must read the same
                // keys.
                Intent intent = new Intent(context, MusicPlayerActivity.class);
                intent.putExtra("audioFile", arraylist.get(position).getAUDIO_URL());
                intent.putExtra("Title", arraylist.get(position).getAUDIO_TITLE());
                intent.putExtra("SubTitle", arraylist.get(position).getAUDIO_DESCRIPTION());
                intent.putExtra("Image", arraylist.get(position).getIMAGE());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return arraylist.size();
    }

    /**
     * Holds the row's views so that findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivProfileImg;
        AppCompatTextView tvAudioRecyclerItemAudioTitle;
        TextView tvAudioRecyclerItemAudioSubTitle;

        public MyViewHolder(View itemView) {
            super(itemView);

            ivProfileImg = (ImageView) itemView.findViewById(R.id.ivAudioRecyclerItemImage);
            tvAudioRecyclerItemAudioTitle = (AppCompatTextView) itemView.findViewById(R.id.tvAudioRecyclerItemAudioTitle);
            tvAudioRecyclerItemAudioSubTitle = (TextView) itemView.findViewById(R.id.tvAudioRecyclerItemAudioSubTitle);
        }
    }
}
