/*
 * Turns the reply of an image check into either sending that image or showing a toast, for one
 * image URL and one chat activity. onSuccess parses the JSON body and hands its "data" string to
 * ImageCheckRunnable on the UI thread. There, "0" sends the image to the activity's friendId, any
 * other non-empty value shows the rejection toast, and an empty or missing value shows the generic
 * failure toast. A reply that is empty or not JSON is only logged and shows nothing.
 */
package com.obdanix.date.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.obdanix.date.utils.HttpCallback;
import com.obdanix.date.utils.JsonUtils;

/**
 * 图片审核结果回调，审核通过后发送图片
 */
class ImageCheckCallback implements HttpCallback {
    private final ZimChatHouseMessageActivity activity;
    private final String imgUrl;

    ImageCheckCallback(ZimChatHouseMessageActivity activity, String imgUrl) {
        this.activity = activity;
        this.imgUrl = imgUrl;
    }

    @Override
    public void onSuccess(String res) {
        Log.e("zml", "checkImg res : " + res);
        if (res != null && res.length() > 0 && JsonUtils.isJson(res)) {
            JSONObject jsonObject = JSON.parseObject(res);
            final String data = jsonObject.getString("data");
            // runOnUiThread carries the decision to the activity's main thread, where both the
            // send and the toasts happen.
            activity.runOnUiThread(new ImageCheckRunnable(data));
        }
    }

    @Override
    public void onFailure(String msg) {
        Log.e(activity.TAG, msg);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("图片发送失败");
            }
        });
    }

    class ImageCheckRunnable implements Runnable {
        private final String checkData;

        ImageCheckRunnable(String checkData) {
            this.checkData = checkData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(checkData)) {
                if (checkData.equals("0")) {
                    activity.sendImageMessage(imgUrl, activity.friendId);
                } else {
                    ToastUtils.showShort("图片审核不通过，发送失败");
                }
            } else {
                ToastUtils.showShort("图片发送失败");
            }
        }
    }
}
