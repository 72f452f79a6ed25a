/*
 * Forwards to ToastUtils with the application context, so code that holds no context can still
 * show toasts. The gravity and duration set here apply to every later toast.
 */
package com.ads.mediation

/** Toasts from code without a context of its own, through [ToastUtils] and the app's context. */
object Toast2 {

    @JvmStatic
    fun show(msg: String?) {
        ToastUtils.show(AppContextHolder.getContext(), msg)
    }

    /** Where the toasts shown from now on appear. */
    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) = ToastUtils.setGravity(gravity, xOffset, yOffset)

    /** How long the toasts shown from now on stay. */
    @JvmStatic
    fun setDuration(duration: Int) = ToastUtils.setDuration(duration)
}
