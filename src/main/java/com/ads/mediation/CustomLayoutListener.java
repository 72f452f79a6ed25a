/*
 * DatePickerView calls it once, right after inflating a custom layout and before the wheels are
 * added.
 */
package com.ads.mediation;

import android.view.View;

/** Gets a picker's own layout once it is inflated, to look up and wire its views. */
public interface CustomLayoutListener {
    void onLayoutCreated(View view);
}
