/*
 * Loads a list of ZimGirlBean entries from the server by category and passes them to a
 * DataCallback on the activity's UI thread. load maps the numeric type to a category string and
 * calls getGirlData, which posts that string as a form field, puts the saved login token in a
 * header and waits asynchronously. A parsed response is wrapped in a ZimGirlData and delivered
 * through onSuccess, while a failed request reports onNetworkUnavailable. Both calls go through
 * the Activity given to the constructor.
 */
package com.obdanix.date.model.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdanix.date.callback.DataCallback;
import com.obdanix.date.model.ZimGirlZimLoadModel;
import com.obdanix.date.model.entity.ZimGirlData;
import com.obdanix.date.ui.app.ZimChatApplication;
import com.obdanix.date.ui.entity.ZimGirlBean;
import com.obdanix.date.utils.JsonUtils;
import com.obdanix.date.utils.NetworkUtils;
import com.obdanix.date.utils.SpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZimZimGirlModelImplZim implements ZimGirlZimLoadModel {

    private static final String TAG = ZimZimGirlModelImplZim.class.getSimpleName();

    /**
     * Used only to post listener calls onto the main thread, so it must be non-null before any
     * request completes.
     */
    private Activity activity;

    public ZimZimGirlModelImplZim(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void load(final DataCallback<ZimGirlData> listener, Context context, int type, final int page, final int pageSize) {
        // Types 1, 2 and 3 select the category strings 推荐, 同城 and 新人; any other value sends no
        // request.
        if (type == 1) {
            getGirlData("推荐", listener);
        } else if (type == 2) {
            getGirlData("同城", listener);
        } else if (type == 3) {
            getGirlData("新人", listener);
        }
        // This connectivity check runs after the request has been queued, so it does not stop the
        // request; it only tells the listener straight away.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onNetworkUnavailable();
        }
    }

    @Override
    public void load(DataCallback listener) {

    }

    private void getGirlData(String type, final DataCallback<ZimGirlData> listener) {
        final ZimGirlData zimGirlData = new ZimGirlData();

        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("type", type);
        RequestBody requestBodyPost = formBuilder.build();

        // The token comes from the loginToken preference and is empty when none has been saved.
        Request request = new Request.Builder()
                .header("UTOKEN", SpUtils.getString(ZimChatApplication.getInstance(), "loginToken", ""))
                .url("https://api.dating.example/chatserver//api/anchor/list/by/type")
                .post(requestBodyPost)
                .build();
        Call call = okHttpClient.newBuilder()
                .build().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A request that cannot reach the server is reported as no network.
                Log.d(TAG, "http request error");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        listener.onNetworkUnavailable();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse on a background thread for any HTTP status, so the body
                // is read here and the listener is reached only through runOnUiThread.
                String res = response.body().string();
                Log.d(TAG, "result : " + res);
                // Only a non-empty JSON body with a non-null data field reaches the listener; any
                // other response ends here with no callback.
                if (res != null && res.length() > 0) {
                    if (JsonUtils.isJson(res)) {
                        JSONObject jsonObject = JSON.parseObject(res);
                        if (jsonObject.getString("data") != null) {
                            Log.d(TAG, "res data : " + jsonObject.getString("data"));
                            List<ZimGirlBean> zimGirlBeans = JSON.parseArray(jsonObject.getString("data"), ZimGirlBean.class);
                            zimGirlData.setData(zimGirlBeans);
                            zimGirlData.setMsg("");
                            // The whole result counts as one page, so totalPage is always 1 and
                            // msg is empty.
                            zimGirlData.setTotalPage(1);
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.onSuccess(zimGirlData);
                                }
                            });

                        }
                    }
                }
            }

        });
    }
}
