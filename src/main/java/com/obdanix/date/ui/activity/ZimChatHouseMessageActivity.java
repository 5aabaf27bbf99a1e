/*
 * Group chat screen. onCreate loads the stored history of conversation friendId into messages,
 * shows it in ZimFamilyMessageAdapter and clears the unread count. It then inits ChatManager and
 * listens on its channel. Text and image sends build a JSON ZimMsgRuleRecord, send it over the RTM
 * channel and pass it to addMessage. Incoming channel messages also go to addMessage, which stores
 * each message and appends it to the list. Images are uploaded first, and the returned url goes to
 * ImageCheckCallback. onDestroy removes the channel listener.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.obdanix.date.R;
import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.entity.RecordNew2;
import com.obdanix.date.model.entity.ZimFamilyMessageBean;
import com.obdanix.date.ui.adapter.ZimFamilyMessageAdapter;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.entity.message.ZimMsgRuleRecord;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

/**
 * The family group chat: the messages of conversation friendId, sent and received over the RTM
 * family channel of ChatManager; the last one is the conversation's, and opening the chat reads it.
 */
public class ZimChatHouseMessageActivity extends AppCompatActivity {
    /**
     * Request code that links the image picker launch to onActivityResult.
     */
    private static final int PICK_IMAGE = 1;
    private static final String UPLOAD_URL = "http://server.example/chatserver//api/image/upload";
    private static final String CHECK_URL = "http://server.example/chatserver/api/image/check";
    final String TAG = ZimChatHouseMessageActivity.class.getSimpleName();

