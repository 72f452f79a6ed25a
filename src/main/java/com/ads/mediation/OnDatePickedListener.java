/*
 * Receives only confirmed dates; implementations must allow a null view for confirmations made
 * from code.
 */
package com.ads.mediation;

import android.view.View;

import java.util.Date;

/** Told the date a picker confirms, with the view that confirmed it (null when confirmed from code). */
public interface OnDatePickedListener {
    void onDatePicked(Date date, View view);
}
