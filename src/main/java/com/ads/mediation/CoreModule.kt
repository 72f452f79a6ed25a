/*
 * Module whose name and route service name are decoded once, in the companion, when the class
 * loads. init records a tracking event, and getRoute binds the service name to ModuleActivity.
 */
package com.ads.mediation

import android.content.Context

class CoreModule : ModuleInterface {

    /**
     * A default instance that getConfig returns unchanged, since nothing here reassigns it.
     */
    private var config: ModuleConfig = DefaultModuleConfig()

    companion object {
        private val MODULE_NAME: String =
            ConfigDecryptor.decrypt(StringDecoder.decode(""))
        private val SERVICE_NAME: String =
            ConfigDecryptor.decrypt(StringDecoder.decode(""))
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun init(context: Context) {
        Tracker.track(ConfigDecryptor.decrypt(StringDecoder.decode("")))
    }

    override fun getRoute(): NamedClassRef {
        return NamedClassRef.create(
            SERVICE_NAME,
            ModuleActivity::class.java
        )
    }

    override fun getConfig(): ModuleConfig {
        return config
    }
}
