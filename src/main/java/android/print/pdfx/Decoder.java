/*
 * Returns its input unchanged, null included, so callers get exactly the text they pass in.
 */
package android.print.pdfx;

/** A string decoder of the clean and lock screens; like {@link com.ads.mediation.StringDecoder}, it hands back its argument. */
public final class Decoder {

    private Decoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
