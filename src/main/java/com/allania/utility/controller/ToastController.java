/*
 * Shows one custom toast at a time from a single inflated view, and suppresses a repeat of the
 * same text for a short pause. The view and its context come from the first getInstance call and
 * serve every later toast.
 */
package com.allania.utility.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.allania.R;
import com.allania.utility.Utils;

public final class ToastController {
    private static ToastController sInstance;
    private final TextView mTextView;
    private final View mView;
    private final int mYOffset;
    private String mLastText;
    private long mLastTimeShowing;
    private Toast mLastToast;

    public static ToastController getInstance(Context context) {
        if (sInstance == null) {
            synchronized (ToastController.class) {
                if (sInstance == null)
                    sInstance = new ToastController(context);
            }
        }
        return sInstance;
    }

    /**
     * Lets callers check for the singleton without creating it.
     */
    public static boolean wasInitialized() {
        return sInstance != null;
    }

    private ToastController(Context context) {
        // The toast's bottom offset, taken in pixels from the action bar height dimension.
        mYOffset = context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height);
        mView = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        mTextView = mView.findViewById(R.id.text_view);
    }

    public void showToast(String text) {
        // the same text is not shown again until this pause has passed
        final int MIN_PAUSE_AFTER_MESSAGE = 3500;
        // Example: a text shown at 10000 ms and asked for again at 12000 ms is skipped (2000 <
        // 3500); at 14000 ms it shows. A different text shows at once.
        if (TextUtils.isEmpty(text) ||
                (text.equals(mLastText) && (System.currentTimeMillis() - mLastTimeShowing) < MIN_PAUSE_AFTER_MESSAGE))
            return;
        // The previous toast is cancelled because every toast shares mView.
        if (mLastToast != null) {
            mLastToast.cancel();
            mLastToast = null;
        }
        try {
            mLastToast = new Toast(mView.getContext());
            mLastToast.setView(mView);
            mTextView.setText(mLastText = text);
            mLastToast.setDuration(Toast.LENGTH_LONG);
            mLastToast.setGravity(Gravity.BOTTOM, 0, mYOffset);
            mLastToast.show();
            mLastTimeShowing = System.currentTimeMillis();
        } catch (Exception e) {
            // Failures are logged, not thrown. mLastText is already set by then but
            // mLastTimeShowing is not, so a failed show starts no new pause.
            Utils.toLog(e);
        }

    }

    public void showToast(int string_res_id) {
        showToast(mView.getResources().getString(string_res_id));
    }
}
