/*
 * Shows the amount as plain decimal digits, with no grouping and no unit.
 */
package com.ads.mediation

/** Formats coin amounts for display. */
object TextFormatter {
    @JvmStatic
    fun format(coins: Int): String = coins.toString()
}
