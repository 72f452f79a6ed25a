/*
 * Builds a new SimpleDateFormat on every call, in the default locale and time zone, so no
 * formatter is shared between callers.
 */
package com.sdk

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A time in ms as text of the given pattern. */
object DateFormats {
    @JvmStatic
    fun format(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
