package com.obdanix.date.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.obdanix.date.R;
import com.obdanix.date.config.CallConfig;
import com.obdanix.date.config.ChatConfig;
import com.obdanix.date.model.entity.ZimAnchorWrapper;
import com.obdanix.date.model.entity.ZimDynamicBean;
import com.obdanix.date.model.entity.ZimEventBean;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.dialog.ChargeTipsDialog;
import com.obdanix.date.ui.dialog.CommonDialog;
import com.obdanix.date.ui.entity.DynamicTypeBean;
import com.obdanix.date.ui.entity.LocationBean;
import com.obdanix.date.ui.entity.ZimRealAnchorIdEntity;
import com.obdanix.date.ui.entity.ZimUserInfoEntity;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.CallInviter;
import com.obdanix.date.utils.EventReporter;
import com.obdanix.date.utils.FootprintGenerator;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.RandomUtils;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.RadiusTransformation;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.SpUtils;
import com.obdanix.date.utils.LocationChecker;
import com.obdanix.date.widget.DiCarQuestionTypeView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class AnchorDetailsActivity extends AppCompatActivity {

    @BindView(R.id.show_menu)
    ImageView imShowMenu;
    @BindView(R.id.banner_top)
    Banner banner_top;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_accost)
    TextView tv_accost;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_ID)
    TextView tv_ID;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.rv_dynamic)
    LinearLayout rv_dynamic;
    @BindView(R.id.tv_info_age)
    TextView tv_info_age;
    @BindView(R.id.tv_info_height)
    TextView tv_info_height;
    @BindView(R.id.tv_info_weight)
    TextView tv_info_weight;
    @BindView(R.id.tv_info_job)
    TextView tv_info_job;
    @BindView(R.id.ly_label)
    DiCarQuestionTypeView ly_label;
    @BindView(R.id.ly_foot)
    DiCarQuestionTypeView ly_foot;
    @BindView(R.id.iv_accost)
    LinearLayout iv_accost;
    @BindView(R.id.layout_bg)
    RelativeLayout mLayoutBg;
    @BindView(R.id.videoContainer)
    LinearLayout videoContainer;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.ll_dt)
    LinearLayout ll_dt;
    @BindView(R.id.tv_intimacy)
    TextView tv_intimacy;
    @BindView(R.id.tv_dis)
    TextView tv_dis;
    @BindView(R.id.tv_1)
    TextView mText1;
    @BindView(R.id.tv_2)
    TextView mText2;

    private ZimAnchorWrapper anchorInfo;
    private String anchorId;
    private String anchorType;
    private boolean isBlacklisted = false;
    private PopupWindow menuWindow;

    private List<ImageView> bannerImages = new ArrayList<>();
    private List<ImageView> dynamicImages = new ArrayList<>();
    private boolean isImageViewerShown;

    String[] ages = ZimChatApplication.getInstance().getConfig().getAges();
    String[] heights = ZimChatApplication.getInstance().getConfig().getHeights();
    String[] weights = ZimChatApplication.getInstance().getConfig().getWights();
    String[] jobs = ZimChatApplication.getInstance().getConfig().getJobs();

    List<String> tagOptions = new ArrayList<>();
    private float distance;
    ChargeTipsDialog chargeTipsDialog;
    private PayReceiver payReceiver;
    private boolean isRecharged;

    public AnchorDetailsActivity() {
        // Loads a bitmap from the message into the banner image at index msg.what
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Bitmap bitmap = msg.getData().getParcelable("msg");
                RadiusTransformation transformation = new RadiusTransformation(AnchorDetailsActivity.this,
                        RadiusTransformation.dpToPx(AnchorDetailsActivity.this, 5.0F));
                Glide.with(ZimChatApplication.getInstance()).load(bitmap).asBitmap()
                        .error(R.color.bg_main_color).placeholder(R.color.bg_main_color)
                        .dontAnimate().transform(transformation)
                        .into(bannerImages.get(msg.what));
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_accost, R.id.show_menu, R.id.iv_chat, R.id.tv_more})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_chat:
                if (isRecharged) {
                    if (anchorInfo == null) {
                        break;
                    }
                    if (isVirtualUser(Long.parseLong(anchorId))) {
                        //虚拟用户 请求真实用户id
                        requestRealAnchorCall(anchorId);
                    } else {
                        sendVideoInvite(anchorId);
                    }
                } else {
                    ChargeTipsDialog chargeTipsDialog = new ChargeTipsDialog();
                    chargeTipsDialog.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.show_menu:
                showMoreMenu();
                break;
            case R.id.iv_accost:
                if (anchorInfo == null) {
                    break;
                }
                boolean greeted = SpUtils.getBoolean(getApplicationContext(), "hi_" + anchorId, false);
                if (!greeted) {
                    boolean permissions = new LocationChecker.Checker().check(this);
                    if (!permissions) {
                        showLocationDialog();
                    }
                    ActivityUtils.showToast(this, getString(R.string.hai_success));
                    SpUtils.putBoolean(getApplicationContext(), "hi_" + anchorId, true);
                    tv_accost.setText("私聊");

                    String type = anchorType;
                    long userid = Long.valueOf(anchorId);
                    String id = SpUtils.getString(getApplicationContext(), userid + "MessageSpecialIds", "");
                    if ("video".equals(type)) {
                        if (TextUtils.isEmpty(id)) {
                            Log.e("zml", "111视频用户打招呼---");
                            new CallInviter(AnchorDetailsActivity.this).invite(false, userid, anchorInfo.getNickName(), anchorInfo.getPhoto());
                        } else {
                            Log.e("zml", "222视频用户打招呼---");
                            new CallInviter(AnchorDetailsActivity.this).invite(false, Long.parseLong(id), anchorInfo.getNickName(), anchorInfo.getPhoto());
                        }
                    } else {
                        if (isRecharged) {
                            //充值后
                            Log.e("zml", "虚拟用户充值后 打招呼---");
                            inviteWithRealAnchor(userid + "");

                        } else {
                            String hi = ChatConfig.getHiMessage();
                            if (TextUtils.isEmpty(id)) {
                                Log.e("zml", "111虚拟用户打招呼---");
                                new CallInviter(AnchorDetailsActivity.this).inviteWithHi(false, userid, anchorInfo.getNickName(), anchorInfo.getPhoto(), hi);
                            } else {
                                Log.e("zml", "222虚拟用户打招呼---");
                                new CallInviter(AnchorDetailsActivity.this).inviteWithHi(false, Long.parseLong(id), anchorInfo.getNickName(), anchorInfo.getPhoto(), hi);
                            }
                            EventReporter.report(AnchorDetailsActivity.this, hi, SpUtils.getString(ZimChatApplication.getInstance(), "userid", ""), anchorId + "");
                        }
                    }
                } else {
                    openChat(Long.valueOf(anchorId), anchorInfo.getNickName(), anchorInfo.getPhoto());
                }
                break;
            case R.id.tv_more:
                if (anchorInfo != null) {
                    Intent intent = new Intent(AnchorDetailsActivity.this, ZimMyDynamicActivity.class);
                    intent.putExtra("anchorId", anchorId + "");
                    intent.putExtra("name", anchorInfo.getNickName());
                    intent.putExtra("headPic", anchorInfo.getPhoto());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_details);
        ButterKnife.bind(this);
        ActivityUtils.init(this);
        anchorId = getIntent().getStringExtra("userid");

        String id = SpUtils.getString(getApplicationContext(), "Binded" + anchorId, "");
        if (!TextUtils.isEmpty(id)) {
            anchorId = id;
        }
        distance = getIntent().getFloatExtra("dis", 0);
        int isRechargeSP = SpUtils.getInt(this, "isRecharge", 0);
        Log.d("zml", "AnchorDetailsActivity 当前充值状态: " + isRechargeSP);
        if (isRechargeSP == 0) {
            isRecharged = false;
        } else {
            isRecharged = true;
        }
        loadAnchorDetail();
        loadIntimacy();
        payReceiver = new PayReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction("pay.reportsucc");// 注册支付成功充值的广播
        filter.addAction("pay.dialog");
        ContextCompat.registerReceiver(getApplicationContext(), payReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        showFootprints();//展示足迹
        loadBlacklist();
    }

    private void loadBlacklist() {
        HashMap<String, String> map = new HashMap<>();
        map.put("senderId", anchorId);
        map.put("recipientId", ActivityUtils.getUserId(this));

        HttpClient.getInstance().post("http://api.server.example/chatserver/api/consumeV2/getIsBeBlackened", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                Log.e("zml", "getblacklist res：" + res);
                try {
                    if (!TextUtils.isEmpty(res)) {
                        JSONObject jsonObject = JSON.parseObject(res);
                        isBlacklisted = jsonObject.getBoolean("data");
                        Log.e("zml", "getblacklist mBlacklist：" + isBlacklisted);
                    }
                } catch (Exception e) {
                    Log.e("zml", "getblacklist Exception：" + e.toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
            }
        });
    }

    private void showFootprints() {
        String footprint = SpUtils.getString(this, "anchorFootprint", "");
        if (!TextUtils.isEmpty(footprint)) {
            Map<String, String> footprintMap = new Gson().fromJson(footprint, Map.class);
            if (footprintMap.containsKey(anchorId)) {
                Log.d("zml", "AnchorDetailsActivity 有足迹: " + footprintMap.get(anchorId));
                String footStr = footprintMap.get(anchorId);
                List<String> footList = Arrays.asList(footStr.split(","));
                for (int i = 0; i < footList.size(); i++) {
                    View view = View.inflate(this, R.layout.item_lable_anchor_wrapper, null);
                    TextView tv = view.findViewById(R.id.text_label);
                    tv.setText(footList.get(i));
                    ly_foot.addView(view);
                }
            } else {
                footprintMap.put(anchorId, FootprintGenerator.generate());
                Log.d("zml", "AnchorDetailsActivity 没有足迹: " + footprintMap.get(anchorId));
                SpUtils.putString(this, "anchorFootprint", new Gson().toJson(footprintMap));
                String footStr = footprintMap.get(anchorId);
                List<String> footList = Arrays.asList(footStr.split(","));
                for (int i = 0; i < footList.size(); i++) {
                    View view = View.inflate(this, R.layout.item_lable_anchor_wrapper, null);
                    TextView tv = view.findViewById(R.id.text_label);
                    tv.setText(footList.get(i));
                    ly_foot.addView(view);
                }
            }
        } else {
            Map<String, String> footprintMap = new HashMap<>();
            footprintMap.put(anchorId, FootprintGenerator.generate());
            Log.d("zml", "AnchorDetailsActivity 足迹为空: " + footprintMap.get(anchorId));
            SpUtils.putString(this, "anchorFootprint", new Gson().toJson(footprintMap));
            String footStr = footprintMap.get(anchorId);
            List<String> footList = Arrays.asList(footStr.split(","));
            for (int i = 0; i < footList.size(); i++) {
                View view = View.inflate(this, R.layout.item_lable_anchor_wrapper, null);
                TextView tv = view.findViewById(R.id.text_label);
                tv.setText(footList.get(i));
                ly_foot.addView(view);
            }
        }
    }

    private void sendVideoInvite(String peerID) {
        String userid = SpUtils.getString(getApplicationContext(), "userid", "");
        String name = SpUtils.getString(getApplicationContext(), "userName", "");
        String photo = SpUtils.getString(getApplicationContext(), "photoUrl", "");
        ZimEventBean bean = new ZimEventBean();
        bean.setSenderid(userid);
        bean.setSenderName(name);
        bean.setSenderPhoto(photo);
        bean.setType("视频");
        bean.setContent("");

        if (isVirtualUser(Long.valueOf(anchorId))) {
            bean.setFriendid(peerID + "");
            bean.setBindId(anchorId);
            checkOnlineAndCall(Long.parseLong(peerID), bean);
        } else {
            bean.setFriendid(anchorId + "");
            bean.setBindId("");
            checkOnlineAndCall(Long.parseLong(anchorId), bean);
        }
    }

    public void openChat(long userId, String name, String photoUrl) {
        Intent intent = new Intent(this, ZimMessageActivity.class);
        intent.putExtra("friendId", userId + "");
        intent.putExtra("chatMode", true);
        intent.putExtra("targetName", name);
        intent.putExtra("userId", userId + "");
        intent.putExtra("photoUrl", photoUrl);
        startActivity(intent);
    }

    private void checkOnlineAndCall(long realAnchorId, ZimEventBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", realAnchorId + "");

        HttpClient.getInstance().post("http://api.server.example/chatserver//api/anchor/online/state", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                Log.e("消息界面用户在线状态接口===", "res : " + res);
                if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    String rtmState = jsonObject.getString("rtmState");
                    String onlineState = jsonObject.getString("onlineState");
                    if (code == 0) {
                        AnchorDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String userid = SpUtils.getString(AnchorDetailsActivity.this.getApplicationContext(), "userid", "");
                                int coin = SpUtils.getInt(ZimChatApplication.getInstance(), "coin", 0);

                                if (onlineState != null && (onlineState.equals("在线") || onlineState.equals("上线"))) {
                                    if (coin < 500) {//如果钻石小于500
                                        showRechargeTips();
                                    } else {
                                        SpUtils.putInt(ZimChatApplication.getInstance(), "after_get_real_anchor_id" + anchorId, (int) realAnchorId);
                                        Intent intent = new Intent(AnchorDetailsActivity.this, ZimVideoChatViewActivity.class);
                                        intent.putExtra("ZimEventBean", bean);
                                        intent.putExtra("channelName", userid);
                                        intent.putExtra("isSelfCall", true);
                                        intent.putExtra("name", anchorInfo.getNickName());
                                        intent.putExtra("photo", anchorInfo.getPhoto());
                                        intent.putExtra("friendid", realAnchorId + "");
                                        intent.putExtra("peerPhoto", anchorInfo.getPhoto());
                                        if (StringUtils.isEmpty(bean.getBindId())) {
                                            intent.putExtra("bindid", "");
                                        } else {
                                            intent.putExtra("bindid", bean.getBindId() + "");
                                        }
                                        CallConfig.anchorId = realAnchorId + "";
                                        startActivity(intent);
                                    }
                                } else {
                                    ToastUtils.showShort("当前用户离线中");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
            }
        });
    }

    private void inviteWithRealAnchor(String peerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        map.put("virtualAnchorid", peerId);

        HttpClient.getInstance().post("http://api.server.example/chatserver/api/video/real/anchor/multiple", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                Log.e("zml", "resgetRealAnchorId" + res);
                if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                    JSONObject jsonObject = JSON.parseObject(res);
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    ZimRealAnchorIdEntity.DataBean dataBean = gson.fromJson(data, ZimRealAnchorIdEntity.DataBean.class);
                    if (dataBean != null) {
                        int anchorid = dataBean.getAnchorid();
                        Log.e("zml", "虚拟用户充值后 的真实用户id---:" + anchorid);
                        if (anchorInfo != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("zml", "虚拟用户充值后 的打招呼用户详情接口 ------:");
                                    new CallInviter(AnchorDetailsActivity.this).invite(false, anchorid, anchorInfo.getNickName(), anchorInfo.getPhoto(), peerId);
                                }
                            });
                        }
                    } else {
                        //如果没有匹配到真实用户就发送虚拟账号id
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("zml", "虚拟用户充值后的打招呼没有匹配到真实用户 ------:");

                                String hi = ChatConfig.getHiMessage();
                                String id = SpUtils.getString(AnchorDetailsActivity.this, peerId + "MessageSpecialIds", "");
                                if (TextUtils.isEmpty(id)) {
                                    Log.e("zml", "111虚拟用户打招呼---");
                                    new CallInviter(AnchorDetailsActivity.this).inviteWithHi(false, Long.valueOf(peerId), anchorInfo.getNickName(), anchorInfo.getPhoto(), hi);
                                } else {
                                    Log.e("zml", "222虚拟用户打招呼---");
                                    new CallInviter(AnchorDetailsActivity.this).inviteWithHi(false, Long.parseLong(id), anchorInfo.getNickName(), anchorInfo.getPhoto(), hi);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("zml", "resgetRealAnchorId msg" + msg);
            }
        });
    }

    private void requestRealAnchorCall(String peerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        map.put("virtualAnchorid", peerId);
        HttpClient.getInstance().post("http://api.server.example/chatserver/api/video/real/anchor/multiple", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                Log.e("zml", "resgetRealAnchorId" + res);
                if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                    JSONObject jsonObject = JSON.parseObject(res);
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    ZimRealAnchorIdEntity.DataBean dataBean = gson.fromJson(data, ZimRealAnchorIdEntity.DataBean.class);
                    if (dataBean != null) {
                        int anchorid = dataBean.getAnchorid();
                        Log.e("zml", "虚拟用户充值后 的真实用户id---:" + anchorid);
                        if (anchorInfo != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("zml", "虚拟用户充值后 的打招呼用户详情接口 ------:");
                                    sendVideoInvite(anchorid + "");
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("zml", "虚拟用户充值后的打招呼没有匹配到真实用户 ------:");
                                ToastUtils.showShort("当前用户离线中");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("zml", "resgetRealAnchorId msg" + msg);
            }
        });
    }

    private void showMoreMenu() {
        menuWindow = new PopupWindow(this);
        @SuppressLint("InflateParams") View menuView = LayoutInflater.from(this).inflate(R.layout.item_anchor_detail_menu_show, null, false);
        menuWindow.setContentView(menuView);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setBackgroundDrawable(null);
        if (isBlacklisted) {
            TextView view = menuView.findViewById(R.id.menu_block);
            view.setText("已拉黑");
        }
        menuView.findViewById(R.id.menu_block).setOnClickListener((v) -> {
            menuWindow.dismiss();
            if (!isBlacklisted) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_recharge, null);
                TextView tvContent = dialogView.findViewById(R.id.tvContent);
                TextView tvConfirm = dialogView.findViewById(R.id.tvConfirm);

                tvContent.setText("拉黑后将不再收到他的消息\n和视频，是否拉黑TA？");
                tvConfirm.setText("确定");

                CommonDialog zimCommonDialog = new CommonDialog(this, dialogView, R.style.DialogTheme);
                zimCommonDialog.setCanceledOnTouchOutside(false);
                dialogView.findViewById(R.id.tvConfirm).setOnClickListener(new BlockConfirmListener(this, zimCommonDialog)); // 确认拉黑
                dialogView.findViewById(R.id.tvCancel).setOnClickListener(new BlockCancelListener(this, zimCommonDialog)); // 取消拉黑
                zimCommonDialog.show();
            }
        });
        menuView.findViewById(R.id.menu_report).setOnClickListener(v -> {
            menuWindow.dismiss();
            Intent intent = new Intent(this, ZimActivity_Report.class);
            intent.putExtra("anchorId", anchorId);
            startActivity(intent);
        });
        if (menuWindow != null) {
            menuWindow.showAsDropDown(imShowMenu, -140, 0);
        }
    }

    @SuppressLint("WrongConstant")
    private void showBanner() {
        banner_top.setAdapter(new BannerImageAdapter<String>(anchorInfo.getPhotoUrls()) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(AnchorDetailsActivity.this).load(data).placeholder(R.mipmap.default_image).into(holder.imageView);
            }
        });
        banner_top.setIndicator(new CircleIndicator(this));
        banner_top.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, 110)); // Set indicator margins
    }

    final void addToBlacklist() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", ActivityUtils.getUserId(this));
        map.put("targetid", anchorId);
        map.put("isMultiple", "1");
        HttpClient.getInstance().post("http://api.server.example/chatserver/api/black/list/add", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                Log.e("MessageActivity", "res：" + res);
                AnchorDetailsActivity.this.runOnUiThread(() -> {
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    if (code == 0) {
                        isBlacklisted = true;
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                AnchorDetailsActivity.this.runOnUiThread(() -> {
                    ToastUtils.showShort("拉黑失败：" + msg);
                });
                Log.e("exception", msg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isImageViewerShown) {
            isImageViewerShown = false;
            viewPager.setVisibility(View.GONE);
            overridePendingTransition(R.anim.fade_in_for_image, R.anim.fade_out_for_image);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void bindAnchorInfo() {
        boolean greeted = SpUtils.getBoolean(this, "hi_" + anchorId, false);
        if (greeted) {
            tv_accost.setText("私聊");
        } else {
            tv_accost.setText("搭讪");
        }
        Glide.with(ZimChatApplication.getInstance())
                .load(anchorInfo.getPhoto())
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(iv_avatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ZimChatApplication.getInstance().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        iv_avatar.setImageDrawable(circularBitmapDrawable);
                    }
                });
        tv_ID.setText(anchorInfo.getUserid() + "");
        tv_name.setText(anchorInfo.getNickName());
        tv_sign.setText(anchorInfo.getPersonalSign());
        Log.e("--------", "dis=" + distance);
        if (!TextUtils.isEmpty(anchorInfo.getDistance())) {
            if (!anchorInfo.getDistance().equals("0.0") && anchorInfo.getDistance() != null) {
                tv_dis.setText(anchorInfo.getDistance() + "km");
            } else {
                if (distance != 0.00) {
                    tv_dis.setText(distance + "km");
                } else {
                    tv_dis.setText("-");
                }
            }
        } else {
            if (distance != 0.00) {
                tv_dis.setText(distance + "km");
            } else {
                tv_dis.setText("-");
            }
        }
        ll_video.setVisibility(View.GONE);
        loadDynamics();
        Random random = new Random();
        String job = SpUtils.getString(this, "anchorJob" + anchorId, "");
        if (TextUtils.isEmpty(job)) {
            job = jobs[random.nextInt(jobs.length)];
            SpUtils.putString(this, "anchorJob" + anchorId, job);
        }
        tv_info_job.setText("·" + job);

        String city = SpUtils.getString(ZimChatApplication.getInstance(), "city", "-");
        tv_address.setText(city + "·");

        //设置更多信息
        if (isVirtualUser(Long.valueOf(anchorId))) {
            String age = SpUtils.getString(this, "anchorAge" + anchorId, "");
            if (TextUtils.isEmpty(age)) {
                age = ages[random.nextInt(ages.length)];
                SpUtils.putString(this, "anchorAge" + anchorId, age);
            }
            String height = SpUtils.getString(this, "anchorHeight" + anchorId, "");
            if (TextUtils.isEmpty(height)) {
                height = heights[random.nextInt(heights.length)];
                SpUtils.putString(this, "anchorHeight" + anchorId, height);
            }
            String wight = SpUtils.getString(this, "anchorWight" + anchorId, "");
            if (TextUtils.isEmpty(wight)) {
                wight = weights[random.nextInt(weights.length)];
                SpUtils.putString(this, "anchorWight" + anchorId, wight);
            }


            tv_age.setText(age + "岁");
            tv_info_age.setText(age + "岁");
            tv_height.setText("·" + height + "cm");
            tv_info_height.setText(height + "cm");
            tv_weight.setText("·" + wight + "kg");
            tv_info_weight.setText(wight + "kg");
        } else {
            tv_age.setText(anchorInfo.getAge() + "岁");
            tv_info_age.setText(anchorInfo.getAge() + "岁");

            tv_height.setText(anchorInfo.getHeight() + "cm");
            tv_info_height.setText(anchorInfo.getHeight() + "cm");
        }

        //随机标签
        List<String> list = new ArrayList<>();
        String tag1 = SpUtils.getString(this, "anchorTags" + anchorId, "");
        if (TextUtils.isEmpty(tag1)) {
            int nums = RandomUtils.nextInt(1, 3);
            Log.e("zml", "nums: " + nums);
            for (int i = 0; i < nums; i++) {
                int j = random.nextInt(tagOptions.size());
                list.add(tagOptions.get(j));
                tagOptions.remove(j);
            }
            SpUtils.putString(this, "anchorTags" + anchorId, JSON.toJSONString(list));
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(this, R.layout.item_lable_anchor_wrapper2, null);
                TextView tv = view.findViewById(R.id.text_label);
                tv.setText(list.get(i));
                ly_label.addView(view);
            }
        } else {
            Log.e("zml", "tag1: " + tag1);
            list = new Gson().fromJson(tag1, List.class);
            for (int i = 0; i < list.size(); i++) {
                View view = View.inflate(this, R.layout.item_lable_anchor_wrapper2, null);
                TextView tv = view.findViewById(R.id.text_label);
                tv.setText(list.get(i));
                ly_label.addView(view);
            }
        }
    }

    private void loadDynamics() {
        String userid = SpUtils.getString(getApplicationContext(), "userid", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("anchorId", anchorId + "");

        HttpClient.getInstance().post("http://api.server.example/chatserver//api/anchor/dynamic/info/list", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                    JSONObject jsonObject = JSON.parseObject(res);
                    String data = jsonObject.getString("data");
                    Log.e("sgjslf", "data:" + data);
                    if (data != null) {
                        List<ZimDynamicBean> zimDynamicBeanList = JSON.parseArray(jsonObject.getString("data"), ZimDynamicBean.class);
                        AnchorDetailsActivity.this.runOnUiThread(() -> {
                            if (zimDynamicBeanList.size() != 0) {
                                List<DynamicTypeBean> list = new ArrayList<>();
                                ll_dt.setVisibility(View.VISIBLE);
                                for (ZimDynamicBean bean : zimDynamicBeanList) {
                                    if ("P".equals(bean.getFileType())) {
                                        String[] split = bean.getPhotoUrl().split(",");
                                        if (split.length > 0) {
                                            DynamicTypeBean dynamicTypeBean = new DynamicTypeBean();
                                            dynamicTypeBean.setType(0);
                                            dynamicTypeBean.setPhotoUrl(split[0]);
                                            list.add(dynamicTypeBean);
                                        }
                                    } else if ("V".equals(bean.getFileType())) {
                                        String pUrl = bean.getVideoFrame();
                                        String vUrl = bean.getVideoUrl();
                                        DynamicTypeBean dynamicTypeBean = new DynamicTypeBean();
                                        dynamicTypeBean.setType(1);
                                        dynamicTypeBean.setPhotoUrl(pUrl);
                                        dynamicTypeBean.setVideoUrl(vUrl);
                                        list.add(dynamicTypeBean);
                                    } else if ("M".equals(bean.getFileType())) {
                                        String pUrl = bean.getVideoFrame();
                                        String vUrl = bean.getVideoUrl();
                                        DynamicTypeBean dynamicTypeBean = new DynamicTypeBean();
                                        dynamicTypeBean.setType(2);
                                        dynamicTypeBean.setPhotoUrl(pUrl);
                                        dynamicTypeBean.setVideoUrl(vUrl);
                                        list.add(dynamicTypeBean);

                                    }
                                }
                                showDynamicItems(list);
                            } else {
                                ll_dt.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
            }
        });
    }

    private void showDynamicItems(List<DynamicTypeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            // 加载布局
            View view = LayoutInflater.from(this).inflate(R.layout.item_video_dy, null);
            ImageView photoImage = view.findViewById(R.id.photo);

            // 自定义 LayoutParams 控制间距
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(210, 210);
            params.setMargins(0, 0, 32, 0);
            photoImage.setLayoutParams(params);

            ImageView play = view.findViewById(R.id.play);
            if (list.get(i).getType() == 0) {
                play.setVisibility(View.GONE);
            } else {
                play.setVisibility(View.VISIBLE);
            }
            RadiusTransformation transformation = new RadiusTransformation(this, RadiusTransformation.dpToPx(this, 11));
            ImageLoader.load(this, transformation, list.get(i).getPhotoUrl(), photoImage);
            dynamicImages.add(photoImage);

            int finalI = i;
            photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(finalI).getType() == 0) {
                        Intent intent = new Intent(AnchorDetailsActivity.this, ZimImagePreviewActivity.class);
                        intent.putExtra("imgUrls", list.get(finalI).getPhotoUrl());
                        intent.putExtra("position", 0);
                        intent.putExtra("isHomeClick", false);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AnchorDetailsActivity.this, VideoActivity.class);
                        intent.putExtra("url", list.get(finalI).getVideoUrl());
                        startActivity(intent);
                    }

                }
            });
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AnchorDetailsActivity.this, VideoActivity.class);
                    intent.putExtra("url", list.get(finalI).getVideoUrl());
                    startActivity(intent);

                }
            });
            rv_dynamic.addView(view);
        }


    }

    @SuppressLint("SetTextI18n")
    private void loadAnchorDetail() {
        tagOptions.add("听歌");
        tagOptions.add("旅行");
        tagOptions.add("健身");
        tagOptions.add("写作");
        tagOptions.add("呆萌");
        tagOptions.add("纯欲");
        tagOptions.add("宝藏女孩");
        tagOptions.add("甜美");
        tagOptions.add("购物狂");
        tagOptions.add("爱约会");
        tagOptions.add("追剧");
        tagOptions.add("爱聊天");
        tagOptions.add("不粘人");
        tagOptions.add("游戏高手");
        tagOptions.add("信息秒回");
        tagOptions.add("王者荣耀");
        tagOptions.add("吃鸡达人");
        tagOptions.add("单身可撩");
        tagOptions.add("手控");
        tagOptions.add("大叔控");
        tagOptions.add("爱大叔");
        tagOptions.add("可约会");
        tagOptions.add("附近可约");
        tagOptions.add("同城可撩");
        tagOptions.add("可加威信");
        tagOptions.add("寂寞无聊");
        tagOptions.add("居家可撩");
        tagOptions.add("不颜控");
        tagOptions.add("易推倒");
        tagOptions.add("想网恋");


        String userid = SpUtils.getString(getApplicationContext(), "userid", "");
        HashMap<String, String> map = new HashMap<>();
        if ("null".equals(SpUtils.getString(ZimChatApplication.getInstance(), "binding" + anchorId, "null"))) {
            map.put("anchorid", anchorId);
        } else {
            map.put("anchorid", SpUtils.getString(ZimChatApplication.getInstance(), "binding" + anchorId, "null"));
        }
        map.put("userid", userid);

        HttpClient.getInstance().post("http://api.server.example/chatserver//api/anchor/detail", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                Log.e("---------", "" + res);
                if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                    JSONObject jsonObject = JSON.parseObject(res);
                    String data = jsonObject.getString("data");
                    int code = jsonObject.getInteger("code");
                    if (data != null && code == 0) {
                        anchorInfo = JSON.parseObject(data, ZimAnchorWrapper.class);
                        if (anchorInfo != null) {
                            anchorType = anchorInfo.getAnchorType();

                            String json = SpUtils.getString(AnchorDetailsActivity.this, "UserInfo_" + anchorInfo.getUserid(), "");
                            if (TextUtils.isEmpty(json)) {
                                String userInfoJson = JSON.toJSONString(new ZimUserInfoEntity().initData());
                                SpUtils.putString(AnchorDetailsActivity.this, "UserInfo_" + anchorInfo.getUserid(), userInfoJson);
                            }
                            AnchorDetailsActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bindAnchorInfo();
                                    showBanner();
                                }
                            });
                        }
                    }
                } else {
                    ActivityUtils.showToast(AnchorDetailsActivity.this, "数据返回错误");
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
            }
        });
    }

    private void showLocationDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_location, null);
        dialogView.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogView.setMinimumWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();

        TextView mNo = dialogView.findViewById(R.id.dialog_no);
        TextView mYes = dialogView.findViewById(R.id.dialog_yes);
        TextView mTv = dialogView.findViewById(R.id.dialog_location_tv);
        mTv.setText(Html.fromHtml("本产品是基于地理位置的附近交友软件,请务必<font color='#ff7058'>允许</font>app获取<font color='#ff7058'>地理位置</font>,否则多数功能将无法使用"));
        mYes.setOnClickListener((v) -> {
            requestLocationPermission();
            dialog.dismiss();
        });

        mNo.setOnClickListener((v) -> {
            SpUtils.putBoolean(this, "location_permissions", false);
            EventBus.getDefault().post(new LocationBean(false, false));
            dialog.dismiss();
        });
    }

    private void requestLocationPermission() {
        if (!XXPermissions.isHasPermission(this, Permission.Group.LOCATION)) {
            XXPermissions permissionRequest = XXPermissions.with(this);
            permissionRequest.permission(Permission.Group.LOCATION);
            permissionRequest.request(new OnPermission() {
                @Override
                public void hasPermission(List<String> granted, boolean isAll) {
                    Log.e("zml", "hasPermission: " + isAll);
                    if (isAll) {
                        //开启后，重新请求位置
                        EventBus.getDefault().post(new LocationBean(true, false));
                        SpUtils.putBoolean(AnchorDetailsActivity.this, "location_permissions", true);
                    } else {
                        EventBus.getDefault().post(new LocationBean(false, false));
                    }
                }

                @Override
                public void noPermission(List<String> denied, boolean quick) {
                    Log.e("zml", "Permission2: " + quick);
                    if (quick) {
                        XXPermissions.gotoPermissionSettings(AnchorDetailsActivity.this);
                    } else {
                        EventBus.getDefault().post(new LocationBean(false, false));
                    }
                }
            });
        }
    }


    public boolean isVirtualUser(long peerId) {
        return peerId <= 1000000;
    }

    public void loadIntimacy() {
        HashMap map = new HashMap();
        map.put("userId", ActivityUtils.getUserId(this) + "");
        if (!isVirtualUser(Long.valueOf(anchorId))) {
            map.put("anchorId", anchorId);
        } else {
            int realAnchorId = SpUtils.getInt(getApplicationContext(), "after_get_real_anchor_id" + anchorId, Integer.parseInt(anchorId));
            map.put("anchorId", realAnchorId + "");
        }
        HttpClient.getInstance().get("http://api.server.example/chatserver/api/user/getIntimacyMultiple", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                try {
                    if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                        JSONObject jsonObject = JSON.parseObject(res);
                        String data = jsonObject.getString("data");
                        if (!StringUtils.isEmpty(data)) {
                            AnchorDetailsActivity.this.runOnUiThread(() -> {
                                tv_intimacy.setText(data);
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                Log.e("exception", msg);
            }
        });
    }

    /**
     * 显示充值提示的dialog
     */
    private void showRechargeTips() {

        String tips;
        if (isRecharged) {
            tips = "钻石余额不足,请充值";
        } else {
            tips = "赠送的钻石只能用于文字消息,不能发送图片和通话";
        }

        if (chargeTipsDialog == null) {
            chargeTipsDialog = new ChargeTipsDialog();
        }
        if (chargeTipsDialog.getDialog() != null && chargeTipsDialog.getDialog().isShowing()) {
            return;
        }
        chargeTipsDialog.setTipText(tips);
        chargeTipsDialog.show(getSupportFragmentManager(), "");
    }


    public class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            Log.d("zml", "AnchorDetailsActivity PayReceiver: " + intentAction);
            //支付成功回调
            if (intentAction.equals("pay.dialog") || intentAction.equals("pay.reportsucc")) {
                isRecharged = true;
                SpUtils.putInt(AnchorDetailsActivity.this, "isRecharge", 1);
            }
        }
    }

}
