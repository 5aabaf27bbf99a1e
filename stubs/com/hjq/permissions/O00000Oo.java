package com.hjq.permissions;

import android.Manifest;

/** Stand-in for XXPermissions' permission constants (com.hjq.permissions, not served): O000000o is the location group. */
public final class O00000Oo {

    public static final String[] O000000o = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
