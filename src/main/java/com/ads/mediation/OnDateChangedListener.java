/*
 * Receives each intermediate date while the wheels turn, before any confirmation.
 */
package com.ads.mediation;

import java.util.Date;

/** Told the date a picker shows each time its wheels change it. */
public interface OnDateChangedListener {
    void onDateChanged(Date date);
}
