/*
 * Carries a failure's code and message to ResponseCallback.onError; toString is for logging.
 */
package com.ads.mediation

/** Why a [HttpClient] request failed: the HTTP status, or -1 when no usable answer came, and a message. */
class RequestError(val code: Int, val message: String?) {

    override fun toString(): String = "RequestError(code=$code, message=$message)"
}
