/*
 * OkHttp callback that reads and discards a response body in 1 KB chunks until the stream ends or
 * the shared ConfigSource's cancelled flag is set; request failures are ignored.
 */
package com.ads.mediation;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DrainCallback implements Callback {
    public final ConfigSource task;

    public DrainCallback(ConfigSource configSource) {
        task = configSource;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //do nothing
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ConfigSource s = task;

        try (InputStream In = response.body().byteStream()) {
            byte[] buffer = new byte[1024];
            // cancelled is checked again before each read, so setting it stops the loop after the
            // current chunk; try-with-resources closes the stream either way.
            while (!s.cancelled && In.read(buffer, 0, buffer.length) != -1) {
                //do nothing
            }
        }
    }
}
