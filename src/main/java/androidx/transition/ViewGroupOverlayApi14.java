/*
 * Adds view-group operations to the overlay built by ViewOverlayApi14. add and remove pass views
 * to the inherited mOverlayViewGroup, and createFrom casts the overlay that the parent's factory
 * returns for the group.
 */
package androidx.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class ViewGroupOverlayApi14 extends ViewOverlayApi14 implements ViewGroupOverlayImpl {
    ViewGroupOverlayApi14(Context context, ViewGroup hostView, View requestingView) {
        super(context, hostView, requestingView);
    }

    static ViewGroupOverlayApi14 createFrom(ViewGroup viewGroup) {
        return (ViewGroupOverlayApi14) ViewOverlayApi14.createFrom(viewGroup);
    }

    @Override
    public void add(View view) {
        mOverlayViewGroup.add(view);
    }

    @Override
    public void remove(View view) {
        mOverlayViewGroup.remove(view);
    }
}
