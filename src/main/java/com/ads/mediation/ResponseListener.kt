/*
 * A callback with one success path that receives a ResultCallback, and one failure path with a
 * status code and message.
 */
package com.ads.mediation

interface ResponseListener {
    fun onSuccess(resp: ResultCallback)
    fun onError(statusCode: Int,msg: String)
}
