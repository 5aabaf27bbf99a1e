/*
 * Wraps one CommonDialog inflated from dialog_recharge, with the message view held for later
 * updates. Callers set the message and callback, then call show. Confirm dismisses the dialog and
 * then runs the callback if one is set, while cancel only dismisses it.
 */
package com.obdanix.date.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obdanix.date.R;

/** Shows the server's warning before a payment; confirm goes on to the payment, cancel closes. */
public class ChargeTipHelper {

    private final CommonDialog dialog;
    private final TextView content;
    /**
     * Read when confirm is clicked, not when the helper is built, so it can be set or replaced any
     * time before the click; null means confirm only closes.
     */
    private Runnable callback;

    public ChargeTipHelper(Activity activity) {
        // Inflated with no parent, so the dialog theme, not a container, sizes the content.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_recharge, null);
        dialog = new CommonDialog(activity, view, R.style.DialogTheme);
        content = view.findViewById(R.id.tvContent);
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.run();
                }
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setMessage(String message) {
        content.setText(message);
    }

    public void show() {
        dialog.show();
    }
}
