/*
 * Joins a named chat room by sending one message through an AppHelper. onCreate initialises the
 * application's ChatManager and creates the sender before wiring the join button, so a click
 * always finds chatSender set.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdanix.date.R;
import com.obdanix.date.chat.AppHelper;
import com.obdanix.date.chat.ChatMessage;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.SpUtils;

public class ZimChatHouseActivity extends AppCompatActivity {

    @BindView(R.id.bt_join)
    Button bt_join;

    @BindView(R.id.et_name)
    EditText et_name;
    private ChatManager chatManager;
    private AppHelper chatSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_house);
        ButterKnife.bind(this);
        chatManager = ZimChatApplication.getInstance().getChatManager();
        chatManager.init();
        chatSender =  AppHelper.create(this);
        bt_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinRoom(et_name.getText().toString());
            }
        });

    }

    private void joinRoom(String roomName) {
        ChatMessage conversation = new ChatMessage();
        // The message carries a fixed user id, the typed room name, the current time in
        // milliseconds as a string, the saved photo, type 0 and source "chat_house"; an empty room
        // name is sent as typed.
        conversation.setUserId(66666666L);
        conversation.setName(roomName);
        conversation.setTime(String.valueOf(System.currentTimeMillis()));
        conversation.setPhoto(SpUtils.getString(getApplicationContext(),"photoUrl",""));
        conversation.setType(0);
        // Content is the saved user name, a full-width colon and a fixed join notice.
        conversation.setContent(SpUtils.getString(getApplicationContext(),"userName","")+"："+"加入房间成功");
        conversation.setSource("chat_house");
        chatSender.send(conversation);
    }
}
