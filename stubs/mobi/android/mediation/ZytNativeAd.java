// Stand-in for the ad SDK's (mobi.android) mediated native ad: every load answers "no fill" through onError,
// posted on the main looper.
package mobi.android.mediation;

import android.os.Handler;
import android.os.Looper;

import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.nativer.NativeLoadListener;

public class ZytNativeAd {

    public static void loadAd(final String adUnitId, AdParam param, final NativeLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(adUnitId, "no fill"));
    }
}
