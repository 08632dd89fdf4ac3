/*
 * Opens web pages in BaseWebActivity's WebView and takes over link handling. Every link the page
 * tries to follow is cancelled, and links starting with http: or https: open PhotoReviewActivity
 * with that URL instead.
 */
package com.lanlarex.learning.ui;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.subcontracting.core.ui.BaseWebActivity;

public class WebActivity extends BaseWebActivity {

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL stops the WebView from loading any link itself.
                // Links with other schemes do nothing.
                if (openWithWevView(url)) {
                    PhotoReviewActivity.launch(WebActivity.this, url);
                }
                return true;
            }
        });
    }

    /**
     * Matches only the literal lowercase prefixes, so a URL starting with "HTTP:" returns false.
     */
    protected boolean openWithWevView(String url) {
        return url.startsWith("http:") || url.startsWith("https:");
    }
}
