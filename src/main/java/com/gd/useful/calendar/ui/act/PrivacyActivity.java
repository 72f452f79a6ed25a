/*
 * Shows a web page in an AppWebView with a toolbar title and a progress bar, choosing the address
 * from the launching intent. initViews finds the views, makes the toolbar's navigation button
 * close the screen, and then reads the extras and loads the page, which relies on findViews having
 * run first.
 */
package com.gd.useful.calendar.ui.act;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gd.useful.calendar.ui.view.AppWebView;
import com.gd.useful.calendar.utils.AbstractBaseActivity;
import com.ads.mediation.StringDecoder;
import com.zendeza.mediation.tt.R;

public class PrivacyActivity extends AbstractBaseActivity {

    public TextView titleView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public AppWebView webView;
    public String url;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    public final void loadUrlFromIntent() {
        // The progress bar is attached before the early return, so it is set even when nothing
        // loads.
        webView.setProgressBar(progressBar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys yield null, so url stays null unless a page type below supplies one.
            url = bundle.getString(StringDecoder.decode(""), null);
            title = bundle
                    .getString(StringDecoder.decode(""), null);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        } else {
            // Without extras nothing loads, and the title keeps whatever the layout shows.
            return;
        }

        // A known page type overrides the url passed in the extras.
        int type = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        // Types 2 and 1 each map to a fixed address. Any other value, including the default -1
        // when no type extra is present, keeps the url from the extras.
        if (type == 2) {
            url = StringDecoder.decode("");
        } else if (type == 1) {
            url = StringDecoder.decode("");
        }

        // A null or empty url skips loading and leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            webView.setLoadurl(url);
        }
    }

    @Override
    public void initViews() {
        findViews();
        bindToolbarBack();
        loadUrlFromIntent();
    }

    public final void findViews() {
        titleView = findViewById(R.id.tv_privacy_title);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.app_web_view);
    }

    public final void bindToolbarBack() {
        // The null check lets this screen open even if the layout has no view with the toolbar id.
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
