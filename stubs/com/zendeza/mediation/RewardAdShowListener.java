// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) rewarded-video show callback.
package com.zendeza.mediation;

public interface RewardAdShowListener {
    void onADFinish(String adUnitId, boolean rewarded);

    void onADShow(String adUnitId);

    void onADClick(String adUnitId);
}
