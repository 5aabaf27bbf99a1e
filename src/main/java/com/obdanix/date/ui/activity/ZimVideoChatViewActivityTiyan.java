package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obdanix.date.R;
import com.obdanix.date.model.entity.ZimEventBean;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.SpUtils;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

/**
 * Plain stand-in for the video call screen: the camera and the RTC engine (a device and a service) are not
 * rebuilt. It shows who is called, sends the call invite to the peer through ChatManager and hangs up.
 */
public class ZimVideoChatViewActivityTiyan extends AppCompatActivity {

    @BindView(R.id.call_name)
    TextView callName;
    @BindView(R.id.call_photo)
    ImageView callPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_video_chat_view);
        // Binding needs the layout set above. Without it, callName and callPhoto stay null.
        ButterKnife.bind(this);
        callName.setText(getIntent().getStringExtra("name"));
        ImageLoader.load(this, getIntent().getStringExtra("peerPhoto"), callPhoto);
        // Only the calling side sends the invite. A missing extra counts as false, so the called
        // side sends nothing.
        if (getIntent().getBooleanExtra("isSelfCall", false)) {
            sendInvite();
        }
    }

    /** The caller's invite: the ZimEventBean handed in, or one made from the extras (grab chat hands none). */
    private void sendInvite() {
        ZimEventBean bean = (ZimEventBean) getIntent().getSerializableExtra("ZimEventBean");
        if (bean == null) {
            bean = new ZimEventBean();
            bean.setSenderid(ActivityUtils.getUserId(this));
            bean.setSenderName(SpUtils.getString(this, "userName", ""));
            bean.setSenderPhoto(getIntent().getStringExtra("photo"));
            bean.setType("视频");
            bean.setFriendid(getIntent().getStringExtra("friendid"));
        }
        ChatManager chatManager = ZimChatApplication.getInstance().getChatManager();
        // init() makes the client if needed and is safe to repeat. getRtmClient() returns null
        // before it has run.
        chatManager.init();
        RtmClient client = chatManager.getRtmClient();
        RtmMessage message = client.createMessage();
        message.setText(JSON.toJSONString(bean));
        // The peer is the friendid extra, the same id put into a bean made here. With a null
        // callback the send's result is not reported.
        client.sendMessageToPeer(getIntent().getStringExtra("friendid"), message, new SendMessageOptions(), null);
    }

    @OnClick(R.id.call_hangup)
    public void onClick(View view) {
        // Hanging up only closes the screen. Nothing is sent to the peer.
        finish();
    }
}
