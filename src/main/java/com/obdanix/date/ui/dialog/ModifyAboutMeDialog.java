/*
 * Shows dialog_modify_about_me in a plain Dialog, whose only wired button dismisses it and then
 * calls the callback passed at construction.
 */
package com.obdanix.date.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.obdanix.date.R;

/**
 * Confirmation dialog: the report was sent; confirm tells the callback.
 */
public class ModifyAboutMeDialog extends Dialog {

    public interface DialogCallback {
        void onConfirm();
    }

    public ModifyAboutMeDialog(Context context, final DialogCallback callback) {
        super(context);
        setContentView(R.layout.dialog_modify_about_me);
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback is not null-checked, so a null callback throws NullPointerException
                // on confirm.
                callback.onConfirm();
            }
        });
    }
}
