/*
 * Exercises the wallet screens TXAct and CDA. TXAct keeps exactly one of six amount tiles and one
 * of two payout ways selected. It mirrors the balance in default SharedPreferences until it is
 * destroyed, and on back it may offer a reward ad, depending on a stored slot and on ShowLimiter's
 * count. Selection is judged by the drawable resource each background was inflated from, as
 * recorded by Robolectric's shadow. CDA lists the coin history, stored as a JSON array under
 * wallet_history, in stored order.
 */
package com.seltalia.coinf.wallet;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ads.mediation.ShowLimiter;
import com.gd.coin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static int background(TXAct wallet, int id) {
        // Robolectric records the resource a drawable was created from, so selected state is
        // compared by resource id rather than by pixels.
        return shadowOf(wallet.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Counts the tiles whose inner root uses the selected background; a correct screen always
     * gives exactly 1.
     */
    private static int selectedTiles(TXAct wallet) {
        int[] tiles = {R.id.activity_cash_item1, R.id.activity_cash_item2, R.id.activity_cash_item3,
                R.id.activity_cash_item4, R.id.activity_cash_item5, R.id.activity_cash_item6};
        int selected = 0;
        for (int tile : tiles) {
            // Each tile includes its own view_cash_item_root, so the id is looked up inside the
            // tile; searching from the activity would find the first tile's root every time.
            View root = wallet.findViewById(tile).findViewById(R.id.view_cash_item_root);
            if (shadowOf(root.getBackground()).getCreatedFromResId() == R.drawable.s_cui_cash_item_root_bg_select) {
                selected++;
            }
        }
        return selected;
    }

    @Test
    public void oneTileAndOnePayoutWayAtATime() {
        TXAct wallet = Robolectric.buildActivity(TXAct.class).setup().get();
        // One tile is already selected when the screen opens.
        assertEquals(1, selectedTiles(wallet));
        wallet.findViewById(R.id.activity_cash_item4).performClick();
        assertEquals(1, selectedTiles(wallet));
        View fourth = wallet.findViewById(R.id.activity_cash_item4).findViewById(R.id.view_cash_item_root);
        assertEquals(R.drawable.s_cui_cash_item_root_bg_select, shadowOf(fourth.getBackground()).getCreatedFromResId());

        // The wx way starts selected; tapping zfb moves the selection, so the two exclude each
        // other.
        assertEquals(R.drawable.net_eran_cash_way_select, background(wallet, R.id.activity_cash_way_icon_wx));
        wallet.findViewById(R.id.activity_cash_way_zfb).performClick();
        assertEquals(R.drawable.net_eran_cash_way_unselect, background(wallet, R.id.activity_cash_way_icon_wx));
        assertEquals(R.drawable.net_eran_cash_way_select, background(wallet, R.id.activity_cash_way_icon_zfb));
    }

    @Test
    public void balanceFollowsTheStoreUntilTheScreenCloses() {
        ActivityController<TXAct> controller = Robolectric.buildActivity(TXAct.class).setup();
        TXAct wallet = controller.get();
        TextView balance = wallet.findViewById(R.id.tv_balance);
        assertEquals("0", balance.getText().toString()); // the store starts empty

        prefs().edit().putInt("wallet_balance", 250).commit();
        // The text changes right after commit with no looper idle, so the screen updates directly
        // from the store's change notification.
        assertEquals("250", balance.getText().toString());

        // Destroy is where the screen removes its listener, so the write of 300 that follows
        // leaves the old text.
        controller.pause().stop().destroy();
        prefs().edit().putInt("wallet_balance", 300).commit();
        assertEquals("250", balance.getText().toString()); // its observer was removed
    }

    @Test
    public void leavingOffersARewardAdOnlyWithASlotUnderTheDailyLimit() {
        TXAct plain = Robolectric.buildActivity(TXAct.class).setup().get();
        plain.onBackPressed();
        // Without a stored slot, back finishes at once with no dialog.
        assertTrue(plain.isFinishing()); // no reward-ad slot kept

        // Written before this TXAct is built, so its back press sees a slot.
        prefs().edit().putString("wallet_slot_", "unit-1").commit();
        TXAct wallet = Robolectric.buildActivity(TXAct.class).setup().get();
        wallet.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // With a slot and no recorded shows, back opens the exit dialog instead of finishing.
        assertFalse(wallet.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // watch an ad: the ad SDK has no fill
        shadowOf(Looper.getMainLooper()).idle();
        // When no ad arrives, the screen stays open and back can be pressed again.
        assertFalse(wallet.isFinishing());

        wallet.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wallet.isFinishing());

        // Three recorded shows reach the limit, so the next screen's back press offers no ad.
        ShowLimiter.recordShow();
        ShowLimiter.recordShow();
        ShowLimiter.recordShow();
        TXAct limited = Robolectric.buildActivity(TXAct.class).setup().get();
        limited.onBackPressed();
        assertTrue(limited.isFinishing());
        // The latest dialog is still the second one, so the limited screen built no exit dialog.
        assertEquals(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void detailLinkOpensTheCoinHistoryInItsOrder() {
        TXAct wallet = Robolectric.buildActivity(TXAct.class).setup().get();
        wallet.findViewById(R.id.tv_detail).performClick();
        assertEquals(CDA.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        prefs().edit().putString("wallet_history",
                "[{\"name\":\"sign-in\",\"time\":1700000000000,\"coin\":50},"
                        + "{\"name\":\"video\",\"time\":1700000600000,\"coin\":-20}]").commit();
        CDA detail = Robolectric.buildActivity(CDA.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = detail.findViewById(R.id.coin_detail_list);
        // getChildCount counts only attached rows, so both rows must be laid out after the idle.
        assertEquals(2, list.getChildCount());
        assertEquals("sign-in", ((TextView) list.getChildAt(0).findViewById(R.id.item_earn_detail_name)).getText().toString());
        assertEquals("50", ((TextView) list.getChildAt(0).findViewById(R.id.item_earn_detail_coin)).getText().toString());
        assertEquals("video", ((TextView) list.getChildAt(1).findViewById(R.id.item_earn_detail_name)).getText().toString());
        assertEquals("-20", ((TextView) list.getChildAt(1).findViewById(R.id.item_earn_detail_coin)).getText().toString());
    }
}
