/*
 * Shows a splash ad in frameLayout and then hands off to the main screen, with a 7 second
 * fallback. initViews starts the timeout and loads either the default splash ad or one built from
 * the AdConfig stored for the app's channel. Once the ad shows, the timeout is cancelled. When the
 * ad is dismissed, or the timeout fires first, jumpToMain posts two EventBus messages and the
 * activity finishes. The jumped flag is checked by the timeout, by onResume and by both dismiss
 * callbacks, so the hand-off runs once. onResume and onPause also read and write static flags on
 * SplashActivity.
 */
package com.gd.useful.calendar.ui.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.mvpbase.BaseActivity;
import com.ads.mediation.AdConfig;
import com.ads.mediation.AdConfigManager;
import com.ads.mediation.AppUtils;
import com.ads.mediation.EventBus;
import com.ads.mediation.EventMessage;
import com.ads.mediation.EventReporter2;
import com.ads.mediation.Logger;
import com.ads.mediation.NetworkUtils;
import com.ads.mediation.SplashAdLoader;
import com.ads.mediation.StringDecoder;
import com.ads.mediation.StringTable;

import mobi.android.SplashAd;
import mobi.android.base.ComponentHolder;
import mobi.android.base.SplashListener;

public class AdActivity extends BaseActivity {

	@BindView(R.id.frame_layout)
	public FrameLayout frameLayout;

	/**
	 * Set by jumpToMain; every path that calls it first checks that this is still false.
	 */
	public boolean jumped;
	/**
	 * Reported with each dismiss: false on the first dismiss, true on any later one.
	 */
	public boolean dismissed = false;

	public boolean firstLaunch = false;

	{
		StringDecoder.decode("");
	}

	/**
	 * Fallback posted by startTimeout; it is removed when the ad shows, when it is dismissed, or
	 * when the activity is destroyed.
	 */
	public final Runnable timeoutRunnable = () -> {
		if (!jumped) {
			jumpToMain();
			finish();
		}
	};
	public final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 当前Activity渲染的视图View
	 */
	@Override
	public int getLayoutId() {
		return R.layout.activity_ad;
	}

	@Override
	public void onDestroy() {
		// Cancelled before super so a pending timeout cannot call jumpToMain after destruction.
		cancelTimeout();
		Logger.log(StringDecoder.decode(""));

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so pressing back never closes this screen.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.log(StringDecoder.decode(""));
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.logArgs(new Object[]{StringDecoder.decode("")});
		SplashActivity.isForeground = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.logArgs(new Object[]{StringDecoder.decode("")});
		// The check runs before isForeground is set to true, so it sees the value left by earlier
		// code; this class's onPause sets it to false.
		if (SplashActivity.shouldJumpToMain && SplashActivity.isForeground && !jumped) {
			if (frameLayout != null) {
				frameLayout.removeAllViews();
			}
			jumpToMain();
			finish();
		}
		SplashActivity.isForeground = true;
	}

	public final void startTimeout() {
		handler.postDelayed(timeoutRunnable, 7000);
	}

	public final void cancelTimeout() {
		// A null token clears every callback on this handler, and the only one posted here is
		// timeoutRunnable.
		handler.removeCallbacksAndMessages(null);
	}

	public final void jumpToMain() {
		// jumped is set before the firstLaunch return, so even when no events are posted, later
		// paths treat the hand-off as done.
		jumped = true;
		if (firstLaunch) {
			return;
		}

		EventReporter2.reportEventWithPairs(StringDecoder.decode(""),
				Pair.create(StringDecoder.decode(""), StringDecoder.decode("")));

		// The two messages, 80020 and then 80028, are posted to the default bus in this order.
		EventMessage msg = new EventMessage<>(80020);
		EventBus.getDefault().post(msg);

		EventMessage msg2 = new EventMessage<>(80028);
		EventBus.getDefault().post(msg2);
	}

	public final void resetFirstLaunch() {
		this.firstLaunch = false;
	}

	@Override
	public void initViews() {
		// Clearing firstLaunch first means the check below sees false and getAdId returns
		// SPLASH_ID.
		resetFirstLaunch();
		if (firstLaunch && NetworkUtils.isNetworkAvailable(this)) {
			this.finish();
			return;
		}
		ComponentHolder.setNoDisplayActivity(this);
		startTimeout();
		String channel = AppUtils.getChannel();
		// No entry for the channel means the default loader with getAdId is used; an entry means
		// SplashAdLoader is used with that config.
		AdConfig adConfig = AdConfigManager.configMap.get(channel);
		if (adConfig == null) {
			loadSplashAd();
		} else {
			loadConfiguredSplashAd(adConfig);
		}
	}

	public final void loadSplashAd() {
		SplashAd.loadAdMutSyn(frameLayout, getAdId(), new SplashListener() {

			@Override
			public void onAdLoadedAndShow() {
				Logger.log(StringDecoder.decode(""));
				EventReporter2.reportEventWithPairs(StringDecoder.decode(""),
						Pair.create(StringDecoder.decode(""), StringDecoder.decode("")));
				// Once the ad is on screen, the timeout is cancelled, so only onAdDismiss moves on
				// from here.
				cancelTimeout();
			}

			@Override
			public void onError(String code, String message) {
				// Errors are only logged; the timeout stays armed and moves on after 7 seconds.
				Logger.log(StringDecoder.decode("") + code + StringDecoder.decode("")
						+ message);

			}

			@Override
			public void onAdDismiss() {
				Logger.log(StringDecoder.decode(""));
				EventReporter2.reportEventWithPairs(StringDecoder.decode(""), Pair.create(StringDecoder.decode(""), dismissed ?
						StringDecoder.decode("") : StringDecoder.decode("")));
				dismissed = true;
				cancelTimeout();
				// If the timeout already jumped and finished, only the report and the flag updates
				// happen.
				if (jumped) {
					return;
				}
				if (frameLayout != null) {
					frameLayout.removeAllViews();
				}
				jumpToMain();
				finish();
			}

			@Override
			public void onAdClicked() {
				// no usage
			}
		});
	}

	public final void loadConfiguredSplashAd(AdConfig adConfig) {
		// This listener mirrors the one in loadSplashAd, so changes to the hand-off must be made
		// in both.
		SplashAdLoader.load(2, this, 0L, adConfig, frameLayout, new SplashListener() {

			@Override
			public void onAdLoadedAndShow() {
				Logger.log(StringDecoder.decode(""));
				EventReporter2.reportEventWithPairs(StringDecoder.decode(""),
						Pair.create(StringDecoder.decode(""), StringDecoder.decode("")));
				cancelTimeout();
			}

			@Override
			public void onError(String code, String message) {
				Logger.log(StringDecoder.decode("") + code + StringDecoder.decode("")
						+ message);

			}

			@Override
			public void onAdDismiss() {
				Logger.log(StringDecoder.decode(""));
				EventReporter2.reportEventWithPairs(StringDecoder.decode(""), Pair.create(StringDecoder.decode(""), dismissed ?
						StringDecoder.decode("") : StringDecoder.decode("")));
				dismissed = true;
				cancelTimeout();
				if (jumped) {
					return;
				}
				if (frameLayout != null) {
					frameLayout.removeAllViews();
				}
				jumpToMain();
				finish();
			}

			@Override
			public void onAdClicked() {
				// no usage
			}
		});
	}

	public final String getAdId() {
		// firstLaunch is false after initViews, so this returns SPLASH_ID.
		return firstLaunch ? StringTable.Keys.FIRST_SPLASH_ID : StringTable.Keys.SPLASH_ID;
	}
}
