package com.ads.mediation;

/** The view of the Home tab. */
public interface HomeView extends BaseCallback {
}
