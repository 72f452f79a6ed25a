package com.gd.useful.calendar;

import android.app.Application;
import android.content.Context;

import com.ads.mediation.AppContextHolder;
import com.ads.mediation.ServiceRegistry;
import com.ads.mediation.StoreKeys;
import com.common.App;

/** The Application: keeps its context for the code that has none. */
public class MyApp extends Application {

    public static Context appContext;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        context = this;
        AppContextHolder.init(this);
        App.context = this;
    }

    /** Starts what waits for the user's consent (the splash screen's dialog): the earn SDK, with the app's sink. */
    public void initAfterConsent() {
        ServiceRegistry.initialize(this, StoreKeys.DEFAULT.sink());
    }
}
