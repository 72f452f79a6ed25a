// Stand-in for the ad SDK's (mobi.android) splash-ad callback interface.
package mobi.android.base;

public interface SplashListener {
    void onAdLoadedAndShow();

    void onAdClicked();

    void onAdDismiss();

    void onError(String code, String message);
}
