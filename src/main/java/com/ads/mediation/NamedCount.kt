/*
 * Holds a name together with a count.
 */
package com.ads.mediation

class NamedCount(
    val name: String,
    val count: Int
) {
    /**
     * Two instances are equal when both name and count match, which keeps this consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedCount) return false
        return name == other.name &&
            count == other.count
    }

    override fun toString(): String {
        return StringDecoder.decode("") + name +
            StringDecoder.decode("") + count + StringDecoder.decode("")
    }

    /**
     * For example, with a name hash h and a count of 2, the result is 31h + 2.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + count
        return result
    }
}
