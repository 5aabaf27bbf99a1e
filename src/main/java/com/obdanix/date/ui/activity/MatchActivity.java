/*
 * Match screen for one anchor user passed in the launching intent, with a blurred backdrop, round
 * avatars and looping music. Accepting first checks a stored recharge flag, then fetches the
 * current user's coin balance from the server and either starts the video call or sends the user
 * to the coin purchase screen. Declining or going back just finishes. The music player is static:
 * onCreate creates it when absent and onDestroy releases it. startVideoCall also wakes the screen
 * and raises a notification when the device is off or locked, then posts a VideoCallStartEvent.
 */
package com.obdanix.date.ui.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obdanix.date.R;
import com.obdanix.date.config.Global;
import com.obdanix.date.event.message.VideoCallStartEvent;
import com.obdanix.date.helper.ActivityHelper;
import com.obdanix.date.helper.AppHelper;
import com.obdanix.date.model.entity.ZimEventBean;
import com.obdanix.date.model.entity.ZimUserBean;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.dialog.CommonDialog;
import com.obdanix.date.ui.entity.ZimAnchorUser;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.NotificationHelper;
import com.obdanix.date.utils.SpUtils;
import com.obdanix.date.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class MatchActivity extends AppCompatActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.iv_avatar)      ImageView ivAvatar;
    @BindView(R.id.iv_bg)          ImageView ivBg;
    @BindView(R.id.iv_allbg)       ImageView iv_allbg;    //总背景
    @BindView(R.id.iv_cneter)      ImageView iv_cneter; // 中间图片

    @BindView(R.id.iv_userhead)    ImageView iv_userhead; // user 头像

    @BindView(R.id.iv_call)        TextView  iv_call; // 接听按钮
    @BindView(R.id.iv_canecl)      TextView  iv_canecl;//拒绝按钮

    /**
     * Static, so it is shared by all instances: onCreate reuses an existing player, and onDestroy
     * releases it and resets it to null, so whichever instance is destroyed stops the music.
     */
    private static       MediaPlayer   bgMusicPlayer = null;
    private              CommonDialog  rechargeDialog;
    final static private String        wakeLockTag   = MatchActivity.class.getName();
    private              String        callType; // 标识类型：video 为视频，其他为同城
    /**
     * Anchor being matched, read from the "data" extra in onCreate; it supplies the photo,
     * nickname and user id used by the image loads and the call.
     */
    private              ZimAnchorUser.DataBean anchorUser;
    /**
     * Current user's coin balance, filled from the info response in fetchUserInfo and compared
     * against 500 there.
     */
    int coin = 0;
    private ZimUserBean userBean = null;


    /**
     * Back and decline both just close the screen; accept is gated on the stored recharge flag.
     */
    @OnClick({R.id.back, R.id.iv_canecl, R.id.iv_call})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_call: // 接通的时候调用 视频通话

                // A missing isRecharge entry reads as 0, so a user with no stored value gets the
                // recharge dialog instead of the balance check.
                int isRecharge = SpUtils.getInt(getApplicationContext(), "isRecharge", 0);
                Log.d("zml","视频速配时 当前充值状态: "+isRecharge);
                if(isRecharge == 0){
                    showRechargeDialog();
                }else{
                    fetchUserInfo();
                }

                break;
            case R.id.iv_canecl:
                finish();
                break;

        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        ButterKnife.bind(this);

        ActivityHelper.init(this);
        AppHelper.init(this);

        // Any type other than "video", including a missing extra, gets the same-city styling
        // below.
        callType = getIntent().getStringExtra("type");
        anchorUser = (ZimAnchorUser.DataBean) getIntent().getSerializableExtra("data");
        Log.e("anchorUser", anchorUser.toString());

        initProfile();

        if ("video".equals(callType)) {
            iv_allbg.setBackgroundResource(R.mipmap.home_callvideo_bg);
            iv_cneter.setImageResource(R.mipmap.home_img_video);
            iv_canecl.setBackgroundResource(R.drawable.bg_cancel_button);
            iv_call.setBackgroundResource(R.drawable.bg_call_button);
        } else {

            iv_allbg.setBackgroundResource(R.mipmap.home_samecity_bg);
            iv_cneter.setImageResource(R.mipmap.home_img_samecity);
            iv_canecl.setBackgroundResource(R.drawable.bg_cancel_button2);
            iv_call.setBackgroundResource(R.drawable.bg_call_button2);
        }

        // Only the first instance creates the player; later ones reuse the static player and
        // restart it from position 0.
        if (bgMusicPlayer == null) {
            bgMusicPlayer = MediaPlayer.create(this, R.raw.misce);
        }

        // MediaPlayer.create returns null when it cannot prepare the resource, so a failure shows
        // up here as a caught exception and the screen stays silent.
        try {
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.seekTo(0);
            bgMusicPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示充值对话框
     */
    private void showRechargeDialog() {
        View     view          = getLayoutInflater().inflate(R.layout.dialog_recharge, null);
        rechargeDialog = new CommonDialog(MatchActivity.this, view, R.style.DialogTheme);
        // Outside touches cannot dismiss the dialog, so the user must pick one of the two buttons,
        // and both of them end this activity.
        rechargeDialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MatchActivity.this, ZimCoinActivity.class);
                startActivity(intent);
                rechargeDialog.dismiss();
                finish();
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
                finish();
            }
        });

        rechargeDialog.show();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (bgMusicPlayer != null) {
            bgMusicPlayer.stop();
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    /**
     * Posts the stored user id to the user info endpoint and reads data.coin from a JSON reply to
     * choose between starting the call and the recharge screen. Nothing happens when no user id is
     * stored, when the reply is empty or not JSON, or when it has no data field.
     */
    public void fetchUserInfo() {

        String userid = SpUtils.getString(ZimChatApplication.getInstance(), "userid", "");

        if (userid == null || 0 == userid.length()) return;

        HashMap<String, String> map = new HashMap<>();
        map.put("userid", userid);
        HttpClient.getInstance().post("http://chat.example/chatserver//api/user/info", map, new HttpCallback() {

            @Override
            public void onSuccess(String result) {
                Log.e("----------2", "result : " + result);
                if (result != null && result.length() > 0 && JsonUtils.isJson(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // The reply is parsed on the callback thread; reading data and the screen
                    // changes that follow run on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String data = jsonObject.getString("data");
                            if (data != null) {
                                userBean = JSON.parseObject(data, ZimUserBean.class);
                                coin = userBean.getCoin();
                                // 钻石不少于 500 才能发起视频通话
                                if(coin>=500){
                                    startVideoCall();
                                }else{
                                    // Example: a balance of 499 shows this toast and opens the
                                    // coin screen with coin=499 as an extra, while 500 or more
                                    // takes the call branch.
                                    ActivityUtils.showToast(MatchActivity.this, "钻石不足，请充值");
                                    Intent intent = new Intent(MatchActivity.this, ZimCoinActivity.class);
                                    intent.putExtra("coin",coin);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                    });
                }
            }


            @Override
            public void onFailure(String exception) {
                // On failure the raw exception text is shown as a toast and the activity stays
                // open.
                Log.e("exception", exception);
                ActivityUtils.showToast(MatchActivity.this, exception);
            }
        });
    }


    List<String> tags = new ArrayList<>();

    /**
     * Fills the tags list and makes three Glide loads: the anchor photo blurred into ivBg, the
     * same photo cropped to a circle in ivAvatar, and the stored photoUrl cropped to a circle in
     * iv_userhead.
     */
    private void initProfile() {

        tags.add("听歌");
        tags.add("旅行");
        tags.add("健身");
        tags.add("写作");
        tags.add("呆萌");
        tags.add("纯欲");
        tags.add("宝藏女孩");
        tags.add("甜美");
        tags.add("购物狂");
        tags.add("爱约会");
        tags.add("追剧");
        tags.add("爱聊天");
        tags.add("不粘人");
        tags.add("游戏高手");
        tags.add("信息秒回");
        tags.add("王者荣耀");
        tags.add("吃鸡达人");
        tags.add("单身可撩");
        tags.add("手控");
        tags.add("大叔控");
        tags.add("爱大叔");
        tags.add("可约会");
        tags.add("附近可约");
        tags.add("同城可撩");
        tags.add("可加威信");
        tags.add("寂寞无聊");
        tags.add("居家可撩");
        tags.add("不颜控");
        tags.add("易推倒");
        tags.add("想网恋");

        // Glide is tied to the application context, so these loads follow the application's
        // lifecycle, not this activity's.
        Glide.with(ZimChatApplication.getInstance())
                .load(anchorUser.getPhoto())
                .bitmapTransform(new BlurTransformation(getApplicationContext(), 7, 2))
                .into(ivBg);

        // asBitmap makes setResource receive a Bitmap that RoundedBitmapDrawableFactory can wrap;
        // setCircular(true) then clips it to a circle.
        Glide.with(ZimChatApplication.getInstance())
                .load(anchorUser.getPhoto())
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(ivAvatar) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivAvatar.setImageDrawable(circularBitmapDrawable);
                    }
                });

        String photo = SpUtils.getString(getApplicationContext(), "photoUrl", "");
        Glide.with(ZimChatApplication.getInstance())
                .load(photo)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(iv_userhead) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        iv_userhead.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }


    /**
     * Builds the call intent for ZimVideoChatViewActivity with the current user as caller and
     * their own user id as channel name. It records the anchor id in Global.curCallId, starts the
     * call screen, wakes the screen if needed, and finishes.
     */
    private void startVideoCall() {
        Intent intent = new Intent(MatchActivity.this, ZimVideoChatViewActivity.class);

        String userid = SpUtils.getString(getApplicationContext(),"userid","");
        String name = SpUtils.getString(getApplicationContext(),"userName","");
        String photo = SpUtils.getString(getApplicationContext(),"photoUrl","");

        // The event bean describes the call from the sender's side: the stored id, name and photo
        // as sender, the anchor as friendid, and empty content and bindId.
        ZimEventBean bean = new ZimEventBean();
        bean.setSenderid(userid);
        bean.setSenderName(name);
        bean.setSenderPhoto(photo);
        bean.setType("视频");
        bean.setContent("");
        bean.setFriendid(anchorUser.getUserid() + "");
        bean.setBindId("");

        intent.putExtra("ZimEventBean", bean);
        intent.putExtra("channelName", userid);
        intent.putExtra("isSelfCall", true);
        intent.putExtra("name", anchorUser.getNickName());
        intent.putExtra("photo", photo);
        intent.putExtra("friendid", "" + anchorUser.getUserid());
        intent.putExtra("peerPhoto", "" + anchorUser.getPhoto());
        intent.putExtra("bindid", "");

        Log.e("Global.curCallId", "" + anchorUser.getUserid());

        // Global.curCallId is a static field, so the anchor id stored here as a string stays
        // readable after this activity finishes.
        Global.curCallId = "" + anchorUser.getUserid();

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        KeyguardManager keyguardManager  = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean         isLocked         = keyguardManager.inKeyguardRestrictedInputMode();//是否处于锁屏（true为锁屏）
        PowerManager    manager          = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean         isScreenOn       = manager.isScreenOn();//是否处于亮屏(true为亮屏)
        // Equivalent to "screen off or locked": a screen that is on and unlocked skips this block,
        // while one that is on but locked enters it.
        if (!isScreenOn || (isScreenOn && isLocked)) {

            // ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the dim wake lock is taken.
            PowerManager.WakeLock wakeLock = manager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, wakeLockTag);
            // released by itself once the call's notification has had time to be seen
            wakeLock.acquire(60 * 1000L);

            // The notification carries the same intent that was just started, so it opens the call
            // screen with identical extras.
            NotificationHelper.showNotification(ZimChatApplication.getInstance(), "" + anchorUser.getUserid(), anchorUser.getNickName(), "邀请您视频通话", intent);


        }


        EventBus.getDefault().post(new VideoCallStartEvent());

        finish();
    }
}
