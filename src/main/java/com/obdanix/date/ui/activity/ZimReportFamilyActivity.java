/*
 * Collects a written reason and up to four evidence images for reporting the family named by the
 * "familyId" extra, then posts them as one report. Each image is uploaded as soon as it is added
 * from the camera or the picker. imagePaths and uploadedUrls stay index-aligned. uploadImage
 * appends a null slot, a successful reply fills that slot, and a failed one removes both entries.
 * uploadedCount counts finished uploads. While it lags imagePaths.size(), canUpload is false,
 * which blocks grid taps, submitting and the success dialog's confirm. A successful report hides
 * the submit button and clears the text.
 */
package com.obdanix.date.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.caimuhao.rxpicker.RxPicker;
import com.caimuhao.rxpicker.bean.ImageItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdanix.date.R;
import com.obdanix.date.ui.adapter.ZimShowImgAdapter4;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.dialog.ModifyAboutMeDialog;
import com.obdanix.date.ui.dialog.chat.PhotoPickerDialog;
import com.obdanix.date.utils.ActivityUtils;
import com.obdanix.date.utils.FileUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.HttpClient;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述:举报家族页面
 */
public class ZimReportFamilyActivity extends AppCompatActivity {

    /**
     * Created in setupReportViews and shown by the add button, so it must exist before the first
     * tap on the button.
     */
    private PhotoPickerDialog.Builder photoDialog;
    private String uploadPath;

    /**
     * Local paths of the chosen images, at most four; this same list is the adapter's data, so
     * changes here show after notifyDataSetChanged.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Upload result for the image at the same index in imagePaths; an entry is null while its
     * upload is still pending.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Target file for the camera's photo; it is saved with the instance state so a recreated
     * screen can still find it.
     */
    private File cameraFile;
    /**
     * False from the start of any upload until uploadedCount equals imagePaths.size() again.
     */
    private boolean canUpload = true;

    private ZimShowImgAdapter4 imageAdapter;

    /**
     * Number of images whose upload succeeded and are still in the grid; it is compared with
     * imagePaths.size() to detect that every upload has finished.
     */
    private int uploadedCount = 0;

    /**
     * Rebuilt from empty on each submit, so a retry does not repeat earlier URLs.
     */
    private String evidenceUrls = "";

    private String familyId = "";

