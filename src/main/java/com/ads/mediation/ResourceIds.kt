package com.ads.mediation

class ResourceIds {
    companion object {
        fun resolveResourceId(adState: String?): Int {
            if (adState != null) {
                val hashCode = adState.hashCode()
                if (hashCode != 20248) {
                    if (hashCode != 33391) {
                        if (hashCode != 1162891) {
                            if (hashCode == 1181305 && adState == StringDecoder.decode("")) {
                                return R.drawable.no_ads_state
                            }
                        } else if (adState == StringDecoder.decode("")) {
                            return R.drawable.loaded_state
                        }
                    } else if (adState == StringDecoder.decode("")) {
                        return R.drawable.clicked_state
                    }
                } else adState == StringDecoder.decode("")
            }
            return R.drawable.loading_state
        }

        fun resolveIconRes(str: String): Int {
            return if (str.contains(StringDecoder.decode(""))) {
                R.drawable.ic_video
            } else if (str.contains(StringDecoder.decode(""))) {
                R.drawable.ic_fullscreen
            } else if (str.contains(StringDecoder.decode(""))) {
                R.drawable.ic_card
            } else if (str.contains(StringDecoder.decode(""))) {
                R.drawable.ic_image_card
            } else if (str.contains(StringDecoder.decode(""))) {
                R.drawable.ic_app_open
            } else {
                str.contains(StringDecoder.decode(""))
                if (str.contains(StringDecoder.decode(""))) {
                    R.drawable.ic_fluid
                } else if (str.contains(StringDecoder.decode(""))) {
                    R.drawable.ic_offerwall
                } else if (str.contains(StringDecoder.decode(""))) {
                    R.drawable.ic_rewarded
                } else R.drawable.ic_banner
            }
        }

        fun resolveIconResId(str: String): Int {
            return when (str) {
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
