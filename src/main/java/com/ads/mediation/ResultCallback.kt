/*
 * Holds the loaded unit's id, which may be null, and hands it back through unitId().
 */
package com.ads.mediation

/** The answer to a reward-ad request: the ad unit that was loaded. */
class ResultCallback(private val unitId: String?) {
    fun unitId(): String? = unitId
}
