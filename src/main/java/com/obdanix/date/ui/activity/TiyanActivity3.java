/*
 * Shows a waiting screen that, after a countdown, asks the server for an anchor to match the user
 * with, and opens MatchActivity when one comes back. onResume starts the ripple animation and a
 * five-second countdown; its onFinish calls fetchAnchor, whose OkHttp callbacks post back to the
 * main-thread handler and either open MatchActivity or start another countdown, so the screen
 * polls every five seconds plus request time. The timer and fetchCall fields are shared by these
 * paths, and onStop cancels both. A VideoCallStartEvent, received while registered from onCreate
 * to onDestroy, closes the screen.
 */
package com.obdanix.date.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obdanix.date.R;
import com.obdanix.date.config.AppConfig;
import com.obdanix.date.event.message.VideoCallStartEvent;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.entity.ZimAnchorUser;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;
import com.obdanix.date.widget.WaveView;

import java.io.IOException;
import java.net.Proxy;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TiyanActivity3 extends AppCompatActivity {

    private static final String TAG = TiyanActivity3.class.getName();

    @BindView(R.id.wave_view)
    WaveView mWaveView;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.img_head)
    ImageView img_head;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.rl_allpage)
    RelativeLayout rl_allpage;

    /**
     * Read from the "type" extra: "video" picks one background and tip text, any other value the
     * other pair, and the value is forwarded to MatchActivity.
     */
    private String matchType;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };
    @BindView(R.id.img_load_gif)
    ImageView img_load_gif;
    /**
     * Current countdown; the back paths and onStop set it to null after cancelling, so they test
     * it before cancelling again.
     */
    CountDownTimer timer;
    /**
     * Saved user id, read once in onCreate and empty when none is stored; sent as the userid query
     * parameter.
     */
    private String userId;
    /** The fetch in flight; cancelled when the screen stops. Its answer is dropped then, or once the screen closes. */
    private Call fetchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_tiyan3);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        userId = SpUtils.getString(ZimChatApplication.getInstance(), "userid", "");
        Intent intent = getIntent();
        matchType = intent.getStringExtra("type");
        // The "type" extra must be present, since equals is called on it directly.
        if (matchType.equals("video")) {
            rl_allpage.setBackgroundColor(Color.parseColor("#9BBFF8"));
            tv_tips.setText("即将匹配到视频在线好友...");
        } else {
            rl_allpage.setBackgroundColor(Color.parseColor("#BB7DF6"));
            tv_tips.setText("即将匹配到同城在线好友...");
        }
        // The back arrow cancels the countdown before finishing so that no fetch starts while the
        // screen is closing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != timer) {
                    timer.cancel();
                    timer = null;
                }
                finish();
            }
        });
        // Cleared on each create; it turns true when any response arrives and false again when
        // that response holds no usable anchor.
        AppConfig.isMatching = false;
        String photo = SpUtils.getString(getApplicationContext(), "photoUrl", "");
        // Loads the saved profile photo as a centre-cropped bitmap, and setResource wraps it in a
        // circular RoundedBitmapDrawable instead of showing the raw bitmap.
        Glide.with(ZimChatApplication.getInstance()).load(photo).asBitmap().
                centerCrop().into(new BitmapImageViewTarget(img_head) {

            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                img_head.setImageDrawable(circularBitmapDrawable);
            }
        });

    }

    private void startWave() {
        // One ripple cycle lasts 8000 ms and grows from an initial radius of 100; #20FFFFFF is
        // white at alpha 0x20, about 12.5% opacity.
        mWaveView.setDuration(8_000);
        mWaveView.setInitialRadius(100);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setColor(Color.parseColor("#20FFFFFF"));
        mWaveView.setInterpolator(new androidx.interpolator.view.animation.LinearOutSlowInInterpolator());
        mWaveView.start();
    }


    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so coming back from MatchActivity starts a fresh
        // wave and countdown after onStop stopped them.
        super.onResume();
        startWave();
        startCountdown();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the timer is then cancelled so a pending onFinish
        // cannot start a fetch.
        super.onBackPressed();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWaveView.stop();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // Cancelling marks the call, so the posted blocks see isCanceled and skip both
        // MatchActivity and a new countdown.
        if (null != fetchCall) {
            fetchCall.cancel();
        }
        Log.e(TAG, "onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        Log.e(TAG, "onDestroy");
    }

    private void startCountdown() {
        // Runs for 5000 ms with 1000 ms ticks; ticks do nothing, so the only effect is one
        // fetchAnchor call five seconds after start.
        timer = new CountDownTimer(5 * 1000, 1000) {  //总时长5秒，间隔1秒
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.e("match","onFinish==="+AppConfig.isMatching);
                fetchAnchor();
            }

        };
        timer.start();
    }


    /**
     * 获取一个主播
     */
    private void fetchAnchor() {
        // A new client is built for every fetch and bypasses any system proxy.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().proxy(Proxy.NO_PROXY).build();
        Request.Builder reqBuild = new Request.Builder();
        HttpUrl.Builder urlBuilder = HttpUrl.parse("http://chat.example/chatserver//api/anchor/fetch/get").newBuilder();
        urlBuilder.addQueryParameter("userid", userId);
        reqBuild.url(urlBuilder.build());
        final Request request = reqBuild.get().build();
        final Call call = okHttpClient.newCall(request);
        // Kept so onStop can cancel it; each fetch overwrites the previous reference.
        fetchCall = call;
        call.enqueue(new Callback() {
            // A failed request restarts the countdown, as an empty answer does, unless the screen
            // has closed or cancelled it.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败执行
                handler.post(() -> {
                    if (!call.isCanceled() && !isFinishing()) {
                        startCountdown();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Set on OkHttp's background thread before the body is read.
                AppConfig.isMatching = true;
                // Reads the whole body as a string; an empty body or one that fails
                // JsonUtils.isJson posts nothing, so neither MatchActivity nor a new countdown
                // follows.
                final String res = response.body().string();
                Log.e(TAG, res);
                if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                    handler.post(() -> {
                        // Checked again on the main thread because onStop or finish may have
                        // happened between the response arriving and this block running.
                        if (call.isCanceled() || isFinishing()) {
                            return;
                        }
                        ZimAnchorUser anchorUser = JSON.parseObject(res, ZimAnchorUser.class);
                        ZimAnchorUser.DataBean data = anchorUser.getData();
                        // An anchor counts as found only with non-null data and a non-empty
                        // nickname and photo; for example, data with a nickname but an empty photo
                        // goes to the retry branch.
                        if (data != null && !TextUtils.isEmpty(data.getNickName())
                                && !TextUtils.isEmpty(data.getPhoto())) {
                            // No countdown starts in this branch; when MatchActivity covers this
                            // screen onStop runs, and onResume starts a new countdown on return.
                            Intent intent = new Intent(TiyanActivity3.this, MatchActivity.class);
                            intent.putExtra("data", data);
                            intent.putExtra("type", matchType);
                            startActivity(intent);
                        } else {
                            AppConfig.isMatching = false;
                            ToastUtils.showShort("正在匹配中 请稍候~~~~");
                            Log.i("match", "为空了没有匹配到 ");
                            startCountdown();
                        }
                    });
                }
            }
        });
    }

    /**
     * Any VideoCallStartEvent closes this screen; the payload is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoEvent(VideoCallStartEvent event) {
        finish();
    }
}
