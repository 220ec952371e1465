/*
 * Info window content that shows only the name of a user, looked up by id in the SMS user cache;
 * the code constructor inflates the layout and then fills it in.
 */
package com.allania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allania.R;
import com.allania.domain.user.OrdinaryUser;
import com.allania.utility.caching.SmsUserCache;

public class SmsUserMapInfoView extends LinearLayout {

    private final TextView mName;

    public SmsUserMapInfoView(Context context, int responderId) {
        this(context, null);

        setData(responderId);
    }

    public SmsUserMapInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_sms_user_map_info, this);
        setOrientation(VERTICAL);

        mName = findViewById(R.id.name);
        // Lets a long name wrap over several lines instead of being cut to one.
        mName.setSingleLine(false);
    }

    public void setData(int responderId) {
        OrdinaryUser user = SmsUserCache.getInstance().findData(responderId);
        // If the id is unknown, the name keeps whatever text the layout gives it.
        if (user != null) {
            mName.setText(user.getName());
        }
    }

}
