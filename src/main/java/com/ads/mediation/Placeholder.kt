/*
 * Declares an empty open class with no members, suppressing unused warnings.
 */
package com.ads.mediation

@Suppress("unused")
open class Placeholder
