/*
 * Holder for an HTTP result: status code, body bytes, headers kept both as a map and as a list, a
 * cache-hit flag and the elapsed time. The constructors differ in which header form they take. The
 * other form is derived through toHeaderMap or toHeaderList, and every constructor path ends in
 * the six-argument constructor.
 */
package com.ads.mediation;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public final List<Header> headerList;

    public final boolean cacheHit;

    public final long elapsedMs;


    @Deprecated
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                           boolean cacheHit, long elapsedMs) {
        this(statusCode, data, headers, toHeaderList(headers), cacheHit, elapsedMs);
    }

    /**
     * headerList is wrapped in a read-only view that still reflects the caller's list. data and
     * headers are stored as given.
     */
    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers,
                           List<Header> headerList, boolean cacheHit, long elapsedMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        if (headerList == null) {
            this.headerList = null;
        } else {
            this.headerList = Collections.unmodifiableList(headerList);
        }
        this.cacheHit = cacheHit;
        this.elapsedMs = elapsedMs;
    }

    public NetworkResponse(int statusCode, byte[] data, boolean cacheHit, long elapsedMs, List<Header> headerList) {
        this(statusCode, data, toHeaderMap(headerList), headerList, cacheHit, elapsedMs);
    }

    @Deprecated
    public NetworkResponse(byte[] data, Map<String, String> headers) {
        // Defaults to status 200, no cache hit and zero elapsed time, then derives the header list
        // from the map.
        this(HttpURLConnection.HTTP_OK, data, headers, false, 0);
    }

    public static Map<String, String> toHeaderMap(List<Header> headerList) {
        if (headerList == null) {
            return null;
        }
        // An empty list yields the shared immutable empty map rather than a new TreeMap; a null
        // list yields null.
        if (headerList.isEmpty()) {
            return Collections.emptyMap();
        }
        // Case-insensitive keys make lookups ignore case. Headers that repeat or differ only in
        // case collapse into one entry: Set-Cookie: a followed by set-cookie: b leaves a single
        // Set-Cookie key with the value b.
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : headerList) {
            headers.put(header.getName(), header.getValue());
        }
        return headers;
    }

    public static List<Header> toHeaderList(Map<String, String> headerMap) {
        if (headerMap == null) {
            return null;
        }
        if (headerMap.isEmpty()) {
            return Collections.emptyList();
        }
        // The list follows the map's iteration order, one Header per entry.
        List<Header> headerList = new ArrayList<>(headerMap.size());
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            headerList.add(new Header(entry.getKey(), entry.getValue()));
        }
        return headerList;
    }
}
