/*
 * A vertical layout that pairs a ViewPager2 of address-level pages with a TabLayout and keeps the
 * two in step both ways. setData clears the picks and loads the first level into a new
 * AddressPageAdapter. Each pick the adapter reports goes to onPicked, which records the province,
 * city or area and trims the tabs below that level. For the first two levels it then adds the next
 * level's page and a selected tab. Tab captions come from tabNames or fall back to a placeholder.
 * setDefaultValue reloads the data when a provider is already set.
 */
package com.Eldaza.wheelpicker.picker_adress.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.Eldaza.wheelpicker.provider.address.AddressDataProvider;
import com.Eldaza.wheelpicker.listener.OnRecyclerviewStyleListener;
import com.Eldaza.wheelpicker.R;
import com.Eldaza.wheelpicker.picker_adress.adapter.AddressPageAdapter;
import com.Eldaza.wheelpicker.picker_adress.entity.AddressItemEntity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AddressViewPagerLayout extends LinearLayout {

    private ViewPager2 viewPager;
    private TabLayout tabLayout;
    private AddressDataProvider dataProvider;
    private OnRecyclerviewStyleListener styleListener;
    /**
     * Set through setDefaultValue; defaultFirst is passed to the provider when setData builds the
     * first level.
     */
    private Object defaultFirst, defaultSecond, defaultThird;
    /**
     * The current picks, one per level. A pick clears the levels below it, so city and area stay
     * null while only a province is chosen.
     */
    private AddressItemEntity province = null;
    private AddressItemEntity city = null;
    private AddressItemEntity area = null;
    /**
     * Tab captions by level index; getTabName falls back to the placeholder when an entry is
     * missing.
     */
    private ArrayList<String> tabNames = new ArrayList<>();

    private ViewPager2.OnPageChangeCallback pageChangeCallback;
    private AddressPageAdapter pageAdapter;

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
        // With at most three levels, keeping three pages on each side alive keeps every level's
        // page built while swiping.
        viewPager.setOffscreenPageLimit(3);
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            // The last two scroll states. The flags below use them to tell a user drag from a
            // settle started from idle, such as a setCurrentItem jump after a tab tap.
            private int currentState = ViewPager2.SCROLL_STATE_IDLE;
            private int previousState;

            @Override
            public void onPageScrollStateChanged(int state) {
                previousState = currentState;
                currentState = state;

                // Once scrolling stops on a page whose tab is not selected, that tab is selected.
                // The state is idle here, so the indicator is moved too.
                if (state == ViewPager2.SCROLL_STATE_IDLE
                        && tabLayout.getSelectedTabPosition() != viewPager.getCurrentItem()) {
                    boolean updateIndicator = currentState == ViewPager2.SCROLL_STATE_IDLE
                            || (currentState == ViewPager2.SCROLL_STATE_SETTLING
                            && previousState == ViewPager2.SCROLL_STATE_IDLE);
                    tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()),
                            updateIndicator);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Text follows the scroll unless this is a settle that did not come from a drag.
                // The indicator follows unless the settle started from idle, so a jump does not
                // sweep the indicator across the tabs in between.
                boolean updateText = currentState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousState == ViewPager2.SCROLL_STATE_DRAGGING;
                boolean updateIndicator = currentState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousState != ViewPager2.SCROLL_STATE_IDLE;
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        tabLayout = findViewById(R.id.tbAddress);
        // Starts with one selected tab for level 0. setData and onPicked then keep one tab per
        // level reached.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(getTabName(0));
        tabLayout.addTab(tab, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                synchronized (this) {
                    // The page switches only when it differs, so a tab selected by the page
                    // callback does not start a second page change.
                    if (viewPager.getCurrentItem() != tab.getPosition()) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }
                }
            }
        });
    }


    /**
     * Replaces the provider, clears all three picks and builds a fresh adapter whose pick callback
     * routes to onPicked. It loads the first level using defaultFirst and trims the tabs back to
     * one, captioned for level 0. styleListener is passed to the adapter here, so it must be set
     * before this call to take effect.
     */
    public void setData(AddressDataProvider provider) {
        dataProvider = provider;
        province = city = area = null;
        pageAdapter = new AddressPageAdapter(styleListener, new AddressPageAdapter.OnItemPickedListener() {
            @Override
            public void onItemPicked(int level, AddressItemEntity item) {
                onPicked(level, item);
            }
        });
        pageAdapter.addPage(provider.provideFirstLevel(defaultFirst));
        viewPager.setAdapter(pageAdapter);
        while (tabLayout.getTabCount() > 1) tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        tabLayout.getTabAt(0).setText(getTabName(0));
    }

    /**
     * A pick names its tab, drops the levels below it and opens the next level, if any, in a new tab.
     */
    private void onPicked(int level, AddressItemEntity item) {
        // Levels are 0 province, 1 city and 2 area. Example: with all three picked, re-picking at
        // level 1 keeps the province, replaces the city and nulls the area.
        if (level == 0) {
            province = item;
            city = null;
        } else if (level == 1) {
            city = item;
        }
        area = level == 2 ? item : null;
        tabLayout.getTabAt(level).setText(item.getName());
        while (tabLayout.getTabCount() > level + 1) tabLayout.removeTabAt(tabLayout.getTabCount() - 1);
        pageAdapter.keepPages(level + 1);
        // No page follows an area pick. Otherwise the page is added before its tab, because
        // selecting the new tab moves the pager to it through onTabSelected.
        if (level < 2) {
            pageAdapter.addPage(level == 0 ? dataProvider.provideSecondLevel(item) : dataProvider.provideThirdLevel(item));
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(getTabName(level + 1));
            tabLayout.addTab(tab, true);
        }
    }

    /**
     * If data is already set, setData runs again, which clears every current pick and rebuilds
     * from level 0.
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
     * Only tabs still showing the placeholder are renamed, so tabs that already show a picked name
     * keep it. Tabs past the end of the new list are left alone.
     */
    public void setTabNameList(ArrayList<String> tabNameList) {
        if (tabNameList != null) {
            this.tabNames = tabNameList;
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i > tabNameList.size() - 1) {
                    break;
                }
                CharSequence tabPageTitle = tabLayout.getTabAt(i).getText();
                String nameDefault = tabPageTitle.toString();
                if (!TextUtils.isEmpty(nameDefault) && "请选择".equals(nameDefault)) {
                    tabLayout.getTabAt(i).setText(tabNameList.get(i));
                }
            }
        }
    }

    /**
     * Example: with two names, positions 0 and 1 return them and position 2 returns the
     * placeholder. A null list always gives the placeholder.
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

    /**
     * Read only when setData creates the adapter.
     */
    public void setOnRecyclerviewStyleListener(OnRecyclerviewStyleListener onRecyclerviewStyleListener) {
        this.styleListener = onRecyclerviewStyleListener;
    }
}
