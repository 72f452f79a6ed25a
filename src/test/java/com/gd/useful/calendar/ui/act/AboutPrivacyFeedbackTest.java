/*
 * Drives three small screens through Robolectric and reads their package-visible views directly.
 * The about screen must show the version and turn a double tap on the policy link into one started
 * PrivacyActivity. The privacy screen takes its page from an intent extra. The feedback screen
 * must refuse an empty text with a toast and close only after a delay once text is given, which
 * the test observes by advancing the main looper clock.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.gd.useful.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutPrivacyFeedbackTest {

    @Test
    public void aboutShowsVersionAndOpensPolicyOncePerTap() {
        AboutUsAct about = Robolectric.buildActivity(AboutUsAct.class).setup().get();
        assertEquals("1.0", about.tvVersion.getText().toString());

        about.tvPolicy.performClick();
        // Both taps come back to back with no looper idle between them, yet only one intent may be
        // queued.
        about.tvPolicy.performClick(); // a double tap opens one page
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        // After the first intent is consumed, null shows that the second tap started nothing.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void privacyShowsTitleAndLoadsUrl() {
        // The one extra value is expected both as the shown title and as the WebView's last loaded
        // URL.
        Intent intent = new Intent().putExtra("", "https://example.org/policy");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        assertEquals("https://example.org/policy", privacy.titleView.getText().toString());
        assertEquals("https://example.org/policy", shadowOf(privacy.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, privacy.progressBar.getVisibility());
    }

    @Test
    public void feedbackNeedsTextThenClosesAfterADelay() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        View submit = feedback.findViewById(R.id.btn_submit);

        submit.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        // Two seconds pass after the refused submit without a close, so an empty text schedules no
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.fb_text)).setText("too slow");
        feedback.findViewById(R.id.btn_submit).performClick();
        // Right after a valid submit the screen is not yet finishing: the close waits on a posted
        // task, and 1.6 s of idle is enough for it to run.
        assertFalse(feedback.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(feedback.isFinishing());
    }
}
