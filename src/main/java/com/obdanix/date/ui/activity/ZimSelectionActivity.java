/*
 * Collects a target name and a peer or channel choice, then opens ZimMessageActivity with them.
 * onCreate may mark the window secure, initializes the shared ChatManager and then wires the
 * views. The radio group listener keeps peerSelected in step with the checked button. onClickChat
 * disables the chat button until onResume runs again. When the message screen returns result code
 * 1, this screen closes too.
 */
package com.obdanix.date.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdanix.date.R;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.utils.ActivityUtils;

/**
 * Lets the user enter a target name and choose between peer and channel mode.
 */
public class ZimSelectionActivity extends Activity {
    private final String TAG = ZimSelectionActivity.class.getSimpleName();

    private ChatManager sessionManager;
    private TextView chatButton;
    private EditText mNameEdit;
    /**
     * True for peer mode and false for channel mode. Only the radio listener writes it, and
     * onClickChat sends it as the "chatMode" extra.
     */
    private boolean peerSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the shared
        // switch is on.
        if (ActivityUtils.secureWindow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_selection);

        sessionManager = ZimChatApplication.getInstance().getChatManager();
        sessionManager.init();
        initViews();

    }

    private void initViews() {
        String localId = getIntent().getStringExtra("userId");

        TextView titleView = findViewById(R.id.selection_title);

        mNameEdit = findViewById(R.id.selection_name);
        chatButton = findViewById(R.id.selection_chat_btn);

        RadioGroup radioGroup = findViewById(R.id.mode_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id that matches neither case leaves peerSelected unchanged.
                switch (checkedId) {
                    case R.id.peer_radio_button:
                        peerSelected = true;
                        break;
                    case R.id.selection_tab_channel:
                        peerSelected = false;
                        break;
                }
            }
        });

        // init the selection to send peer message by default
        RadioButton peerRadioButton = findViewById(R.id.peer_radio_button);
        // The listener is already registered, so this call fires it and peerSelected starts as
        // true.
        peerRadioButton.setChecked(true);
    }

    public void onClickChat(View view) {
        String targetName = mNameEdit.getText().toString();
        // An empty name shows a toast and returns without launching anything, so the button stays
        // enabled.
        if (TextUtils.isEmpty(targetName)) {
            ActivityUtils.showToast(this, "请输入" + getString(R.string.selection_name));
            return;
        }
        // Disabling the button blocks a second launch while the first is starting. onResume
        // enables it again when this screen comes back.
        chatButton.setEnabled(false);
        Intent intent = new Intent(this, ZimMessageActivity.class);
        intent.putExtra("targetName", targetName);
        // The same text is sent as both the target name and the friend id.
        intent.putExtra("friendId", targetName);
        intent.putExtra("chatMode", peerSelected);
        intent.putExtra("userId", ActivityUtils.getUserId(this));
        // Request code 1 is the value onActivityResult checks.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        chatButton.setEnabled(true);
    }

    public void onClickFinish(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1. Any other result just returns to
        // this screen.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

}
