/*
 * Declares a two-argument operation on nullable, untyped values that returns a nullable result.
 */
package com.ads.mediation

interface BinaryFunction {
    fun apply(first: Any?, second: Any?): Any?
}
