/*
 * Computes a value once on first read, using double-checked locking on a volatile field, then
 * drops the initializer; serialization writes the value itself.
 */
package com.ads.mediation

import java.io.Serializable

class SafeLazy<T>(initializer: ValueFactory<out T>, lock: Any? = null) : LazyValue<T>, Serializable {
    @JvmField
    var initializer: ValueFactory<out T>? = initializer

    @JvmField
    @Volatile
    var cachedValue: Any? = UninitializedValue

    @JvmField
    val lock: Any = lock ?: this

    override val value: T
        get() {
            val value = cachedValue
            if (value !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            // The second check under the lock stops two threads that both saw the sentinel from
            // running the initializer twice.
            return synchronized(lock) {
                val _v1 = cachedValue
                if (_v1 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v1 as T)
                } else {
                    // If create throws, cachedValue stays unset and the initializer is kept, so
                    // the next read retries.
                    val typedValue = initializer!!.create()
                    cachedValue = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    fun isInitialized(): Boolean = cachedValue !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else StringDecoder.decode("")

    /**
     * Reading value here forces initialization before serialization.
     */
    private fun writeReplace(): Any = InitializedValue(value)
}
