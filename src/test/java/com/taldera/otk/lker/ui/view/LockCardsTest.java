/*
 * Robolectric tests for three lock-screen cards, each built by its own factory with the test
 * application. Each card is first left alone while the main looper runs whatever it posted at
 * creation, and must stay GONE. The test then feeds it a Gson-built bean through its private
 * success method, found by reflection, and checks its text views, its visibility and its click
 * reports. The tests share the results counter through listen(), and the default
 * SharedPreferences, which they write with commit() before the step that must see the value.
 * Robolectric gives each test a fresh application, so those writes don't carry into other tests.
 */
package com.taldera.otk.lker.ui.view;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.mobi.R;
import com.google.gson.Gson;
import com.taldera.otk.lker.bean.HistoryTodayListBean;
import com.taldera.otk.lker.bean.LunarCalenderDetailBean;
import com.taldera.otk.lker.bean.WeatherListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockCardsTest {

    /**
     * The test application; the cards and the default SharedPreferences the tests write both come
     * from it, so the cards see those writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Click reports counted through listen(); JUnit makes a new instance for each test, so the
     * count starts at 0 in each.
     */
    private int results;

    /**
     * An id missing from the card gives a NullPointerException, and a view that is not a TextView
     * gives a ClassCastException; either one fails the test.
     */
    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The card's success path, as its request's callback would take it (the hidden addresses never answer). */
    private static void succeed(View card, String method, Object bean) throws Exception {
        // getDeclaredMethod looks only in the card's own class, not its superclasses, and matches
        // the bean's exact runtime class, so the method must be declared there with that parameter
        // type; anything it throws comes back wrapped in an InvocationTargetException and fails
        // the test.
        Method success = card.getClass().getDeclaredMethod(method, bean.getClass());
        success.setAccessible(true);
        success.invoke(card, bean);
    }

    /**
     * Call this before performClick: a click with no listener set adds nothing to results.
     */
    private void listen(BaseLockActiveView card) {
        card.setResultListener(() -> results++);
    }

    private static void idle(long seconds) {
        // Moves the main looper's clock on by that many seconds and runs each posted task that
        // falls due within it; the tests step through the cards' timers this way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void calendarCardStaysHiddenOnTheFailedFetchAndShowsTheAlmanacItIsGiven() throws Exception {
        LockCalendarView card = LockCalendarView.Companion.create(app);
        // Runs what the card posted at creation; with no data given, the card must still be GONE
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());

        LunarCalenderDetailBean bean = new Gson().fromJson("{\"code\":200,\"data\":{\"yinli\":\"Lunar 3-23\","
                + "\"yangli\":\"2024-05-01\",\"baiji\":\"Baiji\",\"yi\":\"wedding\",\"ji\":\"travel\","
                + "\"wuxing\":\"wood\",\"chongsha\":\"rat\"}}", LunarCalenderDetailBean.class);
        // Calls the card's private setViewData(LunarCalenderDetailBean) as a successful fetch
        // would; the card must be VISIBLE only after this call.
        succeed(card, "setViewData", bean);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The fields don't map to views by name: baiji goes to the content_date view, yi and ji to
        // do_good and do_bad, and chongsha to the peng_zu view.
        assertEquals("Lunar 3-23", text(card, R.id.sprintsdk_layout_lock_calendar_nongli_date_tv));
        assertEquals("2024-05-01", text(card, R.id.sprintsdk_layout_lock_calendar_date_tv));
        assertEquals("Baiji", text(card, R.id.sprintsdk_layout_lock_calendar_content_date_tv));
        assertEquals("wedding", text(card, R.id.sprintsdk_layout_lock_calendar_do_good_tv));
        assertEquals("travel", text(card, R.id.sprintsdk_layout_lock_calendar_do_bad_tv));
        assertEquals("wood", text(card, R.id.sprintsdk_layout_lock_calendar_wu_xing_tv));
        assertEquals("rat", text(card, R.id.sprintsdk_layout_lock_calendar_peng_zu_tv));

        // Once the listener is set, a click reports one result; after lock_switch_3 is written as
        // 1, another click reports none, so results stays at 1.
        listen(card);
        card.performClick();
        assertEquals(1, results);
        // commit() writes synchronously, so the value is stored before the next click reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("lock_switch_3", 1).commit();
        card.performClick();
        assertEquals(1, results);
    }

    @Test
    public void compactModeHidesTheExtraRows() {
        // The flag is written before any card is built, because the test expects each card to read
        // it at creation and hide one extra row.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("lock_compact", true).commit();
        View calendar = LockCalendarView.Companion.create(app);
        View history = LockHistoryTodayView.Factory.create(app);
        LockWeatherView weather = LockWeatherView.Companion.create(app);
        assertEquals(View.GONE, calendar.findViewById(R.id.sprintsdk_layout_lock_calendar_wu_xing_tv).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.sprintsdk_layout_lock_history_content_date2_tv).getVisibility());
        // For the weather card the hidden part is its whole list of days, which the test reads
        // through its recyclerView field.
        assertEquals(View.GONE, weather.recyclerView.getVisibility());
    }

    @Test
    public void historyCardShowsTwoEntriesAndAdvancesByTwoEveryEightSecondsWrappingRound() throws Exception {
        LockHistoryTodayView card = LockHistoryTodayView.Factory.create(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());

        HistoryTodayListBean bean = new Gson().fromJson("{\"code\":200,\"data\":[{\"date\":\"1900\",\"title\":\"A\"},"
                + "{\"date\":\"1950\",\"title\":\"B\"},{\"date\":\"2000\",\"title\":\"C\"}]}", HistoryTodayListBean.class);
        // startRotation takes the three entries and shows them two at a time from index 0: entry 0
        // goes in the first slot (1900, A) and entry 1 in the second (B).
        succeed(card, "startRotation", bean);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("1900", text(card, R.id.sprintsdk_layout_lock_history_content_date_tv));
        assertEquals("A", text(card, R.id.sprintsdk_layout_lock_history_content_desc_tv));
        assertEquals("B", text(card, R.id.sprintsdk_layout_lock_history_content_desc2_tv));

        // Each step is eight seconds. At 7 s nothing has moved. At 8 s the start moves by two to
        // index 2, so the first slot shows C (2000) and the second slot wraps round to index 0, A.
        idle(7);
        assertEquals("A", text(card, R.id.sprintsdk_layout_lock_history_content_desc_tv));
        idle(1);
        assertEquals("2000", text(card, R.id.sprintsdk_layout_lock_history_content_date_tv));
        assertEquals("C", text(card, R.id.sprintsdk_layout_lock_history_content_desc_tv));
        assertEquals("A", text(card, R.id.sprintsdk_layout_lock_history_content_desc2_tv));
        // Another 8 s moves the start to 4, which is 1 of 3, giving B; the second slot is 5, which
        // is 2 of 3, giving C.
        idle(8);
        assertEquals("B", text(card, R.id.sprintsdk_layout_lock_history_content_desc_tv));
        assertEquals("C", text(card, R.id.sprintsdk_layout_lock_history_content_desc2_tv));

        // After cancelTimer the text must hold still through 16 s, which is two full steps.
        card.cancelTimer();
        idle(16);
        assertEquals("B", text(card, R.id.sprintsdk_layout_lock_history_content_desc_tv));

        listen(card);
        card.performClick();
        assertEquals(1, results);
    }

    @Test
    public void weatherCardFillsCityAirAndDaysThenStopsOnTheHiddenAirColour() throws Exception {
        LockWeatherView card = LockWeatherView.Companion.create(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());

        // setData takes the DataBean parsed from the JSON, so the list bean is built by hand
        // around it.
        WeatherListBean bean = new WeatherListBean();
        bean.setData(new Gson().fromJson("{\"city\":\"Beijing\",\"update_time\":\"08:00\",\"data\":["
                + "{\"date\":\"2024-05-01\",\"day\":\"1日（星期三）\",\"wea\":\"Sunny\",\"wea_img\":\"qing\",\"tem\":\"22\","
                + "\"tem1\":\"27\",\"tem2\":\"14\",\"win\":[\"North\",\"South\"],\"air\":\"42\",\"air_level\":\"Good\"},"
                + "{\"date\":\"2024-05-02\",\"day\":\"2日（星期四）\",\"wea\":\"Rain\",\"wea_img\":\"yu\",\"tem\":\"18\","
                + "\"tem1\":\"21\",\"tem2\":\"12\",\"win\":[\"East\"],\"air\":\"30\",\"air_level\":\"Fine\"}]}",
                WeatherListBean.DataBean.class));
        succeed(card, "setViewData", bean);

        RecyclerView days = card.findViewById(R.id.sprintsdk_layout_lock_weacher_rl);
        // One row for each entry of the data array, two here.
        assertEquals(2, days.getAdapter().getItemCount());
        assertEquals("Beijing", text(card, R.id.sprintsdk_layout_lock_weather_location_tv));
        assertEquals("08:00", text(card, R.id.sprintsdk_layout_lock_weather_last_update_time_tv));
        assertEquals("42", text(card, R.id.sprintsdk_layout_lock_weather_air_number_tv));
        assertEquals("Good", text(card, R.id.sprintsdk_layout_lock_weather_air_level_tv));
        // the air level's colour is a hidden (empty) text: Color.parseColor throws and the card hides itself
        assertEquals("", text(card, R.id.sprintsdk_layout_lock_weather_current_tem_tv));
        // The current temperature stays empty although the first day has 22, so the throw stops
        // the fill before that text is set, and the card ends GONE rather than VISIBLE.
        assertEquals(View.GONE, card.getVisibility());
    }
}
