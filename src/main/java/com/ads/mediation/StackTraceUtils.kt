/*
 * Rebuilds a throwable's stack trace from a linked chain of StackTraceHolder frames.
 * recoverStackTraceImpl may unwrap a same-class cause, obtains a target from
 * CauseExtractor.extractCause, gathers the chain, and optionally puts the unwrapped frames in
 * front. mergeStackTraces then writes the result onto the target. canonicalClassName is resolved
 * once in the initializer and marks where the current trace is cut.
 */
package com.ads.mediation

import java.util.ArrayDeque

import kotlinx.coroutines.InternalCoroutinesApi

object StackTraceUtils {
    @JvmStatic
    fun recoverStackTrace(exception: Throwable, continuation: StackTraceHolder): Throwable {
        return recoverStackTraceImpl(exception, continuation)
    }

    @JvmStatic
    fun <E : Throwable> recoverStackTraceImpl(exception: E, frame: StackTraceHolder): E {
        val extractCauseAndTrace = extractCauseAndTrace(exception)
        val traced = extractCauseAndTrace.first
        val stackTrace = extractCauseAndTrace.second
        // The original exception comes back untouched in three cases: no target is found, the
        // target's message differs, or the chain holds no frames.
        val extractCause = CauseExtractor.extractCause(traced) ?: return exception
        if (extractCause.message != traced.message) {
            return exception
        }
        val buildTraceDeque = buildTraceDeque(frame)
        if (buildTraceDeque.isEmpty()) {
            return exception
        }
        // traced differs only when a cause was unwrapped; otherwise stackTrace is empty and there
        // is nothing to prepend.
        if (traced !== exception) {
            prependFrames(stackTrace, buildTraceDeque)
        }
        return mergeStackTraces(traced, extractCause, buildTraceDeque) as E
    }

    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun <E : Throwable> mergeStackTraces(e: E, target: E, arrayDeque: ArrayDeque<StackTraceElement>): E {
        // The marker frame leads the spliced section. Frames of e from the first
        // canonicalClassName frame onward are dropped; if no such frame exists, the deque alone
        // becomes the trace.
        arrayDeque.addFirst(createStackTraceElement(StringDecoder.decode("")))
        val stackTrace = e.stackTrace
        val myIndexOfClass = stackTrace.indexOfClass(StackTraceUtils.canonicalClassName)
        if (myIndexOfClass == -1) {
            val toTypedArray = arrayDeque.toTypedArray()
            target.stackTrace = toTypedArray
            return target
        } else {
            // Example: an index of 2 and 4 deque entries give 6 slots, holding e's frames 0 and 1
            // and then the deque, so every slot is filled.
            val newStackTrace = arrayOfNulls<StackTraceElement>(myIndexOfClass + arrayDeque.size)
            for (i in 0 until myIndexOfClass) {
                newStackTrace[i] = stackTrace[i]
            }
            var offset = 0
            for (stackTraceElement in arrayDeque) {
                newStackTrace[myIndexOfClass + offset] = stackTraceElement
                offset++
            }
            target.stackTrace = newStackTrace as Array<StackTraceElement>
            return target
        }
    }

    @JvmStatic
    fun <E : Throwable> extractCauseAndTrace(e: E): Pair<E, Array<StackTraceElement>> {
        val cause = e.cause
        // Unwrapping requires a cause of exactly the same runtime class; a subclass or superclass
        // does not qualify.
        if (cause == null || cause.javaClass != e.javaClass) {
            return Pair(e, arrayOf<StackTraceElement>())
        }
        val trace = e.stackTrace
        var hasFrames = false
        var i = 0
        val length = trace.size
        while (i < length) {
            if (StackTraceUtils.isInternalFrame(trace[i])) {
                hasFrames = true
                break
            }
            i++
        }
        // Only the cause is used when the trace contains an internal frame
        return if (hasFrames) Pair(cause as E, trace) else Pair(e, arrayOf<StackTraceElement>())
    }

    @JvmStatic
    fun buildTraceDeque(holder: StackTraceHolder): ArrayDeque<StackTraceElement> {
        // Walks the holder and its next links head first and skips holders without an element, so
        // the deque may be empty.
        val arrayDeque: ArrayDeque<StackTraceElement> = ArrayDeque<StackTraceElement>()
        val element = holder.stackTraceElement
        if (element != null) {
            arrayDeque.add(element)
        }
        var continuation: StackTraceHolder? = holder.next
        while (continuation != null) {
            continuation.stackTraceElement?.let {
                arrayDeque.add(it)
            }
            continuation = continuation.next
        }
        return arrayDeque
    }

    @InternalCoroutinesApi
    @JvmStatic
    fun createStackTraceElement(str: String): StackTraceElement {
        // A line number of -1 marks the line as unknown.
        return StackTraceElement(StringDecoder.decode("") + str, "", "", -1)
    }

    @JvmStatic
    fun isInternalFrame(stackTraceElement: StackTraceElement): Boolean {
        return stackTraceElement.className.startsWith("")
    }

    @JvmStatic
    fun isSameFrame(stackTraceElement: StackTraceElement, stackTraceElement2: StackTraceElement): Boolean {
        return stackTraceElement.lineNumber == stackTraceElement2.lineNumber && stackTraceElement.methodName == stackTraceElement2.methodName && stackTraceElement.fileName == stackTraceElement2.fileName && stackTraceElement.className == stackTraceElement2.className
    }

    @JvmStatic
    fun prependFrames(
        stackTraceElementArr: Array<StackTraceElement>,
        arrayDeque: ArrayDeque<StackTraceElement>
    ) {
        // Finds the first internal frame. i becomes -1 when there is none, so the loop below then
        // covers the whole array.
        val length = stackTraceElementArr.size
        var i = 0
        while (true) {
            if (i >= length) {
                i = -1
                break
            } else if (isInternalFrame(stackTraceElementArr[i])) {
                break
            } else {
                i++
            }
        }
        for (i2 in stackTraceElementArr.size - 1 downTo i + 1) {
            if (isSameFrame(stackTraceElementArr[i2], arrayDeque.last)) {
                arrayDeque.removeLast()
            }
            arrayDeque.addFirst(stackTraceElementArr[i2])
        }
    }

    @JvmStatic
    fun Array<out StackTraceElement>.indexOfClass(str: String?): Int {
        val size = size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            } else if (str == get(i).className) {
                break
            } else {
                i++
            }
        }
        return i
    }

    @JvmField
    val canonicalClassName: String?

    init {
        StringDecoder.decode("")
        StringDecoder.decode("")
        // Any Throwable from Class.forName becomes a failure value, and both outcomes go to
        // ClassNameCache.remember.
        val result: Any? = try {
            Class.forName(StringDecoder.decode("")).canonicalName.also {
                ClassNameCache.remember(it)
            }
        } catch (t: Throwable) {
            ResultKt.createFailure(t).also {
                ClassNameCache.remember(it)
            }
        }
        // When ClassNameCache.lookup returns non-null for the result, a fixed StringDecoder string
        // replaces it; otherwise the result is kept as is.
        val resolved: Any? = if (ClassNameCache.lookup(result) != null) StringDecoder.decode("") else result

        canonicalClassName = resolved as String?
        val secondResult: Any? = try {
            Class.forName(StringDecoder.decode("")).canonicalName.also {
                ClassNameCache.remember(it)
            }
        } catch (t2: Throwable) {
            ResultKt.createFailure(t2).also {
                ClassNameCache.remember(it)
            }
        }
        val secondResolved = (if (ClassNameCache.lookup(secondResult) != null) StringDecoder.decode("") else secondResult) as String?
    }
}
