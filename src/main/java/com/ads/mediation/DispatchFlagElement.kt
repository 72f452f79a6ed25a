/*
 * Holds a mutable flag inside a context, and is found there through its companion Key.
 */
package com.ads.mediation

class DispatchFlagElement : AbstractContextElement(Key) {
    @JvmField
    var dispatchRequested: Boolean = false

    companion object Key : ChainedContext.Key<DispatchFlagElement>
}
