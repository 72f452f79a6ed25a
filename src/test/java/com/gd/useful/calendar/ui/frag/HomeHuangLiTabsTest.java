/*
 * Hosts HomeFragment, HuangLiFragment and EmptyFragment in a bare Robolectric activity and checks
 * the lunar date text each one shows. HomeFragment and HuangLiFragment throw out of their setup,
 * so each of them is committed through host. host checks that the throw came from the fragment's
 * own class, then drains the main looper before the views are read. The expected strings are built
 * with the same lunar library from the device clock, so the tests hold on whatever day they run.
 */
package com.gd.useful.calendar.ui.frag;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.useful.calendar.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The tabs hosted as MainActivity's pager would; both stop on the hidden picker colour after filling the day. */
@RunWith(RobolectricTestRunner.class)
public class HomeHuangLiTabsTest {

    /**
     * Calendar months count from 0 while Solar.fromYmd takes 1 to 12, hence the +1: a Calendar
     * month of 4 is passed as 5.
     */
    private static Lunar lunarOf(Calendar day) {
        return Solar.fromYmd(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
                .getLunar();
    }

    /** Adds the fragment; it must throw on Color.parseColor("") while it sets up its picker. */
    private static View host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment).commitNow();
            fail("the picker's hidden colour should throw");
        } catch (RuntimeException e) {
            // Finds the first parseColor frame on the stack; the frame just above it is its
            // caller, which must be the fragment class itself. If no frame matches, the loop runs
            // off the array and the test fails with an index error.
            StackTraceElement[] trace = e.getStackTrace();
            int i = 0;
            while (!trace[i].getMethodName().equals("parseColor")) {
                i++;
            }
            assertEquals(fragment.getClass().getName(), trace[i + 1].getClassName());
        }
        // The fragment's view exists despite the throw; ten seconds of looper time let any work it
        // posted run before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheCalendarsDayAndFollowsATappedDay() {
        View root = host(new HomeFragment());
        Lunar today = lunarOf(Calendar.getInstance());
        assertEquals(today.getMonthInChinese() + "月" + today.getDayInChinese(), text(root, R.id.home_nongli_day_tv));
        // The old-text view holds a carriage return and a space, then Lunar's own toString form.
        assertEquals("\r " + today, text(root, R.id.home_oldtext_tv));

        // the first cell of the grid is the Sunday on or before the 1st of this month
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so this steps back 0 to 6 days: if the 1st
        // is a Wednesday (4), it adds 1-4 = -3.
        first.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - first.get(Calendar.DAY_OF_WEEK));
        ViewGroup grid = root.findViewById(R.id.miui10Calendar);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        // Runs whatever the click posted, so the texts reflect the tapped day before they are
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Lunar tapped = lunarOf(first);
        assertEquals(tapped.getMonthInChinese() + "月" + tapped.getDayInChinese(), text(root, R.id.home_nongli_day_tv));
        assertEquals("\r " + tapped, text(root, R.id.home_oldtext_tv));
    }

    @Test
    public void huangLiShowsTodaysLunarDateBeforeThePicker() {
        View root = host(new HuangLiFragment());
        Lunar today = lunarOf(Calendar.getInstance());
        assertEquals(today.getMonthInChinese() + "月" + today.getDayInChinese(), text(root, R.id.home_nongli_day_tv));
        assertEquals("\r " + today, text(root, R.id.home_oldtext_tv));
        // the almanac key is a hidden date pattern, so it names no day and the almanac texts stay empty
        assertEquals("", text(root, R.id.home_yi_tv));
        assertEquals("  ", text(root, R.id.huangli_wuxing_tv));
    }

    @Test
    public void emptyPageShowsTheHomeLayout() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EmptyFragment fragment = new EmptyFragment();
        // EmptyFragment is committed directly rather than through host because its setup must not
        // throw; any exception here fails the test.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.miui10Calendar).getVisibility());
    }
}
