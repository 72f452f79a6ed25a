// Stand-in for the ad SDK's (mobi.android) splash ad: no ad service here, so every load answers "no fill"
// through the listener's onError, posted on the main looper.
package mobi.android;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import mobi.android.base.SplashListener;

public class SplashAd {

    public static void loadAdMutSyn(ViewGroup container, String adId, final SplashListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("-1", "no fill"));
    }
}
