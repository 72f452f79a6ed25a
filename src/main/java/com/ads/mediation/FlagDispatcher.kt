/*
 * Never runs the block it is given: dispatch only marks the DispatchFlagElement in the context,
 * and throws when that element is absent.
 */
package com.ads.mediation

object FlagDispatcher : BaseDispatcher() {
    override fun isDispatchNeeded(context: ChainedContext): Boolean = false

    override fun dispatch(context: ChainedContext, block: Runnable) {
        val flag = context[DispatchFlagElement]
            ?: throw UnsupportedOperationException(StringDecoder.decode(""))
        flag.dispatchRequested = true
    }

    override fun toString(): String = StringDecoder.decode("")
}
