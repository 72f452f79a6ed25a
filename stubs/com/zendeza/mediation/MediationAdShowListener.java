// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) show callback of a mediated native ad.
package com.zendeza.mediation;

public interface MediationAdShowListener {
    void onAdShow(String adUnitId);

    void onAdClicked(String adUnitId);

    void onClose(String adUnitId);
}
