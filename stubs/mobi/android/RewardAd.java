// Stand-in for the ad SDK's (mobi.android) rewarded video: every load answers "no fill" through onError,
// posted on the main looper.
package mobi.android;

import android.os.Handler;
import android.os.Looper;

import com.zendeza.mediation.RewardAdLoadListener;

public class RewardAd {

    public static void loadAd(final String adUnitId, final RewardAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(adUnitId, "no fill"));
    }
}
