// Stand-in for ShapeBlurView (net.center.blurview), not served: a View that shows what lies under it blurred,
// by drawing its parent scaled down and back up, under a light veil.
package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {

    private static final int SCALE = 8;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean drawing;

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        View parent = (View) getParent();
        if (drawing || parent == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap small = Bitmap.createBitmap(Math.max(1, getWidth() / SCALE), Math.max(1, getHeight() / SCALE), Bitmap.Config.ARGB_8888);
        Canvas under = new Canvas(small);
        under.scale(1f / SCALE, 1f / SCALE);
        under.translate(-getLeft(), -getTop());
        drawing = true;
        parent.draw(under);
        drawing = false;
        canvas.drawBitmap(small, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        canvas.drawColor(Color.argb(96, 255, 255, 255));
        small.recycle();
    }
}
