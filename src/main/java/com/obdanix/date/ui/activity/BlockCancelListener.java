/*
 * Click listener that only dismisses the CommonDialog it was built with; the activity argument is
 * not stored.
 */
package com.obdanix.date.ui.activity;

import android.view.View;

import com.obdanix.date.ui.dialog.CommonDialog;

/** Cancels blocking the anchor: closes the dialog. */
class BlockCancelListener implements View.OnClickListener {

    private final CommonDialog dialog;

    BlockCancelListener(AnchorDetailsActivity activity, CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
