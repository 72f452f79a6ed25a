// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) interstitial load callback.
package com.zendeza.mediation;

public interface InterstitialAdListener {
    void onAdLoaded(String adUnitId, InterstitialAdResponse response);

    void onAdClicked(String adUnitId);

    void onError(String adUnitId, String error);

    void onAdClosed(String adUnitId);
}
