/*
 * Runs CleanAnimActivity for animation types 7, 0 and 1 and follows each one to its result view,
 * its ad request or the point where it stops. Lottie's static EXECUTOR is swapped for a list, so
 * load tasks queue up instead of running. releaseAnimationLoads cancels every started screen's
 * timer, runs any queued loads, and restores the executor and BatteryActivity's shared app list so
 * that no test leaks into the next. The screen's timer runs on a real java.util.Timer thread, so
 * the tests mix Thread.sleep for its ticks with looper idling for the work it posts.
 */
package com.taldera.otk.gtc.ui.anim;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.print.pdfx.AppItem;
import android.view.View;

import com.airbnb.lottie.LottieTask;
import com.android.mobi.R;
import com.taldera.otk.gtc.ui.battery.BatteryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clean screen. Its Lottie file names are hidden strings, so the animation load fails and Lottie throws; the
 * tests hold that load back (LottieTask.EXECUTOR) to follow the rest of each path, and one lets it fail.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanAnimActivityTest {

    /**
     * Load tasks captured in place of Lottie's executor, kept in the order they were submitted.
     */
    private final List<Runnable> heldLoads = new ArrayList<>();
    /**
     * Every screen built by start, so teardown can cancel its timer even when a test ended early.
     */
    private final List<CleanAnimActivity> started = new ArrayList<>();
    private Executor lottieExecutor;

    @Before
    public void holdAnimationLoads() {
        lottieExecutor = LottieTask.EXECUTOR;
        // This must happen before any screen is built, since a screen starts its animation load
        // during setup.
        LottieTask.EXECUTOR = heldLoads::add;
    }

    @After
    public void releaseAnimationLoads() throws InterruptedException {
        for (CleanAnimActivity activity : started) {
            if (activity.animTimer != null) {
                activity.animTimer.cancel(); // no ticks into the next test
            }
        }
        // Runs only when loads are queued; otherwise failHeldLoads would spend about 2 s of
        // polling for nothing.
        if (!heldLoads.isEmpty()) {
            failHeldLoads(); // ends Lottie's load threads and empties its cache of loads
        }
        LottieTask.EXECUTOR = lottieExecutor;
        BatteryActivity.Companion.setAppList(null);
    }

    /** Lets the held animation loads run: Lottie then throws on the main looper. */
    private IllegalStateException failHeldLoads() throws InterruptedException {
        // Running the tasks starts Lottie's parse, whose failure reaches the main looper later and
        // from another thread.
        heldLoads.forEach(Runnable::run);
        heldLoads.clear();
        // Polls up to 200 times with 10 ms sleeps, about 2 s of real time, idling the looper until
        // the posted failure throws out of idle; it returns null if nothing throws in that time.
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (IllegalStateException e) {
                return e;
            }
        }
        return null;
    }

    private ActivityController<CleanAnimActivity> start(int animType) {
        // The animation type travels in the launch intent, which setup reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CleanAnimActivity.class).putExtra("", animType);
        ActivityController<CleanAnimActivity> controller = Robolectric.buildActivity(CleanAnimActivity.class, intent);
        // Recorded before setup, so a screen whose setup throws is still cleaned up in teardown.
        started.add(controller.get());
        return controller.setup();
    }

    /** The screen's timer ticks every 100 ms in real time; lets it tick, then runs what it sent. */
    private static void letTimerTick() throws InterruptedException {
        // 350 ms of real time covers about three 100 ms ticks.
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void speedUpWithNoAppsAsksForAnAdAndShowsTheResultOnNoFill() throws Exception {
        CleanAnimActivity activity = start(7).get();
        assertEquals(View.GONE, activity.finishView.getVisibility());

        letTimerTick();
        // Two seconds of looper time let the delayed work that follows the ticks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, activity.finishView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.anim_tip).getVisibility());
        assertEquals(View.GONE, activity.lottieView.getVisibility());
        assertTrue(activity.finished);
        // The no-fill line under the tag Calendar shows that an ad was requested and failed before
        // the result was shown.
        assertTrue(ShadowLog.getLogsForTag("Calendar").stream().anyMatch(l -> l.msg.equals("clean ad: no fill")));

        // android.R.id.home is the toolbar's up button.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void batteryAtTheCapOfFiveAdsShowsTheResultWithoutALoad() throws Exception {
        // the ad count's key is a hidden string, "" like every other key
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("", 5).commit();
        CleanAnimActivity activity = start(0).get();

        letTimerTick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, activity.finishView.getVisibility());
        // With no no-fill line, a count of 5 means no ad was requested at all.
        assertTrue(ShadowLog.getLogsForTag("Calendar").stream().noneMatch(l -> l.msg.equals("clean ad: no fill")));
    }

    @Test
    public void appIconsShowOneATimeThenStopAndResumingKeepsOneTimer() throws Exception {
        List<AppItem> apps = Arrays.asList(new AppItem(new ColorDrawable(1)), new AppItem(new ColorDrawable(2)),
                new AppItem(new ColorDrawable(3)));
        // A static list shared with the screen; teardown sets it back to null.
        BatteryActivity.Companion.setAppList(apps);
        ActivityController<CleanAnimActivity> controller = start(0);
        CleanAnimActivity activity = controller.get();

        // Ticks until all three icons have been shown, stopping after 20 rounds (about 7 s) so
        // that a stuck index cannot loop forever.
        for (int i = 0; i < 20 && activity.imageIndex < 3; i++) {
            letTimerTick();
        }
        // One more tick shows that the index stops at 3 instead of running past the list.
        letTimerTick();
        assertEquals(3, activity.imageIndex);
        assertSame(apps.get(2).getIcon(), activity.appIcon.getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.finishView.getVisibility()); // with apps, no ad path

        Timer timer = activity.animTimer;
        // Pausing and resuming must not start a second timer; getting the same Timer back proves
        // it.
        controller.pause().resume();
        assertSame(timer, activity.animTimer);
    }

    @Test
    public void leavingBeforeTheAdPathRunsIsQuiet() throws Exception {
        ActivityController<CleanAnimActivity> controller = start(7);
        letTimerTick();
        // The screen is torn down after a tick, and the 3 s that follow must pass without a throw,
        // which is the whole check.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void coolingHasNoTimerAsksToWaitAndStopsWhereTheAnimationFailsToLoad() throws Exception {
        CleanAnimActivity activity = start(1).get();
        // Type 1 starts no timer at all.
        assertNull(activity.animTimer);

        // While cooling runs, up returns false, shows a toast and leaves the screen open.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, activity.finishView.getVisibility());

        // Releasing the queued load makes Lottie throw with this message, the point where this
        // animation type stops.
        assertEquals("Unable to parse composition", failHeldLoads().getMessage());
    }
}
