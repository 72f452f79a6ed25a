package com.ads.mediation;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter2 {
    public static final String defaultKey;

    static {
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        defaultKey = StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
        StringDecoder.impl("");
    }

    public static void reportEvent(String s) {
        reportEventWithValue(defaultKey, s);
    }

    public static void reportEventWithValue(String k, String v) {
        reportEventWithValues(k, v, null);
    }

    public static void reportEventWithValues(String k, String v, String xy) {
        reportEventFull(k, v, xy, null, null, null);
    }

    @SafeVarargs
    public static void reportEventWithPairs(String k, Pair<String, String>... pairs) {
        Map<String, String> map = new HashMap<>();
        try {
            for (Pair<String, String> pair : pairs) {
                map.put(pair.first, pair.second);
            }
        } catch (Exception ex) {
            //do nothing
        }
    }

    public static void reportEventFull(String k, String v, String xy, String oa, String ob, String oc) {
    }
}
