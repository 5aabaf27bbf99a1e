/*
 * Shows the current user's pending family-join requests and lets them accept or refuse each one.
 * The list first comes from a JSON string in the launching intent and is later refreshed from the
 * server. A button press calls reviewRequest, which posts the decision. On success it sends an
 * accept message over RTM, only when accepting, and then calls loadApprovalList to reload the
 * list. The adapter and the network callbacks all share one list, requestList, and they change it
 * only on the UI thread.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.model.send.ZimSendMessageBean;
import com.obdanix.date.ui.adapter.FamilyRequestAdapter;
import com.obdanix.date.ui.app.ChatManager;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.entity.FamilyRequestBean;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FamilyRequestActivity extends AppCompatActivity {

    private FamilyRequestAdapter adapter;
    private RtmClient rtmClient;
    private ChatManager rtmManager;
    @BindView(R.id.recycler_family)
    RecyclerView recycler_family;

    /**
     * The adapter holds this same list object, so every load clears and refills it in place and
     * then calls notifyDataSetChanged, and never assigns a new list.
     */
    private List<FamilyRequestBean.DataDTO> requestList = new ArrayList<>();

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_family_request);
        ButterKnife.bind(this);
        rtmManager = ZimChatApplication.getInstance().getChatManager();
        // rtmClient is taken once here; sendAcceptMessage checks it for null and skips sending
        // when no client is available.
        rtmClient = rtmManager.getRtmClient();
        adapter = new FamilyRequestAdapter(requestList);
        recycler_family.setLayoutManager(new LinearLayoutManager(this));
        recycler_family.setAdapter(adapter);

        // The launching intent must carry extras, and its optional "data" string is parsed with
        // the same FamilyRequestBean shape as the approval list response, so the list is filled
        // without waiting for a request.
        String data = getIntent().getExtras().getString("data");
        if (!TextUtils.isEmpty(data)) {
            FamilyRequestBean familyRequestBean = new Gson().fromJson(data, FamilyRequestBean.class);
            if (familyRequestBean != null && familyRequestBean.getData() != null) {
                // Clearing first makes a load replace the shown rows instead of appending to them.
                requestList.clear();
                requestList.addAll(familyRequestBean.getData());
                adapter.notifyDataSetChanged();
            }
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // status "0" accepts the request, "1" refuses it
                switch (view.getId()) {
                    case R.id.bt_agree:
                        // position indexes requestList directly, which lines up with the adapter
                        // rows because both use the same list.
                        reviewRequest("0",requestList.get(position).getId(),requestList.get(position).getUserid());
                        break;
                    case R.id.bt_refuse:
                        reviewRequest("1",requestList.get(position).getId(),requestList.get(position).getUserid());
                        break;
                }
            }
        });
    }

    /**
     * Posts the decision for invite id, with the current user as inviterUserid. The response is
     * handled on the UI thread because it touches the adapter, and userid is used only to notify
     * that person after an accept.
     */
    public void reviewRequest(String status, String id,String userid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("inviterUserid", ActivityUtils.getUserId(this));
        map.put("status", status);
        HttpClient.getInstance().post("http://app-server.example/chatserver/api/familyJoinInvite/passOrReject", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("familyJoinInvite:", res);
                        if (JsonUtils.isJson(res)) {
                            JSONObject jsonObject = JSON.parseObject(res);
                            int code = jsonObject.getInteger("code");
                            String message = jsonObject.getString("message");

                            // A response counts as success if code is 0 or if message is empty.
                            // For example, {"code":5,"message":""} is treated as success, while
                            // {"code":5,"message":"x"} shows the toast "x" and leaves the list as
                            // it is.
                            if (code == 0 || TextUtils.isEmpty(message)) {
                                if(status.equals("0")){
                                    sendAcceptMessage(userid);
                                }
                                // Runs for both accept and refuse, so the handled request drops
                                // out of the list when the server stops returning it.
                                loadApprovalList();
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
     * Fetches the pending requests for the current user and replaces requestList with them. If the
     * response is not JSON or has no data, the current rows stay as they are.
     */
    public void loadApprovalList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        HttpClient.getInstance().get("http://app-server.example/chatserver/api/familyJoinInvite/approvalList", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("familyApprovalList:", res);
                        if (JsonUtils.isJson(res)) {
                            FamilyRequestBean familyListBean = new Gson().fromJson(res, FamilyRequestBean.class);
                            if (familyListBean != null && familyListBean.getData() != null) {
                                requestList.clear();
                                requestList.addAll(familyListBean.getData());
                                adapter.notifyDataSetChanged();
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
     * Builds a family-type message whose text is the fastjson serialization of ZimSendMessageBean
     * and sends it peer-to-peer to userid. The outcome is only logged, so a failed send does not
     * undo the accepted request.
     */
    final void sendAcceptMessage(String userid) {
        if (rtmClient != null) {
            RtmMessage message = rtmClient.createMessage();
            ZimSendMessageBean sendMessageBean = new ZimSendMessageBean();
            sendMessageBean.setContent("同意加入");
            sendMessageBean.setSenderid(ActivityUtils.getUserId(this));
            sendMessageBean.setSenderPhoto("");
            sendMessageBean.setSenderName("");
            sendMessageBean.setType("家族");
            sendMessageBean.setBindId("");
            message.setText(JSON.toJSONString(sendMessageBean));
            Log.e("zml", "onClickSend:" + new Gson().toJson(message));
            Log.e("zml", "onClickSend userid:" + userid);
            rtmClient.sendMessageToPeer(userid, message, new SendMessageOptions(), new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    Log.i("zml", "sendMessageToPeer updateConversation onSuccess=>");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.e("zml", "sendMessageToPeer  updateConversation errorInfo=>" + errorInfo.toString());
                }
            });
        }
    }
}
