/*
 * Attaches one Throwable to another through a public Throwable method found by reflection and
 * cached once in Holder, and supplies a default Collector.
 */
package com.ads.mediation

import java.lang.reflect.Method

open class ThrowableHelper {
    /**
     * Does nothing when no matching method was found.
     */
    open fun attach(exception: Throwable, other: Throwable) {
        (Holder.throwableMethod)?.invoke(exception, other)
    }

    open fun newCollector(): Collector {
        return DefaultCollector()
    }

    object Holder {
        @JvmField
        val throwableMethod: Method?

        init {
            val throwableMethods = Throwable::class.javaObjectType.methods
            // Matches on the name and on a single Throwable parameter.
            throwableMethod = throwableMethods.find {
                it.name == StringDecoder.decode("") &&
                    it.parameterTypes.singleOrNull() == Throwable::class.javaObjectType
            }
            throwableMethods.find { it.name == StringDecoder.decode("") }
        }
    }
}
