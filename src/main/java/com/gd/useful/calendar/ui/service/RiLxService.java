/*
 * Keeps an ongoing weather notification for the app. On start, or on a broadcast, it fetches
 * weather over the network at most once per hour and only when a network is available. It then
 * builds a custom RemoteViews notification and runs in the foreground with it. The broadcast
 * receiver either starts a throttled refresh or redraws from weather already cached by the weather
 * screen. lastUpdateTime is the throttle state shared by requestWeatherUpdate and the request
 * callbacks, weatherBean holds the data that bindWeatherViews draws, and a start intent carrying
 * STOP_ACTION cancels the notification and stops the service.
 */
package com.gd.useful.calendar.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.gd.useful.calendar.MyApp;
import com.gd.useful.calendar.R;
import com.gd.useful.calendar.bean.WeatherListBean;
import com.gd.useful.calendar.ui.frag.WeatherFragment;
import com.common.ApiClient;
import com.common.CalendarData;
import com.common.CityEntity;
import com.common.CityRepository;
import com.common.ContextHolder;
import com.common.DayFormatter;
import com.common.LocationStore;
import com.common.LogUtils;
import com.common.NetworkChecker;
import com.common.NotificationChannels;
import com.common.RequestCallback;
import com.ads.mediation.RequestError;
import com.ads.mediation.RequestParams;
import com.ads.mediation.StringDecoder;

public class RiLxService extends Service {
    /**
     * Time in milliseconds of the last fetch attempt, where 0 means none. With 0 the next request
     * passes the one-hour check, and onError resets it to 0 so a retry is not blocked.
     */
    public long lastUpdateTime = 0;
    public NotificationManager notificationManager;
    /**
     * Latest weather data. It stays null until a fetch succeeds or the cache is read, and while it
     * is null bindWeatherViews fills only the date and city.
     */
    public WeatherListBean.DataBean weatherBean;
    public BroadcastReceiver weatherReceiver;
    /**
     * onStartCommand compares the start intent's action with this to tell a stop request from a
     * normal start.
     */
    public final static String STOP_ACTION;

    static {
        StringDecoder.decode("");
        STOP_ACTION = StringDecoder.decode("");
    }

