/*
 * The popup arrives as an Object, so a listener must cast it before using it.
 */
package com.ads.mediation;

/** Told when a {@link PickerPopup} has been dismissed; gets the popup. */
public interface DismissListener {
    void onDismiss(Object popup);
}
