/*
 * Shows a web page, whose URL comes from a string resource, in a WebView with JavaScript enabled,
 * under an action bar titled with the about-us string and an up arrow. A transparent progress
 * dialog is shown before loading starts and dismissed when a page finishes, and load errors appear
 * as a short toast. The up arrow goes back the same way as the back button.
 */
package com.LorraVo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.LorraVo.helper.BaseActivity;
import com.LorraVo.helper.TransparentProgressDialog;

public class AboutUsActivity extends BaseActivity {
    //Setting up the Toolbar
    ActionBar mActionBar;
    WebView webview;
    TransparentProgressDialog pd;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        webview = (WebView) findViewById(R.id.webview);
        webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        pd = new TransparentProgressDialog(AboutUsActivity.this, R.drawable.progress_image);

        final Activity activity = this;

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(R.string.txt_about_us));
        mActionBar.setDisplayHomeAsUpEnabled(true);
        pd.show();
        // Callbacks from this client drive the dialog: pd is shown just above, so it covers the
        // time until onPageFinished first fires.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire again for later pages, after the dialog is already gone,
                // so it is only dismissed while still showing.
                if (pd.isShowing()) {
                    pd.dismiss();

                }

            }
        });
        // Loading starts before the WebView becomes the content view; the client set above already
        // receives its callbacks.
        webview.loadUrl(getString(R.string.aboutUs));
        try {
            // Replaces the inflated layout with the WebView built in code, so that instance is the
            // one the user sees.
            setContentView(webview);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // android.R.id.home is the up arrow enabled on the action bar.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
