// Stand-in for the ad SDK's (com.adui) "leave the reward page?" dialog: a support DialogFragment with two
// buttons, confirm (leave) and continue (stay); it can only be left through one of them.
package com.adui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ExitDialog extends DialogFragment {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.exit_dialog_confirm, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(R.string.exit_dialog_continue, (dialog, which) -> {
                    if (listener != null) {
                        listener.onContinue();
                    }
                })
                .create();
    }

    public interface Listener {
        void onConfirm();

        void onContinue();
    }
}
