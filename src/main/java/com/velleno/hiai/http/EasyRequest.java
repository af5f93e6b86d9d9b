/*
 * Turns a URL plus parameters or a body into an OkHttp Request for GET, form POST, JSON POST,
 * multipart zip upload and DELETE. Query and form values are written with String.valueOf, and null
 * values become empty strings. A null JSON text is sent as an empty body that still carries the
 * JSON media type. The requests are only built here; callers pass them to a client.
 */
package com.velleno.hiai.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the OkHttp requests EasyHttp, HttpToken and MsgHttp send.
 */
public class EasyRequest {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static HttpUrl withQuery(String url, Map<String, ?> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL. New parameters are
        // appended after any query the URL already has, and OkHttp encodes them. For example,
        // {"page": 2, "q": null} adds ?page=2&q=.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return builder.build();
    }

    public static Request buildGetRequest(String url, Map<String, ?> params) {
        return new Request.Builder().url(withQuery(url, params)).get().build();
    }

    public static Request buildPostRequest(String url, Map<String, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    public static Request buildPostJsonRequest(String url, String json) {
        return new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "" : json)).build();
    }

    public static Request buildPostJsonRequest(String url, String json, String token) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, json == null ? "" : json));
        // A null token leaves the header out rather than sending an empty one.
        if (token != null) {
            builder.header("token", token);
        }
        return builder.build();
    }

    public static Request buildPostDebugZipRequest(String url, byte[] data, String filename) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", filename, RequestBody.create(MediaType.parse("application/zip"), data))
                .build();
        return new Request.Builder().url(url).post(body).build();
    }

    public static Request buildDeleteRequest(String url, Map<String, ?> params) {
        return new Request.Builder().url(withQuery(url, params)).delete().build();
    }

    /**
     * The body is the JSON text EasyHttp.deleteForm made from its map.
     */
    public static Request buildDeleteFormRequest(String url, String json) {
        // Unlike buildDeleteRequest, the parameters travel in a JSON request body, not in the
        // query string.
        return new Request.Builder().url(url).delete(RequestBody.create(JSON, json == null ? "" : json)).build();
    }
}
