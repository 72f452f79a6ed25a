/*
 * HttpClient calls one of these per request; onSuccess may get null when the body is empty.
 */
package com.ads.mediation

/** The answer to a [HttpClient] request, on the main thread: the parsed body, or what went wrong. */
interface ResponseCallback<T> {

    fun onSuccess(t: T?)

    fun onError(error: RequestError?)
}
