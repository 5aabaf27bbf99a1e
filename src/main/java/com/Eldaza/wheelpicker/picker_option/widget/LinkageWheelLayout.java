/*
 * Shows three linked wheels stacked vertically, where a LinkageProvider supplies the items for
 * each level based on the indices chosen above it. Picking an item on one wheel stores its index,
 * resets every lower level to index 0, and rebuilds the lower adapters from the provider. While
 * one wheel scrolls, the other two are disabled. Defaults given before setData are stored and
 * turned into indices once a provider arrives; after that they are applied at once. The caller's
 * listeners are told of each event after the layout has updated itself.
 */
package com.Eldaza.wheelpicker.picker_option.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Eldaza.wheelpicker.data.provider.LinkageProvider;
import com.Eldaza.wheelpicker.R;
import com.Eldaza.wheelpicker.wheelview.IntegerWheelAdapter;
import com.Eldaza.wheelpicker.wheelview.formatter.WheelFormatter;
import com.Eldaza.wheelpicker.wheelview.WheelAttrs;
import com.Eldaza.wheelpicker.wheelview.listener.OnWheelScrollListener;
import com.Eldaza.wheelpicker.wheelview.WheelView;

/**
 * 三级联动
 */
public class LinkageWheelLayout extends LinearLayout {

    /**
     * Null until setData is called; setDefaultValue uses this to decide whether to apply defaults
     * at once or store them.
     */
    private LinkageProvider provider;
    private IntegerWheelAdapter firstAdapter;
    private IntegerWheelAdapter secondAdapter;
    private IntegerWheelAdapter thirdAdapter;

    private TextView firstLabel, secondLabel, thirdLabel;
    private WheelView firstWheel, secondWheel, thirdWheel;

    /**
     * Selected position per level; the second and third indices are relative to the list chosen by
     * the levels above, so they go back to 0 whenever an upper level changes.
     */
    private int firstIndex = 0;
    private int secondIndex = 0;
    private int thirdIndex = 0;

    /**
     * Hold defaults only while no provider is set; setData converts them into the index fields.
     */
    private Object firstDefault;
    private Object secondDefault;
    private Object thirdDefault;

    /**
     * Receive each event only after the internal index and adapter updates have run.
     */
    private OnWheelScrollListener firstListener;
    private OnWheelScrollListener secondListener;
    private OnWheelScrollListener thirdListener;

    private ProgressBar loadingBar;

    public LinkageWheelLayout(Context context) {
        super(context);
        init(context);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Inflates the layout into this view as its root, so it must run before findViews looks up
        // the children.
        LinearLayout.inflate(context, R.layout.wheel_picker_linkage, this);
        findViews();
    }

    protected void findViews() {
        firstWheel = findViewById(R.id.wheelViewFirst);
        secondWheel = findViewById(R.id.wheelViewSecond);
        thirdWheel = findViewById(R.id.wheelViewThird);

        firstLabel = findViewById(R.id.tvFirstLabel);
        secondLabel = findViewById(R.id.tvSecondLabel);
        thirdLabel = findViewById(R.id.tvThirdLabel);

        loadingBar = findViewById(R.id.pbLoading);

        firstWheel.setAttrs(WheelAttrs.create());
        firstWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheel, int position) {
                // The old lower indices may be past the end of the new lists, so they reset to 0.
                // Example: moving from 2 to 5 rebuilds the second wheel from getSecondItems(5) at
                // index 0, and the third wheel from getThirdItems(5, 0).
                firstIndex = position;
                secondIndex = 0;
                thirdIndex = 0;
                updateSecondWheel();
                updateThirdWheel();
                if (null != firstListener) {
                    firstListener.onItemSelected(wheel, position);
                }
            }

