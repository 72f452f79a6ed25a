/*
 * Because the weather requests never answer, the tests feed the screens the answers themselves.
 * Gson fixtures are loaded from test resources, and private fields and methods such as
 * showWeatherCard, showAddressList, showResult and showRainSummary are set or called by
 * reflection. WeatherHistory.INSTANCE is the shared store of saved cities; tests seed it and read
 * it back. Time is moved with idle(millis), and a city pick's EventMessage is caught by
 * registering the test on the ads EventBus around one click. Toasts and dialogs are counted
 * through Robolectric's shadows.
 */
package com.gd.useful.calendar.ui.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ads.mediation.EventBus;
import com.ads.mediation.EventMessage;
import com.ads.mediation.WeatherHistory;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.bean.FortyDayInfoBean;
import com.gd.useful.calendar.bean.HistoryWeInfoBean;
import com.gd.useful.calendar.bean.LocalWeatherInfo;
import com.gd.useful.calendar.bean.WeatherListBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city screen and the 40-day screen. Their weather addresses are hidden, so every request fails. */
@RunWith(RobolectricTestRunner.class)
public class WeatherCityScreensTest {

    /**
     * Only the last message is kept; each new one replaces it.
     */
    private EventMessage<?> received;

    @Subscribe
    public void onMessage(EventMessage<?> message) {
        received = message;
    }

    /**
     * Loads a JSON fixture from the test classpath under the bean package; a missing file gives a
     * null stream, and InputStreamReader throws NullPointerException on it.
     */
    private <T> T fixture(String name, Class<T> type) {
        return new Gson().fromJson(new InputStreamReader(
                getClass().getResourceAsStream("/com/gd/useful/calendar/bean/" + name)), type);
    }

