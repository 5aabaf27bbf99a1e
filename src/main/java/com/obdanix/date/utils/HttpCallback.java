package com.obdanix.date.utils;

/** Result of an HttpClient request: the response body, or why it failed. */
public interface HttpCallback {

    /**
     * Called on OkHttp's worker thread, not the main thread.
     */
    void onSuccess(String res);

    /**
     * Called on the main thread.
     */
    void onFailure(String msg);
}
