/*
 * Header view for a tab that inflates its own vertical layout and reports taps on its layout_fb
 * section to a weakly held receiver under CODE. Setting any tag hides that section. Its Profile
 * field is filled by the members injector declared alongside it.
 */
package com.allania.view.v4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.allania.R;
import com.allania.interfaces.ObjectsReceiver;
import com.allania.model.Profile;
import com.allania.utility.Utils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public final class TabMusketeersHeaderView extends Hilt_TabMusketeersHeaderView
        implements View.OnClickListener {

    public static final int CODE = R.id.code_tab_musketeers_header;

    @Inject
    Profile profile;

    private final View mLayoutFb;

    private final WeakReference<ObjectsReceiver> mReceiver;

    public TabMusketeersHeaderView(Context context,
                                   WeakReference<ObjectsReceiver> receiver) {
        super(context);

        inflate(context, R.layout.view_tab_musketeers_header, this);

        super.setBackgroundColor(0xFFFFFFFF);
        super.setOrientation(LinearLayout.VERTICAL);

        mLayoutFb = findViewById(R.id.layout_fb);
        mLayoutFb.setOnClickListener(this);

        mReceiver = receiver;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams param) {
        // Width is forced to match the parent whatever the caller asked for, and the passed params
        // object itself is changed.
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;

        super.setLayoutParams(param);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);

        // Runs on every setTag, null included, so the section is hidden whatever the tag value is.
        Utils.changeVisibility(mLayoutFb, View.GONE);
    }

    @Override
    public void onClick(View view) {
        Utils.receiveObjects(mReceiver, CODE);
    }

}
