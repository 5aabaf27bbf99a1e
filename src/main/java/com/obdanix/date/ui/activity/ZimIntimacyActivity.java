/*
 * Shows a three-column grid of users fetched for the stored user id and opens a chat with
 * whichever user's item child is tapped. The fetched entries replace the contents of the list
 * instance that the adapter was built with. Opening a chat depends on LocationChecker. When that
 * check fails, a dialog asks the user to allow location. Accepting requests the location
 * permissions and declining stores a false "location_permissions" flag. The answer to the request
 * then stores true.
 */
package com.obdanix.date.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.IntimacyAdapter;
import com.obdanix.date.model.entity.IntimacyDataBean;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.LocationChecker;
import com.obdanix.date.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类描述:亲密度页面
 */
public class ZimIntimacyActivity extends AppCompatActivity {

    /**
     * One list instance for the screen's lifetime, handed to the adapter in onCreate; later loads
     * change its contents in place rather than replacing the field, so the adapter keeps seeing
     * them.
     */
    private List<IntimacyDataBean> intimacyList;

    private IntimacyAdapter intimacyAdapter;

    /**
     * Both location permissions go in one request, so the system asks for them together.
     */
    String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Creating the list here means it already exists when onCreate passes it to the adapter.
     */
    public ZimIntimacyActivity() {
        this.intimacyList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is applied before the content view is set, and only when
        // ActivityUtils.secureWindow is on.
        if (ActivityUtils.secureWindow) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        ActivityUtils.init(this);
        setContentView(R.layout.activity_intimacy);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.select_page_top));
        }
        // Binding must come after setContentView so recyclerView and back resolve to the inflated
        // views; used before this they are null.
        ButterKnife.bind(this);

        intimacyAdapter = new IntimacyAdapter(intimacyList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(intimacyAdapter);

        // Until a load succeeds the grid stays empty, because the list starts empty and a failed
        // or rejected response leaves it untouched.
        loadIntimacyList();

        intimacyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes intimacyList directly, since it is the adapter's own
                // data list; any child view the adapter registers for clicks opens the chat.
                openChat(intimacyList.get(position).getUserid(), intimacyList.get(position).getNickName(), intimacyList.get(position).getPhoto());

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Posts userId (empty string if none is stored). The list is replaced only when the body is
     * non-empty JSON with a non-null "data" and code 0; any other reply, or onFailure, changes
     * nothing.
     */
    private void loadIntimacyList() {
        String userid = SpUtils.getString(getApplicationContext(), "userid", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userid);
        HttpClient.getInstance().post("http://server.example/chatserver//api/user/getIntimacyListMultiple", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                Log.i("zml", "data: " + res);
                if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
                    JSONObject object = JSON.parseObject(res);
                    int code = object.getInteger("code");

                    if (object.getString("data") != null) {

                        if (code == 0) {
                            List<IntimacyDataBean> cList = JSON.parseArray(object.getString("data"), IntimacyDataBean.class);
                            Log.i("zml", "亲密度data: " + new Gson().toJson(cList));
                            // Clearing and refilling on the UI thread keeps the adapter's list and
                            // its notify in step with what RecyclerView draws.
                            runOnUiThread(() -> {
                                intimacyList.clear();
                                intimacyList.addAll(cList);
                                intimacyAdapter.notifyDataSetChanged();
                            });

                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }


        });
    }

    /**
     * The same id is sent twice as text, under "friendId" and "userId"; for userId 42 both extras
     * are "42", and chatMode is true.
     */
    public void openChat(long userId, String name, String photoUrl) {
        LocationChecker.Checker checker = new LocationChecker.Checker();
        if (checker.check(ZimIntimacyActivity.this)) {
            Intent intent = new Intent(ZimIntimacyActivity.this, ZimMessageActivity.class);
            intent.putExtra("friendId", userId + "");
            intent.putExtra("chatMode", true);
            intent.putExtra("targetName", name);
            intent.putExtra("userId", userId + "");
            intent.putExtra("photoUrl", photoUrl);
            startActivity(intent);
        } else {
            showLocationDialog();
        }

    }

    /**
     * A dialog that a touch outside cannot close, so the user must press one of its two buttons.
     */
    private void showLocationDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_location, null);
        mView.setMinimumHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mView.setMinimumWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(mView);
        dialog.show();
        TextView mNo;//拒绝按钮
        TextView mYes;//确定按钮
        TextView mTv;
        mNo = mView.findViewById(R.id.dialog_no);
        mYes = mView.findViewById(R.id.dialog_yes);
        mTv = mView.findViewById(R.id.dialog_location_tv);

        mTv.setText(Html.fromHtml("本产品是基于地理位置的附近交友软件,请务必<font color='#ff7058'>允许</font>app获取<font color='#ff7058'>地理位置</font>,否则多数功能将无法使用"));

        mYes.setOnClickListener(v -> {
            requestLocationPermissions();
            dialog.dismiss();

        });
        mNo.setOnClickListener(v -> {
            // Declining records false under "location_permissions" without asking the system.
            SpUtils.putBoolean(ZimIntimacyActivity.this, "location_permissions", false);
            dialog.dismiss();
        });

    }

    /**
     * Each check that finds its permission missing asks for both under code 1000; if both are
     * missing, that request is issued twice.
     */
    private void requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            askPermissions(locationPermissions);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            askPermissions(locationPermissions);
        }
    }


    private void askPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // True is stored whenever request 1000 returns, whatever grantResults holds, so the flag
        // marks an answered request rather than a granted one.
        if (requestCode == 1000) {
            SpUtils.putBoolean(this, "location_permissions", true);
        }
    }
}
