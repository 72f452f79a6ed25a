/*
 * start creates one infinite ObjectAnimator on translationY, and stop cancels and forgets it.
 * refresh and release reuse stop, so every way back to rest also clears the offset.
 */
package com.seltalia.coinf.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The red-envelope bubble of the Me tab and the wallet: it bobs up and down while started. */
class RedBubbleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var animator: ObjectAnimator? = null

    fun start() {
        // A second start while running keeps the one animation already going.
        if (animator != null) return
        // Rises 6dp and comes back, for example 18px at density 3, taking 600 ms each way.
        animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, -6 * resources.displayMetrics.density).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        // cancel leaves the view wherever the animation was, so the offset is put back to rest
        // here.
        translationY = 0f
    }

    fun refresh() {
        stop()
        start()
    }

    fun release() = stop()
}
