// Stand-in for the ad-mediation SDK's (com.zendeza.mediation.nativer) mediated native-ad load callback.
package com.zendeza.mediation.nativer;

public interface NativeLoadListener {
    void onAdLoaded(String adUnitId, MediationNativerAdResponse response);

    void onError(String adUnitId, String error);
}
