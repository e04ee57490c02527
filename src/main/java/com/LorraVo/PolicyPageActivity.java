/*
 * Base for screens that show one web page. Each subclass passes two string resource IDs to the
 * constructor: one for the action bar title and one for the page address. onCreate resolves both,
 * shows a progress dialog and loads the page. The WebViewClient closes the dialog when the page
 * finishes or an error arrives, and toasts the error text.
 */
package com.LorraVo;

import android.app.Activity;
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

/**
 * A policy page: shows the page at a URL string inside a WebView, with a progress dialog until the
 * page finishes, like AboutUsActivity.
 */
public abstract class PolicyPageActivity extends BaseActivity {
    /**
     * These hold resource IDs, not text, because resources can only be resolved in onCreate, after
     * the activity has its context.
     */
    private final int title;
    private final int url;
    ActionBar mActionBar;
    WebView webview;
    TransparentProgressDialog pd;

    /**
     * The constructor is package-private, so only subclasses in this package can supply the two
     * IDs.
     */
    PolicyPageActivity(int title, int url) {
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_page);

        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        pd = new TransparentProgressDialog(this, R.drawable.progress_image);

        mActionBar = getSupportActionBar();
        mActionBar.setTitle(getString(title));
        mActionBar.setDisplayHomeAsUpEnabled(true);

        final Activity activity = this;
        // The dialog is shown before loadUrl so that it covers the load from its start.
        pd.show();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This guard is needed because onPageFinished can still run after an error has
                // already dismissed the dialog.
                if (pd.isShowing()) {
                    pd.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // The newer error callback forwards to the older one, so both API levels share one
                // dismiss-and-toast path.
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
        webview.loadUrl(getString(url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
