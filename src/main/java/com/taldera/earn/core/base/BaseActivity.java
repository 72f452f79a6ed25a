/*
 * Base class for the app's activities. onCreate hides the soft keyboard, applies an API 26
 * orientation workaround for translucent activities, sets the subclass layout and binds views with
 * ButterKnife. It then calls the hooks onBindViews, initData, createPresenter and onViewReady in
 * that order. onDestroy detaches the presenter, unbinds the views and releases presenters through
 * PresenterManager, and static reflection helpers detect translucency and clear a fixed
 * orientation.
 */
package com.taldera.earn.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.AppContextProvider;
import com.common.BasePresenter;
import com.common.PresenterManager;
import com.ads.mediation.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity {
    public Unbinder unbinder;
    public T presenter;


    /**
     * Clears translucent status and lets the window draw the status bar background in the given
     * colour on API 21 and up. It then resets system UI visibility and turns off fitsSystemWindows
     * on the content root so the layout extends under the status bar. Any exception is ignored.
     */
    public static void setTransparentStatusBar(Activity activity, int colorInt) {
        try {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(colorInt);
            }

            window.getDecorView().setSystemUiVisibility(0);
            ViewGroup mContentView = window.findViewById(android.R.id.content);
            View mChildView = mContentView.getChildAt(0);
            if (mChildView != null) {
                ViewCompat.setFitsSystemWindows(mChildView, false);
                ViewCompat.requestApplyInsets(mChildView);
            }
        } catch (Exception e) {

        }
    }

    public static boolean unlockOrientation(Activity activity) {
        try {
            // Reads a private Activity field by reflection and sets its screenOrientation to
            // unspecified. If reflection fails, it prints the trace and returns false.
            Field activityInfoField = Activity.class.getDeclaredField(StringDecoder.decode(""));
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(activity);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isTranslucent(Activity activity) {
        boolean isTranslucent = false;

        try {
            // Loads an attribute array by class and field name and obtains those styled attributes
            // for this activity. It then invokes a static ActivityInfo method that takes the
            // TypedArray to get the translucency result. Any failure leaves the result false.
            Class<?> styleableRes = Class.forName(StringDecoder.decode(""));
            Field windowAttr = styleableRes.getField(StringDecoder.decode(""));
            int[] attributes = (int[]) windowAttr.get(null);
            TypedArray typedArray = activity.obtainStyledAttributes(attributes);
            Method ta = ActivityInfo.class.getMethod(StringDecoder.decode(""), TypedArray.class);
            ta.setAccessible(true);
            isTranslucent = (boolean) ta.invoke(null, typedArray);
            ta.setAccessible(false);
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isTranslucent;
    }

    /**
     * On API 26, clears the fixed orientation of translucent activities.
     */
    public static void applyOrientationFixOreo(Activity activity) {
        // Applies only on API 26 exactly. Because of short-circuit evaluation, the reflective
        // isTranslucent check runs only on that version.
        if (Build.VERSION.SDK_INT == 26 && isTranslucent(activity)) {
            unlockOrientation(activity);
        }
    }

    @Override
    public Context getApplicationContext() {
        // Returns the context held in AppContextProvider, not the one the framework would supply.
        return AppContextProvider.context;
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // This must run before super.onCreate, because on API 26 that call rejects a fixed
        // orientation on a translucent activity.
        applyOrientationFixOreo(this);
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layoutId of 0 counts as a missing layout and throws with the class name. A value of -1
        // skips setContentView so the subclass can set its own content, and ButterKnife still
        // binds.
        if (layoutId == 0) {
            throw new RuntimeException(StringDecoder.decode("") + getClass().getCanonicalName());
        } else {
            if (layoutId != -1) {
                setContentView(layoutId);
            }

            unbinder = ButterKnife.bind(this);
            onBindViews();
            initData();
            // The presenter is created after initData, so initData cannot use it. onViewReady is
            // the first hook where the field is set.
            presenter = createPresenter();
            onViewReady();
        }
    }

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public void onViewReady() {
    }

    public void onBindViews() {
    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if createPresenter returned null, and the unbinder is null if
        // onCreate threw before binding.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Subclasses can override releasePresenter to change how PresenterManager releases
        // presenters.
        releasePresenter();
    }

    public void releasePresenter() {
        PresenterManager.getInstance().release();
    }

}
