/*
 * Runs one refresh or one load at a time, and calls the listener when a drag passes 60dp or a list
 * child scrolls to its end. Unlike the library, it draws no header, footer or animation: the
 * content only follows half the finger's travel and snaps back.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served), with the members its callers use. Pulling the content down
 * from its top refreshes; pulling it up at its end, or scrolling a list to its end, loads more. A load that
 * finished with no more data stops loading until the next refresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private final int touchSlop;
    private final float threshold;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the refresh and load-more listener. */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Finishes the refresh. */
    public void finishRefresh() {
        // This only clears the flag; the library also closes its header with an animation.
        refreshing = false;
    }

    /** Finishes loading more. */
    public void finishLoadMore() {
        loading = false;
    }

    /** Finishes loading more with no more data. */
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (!loading && !refreshing && !noMoreData && listener != null) {
            loading = true;
            listener.onLoadMore(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = event.getY() - downY;
            return dy > touchSlop && !getChildAt(0).canScrollVertically(-1)
                    || dy < -touchSlop && !getChildAt(0).canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        float pulled = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                getChildAt(0).setTranslationY(pulled);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationY(0);
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    break;
                }
                if (pulled >= threshold && !refreshing && !loading && listener != null) {
                    refreshing = true;
                    noMoreData = false;
                    listener.onRefresh(this);
                } else if (pulled <= -threshold) {
                    loadMore();
                }
                break;
        }
        return true;
    }
}
