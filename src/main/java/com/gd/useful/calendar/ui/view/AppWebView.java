/*
 * Keeps navigation inside the view by installing a plain WebViewClient and drives an optional
 * progress bar from the chrome client's progress. setLoadurl shows the bar before loading, and the
 * bar hides again when progress reaches 100.
 */
package com.gd.useful.calendar.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/** The WebView of the privacy page: loads a page inside itself and shows its progress on a bar. */
public class AppWebView extends WebView {

    private ProgressBar progressBar;

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without any client, a link would be handed to an outside browser instead of loading
        // here.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // With no bar set, progress is ignored; the bar can be set at any time after
                // construction.
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setLoadurl(String url) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        loadUrl(url);
    }
}
