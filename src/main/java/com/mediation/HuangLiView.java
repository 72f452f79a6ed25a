package com.mediation;

import com.ads.mediation.BaseCallback;

/** The view of the HuangLi tab. */
public interface HuangLiView extends BaseCallback {
}
