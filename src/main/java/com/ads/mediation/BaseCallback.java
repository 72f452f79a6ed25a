package com.ads.mediation;

/** The view side of the app's presenters: every base screen and fragment is one. */
public interface BaseCallback {
}
