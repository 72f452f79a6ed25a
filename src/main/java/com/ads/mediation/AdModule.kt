/*
 * Describes an ad module: its name, a config provider, an init step that sends one tracking tag,
 * and a class reference tying a config key to AdConfig.
 */
package com.ads.mediation

import android.content.Context

class AdModule : ModuleInterface {
    override val name: String
        get() = NAME

    override val provider: ModuleConfig = ModuleConfigImpl()

    override fun init(context: Context) {
        val tag = StringCipher.decrypt(StringDecoder.decode(""))
        Tracker.track(tag)
    }

    /**
     * Built anew on every read, because this is a getter and not a stored field.
     */
    override val fireBeat: NamedClassRef
        get() = NamedClassRef.factory.create(
            CONFIG_KEY,
            AdConfig::class.java
        )

    companion object {
        @JvmField
        val NAME: String = StringCipher.decrypt(StringDecoder.decode(""))

        @JvmField
        val CONFIG_KEY: String = StringCipher.decrypt(StringDecoder.decode(""))

        // Returns null when the registry's current map has no entry for the key; an entry of
        // another type makes the cast throw.
        fun config(): AdConfig? =
            ConfigRegistry.DEFAULT.current().configs[StringCipher.decrypt(StringDecoder.decode(""))] as AdConfig?
    }
}
