/*
 * Receives broadcasts and ignores them, because onReceive has an empty body.
 */
package com.allania.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ProvidersChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {}
}
