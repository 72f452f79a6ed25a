/*
 * Only a gravity exactly equal to Gravity.BOTTOM slides. Any other value scales, including BOTTOM
 * combined with a horizontal flag such as CENTER_HORIZONTAL.
 */
package com.ads.mediation;

import android.view.Gravity;

/** The in and out animations of a {@link PickerPopup}'s content: a slide at the bottom edge, else a scale. */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static int getAnimationStyle(int gravity, boolean isIn) {
        if (gravity == Gravity.BOTTOM) {
            return isIn ? R.anim.picker_slide_in_bottom : R.anim.picker_slide_out_bottom;
        }
        return isIn ? R.anim.picker_scale_in : R.anim.picker_scale_out;
    }
}
