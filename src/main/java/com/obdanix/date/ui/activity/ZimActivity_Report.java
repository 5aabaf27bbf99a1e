/*
 * Checks that a reason was typed, posts it with the user id and the anchorId extra to the report
 * endpoint, and closes the page only when the post succeeds.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;

import java.util.HashMap;

/** Reports the anchor of the "anchorId" extra with the reason the user writes. */
public class ZimActivity_Report extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_report);
        EditText reason = findViewById(R.id.et_report);
        // The left icon closes the page without sending anything.
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // isEmpty checks only for null or zero length, so text made only of spaces still
            // passes.
            if (TextUtils.isEmpty(reason.getText())) {
                ActivityUtils.showToast(this, "请填写举报原因");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("userid", ActivityUtils.getUserId(this));
            map.put("anchorId", getIntent().getStringExtra("anchorId"));
            map.put("content", reason.getText().toString());
            HttpClient.getInstance().post("http://server.example/chatserver/api/user/report", map, new HttpCallback() {
                @Override
                public void onSuccess(String res) {
                    // The toast and finish are posted to the UI thread, so the page closes only
                    // after a successful post.
                    runOnUiThread(() -> {
                        ActivityUtils.showToast(ZimActivity_Report.this, "举报成功");
                        finish();
                    });
                }

                @Override
                public void onFailure(String msg) {
                    // On failure the page stays open with the text kept, so the user can submit
                    // again.
                    ActivityUtils.showToast(ZimActivity_Report.this, "举报失败：" + msg);
                }
            });
        });
    }
}
