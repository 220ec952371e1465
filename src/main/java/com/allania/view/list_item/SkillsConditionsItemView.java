/*
 * Shows one UserState, either a skill or a condition, as a padded, checkable row with a title, an
 * optional description and a "more" button. setData stores the state and list position, then
 * decides which parts are visible. Clicks on the more button, the check box and the row all use
 * the latest stored state. The more button calls onMoreClick, while check box and row clicks call
 * onToggleCheck with the stored position.
 */
package com.allania.view.list_item;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allania.R;
import com.allania.domain.user.UserState;
import com.allania.enums.UserSkillType;
import com.allania.enums.UserStateType;
import com.allania.utility.Utils;

public class SkillsConditionsItemView extends LinearLayout implements View.OnClickListener {
    private UserState mUserState;
    private int mPosition;
    private OnSkillsConditionsItemListener mListener;

    private final CheckBox mCheckBox;
    private final TextView mDescription;
    private final TextView mTitle;
    private final View mMore;

    public SkillsConditionsItemView(Context context, OnSkillsConditionsItemListener listener) {
        this(context);
        // The listener is assigned after the shared setup, so the one-argument constructor leaves
        // it unset.
        mListener = listener;
    }

    public SkillsConditionsItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.item_view_skills_conditions, this);
        setBackgroundResource(R.drawable.sel_trans_blue);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.univ_padding);
        setPadding(padding, padding, padding, padding);

        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mDescription = (TextView) findViewById(R.id.tv_description);
        mMore = findViewById(R.id.iv_more);

        mCheckBox.setOnClickListener(this);
        mMore.setOnClickListener(this);

        setOnClickListener(this);
    }

    /**
     * A skill shows its type title, and only the OTHER type shows the more button and its value. A
     * condition always shows both. The last check hides an empty description, for example a
     * condition whose value is null.
     */
    public void setData(UserState state, int position, boolean isChecked) {
        mUserState = state;
        mPosition = position;
        mCheckBox.setChecked(isChecked);
        if (mUserState.getState() == UserStateType.SKILL) {
            mTitle.setText(mUserState.getSkillType().getStringRes());
            if (mUserState.getSkillType() == UserSkillType.OTHER) {
                Utils.changeVisibility(mMore, VISIBLE);
                Utils.changeVisibility(mDescription, VISIBLE);
                mDescription.setText(mUserState.getValue());
            } else {
                Utils.changeVisibility(mMore, View.GONE);
                Utils.changeVisibility(mDescription, GONE);
            }
        } else {
            Utils.changeVisibility(mMore, View.VISIBLE);
            Utils.changeVisibility(mDescription, VISIBLE);
            mTitle.setText(mUserState.getConditionType().getTitleResId());
            mDescription.setText(mUserState.getValue());

        }
        // This reads the TextView text. For a skill other than OTHER, stale text from an earlier
        // bind may remain, but that view is already GONE.
        if (TextUtils.isEmpty(mDescription.getText())) {
            mDescription.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The more button returns early, so it never triggers a toggle.
            case R.id.iv_more:
                mListener.onMoreClick(mUserState);
                return;
            case R.id.check_box:
                // an "other" skill without a value keeps its previous check state
                if (mUserState.getState() == UserStateType.SKILL ) {
                    if (mUserState.getSkillType() == UserSkillType.OTHER) {
                        if (mUserState.getValue() == null) {
                            // The check box has already flipped itself on this click, so flipping
                            // it again restores the old state. The listener below is still
                            // notified.
                            mCheckBox.setChecked(!mCheckBox.isChecked());
                        }
                    }
                }
                break;
        }
        // A row click leaves the check box unchanged and only passes the state and position to the
        // listener.
        mListener.onToggleCheck(mUserState, mPosition);
    }

    public interface OnSkillsConditionsItemListener {

        void onToggleCheck(UserState userState, int position);

        void onMoreClick(UserState userState);
    }
}
