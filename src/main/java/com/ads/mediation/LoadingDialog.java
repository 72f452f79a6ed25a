/*
 * Keeps at most one ProgressDialog. show dismisses the previous one first, and dismiss forgets the
 * dialog even when it is already off screen. The held dialog keeps its context alive until dismiss
 * is called.
 */
package com.ads.mediation;

import android.app.ProgressDialog;
import android.content.Context;

/** The app's one "please wait" dialog: showing it again replaces the one on screen. */
public final class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();

    private ProgressDialog dialog;

    private LoadingDialog() {
    }

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        dismiss();
        // ProgressDialog needs a context that can host a window, such as an activity, for show to
        // work.
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
