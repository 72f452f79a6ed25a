/*
 * Base for dispatchers that run a Runnable for a ChainedContext. It registers itself under the
 * DispatchInterceptor key and asks for dispatch every time unless a subclass overrides
 * isDispatchNeeded.
 */
package com.ads.mediation

import kotlin.ExperimentalStdlibApi

public abstract class ContinuationDispatcher : ContextElementBase(DispatchInterceptor), DispatchInterceptor {

    /**
     * Resolves an element to a ContinuationDispatcher, or null when the element is of another
     * type.
     */
    @ExperimentalStdlibApi
    public companion object Key : ContextKeyBase<DispatchInterceptor, ContinuationDispatcher>(
        DispatchInterceptor,
        { it as? ContinuationDispatcher })

    public abstract fun dispatch(context: ChainedContext, block: Runnable)

    public open fun isDispatchNeeded(context: ChainedContext): Boolean = true

    override fun toString(): String = "$className@$hexAddress"
}
