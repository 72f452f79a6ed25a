/*
 * Creates Handlers for a Looper, choosing by SDK level between a reflective static method, a
 * reflective three-argument constructor and the plain constructor.
 */
@file:JvmName("HandlerCompat")

package com.ads.mediation

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import java.lang.reflect.InvocationTargetException

/**
 * Built once when the file's class loads; any failure inside createAsync is caught here and leaves
 * this null.
 */
private val async: AbstractElement? =
    runCatching { HandlerDispatchContext(createAsync(Looper.getMainLooper(), true)) }.getOrNull()

/**
 * 创建可异步发送消息的Handler。
 */
@VisibleForTesting
@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
fun createAsync(looper: Looper, async: Boolean): Handler {
    if (Build.VERSION.SDK_INT >= 16 && async) {
        // On SDK 28 and up, lookup and invoke exceptions are not caught and reach the caller.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod(StringDecoder.decode(""), Looper::class.java)
                .invoke(null, looper) as Handler
        }
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            // Passes a null callback and true as the third argument; for example, SDK 23 with
            // async set to true lands here.
            return constructor.newInstance(looper, null, true)
        } catch (NoSuchMethodException: NoSuchMethodException) {
            // 回退到普通Handler
        }
    }
    return Handler(looper)
}
