/*
 * A WebView that reports page loading and scrolling to an ObjectsReceiver and installs its own
 * chrome and page clients in the constructor. The page client sends mailto links to an external
 * app. It redirects main-frame load errors to a configured error page. It tracks whether the
 * current page loaded without error, so the finish notification can carry that result. The scroll
 * threshold starts at the screen height and can be recomputed from the page's scroll range.
 */
package com.allania.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allania.R;
import com.allania.application.MContext;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;

/**
 * Scrollable WebView which notifies its receiver when the user scrolls past a set height.
 * Receive objects: true, true - when loading starts; false, true/false (no error) - when page finished;
 * nothing - scrolled past the notify height.
 */
public class ScrollableWebView extends WebView {

    /**
     * Resource id passed with every notification so that a receiver listening to several sources
     * can tell which one sent it.
     */
    public static final int CODE = R.id.scrollable_web_view;

    private WeakReference<ObjectsReceiver> mReceiver;
    private String mOnErrorUrl;

    // 0 - recomputed from the scroll range on the next scroll
    private int mHeightToNotify;

    public ScrollableWebView(Context context) {
        this(context, null);
    }

    public ScrollableWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ScrollableWebView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        super.setBackgroundColor(0);
        super.setWebChromeClient(new WebChromeClient());
        super.setWebViewClient(new ScrollableWebViewClient());

        // Initial threshold in pixels. For example, on a 1920 px tall screen the receiver is
        // notified at every scroll event whose top offset is 1920 or more, not just once.
        mHeightToNotify = MContext.getScreenSize().y;
    }

    public void setOnErrorUrl(String urlToError) {
        mOnErrorUrl = urlToError;
    }

    @Override
    public void loadUrl(String url) {
        // Start notification is sent before loading begins; onPageStarted later sends the same
        // pair again for the same page.
        Utils.receiveObjects(mReceiver, CODE, true, true);
        super.loadUrl(url);
    }

    public void setReceiver(ObjectsReceiver receiver) {
        // A weak reference, so this view does not keep the receiver alive.
        mReceiver = new WeakReference<ObjectsReceiver>(receiver);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // When the threshold is 0, it becomes the largest scroll offset, which is the range minus
        // the visible extent (e.g. 5000 − 1200 = 3800). That scroll event itself sends no
        // notification.
        if (mHeightToNotify == 0) {
            mHeightToNotify = computeVerticalScrollRange() - computeVerticalScrollExtent();
        } else if (t >= mHeightToNotify) {
            Utils.receiveObjects(mReceiver, CODE);
        }
    }

    private final class ScrollableWebViewClient extends WebViewClient {
        /**
         * True while the error page itself is loading; it stops an error on that page from
         * redirecting to it again in a loop.
         */
        private boolean mErrorAfterOnErrorUrl;
        private Object mError;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A mailto link is handed to an ACTION_SENDTO intent. Only when runIntent reports
            // success is the load cancelled; otherwise the default handling applies.
            if (url.startsWith("mailto")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                if (Utils.runIntent(view.getContext(), intent)) {
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Error state is per page, so it is cleared at every start before the start is
            // reported.
            mError = null;
            mErrorAfterOnErrorUrl = url.equals(mOnErrorUrl);
            Utils.receiveObjects(mReceiver, CODE, true, true);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Errors on sub-resources such as images or scripts are ignored; only a main-frame
            // failure counts as a page error.
            if (!request.isForMainFrame()) {
                return;
            }
            mError = error;
            // This call goes through the outer overridden loadUrl, so the receiver also gets a
            // start notification for the error page.
            if (!mErrorAfterOnErrorUrl) {
                loadUrl(mOnErrorUrl);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The second value is true only if no main-frame error was recorded since the latest
            // onPageStarted.
            Utils.receiveObjects(mReceiver, CODE, false, mError == null);
        }
    }
}
