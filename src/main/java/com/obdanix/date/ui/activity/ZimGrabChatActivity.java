/*
 * Runs a timed "grab a chat" screen over up to ten online candidates. A Handler carries the
 * states: message 0 shows the next candidate and re-posts itself after 2 to 5 seconds, message 2
 * settles a grab after the button is pressed, and message 1 reports a connection and opens the
 * charge dialog. A grab either moves on to the next candidate, leads to that dialog when the
 * stored coin count is below 500, or posts a video event and starts the video chat screen. onPause
 * clears all pending messages and onResume restarts the rotation.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obdanix.date.R;
import com.obdanix.date.config.CallConfig;
import com.obdanix.date.model.entity.ZimEventBean;
import com.obdanix.date.ui.dialog.CommonDialog;
import com.obdanix.date.ui.entity.ZimGirlBean;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.ImageLoader;
import com.obdanix.date.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ZimGrabChatActivity extends AppCompatActivity {
    @BindView(R.id.photo)
    ImageView photoBg;
    @BindView(R.id.photo_small)
    ImageView photoSmall;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.state)
    TextView mState;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.grab_btn)
    ImageView grabBtn;

    /**
     * Set only by showGirl, and null until the first candidate is shown, which the grab button
     * checks.
     */
    private ZimGirlBean currentGirl;
    private List<ZimGirlBean> onlineGirls = new ArrayList<>();
    /**
     * Index of the next candidate to show; it wraps to 0 after the last one.
     */
    private int currentIndex = 0;
    private Random random = new Random();

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so each case may update views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // With no candidates nothing is shown, but the message still re-posts itself.
                    if (onlineGirls.size() > 0 && currentIndex < onlineGirls.size()) {
                        showGirl(onlineGirls.get(currentIndex));
                    }
                    // nextInt(4) is 0 to 3, so the delay is 2000 to 5000 ms; a draw of 2 gives
                    // 4000 ms.
                    sendEmptyMessageDelayed(0, random.nextInt(4) * 1000 + 2000);
                    currentIndex++;
                    // With three candidates, the shown index runs 0, 1, 2, 0, and so on.
                    if (currentIndex == onlineGirls.size()) {
                        currentIndex = 0;
                    }
                    break;
                case 1:
                    Log.d("ZimGrabChatActivity", "连接成功");
                    tips.setText("连接成功");
                    Toast.makeText(ZimGrabChatActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
                    tips.setVisibility(View.VISIBLE);
                    showConnectDialog();
                    break;
                case 2:
                    int coin = SpUtils.getInt(getApplicationContext(), "coin", 0);
                    // nextInt(3) gives 0, 1 or 2. A 2, one draw in three, makes the grab fail
                    // before the balance is even read.
                    int index = random.nextInt(3);
                    if (index == 2) {
                        tips.setText("手慢了，很抱歉，正在为您切换下一个...");
                        // This restarts the rotation at once. currentIndex already points past the
                        // grabbed candidate, so the next one appears and showGirl re-enables the
                        // button.
                        messageHandler.sendEmptyMessage(0);
                    } else if (coin < 500) {
                        tips.setVisibility(View.VISIBLE);
                        tips.setText("恭喜您抢到了,正在连接");
                        // Stopping the rotation keeps the grabbed candidate on screen until
                        // message 1 arrives 2 to 5 seconds later.
                        messageHandler.removeMessages(0);
                        messageHandler.sendEmptyMessageDelayed(1, (random.nextInt(4) * 1000 + 2000));
                    } else {
                        // 余额充足，发起视频通话
                        tips.setText("恭喜您抢到了");
                        String userid = SpUtils.getString(getApplicationContext(), "userid", "");
                        String name = SpUtils.getString(getApplicationContext(), "userName", "");
                        String photo = SpUtils.getString(getApplicationContext(), "photoUrl", "");

                        ZimEventBean eventBean = new ZimEventBean();
                        eventBean.setSenderid(userid);
                        eventBean.setSenderName(name);
                        eventBean.setSenderPhoto(photo);
                        eventBean.setType("视频");
                        eventBean.setContent("");
                        // currentGirl is non-null here because a grab is only scheduled after a
                        // candidate has been shown.
                        eventBean.setFriendid(""+currentGirl.getUserid());

                        // The event goes out on EventBus before the video screen starts; its
                        // friendid is the candidate's userid.
                        EventBus.getDefault().post(eventBean);

                        Intent intent = new Intent(ZimGrabChatActivity.this, ZimVideoChatViewActivity.class);
                        // The caller's own userid serves as the channel name.
                        intent.putExtra("channelName", userid);
                        intent.putExtra("isSelfCall", true);
                        intent.putExtra("name", currentGirl.getName());
                        intent.putExtra("photo", photo);
                        intent.putExtra("friendid", ""+currentGirl.getUserid());
                        intent.putExtra("peerPhoto", currentGirl.getPhotoUrl());
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        }
    };

    private void showConnectDialog() {
        View v = getLayoutInflater().inflate(R.layout.dialog_charge_select_tip, null);
        CommonDialog zimCommonDialog = new CommonDialog(this, v, R.style.DialogTheme);
        // Touches outside do not close the dialog, so the user must pick one of the two buttons,
        // and both of them finish this screen.
        zimCommonDialog.setCanceledOnTouchOutside(false);

        v.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coin screen is started before this one finishes, so it takes this screen's
                // place.
                Intent intent = new Intent(ZimGrabChatActivity.this, ZimCoinActivity.class);
                startActivity(intent);
                zimCommonDialog.dismiss();
                finish();
            }
        });

        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zimCommonDialog.dismiss();
                finish();
            }
        });
        zimCommonDialog.show();
    }

    @OnClick({R.id.back, R.id.grab_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.grab_btn:
                // no one online has been shown yet: there is no one to grab
                if (currentGirl == null) {
                    break;
                }
                tips.setText("抢占中，请稍等...");
                // Stopping the rotation keeps the shown candidate as currentGirl while the grab is
                // pending.
                messageHandler.removeMessages(0);
                // nextInt(3) gives a wait of 2000 to 4000 ms before message 2 decides the outcome.
                messageHandler.sendEmptyMessageDelayed(2, (random.nextInt(3) * 1000 + 2000));
                // The button is disabled so a second tap cannot queue another grab; showGirl turns
                // it back on.
                grabBtn.setClickable(false);
                grabBtn.setFocusable(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_grab_chat);
        ButterKnife.bind(this);

        loadCandidates();
    }

    private void loadCandidates() {
        // Shuffles the shared CallConfig.girlList in place, so its order changes for every other
        // reader as well.
        Collections.shuffle(CallConfig.girlList);
        if (CallConfig.girlList != null && CallConfig.girlList.size() > 0) {
            for (ZimGirlBean zimGirlBean : CallConfig.girlList) {
                // Keeps only entries whose online state is 2, and stops once 10 have been
                // collected.
                if (zimGirlBean.getOnLineState() == 2) {
                    onlineGirls.add(zimGirlBean);
                    if (onlineGirls.size() >= 10) {
                        break;
                    }
                }
            }
        }
        // Starts the rotation. This message is still queued when onResume runs, so onResume does
        // not add a second chain.
        messageHandler.sendEmptyMessage(0);
    }

    private void showGirl(ZimGirlBean girl) {
        // Each newly shown candidate makes the grab button usable again.
        grabBtn.setClickable(true);
        grabBtn.setFocusable(true);
        currentGirl = girl;
        // The photo is loaded as a bitmap so it can be wrapped in a RoundedBitmapDrawable and
        // shown as a circle.
        Glide.with(this).load(girl.getPhotoUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(photoSmall) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory
                        .create(getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                photoSmall.setImageDrawable(circularBitmapDrawable);
            }
        });
        ImageLoader.load(this, girl.getPhotoUrl(), photoBg);
        mName.setText(girl.getName());
        mState.setText(girl.getSign());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the rotation stopped by onPause goes on; a grab left pending by it is dropped
        if (!messageHandler.hasMessages(0)) {
            messageHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing all three stops every delayed step while the screen is hidden. If the grab
        // button was disabled, it stays disabled until showGirl runs again.
        messageHandler.removeMessages(0);
        messageHandler.removeMessages(1);
        messageHandler.removeMessages(2);
    }
}
