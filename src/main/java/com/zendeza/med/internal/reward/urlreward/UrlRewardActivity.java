/*
 * Shows a reward web page full screen and reports reward events back to the ad code that opened
 * it. launch stores the caller's RewardCallback in RewardCallbackRegistry under an adapter id and
 * starts the activity; onCreate reads the URL, title-bar flag, countdown length and id from the
 * intent and fetches the callback back by id. When the first page finishes loading, a one-second
 * countdown on the main-thread handler starts and a touch listener is installed. The countdown
 * sets finished when it reaches zero; backing out before then pauses it and asks, through
 * ExitDialog, whether to leave or continue. Link clicks are routed to other apps or back into the
 * WebView, and downloads go to DownloadHelper.
 */
package com.zendeza.med.internal.reward.urlreward;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adui.ExitDialog;
import com.adui.R;
import com.adcore.RewardCallbackRegistry;
import com.ads.mediation.StringDecoder;
import com.zendeza.mediation.base.L;

import java.net.URISyntaxException;
import java.util.List;

import mobi.android.dsp.DownloadHelper;
import mobi.android.dsp.utils.Androids;

import mobid.anasutil.anay.lited.log.LocalLog;

public class UrlRewardActivity extends FragmentActivity {

    /**
     * Public view and state fields are filled in onCreate; all of them are touched only on the
     * main thread.
     */
    public WebView webView;
    public RelativeLayout titleBar;
    public android.widget.ImageView backButton;
    public android.widget.TextView titleText;
    public ExitDialog exitDialog;
    public RewardCallback callback;
    /**
     * Remaining time in milliseconds, counted down in place by startCountdown, so pausing and
     * resuming keeps what was left.
     */
    public long countdownMillis;
    /**
     * Becomes true only when the countdown reaches zero; handleBack uses it to choose between
     * closing at once and showing the exit dialog.
     */
    public boolean finished = false;
    /**
     * Key into RewardCallbackRegistry; -1 is the fallback when the intent carries no id.
     */
    public int adapterId = -1;
    /**
     * Created during construction on the main thread, so countdown ticks run on the UI thread;
     * cancelCountdown clears every message on it.
     */
    public Handler handler = new Handler();

    /**
     * The callback cannot travel in an Intent, so it is registered by id first and onCreate looks
     * it up again with the same id.
     */
    public static void launch(Context context, String url, boolean showTitleBar, long countdownMillis, int adapterId, RewardCallback callback) {
        RewardCallbackRegistry.getInstance().register(adapterId, callback);
        Intent intent = new Intent(context, UrlRewardActivity.class);
        // NEW_TASK is needed because the given context need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each extra is written under a decoded key; the key read in onCreate for each value must
        // match the one written here.
        intent.putExtra(StringDecoder.decode(""), url);
        intent.putExtra(StringDecoder.decode(""), showTitleBar);
        intent.putExtra(StringDecoder.decode(""), countdownMillis);
        intent.putExtra(StringDecoder.decode(""), adapterId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Web history is walked first; the page itself is left only when there is no history to go
        // back to. If canGoBack is true but the current index is 0, the press is consumed and
        // nothing happens.
        if (webView.canGoBack()) {
            if (webView.copyBackForwardList().getCurrentIndex() > 0) {
                webView.goBack();
            }
        } else {
            handleBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen setup
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_url_reward);

        webView = findViewById(R.id.webview);
        titleBar = findViewById(R.id.rl_title);
        backButton = findViewById(R.id.img_back);
        titleText = findViewById(R.id.text_title);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });

        Intent intent = getIntent();
        String url = intent.getStringExtra(StringDecoder.decode(""));
        boolean showTitleBar = intent.getBooleanExtra(StringDecoder.decode(""), true);
        // Without the extra the countdown defaults to 30 seconds.
        countdownMillis = intent.getLongExtra(StringDecoder.decode(""), 30 * 1000L);
        adapterId = intent.getIntExtra(StringDecoder.decode(""), -1);
        // May be null if nothing was registered for this id, so every callback use below is
        // null-checked.
        callback = RewardCallbackRegistry.getInstance().find(adapterId);
        
