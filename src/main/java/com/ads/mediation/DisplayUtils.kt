package com.ads.mediation

import android.content.Context

object DisplayUtils {

    fun widthDp(context: Context): Int = pxToDp(context, context.resources.displayMetrics.widthPixels)

    fun pxToDp(context: Context, pixel: Int): Int {
        val density = context.resources.displayMetrics.density
        return (pixel / density + 0.5f).toInt()
    }

}
