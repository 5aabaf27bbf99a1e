/*
 * Holds a WheelView's display settings as plain mutable fields with defaults. create() returns a
 * fresh instance, and the setters do no checking. WheelRecyclerAdapter reads the same object for
 * row height, text style and formatter. WheelItemDecoration reads it for rotation, scale and the
 * centre band, so a change shows when those next bind, update or draw.
 */
package com.Eldaza.wheelpicker.wheelview;

import com.Eldaza.wheelpicker.wheelview.formatter.WheelFormatter;

/**
 * Display settings of a WheelView: wheel effect, visible rows, row height, text and divider.
 */
public class WheelAttrs {
    /**
     * Colours are ARGB ints, and all three defaults are fully opaque.
     */
    public static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    public static final int DEFAULT_DIVIDER_BG_COLOR = 0xFFEEEEEE;
    public static final int DEFAULT_DIVIDER_COLOR = 0xFFCCCCCC;

    /**
     * When false, update sets rotationX to 0, so rows stay flat.
     */
    private boolean wheel = true;
    /**
     * When true, rows shrink by the cosine of their turn angle; for example, a row turned 60
     * degrees is drawn at half size.
     */
    private boolean translateYZ = true;
    /**
     * A row at the edge of the rotation range turns by half of this value. With 180, 3 half rows
     * and 100 px rows the range is 400 px, so a row 200 px from the centre turns 200/400*180/2 =
     * 45 degrees.
     */
    private float itemDegreeTotal = 180;
    /**
     * Number of blank rows padded above and below the values; it also sets the rotation range,
     * (halfItemCount + 1) * itemSize.
     */
    private int halfItemCount = 3;
    /**
     * Row height in pixels, used as each TextView's height.
     */
    private int itemSize = 100;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int checkedTextColor = DEFAULT_TEXT_COLOR;
    /**
     * Sizes are in pixels, since setChecked applies them with COMPLEX_UNIT_PX.
     */
    private float textSize = 50;
    private float checkedTextSize = 50;
    private boolean textBold;
    private boolean checkedTextBold;
    // 1: filled background behind the centre row; else two lines
    private int dividerType = 1;
    /**
     * Height in pixels of the centre band, split evenly above and below the middle.
     */
    private float dividerSize = 100;
    private int dividerBgColor = DEFAULT_DIVIDER_BG_COLOR;
    private int dividerColor = DEFAULT_DIVIDER_COLOR;
    /**
     * Used only by the two-line divider; dividerCorner is used only by the filled band.
     */
    private float dividerStrokeWidth = 1;
    private float dividerCorner = 0;
    /**
     * When null, rows show String.valueOf of each value.
     */
    private WheelFormatter formatter;

    public static WheelAttrs create() {
        return new WheelAttrs();
    }

    public boolean isWheel() {
        return wheel;
    }

    public void setWheel(boolean wheel) {
        this.wheel = wheel;
    }

    public boolean isTranslateYZ() {
        return translateYZ;
    }

    public void setTranslateYZ(boolean translateYZ) {
        this.translateYZ = translateYZ;
    }

    public float getItemDegreeTotal() {
        return itemDegreeTotal;
    }

    public void setItemDegreeTotal(float itemDegreeTotal) {
        this.itemDegreeTotal = itemDegreeTotal;
    }

    public int getHalfItemCount() {
        return halfItemCount;
    }

    public void setHalfItemCount(int halfItemCount) {
        this.halfItemCount = halfItemCount;
    }

    public int getItemSize() {
        return itemSize;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getCheckedTextColor() {
        return checkedTextColor;
    }

    public void setCheckedTextColor(int checkedTextColor) {
        this.checkedTextColor = checkedTextColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getCheckedTextSize() {
        return checkedTextSize;
    }

    public void setCheckedTextSize(float checkedTextSize) {
        this.checkedTextSize = checkedTextSize;
    }

    public boolean isTextBold() {
        return textBold;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public boolean isCheckedTextBold() {
        return checkedTextBold;
    }

    public void setCheckedTextBold(boolean checkedTextBold) {
        this.checkedTextBold = checkedTextBold;
    }

    public int getDividerType() {
        return dividerType;
    }

    public void setDividerType(int dividerType) {
        this.dividerType = dividerType;
    }

    public float getDividerSize() {
        return dividerSize;
    }

    public void setDividerSize(float dividerSize) {
        this.dividerSize = dividerSize;
    }

    public int getDividerBgColor() {
        return dividerBgColor;
    }

    public void setDividerBgColor(int dividerBgColor) {
        this.dividerBgColor = dividerBgColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public float getDividerStrokeWidth() {
        return dividerStrokeWidth;
    }

    public void setDividerStrokeWidth(float dividerStrokeWidth) {
        this.dividerStrokeWidth = dividerStrokeWidth;
    }

    public float getDividerCorner() {
        return dividerCorner;
    }

    public void setDividerCorner(float dividerCorner) {
        this.dividerCorner = dividerCorner;
    }

    public WheelFormatter getFormatter() {
        return formatter;
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
    }
}
