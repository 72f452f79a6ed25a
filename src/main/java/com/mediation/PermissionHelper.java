/*
 * request builds and shows an AlertDialog whose title and text come from string resources. OK maps
 * to Callback.onAgree and Cancel to Callback.onDisagree; what agreeing or leaving leads to is up
 * to the Callback.
 */
package com.mediation;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.gd.useful.calendar.R;

/** The consent dialog of the first start: the user agrees to the user agreement and privacy policy, or leaves. */
public final class PermissionHelper {

    public interface Callback {
        void onAgree();

        void onDisagree();
    }

    private PermissionHelper() {
    }

    public static void request(Activity activity, Callback callback) {
        // Not cancelable, so the back key and outside taps leave it open until a button is
        // pressed.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.user_privacy)
                .setMessage(R.string.user_agreement)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onAgree())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDisagree())
                .show();
    }
}