            @Override
            public void onScrollingChanged(boolean scrolling) {
                // Keeps the user from dragging the other wheels while the first is still choosing
                // which lists they will show.
                secondWheel.setEnabled(!scrolling);
                thirdWheel.setEnabled(!scrolling);
                if (null != firstListener) {
                    firstListener.onScrollingChanged(scrolling);
                }
            }
        });

        secondWheel.setAttrs(WheelAttrs.create());
        secondWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheel, int position) {
                // Only the third level depends on this one, so the first wheel is left as it is.
                secondIndex = position;
                thirdIndex = 0;
                updateThirdWheel();
                if (null != secondListener) {
                    secondListener.onItemSelected(wheel, position);
                }
            }

            @Override
            public void onScrollingChanged(boolean scrolling) {
                firstWheel.setEnabled(!scrolling);
                thirdWheel.setEnabled(!scrolling);
                if (null != secondListener) {
                    secondListener.onScrollingChanged(scrolling);
                }
            }
        });

        thirdWheel.setAttrs(WheelAttrs.create());
        thirdWheel.setOnWheelScrollListener(new OnWheelScrollListener() {
            @Override
            public void onItemSelected(WheelView wheel, int position) {
                // No level depends on the third, so only its index is stored.
                thirdIndex = position;
                if (null != thirdListener) {
                    thirdListener.onItemSelected(wheel, position);
                }
            }

            @Override
            public void onScrollingChanged(boolean scrolling) {
                firstWheel.setEnabled(!scrolling);
                secondWheel.setEnabled(!scrolling);
                if (null != thirdListener) {
                    thirdListener.onScrollingChanged(scrolling);
                }
            }
        });
    }

    /**
     * 设置数据
     * @param provider  数据提供者
     */
    public void setData(LinkageProvider provider) {
        // Visibility is taken from the provider before any wheel is filled.
        setFirstVisible(provider.isFirstVisible());
        setThirdVisible(provider.isThirdVisible());
        // The provider turns each stored default into its index in that level.
        if (null != firstDefault) {
            // Uses the local provider parameter, because the field is still unset or holds the old
            // provider at this point.
            firstIndex = provider.setFirstDefault(firstDefault);
        }
        if (null != secondDefault) {
            // Resolved within the list under firstIndex, so the three levels must be resolved in
            // order; if no first default was stored, the current firstIndex is used.
            secondIndex = provider.setSecondDefault(firstIndex, secondDefault);
        }
        if (null != thirdDefault) {
            thirdIndex = provider.setThirdDefault(firstIndex, secondIndex, thirdDefault);
        }
        // Assigned before the update calls, since they read the field rather than the parameter.
        this.provider = provider;
        updateFirstWheel();
        updateSecondWheel();
        updateThirdWheel();
    }

    /**
     * 设置选中，默认第一项
     */
    public void setDefaultValue(Object firstDefault, Object secondDefault, Object thirdDefault) {
        // With a provider set, all three values, nulls included, go to the provider and the wheels
        // are rebuilt at once.
        if (null != provider) {
            firstIndex = provider.setFirstDefault(firstDefault);
            secondIndex = provider.setSecondDefault(firstIndex, secondDefault);
            thirdIndex = provider.setThirdDefault(firstIndex, secondIndex, thirdDefault);
            updateFirstWheel();
            updateSecondWheel();
            updateThirdWheel();
            return;
        }
        this.firstDefault = firstDefault;
        this.secondDefault = secondDefault;
        this.thirdDefault = thirdDefault;
    }

    /**
     * 设置WheelView格式化器
     */
    public void setFormatter(WheelFormatter formatter) {
        // One formatter shared by all three wheels.
        firstWheel.setFormatter(formatter);
        secondWheel.setFormatter(formatter);
        thirdWheel.setFormatter(formatter);
    }

    /**
     * 分别设置WheelView格式化器
     */
    public void setFormatter(WheelFormatter firstFormatter, WheelFormatter secondFormatter, WheelFormatter thirdFormatter) {
        firstWheel.setFormatter(firstFormatter);
        secondWheel.setFormatter(secondFormatter);
        thirdWheel.setFormatter(thirdFormatter);
    }

    /**
     * 设置Label
     */
    public void setLabel(CharSequence firstLabel, CharSequence secondLabel, CharSequence thirdLabel) {
        this.firstLabel.setText(firstLabel);
        this.secondLabel.setText(secondLabel);
        this.thirdLabel.setText(thirdLabel);
    }

    /**
     * 设置第一个wheelView是否可见
     */
    public void setFirstVisible(boolean visible) {
        // The wheel and its label are always hidden together; GONE also frees their space in the
        // layout.
        if (visible) {
            firstWheel.setVisibility(VISIBLE);
            firstLabel.setVisibility(VISIBLE);
        } else {
            firstWheel.setVisibility(GONE);
            firstLabel.setVisibility(GONE);
        }
    }

    /**
     * 设置第三个wheelView是否可见
     */
    public void setThirdVisible(boolean visible) {
        if (visible) {
            thirdWheel.setVisibility(VISIBLE);
            thirdLabel.setVisibility(VISIBLE);
        } else {
            thirdWheel.setVisibility(GONE);
            thirdLabel.setVisibility(GONE);
        }
    }

    /**
     * 更新第一个wheelView
     */
    private void updateFirstWheel() {
        // Each call makes a new adapter; the getSelect methods read from whichever adapter was
        // built last.
        firstAdapter = new IntegerWheelAdapter();
        firstAdapter.items.clear();
        firstAdapter.items.addAll(provider.getFirstItems());
        firstWheel.setAdapter(firstAdapter);
        // Set after setAdapter, so the index refers to the new list.
        firstWheel.setCurrentItem(firstIndex);
    }

    /**
     * 更新第二个wheelView
     */
    private void updateSecondWheel() {
        secondAdapter = new IntegerWheelAdapter();
        secondAdapter.items.clear();
        // The second level's items depend only on the first index.
        secondAdapter.items.addAll(provider.getSecondItems(firstIndex));
        secondWheel.setAdapter(secondAdapter);
        secondWheel.setCurrentItem(secondIndex);
    }

    /**
     * 更新第三个wheelView
     */
    private void updateThirdWheel() {
        // When the provider hides the third level, its adapter and position are not refreshed.
        if (!provider.isThirdVisible()) {
            return;
        }
        thirdAdapter = new IntegerWheelAdapter();
        thirdAdapter.items.clear();
        thirdAdapter.items.addAll(provider.getThirdItems(firstIndex, secondIndex));
        thirdWheel.setAdapter(thirdAdapter);
        thirdWheel.setCurrentItem(thirdIndex);
    }

    public final WheelView getFirstWheelView() {
        return firstWheel;
    }

    public Object getSelectFirst() {
        // Returns the item under the wheel's current position, or null when nothing is selected
        // (-1) or the list is empty. Example: items [10, 20, 30] at position 1 gives 20.
        if (firstWheel.getCurrentItem() > -1
                && firstAdapter.items.size() > 0) {
            return firstAdapter.items.get(firstWheel.getCurrentItem());
        }
        return null;
    }

    public Object getSelectSecond() {
        // Reads the adapter built by the last updateSecondWheel call, so the item matches the list
        // for the current first index.
        if (secondWheel.getCurrentItem() > -1
                && secondAdapter.items.size() > 0) {
            return secondAdapter.items.get(secondWheel.getCurrentItem());
        }
        return null;
    }

    public Object getSelectThird() {
        // Uses the same rule as getSelectFirst, applied to the third adapter.
        if (thirdWheel.getCurrentItem() > -1
                && thirdAdapter.items.size() > 0) {
            return thirdAdapter.items.get(thirdWheel.getCurrentItem());
        }
        return null;
    }

    /**
     * 获取第二个WheelView
     */
    public final WheelView getSecondWheelView() {
        return secondWheel;
    }

    /**
     * 获取第三个WheelView
     */
    public final WheelView getThirdWheelView() {
        return thirdWheel;
    }

    /**
     * 获取第一个Label
     */
    public final TextView getFirstLabelView() {
        return firstLabel;
    }

    /**
     * 获取第二个Label
     */
    public final TextView getSecondLabelView() {
        return secondLabel;
    }

    /**
     * 获取第三个Label
     */
    public final TextView getThirdLabelView() {
        return thirdLabel;
    }

    /**
     * 获取Loading View
     */
    public final ProgressBar getLoadingView() {
        return loadingBar;
    }

    /**
     * 设置滚动监听器
     */
    public void setOnWheelScrollListener(OnWheelScrollListener onWheelScrollListener) {
        // A single listener receives events from all three wheels. The wheel argument of
        // onItemSelected tells which one fired.
        this.firstListener = onWheelScrollListener;
        this.secondListener = onWheelScrollListener;
        this.thirdListener = onWheelScrollListener;
    }

    /**
     * 分别设置滚动监听器
     */
    public void setOnWheelScrollListener(OnWheelScrollListener firstListener, OnWheelScrollListener secondListener, OnWheelScrollListener thirdListener) {
        // Any of these may be null; every callback checks for null before forwarding.
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.thirdListener = thirdListener;
    }
}
