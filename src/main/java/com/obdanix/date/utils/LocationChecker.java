/*
 * Checks location permission: Checker.check returns true only when both coarse and fine location
 * are granted, so a grant of coarse alone still gives false.
 */
package com.obdanix.date.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app may read the location. */
public class LocationChecker {

    public static class Checker {

        public boolean check(Context context) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
