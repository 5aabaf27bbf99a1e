package androidx.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for an internal AndroidX transition class under its obfuscated name (the view overlay that
 * androidx/transition/O00oOooo extends): an overlay layer over a host view that views are added to and removed from.
 */
class O000O0o0 {

    private static final Map<View, O000O0o0> OVERLAYS = new WeakHashMap<>();
    final Layer O000000o;

    O000O0o0(Context context, ViewGroup hostView, View requestingView) {
        O000000o = new Layer(context);
        OVERLAYS.put(hostView, this);
    }

    /** The overlay made for this view, or null. */
    static O000O0o0 O00000o0(View view) {
        return OVERLAYS.get(view);
    }

    static class Layer extends FrameLayout {
        Layer(Context context) {
            super(context);
        }

        void O000000o(View view) {
            addView(view);
        }

        void O00000Oo(View view) {
            removeView(view);
        }
    }
}
