/*
 * Plays a YouTube video inside a WebView by loading a small HTML page that holds an embed iframe
 * built from the "video_url" extra, which is used as the video id. onCreate builds that page with
 * getHTML, enables JavaScript and plugins, and loads it. It then attaches WebClientClass, which
 * shows the progress bar while a page loads, hides it when loading ends, and answers any
 * navigation by reloading the same embed page.
 */
package com.LorraVo.ui.Courses;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.LorraVo.R;
import com.LorraVo.helper.BaseActivity;

public class YoutubePlayerActivity extends BaseActivity {
    private WebView webView;
    String video_url = "";
    String html = "";
    ProgressBar progressBar;

    /**
     * Shows and hides the outer activity's progressBar field, which onCreate assigns.
     */
    public class WebClientClass extends WebViewClient {
        WebClientClass(ProgressBar progressBar) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the requested navigation; the embed page for video_url is
            // loaded in its place, so the view stays on the player.
            view.loadData(getHTML(video_url), "text/html", "UTF-8");
            return true;

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        webView = findViewById(R.id.webview);
        // getStringExtra returns null when the extra is absent; getHTML then embeds the literal
        // text "null" as the id.
        video_url = getIntent().getStringExtra("video_url");

        html = getHTML(video_url);

        // JavaScript has to be on before the page loads, because the embedded player runs as
        // script inside the iframe.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.reload();
        webView.loadData(html, "text/html", "UTF-8");

        progressBar = findViewById(R.id.progressBar);
        WebClientClass webClientClass = new WebClientClass(progressBar);

        webView.setWebViewClient(webClientClass);
        WebChromeClient webChromeClient = new WebChromeClient();

        webView.setWebChromeClient(webChromeClient);

    }


    /**
     * The id is HTML-escaped so quotes or angle brackets cannot break out of the src attribute;
     * for id "abc" the src becomes the embed path ending in "abc" followed by the query that asks
     * for autoplay and no controls.
     */
    public String getHTML(String videoId) {

        String html = "<iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 96%;padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\"http://www.youtube.com/embed/" + TextUtils.htmlEncode(videoId == null ? "null" : videoId) + "?&theme=dark&autohide=1&modestbranding=1&autoplay=1&controls=0&showinfo=0\" frameborder=\"0\" allowfullscreen autobuffer onclick=\"this.play()\">\n"
                + "</iframe>\n";

        return html;
    }

}
