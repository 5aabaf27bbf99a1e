package com.obdanix.date.ui.activity;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.O000000o;
import com.hjq.permissions.O00000oO_2;

import java.util.List;

class CameraPermissionListener implements O000000o {
    final         ZimBoyRegisterActivity activity;

    CameraPermissionListener(ZimBoyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void O00000Oo(List<String> granted, boolean isAll) {
        Log.e("zml", "hasPermission: " + isAll);

        if (isAll) {
            // 权限全部授予后才去拍照
            activity.takePhoto();
        }
    }

    @Override
    public void O000000o(List<String> denied, boolean quick) {
        Log.e("zml", "Permission2: " + quick);

        if (quick) {
            ToastUtils.showShort("打开相机权限才能拍照");
            O00000oO_2.O000000o((Context) activity);
        }
    }
}
