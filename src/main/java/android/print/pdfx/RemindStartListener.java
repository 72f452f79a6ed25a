/*
 * On a click, starts CleanAnimActivity with a plain intent that carries no extras, then finishes
 * the reminder activity.
 */
package android.print.pdfx;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldera.otk.gtc.ui.anim.CleanAnimActivity;

/** The charging reminder's start button: opens the clean screen in its default (speed-up) mode and closes the reminder. */
public class RemindStartListener implements View.OnClickListener {

    private final Activity activity;

    public RemindStartListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The reminder starts the next screen while it is still alive and only then finishes
        // itself.
        activity.startActivity(new Intent(activity, CleanAnimActivity.class));
        activity.finish();
    }
}
