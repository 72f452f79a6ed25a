// Stand-in for the earn SDK's context: the modules (accounts) it knows and its dispatcher. No sign-in service is
// reached here, so it knows no module.
package com.ads.mediation

import com.mediation.AccountInfo

class SdkContext private constructor() {

    private val modules = HashMap<String, AccountInfo>()

    private val dispatcher = ServiceDispatcher()

    fun modules(): Map<String, AccountInfo> = modules

    fun dispatcher(): ServiceDispatcher = dispatcher

    companion object {
        private val INSTANCE = SdkContext()

        @JvmStatic
        fun instance(): SdkContext = INSTANCE
    }
}
