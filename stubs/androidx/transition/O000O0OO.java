package androidx.transition;

import android.view.View;

/** Stand-in for an internal AndroidX transition interface under its obfuscated name: a group overlay's add and remove. */
interface O000O0OO {
    void O000000o(View view);

    void O00000Oo(View view);
}
