package com.scwang.smartrefresh.layout.O000000o;

/** Stand-in for SmartRefreshLayout 1.x's refresh layout interface (not served), under the obfuscated name its callers use. */
public interface O0000Oo {
}
