/*
 * Opens OkHttp WebSockets through one shared client and keeps each in a static map keyed by url,
 * so a repeated connect for the same url reuses the socket already there; connection failures are
 * only logged.
 */
package com.obdanix.date.ui.weight;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The robot chat WebSockets: one connection per url, opened on the first connect and kept. */
public class SocketClient {

    private static final String TAG = "SocketClient";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Map<String, WebSocket> SOCKETS = new HashMap<>();

    /**
     * Synchronized so that two concurrent calls for one url cannot both pass the containsKey check
     * and open two sockets.
     */
    public static synchronized void connect(String url) {
        if (!SOCKETS.containsKey(url)) {
            SOCKETS.put(url, CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    Log.e(TAG, "connect " + webSocket.request().url() + ": " + t);
                }
            }));
        }
    }
}
