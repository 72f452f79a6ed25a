// Stand-in for the ad SDK's (mobi.android) native ad: every load answers "no fill" through onError,
// posted on the main looper.
package mobi.android;

import android.os.Handler;
import android.os.Looper;

import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.NativerAdListener;

public class NativeAd {

    public static void loadAd(final String adUnitId, AdParam param, final NativerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(adUnitId, "no fill"));
    }
}
