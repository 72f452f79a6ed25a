/*
 * Wraps a coin count read-only; amount() returns it unchanged.
 */
package com.ads.mediation

/** The wallet's balance as the wallet screen shows it. */
class BalanceInfo(private val coins: Int) {
    fun amount(): Int = coins
}
