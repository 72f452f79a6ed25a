/*
 * Request that decodes the response bytes as text, using the charset named in the headers, and
 * parses them as one JSONObject. A success carries cache data built from the same headers; a
 * failure becomes a RequestError with a numeric code.
 */
package com.ads.mediation;

import android.support.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将响应直接解析为JSONObject的请求
 */

public class JsonObjectRequest extends JsonRequestBase<JSONObject> {
  public JsonObjectRequest(int method, String url, @Nullable JSONObject jsonRequest, @Nullable NetworkResponse.Listener<JSONObject> listener) {
    // The JSON object is sent as its toString() text, and a null object stays null, so the request
    // then has no body.
    this(method,
      url,
      (jsonRequest == null) ? null : jsonRequest.toString(),
      listener
    );
  }

  public JsonObjectRequest(int method, String url, @Nullable String requestBody, @Nullable NetworkResponse.Listener<JSONObject> listener) {
    super(method, url, requestBody, listener);
  }

  @Override
  public NetworkResponse<JSONObject> parseNetworkResponse(RawResponse response) {
    try {
      String jsonString = new String(response.data,
                                     HttpHeaders.getCharset(response.headers, StringDecoder.decode("")));
      // If the text is not a JSON object, JSONException is thrown here and handled below.
      return NetworkResponse.success(new JSONObject(jsonString),
                                     HttpHeaders.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      // Code 604 marks a charset that cannot be decoded, and 605 below marks malformed JSON, so
      // callers can tell the two apart.
      return NetworkResponse.error(new RequestError(e,
                                                    604));
    } catch (JSONException je) {
      return NetworkResponse.error(new RequestError(je, 605));
    }
  }
}
