/*
 * Registers the test itself on greenrobot's process-wide EventBus to record the codes of every
 * EventMessage the ad screen posts, and unregisters after each test. It checks that an unfilled ad
 * leaves the screen up and swallowing back until a timeout, and that only then are the two
 * messages posted and the screen finished.
 */
package com.gd.useful.calendar.ui.act;

import android.os.Looper;
import android.view.KeyEvent;

import com.ads.mediation.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    /**
     * Codes are kept in the order they arrive, since the test compares the exact sequence.
     */
    public final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<?> message) {
        codes.add(message.getCode());
    }

    @After
    public void unregister() {
        // The default bus outlives the test, so a test object left registered would still receive
        // later tests' messages.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void unfilledSplashWaitsForTheTimeoutThenPostsAndFinishes() {
        EventBus.getDefault().register(this);
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();

        shadowOf(Looper.getMainLooper()).idle(); // the load answers "no fill" to the screen's onError; it stays
        // The log line joins the error code -1 and its message with no separator.
        assertTrue(ShadowLog.getLogsForTag("Calendar").stream().anyMatch(l -> l.msg.equals("-1no fill")));
        // true means back was consumed and the screen did not close on it.
        assertTrue(ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // With 6.9 s passed nothing has happened, and after 200 ms more (7.1 s) it has, so the
        // timeout lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertFalse(ad.isFinishing());
        assertTrue(codes.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(ad.isFinishing());
        assertEquals(Arrays.asList(80020, 80028), codes);
    }
}
