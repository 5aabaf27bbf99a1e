package androidx.transition;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds four lookups, each created empty here; the fields are final, so they are never reassigned.
 */
class O0000ooo {
    final O00000oO.O000000o.O000000o<View, O0000ooO> O000000o = new O00000oO.O000000o.O000000o<>();
    final SparseArray<View> O00000Oo = new SparseArray<>();
    final O00000oO.O000000o.O00000o_2<View> O00000o0 = new O00000oO.O000000o.O00000o_2<>();
    final O00000oO.O000000o.O000000o<String, View> O00000o = new O00000oO.O000000o.O000000o<>();
}
