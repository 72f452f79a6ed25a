/*
 * Logs the method and URL before passing the request on, then the status code and URL once the
 * answer arrives. A call that fails throws out of proceed and logs nothing after.
 */
package com.mediation;

import com.ads.mediation.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request and the status of its answer. */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.log(request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logger.log(response.code() + " " + request.url());
        return response;
    }
}
