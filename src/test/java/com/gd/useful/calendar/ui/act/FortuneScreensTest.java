/*
 * Walks the fortune screens one at a time, checking where each one sends the user. start() builds
 * a screen through its whole lifecycle and drains the main-looper tasks that are due. next() reads
 * and removes the class name of the screen it started. Robolectric does not follow startActivity,
 * so a following screen is built by the test itself, with the intent the previous one produced
 * where its extras matter. Where a screen needs no extras the test passes null.
 */
package com.gd.useful.calendar.ui.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gd.useful.calendar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FortuneScreensTest {

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The idle lets work the screen posted during setup run before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null is returned when nothing was started, so a missing start fails the equality check
        // instead of throwing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void qiuQianStartDrawsAStickAndItsResultGoesHome() {
        TestQiuQianStartActivity start = start(TestQiuQianStartActivity.class, null);
        start.findViewById(R.id.img_start).performClick();
        assertEquals(TestQiuQianResultActivity.class.getName(), next(start));

        // the fortune asset's name is hidden: the JSON fails in its own catch and the texts stay empty
        TestQiuQianResultActivity result = start(TestQiuQianResultActivity.class, null);
        assertEquals("", ((TextView) result.findViewById(R.id.tv_part_1)).getText().toString());
        result.findViewById(R.id.back_home).performClick();
        assertEquals(MainActivity.class.getName(), next(result));
    }

    @Test
    public void fengShuiTopicOpensItsArticle() {
        HomeFengShuiActivity menu = start(HomeFengShuiActivity.class, null);
        // The topic handler is called directly, with a null view.
        menu.onTClick3(null);
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(HomeFengShuiResultActivity.class.getName(), next.getComponent().getClassName());

        // Built from the menu's intent so its extras reach the article; the third topic's article
        // carries the feng_shui_2_title string.
        HomeFengShuiResultActivity article = start(HomeFengShuiResultActivity.class, next);
        assertEquals(menu.getString(R.string.feng_shui_2_title), article.titleView.getText().toString());
        RecyclerView list = article.findViewById(R.id.recycle_view);
        assertEquals(5, list.getAdapter().getItemCount()); // the intro and four headed sections
        // One tap both finishes the article and starts MainActivity.
        article.findViewById(R.id.btn_home).performClick();
        assertTrue(article.isFinishing());
        assertEquals(MainActivity.class.getName(), next(article));
    }

    @Test
    public void everydayTestHandsItsQuestionSetToTheResult() {
        EverydayTestStartActivity start = start(EverydayTestStartActivity.class, null);
        start.findViewById(R.id.tv_test).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(EverydayTestResultActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing extra fail, since randomIndex is compared with what the
        // intent carries.
        assertEquals(start.randomIndex, next.getIntExtra("", -1));

        EverydayTestResultActivity result = start(EverydayTestResultActivity.class, next);
        // Sharing here leads home and also closes the result.
        result.findViewById(R.id.img_share).performClick();
        assertEquals(MainActivity.class.getName(), next(result));
        assertTrue(result.isFinishing());
    }

    @Test
    public void careerFortuneClosesOrGoesHome() {
        CareerFortuneResultActivity fortune = start(CareerFortuneResultActivity.class, null);
        // The two buttons differ: the home one starts MainActivity, the close one only finishes.
        fortune.findViewById(R.id.ivReturnToHome).performClick();
        assertEquals(MainActivity.class.getName(), next(fortune));
        fortune.findViewById(R.id.ivCloseTool).performClick();
        assertTrue(fortune.isFinishing());
    }

    @Test
    public void childrenCharacterResultShowsItsMessage() {
        ChildrenCharacterResultActivity result =
                start(ChildrenCharacterResultActivity.class, new Intent().putExtra("", "a child's message"));
        // The extra's text is shown unchanged in the result view.
        assertEquals("a child's message", result.resultText.getText().toString());
        result.findViewById(R.id.homeImageButton).performClick();
        assertEquals(MainActivity.class.getName(), next(result));
    }

    @Test
    public void childrenCharacterFormPicksADateButItsHiddenRuleRefusesTheForm() {
        ChildrenCharacterActivity form = start(ChildrenCharacterActivity.class, null);
        // Tapping the birth date row opens a picker dialog, read back as Robolectric's latest
        // dialog.
        form.findViewById(R.id.rlBirthDateForm).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        picker.findViewById(R.id.picker_submit).performClick();
        // The idle runs the callbacks posted by the picker's submit, which fill in birthDate.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(form.birthDate); // the zodiac sign of the picked day

        form.childNameInput.setText("child");
        form.fatherNameInput.setText("father");
        form.motherNameInput.setText("mother");
        // All three names are filled, yet the submit shows a toast and starts nothing.
        form.findViewById(R.id.ivSubmitForm).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
