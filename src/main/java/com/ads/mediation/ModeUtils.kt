/*
 * Returns true only for mode values 1 and 2.
 */
package com.ads.mediation

object ModeUtils {

    fun isPrimaryOrSecondary(mode: Int): Boolean {
        return mode == 1 || (mode == 2)
    }

}
