/*
 * Builds two AlertDialogs for ad flows and reports back through listener interfaces. The exit
 * dialog maps its two buttons onto ExitListener. The ad dialog hands its empty layout to an
 * AdLayoutListener to fill. The companion's shared instance serves callers of showAdDialog, while
 * showExitDialog needs no instance.
 */
package com.ads.mediation

import android.app.Activity
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.RelativeLayout

/** The wallet's dialogs: the exit dialog that offers a reward ad, and the dialog that shows an ad after one. */
class AdDialogs {

    interface ExitListener {
        fun onConfirm()
        fun onClose()
    }

    interface AdLayoutListener {
        fun onDismiss()
        fun onShow()
        fun onLayoutReady(adWrapper: RelativeLayout?, adContainer: RelativeLayout?)
    }

    /** Shows a dialog with an ad slot (hidden until an ad fills it) and hands the slot to the listener. */
    fun showAdDialog(activity: Activity, unitId: String?, cancelable: Boolean, listener: AdLayoutListener) {
        // The wrapper starts GONE, so the dialog shows only its OK button until the listener puts
        // an ad in the container and makes the wrapper visible.
        val wrapper = RelativeLayout(activity)
        wrapper.visibility = View.GONE
        val container = RelativeLayout(activity)
        wrapper.addView(container)
        val dialog = AlertDialog.Builder(activity)
            .setView(wrapper)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok, null)
            .create()
        // Both listeners are set before show(), so the listener's onShow call is not missed.
        dialog.setOnShowListener { listener.onShow() }
        dialog.setOnDismissListener { listener.onDismiss() }
        dialog.show()
        // Called after show(), so the listener gets views that are already inside a showing
        // dialog.
        listener.onLayoutReady(wrapper, container)
    }

    companion object {
        @JvmField
        val instance = AdDialogs()

        /** Asks before leaving: confirm watches a reward ad, cancel leaves. */
        @JvmStatic
        fun showExitDialog(activity: Activity, listener: ExitListener) {
            // The dialog is not cancelable, so the back key and outside touches can't close it;
            // only a button does, and each button calls its own listener method.
            AlertDialog.Builder(activity)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> listener.onConfirm() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> listener.onClose() }
                .show()
        }
    }
}
