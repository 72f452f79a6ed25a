/*
 * Implements ModuleInterface by exposing a service provider, a display name and a channel-based
 * config reference, plus an initialize hook that only logs.
 */
package com.ads.mediation

import android.content.Context

class AppModule : ModuleInterface {
    @JvmField
    var providerImpl: ServiceProvider
    override val name: String get() = displayName

    init {
        providerImpl = DefaultServiceProvider()
    }

    /**
     * Builds a fresh reference on every read rather than caching one.
     */
    override val config: NamedClassRef?
        get() = NamedClassRef.factory.create(channel, ChannelConfig::class.java)
    /**
     * Returns whatever providerImpl holds at the time of the call, so reassigning the public field
     * changes the provider.
     */
    override val provider: ServiceProvider
        get() {
            return providerImpl
        }

    override fun onInitialize(context: Context) {
        Tracker.log(ConfigDecryptor.Decrypt(StringDecoder.decode("")))
    }

    companion object {
        @JvmField
        val displayName: String = ConfigDecryptor.Decrypt(StringDecoder.decode(""))

        @JvmField
        val channel: String = ConfigDecryptor.Decrypt(StringDecoder.decode(""))
    }
}
