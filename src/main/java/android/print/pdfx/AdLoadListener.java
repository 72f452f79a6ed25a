/*
 * Adds nothing to AdManagerListener, so an error on this path also hides the animation tip and
 * shows the finish view.
 */
package android.print.pdfx;

import com.taldera.otk.gtc.ui.anim.CleanAnimActivity;

/** The listener of the clean screen's other ad path; it ends the same way. */
public class AdLoadListener extends AdManagerListener {

    public AdLoadListener(CleanAnimActivity activity) {
        super(activity);
    }
}