    @BindView(R.id.report_sure)
    TextView sure;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.report_add_image)
    ImageView addIv;
    @BindView(R.id.report_rv)
    RecyclerView rv;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.report_editv)
    EditText editv;
    @BindView(R.id.report_commit)
    TextView commit;

    @BindView(R.id.report_ll)
    LinearLayout linearLayout;


    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.init(this);
        setContentView(R.layout.activity_report_family);
        ButterKnife.bind(this);
        // The launching intent must carry extras with "familyId" as a String; without an extras
        // bundle this line throws.
        familyId = (String) getIntent().getExtras().get("familyId");
        // After recreation the camera result needs the file chosen before the screen was
        // destroyed.
        if (savedInstanceState != null) {
            cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
        }
        // setupAddImageButton's listener uses photoDialog, which setupReportViews creates on the
        // next lines; this works because no click can arrive before onCreate returns.
        setupAddImageButton();
        setupImageGrid();
        setupReportViews();
    }


    private void setupImageGrid() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Four columns, so the at most four images fit in one row.
        GridLayoutManager layoutManager3 = new GridLayoutManager(this, 4);
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager3);
        imageAdapter = new ZimShowImgAdapter4(imagePaths);
        imageAdapter.setActivity(this);
        rv.setAdapter(imageAdapter);

        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while an upload is pending, so the lists cannot shrink under a
                // running upload callback.
                if (canUpload) {
                    if (view.getId() == R.id.ivshowImg) {
                        Intent intent = new Intent(ZimReportFamilyActivity.this, ZimImagePreviewActivity.class);
                        String urlPath = imagePaths.get(position);
                        intent.putExtra("imgUrls", urlPath);
                        intent.putExtra("position", position);
                        intent.putExtra("isHomeClick", false);
                        // Only requests with code 100 are handled in onActivityResult, so the
                        // preview's result is not acted on here.
                        startActivityForResult(intent, 320);
                    } else if (view.getId() == R.id.iv_delete) {
                        Log.e("zml", "点击删除");
                        Log.e("zml", "删除path: " + imagePaths.get(position));
                        // Deletes only run once every upload has finished, so the removed image
                        // was counted in uploadedCount. With three done and index 1 deleted,
                        // paths, URLs and the count all go from 3 to 2.
                        imagePaths.remove(imagePaths.get(position));
                        uploadedCount--;

                        imageAdapter.notifyDataSetChanged();
                        try {
                            if (uploadedUrls!=null&&uploadedUrls.size() > 0) {
                                uploadedUrls.remove(position);
                            }

                            Log.e("zml", "---urlList: " + new Gson().toJson(uploadedUrls));

                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }


    private void setupAddImageButton() {
        // Lets the layout extend under the status bar, which is then made transparent from
        // Lollipop on.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // canUpload still holds its initial true here, so the listener is always registered and
        // later uploads do not block adding.
        if (canUpload) {

            addIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cap is checked on tap, and the picker's limit and result check enforce
                    // it again.
                    if (imagePaths.size() >= 4) {
                        Activity activity = ZimReportFamilyActivity.this;
                        ActivityUtils.showToast(activity, activity.getString(R.string.add_photo_four));
                    } else {
                        // Both branches hide the delete option, so it is never shown from this
                        // button.
                        if (imagePaths.size() > 0) {
                            photoDialog.setShowDelete(false);
                        } else {
                            photoDialog.setShowDelete(false);
                        }
                        photoDialog.create().show();
                    }
                }
            });
        }
    }


    /**
     * Confirming goes to ZimHomeActivity only when no upload is pending; this screen is not
     * finished.
     */
    private void showHomeDialog() {
        ModifyAboutMeDialog zimModifyAboutMeDialog = new ModifyAboutMeDialog(this, new ModifyAboutMeDialog.DialogCallback() {

            @Override
            public void onConfirm() {

                if (canUpload) {


                    Intent intent = new Intent(ZimReportFamilyActivity.this, ZimHomeActivity.class);
                    startActivity(intent);

                }
            }
        });
        zimModifyAboutMeDialog.show();
    }


    public void setupReportViews() {
        photoDialog = new PhotoPickerDialog.Builder(this);
        photoDialog.setCameraListener(new PhotoPickerDialog.Builder.CameraListener() {
            @Override
            public void onClick() {
                // Without the camera permission, Android 6.0+ requests it under code 5. Nothing
                // here reacts to that answer, so the camera opens on a later tap once permission
                // is granted.
                if (ContextCompat.checkSelfPermission(ZimReportFamilyActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                5
                        );//后面的数字是请求码，用来区分请求（当同时处理多个请求事件时使用）
                }
            }
        });
        photoDialog.setCancelListener(new PhotoPickerDialog.Builder.CancelListener() {
            @Override
            public void onClick() {

            }
        });
        photoDialog.setAlbumListener(new PhotoPickerDialog.Builder.AlbumListener() {
            @Override
            public void onClick() {

                //选照片
                pickImages();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canUpload) {

                    // Limits apply to the untrimmed text and submitting uses the trimmed text. Two
                    // spaces pass the empty check and send an empty reason. 1 to 199 characters
                    // are accepted, and 200 is rejected.
                    int editLength = editv.getText().toString().length();
                    if (TextUtils.isEmpty(editv.getText().toString())) {
                        ActivityUtils.showToast(ZimReportFamilyActivity.this, "请填入内容,感谢配合");
                    } else if (editv.getText().toString().length() > 199) {
                        ActivityUtils.showToast(ZimReportFamilyActivity.this, "您填入的内容过多");
                    } else {

                        submitReport(editv.getText().toString().trim());
                    }
                }


            }
        });

    }


    private void launchCamera() {
        String imgPath = Environment.getExternalStorageDirectory().getPath() + "/image/";
        cameraFile = new File(
                FileUtils.getDir(imgPath),
                System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        // Request code 100 is the one onActivityResult handles.
        this.startActivityForResult(intent, 100);
    }

    public void pickImages() {

        RxPicker.of().
                single(false).
                camera(true).
                limit(1, 4 - imagePaths.size()).
                start(this).
                subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> imageItems) {
                        // Checked again in case the picker returns more than the free slots.
                        if (imagePaths.size() + imageItems.size() > 4) {
                            Activity activity = ZimReportFamilyActivity.this;
                            ActivityUtils.showToast(activity, activity.getString(R.string.add_photo_four));
                        } else {
                            if (imageItems != null) {

                                // All paths are appended before any upload starts; each
                                // uploadImage call appends one null to uploadedUrls, so both lists
                                // grow by the same count.
                                for (int i = 0; i < imageItems.size(); i++) {
                                    imagePaths.add(imageItems.get(i).getPath());
                                }

                                // only the newly picked images still need uploading
                                for (int i = 0; i < imageItems.size(); i++) {
                                    uploadImage(imageItems.get(i).getPath());
                                }

                                imageAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // the camera app may outlive this screen: its photo's file is kept for the recreated screen
        outState.putSerializable("cameraFile", cameraFile);
    }

    /**
     * Only a successful camera result is handled. It relies on cameraFile set by launchCamera or
     * restored in onCreate, and superclass delivery is skipped on purpose.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 100) {
            // 处理图片
            Uri mOriginImageUri = Uri.fromFile(cameraFile);
            if (mOriginImageUri == null) {

                return;
            } else {
                // The path comes from FileUtils.getPath on the file's URI; it is added to the grid
                // and uploaded like a picked image.
                uploadPath = FileUtils.getPath(getApplicationContext(), mOriginImageUri);
                imagePaths.add(uploadPath);

                imageAdapter.notifyDataSetChanged();
                uploadImage(uploadPath);
            }
        }
    }


    /**
     * Marks the screen busy and sends the file as multipart part "file" with the stored login
     * token in the UTOKEN header. OkHttp calls back on its own thread, so list changes go through
     * runOnUiThread.
     */
    private void uploadImage(String path) {
        Log.d("zml", "图片上传接口调用: ");
        // the image's URL goes in at its index in imagePaths once the upload answers
        uploadedUrls.add(null);
        //进度条
        progressBar.setVisibility(View.VISIBLE);
        canUpload = false;

        OkHttpClient okHttpClient = new OkHttpClient();
        File file = new File(path);
        MediaType imageType = MediaType.parse("image/*");
        RequestBody fileBody = RequestBody.create(imageType, file);
        String fileName = file.getName();
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build();


        Request request = new Request.Builder()
                .header("UTOKEN", SpUtils.getString(ZimChatApplication.getInstance(), "loginToken", ""))
                .url("https://server.example/chatserver//api/image/upload")
                .post(requestBody)
                .build();

        OkHttpClient.Builder builder1 = okHttpClient.newBuilder();
        OkHttpClient mOkHttpClient = builder1.build();
        Call call = mOkHttpClient.newCall(request);


        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // an image that did not upload leaves the grid, so the report carries what it shows
                        int index = imagePaths.indexOf(path);
                        imagePaths.remove(index);
                        uploadedUrls.remove(index);
                        imageAdapter.notifyDataSetChanged();
                        if (uploadedCount == imagePaths.size()) {
                            canUpload = true;
                            progressBar.setVisibility(View.GONE);
                        }
                        Activity activity = ZimReportFamilyActivity.this;
                        ActivityUtils.showToast(activity, "图片上传失败");

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once. A non-2xx status, a non-JSON body, or a missing or empty
                // "url" (for example {"code":1}) is treated as failure and removes the image.
                String res = response.body().string();
                Log.d("zml", "图片上传成功: " + res);
                String url = response.isSuccessful() && JsonUtils.isJson(res) ? JSON.parseObject(res).getString("url") : null;
                if (TextUtils.isEmpty(url)) {
                    onFailure(call, new IOException(res));
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The URL goes into the slot at the image's current index. With two
                        // picked, the count goes 0, 1, 2, and only at 2 does uploading reopen.
                        uploadedUrls.set(imagePaths.indexOf(path), url);
                        uploadedCount++;
                        if (uploadedCount == imagePaths.size()) {
                            canUpload = true;
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });

            }
        });
    }


    /**
     * Sends userId, familyId, reason and evidence. Submitting only runs while canUpload is true,
     * when every slot holds a URL, so evidence lists only uploaded images.
     */
    public void submitReport(String content) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", ActivityUtils.getUserId(this));
        map.put("familyId", familyId);
        map.put("reason", content);
        evidenceUrls = "";

        try {
            if (uploadedUrls != null && uploadedUrls.size() > 0) {
                for (int i = 0; i < uploadedUrls.size(); i++) {
                    String url = uploadedUrls.get(i);
                    // Each URL is followed by a comma, so ["u1", "u2"] gives "u1,u2,".
                    evidenceUrls += (url + ",");
                }
            }
        } catch (Exception e) {

        }

        // Evidence is an empty string when no images are chosen or no URL was gathered.
        if (imagePaths.size() > 0) {
            if (!TextUtils.isEmpty(evidenceUrls)) {
                map.put("evidence", evidenceUrls);
            } else {
                map.put("evidence", "");
            }
        } else {
            map.put("evidence", "");
        }
        Log.d("zml", "pathUrl: " + evidenceUrls);
        Log.d("zml", "map: " + new Gson().toJson(map));
        HttpClient.getInstance().post("https://server.example/chatserver/api/family/reportFamily", map, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                Log.d("zml", "举报接口: " + res);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any successful reply shows the dialog, hides submit and clears the text,
                        // so another report needs the screen opened again.
                        showHomeDialog();

                        commit.setVisibility(View.GONE);
                        editv.setText("");

                    }
                });
            }

            @Override
            public void onFailure(String msg) {

                Log.e("exception", msg);
                ActivityUtils.showToast(ZimReportFamilyActivity.this, "举报失败：" + msg);

            }
        });
    }

}
