/*
 * Reimplements String replace, startsWith and regionMatches as extensions; the last two delegate
 * to java.lang.String, and replace searches through StringSearch.
 */
@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package com.ads.mediation

fun String.replace(oldValue: String, newValue: String, ignoreCase: Boolean = false): String {
    var occurrenceIndex = StringSearch.indexOf(this, oldValue, 0, ignoreCase)
    // FAST PATH: no match
    if (occurrenceIndex < 0) return this

    val oldValueLength = oldValue.length
    // Keeps the next search moving forward even when oldValue is empty and matches with zero
    // width.
    val searchStep = RangeUtils.atLeast(oldValueLength, 1)

    val newLengthHint = this.length - oldValueLength + newValue.length
    // A negative hint means the Int sum overflowed.
    if (newLengthHint < 0) throw OutOfMemoryError()
    val stringBuilder = StringBuilder(newLengthHint)

    var i = 0
    // Example: "abab" with "ab" replaced by "x" matches at 0 and copies "" plus "x", then searches
    // from 2 and matches at 2, then searches from 4 and finds nothing, so the empty tail is
    // appended for "xx".
    do {
        stringBuilder.append(this, i, occurrenceIndex).append(newValue)
        i = occurrenceIndex + oldValueLength
        if (occurrenceIndex >= this.length) break
        occurrenceIndex = StringSearch.indexOf(this, oldValue, occurrenceIndex + searchStep, ignoreCase)
    } while (occurrenceIndex > 0)
    return stringBuilder.append(this, i, this.length).toString()
}

fun String.startsWith(prefix: String, ignoreCase: Boolean = false): Boolean =
    if (!ignoreCase)
        (this as java.lang.String).startsWith(prefix)
    else
        regionMatches(0, prefix, 0, prefix.length, ignoreCase)

fun String.regionMatches(
    startIndex: Int,
    other: String,
    otherOffset: Int,
    length: Int,
    ignoreCase: Boolean
): Boolean =
    if (!ignoreCase)
        (this as java.lang.String).regionMatches(startIndex, other, otherOffset, length)
    else
        (this as java.lang.String).regionMatches(ignoreCase, startIndex, other, otherOffset, length)
