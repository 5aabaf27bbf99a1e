/*
 * Shows a list of users fetched from the chat server, where the "type" intent extra picks both the
 * title and the API path. onCreate binds the views, then setupList starts a POST carrying the
 * stored userid and creates the adapter. The reply is parsed into ZimCommonBean objects and handed
 * to the adapter on the UI thread. The stored "isRecharge" flag then decides whether a blur layer
 * covers the list and whether its rows react to clicks.
 */
package com.obdanix.date.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.config.RecyclerViewBugLayoutManager;
import com.obdanix.date.model.entity.ZimCommonBean;
import com.obdanix.date.ui.adapter.ZimRelateAdapter2;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.center.blurview.ShapeBlurView;

public class ZimCommonActivity2 extends AppCompatActivity {
    private static final String TAG = ZimCommonActivity2.class.getSimpleName();

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.shapeblurview)
    ShapeBlurView shapeblurview;

    private ZimRelateAdapter2 adapter;
    /**
     * Replaced by the parsed list on each successful reply and empty until then.
     */
    private List<ZimCommonBean> commonBeans = new ArrayList<>();

    @OnClick({R.id.back})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared ActivityUtils switch is on, FLAG_SECURE keeps this window out of
        // screenshots and screen recordings.
        if (ActivityUtils.secureWindow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        ActivityUtils.init(this);
        setContentView(R.layout.activity_relate);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        ButterKnife.bind(this);
        setupList();

        // 未充值时显示模糊层并禁止点击列表
        int isRechargeSP = SpUtils.getInt(getApplicationContext(), "isRecharge", 0);
        // This runs after setupList because the adapter it touches is created there. A value of 0,
        // which is also the default when nothing is stored, shows the blur and turns clicks off.
        // Any other value, for example 1, hides the blur and allows clicks.
        if (isRechargeSP == 0) {
            shapeblurview.setVisibility(View.VISIBLE);
            adapter.setClickable(false);
        } else {
            shapeblurview.setVisibility(View.GONE);
            adapter.setClickable(true);
        }
    }

    public void setupList() {
        // The extras must be present. A type other than the four below sets no title and sends no
        // request, but the adapter is still created, so the list stays empty.
        String type = getIntent().getExtras().getString("type");
        if ("关注".equals(type)) {
            mTitle.setText("我关注的人");
            // The request starts before the adapter below exists; the reply handler reads adapter
            // only when its UI-thread task runs.
            loadList("/api/attention/list");
        } else if ("粉丝".equals(type)) {
            mTitle.setText("我的粉丝");
            loadList("/api/fans/list");
        } else if ("被喜欢".equals(type)) {
            mTitle.setText("被喜欢");
            loadList("/api/beliked/list");
        }else if ("谁看过我".equals(type)) {
            mTitle.setText("谁看过我");
            loadList("/api/lookme/list");
        }
        recyclerView.setLayoutManager(new RecyclerViewBugLayoutManager(this));
        adapter = new ZimRelateAdapter2(this, type);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    private void loadList(String api) {
        // An unset userid is sent as an empty string.
        String userid = SpUtils.getString(getApplicationContext(), "userid", "");

        HashMap<String, String> formBody = new HashMap<String, String>();
        formBody.put("userid", userid);

        // Each API path is appended to one fixed base address.
        String url = "https://chat.example/chatserver" + api;
        HttpClient.getInstance().post(url, formBody, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                    JSONObject jsonObject = JSON.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    String data = jsonObject.getString("data");
                    // Only code 0 with a non-null data field updates the list. Any other code is
                    // dropped without a toast, and the previous rows stay in place.
                    if (data != null && code == 0) {
                        commonBeans = JSON.parseArray(jsonObject.getString("data"), ZimCommonBean.class);
                        Log.d("zml", "onSuccess: " + new Gson().toJson(commonBeans));

                        // The adapter update is posted to the main thread, where RecyclerView
                        // changes are made.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setData(commonBeans);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure, the message text passed in by HttpClient is shown as a toast.
                ActivityUtils.showToast(ZimCommonActivity2.this, msg);
            }
        });
    }
}
