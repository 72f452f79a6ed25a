/*
 * Drives MeFragment in a Robolectric activity: it shows the stored coin balance, checks which
 * entries are visible, and follows taps to the activities, toasts and dialog they open. ClickUtils
 * keeps its last click and reward times in static fields that outlive a single test, so
 * resetClickGuards zeroes them before and after every test. tap waits 600 ms of looper time after
 * each click so the next tap is not dropped as a repeat. Values the tests write go to the default
 * SharedPreferences, where the fragment reads them.
 */
package com.gd.useful.calendar.ui.frag;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ads.mediation.ClickUtils;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.ui.act.AboutUsAct;
import com.gd.useful.calendar.ui.act.FeedBackActivity;
import com.seltalia.coinf.wallet.TXAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private AppCompatActivity host;
    private MeFragment fragment;

    @Before
    @After
    public void resetClickGuards() throws Exception {
        // The fields are private statics, hence reflection; setLong with a null target works only
        // because they are static. Renaming either field makes every test here fail with
        // NoSuchFieldException.
        for (String name : new String[]{"lastClickTime", "lastRewardTime"}) {
            Field field = ClickUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private void show() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Drains work posted during creation so views read right after show are settled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the time ButterKnife's and ClickUtils' double-tap guards need before the next one. */
    private void tap(int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void showsStoredGoldAndOpensItsEntries() {
        // commit writes synchronously, so the balance is stored before show creates the fragment
        // that reads it.
        prefs().edit().putInt("wallet_balance", 120).commit();
        show();
        assertEquals("120", fragment.tvTodayGold.getText().toString());
        // the cash-out entry, the bubble and the rating entry stay hidden while StringTable is off
        assertEquals(View.GONE, host.findViewById(R.id.wallet).getVisibility());
        assertEquals(View.GONE, fragment.redBubbleView.getVisibility());
        assertEquals(View.GONE, fragment.itemScore.getVisibility());

        tap(R.id.feedback);
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from the tap just before it.
        assertEquals(FeedBackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.aboutus);
        assertEquals(AboutUsAct.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.wallet);
        Intent wallet = shadowOf(host).getNextStartedActivity();
        assertEquals(TXAct.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.hasExtra(TXAct.EXTRA_KEY));

        // Removing the fragment takes it through its stop and destroy callbacks, which must record
        // the leave event under this key.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(prefs().contains("wallet_event_")); // the leave event is kept by the wallet service
    }

    @Test
    public void claimAnswersOncePerRewardInterval() {
        show();
        tap(R.id.claim);
        // The first claim answers at once with one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        tap(R.id.claim); // too soon after the first claim
        // The count went from 1 to 2 only through the first claim's delayed message, which shows
        // the second tap produced no toast of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(2, ShadowToast.shownToastCount()); // the first claim's delayed message only

        // After the waits above, the interval has passed and a third tap is answered again, adding
        // exactly one toast.
        tap(R.id.claim);
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void ratingOnceHidesTheEntry() {
        show();
        tap(R.id.item_score);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button both closes the dialog and records the rating, which hides the
        // entry.
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, fragment.itemScore.getVisibility());

        tap(R.id.item_score); // already rated: a message instead of the dialog
        // getLatestDialog still returning the first dialog shows that no new dialog was built.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
