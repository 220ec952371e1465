/*
 * Hosts a WebView that opens one URL, with a top progress bar and a share action. onCreate takes
 * the URL from saved state when there is one, otherwise from the launching Intent. It keeps the
 * URL in mUrl so onSaveInstanceState can store it again. The two inner clients update shared UI
 * fields: the WebViewClient fades the bar in and out, sets the title and records the finished
 * page's URL, and the WebChromeClient feeds load progress to the bar.
 */
package com.allania.activity.v4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.allania.R;
import com.allania.application.Constants;
import com.allania.utility.Utils;

public class BrowserActivity extends BActivity {

    private static final String EXTRA_0 = "EXTRA_0";

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing BrowserActivity in the task
     * instead of stacking another browser on top.
     */
    public static void start(Context from, String url) {
        from.startActivity(new Intent(from, BrowserActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(BrowserActivity.EXTRA_0, url));
    }

    private ActionBar mActionBar;
    private ProgressBar mProgressBar;
    private String mUrl;
    private String mFinishedUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_browser);
        // After a recreation the saved Bundle is used, so the URL survives rotation; on first
        // launch the Intent extras are read.
        final Bundle args = savedInstanceState == null ? getIntent().getExtras( ) : savedInstanceState;
        final String string = args.getString(EXTRA_0, "https://www.companysite.example/");
        mUrl = !string.startsWith("http") ? "http://" + string : string;

        final ProgressBar progress_bar = findViewById(R.id.progress_bar);
        final WebView web_view = findViewById(R.id.web_view);
        final Toolbar toolbar = findViewById(R.id.toolbar);

        super.setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar( );

        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(true);
        mActionBar.setDefaultDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(R.drawable.svg_x);
        mActionBar.setTitle(null);

        mProgressBar = progress_bar;
        mProgressBar.setProgress(0);
        mProgressBar.setMax(100);
        // The bar starts invisible at 0 of 100; onPageStarted fades it in and WebChromeClient
        // progress, also 0 to 100, fills it.
        mProgressBar.setAlpha(0.0f);

        final WebSettings webSettings = web_view.getSettings( );
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        web_view.setWebChromeClient(new BrowserChromeClient( ));
        web_view.setWebViewClient(new BrowserClient( ));
        web_view.loadUrl(mUrl);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_0, mUrl);
    }

    @Override
    public int getFragmentContainer() {
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                final String title = getString(R.string.Share_Url);
                // Shares the URL of the last finished page when there is one, so links followed
                // inside the page are shared; before any page finishes it falls back to the
                // requested URL.
                final String text = TextUtils.isEmpty(mFinishedUrl) ? mUrl : mFinishedUrl;

                Utils.share(this, new Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_SUBJECT, title)
                                .putExtra(Intent.EXTRA_TEXT, text),
                        Constants.APPS_2_SHARE_WITH);
                return true;

            // The up button, drawn as an X icon, closes the browser.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCleanUp() throws Exception {
        // No op
    }

    private final class BrowserClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.animate().alpha(1).start();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mActionBar.setTitle(view.getTitle());
            mProgressBar.animate().alpha(0).start();
            // Records the URL that the current page's load began with, for the share action.
            mFinishedUrl = view.getOriginalUrl( );
        }
    }

    private final class BrowserChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mProgressBar.setProgress(newProgress);
        }
    }
}
