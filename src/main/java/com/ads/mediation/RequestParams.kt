/*
 * The LinkedHashMap keeps insertion order; putting a key again overwrites its value without moving
 * it.
 */
package com.ads.mediation

/** The query parameters of a [HttpClient] request, in the order they were put. */
class RequestParams {

    val params = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        params[key] = value
    }
}
