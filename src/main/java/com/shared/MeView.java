package com.shared;

import com.ads.mediation.BaseCallback;

/** The view of the Me tab. */
public interface MeView extends BaseCallback {
}
