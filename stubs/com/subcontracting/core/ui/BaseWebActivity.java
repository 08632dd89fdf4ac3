// Stand-in for the in-house SDK's web page activity (outside code that can't be had).
package com.subcontracting.core.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the extra "web_url" in a WebView under the title from the extra "title". */
public class BaseWebActivity extends BaseActivity {

    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mToolbarLayout.setTitle(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("web_url");
        String base = System.getProperty("learning.api");
        if (url != null && base != null && !base.isEmpty() && url.matches("(?i)https?://.*")) {
            Uri u = Uri.parse(url);
            String rest = u.getEncodedPath() == null ? "" : u.getEncodedPath();
            if (u.getEncodedQuery() != null) rest += "?" + u.getEncodedQuery();
            url = base.replaceAll("/+$", "") + rest;
        }
        if (url != null) mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) mWebView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }
}
