package com.ads.mediation

import kotlin.SinceKotlin

/**
 * Collection of elements that are indexed by unique keys.
 *
 * The "plus" operation produces a new collection instance that contains the elements of the
 * old one augmented by the added elements.
 */
@SinceKotlin("1.3")
public interface ChainedContext {

  /**
   * Key for the elements of [ChainedContext]. [E] is a type of element with this key.
   */
  public interface Key<E : Element>

  /**
   * An element of the [ChainedContext]. An element of the [ChainedContext] is itself a singleton context.
   */
  public interface Element : ChainedContext {
    /**
     * A key of this [ChainedContext] element.
     */
    public val key: Key<*>

    /**
     * Returns the element with the given [key] from this context or `null`.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <E : Element> get(key: Key<E>): E? =
        if (this.key == key) this as E else null

    /**
     * Accumulates entries of this context starting with [initial] value and applying [operation]
     * from left to right to current accumulator value and each element of this context.
     */
    public override fun <R> fold(initial: R, operation: BinaryFunction<R, Element, R>): R =
        operation.apply(initial, this)

    /**
     * Returns a context containing elements from this context, but without the element with
     * the specified [key].
     */
    public override fun minusKey(key: Key<*>): ChainedContext =
        if (this.key == key) EmptyChainedContext else this
  }

  /**
   * Returns the element with the given [key] from this context or `null`.
   */
  public operator fun <E : Element> get(key: Key<E>): E?

  /**
   * Accumulates entries of this context starting with [initial] value and applying [operation]
   * from left to right to current accumulator value and each element of this context.
   */
  public fun <R> fold(initial: R, operation: BinaryFunction<R, Element, R>): R

  /**
   * Returns a context containing elements from this context and elements from  other [context].
   * The elements from this context with the same key as in the other one are dropped.
   */
  public operator fun plus(context: ChainedContext): ChainedContext =
      if (context === EmptyChainedContext) this else
        context.fold(this) { acc, element ->
          val removed = acc.minusKey(element.key)
          if (removed === EmptyChainedContext) element else {
            // keep the interceptor last in the context
            val interceptor = removed[ContinuationInterceptor]
            if (interceptor == null) CombinedChainedContext(removed, element) else {
              val left = removed.minusKey(ContinuationInterceptor)
              if (left === EmptyChainedContext) CombinedChainedContext(element, interceptor) else
                CombinedChainedContext(CombinedChainedContext(left, element), interceptor)
            }
          }
        }

  /**
   * Returns a context containing elements from this context, but without the element with
   * the specified [key].
   */
  public fun minusKey(key: Key<*>): ChainedContext
}
