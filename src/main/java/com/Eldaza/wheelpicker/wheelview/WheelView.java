/*
 * A vertical wheel picker built from a RecyclerView inside a FrameLayout. XML attributes are read
 * into a WheelAttrs, which sets the list height to an odd number of rows and configures the item
 * adapter and a decoration that draws the middle region. A LinearSnapHelper settles each fling on
 * one row, and a scroll listener reads the decoration's current position to report scrolling and
 * the selected index. Callers supply data through a WheelAdapter, whose observer forwards every
 * change to the inner RecyclerView adapter. Replacing the attributes rebuilds the whole
 * RecyclerView and restores the last selection.
 */
package com.Eldaza.wheelpicker.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.Eldaza.wheelpicker.R;
import com.Eldaza.wheelpicker.wheelview.formatter.WheelFormatter;
import com.Eldaza.wheelpicker.wheelview.listener.OnWheelScrollListener;

public class WheelView extends FrameLayout {
    private CScrollRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private WheelRecyclerAdapter recyclerAdapter;
    private WheelItemDecoration decoration;
    private WheelAdapter wheelAdapter;
    private AdapterDataObserver dataObserver;
    /**
     * Starts from WheelAttrs.create() so that the one-argument constructor, which passes no
     * AttributeSet, still has a row count and item size for sizing the list.
     */
    private WheelAttrs attrs = WheelAttrs.create();
    private OnWheelScrollListener scrollListener;

    // 当前滚动状态
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    // 上一次选中的下标
    private int lastPosition = -1;

    public WheelView(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Each value read below falls back to its default when the XML omits it, such as three
            // rows per side and a 100 px item size.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
            // 是否开启转轮效果
            this.attrs.setWheel(typedArray.getBoolean(R.styleable.WheelView_isWheel, true));
            // 是否开启透视效果
            this.attrs.setTranslateYZ(typedArray.getBoolean(R.styleable.WheelView_translateYZ, true));
            // 最大显示角度
            this.attrs.setItemDegreeTotal(typedArray.getFloat(R.styleable.WheelView_itemDegreeTotal, 180));
            // 选中项上下各显示的数目
            this.attrs.setHalfItemCount(typedArray.getInt(R.styleable.WheelView_halfItemCount, 3));
            // 每一项的高度
            this.attrs.setItemSize(typedArray.getDimensionPixelOffset(R.styleable.WheelView_wheelItemSize, 100));
            // 未选中的文字和选中的文字颜色
            this.attrs.setTextColor(typedArray.getColor(R.styleable.WheelView_wheelTextColor, WheelAttrs.DEFAULT_TEXT_COLOR));
            this.attrs.setCheckedTextColor(typedArray.getColor(R.styleable.WheelView_wheelCheckedTextColor, WheelAttrs.DEFAULT_TEXT_COLOR));
            // 未选中的文字和选中的文字大小
            this.attrs.setTextSize(typedArray.getDimension(R.styleable.WheelView_wheelTextSize, 50));
            this.attrs.setCheckedTextSize(typedArray.getDimension(R.styleable.WheelView_wheelCheckedTextSize, 50));
            // 未选中的文字和选中的文字是否加粗
            this.attrs.setTextBold(typedArray.getBoolean(R.styleable.WheelView_isTextBold, false));
            this.attrs.setCheckedTextBold(typedArray.getBoolean(R.styleable.WheelView_isCheckedTextBold, false));
            // 指示器类型
            this.attrs.setDividerType(typedArray.getInt(R.styleable.WheelView_wheelDividerType, 1));
            // 指示器线或者背景的尺寸
            this.attrs.setDividerSize(typedArray.getDimensionPixelOffset(R.styleable.WheelView_wheelDividerSize, 100));
            // 指示器背景色
            this.attrs.setDividerBgColor(typedArray.getColor(R.styleable.WheelView_wheelDividerBgColor, WheelAttrs.DEFAULT_DIVIDER_BG_COLOR));
            this.attrs.setDividerColor(typedArray.getColor(R.styleable.WheelView_wheelDividerColor, WheelAttrs.DEFAULT_DIVIDER_COLOR));
            this.attrs.setDividerStrokeWidth(typedArray.getDimensionPixelOffset(R.styleable.WheelView_wheelDividerStrokeWidth, 1));
            this.attrs.setDividerCorner(typedArray.getDimensionPixelOffset(R.styleable.WheelView_wheelDividerCorner, 0));
            // Recycling releases the TypedArray, so it must come after the last read.
            typedArray.recycle();
        }