    private static void idle(long millis) {
        // idleFor moves the fake clock forward and runs the tasks due by then, so idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void searchRunsTwoSecondsAfterTypingStops() {
        // Beijing is saved first, so a search for it must not open a new loading dialog.
        WeatherHistory.INSTANCE.save("Beijing", "China", "101010100");
        ActivityController<AddWeAddressAct> controller = Robolectric.buildActivity(AddWeAddressAct.class).setup();
        AddWeAddressAct screen = controller.get();
        idle(0);
        // The loading dialog is created during setup and is hidden again once the failed request
        // is over.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        EditText search = screen.findViewById(R.id.activity_add_we_search_et);

        search.setText("Beiji");
        idle(1000);
        // Typing again restarts the two-second wait: a timer kept from "Beiji" would have fired at
        // 2 s, inside the 2.9 s that pass before the first toast.
        search.setText("Beijing");
        idle(1900);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(200);
        // 1900 + 200 = 2100 ms after the last change passes the 2 s wait, and the search's failure
        // toast appears.
        assertEquals(1, ShadowToast.shownToastCount());
        assertSame(loading, ShadowDialog.getLatestDialog()); // a saved city is not asked for

        search.setText("Paris");
        idle(2100);
        assertEquals(2, ShadowToast.shownToastCount());
        // Paris is not saved, so its search creates a new loading dialog, which is hidden again
        // after the failure.
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Dialog last = ShadowDialog.getLatestDialog();
        search.setText("Rome");
        controller.pause().stop().destroy(); // left before the search: it does not run
        idle(2100);
        assertSame(last, ShadowDialog.getLatestDialog());
        // After the screen is destroyed, 2.1 s pass with no new dialog and no new toast.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aFoundCityIsAddedAndSavedOnce() throws Exception {
        AddWeAddressAct screen = Robolectric.buildActivity(AddWeAddressAct.class).setup().get();
        idle(0);
        // the search's answer, as its request's callback takes it (the hidden address never answers)
        WeatherListBean.DataBean bean = fixture("weather.json", WeatherListBean.DataBean.class);
        // The two private fields are filled in as the request's callback would fill them before
        // the card is shown.
        for (String field : new String[] {"cityName", "selectedWeather"}) {
            Field f = AddWeAddressAct.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(screen, field.equals("cityName") ? "Beijing" : bean);
        }
        Method show = AddWeAddressAct.class.getDeclaredMethod("showWeatherCard", WeatherListBean.DataBean.class,
                String.class);
        show.setAccessible(true);
        // The private showWeatherCard is called with the fixture and the city, which must make the
        // add button visible.
        show.invoke(screen, bean, "Beijing");
        View add = screen.findViewById(R.id.activity_add_city_btn);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        assertEquals(View.GONE, add.getVisibility());
        // performClick calls the listener even on a GONE view, so this second click reaches the
        // handler; the city must still be saved only once.
        add.performClick();
        assertEquals(1, WeatherHistory.INSTANCE.getHistory().size());
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.activity_add_we_rlv)).getAdapter().getItemCount());
    }

    @Test
    public void savedCitiesCanBeDeletedAndPickedForTheWeatherTab() throws Exception {
        WeatherHistory.INSTANCE.save("Paris", "France", "200");
        // Beijing is saved last, yet it is expected at position 0 of the list.
        WeatherHistory.INSTANCE.save("Beijing", "China", "101010100");
        AddWeAddressAct screen = Robolectric.buildActivity(AddWeAddressAct.class).setup().get();
        idle(0);
        // the saved cities' weather requests failed; hand the screen their rows as the answers would
        WeatherListBean.DataBean bean = fixture("weather.json", WeatherListBean.DataBean.class);
        ArrayList<LocalWeatherInfo> rows = new ArrayList<>();
        for (HistoryWeInfoBean city : WeatherHistory.INSTANCE.getHistory()) {
            // Each saved city gets a row built from the same fixture weather.
            rows.add(new LocalWeatherInfo(city, bean));
        }
        Method show = AddWeAddressAct.class.getDeclaredMethod("showAddressList", ArrayList.class);
        show.setAccessible(true);
        show.invoke(screen, rows);
        // The short idle lets the RecyclerView lay out, so view holders exist for the positions
        // read below.
        idle(100);
        RecyclerView list = screen.findViewById(R.id.activity_add_we_rlv);
        View beijing = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Beijing", text(beijing, R.id.weatherItem_city));
        assertEquals("China", text(beijing, R.id.weatherItem_province));
        // Delete buttons stay hidden until the edit toggle below is tapped.
        assertEquals(View.GONE, beijing.findViewById(R.id.weatherItem_delete).getVisibility());

        screen.findViewById(R.id.activity_add_we_address_et_tv).performClick();
        idle(100);
        View paris = list.findViewHolderForAdapterPosition(1).itemView;
        paris.findViewById(R.id.weatherItem_delete).performClick();
        // A second of idle lets the deletion's posted work finish before the store and the adapter
        // are checked.
        idle(1000);
        assertFalse(WeatherHistory.INSTANCE.contains("Paris"));
        assertEquals(1, list.getAdapter().getItemCount());

        // The test is registered only around this click, so only the pick's message is caught.
        EventBus.getDefault().register(this);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(80035, received.getCode());
        // The very bean object of the row is posted, compared by identity.
        assertSame(bean, received.getData());
        assertEquals("Beijing", WeatherHistory.INSTANCE.getRecordedCity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void fortyDaysShowsTheForecastAndItsRainyDays() throws Exception {
        // The extra carries the city code; the failed request at setup leaves the dialog hidden
        // and one toast shown.
        Intent intent = new Intent().putExtra("", "101010100");
        FortyDayWeAct screen = Robolectric.buildActivity(FortyDayWeAct.class, intent).setup().get();
        idle(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, ShadowToast.shownToastCount());

        FortyDayInfoBean bean = fixture("forty.json", FortyDayInfoBean.class);
        // Both private steps get the same fixture, in the order the callback would run them.
        for (String step : new String[] {"showResult", "showRainSummary"}) {
            Method method = FortyDayWeAct.class.getDeclaredMethod(step, FortyDayInfoBean.class);
            method.setAccessible(true);
            method.invoke(screen, bean);
        }
        idle(100);
        RecyclerView list = screen.findViewById(R.id.act_forty_day_rlv);
        // The fixture has three days, and the third is shown as "05-03".
        assertEquals(3, list.getAdapter().getItemCount());
        View third = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("05-03", text(third, R.id.itemForty_day));
        // the rain word is hidden (empty), so every day counts as rainy
        assertEquals("3", text(screen.getWindow().getDecorView(), R.id.act_forty_day_yu_count_tv));
    }
}
