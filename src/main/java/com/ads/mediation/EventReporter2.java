/*
 * Static event helpers that chain from fewer arguments to more. reportEvent supplies defaultKey as
 * the key, reportEventWithValue passes a null third value, and reportEventWithValues passes null
 * for the last three fields of reportEventFull. reportEventWithPairs works apart from this chain.
 */
package com.ads.mediation;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter2 {
    /**
     * Assigned in the static block below, and used as the key by reportEvent.
     */
    public static final String defaultKey;

    static {
        // Runs once, at class load. defaultKey takes the result of the eleventh decode call, and
        // the results of the other calls are not kept.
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

    public static void reportEvent(String value) {
        reportEventWithValue(defaultKey, value);
    }

    public static void reportEventWithValue(String key, String value) {
        reportEventWithValues(key, value, null);
    }

    public static void reportEventWithValues(String key, String value, String xy) {
        reportEventFull(key, value, xy, null, null, null);
    }

    @SafeVarargs
    public static void reportEventWithPairs(String key, Pair<String, String>... pairs) {
        // Pairs are copied into a HashMap, so a repeated first value keeps the second value of the
        // last such pair. A null element, or a null varargs array, raises an exception that the
        // catch swallows, leaving the map partly filled.
        Map<String, String> map = new HashMap<>();
        try {
            for (Pair<String, String> pair : pairs) {
                map.put(pair.first, pair.second);
            }
        } catch (Exception ex) {
            //do nothing
        }
    }

    public static void reportEventFull(String key, String value, String xy, String oa, String ob, String oc) {
    }
}
