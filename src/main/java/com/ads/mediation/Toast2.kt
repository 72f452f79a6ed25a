package com.ads.mediation

/** Toasts from code without a context of its own, through [ToastUtils] and the app's context. */
object Toast2 {

    @JvmStatic
    fun show(msg: String?) {
        ToastUtils.show(AppContextHolder.getContext(), msg)
    }
}
