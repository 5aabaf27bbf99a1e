/*
 * Family settings screen for one family, whose id comes from the "familyId" intent extra. onCreate
 * fills a five-column member grid from the family detail request and shows the member count. It
 * also wires the rows that open the about page, quit the family, or clear the family chat.
 * Quitting and clearing both go through one confirm dialog, flagged by isExit. A confirmed quit is
 * sent with PUT, and on success finishQuitFamily leaves the RTM channel, swaps local conversation
 * 3 for a "no family" placeholder, resets the stored family preferences and returns to the home
 * screen.
 */
package com.obdanix.date.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdanix.date.db.ActivityHelper;
import com.obdanix.date.db.AppHelper;
import com.obdanix.date.db.ChatMessage;
import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.FamilyMemberAdapter;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.dialog.CommonDialog;
import com.obdanix.date.ui.entity.FamilyDetailBean;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;

import io.agora.rtm.RtmChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilySetActivity extends AppCompatActivity {

    private FamilyMemberAdapter memberAdapter;
    private RtmChannel rtmChannel;
    private ChatManager rtmManager;
    /**
     * Local message store; clearChatHistory deletes family chat messages through it.
     */
    private ActivityHelper chatHistoryManager;
    /**
     * Local conversation list store; finishQuitFamily rewrites the family entry through it.
     */
    private AppHelper conversationStore;
    @BindView(R.id.recycler_family)
    RecyclerView recycler_family;
    @BindView(R.id.tv_familymember)
    TextView tv_familymember;
    @BindView(R.id.rl_knowfamily)
    RelativeLayout rl_knowfamily;
    @BindView(R.id.rl_exitFamily)
    RelativeLayout rl_exitFamily;
    @BindView(R.id.rl_clearMsg)
    RelativeLayout rl_clearMsg;
    /**
     * Backs memberAdapter; loadFamilyDetail clears and refills it in place, so the adapter keeps
     * the same reference.
     */
    private List<FamilyDetailBean.DataDTO.FamilyUserDTOsDTO> memberList = new ArrayList<>();
    private String memberCountText;
    /**
     * Set from the intent in onCreate and then used for both the detail request and the quit
     * request.
     */
    private String familyId = "";

    @OnClick({R.id.back, R.id.rl_clearMsg, R.id.rl_exitFamily, R.id.rl_knowfamily})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_knowfamily:
                Intent intent = new Intent(this,FamilyAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_exitFamily:
                showExitConfirmDialog(true);
                break;
            case R.id.rl_clearMsg:
                showExitConfirmDialog(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays
        // while the app-wide switch is on.
        if (ActivityUtils.secureWindow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        ActivityUtils.init(this);
        setContentView(R.layout.activity_family_set);
        ButterKnife.bind(this);
        chatHistoryManager = ActivityHelper.getInstance(this);
        conversationStore = AppHelper.getInstance(this);
        rtmManager = ZimChatApplication.getInstance().getChatManager();
        rtmChannel = rtmManager.getRtmChannel();
        familyId = getIntent().getExtras().getString("familyId");
        memberAdapter = new FamilyMemberAdapter(memberList);
        // Members are laid out five per row.
        recycler_family.setLayoutManager(new GridLayoutManager(this, 5));
        recycler_family.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FamilySetActivity.this, FamilyDetailActivity.class);
                // Opens the detail page using the tapped member's own familyId rather than the
                // familyId field.
                intent.putExtra("familyId", memberList.get(position).getFamilyId());
                startActivity(intent);

            }
        });
        loadFamilyDetail(familyId);
    }

    /**
     * Loads the family and the current user's view of it. The count text is shown as
     * memberNum/maxMemberNum, for example "(3/50)", and the member grid is replaced only when the
     * response includes a member list.
     */
    public void loadFamilyDetail(String familyId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("familyId", familyId);
        map.put("userid", ActivityUtils.getUserId(this));
        HttpClient.getInstance().get("http://app-server.example/chatserver/api/family/detailInfo", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        Log.e("createFamily:", res);
                        if (JsonUtils.isJson(res)) {
                            FamilyDetailBean familyDetailBean = new Gson().fromJson(res, FamilyDetailBean.class);
                            if (familyDetailBean != null && familyDetailBean.getData() != null) {
                                tv_familymember.setText("(" + familyDetailBean.getData().getMemberNum() + "/" + familyDetailBean.getData().getMaxMemberNum() + ")");
                                memberCountText = "(" + familyDetailBean.getData().getMemberNum() + "/" + familyDetailBean.getData().getMaxMemberNum() + ")";

                                if (familyDetailBean.getData().getFamilyUserDTOs() != null) {
                                    memberList.clear();
                                    memberList.addAll(familyDetailBean.getData().getFamilyUserDTOs());
                                    memberAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
            }
        });
    }

    /**
     * Sends the quit request. As in the other handlers, code 0 or an empty message counts as
     * success, and any other response shows the server message and keeps the screen open.
     */
    public void quitFamily(String familyId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        map.put("familyId", familyId);
        HttpClient.getInstance().put("http://app-server.example/chatserver/api/familyUser/quitFamily", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("familyJoin:", res);
                        if (JsonUtils.isJson(res)) {
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");
                            String message = jsonObject.getString("message");

                            if (code == 0 || TextUtils.isEmpty(message)) {
                                ToastUtils.showShort("退出家族成功");
                                // Local cleanup runs only after the server accepts the quit, so a
                                // failed request leaves the channel and the stored conversation
                                // untouched.
                                finishQuitFamily();
                            } else {
                                ToastUtils.showShort(message);
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
            }
        });
    }

    /**
     * One dialog layout serves both confirmations; isExit picks the prompt text and the action
     * that "sure" runs.
     */
    private void showExitConfirmDialog(boolean isExit) {
        View view = getLayoutInflater().inflate(R.layout.dialog_family, null);
        TextView top = view.findViewById(R.id.dialog_top);
        TextView dialog_sure = view.findViewById(R.id.dialog_sure);
        if (isExit) {
            top.setText("确定要退出家族吗？");
        } else {
            top.setText("确定要清空聊天记录吗？");
        }
        CommonDialog zimCommonDialog = new CommonDialog(this, view, R.style.DialogTheme);
        // Tapping outside does not close the dialog, so only the two buttons dismiss it.
        zimCommonDialog.setCanceledOnTouchOutside(false);
        dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExit) {
                    quitFamily(familyId);
                } else {
                    clearChatHistory();
                }

                // Dismissed after starting the action; the quit request itself finishes later in
                // its callback.
                zimCommonDialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zimCommonDialog.dismiss();
            }
        });
        zimCommonDialog.show();
    }

    // conversation 3 is the family chat
    private void clearChatHistory() {
        chatHistoryManager.deleteMessages(3L);
    }

    private void finishQuitFamily() {
        if (rtmChannel != null) {
            // Leaves, then releases, then nulls the channel so this screen cannot use the released
            // object again.
            rtmChannel.leave(null);
            rtmChannel.release();
            rtmChannel = null;
        }

        // replace the family conversation with the "join a family" placeholder
        conversationStore.deleteConversation(3L);
        ChatMessage messageBean = new ChatMessage();
        messageBean.setId(3L);
        messageBean.setName("加入家族");
        messageBean.setTime(String.valueOf(System.currentTimeMillis()));
        messageBean.setPhoto("http://media-cdn.example/b61aaeb6a099bacd62020dc5252adb25-61031672217396525.png");
        messageBean.setUnreadCount(0);
        messageBean.setContent("有家族不孤单，我们是相亲相爱的一家人");
        messageBean.setFamilyStatus("no_family");
        messageBean.setRemark("");
        conversationStore.saveConversation(messageBean);
        SpUtils.putString(ZimChatApplication.getInstance(),"familyname","加入家族");
        SpUtils.putString(ZimChatApplication.getInstance(), "familyphoto", "http://media-cdn.example/b61aaeb6a099bacd62020dc5252adb25-61031672217396525.png");
        // An empty stored familyId marks that the user no longer belongs to a family.
        SpUtils.putString(ZimChatApplication.getInstance(), "familyId", "");
        Intent intent = new Intent(this, ZimHomeActivity.class);
        startActivity(intent);
        // Opens the home screen and closes this one, so back does not return to the settings of
        // the family the user just left.
        finish();
    }
}
