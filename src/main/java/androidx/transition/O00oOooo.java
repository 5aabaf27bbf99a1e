package androidx.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class O00oOooo extends O000O0o0 implements O000O0OO {
    O00oOooo(Context context, ViewGroup hostView, View requestingView) {
        super(context, hostView, requestingView);
    }

    /**
     * A null result passes through the cast unchanged; a different subtype throws
     * ClassCastException.
     */
    static O00oOooo O000000o(ViewGroup viewGroup) {
        return (O00oOooo) O000O0o0.O00000o0(viewGroup);
    }

    @Override
    public void O000000o(View view) {
        O000000o.O000000o(view);
    }

    @Override
    public void O00000Oo(View view) {
        O000000o.O00000Oo(view);
    }
}
