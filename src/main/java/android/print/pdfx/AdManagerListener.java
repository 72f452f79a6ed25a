/*
 * Turns an ad loader's error into the clean screen's end state. It logs the message, marks the
 * activity finished, hides its animation tip and shows its finish view, always in that order.
 */
package android.print.pdfx;

import android.view.View;

import com.ads.mediation.Logger;
import com.android.mobi.R;
import com.common.AdLoader;
import com.taldera.otk.gtc.ui.anim.CleanAnimActivity;

/** The clean screen's ad listener: when no ad comes, the screen puts its animation away and shows its result. */
public class AdManagerListener implements AdLoader.Listener {

    private final CleanAnimActivity activity;

    public AdManagerListener(CleanAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        Logger.info("clean ad: " + message);
        // The finished flag is set before any view changes, so the screen's state already says
        // done when the result appears.
        CleanAnimActivity.setFinished(activity, true);
        activity.findViewById(R.id.anim_tip).setVisibility(View.GONE);
        activity.finishView.setVisibility(View.VISIBLE);
    }
}
