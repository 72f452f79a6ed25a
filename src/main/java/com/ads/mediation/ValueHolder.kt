/*
 * Declares an empty interface that is covariant in T.
 */
package com.ads.mediation

interface ValueHolder<out T>