    TextView tv_title;
    RecyclerView rv_msg;
    EditText et_msg;
    /**
     * Read from the intent as a string and converted with Long.valueOf for history and storage, so
     * it must hold a number.
     */
    String friendId;
    private ChatManager chatManager;
    private ActivityHelper chatHistory;
    /**
     * The same list instance the adapter was given, so adding to it and notifying the adapter is
     * enough to show a new row.
     */
    private final List<ZimFamilyMessageBean> messages = new ArrayList<>();
    private ZimFamilyMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_chat_house_message);
        ButterKnife.bind(this);
        friendId = getIntent().getStringExtra("friendId");
        String targetName = getIntent().getStringExtra("targetName");
        tv_title.setText(targetName);
        adapter = new ZimFamilyMessageAdapter(this, messages, friendId, SpUtils.getString(this, "photoUrl", ""));
        adapter.setAnchor(targetName, getIntent().getStringExtra("photoUrl"));
        // Only url and the position and size of the tapped image are used. alpha and center are
        // ignored.
        adapter.setImageClickListener(new ZimFamilyMessageAdapter.ImageClickListener() {
            @Override
            public void onImageClick(String url, int width, int height, int x, int y, int alpha, boolean center) {
                openGallery(url, width, height, x, y);
            }
        });
        chatHistory = ActivityHelper.getInstance(this);
        // Boxed as Long so that equals can compare it with each record's sender id; a stored
        // message counts as our own when they match.
        Long selfId = Long.valueOf(ActivityUtils.getUserId(this));
        for (RecordNew2 record : chatHistory.getMessages(Long.valueOf(friendId))) {
            messages.add(new ZimFamilyMessageBean(record.getContent(), selfId.equals(record.getSenderId())));
        }
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        rv_msg.setAdapter(adapter);
        // Starts the list at the newest message.
        rv_msg.scrollToPosition(messages.size() - 1);
        // Opening the chat marks the conversation read.
        AppHelper.getInstance(this).clearUnread(Long.valueOf(friendId));
        chatManager = ZimChatApplication.getInstance().getChatManager();
        // init runs before the channel listener is set, so the listener goes on the client that
        // init prepared.
        chatManager.init();
        chatManager.setChannelListener(new RtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                // Channel messages from others are stored under friendId with the sender's user id
                // and shown as not our own.
                addMessage(message.getText(), fromMember.getUserId(), false);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                // The text is not trimmed, so only a truly empty field is skipped.
                String text = et_msg.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    sendRecord("word", text);
                    et_msg.setText("");
                }
                break;
            case R.id.iv_image:
                // Lets the user pick any image type, and the result comes back under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent sends nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            uploadImage(data.getData());
        }
    }

    /** Uploads the picked image; its URL then goes through the image check, which sends it. */
    private void uploadImage(Uri uri) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop, and n bytes of each chunk are
            // copied.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                content.write(buffer, 0, n);
            }
        } catch (IOException e) {
            ToastUtils.showShort("图片发送失败");
            return;
        }
        // The last path segment of the content Uri is used as the upload's file name.
        HttpClient.getInstance().upload(UPLOAD_URL, uri.getLastPathSegment(), content.toByteArray(), new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                // A reply that is not JSON, or has no "url", leaves url null.
                String url = JsonUtils.isJson(res) ? JSON.parseObject(res).getString("url") : null;
                // The check callback is built even when url is empty, so a failed upload reaches
                // its onFailure with the raw reply.
                ImageCheckCallback check = new ImageCheckCallback(ZimChatHouseMessageActivity.this, url);
                if (TextUtils.isEmpty(url)) {
                    check.onFailure(res);
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("url", url);
                // The uploaded url is posted to the check endpoint, and ImageCheckCallback handles
                // the reply.
                HttpClient.getInstance().post(CHECK_URL, params, check);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showShort("图片发送失败");
            }
        });
    }

    /**
     * Sends an image url as a "pic" record through the same path as text.
     */
    void sendImageMessage(String imgUrl, String friendId) {
        sendRecord("pic", imgUrl);
    }

    /**
     * Builds the record with the stored nick name and avatar, so receivers can show the sender
     * without a lookup.
     */
    private void sendRecord(String type, String content) {
        ZimMsgRuleRecord record = new ZimMsgRuleRecord();
        record.setType(type);
        record.setContent(content);
        record.setNickName(SpUtils.getString(this, "userName", ""));
        record.setAvatar(SpUtils.getString(this, "photoUrl", ""));
        String json = JSON.toJSONString(record);
        RtmMessage message = chatManager.getRtmClient().createMessage();
        message.setText(json);
        // A null result callback means delivery success or failure is not reported here.
        chatManager.getRtmChannel().sendMessage(message, null);
        // The local copy is stored and shown at once, under our own user id, as our own message.
        addMessage(json, ActivityUtils.getUserId(this), true);
    }

    /** Stores the message in conversation friendId and shows it. */
    private void addMessage(String json, String senderId, boolean self) {
        // Every message, whether sent or received, is saved in conversation friendId before it is
        // displayed.
        chatManager.saveFamilyMessage(Long.valueOf(friendId), json, senderId, false);
        messages.add(new ZimFamilyMessageBean(json, self));
        // The new row is always the last one, at index size minus 1, for example index 4 after the
        // fifth message.
        adapter.notifyItemInserted(messages.size() - 1);
        rv_msg.scrollToPosition(messages.size() - 1);
    }

    /** Opens the gallery on all images of the chat, at the tapped one. */
    private void openGallery(String url, int width, int height, int x, int y) {
        List<String> photos = new ArrayList<>();
        for (ZimFamilyMessageBean bean : messages) {
            // Stored text that does not start with "{" is not a JSON record and is skipped.
            if (!bean.getMessage().startsWith("{")) {
                continue;
            }
            ZimMsgRuleRecord record = JSON.parseObject(bean.getMessage(), ZimMsgRuleRecord.class);
            // Only "pic" records whose content has no ";" become gallery photos.
            if ("pic".equals(record.getType()) && !record.getContent().contains(";")) {
                photos.add(record.getContent());
            }
        }
        Intent intent = new Intent(this, ZimGalleryActivity.class);
        intent.putExtra("PHOTO_SOURCE_ID", photos.toArray(new String[0]));
        // The tapped url's index in photos. It is -1 when the url is not among the collected
        // photos.
        intent.putExtra("PHOTO_SELECT_POSITION", photos.indexOf(url));
        intent.putExtra("PHOTO_SELECT_X_TAG", x);
        intent.putExtra("PHOTO_SELECT_Y_TAG", y);
        intent.putExtra("PHOTO_SELECT_W_TAG", width);
        intent.putExtra("PHOTO_SELECT_H_TAG", height);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener keeps ChatManager from calling into this destroyed screen.
        chatManager.setChannelListener(null);
        // Lets the adapter release its player.
        adapter.releasePlayer();
    }
}
