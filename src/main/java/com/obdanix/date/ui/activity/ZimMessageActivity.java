/*
 * Chat screen that runs in one of two modes, chosen by the chatMode extra, which defaults to true.
 * In peer mode it loads the stored messages for friendId, clears that conversation's unread count,
 * fetches the intimacy and registers a peer listener with ChatManager. Every text sent or received
 * in peer mode passes through addMessage, which stores it. In channel mode it creates and joins an
 * RTM channel named friendId and keeps messages only in the adapter. The later methods tell the
 * modes apart by whether channel is null, and onDestroy undoes whichever registration onCreate
 * made.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdanix.date.R;
import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.entity.RecordNew2;
import com.obdanix.date.model.send.ZimSendMessageBean;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.dialog.chat.IntimateLevelDialog;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.CallInviter;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

/**
 * The 1:1 chat with friendId over ChatManager's RTM client: messages are ZimSendMessageBean JSON, each
 * one sent or received is stored (conversation friendId) and the conversation updated. The intimacy
 * with the peer opens the intimacy levels. With chatMode false, friendId names an RTM channel instead:
 * the screen joins it, sends into it and shows what arrives there, and stores nothing.
 */
public class ZimMessageActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate, which must run before any of these views is used.
     */
    TextView tv_title;
    RecyclerView rv_msg;
    EditText et_msg;
    TextView tv_intimacy;
    String friendId;
    String targetName;
    String photoUrl;
    private String userId;
    /**
     * Last intimacy value from the server, 0 until loadIntimacy answers. It is passed to the level
     * dialog.
     */
    private int intimacy;
    private ChatManager chatManager;
    /**
     * Non-null only in channel mode. sendText, addMessage and onDestroy branch on it.
     */
    private RtmChannel channel;
    private BaseQuickAdapter<RecordNew2, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        userId = ActivityUtils.getUserId(this);
        friendId = getIntent().getStringExtra("friendId");
        targetName = getIntent().getStringExtra("targetName");
        photoUrl = getIntent().getStringExtra("photoUrl");
        boolean peerMode = getIntent().getBooleanExtra("chatMode", true);
        tv_title.setText(targetName);
        // In peer mode friendId must be a numeric string, because Long.valueOf throws
        // NumberFormatException otherwise. Channel mode starts with an empty list.
        adapter = new BaseQuickAdapter<RecordNew2, BaseViewHolder>(R.layout.item_message, peerMode
                ? ActivityHelper.getInstance(this).getMessages(Long.valueOf(friendId)) : new ArrayList<RecordNew2>()) {
            @Override
            protected void convert(BaseViewHolder helper, RecordNew2 item) {
                // A message counts as the user's own when its senderId, as a string, equals
                // userId. Own messages fill the right bubble and hide the left one, and other
                // messages do the reverse.
                boolean self = String.valueOf(item.getSenderId()).equals(userId);
                helper.setText(self ? R.id.item_msg_r : R.id.item_msg_l, item.getContent())
                        .setGone(R.id.item_msg_r, self).setGone(R.id.item_msg_l, !self);
            }
        };
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        rv_msg.setAdapter(adapter);
        chatManager = ZimChatApplication.getInstance().getChatManager();
        chatManager.init();
        if (!peerMode) {
            channel = chatManager.getRtmClient().createChannel(friendId, new RtmChannelListener() {
                @Override
                public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                    // Incoming text is parsed as ZimSendMessageBean JSON, the same form sendText
                    // produces. Only its content is shown, with the member's id as the sender.
                    ZimSendMessageBean bean = JSON.parseObject(message.getText(), ZimSendMessageBean.class);
                    addMessage(fromMember.getUserId(), bean.getContent());
                }
            });
            // The channel is joined with no callback, so a failed join is not reported here. The
            // return skips all peer-mode setup.
            channel.join(null);
            return;
        }
        loadIntimacy();
        AppHelper.getInstance(this).clearUnread(Long.valueOf(friendId));
        // A single peer listener is set, keyed by friendId. onDestroy clears it by passing nulls.
        chatManager.setPeerListener(friendId, new RtmClientListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                ZimSendMessageBean bean = JSON.parseObject(message.getText(), ZimSendMessageBean.class);
                addMessage(peerId, bean.getContent());
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                String text = et_msg.getText().toString();
                // Empty input sends nothing and leaves the field as it is.
                if (!TextUtils.isEmpty(text)) {
                    sendText(text);
                    et_msg.setText("");
                }
                break;
            case R.id.tv_intimacy:
                // A null photoUrl is passed to the dialog as an empty string.
                new IntimateLevelDialog(photoUrl == null ? "" : photoUrl, intimacy).show(getSupportFragmentManager(), "intimate");
                break;
        }
    }

    /** The intimacy with the peer, shown on the intimacy button. */
    private void loadIntimacy() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("anchorId", friendId);
        HttpClient.getInstance().get("http://api.server.example/chatserver/api/user/getIntimacyMultiple", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                // An answer that is not JSON leaves the intimacy at its previous value.
                if (JsonUtils.isJson(res)) {
                    final String data = JSON.parseObject(res).getString("data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Integer.parseInt throws if data is not an integer string. The button
                            // shows the raw string.
                            intimacy = Integer.parseInt(data);
                            tv_intimacy.setText(data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failure is only logged, and the intimacy button keeps its text.
                Log.e("ZimMessageActivity", msg);
            }
        });
    }

    private void sendText(String text) {
        ZimSendMessageBean bean = CallInviter.message(this, userId, ActivityUtils.getUserName(this), text);
        RtmMessage message = chatManager.getRtmClient().createMessage();
        message.setText(JSON.toJSONString(bean));
        // In channel mode the message goes to the channel without a result callback and is shown
        // at once.
        if (channel != null) {
            channel.sendMessage(message, null);
            addMessage(userId, text);
            return;
        }
        // The peer message is shown and stored right after the send starts, before any result
        // arrives. A failed delivery only adds a toast, and the stored record remains.
        chatManager.getRtmClient().sendMessageToPeer(friendId, message, new SendMessageOptions(), new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                ActivityUtils.showToast(ZimMessageActivity.this, "对方不在线，消息未送达");
            }
        });
        addMessage(userId, text);
    }

    /** Shows one message; in a 1:1 chat it is also stored and made the conversation's last one. */
    private void addMessage(String senderId, String text) {
        RecordNew2 record;
        if (channel == null) {
            // The receiver is the other side of the pair: the user's own messages go to friendId,
            // and the peer's go to userId. The adapter shows the record that is returned.
            record = chatManager.savePeerMessage(friendId, senderId, senderId.equals(userId) ? friendId : userId, text,
                    targetName, photoUrl, false);
        } else {
            record = new RecordNew2();
            // Channel member ids must be numeric, or Long.valueOf throws.
            record.setSenderId(Long.valueOf(senderId));
            record.setContent(text);
        }
        adapter.getData().add(record);
        // getData is the list the adapter shows, so the insert notice must come after the add. The
        // list then scrolls to that new last position.
        adapter.notifyItemInserted(adapter.getData().size() - 1);
        rv_msg.scrollToPosition(adapter.getData().size() - 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The channel is left and then released. In peer mode the listener is cleared, so that
        // messages no longer reach this finished screen.
        if (channel != null) {
            channel.leave(null);
            channel.release();
        } else {
            chatManager.setPeerListener(null, null);
        }
    }
}
