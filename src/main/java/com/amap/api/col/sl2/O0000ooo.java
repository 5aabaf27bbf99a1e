/*
 * Holds a thread-safe CopyOnWriteArrayList, and the O000000o method appends each object passed to
 * it onto that list.
 */
package com.amap.api.col.sl2;

import java.util.concurrent.CopyOnWriteArrayList;

final class O0000ooo {

    private CopyOnWriteArrayList<O0OOOoo> O000000o = new CopyOnWriteArrayList<>();

    public O0000ooo(O00ooo utQueueSched) {
        new CopyOnWriteArrayList<>();
    }

    public final void O000000o(O0OOOoo setting) {
        O000000o.add(setting);
    }

}
