/*
 * Gson model holding one integer read from the "limit_money" key. Equality and the hash depend
 * only on that integer, which stays 0 when the key is absent.
 */
package com.ads.mediation

import com.google.gson.annotations.SerializedName

class MoneyLimit {
    @SerializedName("limit_money")
    @JvmField
    var limitMoney = 0

    fun getLimitMoney(): Int {
        return limitMoney
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other !is MoneyLimit) false else limitMoney == other.limitMoney
    }

    override fun hashCode(): Int {
        return limitMoney
    }

    override fun toString(): String {
        return StringDecoder.decode("") + limitMoney + StringDecoder.decode("")
    }
}
