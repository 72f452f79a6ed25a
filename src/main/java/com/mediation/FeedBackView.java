package com.mediation;

import com.ads.mediation.BaseCallback;

/** The view of the feedback screen. */
public interface FeedBackView extends BaseCallback {
}
