package com.obdanix.date.utils;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    /** A number from min (included) to max (excluded). */
    public static int nextInt(int min, int max) {
        // max must be greater than min, or Random.nextInt throws IllegalArgumentException.
        return min + RANDOM.nextInt(max - min);
    }
}
