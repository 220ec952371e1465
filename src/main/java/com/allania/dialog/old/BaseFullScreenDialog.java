/*
 * Turns a DialogFragment into a borderless, title-less dialog that fills the screen and passes the
 * back key to subclasses. onCreateView takes the layout from getContentView and stretches it to
 * the display size. onViewCreated installs the key listener, the animation and a transparent
 * window background. onStart blocks cancelling, so the dialog closes only when the subclass closes
 * it. Subclasses supply the content view and the onBackPressed result.
 */
package com.allania.dialog.old;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allania.R;

public abstract class BaseFullScreenDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window is set to match_parent after super has run, because by then the dialog's
        // window exists; without this the window keeps the dialog's default size.
        getDialog().getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getContentView(inflater, container);

        final DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getBaseActivity()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Minimum sizes equal to the whole display's pixels keep the content from shrinking below
        // the screen, even when the layout wraps its children.
        view.setMinimumWidth(metrics.widthPixels);
        view.setMinimumHeight(metrics.heightPixels);

        // no title for the dialog
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setOnKeyListener(this);

        getDialog().getWindow().setWindowAnimations(R.style.EmergencyDialogAnimation);

        // A transparent background means only the content view's own drawing shows, with no
        // default dialog frame around it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onStart() {
        super.onStart();

        // With cancelling off, back and outside touches cannot close the dialog by themselves; the
        // back key still reaches onKey.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of back is handled, so one press calls onBackPressed once instead of
        // once for down and once for up; a true result consumes the event.
        return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK
                && onBackPressed();
    }

    protected abstract boolean onBackPressed();

}
