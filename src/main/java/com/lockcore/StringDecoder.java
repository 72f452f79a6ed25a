package com.lockcore;

/** The lock cards' string decoder; like {@link com.ads.mediation.StringDecoder}, it hands back its argument. */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String O8〇oO8〇88(String text) {
        return text;
    }
}
