/*
 * Gson model for a "lucky_draw_cat" object that holds an "active_offline_tip" string. The helper
 * returns that tip, or a decoded default when the model, its cat object or the tip is null or
 * empty.
 */
package com.ads.mediation;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LuckyDraw {

    public static CatInfo getLuckyDrawCat(LuckyDraw ld) {
        // Throws NullPointerException for a null argument, which is why getActiveTip checks ld
        // first.
        return ld.luckyDrawCat;
    }

    @SerializedName("lucky_draw_cat")
    public CatInfo luckyDrawCat;

    public static class CatInfo {
        @SerializedName("active_offline_tip")
        public String activeOfflineTip;

        public static String getActiveOfflineTip(CatInfo catInfo) {
            return catInfo.activeOfflineTip;
        }
    }

    public static class LuckyDrawHelper {
        /**
         * Returns true for every input, including null.
         */
        public static boolean isValid(LuckyDraw ld) {
            return true;
        }

        public static String getActiveTip(LuckyDraw ld) {
            if (ld != null && getLuckyDrawCat(ld) != null) {
                String tip;
                String activeOfflineTip = CatInfo.getActiveOfflineTip(getLuckyDrawCat(ld));
                // TextUtils.isEmpty treats null and "" the same, so both fall back to the default
                // text.
                if (TextUtils.isEmpty(activeOfflineTip)) {
                    tip = StringDecoder.decode("");
                } else {
                    tip = activeOfflineTip;
                }
                return tip;
            } else {
                return StringDecoder.decode("");
            }
        }
    }
}
