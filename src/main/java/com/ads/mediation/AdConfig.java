/*
 * Holds one immutable ad unit id, which can be read either as the field or through adId().
 */
package com.ads.mediation;

/** The ad set up for one slot: the id of the ad unit to load there. */
public class AdConfig {

    public final String adId;

    public AdConfig(String adId) {
        this.adId = adId;
    }

    public String adId() {
        return adId;
    }
}