        // The toast shows the countdown in whole seconds, truncated: 2500 ms shows as 2.
        Toast.makeText(this, StringDecoder.decode("") + (int)(countdownMillis/1000) + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();

        if (!showTitleBar) {
            titleBar.setVisibility(View.GONE);
        }

        // A null or empty URL is replaced so loadUrl always gets a non-null string.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }

        configureWebView();
        webView.loadUrl(url);

        // One-element array so the anonymous client can flip a flag that must be effectively
        // final; it limits the first-load work to the first finished page.
        final boolean[] isPageFinished = {false};

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The title bar follows every page, including later navigations, while the block
                // below runs only once.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                }

                // onPageFinished can fire for every page and redirect; without the flag each one
                // would restart the countdown and report onPageLoaded again.
                if (!isPageFinished[0]) {
                    UrlRewardActivity.this.startCountdown();
                    if (callback != null) {
                        callback.onPageLoaded();
                    }
                    UrlRewardActivity.this.setupTouchListener();
                    isPageFinished[0] = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never loads a URL itself; only the
                // last branch loads into this view explicitly.
                try {
                    if (url.startsWith(StringDecoder.decode(""))) {
                        try {
                            LocalLog.d(StringDecoder.decode("") + url);
                            // URLs with the first prefix are parsed as intent URIs; the component
                            // and selector are cleared so only the action, data and added category
                            // decide which app opens it.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(StringDecoder.decode(""));
                            intent.setComponent(null);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                intent.setSelector(null);
                            }
                            List<ResolveInfo> resolves = UrlRewardActivity.this.getPackageManager().queryIntentActivities(intent, 0);
                            // The intent is started only if some activity resolves it; either way
                            // the URL is consumed. A URISyntaxException falls through to the
                            // checks below.
                            if (resolves.size() > 0) {
                                UrlRewardActivity.this.startActivityIfNeeded(intent, -1);
                            }
                            return true;
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    // Urls without this prefix are handed to an external activity
                    if (!url.startsWith(StringDecoder.decode(""))) {
                        try {
                            LocalLog.d(StringDecoder.decode("") + url);
                            Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            UrlRewardActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only by URLs that carry the second prefix; those matching either of the
                // two prefixes are loaded here, and any others are dropped.
                if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
                    LocalLog.d(StringDecoder.decode("") + url);
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Every download starts a new DownloadHelper, keyed by the MD5 of the URL; the
                // listener callbacks only log progress.
                DownloadHelper downloadHelper = new DownloadHelper();
                downloadHelper.startDownloading(url, Androids.md5(url), new DownloadHelper.OnDownloadAndIntallApkListener() {
                    @Override
                    public void pause() {
                    }

                    @Override
                    public void stop() {
                    }

                    @Override
                    public void start() {
                        LocalLog.d(StringDecoder.decode(""));
                    }

                    @Override
                    public void complete() {
                        LocalLog.d(StringDecoder.decode(""));
                    }

                    @Override
                    public void startInstall() {
                        LocalLog.d(StringDecoder.decode(""));
                    }

                    @Override
                    public void installSuccessful() {
                        LocalLog.d(StringDecoder.decode(""));
                    }
                }, "");
            }
        });
    }

    /**
     * Before the countdown ends, leaving needs confirmation: the countdown is paused while the
     * dialog shows, Confirm closes without reaching finished, and Continue resumes from the
     * remaining time.
     */
    public final void handleBack() {
        if (finished) {
            closePage();
        } else {
            cancelCountdown();
            // The dialog and its listener are built once and reused for later back presses.
            if (exitDialog == null) {
                exitDialog = new ExitDialog();
                exitDialog.setListener(new ExitDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        UrlRewardActivity.this.closePage();
                    }

                    @Override
                    public void onContinue() {
                        UrlRewardActivity.this.startCountdown();
                    }
                });
            }
            exitDialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
        }
    }

    /**
     * Reports onClose before finishing, then calls the superclass onBackPressed directly,
     * bypassing the history handling of this class's own override.
     */
    public final void closePage() {
        if (callback != null) {
            callback.onClose();
        }

        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes pending ticks so the countdown runnable does not outlive the activity.
        cancelCountdown();
        super.onDestroy();
    }

    public final void cancelCountdown() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Cancels first so a restart never leaves two tick chains running. The first tick runs at once
     * and each later one after a second: from 2500 ms the values go 2500, 1500, 500, -500, and the
     * fourth tick, about 3 seconds in, sees a value at or below 0 and finishes.
     */
    public final void startCountdown() {
        cancelCountdown();
        handler.post(new Runnable() {
            @Override
            public void run() {
                L.d(StringDecoder.decode("") + countdownMillis + StringDecoder.decode(""));
                if (countdownMillis <= 0) {
                    // Reaching zero stops the chain, marks the reward as earned and notifies the
                    // callback once.
                    handler.removeCallbacksAndMessages(null);
                    finished = true;
                    if (callback != null) {
                        callback.onCountdownFinished();
                    }
                } else {
                    countdownMillis -= 1000;
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListener() {
        // Installed only after the first page load, so touches during loading are not reported.
        webView.setOnTouchListener(new View.OnTouchListener() {
            public boolean isTouched = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first ACTION_DOWN is reported; the per-listener flag suppresses later
                // ones.
                if (!isTouched & event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouched = true;
                    if (callback != null) {
                        callback.onUserTouch();
                    }
                }
                // Returning false leaves the event unconsumed so the WebView still scrolls and
                // handles clicks.
                return false;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript, pop-up windows, DOM storage and databases are enabled so ad pages with
        // scripts and storage work in this view.
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setGeolocationEnabled(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.supportMultipleWindows();
        settings.setAllowFileAccess(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // The database path is a decoded suffix under the app's private files directory.
        settings.setDatabasePath(this.getApplicationContext().getFilesDir().getAbsolutePath() + StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Media playback needs a user gesture from API 18 on.
            settings.setMediaPlaybackRequiresUserGesture(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is turned on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * Events sent to the ad code, each at most once by the code here: onPageLoaded on the first
     * finished page, onUserTouch on the first touch, onCountdownFinished at zero, and onClose when
     * the page is closed through closePage.
     */
    public interface RewardCallback {
        void onCountdownFinished();

        void onUserTouch();

        void onPageLoaded();

        void onClose();
    }
}
