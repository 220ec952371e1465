/*
 * Shows a Yes/Cancel confirmation alert and runs one of two callbacks depending on the button
 * pressed. The constructor both stores the callbacks and shows the dialog, so creating the object
 * is all a caller does. When the context is not an Activity, nothing is shown and neither callback
 * ever runs.
 */
package com.allania.dialog.v4;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.allania.R;
import com.allania.utility.Utils;

public class ConfirmActionDialog implements DialogInterface.OnClickListener {

    private final Runnable mPositive;
    private final Runnable mNegative;

    public ConfirmActionDialog(Context context, int message, Runnable positive, Runnable negative) {
        mPositive = positive;
        mNegative = negative;
        // The dialog is only built and shown for an Activity context; other contexts skip it
        // silently.
        if (context instanceof Activity) {
            Utils.newAlertDialogBuilder(context)
                    .setTitle(R.string.Confirm_Action)
                    .setMessage(message)
                    .setPositiveButton(R.string.Yes, this)
                    .setNegativeButton(R.string.b_CANCEL, this)
                    .show();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (mPositive != null) mPositive.run();
        } else {
            if (mNegative != null) mNegative.run();
        }
    }
}
