package com.ads.mediation

import android.content.Context

object DisplayUtils {

    @JvmField
    val instance = this

    fun widthDp(context: Context): Int = pxToDp(context, context.resources.displayMetrics.widthPixels)

    fun pxToDp(context: Context, pixel: Int): Int {
        val density = context.resources.displayMetrics.density
        return (pixel / density + 0.5f).toInt()
    }

    /** The screen width in pixels. */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** The display's density: pixels per dp. */
    fun getScale(): Float = AppContextHolder.getContext().resources.displayMetrics.density

    /** The screen width divided by a scale, e.g. [getScale] for the width in dp. */
    fun getScaledScreenWidth(context: Context, scale: Float): Int = (getScreenWidth(context) / scale + 0.5f).toInt()

}
