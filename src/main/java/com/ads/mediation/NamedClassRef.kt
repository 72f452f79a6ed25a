/*
 * Pairs a name with a Class. The shared Factory sets both lateinit fields, so reading either one
 * before creation throws.
 */
package com.ads.mediation

class NamedClassRef {
    lateinit var name: String

    lateinit var type: Class<*>

    class Factory {
        fun create(name: String, type: Class<*>): NamedClassRef {
            val namedClassRef = NamedClassRef()
            namedClassRef.name = name
            namedClassRef.type = type
            return namedClassRef
        }
    }

    companion object {
        @JvmField
        val factory: Factory = Factory()
    }
}
