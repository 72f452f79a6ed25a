/*
 * A class with only an empty companion object and no members of its own.
 */
package com.ads.mediation

internal class SingletonHolder {
    companion object
}
