/*
 * XXPermissions callback for the camera request of ZimBoyRegisterActivity: only a full grant leads
 * to takePhoto, and a denial with quick set shows a toast and opens the app's permission settings.
 */
package com.obdanix.date.ui.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class CameraPermissionListener implements OnPermission {
    final ZimBoyRegisterActivity activity;

    CameraPermissionListener(ZimBoyRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void hasPermission(List<String> granted, boolean isAll) {
        Log.e("zml", "hasPermission: " + isAll);

        if (isAll) {
            // 权限全部授予后才去拍照
            activity.takePhoto();
        }
    }

    @Override
    public void noPermission(List<String> denied, boolean quick) {
        Log.e("zml", "Permission2: " + quick);

        // When quick is false the denial is only logged and nothing else happens.
        if (quick) {
            ToastUtils.showShort("打开相机权限才能拍照");
            XXPermissions.gotoPermissionSettings(activity);
        }
    }
}
