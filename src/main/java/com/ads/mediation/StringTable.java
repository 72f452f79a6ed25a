/*
 * Maps small integer keys to decoded strings and exposes a fixed set of them as constants. lookup
 * checks isEnabled first: while that returns false, every key yields the fallback decode;
 * otherwise listed keys get their own decode and unlisted keys get null. Keys fills its constants
 * on first use by calling getString with fixed numbers, so their values follow lookup's rules.
 */
package com.ads.mediation;

public class StringTable {
    // The decoded values are discarded here.
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }


    /**
     * Delegates straight to lookup; Keys uses this entry point for each of its constants.
     */
    public static String getString(final int i) {
        return lookup(i);
    }

    /**
     * Keys 7, 8, 10 and 11 have no case and fall to default, returning null; the isEnabled check
     * comes first, so while it is false no key reaches the switch.
     */
    public static String lookup(final int i) {
        if (!isEnabled()) {
            return StringDecoder.decode("");
        }
        switch (i) {
            case 1:
                return StringDecoder.decode("");
            case 2:
                return StringDecoder.decode("");
            case 3:
                return StringDecoder.decode("");
            case 4:
                return StringDecoder.decode("");
            case 5:
                return StringDecoder.decode("");
            case 6:
                return StringDecoder.decode("");
            case 9:
                return StringDecoder.decode("");
            case 12:
                return StringDecoder.decode("");
            case 13:
                return StringDecoder.decode("");
            case 14:
                return StringDecoder.decode("");
            case 15:
                return StringDecoder.decode("");
            case 16:
                return StringDecoder.decode("");

            default:
                return null;
        }
    }

    /**
     * Always false as written, which makes lookup take its fallback branch for every key.
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * Each constant is assigned once in the static initializer below from a fixed lookup key, for
     * example PRIMARY_SPLASH_ID from key 1 and REWARD_ID from key 13.
     */
    public static final class Keys {
        public static final String WEATHER_NATIVE_ID;
        public static final String KEY_EIGHT;
        public static final String PRIMARY_SPLASH_ID;
        public static final String ME_NATIVE_ID;
        public static final String WALLET_NATIVE_ID;
        public static final String INTERSTITIAL_ID;
        public static final String KEY_THREE;
        public static final String FALLBACK_SPLASH_ID;
        public static final String REWARD_ID;
        public static final String FIRST_SPLASH_ID;
        public static final String SPLASH_ID;

        static {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            PRIMARY_SPLASH_ID = StringTable.getString(1);
            INTERSTITIAL_ID = StringTable.getString(5);
            REWARD_ID = StringTable.getString(13);
            FIRST_SPLASH_ID = StringTable.getString(2);
            SPLASH_ID = StringTable.getString(3);
            KEY_THREE = StringTable.getString(16);
            StringTable.getString(4);
            FALLBACK_SPLASH_ID = StringTable.getString(6);
            WEATHER_NATIVE_ID = StringTable.getString(9);
            ME_NATIVE_ID = StringTable.getString(12);
            KEY_EIGHT = StringTable.getString(14);
            WALLET_NATIVE_ID = StringTable.getString(15);
        }
    }
}
