/*
 * Wraps a single OkHttpClient with 15-second connect and read timeouts behind a shared instance.
 * post and put send the params as a form body, get turns them into query parameters, and upload
 * sends one multipart image. Every request then goes through enqueue, which runs the call
 * asynchronously and sends the outcome either to onSuccess or, through fail, to onFailure.
 */
package com.obdanix.date.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's form requests, asynchronous on OkHttp. A response body reaches onSuccess on OkHttp's thread (callers
 * move to the UI thread themselves); a failure or an unsuccessful status reaches onFailure on the main thread.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Handler on the main looper; fail posts through it so that onFailure runs on the UI thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void post(String url, HashMap<String, String> params, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(form(params)).build(), callback);
    }

    public void put(String url, HashMap<String, String> params, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).put(form(params)).build(), callback);
    }

    public void get(String url, HashMap<String, String> params, HttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url, so a bad url fails here
        // in the caller instead of reaching onFailure.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes keys and values; for example {"q": "a b"}
                // becomes ?q=a%20b.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    /** Posts one image as the multipart field "file". */
    public void upload(String url, String fileName, byte[] content, HttpCallback callback) {
        RequestBody file = RequestBody.create(content, MediaType.parse("image/*"));
        enqueue(new Request.Builder().url(url).post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, file).build()).build(), callback);
    }

    private static FormBody form(HashMap<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, so the key still appears in the body;
                // for example {"name": null} posts name=.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return body.build();
    }

    private void enqueue(Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null to the callback.
                fail(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that a non-2xx response can carry
                // the server's text into the failure message, for example "404 Not Found".
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(body);
                } else {
                    fail(callback, response.code() + " " + body);
                }
            }
        });
    }

    private void fail(final HttpCallback callback, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(msg);
            }
        });
    }
}
