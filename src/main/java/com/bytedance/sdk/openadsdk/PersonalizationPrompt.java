/*
 * Holds a name and url pair that is read from a JSON object and written back to one, using keys
 * produced by StringDecoder.decode in both directions.
 */
package com.bytedance.sdk.openadsdk;

import android.text.TextUtils;

import com.ads.mediation.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalizationPrompt {

    public String name;
    public String url;

    private void setUrl(String url) {
        this.url = url;
    }

    private void setName(String name) {
        this.name = name;
    }

    public static PersonalizationPrompt parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PersonalizationPrompt prompt = null;
        String name = jsonObject.optString(StringDecoder.decode(""));
        String url = jsonObject.optString(StringDecoder.decode(""));

        // optString gives an empty string for a missing key, so a missing or empty name or url
        // makes the method return null instead of a half-filled prompt.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
            prompt = new PersonalizationPrompt();
            prompt.setName(name);
            prompt.setUrl(url);
        }

        return prompt;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""),getName());
            jsonObject.put(StringDecoder.decode(""),getUrl());
        } catch (JSONException e) {
            // The exception is only logged, so the caller may still get an object lacking one or
            // both entries.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
