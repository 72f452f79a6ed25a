/*
 * Returns the same HttpClient instance as HttpClient.getInstance, so both names share one OkHttp
 * client.
 */
package com.common;

import com.ads.mediation.HttpClient;

/** The app's HTTP client under the name the notification service uses (see HttpClient). */
public final class ApiClient {

    private ApiClient() {
    }

    public static HttpClient getInstance() {
        return HttpClient.getInstance();
    }
}
