/*
 * Shows the terms of use web page in an AlertDialog, with Accept and Decline buttons only when the
 * caller requires acceptance. The must-accept flag travels in the arguments and through saved
 * instance state. In that mode the dialog cannot be cancelled, so the user must pick a button:
 * Decline finishes the host activity, and Accept records the choice through getSettings.
 */
package com.allania.dialog.old;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import com.allania.R;
import com.allania.application.Constants;
import com.allania.enums.AbleLanguage;
import com.allania.view.ScrollableWebView;

/**
 * Dialog that shows terms of use in webview.
 */
public class TermsAndPolicyDialog extends BaseDialog implements DialogInterface.OnClickListener {

    private static final String EXTRA_MUST_ACCEPT = "EXTRA_MUST_ACCEPT";
    private static final String EXTRA_POSITIVE_ENABLED = "EXTRA_POSITIVE_ENABLED";

    private boolean mMustAccept;
    private boolean mPositiveEnabled;

    public static BaseDialog newInstance(boolean mustAccept) {
        Bundle args = new Bundle(1);
        args.putBoolean(EXTRA_MUST_ACCEPT, mustAccept);
        BaseDialog dialog = new TermsAndPolicyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore, the saved bundle takes priority over the arguments; keys that are
        // missing read as false.
        Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
        mMustAccept = bundle.getBoolean(EXTRA_MUST_ACCEPT, false);
        mPositiveEnabled = bundle.getBoolean(EXTRA_POSITIVE_ENABLED, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new ScrollableWebView(getBaseActivity());
        webView.loadUrl(getTermsOfUseUrl(true));

        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        builder.setView(webView);
        builder.setTitle(R.string.d_title_Terms_and_policy);
        // Without the flag the dialog has no buttons, and because it stays cancellable it closes
        // on back or an outside touch.
        if (mMustAccept) {
            builder.setPositiveButton(R.string.d_button_Accept, this);
            builder.setNegativeButton(R.string.d_button_Decline, this);
        }

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mMustAccept) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }

        requestPositiveButtonEnabled();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_MUST_ACCEPT, mMustAccept);
        outState.putBoolean(EXTRA_POSITIVE_ENABLED, mPositiveEnabled);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Declining closes the whole host activity, not just the dialog.
            getBaseActivity().finish();
        } else {
            // Any other button, which here can only be the positive one, stores true through
            // setShowTermsDialog.
            getSettings().setShowTermsDialog(true);
        }
    }

    /**
     * Builds the page address from URL_TERMS_OF_USE_PREFIX, then, when withLang is true, an
     * underscore and the current AbleLanguage in string form, then .html. With withLang false the
     * result is the prefix followed by .html.
     */
    public static String getTermsOfUseUrl(boolean withLang) {
        StringBuilder sb = new StringBuilder();

        sb.append(Constants.URL_TERMS_OF_USE_PREFIX);

        if (withLang) {
            sb.append("_");
            sb.append(AbleLanguage.getCurrentLanguage());
        }

        sb.append(".html");

        return sb.toString();
    }

    private void requestPositiveButtonEnabled() {
    }

}
