// Stand-in for the Agora RTM SDK's channel (see RtmClient): joined channels are kept in a static registry and a
// channel message goes, through the main Looper, to every other member that has joined the same channel id.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {

    static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();

    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    private List<RtmChannel> members() {
        List<RtmChannel> members = JOINED.get(channelId);
        if (members == null) {
            members = new ArrayList<>();
            JOINED.put(channelId, members);
        }
        return members;
    }

    public void join(ResultCallback<Void> callback) {
        if (!client.isLoggedIn()) {
            RtmClient.fail(callback, 2, "not logged in");
            return;
        }
        if (!members().contains(this)) {
            members().add(this);
        }
        RtmClient.succeed(callback);
    }

    public void leave(ResultCallback<Void> callback) {
        members().remove(this);
        RtmClient.succeed(callback);
    }

    public void release() {
        members().remove(this);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (!members().contains(this) || !client.isLoggedIn()) {
            RtmClient.fail(callback, 4, "not in channel " + channelId);
            return;
        }
        final RtmChannelMember from = new RtmChannelMember(client.userId);
        for (final RtmChannel member : members()) {
            if (member != this && member.listener != null) {
                final RtmMessage received = new RtmMessage(message.getText());
                // The listener runs on the main Looper here, whereas the real SDK calls its
                // listeners on its own thread, not the UI thread.
                RtmClient.post(new Runnable() {
                    @Override
                    public void run() {
                        member.listener.onMessageReceived(received, from);
                    }
                });
            }
        }
        RtmClient.succeed(callback);
    }
}
