/*
 * Gives static entry points that forward to SdkContext, TaskManager, EventTracker and
 * SdkInitializer, holding no state beyond the shared WalletService instance.
 */
package com.ads.mediation

import android.content.Context
import android.text.TextUtils
import com.mediation.AccountInfo

class ServiceRegistry {
    companion object {
        /** The wallet and coin service of the earn SDK. */
        @JvmField
        val get = WalletService()

        /**
         * Returns true for null or zero-length text.
         */
        @JvmStatic
        fun isEmpty(text: String?): Boolean = TextUtils.isEmpty(text)

        /**
         * Indexes the current SdkContext's modules() by name; the caller receives its nullable
         * result for an unknown module.
         */
        @JvmStatic
        fun get(module: String): AccountInfo? {
            return SdkContext.instance().modules()[module]
        }

        @JvmStatic
        fun dispatcher(): ServiceDispatcher = SdkContext.instance().dispatcher()

        /**
         * The three register overloads are picked at compile time by listener type, and each
         * forwards the name and listener to TaskManager unchanged.
         */
        @JvmStatic
        fun register(name: String, callback: TaskListener) {
            TaskManager.register(name, callback)
        }

        @JvmStatic
        fun register(name: String, callback: ResponseListener) {
            TaskManager.register(name, callback)
        }

        @JvmStatic
        fun register(name: String, callback: ProgressListener) {
            TaskManager.register(name, callback)
        }

        @JvmStatic
        fun unregister(callback: TaskObserver) {
            TaskManager.unregister(callback)
        }

        @JvmStatic
        fun taskProgress(name: String) =
            TaskManager.taskProgress(name)

        @JvmStatic
        fun isEnabled(taskId: Int) =
            TaskManager.isEnabled(taskId)

        @JvmStatic
        fun coinDetailSource(): CoinDetailSource =
            TaskManager.coinDetailSource()

        /**
         * Overwrites any tag the caller set on the event before handing it to the EventTracker
         * singleton.
         */
        @JvmStatic
        fun track(event: TrackEvent) {
            event.tag = StringDecoder.decode("")
            EventTracker.instance().track(event)
        }

        @JvmStatic
        fun put(key: String, value: String) {
            EventTracker.instance().put(key, value)
        }

        /**
         * Forwards the context and event sink to SdkInitializer unchanged.
         */
        @JvmStatic
        fun initialize(context: Context, sink: EventSink) {
            SdkInitializer.initialize(context, sink)
        }
    }
}
