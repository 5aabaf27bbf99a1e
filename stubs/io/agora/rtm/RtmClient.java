// Stand-in for the Agora RTM SDK (io.agora.rtm), a messaging service that cannot be had here: an in-process
// service. Logged-in clients are kept in a static registry; peer messages go to the peer's listener through the
// main Looper, and a peer that is not logged in gets onFailure. The registry belongs to one application: a client
// made for another application (a new process, as each test's own) finds the clients of the one before gone.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class RtmClient {

    private static final Map<String, RtmClient> LOGGED_IN = new HashMap<>();
    private static Context process;

    private final RtmClientListener listener;
    String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * appId is ignored here, unlike the Agora SDK, where it picks the project the client belongs
     * to.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        if (context != null && context.getApplicationContext() != process) {
            process = context.getApplicationContext();
            LOGGED_IN.clear();
            RtmChannel.JOINED.clear();
        }
        return new RtmClient(listener);
    }

    /**
     * The token is never checked here; Agora's service checks it when the project uses tokens.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            fail(callback, 1, "invalid user id");
            return;
        }
        if (this.userId != null && LOGGED_IN.get(this.userId) == this) {
            LOGGED_IN.remove(this.userId);
        }
        this.userId = userId;
        LOGGED_IN.put(userId, this);
        succeed(callback);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public void sendMessageToPeer(final String peerId, RtmMessage message, SendMessageOptions options,
                                  ResultCallback<Void> callback) {
        final RtmClient peer = LOGGED_IN.get(peerId);
        if (!isLoggedIn()) {
            fail(callback, 2, "not logged in");
        } else if (peer == null) {
            fail(callback, 3, "peer " + peerId + " is not logged in");
        } else {
            final RtmMessage received = new RtmMessage(message.getText());
            final String from = userId;
            post(new Runnable() {
                @Override
                public void run() {
                    if (peer.listener != null) {
                        peer.listener.onMessageReceived(received, from);
                    }
                }
            });
            succeed(callback);
        }
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(this, channelId, listener);
    }

    boolean isLoggedIn() {
        return userId != null && LOGGED_IN.get(userId) == this;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void succeed(final ResultCallback<Void> callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(null);
                }
            });
        }
    }

    static void fail(final ResultCallback<Void> callback, int code, String description) {
        final ErrorInfo error = new ErrorInfo(code, description);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(error);
                }
            });
        }
    }
}
