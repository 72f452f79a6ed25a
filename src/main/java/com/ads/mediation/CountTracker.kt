/*
 * Keeps per-slot counters, flags and status codes in SettingsStore under the default store name,
 * and turns them into a status for each SlotConfig. requestSlot raises the counters, sets 601 once
 * maxTotal or slotLimit is reached (101 otherwise) and stores that status. It then draws a value
 * between lower and upper, records a CountEvent and saves the value. reset stores 201 and clears
 * the flag and value, and consume reads the value, clears it and records it. Kind 1 slots keep a
 * prefixed counter as well as the plain one, and kind 2 slots keep only the plain one.
 */
package com.ads.mediation

import java.util.Random

/**
 * Persists per-slot request counters and status codes
 * (601 once a limit is reached, 201 after a reset, 101 otherwise).
 */
class CountTracker {

    companion object {

        /**
         * Read-modify-write on the stored count, which starts at 0 when absent. With 3 stored and
         * value 1, it stores 4 and returns it.
         */
        fun addCount(key: String, value: Int = 1): Int {

            val c = getCount(key) + value
            SettingsStore.instance().put(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                key,
                c
            )
            return c
        }

        fun addPrefixedCount(key: String, value: Int = 1): Int {
            // The prefix is read on each call, so counts made under a different prefix land on
            // different entries.
            var mbr = KeyPrefix.prefix()

            val c = getPrefixedCount(key) + value
            SettingsStore.instance().put(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                mbr + StringDecoder.decode("") + key,
                c
            )
            return c
        }

        /**
         * Writes a true flag and then the value; clearKey writes false and 0 in the same way.
         */
        fun putCount(key: String, value: Int) {
            SettingsStore.instance().put(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                StringDecoder.decode("") + key,
                true
            )
            SettingsStore.instance().put(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                StringDecoder.decode("") + key,
                value
            )
        }

        fun getCount(key: String): Int {
            val obj = SettingsStore.instance().get(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                key,
                0
            )
            // The stored entry is cast to Number, so a non-numeric entry throws
            // ClassCastException.
            return (obj as Number).toInt()
        }

        fun getPrefixedCount(key: String): Int {
            var mbr = KeyPrefix.prefix()

            val obj = SettingsStore.instance().get(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                mbr + StringDecoder.decode("") + key,
                0
            )
            return (obj as Number).toInt()
        }

        fun getFlag(key: String): Boolean {

            val obj = SettingsStore.instance().get(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                StringDecoder.decode("") + key,
                false
            )
            // A stored non-Boolean entry makes this cast throw.
            return obj as Boolean
        }

        fun clearKey(key: String) {
            SettingsStore.instance().put(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                StringDecoder.decode("") + key,
                false
            )
            SettingsStore.instance().put(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                StringDecoder.decode("") + key,
                0
            )
        }

        fun getCountFor(rsc: SlotConfig): Int {
            val obj = SettingsStore.instance().get(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                StringDecoder.decode("") + rsc.name(),
                0
            )
            return (obj as Number).toInt()
        }

        fun setStatus(rsc: SlotConfig, status: Int) {
            var mbr = KeyPrefix.prefix()

            var key = rsc.name()
            // Only kind 1 keeps its status under a prefixed key; every other kind uses the bare
            // slot name.
            if (rsc.kind() == 1) {
                key = mbr + StringDecoder.decode("") + rsc.name()
            }
            SettingsStore.instance().put(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                key,
                status
            )
        }

        /**
         * Reads the status without counting anything. The counter is checked against the limits
         * first, so a reached limit reports 601 whatever status is stored.
         */
        fun checkStatus(rsc: SlotConfig): Int {
            var mbr = KeyPrefix.prefix()

            var key = rsc.name()
            // For kinds other than 1 and 2 no counter is read, so typeCnt stays 0.
            var typeCnt = 0
            if (rsc.kind() == 1) {
                key = mbr + StringDecoder.decode("") + rsc.name()
                typeCnt = getPrefixedCount(rsc.name())
            } else if (rsc.kind() == 2) {
                typeCnt = getCount(rsc.name())
            }

            var curStatus = SettingsStore.instance().get(
                StoreKeys.DEFAULT.storeName(),
                StringDecoder.decode(""),
                key,
                101
            )
            DebugLog.info(
                StringDecoder.decode("") + curStatus + StringDecoder.decode("") + typeCnt + StringDecoder.decode(
                    ""
                ) + rsc.slotLimit() + StringDecoder.decode("") + rsc.name()
            )

            // With maxTotal 5 and typeCnt 5 the result is 601; a maxTotal of 0 or less gives 601
            // even before any request.
            if (rsc.maxTotal() <= typeCnt) {
                return 601
            }

            // A slotLimit of 0 or below turns this limit off; with slotLimit 3, a typeCnt of 3
            // gives 601.
            if ((rsc.slotLimit() > 0) && (rsc.slotLimit() >= 1) && (typeCnt >= rsc.slotLimit())) {
                return 601
            }

            // A stored 601 whose limits are not reached at this point reports 101.
            if (curStatus == 601) {
                return 101
            }

            // Any other stored code, such as 201 from reset, is returned unchanged; the cast
            // throws if the entry is not an Int.
            return curStatus as Int
        }

        /**
         * The counters go up before the checks, so the request that reaches a limit already gets
         * 601.
         */
        fun requestSlot(rsc: SlotConfig): CountResult {

            var total = 0
            var typeCnt = 0
            if (rsc.kind() == 1) {
                typeCnt = addPrefixedCount(rsc.name(), 1)
                // total is the plain count, which kind 1 raises alongside its prefixed count.
                total = addCount(rsc.name(), 1)
            } else if (rsc.kind() == 2) {
                typeCnt = addCount(rsc.name(), 1)
                total = typeCnt
            }

            var curStatus = 101
            if (rsc.maxTotal() <= typeCnt) {
                curStatus = 601
            } else {
                if ((rsc.slotLimit() > 0) && (rsc.slotLimit() >= 1) && (typeCnt >= rsc.slotLimit())) {
                    curStatus = 601
                }
            }

            setStatus(rsc, curStatus)

            val widen = rsc.upper()
            var value = rsc.lower()
            // Picks a value in lower..upper inclusive. With lower 2 and upper 5, nextInt(4) adds 0
            // to 3, giving 2 to 5. When upper is not above lower, lower is used as it is.
            if (widen > value) {
                val random = Random()
                value += random.nextInt((widen - value)+1)
            }
            ServiceRegistry
                .record(CountEvent(rsc.name(), value, rsc.tag(), System.currentTimeMillis()))
            putCount(rsc.name(), value)

            val ret = CountResult(value, typeCnt, total)
            return ret
        }

        /**
         * Stores status 201 and clears the flag and value, but leaves the request counters as they
         * are; the result carries upper.
         */
        fun reset(rsc: SlotConfig): CountResult {
            setStatus(rsc, 201)
            clearKey(rsc.name())
            return CountResult(rsc.upper())
        }

        /**
         * Reads the stored value, clears it and records it in a CountEvent whose tag is extended;
         * the value read is also returned.
         */
        fun consume(rsc: SlotConfig): CountResult {
            var current = getCountFor(rsc)
            clearKey(rsc.name())
            ServiceRegistry.record(
                CountEvent(
                    rsc.name(),
                    current,
                    rsc.tag() + StringDecoder.decode(""),
                    System.currentTimeMillis()
                )
            )

            val counter = CountResult(current)
            return counter
        }
    }
}
