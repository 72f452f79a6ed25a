/*
 * Writes debug, info and error output to Logcat only when a marker file exists. Each message is
 * prefixed with a time and a tag taken from a LocalLogAnnoTag annotation on the caller. info and
 * debugWithTag split long text into chunks; debug and error send it in one call.
 */
package com.ads.mediation

import android.annotation.SuppressLint
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.taldera.earn.common.log.LocalLogAnnoTag
import java.io.File
import java.text.SimpleDateFormat

object DebugLog {
    private val errorTag = StringDecoder.decode("")

    private val debugTag = StringDecoder.decode("")

    // logging is switched on by a marker file in external storage
    private val enabled = hasDebugFile()

    val isEnabled: Boolean
        get() = enabled

    fun debug(log: String) {
        if (enabled) {
            Log.d(debugTag, buildMessage(log))
        }
    }

    fun debugWithTag(tag: String, log: String) {
        if (enabled) {
            logLong(
                tag,
                StringDecoder.decode("") + buildMessage(
                    log
                )
            )
        }
    }

    fun info(log: String) {
        if (enabled) {
            logLong(
                errorTag,
                StringDecoder.decode("") + buildMessage(
                    log
                )
            )
        }
    }

    fun error(log: String) {
        if (enabled) {
            Log.e(errorTag, buildMessage(log))
        }
    }

    // splits the message into chunks of 3000 characters, at most 100 of them
    private fun logLong(tag: String, log: String) {
        var from = 0
        var to = 3000
        var i = 0
        val len = log.length
        // For example, a 7000-character message goes out as tag0 with characters 0–3000, tag1 with
        // 3000–6000, then the plain tag with the rest. Past 300000 characters, the remainder is
        // dropped.
        while (i <= 99) {
            if (len > to) {
                Log.d("$tag$i", log.substring(from, to))
                from = to
                to += 3000
            } else {
                Log.d(tag, log.substring(from, len))
                break
            }
            i++
        }
    }

    private fun hasDebugFile(): Boolean {
        return try {
            val external = Environment.getExternalStorageDirectory()
            val path = StringDecoder.decode("")
            File(external, path).exists()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun buildMessage(message: Any?): String {
        var annoTag: String? = null
        try {
            // looks for a LocalLogAnnoTag on the calling methods or their classes
            val traces = Throwable().stackTrace
            for (i in traces.indices) {
                if (i >= 64) {
                    break
                }
                val frame = traces[i]
                val clz = Class.forName(frame.className)
                try {
                    // The lookup is by name alone, so it matches only a method without parameters.
                    val method = clz.getDeclaredMethod(frame.methodName)
                    for (annotation in method.declaredAnnotations) {
                        if (annotation is LocalLogAnnoTag) {
                            annoTag = annotation.value
                            break
                        }
                    }
                    if (annoTag != null) {
                        break
                    }
                } catch (ex: NoSuchMethodException) {
                    // only methods without parameters are looked up
                }
                if (clz.isAnnotationPresent(LocalLogAnnoTag::class.java)) {
                    annoTag = clz.getAnnotation(LocalLogAnnoTag::class.java).value
                    break
                }
            }
        } catch (e: ClassNotFoundException) {
            // stops the search
        }
        // A default tag is used when nothing was found.
        if (annoTag == null) {
            annoTag = StringDecoder.decode("")
        }
        val now = System.currentTimeMillis()
        // A new formatter is made on each call, so no formatter is shared across threads.
        val df = SimpleDateFormat(StringDecoder.decode(""))
        val time = df.format(now)
        // If the tag is null or empty, the tag section is left out of the prefix.
        return if (TextUtils.isEmpty(annoTag)) {
            "[" + time + StringDecoder.decode(
                ""
            ) + message
        } else {
            "[" + time + StringDecoder.decode("") + annoTag + StringDecoder.decode(
                ""
            ) + message
        }
    }
}
