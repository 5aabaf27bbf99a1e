package com.scwang.smartrefresh.layout.O00000Oo;

import com.scwang.smartrefresh.layout.O000000o.O0000Oo;

/** Stand-in for SmartRefreshLayout 1.x's refresh and load-more listener (not served), under the obfuscated names its callers use. */
public interface O00000oO_2 {
    /** Load more. */
    void O000000o(O0000Oo refreshLayout);

    /** Refresh. */
    void O00000Oo(O0000Oo refreshLayout);
}
