/*
 * onError is final and turns a null error into RequestError(-1, null), so subclasses always
 * receive a non-null error in onFailure.
 */
package com.lockcore

import com.ads.mediation.RequestError
import com.ads.mediation.ResponseCallback

/** The lock cards' answer to a [com.ads.mediation.HttpClient] request: its error comes as onFailure. */
abstract class RequestCallback<T> : ResponseCallback<T> {

    abstract fun onFailure(error: RequestError)

    final override fun onError(error: RequestError?) {
        onFailure(error ?: RequestError(-1, null))
    }
}
