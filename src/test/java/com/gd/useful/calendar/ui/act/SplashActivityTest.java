/*
 * Tests the launcher's consent and timeout paths on a splash whose onCreate throws before it finds
 * its views. stoppedSplash returns that half-built activity, and each test then calls the steps it
 * needs directly: the consent dialog for the agree and disagree paths, and findViews,
 * createTimeoutTimer and startSplashAd for the timeout paths. Consent is observed three ways: the
 * EventTracker sink compared by identity, the flag in PrefsUtils, and the last permission request
 * on the activity's shadow. The timeout is observed by advancing the main looper past seven
 * seconds.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.ads.mediation.EventSink;
import com.ads.mediation.EventTracker;
import com.ads.mediation.StoreKeys;
import com.common.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** The launcher up to where it stops: the hidden config URL throws in onCreate, before its views are found. */
    private static SplashActivity stoppedSplash() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        assertThrows(IllegalArgumentException.class, controller::create);
        SplashActivity splash = controller.get();
        // A null adContainer confirms the views were not found, so the ad tests must call
        // findViews themselves.
        assertNull(splash.adContainer);
        return splash;
    }

    private static void answerConsent(SplashActivity splash, int button) {
        splash.checkAndRequestPermissions(); // the (hidden) channel is on the consent list
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(button).performClick();
        // The idle runs work the button's handler posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingStartsTheEarnSdkKeepsTheConsentAndAsksForThePermissions() {
        SplashActivity splash = stoppedSplash();
        EventSink other = (event, dims) -> { };
        // A no-op sink goes in first, so only the earn SDK's start can swap it for the default
        // one.
        EventTracker.setSink(other);

        answerConsent(splash, DialogInterface.BUTTON_POSITIVE);
        assertSame(StoreKeys.DEFAULT.sink(), EventTracker.getSink());
        assertTrue(PrefsUtils.get("", false)); // the next start skips the dialog
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The splash asks with code 9562 for the same permission list that MainActivity declares.
        assertEquals(9562, request.requestCode);
        assertArrayEquals(MainActivity.PERMISSIONS, request.requestedPermissions);
        // After agreeing the splash stays open, waiting for the permission answer.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void disagreeingLeaves() {
        SplashActivity splash = stoppedSplash();

        answerConsent(splash, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Disagreeing stores no consent and asks for no permission before the splash closes.
        assertFalse(PrefsUtils.get("", false));
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void onlineTheSplashAdIsAskedForAndTheTimeoutOpensMain() {
        SplashActivity splash = stoppedSplash();
        splash.findViews(); // the steps of onCreate after the stop
        // The timer is made before the ad is asked for, so the timeout does not depend on the ad's
        // answer.
        splash.createTimeoutTimer();

        splash.startSplashAd(); // the stand-in answers no fill; the 7 s timer still runs
        // Eight seconds is past the seven-second timer, which opens MainActivity and closes the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineTheTimeoutStillOpensMain() {
        SplashActivity splash = stoppedSplash();
        splash.findViews();
        splash.createTimeoutTimer();
        ConnectivityManager network = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline; the same timer must still lead to
        // MainActivity.
        shadowOf(network).setActiveNetworkInfo(null);

        splash.startSplashAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
