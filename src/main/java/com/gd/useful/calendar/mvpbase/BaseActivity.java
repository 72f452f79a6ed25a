/*
 * Base screen that shows the subclass layout inside an AbstractUiLoader, binds views with
 * ButterKnife and ties an optional presenter to the activity lifecycle. onCreate wraps the layout
 * from getLayoutId in the loader, shows it in the LOADING state, binds views, calls initViews and
 * then attaches the presenter. onDestroy undoes both in reverse. The class also resets resource
 * configuration on every read, turns the toolbar Home item into a back press, and offers a static
 * status bar helper that branches on API level.
 */
package com.gd.useful.calendar.mvpbase;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ads.mediation.ActivityPresenter;
import com.ads.mediation.BaseCallback;
import com.ads.mediation.ToastUtils;

public abstract class BaseActivity<T extends ActivityPresenter> extends AppCompatActivity implements BaseCallback {

	/**
	 * Becomes the activity's content view; built once per instance in onCreate and reused if
	 * already set.
	 */
	public AbstractUiLoader uiLoader;
	/**
	 * Attached at the end of onCreate only if it is non-null by then, so a subclass must assign it
	 * before or inside initViews; cleared in onDestroy.
	 */
	public T presenter;
	public Unbinder unbinder;

	/**
	 * 当前Activity渲染的视图View
	 * */
	public abstract int getLayoutId();


	public void showToast(String msg) {
		ToastUtils.show(this, msg);
	}

	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// A fresh default Configuration is applied on each call, so values the system would
		// supply, such as font scale, are replaced every time resources are read.
		Configuration config = new Configuration();
		//修改字体不跟随修改
		config.setToDefaults();
		resources.updateConfiguration(config, resources.getDisplayMetrics());
		return resources;
	}

	/**
	 * 初始化控件
	 */
	public abstract void initViews();

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (uiLoader == null) {
			uiLoader = new AbstractUiLoader(this) {
				@Override
				public View createView(ViewGroup container) {
					// attachToRoot is false, so the loader decides where the inflated view goes;
					// getLayoutId is only called when the loader asks for the view.
					return LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
				}
			};

		}

		// The loader starts in LOADING before the content view is set.
		uiLoader.setStatus(AbstractUiLoader.State.LOADING);
		setContentView(uiLoader);

		//将该layout的Button/TextView等控件，进行初始化和事件绑定的方法
		unbinder = ButterKnife.bind(this);

		//初始化控件
		initViews();

		//绑定presenter与View
		if (presenter != null) {
			// Attachment comes after initViews, so a presenter created inside initViews is still
			// attached.
			presenter.attachView(this);
		}
	}

	public void setupToolbar(Toolbar toolbar, boolean hasBackButton) {
		//将Toolbar与Activity绑定
		setSupportActionBar(toolbar);
		// After setSupportActionBar with a non-null toolbar this is non-null; a null toolbar makes
		// the next call throw.
		ActionBar actionBar = getSupportActionBar();
		//是否有返回按钮
		actionBar.setDisplayHomeAsUpEnabled(hasBackButton);
	}

	@Override
	public void onDestroy() {
		// Views are unbound and the presenter detached before super.onDestroy; nulling the
		// presenter drops the activity's reference to it.
		if (unbinder != null) {
			//解绑控件的点击事件等
			unbinder.unbind();
		}
		if (presenter != null) {
			//解绑Presenter
			presenter.detachView();
			presenter = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This id is what the toolbar's up arrow sends when setupToolbar enabled it; it is handled
		// as a back press and consumed.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * 状态栏透明/字体颜色修改
	 *
	 * @param darkMode 状态栏字体是否为暗色
	 */
	public static void setStatusBar(Activity activity, boolean darkMode) {
		// Below KitKat nothing changes. On Lollipop and later, content is laid out under a
		// transparent status bar, and darkMode adds LIGHT_STATUS_BAR for dark icons. On KitKat
		// only the translucent flag is set and darkMode has no effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				View decorView = window.getDecorView();
				int option = (darkMode ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0)
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				decorView.setSystemUiVisibility(option);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
				// ORing in the flag keeps the window's existing flags.
				layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags;
				activity.getWindow().setAttributes(layoutParams);
			}
		}
	}
}
