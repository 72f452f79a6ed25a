/*
 * Checks two app-wide behaviours through the shared Robolectric application. The first reads
 * ShadowApplication's queue of started activities to see whether a return to the foreground opens
 * AdActivity, and whether a splash start does not. The second calls MyApp.onCreate again and again
 * and compares EventTracker's sink by identity to see whether the earn SDK started, which depends
 * on the stored consent flag.
 */
package com.gd.useful.calendar;

import android.content.Intent;

import com.ads.mediation.EventSink;
import com.ads.mediation.EventTracker;
import com.ads.mediation.StoreKeys;
import com.common.PrefsUtils;
import com.gd.useful.calendar.ui.act.AboutUsAct;
import com.gd.useful.calendar.ui.act.AdActivity;
import com.gd.useful.calendar.ui.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    @Test
    public void backInTheForegroundTheHotStartAdComesUpButNotOverTheSplash() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<AboutUsAct> about = Robolectric.buildActivity(AboutUsAct.class).setup();
        // getNextStartedActivity removes what it returns, so each later check only sees starts
        // made since the one before.
        assertNull(app.getNextStartedActivity()); // the first start shows no ad

        about.pause().stop();
        // Stopping and then restarting the same screen is what stands for a return from the
        // background here.
        about.restart();
        Intent ad = app.getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());

        about.pause().stop();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class);
        assertThrows(IllegalArgumentException.class, splash::create); // its hidden config URL
        // The splash is started although its create threw, so its start is the foreground return
        // being checked, and no ad start may follow it.
        splash.start();
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void aStartAfterConsentStartsTheEarnSdk() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        EventSink other = (event, dims) -> { };
        // A no-op sink goes in first, so an unchanged sink after onCreate shows the SDK was not
        // started.
        EventTracker.setSink(other);
        app.onCreate(); // no consent yet
        assertSame(other, EventTracker.getSink());

        // The flag is written directly, as the splash's positive consent answer would write it.
        PrefsUtils.put("", true); // the splash's consent flag, under its hidden key
        app.onCreate();
        assertSame(StoreKeys.DEFAULT.sink(), EventTracker.getSink());
    }
}
