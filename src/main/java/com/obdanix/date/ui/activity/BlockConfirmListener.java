/*
 * Holds the activity and dialog it was built with; on a click the dialog is dismissed before
 * addToBlacklist runs on that activity, so it is already closed when blocking starts.
 */
package com.obdanix.date.ui.activity;

import android.view.View;

import com.obdanix.date.ui.dialog.CommonDialog;

/** Confirms blocking the anchor: closes the dialog and blocks. */
class BlockConfirmListener implements View.OnClickListener {

    private final AnchorDetailsActivity activity;
    private final CommonDialog dialog;

    BlockConfirmListener(AnchorDetailsActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.addToBlacklist();
    }
}
