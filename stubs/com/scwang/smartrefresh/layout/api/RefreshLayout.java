package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's refresh layout interface (not served). */
public interface RefreshLayout {
}
