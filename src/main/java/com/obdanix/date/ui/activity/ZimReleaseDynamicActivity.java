/*
 * Posts the text typed in the content box. A tap on the release view sends the user id and the
 * text as form fields to the server's release endpoint through the shared HttpClient. The reply is
 * parsed as JSON and handled on the UI thread: code 0 shows a confirmation toast and closes the
 * screen, and any other code shows the server's message. A transport failure shows the failure
 * text.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;

import java.util.HashMap;

/** Writes a new post: its text is sent to the server, and the screen closes once the post is stored. */
public class ZimReleaseDynamicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_dynamic);
        ActivityUtils.init(this);
        // Final so that the click listener reads the box's text at tap time, not when the screen
        // is created.
        final EditText content = findViewById(R.id.et_content);
        findViewById(R.id.tv_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> param = new HashMap<>();
                param.put("userid", ActivityUtils.getUserId(ZimReleaseDynamicActivity.this));
                param.put("content", content.getText().toString());
                HttpClient.getInstance().post("http://server.example/chatserver//api/dynamic/release", param, new HttpCallback() {
                    @Override
                    public void onSuccess(String res) {
                        // A reply that JsonUtils does not accept as JSON is dropped without a
                        // toast, and the screen stays open.
                        if (JsonUtils.isJson(res)) {
                            final JSONObject result = JSON.parseObject(res);
                            // The toast and finish() go through runOnUiThread so they run on the
                            // main thread, whatever thread delivers onSuccess.
                            runOnUiThread(() -> {
                                if (result.getIntValue("code") == 0) {
                                    ActivityUtils.showToast(ZimReleaseDynamicActivity.this, "发布成功");
                                    finish();
                                } else {
                                    ActivityUtils.showToast(ZimReleaseDynamicActivity.this, result.getString("message"));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ActivityUtils.showToast(ZimReleaseDynamicActivity.this, msg);
                    }
                });
            }
        });
    }
}
