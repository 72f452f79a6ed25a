/*
 * Gives the clean screen a single Holder instance to hold; neither class has any state or
 * behaviour of its own.
 */
package android.print.pdfx;

/** The clean screen's ad helper; the screen only takes hold of its instance. */
public final class AdHelper {

    public static final Holder INSTANCE = new Holder();

    public static final class Holder {
        private Holder() {
        }
    }

    private AdHelper() {
    }
}
