/*
 * Lists Account items through the shared BaseListAdapter, drawing each row as a ServiceItemView.
 */
package com.allania.ui.accounts;

import android.content.Context;

import com.allania.adapter.v4.BaseListAdapter;
import com.allania.db.entities.account.Account;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.view.v4.item.ServiceItemView;

import java.lang.ref.WeakReference;

public final class AccountsAdapter extends BaseListAdapter<Account, ServiceItemView> {


    public AccountsAdapter(ObjectsReceiver receiver) {
        super(receiver, null);
    }

    /**
     * Each new row view gets the adapter's weak reference to the receiver, so rows do not keep the
     * receiver alive.
     */
    @Override
    protected ServiceItemView newInstance(Context context,  int viewType, WeakReference<ObjectsReceiver> mReceiver) {
        return new ServiceItemView(context, mReceiver);
    }
}
