/*
 * Wraps two values in a Pair2. From Java it is reached through the PairFactory class.
 */
@file:JvmName("PairFactory")

package com.ads.mediation

fun <A, B> pairOf(a: A, b: B): Pair2<A, B> {
    return Pair2(a, b)
}
