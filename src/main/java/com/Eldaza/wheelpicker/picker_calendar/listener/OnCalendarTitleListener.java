/*
 * Callback for the two title-bar buttons: cancel clicks and confirm clicks.
 */
package com.Eldaza.wheelpicker.picker_calendar.listener;

public interface OnCalendarTitleListener {
    void onCancelClick();

    void onSureClick();
}
