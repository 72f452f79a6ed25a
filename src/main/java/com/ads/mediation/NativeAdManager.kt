/*
 * Wraps native ad loading so that each event is tracked and each loaded response is kept. loadAd
 * gives the SDK a wrapper listener, which sends a tracking string and stores the response under
 * the requested adId. The wrapper then forwards load and error events to the caller's listener.
 * popResponse takes a stored response out a single time, and Holder.manager offers one shared
 * instance.
 */
package com.ads.mediation

import com.zendeza.mediation.AdParam
import com.zendeza.mediation.NativerAdListener
import com.zendeza.mediation.NativerAdResponse
import mobi.android.NativeAd

class NativeAdManager {
    object Holder {
        @JvmField
        val manager: NativeAdManager = NativeAdManager()
    }

    @JvmField
    val responses = HashMap<String, NativerAdResponse>()

    @JvmField
    val listeners = HashMap<String, NativerAdListener>()

    /**
     * Returns null when nothing is stored for adId; the entry is removed in both cases, so a
     * second call returns null.
     */
    fun popResponse(adId: String): NativerAdResponse? {
        val res = responses[adId]
        responses.remove(adId)
        return res
    }

    fun loadAd(adId: String, param: AdParam, listener: NativerAdListener?) {
        val myAdListener: NativerAdListener = object : NativerAdListener {
            // Stores and forwards under the requested adId, not under the Id passed back by the
            // SDK.
            override fun onAdLoaded(Id: String, res: NativerAdResponse) {
                Tracker.track(StringCipher.decrypt(StringDecoder.decode("")) + Id)
                responses.put(adId, res)
                listener?.onAdLoaded(adId, res)
            }

            override fun onAdClicked(Id: String) {
                Tracker.track(StringCipher.decrypt(StringDecoder.decode("")) + Id)
                // Clicks go to the listener registered in listeners under the SDK's Id, not to the
                // one given to loadAd; when none is registered, the click is only tracked.
                val listener = listeners[Id]
                listener?.onAdClicked(Id)
            }

            // Close events are neither tracked nor forwarded.
            override fun onAdClosed(Id: String) {
            }

            override fun onError(Id: String, msg: String) {
                Tracker.track(
                    StringCipher.decrypt(StringDecoder.decode("")) + Id + StringCipher.decrypt(StringDecoder.decode("")) + msg
                )
                listener?.onError(Id, msg)
            }
        }

        NativeAd.loadAd(adId, param, myAdListener)
    }

    companion object
}
