/*
 * Finishes the held reminder activity on any click of the view it is set on, and does nothing
 * else.
 */
package android.print.pdfx;

import android.app.Activity;
import android.view.View;

/** The charging reminder's cancel button: closes the reminder. */
public class RemindCancelListener implements View.OnClickListener {

    private final Activity activity;

    public RemindCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
