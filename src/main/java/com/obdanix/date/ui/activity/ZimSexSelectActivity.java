/*
 * Lets the user pick boy or girl during registration, then passes that choice and a phone number
 * on to ZimBoyRegisterActivity. The phone number first comes from the "phone" intent extra. Any
 * PhoneEvent posted while the screen is registered with EventBus, from onCreate to onDestroy,
 * replaces it. Tapping either option sets sex and swaps the artwork on both options, so only one
 * looks selected. The next button reads both fields at tap time.
 */
package com.obdanix.date.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdanix.date.eventbus.event.PhoneEvent;
import com.obdanix.date.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZimSexSelectActivity extends AppCompatActivity {

    @BindView(R.id.img_boy)
    ImageView img_boy;
    @BindView(R.id.img_girl)
    ImageView img_girl;
    @BindView(R.id.tv_boy)
    TextView tv_boy;
    @BindView(R.id.tv_girl)
    TextView tv_girl;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.setting)
    TextView setting;

    @BindView(R.id.ly_boy)
    LinearLayout ly_boy;
    @BindView(R.id.ly_girl)
    LinearLayout ly_girl;

    /**
     * Replaced in onCreate by the intent extra and later by each PhoneEvent. If the extra is
     * missing, getStringExtra yields null.
     */
    private String phone = "";
    /**
     * Defaults to 0, so pressing next without tapping either option sends 0.
     */
    private int sex = 0;// 0：男  1：女

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zim_sex_select);
        // Binding has to happen before any bound view is used, including the setting visibility
        // just below.
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy, which limits when onGetMessage can be called.
        EventBus.getDefault().register(this);
        if ("oppo_yyr".contains("vivo")){
            setting.setVisibility(View.VISIBLE);
        }else {
            setting.setVisibility(View.GONE);
        }
        phone = getIntent().getStringExtra("phone");
        bindClickListeners();
    }

    private void bindClickListeners() {
        // 点击男生
        ly_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sides are redrawn on each tap: the chosen one gets its selected image and
                // white text, and the other returns to its default image and grey text.
                sex = 0;
                img_boy.setImageResource(R.mipmap.register_img_boy_selected);
                tv_boy.setBackgroundResource(R.mipmap.register_icon_boy_selected);
                tv_boy.setTextColor(Color.parseColor("#FFFFFF"));
                img_girl.setImageResource(R.mipmap.register_img_girl_default);
                tv_girl.setBackgroundResource(R.mipmap.register_icon_sex_default);
                tv_girl.setTextColor(Color.parseColor("#999999"));
            }
        });

        // 点击女生
        ly_girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the boy handler with the roles swapped.
                sex = 1;
                img_girl.setImageResource(R.mipmap.register_img_girl_select);
                tv_girl.setBackgroundResource(R.mipmap.register_icon_sex_girl);
                tv_girl.setTextColor(Color.parseColor("#FFFFFF"));
                img_boy.setImageResource(R.mipmap.register_img_boy_de);
                tv_boy.setBackgroundResource(R.mipmap.register_icon_sex_default);
                tv_boy.setTextColor(Color.parseColor("#999999"));
            }
        });


        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so going back from the next screen returns to
                // it with the choice kept.
                Intent intent = new Intent(ZimSexSelectActivity.this,ZimBoyRegisterActivity.class);
                intent.putExtra("sex",sex);
                intent.putExtra("phone",phone);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting entry opens InfoManagerActivity, but only when onCreate has left it
                // visible.
                Intent intent = new Intent(ZimSexSelectActivity.this, InfoManagerActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, the same thread where the next button
     * reads phone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(PhoneEvent event){
        phone = event.getPhone();
    }

}
