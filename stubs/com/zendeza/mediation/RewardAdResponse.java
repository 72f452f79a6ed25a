// Stand-in for the ad-mediation SDK's (com.zendeza.mediation) loaded rewarded video.
package com.zendeza.mediation;

public interface RewardAdResponse {
    void showAd(RewardAdShowListener listener);
}
