/*
 * Checks the battery reminder screen's two buttons on two fresh instances: cancel only finishes
 * the screen and starts nothing, while start opens the clean animation screen and then finishes as
 * well.
 */
package net.seldetra;

import android.content.Intent;

import com.android.mobi.R;
import com.taldera.otk.gtc.ui.anim.CleanAnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BTRARemindTest {

    @Test
    public void cancelClosesTheReminderAndStartOpensTheCleanScreen() {
        BTRARemind cancelled = Robolectric.buildActivity(BTRARemind.class).setup().get();
        cancelled.findViewById(R.id.ot_activity_battery_charge_canecl_btn).performClick();
        assertTrue(cancelled.isFinishing());
        // The shadow keeps the intents the activity started; null means it started none.
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        BTRARemind started = Robolectric.buildActivity(BTRARemind.class).setup().get();
        started.findViewById(R.id.ot_activity_battery_charge_start_btn).performClick();
        Intent next = shadowOf(started).getNextStartedActivity();
        // The check compares class names because the intent's component names its target; if
        // nothing had been started, next would be null and this line would throw.
        assertEquals(CleanAnimActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(started.isFinishing());
    }
}
