/*
 * Robolectric tests of the reward web page's countdown, back button and exit dialog. launch()
 * calls the page's own launch helper with a callback that records each event, in order, into
 * events. It then takes the intent the helper started and builds the activity from it.
 * pageFinished() stands in for the web page loading by calling the page's WebViewClient directly.
 * The tests touch the page, press back, tap dialog buttons and move the main looper's clock, then
 * check the order of the recorded events and whether the page is finishing.
 */
package com.zendeza.med.internal.reward.urlreward;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UrlRewardActivityTest {

    /**
     * The callback's events in the order they arrive; each test gets a fresh list.
     */
    private final List<String> events = new ArrayList<>();

    private UrlRewardActivity launchAndLoad(int adapterId) {
        UrlRewardActivity page = launch(adapterId);
        pageFinished(page);
        return page;
    }

    private static void pageFinished(UrlRewardActivity page) {
        // The shadow returns the WebViewClient the page set, so this call runs the page's own load
        // handling with no network.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://example.org/reward");
    }

    private UrlRewardActivity launch(int adapterId) {
        Application app = RuntimeEnvironment.getApplication();
        UrlRewardActivity.launch(app, "https://example.org/reward", true, 5000L, adapterId,
                new UrlRewardActivity.RewardCallback() {
                    @Override
                    public void onCountdownFinished() {
                        events.add("finished");
                    }

                    @Override
                    public void onUserTouch() {
                        events.add("touch");
                    }

                    @Override
                    public void onPageLoaded() {
                        events.add("loaded");
                    }

                    @Override
                    public void onClose() {
                        events.add("close");
                    }
                });
        // The helper starts the page through the application, and the shadow hands back that
        // intent so the activity is built with the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() takes the activity through create, start, resume and visible, as a real start
        // would.
        return Robolectric.buildActivity(UrlRewardActivity.class, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tapDialog(UrlRewardActivity page, int button) {
        // This idle lets the dialog's fragment commit, so the dialog exists before a button is
        // looked up; the idle after the click runs what the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) page.exitDialog.getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countdownPausesWhileTheExitDialogAsksThenBackCloses() {
        UrlRewardActivity page = launchAndLoad(7);
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);
        page.webView.dispatchTouchEvent(down);
        page.webView.dispatchTouchEvent(down); // only the first touch is told
        assertEquals(Arrays.asList("loaded", "touch"), events);

        idle(10_000);
        page.onBackPressed(); // before the end: the dialog, and the countdown stops
        // 60 s is twice the 30 s countdown, yet no finished event arrives.
        idle(60_000);
        assertFalse(events.contains("finished"));

        tapDialog(page, DialogInterface.BUTTON_NEGATIVE); // continue
        idle(30_000); // the hidden extra keys leave the default 30 s countdown
        assertEquals("finished", events.get(events.size() - 1));

        // After the end, back closes at once with no dialog: close is the last event and the page
        // is finishing.
        page.onBackPressed();
        assertEquals("close", events.get(events.size() - 1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void continuingBeforeThePageLoadsKeepsOneCountdown() {
        UrlRewardActivity page = launch(9);
        page.onBackPressed();
        tapDialog(page, DialogInterface.BUTTON_NEGATIVE); // continue: the countdown starts
        pageFinished(page); // and the loaded page does not start a second one
        // Counting from the continue tap, nothing has finished at 20 s, and by 31 s the 30 s
        // countdown has finished.
        idle(20_000);
        assertFalse(events.contains("finished"));
        idle(11_000);
        assertTrue(events.contains("finished"));
    }

    @Test
    public void confirmingTheExitDialogClosesBeforeTheEnd() {
        UrlRewardActivity page = launchAndLoad(8);
        page.onBackPressed();
        // Confirm closes the page at once; only loaded and close are recorded, with no touch and
        // no finished event.
        tapDialog(page, DialogInterface.BUTTON_POSITIVE); // confirm
        assertEquals(Arrays.asList("loaded", "close"), events);
        assertTrue(page.isFinishing());
    }
}
