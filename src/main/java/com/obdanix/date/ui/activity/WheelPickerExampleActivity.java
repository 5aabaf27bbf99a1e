/*
 * Configures the time, linkage, address and calendar pickers found in the layout. The linkage
 * picker reads the place arrays by index through a LinkageProvider, while the address picker is
 * given names and maps each one back to an index by searching the arrays. Only the calendar
 * reports a result, writing the chosen day into the picked TextView.
 */
package com.obdanix.date.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Eldaza.wheelpicker.data.provider.LinkageProvider;
import com.Eldaza.wheelpicker.picker_adress.entity.AddressItemEntity;
import com.Eldaza.wheelpicker.picker_adress.widget.AddressViewPagerLayout;
import com.Eldaza.wheelpicker.picker_calendar.CalendarLayout;
import com.Eldaza.wheelpicker.picker_calendar.listener.OnCalendarPickedListener;
import com.Eldaza.wheelpicker.picker_date.widget.HourMinuteSecondWheelLayout;
import com.Eldaza.wheelpicker.picker_option.widget.LinkageWheelLayout;
import com.Eldaza.wheelpicker.provider.address.AddressDataProvider;
import com.obdanix.date.R;
import com.obdanix.date.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Example of the wheel-picker library: date, time (hours and minutes), a linkage and an address
 * picker over a small data set, and a calendar whose confirmed day is shown below it.
 */
public class WheelPickerExampleActivity extends AppCompatActivity {
    /**
     * Index i of PROVINCES pairs with CITIES[i], and index j of CITIES[i] pairs with AREAS[i][j];
     * adding an entry at one level needs matching rows at the others.
     */
    static final String[] PROVINCES = {"广东", "浙江"};
    static final String[][] CITIES = {{"广州", "深圳"}, {"杭州", "宁波"}};
    static final String[][][] AREAS = {{{"天河", "越秀"}, {"南山", "福田"}}, {{"西湖", "滨江"}, {"海曙", "鄞州"}}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_picker_example);
        ActivityUtils.init(this);

        HourMinuteSecondWheelLayout timePicker = findViewById(R.id.time_picker);
        timePicker.setTimeMode(1);

        LinkageWheelLayout linkagePicker = findViewById(R.id.linkage_picker);
        linkagePicker.setLabel("省", "市", "区");
        linkagePicker.setData(new LinkageProvider() {
            @Override
            public boolean isFirstVisible() {
                return true;
            }

            @Override
            public boolean isThirdVisible() {
                return true;
            }

            // indexOf gives -1 for a value not in the list and Math.max turns that into 0, so an
            // unknown or null default starts the wheel on the first entry; the second province
            // gives 1.
            @Override
            public int setFirstDefault(Object firstDefault) {
                return Math.max(0, Arrays.asList(PROVINCES).indexOf(firstDefault));
            }

            @Override
            public int setSecondDefault(int firstIndex, Object secondDefault) {
                // The same clamp applies within the chosen province's cities: firstIndex 1 with
                // the second city of CITIES[1] gives 1.
                return Math.max(0, Arrays.asList(CITIES[firstIndex]).indexOf(secondDefault));
            }

            @Override
            public int setThirdDefault(int firstIndex, int secondIndex, Object thirdDefault) {
                return Math.max(0, Arrays.asList(AREAS[firstIndex][secondIndex]).indexOf(thirdDefault));
            }

            @Override
            public List<?> getFirstItems() {
                return Arrays.asList(PROVINCES);
            }

            @Override
            public List<?> getSecondItems(int firstIndex) {
                // Each level is looked up by the indices chosen above it, so firstIndex must lie
                // within PROVINCES.
                return Arrays.asList(CITIES[firstIndex]);
            }

            @Override
            public List<?> getThirdItems(int firstIndex, int secondIndex) {
                return Arrays.asList(AREAS[firstIndex][secondIndex]);
            }
        });

        AddressViewPagerLayout addressPicker = findViewById(R.id.address_picker);
        addressPicker.setData(new AddressDataProvider() {
            @Override
            public List<AddressItemEntity> provideFirstLevel(Object defaultFirst) {
                // The default is not consulted; the full province list is always returned.
                return entities(PROVINCES);
            }

            @Override
            public List<AddressItemEntity> provideSecondLevel(AddressItemEntity province) {
                // The province is found by name in PROVINCES, and its index selects the city row.
                return entities(CITIES[Arrays.asList(PROVINCES).indexOf(province.getName())]);
            }

            @Override
            public List<AddressItemEntity> provideThirdLevel(AddressItemEntity city) {
                // Every province's cities are searched and the first name match wins, so a city
                // name listed under two provinces resolves to the earlier one; no match returns an
                // empty list.
                for (int i = 0; i < CITIES.length; i++) {
                    int j = Arrays.asList(CITIES[i]).indexOf(city.getName());
                    if (j >= 0) return entities(AREAS[i][j]);
                }
                return new ArrayList<>();
            }
        });

        final TextView picked = findViewById(R.id.picked);
        CalendarLayout calendarPicker = findViewById(R.id.calendar_picker);
        calendarPicker.setOnCalendarPickedListener(new OnCalendarPickedListener() {
            @Override
            public void onCalendarPicked(int year, int month, int day) {
                // The parts are joined without padding, so month 3 and day 5 end in -3-5.
                picked.setText(year + "-" + month + "-" + day);
            }
        });
    }

    /**
     * Wraps each name in an AddressItemEntity, keeping array order; an empty array gives an empty
     * list.
     */
    private static List<AddressItemEntity> entities(String[] names) {
        List<AddressItemEntity> list = new ArrayList<>();
        for (String name : names) {
            list.add(new AddressItemEntity(name));
        }
        return list;
    }
}
