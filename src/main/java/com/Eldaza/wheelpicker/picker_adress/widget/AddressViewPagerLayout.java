package com.Eldaza.wheelpicker.picker_adress.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.Eldaza.wheelpicker.provider.address.AddressDataProvider;
import com.Eldaza.wheelpicker.listener.OnRecyclerviewStyleListener;
import com.Eldaza.wheelpicker.R;
import com.Eldaza.wheelpicker.picker_adress.entity.AddressItemEntity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The tabs and the pager are kept in step both ways: pager scrolls move the tab strip, and tab
 * selection moves the pager.
 */
public class AddressViewPagerLayout extends LinearLayout {

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private AddressDataProvider dataProvider;
    private OnRecyclerviewStyleListener styleListener;
    private Object defaultFirst, defaultSecond, defaultThird;
    private AddressItemEntity province = null;
    private AddressItemEntity city = null;
    private AddressItemEntity area = null;
    private ArrayList<String> tabNames = new ArrayList<>();

    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public AddressViewPagerLayout(Context context) {
        super(context);
        initView(context);
    }

    public AddressViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.wheel_picker_adress_viewpager, this);
        initViewPager();
    }


    private void initViewPager() {
        viewPager = findViewById(R.id.vpAddress);
        // Keeps up to three pages on each side of the current one alive, so switching between tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            private int currentState = ViewPager2.SCROLL_STATE_IDLE;
            private int previousState;

            @Override
            public void onPageScrollStateChanged(int state) {
                // The previous state is kept so the scroll callbacks can tell a drag from a settle
                // that started while idle.
                previousState = currentState;
                currentState = state;

                // Once scrolling stops, the tab is resynced if it points at a different page than
                // the pager.
                if (state == ViewPager2.SCROLL_STATE_IDLE
                        && tabLayout.getSelectedTabPosition() != viewPager.getCurrentItem()) {
                    // Inside this branch currentState is IDLE, so this is always true.
                    boolean updateIndicator = currentState == ViewPager2.SCROLL_STATE_IDLE
                            || (currentState == ViewPager2.SCROLL_STATE_SETTLING
                            && previousState == ViewPager2.SCROLL_STATE_IDLE);
                    tabLayout.O00000Oo(tabLayout.O000000o(viewPager.getCurrentItem()),
                            updateIndicator);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Tab text follows the scroll except while settling after a move that did not
                // start with a drag.
                boolean updateText = currentState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousState == ViewPager2.SCROLL_STATE_DRAGGING;
                // The indicator follows the scroll except while settling straight from idle.
                boolean updateIndicator = currentState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousState != ViewPager2.SCROLL_STATE_IDLE;
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        };
        // The callback dereferences tabLayout, so tabLayout must be assigned before any scroll
        // event reaches it.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        tabLayout = findViewById(R.id.tbAddress);
        // At construction tabNames is still the empty list, so this first tab gets the placeholder
        // title.
        TabLayout.O0000O0o_2 tab = tabLayout.O00000o0();
        tab.O00000Oo(getTabName(0));
        tabLayout.O000000o(tab, true);
        tabLayout.O000000o(new TabLayout.O00000o_2() {
            @Override
            public void O000000o(TabLayout.O0000O0o_2 tab) {

            }

            @Override
            public void O00000o0(TabLayout.O0000O0o_2 tab) {

            }

            @Override
            public void O00000Oo(TabLayout.O0000O0o_2 tab) {
                // This locks on the listener instance, not on the layout.
                synchronized (this) {
                    // The check skips the call when the pager is already on that page, as happens
                    // when the pager itself selected the tab.
                    if (viewPager.getCurrentItem() != tab.O00000o0()) {
                        viewPager.setCurrentItem(tab.O00000o0());
                    }
                }
            }
        });
    }


    public void setData(AddressDataProvider provider) {
        provider.provideFirstLevel(defaultFirst);
        // always ends in a NullPointerException
        throw null;
    }

    /**
     * The defaults are stored first and are applied right away only when dataProvider is non-null.
     */
    public void setDefaultValue(Object first, Object second, Object third) {
        defaultFirst = first;
        defaultSecond = second;
        defaultThird = third;
        if (dataProvider != null) {
            setData(dataProvider);
        }
    }

    /**
     * A null list is ignored, and the list is kept by reference. Only tabs still showing the
     * placeholder are renamed, and only up to the list's size; the other tabs keep their titles.
     */
    public void setTabNameList(ArrayList<String> tabNameList) {
        if (tabNameList != null) {
            this.tabNames = tabNameList;
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i > tabNameList.size() - 1) {
                    break;
                }
                CharSequence tabPageTitle = tabLayout.O000000o(i).O00000oO();
                String nameDefault = tabPageTitle.toString();
                if (!TextUtils.isEmpty(nameDefault) && "请选择".equals(nameDefault)) {
                    tabLayout.O000000o(i).O00000Oo(tabNameList.get(i));
                }
            }
        }
    }

    /**
     * This falls back to the placeholder for a null list or an index past the end; with two names,
     * position 2 gets the placeholder. A negative position reaches get and throws.
     */
    public String getTabName(int position) {
        if (tabNames == null) {
            return "请选择";
        } else if (position > tabNames.size() - 1) {
            return "请选择";
        }
        return tabNames.get(position);
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public AddressItemEntity getProvince() {
        return province;
    }

    public AddressItemEntity getCity() {
        return city;
    }

    public AddressItemEntity getArea() {
        return area;
    }

    public void setOnRecyclerviewStyleListener(OnRecyclerviewStyleListener onRecyclerviewStyleListener) {
        this.styleListener = onRecyclerviewStyleListener;
    }
}
