/*
 * Streams one audio item whose URL, title, HTML subtitle and cover image URL arrive as intent
 * extras, and shows a progress dialog until the player is ready. onCreate wires the views, loads
 * the cover with Picasso, sets the data source and calls prepareAsync. The prepared callback
 * starts playback and runs mRunnable, which re-posts itself through mHandler to refresh the
 * elapsed and total time labels. The play and pause buttons swap visibility with each other.
 * onDestroy stops the refresh loop and releases the player, and the back and home actions stop
 * playback and finish.
 */
package com.LorraVo;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.TransparentProgressDialog;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MusicPlayerActivity extends BaseActivity {

    /**
     * Raw intent extras; any of them is null when the caller did not put that extra.
     */
    String  audioFile, Title, SubTitle, Image;

    /**
     * Millisecond values kept as doubles, written by the play button handler and cast to long for
     * formatting.
     */
    private double startTime = 0;
    private double finalTime = 0;
    /**
     * Built in a field initializer while the activity is constructed on the main thread, so it
     * posts to the main looper and mRunnable can touch views.
     */
    private Handler mHandler = new Handler();

    // create variable for media player


    private MediaPlayer mediaPlayer;
    // create variables for textviews
    AppCompatTextView tvMediaPlayerSubTitle, tvMediaPlayerTitle, currentTime, totalTime;

    /**
     * Shown before preparation starts, then dismissed by the prepared callback, the error callback
     * or onDestroy, whichever runs.
     */
    TransparentProgressDialog pd;

    // create button variables for play and pause

    ImageView playbutton, pause;
    AppCompatImageView coverImage;
    ActionBar mActionBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);

        pd= new TransparentProgressDialog(this, R.drawable.progress_image);

        tvMediaPlayerTitle = findViewById(R.id.tvMediaPlayerTitle);
        tvMediaPlayerSubTitle = findViewById(R.id.tvMediaPlayerSubTitle);

        audioFile = getIntent().getStringExtra("audioFile");
        Title = getIntent().getStringExtra("Title");
        SubTitle = getIntent().getStringExtra("SubTitle");
        Image = getIntent().getStringExtra("Image");

       tvMediaPlayerTitle.setText(Title);
        // A missing subtitle is replaced by an empty string before it is parsed as HTML.
        tvMediaPlayerSubTitle.setText(Html.fromHtml(SubTitle == null ? "" : SubTitle));


        // initialize views
        playbutton = (ImageView) findViewById(R.id.playbutton);
        pause = (ImageView) findViewById(R.id.pause);
        currentTime = (AppCompatTextView) findViewById(R.id.currentTime);
        totalTime = (AppCompatTextView) findViewById(R.id.totalTime);
        coverImage = (AppCompatImageView) findViewById(R.id.coverImage);
        try {
            // The logo placeholder is displayed while the cover image loads in the background.
            Picasso.with(this).load(Image).placeholder(R.drawable.logo).into(coverImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog stays up until onPrepared or onError dismisses it.
        pd.show();

        // initialize media player
        mediaPlayer = new MediaPlayer();
        // below line is use to set our
        // url to our media player.
        try {
            // If setting the source throws IOException, control jumps to the catch block, so
            // neither listener is registered and prepareAsync is not called.
            mediaPlayer.setDataSource(audioFile);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    pd.dismiss();
                    // Returning false reports the error as unhandled; no completion listener is
                    // registered here, so dismissing the dialog is the only visible effect.
                    return false;
                }
            });
            // below line is use to prepare
            // and start our media player.
            mediaPlayer.prepareAsync();

            // Registered after prepareAsync: the prepared event is delivered through the main
            // looper, so it cannot arrive before onCreate returns and this listener is in place.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start(); // Now it's safe to start playback.
                    // Calling run directly updates both labels at once and schedules the first of
                    // the repeating 10 ms refreshes.
                    mRunnable.run();
                    pd.dismiss();
                }
            });

        } catch (IOException e) {
            // below line is use to display a toast message.
            finish();
            // finish only marks the activity to close, so the rest of onCreate, including the
            // action bar and button setup, still runs after this toast.
            Toast.makeText(this, "File Not found", Toast.LENGTH_SHORT).show();
        }

        mActionBar = getSupportActionBar();
        // The bar shows the same Title extra, and its up arrow is handled in
        // onOptionsItemSelected.
        mActionBar.setTitle(Title);
        mActionBar.setDisplayHomeAsUpEnabled(true);





        playbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // After a pause, start resumes from the position where playback stopped.
                mediaPlayer.start();

                // finally we are setting the current and
                // final time to our text view.
                finalTime = mediaPlayer.getDuration();

                startTime = mediaPlayer.getCurrentPosition();


                // Splits into whole minutes and the seconds left over, e.g. 185000 ms gives 3 min
                // and 185 − 180 = 5 sec, shown as "3 min, 5 sec"; while mRunnable is running, its
                // next tick replaces this with the hh:mm:ss form.
                totalTime.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));

                currentTime.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
                playbutton.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
            }
        });

        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaPlayer.pause();
                pause.setVisibility(View.GONE);
                playbutton.setVisibility(View.VISIBLE);
            }
        });
    }




    /**
     * Splits milliseconds into hours, minutes within the hour and seconds within the minute, each
     * padded to two digits; e.g. 3725000 ms gives 1 h, 125000 ms left makes 2 min, and 5000 ms
     * makes 5 s, so "01:02:05".
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

    /**
     * Each run reads duration and position from the player, writes both labels, then re-posts
     * itself 10 ms later, so the loop runs until onDestroy removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                int mDuration = mediaPlayer.getDuration();
                // Looks the labels up by id on every tick; these are the same views held in
                // totalTime and currentTime.
                TextView songTotalDuration = (TextView) findViewById(R.id.totalTime);
                songTotalDuration.setText(getTimeString(mDuration));
                int mCurrentPosition = mediaPlayer.getCurrentPosition();
                TextView songCurrentDurationLabel = (TextView) findViewById(R.id.currentTime);
                songCurrentDurationLabel.setText(getTimeString(mCurrentPosition));
            }
            // Re-posts whether or not the player exists, which keeps the cycle alive until
            // removeCallbacks.
            mHandler.postDelayed(this, 10);
        }
    };





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // This id comes from the up arrow enabled in onCreate, so it behaves like the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Stops playback before finishing; the player is released later in onDestroy.
        mediaPlayer.stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The refresh loop is removed first so no tick reads the player after it has been released
        // and set to null.
        mHandler.removeCallbacks(mRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Covers the case where the activity closes before preparation finished and the dialog is
        // still showing.
        pd.dismiss();
        super.onDestroy();
    }
}
