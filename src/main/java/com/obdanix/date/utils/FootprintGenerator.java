package com.obdanix.date.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An anchor's "footprints": two to four places she has been, as a comma-separated list. */
public class FootprintGenerator {

    private static final String[] PLACES = {"北京", "上海", "广州", "深圳", "成都", "杭州", "重庆", "西安", "厦门", "三亚", "大理", "青岛"};

    public static String generate() {
        List<String> places = new ArrayList<>(Arrays.asList(PLACES));
        Collections.shuffle(places);
        // nextInt(2, 5) takes 2, 3 or 4 of the 12 shuffled places, all distinct.
        return String.join(",", places.subList(0, RandomUtils.nextInt(2, 5)));
    }
}
