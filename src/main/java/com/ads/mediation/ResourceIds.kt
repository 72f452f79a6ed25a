/*
 * Maps strings to drawable resource ids through three independent, stateless lookups.
 * resolveResourceId picks a state drawable from a status string and falls back to loading_state,
 * including for null input. resolveIconRes picks an icon by testing substrings in a fixed order.
 * resolveIconResId picks one by exact equality. Both icon lookups fall back to ic_banner.
 */
package com.ads.mediation

class ResourceIds {
    companion object {
        fun resolveResourceId(airLevel: String?): Int {
            if (airLevel != null) {
                // Hash codes are checked first and each hash match is then confirmed with equals.
                // A string that only shares a hash falls through to loading_state, and the 20248
                // branch ends there too.
                val hashCode = airLevel.hashCode()
                if (hashCode != 20248) {
                    if (hashCode != 33391) {
                        if (hashCode != 1162891) {
                            if (hashCode == 1181305 && airLevel == StringDecoder.decode("")) {
                                return R.drawable.no_ads_state
                            }
                        } else if (airLevel == StringDecoder.decode("")) {
                            return R.drawable.loaded_state
                        }
                    } else if (airLevel == StringDecoder.decode("")) {
                        return R.drawable.clicked_state
                    }
                } else airLevel == StringDecoder.decode("")
            }
            return R.drawable.loading_state
        }

        fun resolveIconRes(weatherText: String): Int {
            // Tests run in order and the first contained substring wins, so a text that holds two
            // keys gets the earlier branch's icon.
            return if (weatherText.contains(StringDecoder.decode(""))) {
                R.drawable.ic_video
            } else if (weatherText.contains(StringDecoder.decode(""))) {
                R.drawable.ic_fullscreen
            } else if (weatherText.contains(StringDecoder.decode(""))) {
                R.drawable.ic_card
            } else if (weatherText.contains(StringDecoder.decode(""))) {
                R.drawable.ic_image_card
            } else if (weatherText.contains(StringDecoder.decode(""))) {
                R.drawable.ic_app_open
            } else {
                weatherText.contains(StringDecoder.decode(""))
                if (weatherText.contains(StringDecoder.decode(""))) {
                    R.drawable.ic_fluid
                } else if (weatherText.contains(StringDecoder.decode(""))) {
                    R.drawable.ic_offerwall
                } else if (weatherText.contains(StringDecoder.decode(""))) {
                    R.drawable.ic_rewarded
                } else R.drawable.ic_banner
            }
        }

        fun resolveIconResId(weatherImg: String): Int {
            // Branches are checked top down with equality, the first match wins, and unmatched
            // input gets ic_banner.
            return when (weatherImg) {
                StringDecoder.decode("") -> R.drawable.ic_video
                StringDecoder.decode("") -> R.drawable.ic_fullscreen
                StringDecoder.decode("") -> R.drawable.ic_card
                StringDecoder.decode("") -> R.drawable.ic_image_card
                StringDecoder.decode("") -> R.drawable.ic_app_open
                StringDecoder.decode("") -> R.drawable.ic_fluid
                StringDecoder.decode("") -> R.drawable.ic_offerwall
                StringDecoder.decode("") -> R.drawable.ic_rewarded
                StringDecoder.decode("") -> R.drawable.ic_banner
                else -> R.drawable.ic_banner
            }
        }
    }
}
