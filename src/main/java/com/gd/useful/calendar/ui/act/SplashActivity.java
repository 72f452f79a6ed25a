/*
 * Runs the launch screen: it sets a rotating theme, fetches remote config in the background, gets
 * consent and runtime permissions, then shows a splash ad before starting MainActivity. From
 * onCreate, control goes either straight to the permission check (when a stored flag is set) or
 * through a short handler delay to checkAndRequestPermissions, and both paths end in startSplashAd
 * and loadSplashAd. A 7-second CountDownTimer, created in onCreate and started in loadSplashAd,
 * opens MainActivity if no ad appears in time. Ad callbacks cancel that timer once an ad shows,
 * and they call navigateToMain on dismissal. The timer and both ad listeners share the
 * mainLaunched and adDismissed flags to decide whether to navigate.
 */
package com.gd.useful.calendar.ui.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.gd.useful.calendar.MyApp;
import com.gd.useful.calendar.R;
import com.mediation.ConfigStore;
import com.ads.mediation.StringDecoder;
import com.mediation.LoggingInterceptor;
import com.ads.mediation.AppContextHolder;
import com.ads.mediation.SplashAdLoader;
import com.ads.mediation.Logger;
import com.ads.mediation.AdConfig;
import com.ads.mediation.StringTable;
import com.ads.mediation.AppUtils;
import com.mediation.PermissionChecker;
import com.mediation.PermissionHelper;
import com.mediation.PrefsHelper;
import com.common.NetworkChecker;
import com.common.PrefsUtils;
import com.ads.mediation.AdConfigManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.android.SplashAd;
import mobi.android.base.ComponentHolder;
import mobi.android.base.SplashListener;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class SplashActivity extends AppCompatActivity {

    /**
     * Themes chosen in turn by applyNextTheme, indexed by a stored launch counter modulo this
     * array's length.
     */
    public static final int[] themeIds = {R.style.AppTheme, R.style.AppTheme, R.style.AppTheme};

    /**
     * Read only in onResume, where it must be true together with isForeground for the screen to
     * jump to MainActivity.
     */
    public static boolean shouldJumpToMain = false;

    /**
     * Volatile because ad SDK callbacks may read and write it off the main thread; it decides
     * whether a later dismiss or error callback navigates again.
     */
    public volatile boolean adDismissed;

    /**
     * Channels that must show the consent dialog from PermissionHelper before permissions are
     * requested; checkAndRequestPermissions looks up AppUtils.getChannel() in this list.
     */
    public static final String[] channelBlacklist = {
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    };

    public SplashAd splashAd;
    public View splashView;
    public FrameLayout adContainer;
    /**
     * Set by navigateToMain so that ad callbacks that arrive after the jump to MainActivity can
     * tell it already happened.
     */
    public volatile boolean mainLaunched = false;
    public boolean allPermissionsGranted = false;
    /**
     * Set when a denied permission can no longer show a rationale, which sends the user to the
     * system settings screen.
     */
    public boolean shouldShowSettingsDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the request code passed to PermissionChecker.openSettings; the ad starts
        // only if every permission is now held after the user returns from settings.
        if (requestCode == 1000) {
            if (PermissionChecker.hasPermissions(this, MainActivity.PERMISSIONS)) {
                splashView.setVisibility(View.GONE);
                startSplashAd();
            }
        }
    }

    /**
     * Number of 100 ms handler steps before the permission check; with the starting value 1, the
     * first message brings it to 0, so the check runs after about 100 ms.
     */
    public int remainingTicks = 1;

    /**
     * Bound to the main looper so that checkAndRequestPermissions, which shows dialogs and
     * requests permissions, runs on the UI thread.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                remainingTicks--;
                // When ticks remain, the handler re-posts itself every 100 ms until the count
                // reaches zero.
                if (remainingTicks <= 0) {
                    checkAndRequestPermissions();
                } else {
                    sendEmptyMessageDelayed(1, 100);
                }
            }
        }
    };

    /**
     * Static, so it is shared by every instance of this activity; onPause clears it and onResume
     * sets it.
     */
    public static boolean isForeground = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the chosen theme applies to the window and to the
        // layout inflated later.
        applyNextTheme();
        super.onCreate(savedInstanceState);
        // When the activity is not the root of its task (for example, a second launch into a
        // running task), it closes at once so the splash flow does not repeat.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        fetchRemoteConfig();
        findViews();
        // The timer is only created here; loadSplashAd starts it, so the 7-second limit counts
        // from the ad request.
        createTimeoutTimer();
        // A stored flag that the consent callback sets to true; once it is set, later launches
        // skip the consent delay and go straight to permissions.
        boolean permissionGranted = PrefsUtils.get(StringDecoder.decode(""), false);
        if (permissionGranted) {
            if (PermissionChecker.hasPermissions(this, MainActivity.PERMISSIONS)) {
                startSplashAd();
            } else {
                ActivityCompat.requestPermissions(this, MainActivity.PERMISSIONS, 9562);
            }
            return;
        }
        // First-time path: the handler delay leads to checkAndRequestPermissions, which may show
        // the consent dialog.
        startCountdown();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, int[] grantResults) {
        if (requestCode == 9562) {
            // Scans the results in order and stops at the first denial that counts, so
            // allPermissionsGranted ends false if such a denial exists, and true if every result
            // before the loop ended was a grant.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    if (!permissions[i].equals(StringDecoder.decode(""))) {
                        allPermissionsGranted = false;
                        // No rationale on a denial means the system will not ask again, so the
                        // user can only grant it from the settings screen.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            shouldShowSettingsDialog = true;
                        }
                        break;
                    }
                } else {
                    if (permissions[i].equals(StringDecoder.decode(""))
                            || permissions[i].equals(StringDecoder.decode(""))
                            || permissions[i].equals(StringDecoder.decode(""))) {
                    }
                    allPermissionsGranted = true;
                }
            }

            // Settings opens with request code 1000, whose result onActivityResult handles.
            if (shouldShowSettingsDialog) {
                PermissionChecker.openSettings(this, 1000);
            }

            // Either outcome hides the logo and starts the ad flow.
            if (allPermissionsGranted) {
                splashView.setVisibility(View.GONE);
                startSplashAd();
            } else {
                splashView.setVisibility(View.GONE);
                startSplashAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        Logger.log(StringDecoder.decode(""));
        // Cancelling here stops onFinish from calling navigateToMain after the activity is
        // destroyed.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    public final void fetchRemoteConfig() {
        // Retries on connection failure, with 15-second connect, read and write timeouts; the
        // interceptor sees each request.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
        // The URL template is filled with the install channel and the app's version code.
        String url = String.format(StringDecoder.decode(""), AppUtils.getChannel(), AppUtils.getPackageInfo(AppContextHolder.getContext()).getVersionCode());
        Request request = new Request.Builder()
                .url(url)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        client.newBuilder().build()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Logger.log(StringDecoder.decode("") + response);
                        try {
                            // The body can be read only once, so the string is kept in a local and
                            // reused for the log and the store.
                            String json = response.body().string();
                            Logger.log(StringDecoder.decode("") + json);
                            ConfigStore.getInstance().put(StringDecoder.decode(""), json);
                        } catch (Exception e) {
                            Logger.log(StringDecoder.decode("") + e.getMessage());
                        }
                    }
                });
    }

    public final void applyNextTheme() {
        // When StringTable reports it is disabled, the base theme is used and the counter is left
        // unchanged.
        if (!StringTable.isEnabled()) {
            setTheme(R.style.AppTheme);
            return;
        }
        int counter = (Integer) PrefsHelper.get(this, StringDecoder.decode(""), 0);
        // Example: a stored counter of 4 with three themes gives index 1, and 5 is written back
        // for the next launch.
        int idx = counter % themeIds.length;
        setTheme(themeIds[idx]);
        PrefsHelper.put(this, StringDecoder.decode(""), counter + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(StringDecoder.decode(""));
        // Needs isForeground to be still true from an earlier onResume with no onPause in between,
        // and MainActivity not yet launched.
        if (shouldJumpToMain && isForeground && !mainLaunched) {
            navigateToMain();
        }
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(StringDecoder.decode(""));
        isForeground = false;
    }

    public final void findViews() {
        adContainer = findViewById(R.id.ad_container);
        splashView = findViewById(R.id.splash_logo);
    }

    public final void startCountdown() {
        // The logo is hidden before the delay; the delayHandler message with what 1 drives the
        // countdown.
        splashView.setVisibility(View.GONE);
        delayHandler.sendEmptyMessageDelayed(1, 100);
    }

    public CountDownTimer timeoutTimer;

    public final void createTimeoutTimer() {
        // 7000 ms total with 1000 ms ticks; only onFinish acts, sending the user on when no ad has
        // shown in time.
        timeoutTimer = new CountDownTimer(7000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                navigateToMain();
            }
        };
    }

    public final void navigateToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // Adds a boolean extra set to true to the MainActivity intent.
        intent.putExtra(StringDecoder.decode(""), true);
        // NEW_TASK lets MainActivity start as a fresh task entry, since finish() below removes
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Logger.log(StringDecoder.decode(""));

        if (splashAd != null) {
            splashAd = null;
        }
        // navigateToMain sets mainLaunched and resets adDismissed to false on every call, and the
        // ad callbacks use these flags for their next decision.
        mainLaunched = true;
        adDismissed = false;
        finish();
    }

    public final void startSplashAd() {
        loadSplashAd();
    }

    public final void checkAndRequestPermissions() {

        List<String> blacklist = Arrays.asList(channelBlacklist);

        // Check if the current channel is in the blacklist
        String currentChannel = AppUtils.getChannel();

        // Only a channel in channelBlacklist goes through the consent dialog; all others request
        // permissions at once.
        boolean isExcluded = blacklist.contains(currentChannel);

        if (isExcluded) {
            PermissionHelper.request(this, new PermissionHelper.Callback() {
                // Makes sure the app is initialised only once
                public boolean appInitialized = false;

                @Override
                public void onAgree() {
                    // The guard field belongs to this callback object, so initAfterConsent runs at
                    // most once for each dialog.
                    if (!appInitialized) {
                        ((MyApp) AppContextHolder.getContext()).initAfterConsent();
                        appInitialized = true;
                    }
                    // Persists agreement in three places (PrefsUtils, a named SharedPreferences
                    // file and ConfigStore) before requesting permissions.
                    PrefsUtils.put(StringDecoder.decode(""), true);

                    SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
                    prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();

                    ConfigStore.getInstance().put(StringDecoder.decode(""), true);
                    ActivityCompat.requestPermissions(SplashActivity.this, MainActivity.PERMISSIONS, 9562);
                }

                @Override
                public void onDisagree() {
                    // Declining consent closes the splash without loading an ad or opening
                    // MainActivity.
                    SplashActivity.this.finish();
                }
            });
            long now = System.currentTimeMillis();
            // Math.abs keeps the logged time since AppContextHolder.startTime non-negative.
            long elapsedTime = Math.abs(AppContextHolder.startTime - now);
            Logger.log(StringDecoder.decode("") + elapsedTime);
        } else {
            ActivityCompat.requestPermissions(SplashActivity.this, MainActivity.PERMISSIONS, 9562);
        }
    }

    /**
     * Used by showCachedAd; its logic matches the anonymous listener in loadSplashAd.
     */
    public SplashListener adListener = new SplashListener() {
        @Override
        public void onAdLoadedAndShow() {
            Logger.log(StringDecoder.decode(""));
            // When adContainer is null it returns before cancelling, so the timeout timer keeps
            // running and will still navigate.
            if (adContainer == null) return;
            // Cancelling and clearing the timer stops it from opening MainActivity while the ad is
            // on screen.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
        }

        @Override
        public void onAdClicked() {
            Logger.log(StringDecoder.decode(""));
        }

        @Override
        public void onAdDismiss() {
            Logger.log(StringDecoder.decode("") + mainLaunched);
            // First dismiss: mainLaunched is false, so navigateToMain runs. A later dismiss with
            // adDismissed false marks it true and navigates again, after which navigateToMain
            // resets it to false.
            if (!mainLaunched) {
                Logger.log(StringDecoder.decode(""));
                navigateToMain();
            } else {
                if (!adDismissed) {
                    adDismissed = true;
                    navigateToMain();
                }
            }

        }

        @Override
        public void onError(String code, String message) {
            Logger.log(StringDecoder.decode("") + code + StringDecoder.decode("") + message);
            // Errors navigate only when both flags are true at that moment; otherwise the timeout
            // timer handles the fallback.
            if (mainLaunched && adDismissed) {
                navigateToMain();
            }
        }
    };

    public final void loadSplashAd() {
        if (timeoutTimer != null) {
            // Starts the 7-second fallback before the network check, so an offline device still
            // reaches MainActivity when the timer finishes.
            timeoutTimer.start();
        }
        if (!NetworkChecker.isOnline(this)) {
            return;
        }
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.log(StringDecoder.decode(""));
        // Picks the ad unit from a stored flag that defaults to true: the first call uses the
        // primary id and stores false, and after that this code uses the fallback id.
        Boolean useAid1 = (Boolean) PrefsHelper.get(this, StringDecoder.decode(""), true);
        String adId;
        if (useAid1) {
            adId = StringTable.Keys.PRIMARY_SPLASH_ID;
            PrefsHelper.put(this, StringDecoder.decode(""), false);
        } else {
            adId = StringTable.Keys.FALLBACK_SPLASH_ID;
        }
        String channel = AppUtils.getChannel();
        AdConfig cfg;
        // The config map matches the chosen unit, keyed by install channel; a hit shows the ad
        // through showCachedAd and skips the SDK load below.
        if (useAid1) {
            cfg = AdConfigManager.primaryConfigs.get(channel);
        } else {
            cfg = AdConfigManager.fallbackConfigs.get(channel);
        }
        if (cfg != null) {
            Logger.log(StringDecoder.decode("") + adId + StringDecoder.decode("") + channel);
            showCachedAd(cfg, useAid1);
            return;
        }
        Logger.log(StringDecoder.decode("") + adId + StringDecoder.decode("") + channel);
        // Registers this activity with the SDK before loadAdMutSyn renders into adContainer.
        ComponentHolder.setNoDisplayActivity(this);
        SplashAd.loadAdMutSyn(adContainer, adId, new SplashListener() {
            @Override
            public void onAdLoadedAndShow() {
                Logger.log(StringDecoder.decode(""));
                if (adContainer == null) return;
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
            }

            @Override
            public void onAdClicked() {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onAdDismiss() {
                Logger.log(StringDecoder.decode("") + mainLaunched);
                if (!mainLaunched) {
                    Logger.log(StringDecoder.decode(""));
                    navigateToMain();
                } else {
                    if (!adDismissed) {
                        adDismissed = true;
                        navigateToMain();
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                Logger.log(StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // Same rule as adListener.onError: the timer covers the fallback when this
                // condition is false.
                if (mainLaunched && adDismissed) {
                    navigateToMain();
                }
            }
        });
    }

    /**
     * Both paths pass a 1500 ms value, the container and adListener; the primary config goes
     * through AdConfigManager.show and the fallback through SplashAdLoader.load.
     */
    public final void showCachedAd(AdConfig cfg, Boolean useAid1) {
        if (useAid1) {
            AdConfigManager.show(1, this, 1500L, cfg, adContainer, adListener);
        } else {
            SplashAdLoader.load(1, this, 1500L, cfg, adContainer, adListener);
        }
    }
}
