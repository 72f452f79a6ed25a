/*
 * Both methods return their argument unchanged, null included, so callers get back exactly the
 * literal they pass.
 */
package com.ads.mediation;

/**
 * The app's string decoder. Its literals are kept hidden in the sources; this build decodes none of them:
 * both entry points hand back the text they are given.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String impl(String text) {
        return text;
    }
}
