/*
 * Builds a GET request from the url and params and sends it on OkHttp's own threads. A successful
 * body is parsed with Gson into the given class. Every outcome, whether the parsed body or a
 * RequestError, is posted to the main looper, so callbacks can touch views; with a null callback
 * the outcome goes nowhere. There is one instance, holding one OkHttp client, one Gson and one
 * main-thread handler for all requests.
 */
package com.ads.mediation

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client: a GET of the url with the params as its query, the JSON body parsed with Gson into the
 * class given. The answer reaches the callback on the main thread; a url that can't be used is an error too.
 */
class HttpClient private constructor() {

    /**
     * One OkHttpClient serves all requests, so they share its connection pool; a connect or a read
     * that takes longer than 15 seconds ends in onFailure.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> request(url: String?, params: RequestParams?, callback: ResponseCallback<T>?, clazz: Class<T>) {
        // HttpUrl.parse returns null for text that is not an http or https url, so a null url and
        // a malformed url both end in an error with code -1.
        val httpUrl = if (url == null) null else HttpUrl.parse(url)
        if (httpUrl == null) {
            fail(callback, RequestError(-1, "unusable url: $url"))
            return
        }
        val builder = httpUrl.newBuilder()
        // Params are appended in the order they were put and percent-encoded by the builder; a
        // null params adds none.
        params?.params?.forEach { (key, value) -> builder.addQueryParameter(key, value) }
        val request = Request.Builder().url(builder.build()).get().build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                fail(callback, RequestError(-1, e.toString()))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, the early returns included.
                response.use {
                    if (!it.isSuccessful) {
                        fail(callback, RequestError(it.code(), it.message()))
                        return
                    }
                    val body = try {
                        // A body Gson cannot parse lands in the catch, with the HTTP status kept
                        // as the code; a missing or empty body makes Gson return null, which
                        // reaches onSuccess as null.
                        gson.fromJson(it.body()?.string(), clazz)
                    } catch (e: Exception) {
                        fail(callback, RequestError(it.code(), e.toString()))
                        return
                    }
                    mainHandler.post { callback?.onSuccess(body) }
                }
            }
        })
    }

    /**
     * get is request under another name.
     */
    fun <T> get(url: String?, params: RequestParams?, callback: ResponseCallback<T>?, clazz: Class<T>) =
        request(url, params, callback, clazz)

    private fun fail(callback: ResponseCallback<*>?, error: RequestError) {
        mainHandler.post { callback?.onError(error) }
    }

    companion object {
        /**
         * Created on the first getInstance call; lazy's default synchronized mode makes concurrent
         * first calls share one instance.
         */
        private val client by lazy { HttpClient() }

        @JvmStatic
        fun getInstance(): HttpClient = client
    }
}
