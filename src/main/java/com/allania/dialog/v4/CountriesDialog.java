/*
 * Shows a searchable country list in an alert dialog and reports the tapped country to a receiver.
 * The constructor builds the dialog and views once, and each show call reuses them. Typing in the
 * edit text filters the adapter through afterTextChanged. Tapping a row dismisses the dialog and
 * passes that row view's tag to the receiver together with CODE. findCountry looks entries up in
 * the same adapter.
 */
package com.allania.dialog.v4;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.allania.R;
import com.allania.adapter.v4.CountriesAdapter;
import com.allania.domain.Country911;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;

public class CountriesDialog implements AdapterView.OnItemClickListener,
        TextWatcher {

    /**
     * Sent with every selection so the receiver can tell this dialog's result from others it gets.
     */
    public static final int CODE = R.id.code_country_select_dialog;

    /**
     * Held weakly so an open dialog does not keep the receiver reachable.
     */
    private final WeakReference<ObjectsReceiver> mReceiver;

    private final EditText mEditText;
    private final ListView mListView;
    private final CountriesAdapter mAdapter;
    private final AlertDialog mDialog;

    public CountriesDialog(Context context, ObjectsReceiver receiver) {
        ContextThemeWrapper wrapper = Utils.newThemedContext(context);
        mReceiver = new WeakReference<>(receiver);
        View view = LayoutInflater.from(wrapper).inflate(R.layout.dialog_countries, null);
        mEditText = view.findViewById(R.id.edit_text);
        mListView = view.findViewById(R.id.list_view);
        mAdapter = new CountriesAdapter();
        mEditText.addTextChangedListener(this);
        mListView.setOnItemClickListener(this);
        mListView.setAdapter(mAdapter);
        mDialog = Utils.newAlertDialogBuilder(wrapper)
                .setTitle(R.string.Select_country)
                .setView(view)
                .create();
    }

    public Country911 findCountry(final String code) {
        // The adapter reports a missing code with a negative position, so null is returned instead
        // of indexing with it.
        final int position = mAdapter.getPosition(code);
        if (position < 0) return null;
        return mAdapter.getItem(position);
    }

    public void show(final String code) {

        final int position = mAdapter.getPosition(code);
        // Only a position above 0 scrolls. Position 0 and a missing code both clear the search
        // text, and clearing it fires afterTextChanged, which filters with an empty string.
        if (position > 0) {
            mListView.smoothScrollToPosition(position);
        } else {
            mEditText.setText(null);
        }
        mDialog.show();
        // Runs after show() so the field is inside the displayed dialog when it takes focus.
        mEditText.requestFocus();
        Utils.showKeyboard(mEditText);
    }


    //-------------------------------- OnItemClickListener ----------------------------------------

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The result is the tapped row view's tag, not the adapter item at that position, so the
        // adapter must tag its row views with the value to deliver.
        Utils.receiveObjects(mReceiver, CODE,
                                        view.getTag());
    }

    //-------------------------------- TextWatcher ------------------------------------------------

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit; trimming means leading or trailing spaces do not change the
        // filter.
        mAdapter.filter(editable.toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
