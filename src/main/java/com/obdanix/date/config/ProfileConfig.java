/*
 * Reads string arrays for anchor ages, heights, weights and jobs from the Resources given at
 * construction. Each getter calls Resources every time, and nothing is cached.
 */
package com.obdanix.date.config;

import android.content.res.Resources;

import com.obdanix.date.R;

/** The values a virtual anchor's profile is filled from (res/values/arrays.xml). */
public class ProfileConfig {

    private final Resources resources;

    public ProfileConfig(Resources resources) {
        this.resources = resources;
    }

    public String[] getAges() {
        return resources.getStringArray(R.array.anchor_ages);
    }

    public String[] getHeights() {
        return resources.getStringArray(R.array.anchor_heights);
    }

    public String[] getWights() {
        return resources.getStringArray(R.array.anchor_weights);
    }

    public String[] getJobs() {
        return resources.getStringArray(R.array.anchor_jobs);
    }
}
