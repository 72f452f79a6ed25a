// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) loaded interstitial.
package com.zendeza.mediation;

public interface InterstitialAdResponse {
    void show();
}
