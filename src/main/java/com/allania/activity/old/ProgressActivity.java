/*
 * Shows a full-screen progress layout with the action bar hidden. newInstance builds the Intent
 * for this screen and carries an incoming message id under EXTRA_PUSH_ANSWER_ID.
 */
package com.allania.activity.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.allania.R;

public class ProgressActivity extends BaseActivity {

    public static final String EXTRA_PUSH_ANSWER_ID = "EXTRA_PUSH_ANSWER_ID";

    public static Intent newInstance(Context context, String incomingMessageId) {
        return new Intent(context, ProgressActivity.class).putExtra(EXTRA_PUSH_ANSWER_ID, incomingMessageId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar( );
        // getSupportActionBar returns null when the theme supplies no action bar, so the screen is
        // hidden only when one exists.
        if (actionBar != null) {
            actionBar.hide( );
        }

        setContentView(R.layout.activity_progress);
    }

    @Override
    protected boolean toShowCloseDialog() {
        return false;
    }

    @Override
    public int getFragmentContainer() {
        return 0;
    }
}
