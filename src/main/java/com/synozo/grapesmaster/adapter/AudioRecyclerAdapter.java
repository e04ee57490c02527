/*
 * Shows a list of Audio items in a RecyclerView, each row with a title clipped to 30 characters
 * and an image loaded by Picasso. The holder attaches its click listener once, on the row's main
 * layout, and onBindViewHolder only fills the title and image for the current position. A click
 * reads the holder's adapter position at that moment and starts URLMediaPlayerActivity with the
 * item's URL, image, title and description as string extras. The constructor keeps the given list
 * itself, so later changes to it reach the rows once the adapter is notified.
 */
package com.synozo.grapesmaster.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.beans.Audio;
import com.synozo.grapesmaster.helper.SharedPreferenceManager;
import com.synozo.grapesmaster.helper.URLMediaPlayerActivity;

import java.util.ArrayList;

public class AudioRecyclerAdapter extends RecyclerView.Adapter<AudioRecyclerAdapter.MyViewHolder> {
    SharedPreferenceManager sharedPreferenceManager;

    //Declaration of variable
    public ArrayList<Audio> arrayListAudio;
    /**
     * Used both for Picasso and for startActivity; since no FLAG_ACTIVITY_NEW_TASK is added to the
     * intent, an Activity context is expected.
     */
    public Context context;

    //Constructor
    public AudioRecyclerAdapter(ArrayList<Audio> arrayListAudio, Context context) {
        this.arrayListAudio = arrayListAudio;
        this.context = context;
    }

    /**
     * @param parent   parent
     * @param viewType int
     * @return view holder for one audio item
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_recycler_adapter, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Binds the audio title and image to the item view
     *
     * @param holder   MyViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A title longer than 30 characters is cut to its first 30 and gets "..." appended, e.g. a
        // 35-character title shows as 33 characters; a title of exactly 30 is shown whole with no
        // ellipsis.
        if (arrayListAudio.get(position).getAudioTitle().length() > 30) {
            holder.textViewAudioTitle.setText(getSafeSubstring(arrayListAudio.get(position).getAudioTitle(), 30));
            // The clipped text is read back from the view so the ellipsis is added after the
            // 30-character cut.
            String audioTitle = holder.textViewAudioTitle.getText().toString();
            holder.textViewAudioTitle.setText(audioTitle + "...");
        } else {
            holder.textViewAudioTitle.setText(getSafeSubstring(arrayListAudio.get(position).getAudioTitle(), 30));
        }
        //for loading images on recycler view
        try {
            // Picasso shows the launcher icon while the image loads; an exception while building
            // the request is only printed, and the bind still completes with the title set.
            Picasso.with(context)
                    .load(arrayListAudio.get(position).getImage())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.imageViewAudio);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the first maxLength characters when s is at least that long, otherwise s itself.
     * TextUtils.isEmpty lets null and empty input return unchanged without reaching substring.
     * With maxLength 30, a 30-character string comes back with the same content.
     */
    public String getSafeSubstring(String s, int maxLength) {
        if (!TextUtils.isEmpty(s)) {
            if (s.length() >= maxLength) {
                return s.substring(0, maxLength);
            }
        }
        return s;
    }

    @Override
    public int getItemCount() {
        return arrayListAudio.size();
    }

    //Inner class with contains view to initialized
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageView imageViewAudio;
        private AppCompatTextView textViewAudioTitle;
        RelativeLayout relativeLayoutMain;

        public MyViewHolder(View itemView) {
            super(itemView);
            textViewAudioTitle = itemView.findViewById(R.id.tvAudioRecyclerAudioTitle);
            imageViewAudio = itemView.findViewById(R.id.ivAudioRecyclerAudioImage);
            relativeLayoutMain = itemView.findViewById(R.id.rlAudioRecyclerMain);
            relativeLayoutMain.setOnClickListener(this);
        }

        /**
         * Method for on item  is clicked the open the activity selected item.
         *
         * @param v View
         */
        @Override
        public void onClick(View v) {
            // The position is read at click time rather than captured at bind, so it follows later
            // inserts or removals.
            int position = getAdapterPosition();
            Intent intent = new Intent(context, URLMediaPlayerActivity.class);
            // Appending "" makes each extra a String, so a null field arrives in the player as the
            // text "null".
            intent.putExtra("AUDIO_URL", arrayListAudio.get(position).getAudioUrl() + "");
            intent.putExtra("AUDIO_IMAGE_URL", arrayListAudio.get(position).getImage() + "");
            intent.putExtra("AUDIO_TITLE", arrayListAudio.get(position).getAudioTitle() + "");
            intent.putExtra("AUDIO_SUB_TITLE", arrayListAudio.get(position).getAudioDescription() + "");
            context.startActivity(intent);
        }
    }
}
