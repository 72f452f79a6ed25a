/*
 * Logs one event per report through EventReporter. The event is named by the activity's simple
 * class name and carries the caller's tag and "true" or "false" for whether the ad showed.
 */
package android.print.pdfx;

import android.app.Activity;

import com.ads.mediation.EventReporter;

/** Reports an ad event of a screen (whether the ad showed) to the app's events. */
public final class AdReporter {

    /**
     * The nested class keeps the single AdReporter, created by the JVM the first time
     * Holder.INSTANCE is read.
     */
    public static final class Holder {
        public static final AdReporter INSTANCE = new AdReporter();
    }

    private AdReporter() {
    }

    public void report(Activity activity, boolean shown, String tag) {
        EventReporter.INSTANCE.logEvent(activity.getClass().getSimpleName(), tag, String.valueOf(shown));
    }
}
