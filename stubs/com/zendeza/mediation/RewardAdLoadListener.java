// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) rewarded-video load callback.
package com.zendeza.mediation;

public interface RewardAdLoadListener {
    void onError(String adUnitId, String error);

    void onLoaded(String adUnitId, RewardAdResponse rewardAd);
}
