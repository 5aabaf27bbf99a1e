/*
 * Registration's final screen. Tapping the photo asks for camera permission, and takePhoto starts
 * the camera. onActivityResult saves the returned thumbnail as a JPEG in avatar and shows it
 * through AvatarLoader. submit needs a nick name. With an avatar it uploads the bytes first and
 * passes the returned url to register; without one it registers with an empty photo. On a code-0
 * reply, register stores the user in SpUtils and starts ZimHomeActivity in a fresh task.
 */
package com.obdanix.date.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import okio.BufferedSource;
import okio.Okio;

/**
 * Last step of registration: avatar and nick name. Submit uploads the avatar, registers the user with the sex
 * and phone of the earlier steps, stores the user and opens home.
 */
public class ZimBoyRegisterActivity extends AppCompatActivity {

    /**
     * Package-private so that AvatarLoader can load the picture into it.
     */
    ImageView photo;
    private EditText et_name;
    /**
     * The last saved camera shot in the cache dir. It is null until a shot is saved, and submit
     * then registers with no photo.
     */
    private File avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boy_register);
        ActivityUtils.init(this);
        photo = findViewById(R.id.photo);
        et_name = findViewById(R.id.et_name);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CameraPermissionListener receives the result of the camera permission request
                // for this activity.
                XXPermissions.with(ZimBoyRegisterActivity.this).permission(Manifest.permission.CAMERA)
                        .request(new CameraPermissionListener(ZimBoyRegisterActivity.this));
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Request code 100 ties this launch to the check in onActivityResult.
     */
    void takePhoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot, another request, or a result without extras leaves avatar unchanged.
        if (requestCode != 100 || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // With no output location on the capture intent, the camera returns a small bitmap under
        // extras key "data".
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        // The file is named after the current time in milliseconds, so each shot gets its own
        // file, for example 123.jpg for time 123.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes JPEG at quality 90 of 100, and try-with-resources closes the stream even when
            // writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ActivityUtils.showToast(this, "保存头像失败");
            return;
        }
        // avatar is set only once the file is fully written, so a failed save keeps the previous
        // avatar.
        avatar = file;
        new AvatarLoader(this).load(file);
    }

    /**
     * The name is checked first, so an empty nick name stops the flow before any upload or
     * register call.
     */
    private void submit() {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ActivityUtils.showToast(this, "请输入昵称");
            return;
        }
        if (avatar == null) {
            register(name, "");
            return;
        }
        byte[] content;
        // Reads the whole JPEG into memory, because upload takes a byte array.
        try (BufferedSource source = Okio.buffer(Okio.source(avatar))) {
            content = source.readByteArray();
        } catch (IOException e) {
            fail("头像上传失败");
            return;
        }
        // The saved file name is sent along with the bytes, and the callback decides whether
        // register runs.
        HttpClient.getInstance().upload("http://server.example/chatserver//api/image/upload", avatar.getName(), content, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                // The reply must be JSON with a non-null "url". Anything else reports the upload
                // as failed and does not register.
                if (JsonUtils.isJson(res) && JSON.parseObject(res).getString("url") != null) {
                    register(name, JSON.parseObject(res).getString("url"));
                } else {
                    fail("头像上传失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                fail("头像上传失败");
            }
        });
    }

    /**
     * Builds the form from the intent: "sex" defaults to 0 when missing, "phone" is the one from
     * the earlier step, and photoUrl is "" when there is no avatar.
     */
    private void register(String name, String photoUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sex", String.valueOf(getIntent().getIntExtra("sex", 0)));
        map.put("phone", getIntent().getStringExtra("phone"));
        map.put("nickName", name);
        map.put("photo", photoUrl);
        HttpClient.getInstance().post("http://server.example/chatserver/api/user/register", map, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that is not JSON shows the generic failure toast. A JSON reply whose
                // code is not 0 shows the server's "message" instead.
                JSONObject object = JsonUtils.isJson(result) ? JSON.parseObject(result) : null;
                if (object == null || object.getIntValue("code") != 0) {
                    fail(object == null ? "注册失败" : object.getString("message"));
                    return;
                }
                // The user object under "data" supplies the id, name, photo, login token, coin and
                // recharge flag that later screens read from SpUtils.
                JSONObject user = object.getJSONObject("data");
                SpUtils.putString(ZimBoyRegisterActivity.this, "userid", user.getString("userid"));
                SpUtils.putString(ZimBoyRegisterActivity.this, "userName", user.getString("nickName"));
                SpUtils.putString(ZimBoyRegisterActivity.this, "photoUrl", user.getString("photo"));
                SpUtils.putString(ZimBoyRegisterActivity.this, "loginToken", user.getString("loginToken"));
                SpUtils.putInt(ZimBoyRegisterActivity.this, "coin", user.getIntValue("coin"));
                SpUtils.putInt(ZimBoyRegisterActivity.this, "isRecharge", user.getIntValue("isRecharge"));
                // Navigation is posted to the UI thread, as every toast in fail is.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ZimBoyRegisterActivity.this, ZimHomeActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes the registration screens, so
                        // Back from home does not return to them.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                fail("注册失败");
            }
        });
    }

    /**
     * Posts the toast through runOnUiThread so it can be called from the HTTP callbacks.
     */
    private void fail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.showToast(ZimBoyRegisterActivity.this, msg);
            }
        });
    }

    /** Loads the shot avatar round into photo. */
    static class AvatarLoader {
        /**
         * The activity gives Glide its lifecycle and holds the photo view the image is drawn into.
         */
        final ZimBoyRegisterActivity activity;

        AvatarLoader(ZimBoyRegisterActivity activity) {
            this.activity = activity;
        }

        void load(File file) {
            // Loads the file as a bitmap with centerCrop, which fills the view and crops any
            // overflow. The result goes to AvatarImageTarget together with this loader.
            Glide.with(activity).load(file).asBitmap().centerCrop().into(new AvatarImageTarget(this, activity.photo));
        }
    }
}
