/*
 * Shows YouTube's embed page for the given id with autoplay requested in the query string;
 * JavaScript is turned on because the embedded player runs on it.
 */
package com.synozo.grapesmaster.dashboard.Home.video;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.synozo.grapesmaster.R;

/**
 * Plays one YouTube video, whose id comes in the VIDEO_URL extra, in YouTube's embedded player.
 */
public class MyVideoYoutubeActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_youtube);
        webView = findViewById(R.id.wvMyVideoYoutube);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        String videoId = getIntent().getStringExtra("VIDEO_URL");
        webView.loadUrl("https://www.youtube.com/embed/" + videoId + "?autoplay=1");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing the activity's pause and resume to the WebView lets it halt and restart the
        // page's work while the screen is hidden.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
