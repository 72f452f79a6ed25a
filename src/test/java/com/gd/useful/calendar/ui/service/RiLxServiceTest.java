/*
 * Tests RiLxService, a sticky background service. One test steps onStartCommand through offline,
 * online and recently-asked states and watches lastUpdateTime. The service sets that field when it
 * asks for weather and resets it to 0 when the ask fails. The other test puts fixture weather into
 * the service and inflates its notification RemoteViews to read back what bindWeatherViews writes.
 */
package com.gd.useful.calendar.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ads.mediation.WeatherHistory;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.bean.WeatherListBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RiLxServiceTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startAsksForTheWeatherAtMostHourlyAndOnlyOnlineAndAFailureAllowsTheNextAsk() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the default network info so it can be put back after the offline step.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        RiLxService service = Robolectric.buildService(RiLxService.class).create().get();

        assertEquals(Service.START_STICKY, service.onStartCommand(new Intent(), 0, 1));
        // Offline, the start returns without asking, so the timestamp keeps its initial 0.
        assertEquals(0, service.lastUpdateTime);

        shadowOf(network).setActiveNetworkInfo(online);
        service.onStartCommand(new Intent(), 0, 2);
        assertTrue(service.lastUpdateTime > 0);
        assertFalse(shadowOf(service).getNotificationShouldRemoved()); // the shown weather stays while it asks
        shadowOf(Looper.getMainLooper()).idle(); // the hidden weather address fails
        // The failed ask resets the timestamp to 0, so the next start may ask again at once
        // instead of waiting an hour.
        assertEquals(0, service.lastUpdateTime);

        // One second ago is well inside the hour, so this start must skip the ask and leave the
        // value as set.
        long asked = System.currentTimeMillis() - 1000;
        service.lastUpdateTime = asked;
        service.onStartCommand(new Intent(), 0, 3);
        assertEquals(asked, service.lastUpdateTime);
    }

    @Test
    public void notificationShowsTheWeatherAndTheSavedCity() {
        Context app = RuntimeEnvironment.getApplication();
        // Stores the city name under the same id that the notification looks up below.
        WeatherHistory.INSTANCE.save("Beijing", "China", "101010100");
        // the notification reads its city key under a hidden (empty) key
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("", "101010100").commit();
        RiLxService service = Robolectric.buildService(RiLxService.class).create().get();
        service.weatherBean = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream(
                "/com/gd/useful/calendar/bean/weather.json")), WeatherListBean.DataBean.class);

        RemoteViews views = new RemoteViews(app.getPackageName(), R.layout.app_ry_layout);
        service.bindWeatherViews(views);
        // apply inflates the layout into real views, the only way to read texts back from a
        // RemoteViews.
        View shown = views.apply(app, null);
        assertEquals("Beijing", text(shown, R.id.tv_city));
        // The condition is followed by the low and high values with no separator: 14 then 27 from
        // the fixture.
        assertEquals("Sunny 1427", text(shown, R.id.tv_weather));
        assertEquals("North 3", text(shown, R.id.tv_win));
        assertEquals("Strong wind warning", text(shown, R.id.tv_title_alarm));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_title_alarm).getVisibility());
    }
}
