/*
 * A dispatcher that reports a special name when it is the registry's main dispatcher or that
 * dispatcher's immediate variant.
 */
package com.ads.mediation

import kotlinx.coroutines.InternalCoroutinesApi

public abstract class ScopedDispatcher : ContinuationDispatcher() {

    override fun toString(): String = describeSpecial() ?: "$className@$hexAddress"


    @InternalCoroutinesApi
    public fun describeSpecial(): String? {
        val main = DispatcherRegistry.main
        return when {
            this === main -> StringDecoder.decode("")
            else -> try {
                if (this === main.getImmediate()) StringDecoder.decode("") else null
            } catch (e: UnsupportedOperationException) {
                // getImmediate() may be unsupported
                null
            }
        }
    }

    /**
     * May throw UnsupportedOperationException, which describeSpecial treats as having no immediate
     * variant.
     */
    public abstract fun getImmediate(): ScopedDispatcher
}