    public RiLxService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(StringDecoder.decode(""));
        IntentFilter weatherFilter = new IntentFilter();
        weatherFilter.addAction(StringDecoder.decode(""));
        weatherFilter.addAction(StringDecoder.decode(""));
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        registerReceiver(weatherReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent, or any action other than the one compared here, triggers a
                // throttled network refresh. The matching action instead redraws from the weather
                // screen's cache with no network call.
                if (intent == null || !StringDecoder.decode("").equals(intent.getAction())) {
                    requestWeatherUpdate();
                } else {
                    WeatherListBean.DataBean dataBean = WeatherFragment.weatherCache.getWeather();
                    // If the cache holds nothing, the current notification is left as it is.
                    if (dataBean != null) {
                        RiLxService.this.weatherBean = dataBean;
                        RiLxService.this.showNotification();
                    }
                }
            }
        }, weatherFilter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(weatherReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean stop = false;
        if (intent != null) {
            String action = intent.getAction();
            // A stop request skips the fetch and returns START_NOT_STICKY, so the system does not
            // recreate the service.
            if (STOP_ACTION.equals(action)) {
                cancelNotificationAndStop();
                stop = true;
            }
        }
        if (!stop) {
            requestWeatherUpdate();
            // START_STICKY asks the system to recreate the service after it is killed. The restart
            // delivers a null intent, which takes this refresh path.
            return START_STICKY;
        }
        return START_NOT_STICKY;
    }

    /**
     * Any exception from startService is swallowed, so callers get no signal that the service did
     * not start.
     */
    public static void startRiLxService(Context context) {
        Intent intent = new Intent(context, RiLxService.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the app-wide context from ContextHolder, so it can be called without a Context. The
     * running service's receiver handles it when the action matches its filter.
     */
    public static void sendUpdateBroadcast() {
        Intent intent = new Intent(StringDecoder.decode(""));
        ContextHolder.getContext().sendBroadcast(intent);
    }

    public final void requestWeatherUpdate() {
        // Math.abs keeps the interval positive if the clock was moved back. Example: a last update
        // 30 minutes ago gives dt = 1,800,000 ms, which is below 3,600,000, so the call only logs
        // and returns.
        long dt = Math.abs(lastUpdateTime - System.currentTimeMillis());
        if (dt < 1000 * 60 * 60 || !NetworkChecker.INSTANCE.isAvailable(getApplicationContext())) {
            LogUtils.d(StringDecoder.decode(""));
        } else {
            LogUtils.d(StringDecoder.decode(""));
            // The timestamp is set before the request, so repeated calls during a request in
            // flight are throttled. onError clears it.
            lastUpdateTime = System.currentTimeMillis();
            try {
                // stopForeground(false) leaves the foreground state but keeps the notification
                // shown. showNotification calls startForeground again on success.
                stopForeground(false);
                fetchWeather();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void cancelNotificationAndStop() {
        try {
            // Uses the same id, 1001, that showNotification passes to notify and startForeground.
            notificationManager.cancel(1001);
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示通知
     */
    public final void showNotification() {
        String channelId = NotificationChannels.getChannelId(getApplicationContext());
        NotificationCompat.Builder builder;
        // From API 26 a notification must belong to a channel. Creating the channel on every call
        // is allowed, because an existing channel with the same id is updated, not duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (null == notificationManager) {
                notificationManager = (NotificationManager) this.getSystemService(StringDecoder.decode(""));
            }
            String channelName = StringDecoder.decode("");
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setShowBadge(false);
            mChannel.enableLights(false);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(this, channelId);
        } else {
            // Below API 26 the system does not use the builder's channel id.
            builder = new NotificationCompat.Builder(this, getPackageName());
        }

        builder.setSmallIcon(R.drawable.ic_ry_small)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(false);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.app_ry_layout);
        bindWeatherViews(remoteViews);
        builder.setContent(remoteViews);

        Intent activityIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (activityIntent != null) {
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request code 0
        // instead of keeping the old ones.
        PendingIntent pi = PendingIntent.getActivity(this, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pi);

        Notification notification = builder.build();
        // This assignment replaces every flag the builder set with FLAG_NO_CLEAR alone, so
        // clearing notifications does not remove this one.
        notification.flags = NotificationCompat.FLAG_NO_CLEAR;
        notificationManager.notify(1001, notification);
        // Calling startForeground with the same id and notification makes the service foreground
        // while that notification is visible.
        startForeground(1001, notification);
    }

    public final void bindWeatherViews(RemoteViews remoteViews) {
        if (weatherBean != null) {
            // Only the first day's entry is drawn. The wind text uses the first wind value
            // followed by the wind speed.
            WeatherListBean.DataBean.SingleDayWeatherInfoBean weatherInfoBean = weatherBean.getData().get(0);
            String alarm = weatherInfoBean.getAlarm().getAlarm_content();
            if (!TextUtils.isEmpty(alarm)) {
                remoteViews.setTextViewText(R.id.tv_title_alarm, alarm);
                remoteViews.setViewVisibility(R.id.tv_title_alarm, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.tv_title_alarm, View.GONE);
            }
            remoteViews.setTextViewText(R.id.tv_win, weatherInfoBean.getWin().get(0) + " " + weatherInfoBean.getWin_speed());
            // Joins the description, tem2 and tem1, and follows each temperature with a decoded
            // string.
            remoteViews.setTextViewText(R.id.tv_weather, weatherInfoBean.getWea() + " " + weatherInfoBean.getTem2() + StringDecoder.decode("") + weatherInfoBean.getTem1() + StringDecoder.decode(""));

        }
        // The date and city are filled even when weatherBean is null. Both come from values stored
        // in CalendarData, and the city is looked up by its stored key through CityRepository.
        CalendarData calendarData = CalendarData.getInstance();
        String cityKey = calendarData.getString(StringDecoder.decode(""));
        CityEntity entity = CityRepository.findCity(MyApp.appContext, cityKey);
        remoteViews.setTextViewText(R.id.tv_date, calendarData.getString(StringDecoder.decode("")) + "   " + DayFormatter.format(calendarData.getCurrentDay()));

        remoteViews.setTextViewText(R.id.tv_city, StringDecoder.decode("") + entity.name);
    }

    /**
     * Builds the parameters from fixed decoded key/value pairs and adds the province from
     * LocationStore only when it is non-empty. The API call is asynchronous, and its callback
     * updates weatherBean and redraws the notification.
     */
    public final void fetchWeather() {
        RequestParams params = new RequestParams();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String province = LocationStore.INSTANCE.getProvince();
        if (!TextUtils.isEmpty(province)) {
            params.put(StringDecoder.decode(""), province);
        }
        ApiClient.getInstance().request(StringDecoder.decode(""), params, new RequestCallback<WeatherListBean.DataBean>() {
            @Override
            public void onError(RequestError requestError) {
                // Clearing the timestamp lets the next requestWeatherUpdate fetch at once instead
                // of waiting an hour.
                lastUpdateTime = 0;
            }

            @Override
            public void onSuccess(WeatherListBean.DataBean bean) {
                weatherBean = bean;
                showNotification();
            }
        }, WeatherListBean.DataBean.class);
    }

}
