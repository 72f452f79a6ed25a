// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) native-ad load callback.
package com.zendeza.mediation;

public interface NativerAdListener {
    void onAdLoaded(String adUnitId, NativerAdResponse response);

    void onError(String adUnitId, String error);

    void onAdClicked(String adUnitId);

    void onAdClosed(String adUnitId);
}
