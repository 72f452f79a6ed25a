/*
 * Subclasses implement onChanged, while group and name stay fixed from construction.
 */
package com.ads.mediation

/** Told when the wallet's balance changes; removed again by its [group] and [name]. */
abstract class BalanceObserver(val group: String, val name: String) {
    abstract fun onChanged()
}
