/*
 * Holds the given list as it is; each Item is a name, a time and a coin amount.
 */
package com.ads.mediation

/** The coin history: one [Item] for each coin record, in the order kept. */
class CoinDetailSource(val items: List<Item>) {
    class Item(val name: String, val time: Long, val coin: Int)
}
