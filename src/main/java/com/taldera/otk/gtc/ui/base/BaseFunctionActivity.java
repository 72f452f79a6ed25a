/*
 * Adds to AbstractBaseActivity a toast field that subclasses share and a static initStatusBar that
 * any activity can call.
 */
package com.taldera.otk.gtc.ui.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.gd.useful.calendar.utils.AbstractBaseActivity;

/** Base of the phone-care function screens: shows the screen's layout, runs initViews, keeps the screen's toast. */
public abstract class BaseFunctionActivity extends AbstractBaseActivity {

    protected Toast toast;

    /** Dark status-bar icons on a light bar when lightBar, else the theme's. */
    public static void initStatusBar(Activity activity, boolean lightBar) {
        // The light-bar flag exists from API 23 (M); below that the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces the whole flag set, so passing 0 also clears every other system UI
            // flag on the decor view.
            activity.getWindow().getDecorView().setSystemUiVisibility(lightBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }
}
