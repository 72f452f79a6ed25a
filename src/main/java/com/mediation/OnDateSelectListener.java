package com.mediation;

import com.ads.mediation.OnDatePickedListener;

/** The HuangLi tab's name for the listener of a confirmed date. */
public interface OnDateSelectListener extends OnDatePickedListener {
}
