/*
 * Lists every known condition as checkable rows, marks the conditions passed in, and on each pause
 * sends the checked set to the target fragment. setSelected turns the passed Condition array into
 * UserState objects for SkillsConditionsAdapter, and saveUserState reads the checked rows back
 * into Conditions. Edits from EditUserStateDialog return through onObjectsReceive and replace the
 * matching adapter entry.
 */
package com.allania.ui.main.profile.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.allania.R;
import com.allania.api.model.Condition;
import com.allania.dialog.old.EditUserStateDialog;
import com.allania.domain.user.UserState;
import com.allania.enums.UserConditionType;
import com.allania.enums.UserSkillType;
import com.allania.enums.UserStateType;
import com.allania.fragment.v4.BFragment;
import com.allania.fragment.v4.BToolbarFragment;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.ui.main.profile.old.adapter.SkillsConditionsAdapter;
import com.allania.utility.Utils;
import com.allania.view.list_item.SkillsConditionsItemView;

public class ConditionsFragment extends BToolbarFragment implements
    SkillsConditionsItemView.OnSkillsConditionsItemListener {

    /**
     * Sent with the result so the target fragment can tell this screen's reply apart.
     */
    public static final int CODE = R.id.code_conditions;

    private static final String EXTRA_CONDITIONS = "EXTRA_0";

    private SkillsConditionsAdapter mAdapter;

    private Condition[] mConditions;

    private ListView mListView;

    /**
     * setSelected reads the array's length, so conditions may be empty but not null.
     */
    public static ConditionsFragment newInstance(BFragment target, Condition[] conditions) {
        Bundle args = new Bundle(1);
        args.putParcelableArray(EXTRA_CONDITIONS, conditions);

        ConditionsFragment fragment = new ConditionsFragment();
        fragment.setTargetFragment(target, 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new SkillsConditionsAdapter(this);

        // Saved state wins over the arguments, so after recreation the list shows the last saved
        // selection instead of the one first passed in.
        Bundle b = savedInstanceState != null ? savedInstanceState : getArguments();
        mConditions = (Condition[]) b.getParcelableArray(EXTRA_CONDITIONS);
    }

    @Override
    protected View onInheritorCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_conditions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.list_view);
        mListView.setAdapter(mAdapter);
        setSelected();
    }

    @Override
    protected void onSetActionToolbar(ActionBar actionBar) {
        super.onSetActionToolbar(actionBar);
        actionBar.setTitle(R.string.conditions);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Because saving happens on every pause, the target receives the selection whenever the
        // user leaves this screen, without a separate confirm step.
        saveUserState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArray(EXTRA_CONDITIONS, mConditions);
    }

    @Override
    public void onCleanUp() throws Exception {
        Utils.cleanUp(mListView);
    }

    /**
     * Builds Conditions from the checked rows in list order, e.g. two checked rows give a
     * two-element array; with nothing checked, an empty array is still sent.
     */
    private void saveUserState() {
        UserState[] chekedData = mAdapter.getCheckedData();

        Condition[] conditions = new Condition[chekedData.length];
        int index = 0;

        for (UserState state : chekedData) {
            conditions[index] = new Condition(state);
            index++;
        }
        mConditions = conditions;
        Fragment target = getTargetFragment();
        if (target instanceof ObjectsReceiver) {
            ((ObjectsReceiver) target).onObjectsReceive(CODE, (Object) mConditions);
        }
    }

    /**
     * Each Condition becomes a CONDITION UserState whose key also selects its UserConditionType
     * and whose value is the condition's type, so it can equal an entry of the full list in
     * setData.
     */
    private void setSelected() {
        UserState[] states = new UserState[mConditions.length];
        int index = 0;

        for (Condition condition : mConditions) {
            UserState state = new UserState();
            state.setState(UserStateType.CONDITION);
            state.setKey(condition.getKey());
            state.setConditionType(UserConditionType.get(condition.getKey()));
            state.setValue(condition.getType());

            states[index] = state;
            index++;
        }
        mAdapter.setData(UserConditionType.getUserStates(), states);
        mAdapter.notifyDataSetChanged();
        mListView.setSelection(0);
    }

    @Override
    public void onToggleCheck(UserState state, int position) {
        // Only an OTHER skill with no value opens the edit dialog instead of toggling, so a value
        // must be given before it can be checked.
        if (TextUtils.isEmpty(state.getValue()) &&
                state.getState() == UserStateType.SKILL &&
                state.getSkillType() == UserSkillType.OTHER) {
            onMoreClick(state);
        } else {
            mAdapter.onToggleChecked(position);
        }
    }

    @Override
    public void onMoreClick(UserState state) {
        EditUserStateDialog.newInstance(this, state).showDialog(getFragmentManager());
    }

    @Override
    public void onObjectsReceive(int code, Object... objects) {
        switch (code) {
            default:
                super.onObjectsReceive(code, objects);
                break;
            // The edited state replaces the entry with the same condition type and is checked only
            // if its value is non-empty.
            case R.id.code_edit_condition_dialog:
                mAdapter.updateUserState((UserState) objects[0]);
                break;
        }
    }
}
