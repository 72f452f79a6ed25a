/*
 * Its single iterator operator lets an implementer be used in a for loop. It is covariant in T.
 */
package com.ads.mediation

internal interface SimpleIterable<out T> {
    operator fun iterator(): Iterator<T>
}
