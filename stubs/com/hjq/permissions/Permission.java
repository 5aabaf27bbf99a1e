package com.hjq.permissions;

import android.Manifest;

/** Stand-in for XXPermissions' permission constants (com.hjq.permissions, not served): the location group. */
public final class Permission {

    public static final class Group {

        public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
