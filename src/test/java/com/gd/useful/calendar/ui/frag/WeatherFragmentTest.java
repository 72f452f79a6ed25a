/*
 * Checks how WeatherFragment reacts to city-pick events on the app's EventBus. A pick without data
 * starts a reload that fails and stops the refresh spinner. A pick with data fills the header, the
 * hour and day lists and the shared weather cache. The test registers itself on the bus to capture
 * exceptions thrown by subscribers, which arrive as a SubscriberExceptionEvent instead of failing
 * the post. The weather comes from a JSON resource on the test classpath, parsed with Gson, and
 * the registration and activity are released at the end.
 */
package com.gd.useful.calendar.ui.frag;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ads.mediation.EventBus;
import com.ads.mediation.EventMessage;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.bean.WeatherListBean;
import com.gd.useful.calendar.ui.act.FortyDayWeAct;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {

    /**
     * Set by onSubscriberFailure; it stays null unless some subscriber throws while handling a
     * post.
     */
    private Throwable subscriberFailure;

    @Subscribe
    public void onSubscriberFailure(SubscriberExceptionEvent event) {
        // The bus delivers this to the registered test, so a throw inside the fragment's handler
        // is recorded here and not on the test's call stack.
        subscriberFailure = event.throwable;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void failedLoadStopsRefreshAndAPickedCityIsShown() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        WeatherFragment fragment = new WeatherFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        SwipeRefreshLayout refresh = root.findViewById(R.id.home_frag_srl);
        // Registered after the fragment is added, so both are on the bus when the posts below go
        // out.
        EventBus.getDefault().register(this);

        // a pick without weather reloads; the hidden address fails and the refresh stops
        refresh.setRefreshing(true);
        // Event code 80035 with a null payload is the pick-without-weather case.
        EventBus.getDefault().post(new EventMessage<>(80035, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isRefreshing());

        WeatherListBean.DataBean bean = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream(
                "/com/gd/useful/calendar/bean/weather.json")), WeatherListBean.DataBean.class);
        EventBus.getDefault().post(new EventMessage<>(80035, bean));
        // 100 ms of looper time lets the posted view updates run before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("Beijing", text(root, R.id.home_weather_main_location_tv));
        assertEquals("14", text(root, R.id.home_weather_main_low_tem_tv));
        assertEquals("27", text(root, R.id.home_weather_main_high_tem_tv));
        assertEquals("Strong wind warning", text(root, R.id.home_frag_alarm_tv));
        assertSame(bean, WeatherFragment.weatherCache.getWeather());
        // the notification service is told to show the cached weather (its action is hidden: empty)
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "".equals(sent.getAction())).count());

        RecyclerView hours = root.findViewById(R.id.home_we_hour_list_rl);
        // The fixture holds two hourly entries; position 1 is the second, whose hour label reads
        // 09.
        assertEquals(2, hours.getAdapter().getItemCount());
        assertEquals("09", text(hours.findViewHolderForAdapterPosition(1).itemView, R.id.itemTwo_hour));
        View day = ((RecyclerView) root.findViewById(R.id.home_we_day_list_rl)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("05-01", text(day, R.id.itemOne_day));
        assertEquals("星期三", text(day, R.id.itemOne_week));
        assertEquals("14", text(day, R.id.itemOne_lowTemp));
        assertEquals("27", text(day, R.id.itemOne_highTemp));

        // the background's hour pattern is hidden: parsing the hour fails after the weather is shown
        assertTrue(subscriberFailure instanceof NumberFormatException);

        root.findViewById(R.id.home_we_day_forty_ll).performClick();
        // The click starts the activity from the application context, so the intent is read from
        // the application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FortyDayWeAct.class.getName(), next.getComponent().getClassName());
        // The forty-day screen receives the city id of the weather being shown.
        assertEquals("101010100", next.getStringExtra(""));

        EventBus.getDefault().unregister(this);
        // Destroying the host ends the fragment's lifecycle along with this test.
        host.destroy();
    }
}
