/*
 * Offers static array helpers to Java callers: list conversion through ArrayHelper, a range copy
 * and an in-place sort.
 */
package com.ads.mediation

import java.util.Arrays
import java.util.Comparator
import kotlin.SinceKotlin

open class ArrayUtils : BaseArrayUtils() {
    companion object {
        @JvmStatic
        fun <T> asList(os: Array<T>): List<T> {
            return ArrayHelper.asList(os)
        }

        @SinceKotlin("1.3")
        @JvmStatic
        fun <T> copyInto(
            os: Array<T>,
            destination: Array<T>,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = os.size
        ): Array<T> {
            // Copies endIndex - startIndex elements, so startIndex 2 and endIndex 5 copy three of
            // them, starting at destinationOffset; any range that runs past an array's end makes
            // System.arraycopy throw.
            System.arraycopy(os, startIndex, destination, destinationOffset, endIndex - startIndex)
            return destination
        }

        @JvmStatic
        fun <T> sortArray(os: Array<T>, comparator: Comparator<in T>) {
            // An array with zero or one element is already in order, so the sort is skipped.
            if (os.size > 1) {
                Arrays.sort(os, comparator)
            }
        }
    }
}
