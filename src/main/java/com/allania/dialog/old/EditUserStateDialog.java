/*
 * Full-screen editor for the value of one UserState. newInstance stores a fresh UserState built
 * from the given one in the arguments, and onCreate reads it back. onViewCreated shows the state's
 * title and current value and puts focus on the text field. The Add button and the keyboard's Done
 * action both run onAddValue, which writes the trimmed text into the state, hands it to
 * receiveObjects under CODE and dismisses. Cancel and back dismiss without handing anything on.
 */
package com.allania.dialog.old;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allania.R;
import com.allania.domain.user.UserState;
import com.allania.enums.UserStateType;
import com.allania.utility.Utils;

public class EditUserStateDialog extends BaseFullScreenDialog implements
        View.OnClickListener, TextView.OnEditorActionListener {

    public static final int CODE = R.id.code_edit_condition_dialog;

    private static final String EXTRA_USER_STATE = "EXTRA_USER_STATE";

    private EditText mEditText;

    private UserState mState;

    public static EditUserStateDialog newInstance(Fragment targetFragment, UserState state) {
        Bundle args = new Bundle(1);
        // Passing a new UserState rather than state itself means edits made here change that
        // object, not the caller's, until the result is handed back.
        args.putSerializable(EXTRA_USER_STATE, new UserState(state));
        EditUserStateDialog dialog = new EditUserStateDialog();
        dialog.setTargetFragment(targetFragment, 0);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mState = (UserState) getArguments().getSerializable(EXTRA_USER_STATE);
        }
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_edit_condition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mEditText = view.findViewById(R.id.edit_text);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Skill states take their title from the skill type; every other state type uses the
        // condition type's title.
        tvTitle.setText(
                mState.getState() == UserStateType.SKILL
                        ? mState.getSkillType().getStringRes()
                        : mState.getConditionType().getTitleResId()
        );

        mEditText.setText(mState.getValue());
        Utils.requestFocus(mEditText);
        mEditText.setOnEditorActionListener(this);

        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_add).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        getDialog().setCanceledOnTouchOutside(false);
    }


    @Override
    protected boolean onBackPressed() {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add) {
            onAddValue();
        } else {
            dismiss();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onAddValue();
            return true;
        }
        return false;
    }

    private void onAddValue() {
        String value = mEditText.getText().toString().trim();
        // Blank or whitespace-only input such as "   " trims to length 0 and is stored as null
        // instead of an empty string.
        mState.setValue(value.length() > 0 ? value : null);
        receiveObjects(CODE, mState);
        dismiss();
    }

}
