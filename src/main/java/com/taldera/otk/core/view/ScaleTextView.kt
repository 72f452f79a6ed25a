/*
 * Every pressed-state change also sets both scales, 0.95 while pressed and 1 after. Scaling is
 * around the view's pivot, which by default is its center.
 */
package com.taldera.otk.core.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/** A text button that shrinks a little while it is pressed. */
class ScaleTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        val scale = if (pressed) 0.95f else 1f
        scaleX = scale
        scaleY = scale
    }
}
