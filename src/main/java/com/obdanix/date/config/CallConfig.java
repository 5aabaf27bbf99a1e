package com.obdanix.date.config;

import com.obdanix.date.ui.entity.ZimGirlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * girlList starts empty, but the field is not final and can be reassigned.
 */
public class CallConfig {

    /** The anchor of the current call. */
    public static String anchorId = "";

    /** The girls the home list loaded last; grab chat picks from them. */
    public static List<ZimGirlBean> girlList = new ArrayList<>();
}