        // Runs whether or not XML attributes were given, because the list height, adapter and
        // decoration all depend on the attrs settled above.
        this.initRecyclerView(context);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(Context context) {
        // setAttrs calls this method again, so the previous RecyclerView is removed here rather
        // than stacked under the new one.
        this.removeAllViews();

        this.recyclerView = new CScrollRecyclerView(context);
        this.recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // With halfItemCount 3 and itemSize 100, the height is (3*2+1)*100 = 700 px, which shows
        // seven rows with the selected row in the middle.
        int height = (attrs.getHalfItemCount() * 2 + 1) * attrs.getItemSize();
        // 布局管理器
        this.layoutManager = new LinearLayoutManager(context);
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        // 滚动停止后对齐到某一项
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this.recyclerView);
        // RecyclerView的高度 = 单个Item的高度 * (上下显示数目 * 2 + 1)
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        this.addView(this.recyclerView, layoutParams);
        this.recyclerAdapter = new WheelRecyclerAdapter(attrs);
        // 自定义的装饰者,绘制中间区域的效果
        this.decoration = new WheelItemDecoration(recyclerAdapter, attrs);
        this.recyclerView.addItemDecoration(this.decoration);
        // 添加滚动监听
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The state is stored before any early return so that setAttrs can refuse to
                // rebuild while the list is dragging or settling.
                WheelView.this.scrollState = newState;
                if (WheelView.this.decoration == null) return;
                // lastPosition is refreshed on every state change, even without a listener, so a
                // later setAttrs rebuild can restore the row that was showing.
                WheelView.this.lastPosition = WheelView.this.getCurrentItem();
                if (WheelView.this.scrollListener == null) return;
                WheelView.this.scrollListener.onScrollingChanged(newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING);
                // A selection is reported only once the list comes to rest, and only if the
                // decoration has picked a row (not -1).
                if (WheelView.this.decoration.currentPosition != -1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    WheelView.this.scrollListener.onItemSelected(WheelView.this, WheelView.this.lastPosition);
                }
            }
        });
        this.recyclerView.setAdapter(this.recyclerAdapter);
    }

    public void setAdapter(WheelAdapter wheelAdapter) {
        // The observer is detached from the old adapter so that its later data changes no longer
        // refresh this view.
        if (this.wheelAdapter != null) this.wheelAdapter.setDataSetObserver(null);
        this.wheelAdapter = wheelAdapter;
        if (this.wheelAdapter != null) {
            // One observer instance is created lazily and reused for every adapter set afterwards.
            if (this.dataObserver == null) this.dataObserver = new AdapterDataObserver();
            this.wheelAdapter.setDataSetObserver(this.dataObserver);
            // 初始化绑定
            this.lastPosition = -1;
            this.recyclerAdapter.wheelAdapter = wheelAdapter;
            this.notifyAdapterChanged();
        }
    }

    /**
     * 通知Adapter发生变化
     */
    @SuppressLint("NotifyDataSetChanged")
    private void notifyAdapterChanged() {
        // 通知数据发生变化
        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选中项
     *
     * @param position 选中位置
     */
    public void setCurrentItem(int position) {
        // Places the given adapter row at the top edge with no offset. No bounds check is made
        // here; setAttrs checks the range before calling.
        this.layoutManager.scrollToPositionWithOffset(position, 0);
        // Recorded immediately instead of waiting for a scroll-state change, so a rebuild right
        // after this call restores the same row.
        this.lastPosition = position;
    }

    /**
     * 获取选中项
     *
     * @return 当前选中位置
     */
    public int getCurrentItem() {
        // The item count includes halfItemCount rows at each end beyond the values. For example,
        // with 10 values and halfItemCount 3, the total is 16 and the valueCount is 10. A
        // decoration position of 12 is clamped to 9, and a position of 16 or more returns 0.
        int totalCount = this.layoutManager.getItemCount();
        if (this.decoration.currentPosition >= totalCount) return 0;
        int valueCount = totalCount - (this.attrs.getHalfItemCount() * 2);
        if (this.decoration.currentPosition >= valueCount) return valueCount - 1;
        return this.decoration.currentPosition;
    }

    /**
     * 返回当前WheelAttrs
     *
     * @return WheelAttrs
     */
    public WheelAttrs getAttrs() {
        return attrs;
    }

    /**
     * 强制刷新属性
     */
    public void reapplyAttrs() {
        this.setAttrs(attrs);
    }

    /**
     * 替换属性
     *
     * @param attrs 新属性
     */
    public void setAttrs(WheelAttrs attrs) {
        // Calls made mid-scroll return silently, because a rebuild would throw away the scroll in
        // progress.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return;
        if (attrs == null || this.recyclerView == null || this.layoutManager == null || this.recyclerAdapter == null || this.decoration == null)
            return;
        // reapplyAttrs passes the same object, so changes made through getAttrs take effect here.
        this.attrs = attrs;
        // The rebuild creates a new inner adapter and decoration, so the wheel adapter has to be
        // bound again and the position restored below.
        this.initRecyclerView(getContext());
        if (this.wheelAdapter != null) {
            this.recyclerAdapter.wheelAdapter = this.wheelAdapter;
            this.notifyAdapterChanged();
            if (this.wheelAdapter.getItemCount() <= 0) return;
            // The previous selection is restored only if it still fits within the current data.
            if (this.lastPosition > -1 && this.lastPosition < this.wheelAdapter.getItemCount()) {
                this.setCurrentItem(this.lastPosition);
            }
        }
    }

    /**
     * 设置滚动监听器
     *
     * @param listener 滚动监听器
     */
    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 设置文本格式化
     *
     * @param formatter 文本格式化
     */
    public void setFormatter(WheelFormatter formatter) {
        if (this.attrs != null) {
            // The formatter is kept in attrs even when the rebuild that follows is skipped during
            // a scroll, so it appears at the next rebuild.
            this.attrs.setFormatter(formatter);
            this.reapplyAttrs();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled flag is passed on to the inner list's setCanScroll.
        if (this.recyclerView != null) this.recyclerView.setCanScroll(enabled);
    }

    /**
     * Both a change and an invalidation lead to a full notifyDataSetChanged on the inner adapter.
     */
    private class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            WheelView.this.notifyAdapterChanged();
        }

        @Override
        public void onInvalidated() {
            WheelView.this.notifyAdapterChanged();
        }
    }
}
