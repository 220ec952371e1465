/*
 * Shows three skill checkboxes, each tagged in the constructor with a fixed Skill, and converts
 * between those boxes and Skill lists. setData checks every box whose tag equals one of the given
 * skills and enables the boxes only when editable. getSelectedSkills reads the checked tags back,
 * sorted.
 */
package com.allania.view.v4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.allania.R;
import com.allania.api.model.Skill;
import com.allania.db.entities.user.User;
import com.allania.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SkillsLayout extends LinearLayoutCompat {

    @NonNull
    private final CheckBox[] mSkills;

    public SkillsLayout(@NonNull Context context) {
        this(context, null);
    }

    public SkillsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkillsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_skills, this);

        super.setOrientation(LinearLayoutCompat.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        super.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_middle));

        // The array follows the order of the ids given, so indexes 0, 1 and 2 receive the tags set
        // below.
        mSkills = Utils.toViews(this, CheckBox.class, R.id.tv_skill, R.id.tv_skill1, R.id.tv_skill2);

        mSkills[0].setTag(new Skill(9, "fireFighter"));
        mSkills[1].setTag(new Skill(0, "firstAid"));
        mSkills[2].setTag(new Skill(8, "police"));
    }

    public void setData(@NonNull User user, boolean editable) {
        // Requires the user's skills collection to be non-null.
        setData(user.getSkills().toArray(new Skill[0]), editable);
    }

    public void setData(@Nullable Skill[] skills, boolean editable) {
        // A null array counts as empty, so every box ends up unchecked.
        final int length = skills == null ? 0 : skills.length;
        for (final CheckBox skill : mSkills) {
            boolean checked = false;

            for (int i = 0; i < length; i++) {
                // Matching uses the tag's equals against each given skill, so a given skill with
                // no matching box is ignored.
                if (skill.getTag().equals(skills[i])) {
                    checked = true;
                    break;
                }
            }

            skill.setChecked(checked);
            skill.setEnabled(editable);
        }
    }

    @NonNull
    public List<Skill> getSelectedSkills() {
        final List<Skill> skills = new ArrayList<>(mSkills.length);
        for (CheckBox checkBox : mSkills)
            if (checkBox.isChecked()) skills.add((Skill) checkBox.getTag());
        // Sorted by Skill's natural order, so the result does not depend on the order of the
        // boxes.
        Collections.sort(skills);
        return skills;
    }
}
