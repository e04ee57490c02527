/*
 * Streams one audio clip and shows its picture and captions, all read from the launching intent's
 * extras. onCreate fills the views, wires the play/pause button and the player's listeners, then
 * sets the data source and starts asynchronous preparation. Playback begins in onPrepared, which
 * is also where the button is first enabled, so a tap can only reach a prepared player. onPause
 * pauses a playing clip, and onDestroy releases the player, which must not be used after that.
 */
package com.synozo.grapesmaster.helper;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;

import java.io.IOException;

/**
 * Streams one audio clip (extra AUDIO_URL) with its picture, title and subtitle (AUDIO_IMAGE_URL,
 * AUDIO_TITLE, AUDIO_SUB_TITLE). Playback starts once the stream is ready; the button pauses and
 * resumes it.
 */
public class URLMediaPlayerActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private Button buttonPlayPause;
    /**
     * Set only in onPrepared. onPause checks it before asking the player anything, so a player
     * that is still preparing, or failed to prepare, is left alone.
     */
    private boolean prepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_media_player);
        ImageView imageView = findViewById(R.id.ivUrlMediaPlayerImage);
        TextView textViewTitle = findViewById(R.id.tvUrlMediaPlayerTitle);
        TextView textViewSubTitle = findViewById(R.id.tvUrlMediaPlayerSubTitle);
        buttonPlayPause = findViewById(R.id.btUrlMediaPlayerPlayPause);

        String audioUrl = getIntent().getStringExtra("AUDIO_URL");
        String imageUrl = getIntent().getStringExtra("AUDIO_IMAGE_URL");
        textViewTitle.setText(getIntent().getStringExtra("AUDIO_TITLE"));
        textViewSubTitle.setText(getIntent().getStringExtra("AUDIO_SUB_TITLE"));
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.with(this).load(imageUrl).into(imageView);
        }

        // The button stays disabled until onPrepared, so onClick's pause and start calls never run
        // on an unprepared player.
        buttonPlayPause.setEnabled(false);
        buttonPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label tracks the player's state: "Pause" while the clip plays, "Play" while
                // it is paused or finished.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    buttonPlayPause.setText("Play");
                } else {
                    mediaPlayer.start();
                    buttonPlayPause.setText("Pause");
                }
            }
        });

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                buttonPlayPause.setEnabled(true);
                mp.start();
                buttonPlayPause.setText("Pause");
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After completion the player is in its playback-completed state. A later tap
                // reaches start(), which MediaPlayer plays again from the beginning.
                buttonPlayPause.setText("Play");
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener. The button is disabled because the player is now in its
                // error state.
                Toast.makeText(URLMediaPlayerActivity.this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
                buttonPlayPause.setEnabled(false);
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once. Preparation ends later in onPrepared or onError, and
            // only then does the button become usable or stay off.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.txt_something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            buttonPlayPause.setText("Play");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the player's native resources; any call on mediaPlayer after this would
        // throw.
        mediaPlayer.release();
    }
}
