package com.obdanix.date.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

/** A dialog showing the view it is given, in the given theme. */
public class CommonDialog extends AppCompatDialog {

    /**
     * The theme goes to the super constructor, so it applies before the view is set.
     */
    public CommonDialog(Context context, View contentView, int themeResId) {
        super(context, themeResId);
        setContentView(contentView);
    }
}
