/*
 * On start the app stores itself as the context in several static holders. It starts the
 * consent-gated SDK when the stored flag says consent was given, then counts started activities.
 * When that count rises from zero after it has once fallen to zero, the app has come back from the
 * background, and an AdActivity is launched over the activity that started.
 */
package com.gd.useful.calendar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ads.mediation.AppContextHolder;
import com.ads.mediation.ServiceRegistry;
import com.ads.mediation.StoreKeys;
import com.ads.mediation.StringDecoder;
import com.common.App;
import com.common.PrefsUtils;
import com.gd.useful.calendar.ui.act.AdActivity;
import com.gd.useful.calendar.ui.act.SplashActivity;

/** The Application: keeps its context for the code that has none. */
public class MyApp extends Application {

    public static Context appContext;
    public static Context context;

    /**
     * The number of activities started but not yet stopped; zero means none is visible.
     * onActivityStarted compares it with zero before raising it.
     */
    private int startedActivities;
    /**
     * Set the first time the count falls to zero and never cleared. A cold start therefore shows
     * no ad, but every later return to the foreground may show one.
     */
    private boolean wentToBackground;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        context = this;
        AppContextHolder.init(this);
        App.context = this;
        // The flag defaults to false, so on a first run nothing is started here.
        if (PrefsUtils.get(StringDecoder.decode(""), false)) {
            initAfterConsent();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // back in the foreground: the hot-start splash ad, unless the splash or the ad itself comes up
                if (startedActivities++ == 0 && wentToBackground
                        && !(activity instanceof SplashActivity) && !(activity instanceof AdActivity)) {
                    // Launched from the returning activity's context, so the ad appears on top of
                    // it.
                    activity.startActivity(new Intent(activity, AdActivity.class));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    wentToBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Starts what waits for the user's consent (the splash screen's dialog): the earn SDK, with the app's sink. */
    public void initAfterConsent() {
        ServiceRegistry.initialize(this, StoreKeys.DEFAULT.sink());
    }
}
