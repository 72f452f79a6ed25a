/*
 * Reads a whole asset through the application's AssetManager in 4 KB chunks and decodes it as
 * UTF-8; any read failure is logged and gives an empty string.
 */
package com.common;

import com.ads.mediation.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a file of the app's assets as text. */
public final class JsonAssetLoader {

    private JsonAssetLoader() {
    }

    /** The asset's text (UTF-8), or "" when it cannot be read. */
    public static String load(String assetName) {
        // try-with-resources closes the stream on both success and failure.
        try (InputStream in = AppContextHolder.getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after the full read keeps multi-byte characters intact when they span
            // a chunk border.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
