package android.print.pdfx;

/** A second string decoder the lock cards call; like {@link com.ads.mediation.StringDecoder}, it hands back its argument. */
public final class O8u3007oO8u300788 {

    private O8u3007oO8u300788() {
    }

    public static String O8〇oO8〇88(String text) {
        return text;
    }
}
