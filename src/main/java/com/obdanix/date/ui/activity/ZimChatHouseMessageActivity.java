package com.obdanix.date.ui.activity;

import android.content.Intent;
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
import com.obdanix.date.R;
import com.obdanix.date.model.entity.ZimFamilyMessageBean;
import com.obdanix.date.ui.adapter.ZimFamilyMessageAdapter;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.entity.message.ZimMsgRuleRecord;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

/**
 * The family group chat: the messages of conversation friendId, sent and received over the RTM
 * family channel of ChatManager.
 */
public class ZimChatHouseMessageActivity extends AppCompatActivity {
    final String TAG = ZimChatHouseMessageActivity.class.getSimpleName();

    TextView tv_title;
    RecyclerView rv_msg;
    EditText et_msg;
    String friendId;
    private ChatManager chatManager;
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
        adapter.setImageClickListener(new ZimFamilyMessageAdapter.ImageClickListener() {
            @Override
            public void onImageClick(String url, int width, int height, int x, int y, int alpha, boolean center) {
                openGallery(url, width, height, x, y);
            }
        });
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        rv_msg.setAdapter(adapter);
        chatManager = ZimChatApplication.getInstance().getChatManager();
        chatManager.init();
        chatManager.setChannelListener(new RtmChannelListener() {
            @Override
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                addMessage(message.getText(), false);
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
                if (!TextUtils.isEmpty(text)) {
                    sendRecord("word", text);
                    et_msg.setText("");
                }
                break;
        }
    }

    void sendImageMessage(String imgUrl, String friendId) {
        sendRecord("pic", imgUrl);
    }

    private void sendRecord(String type, String content) {
        ZimMsgRuleRecord record = new ZimMsgRuleRecord();
        record.setType(type);
        record.setContent(content);
        record.setNickName(SpUtils.getString(this, "userName", ""));
        record.setAvatar(SpUtils.getString(this, "photoUrl", ""));
        String json = JSON.toJSONString(record);
        RtmMessage message = chatManager.getRtmClient().createMessage();
        message.setText(json);
        chatManager.getRtmChannel().sendMessage(message, null);
        addMessage(json, true);
    }

    private void addMessage(String json, boolean self) {
        messages.add(new ZimFamilyMessageBean(json, self));
        adapter.notifyItemInserted(messages.size() - 1);
        rv_msg.scrollToPosition(messages.size() - 1);
    }

    /** Opens the gallery on all images of the chat, at the tapped one. */
    private void openGallery(String url, int width, int height, int x, int y) {
        List<String> photos = new ArrayList<>();
        for (ZimFamilyMessageBean bean : messages) {
            if (!bean.getMessage().startsWith("{")) {
                continue;
            }
            ZimMsgRuleRecord record = JSON.parseObject(bean.getMessage(), ZimMsgRuleRecord.class);
            if ("pic".equals(record.getType()) && !record.getContent().contains(";")) {
                photos.add(record.getContent());
            }
        }
        Intent intent = new Intent(this, ZimGalleryActivity.class);
        intent.putExtra("PHOTO_SOURCE_ID", photos.toArray(new String[0]));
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
        chatManager.setChannelListener(null);
        adapter.releasePlayer();
    }
}
