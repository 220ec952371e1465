/*
 * The user's visibility choice, with a string server code, a title and an icon. Its static helper
 * builds a picker dialog whose items follow the enum's declaration order.
 */
package com.allania.enums;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.allania.R;
import com.allania.utility.Utils;

public enum MyVisibilityType {
    /**
     * Server codes are "1" for visible and "0" for invisible, independent of the ordinals.
     */
    VISIBLE("1", R.string.visibility_type_visible, R.drawable.sel_2_visibility_visible),
    INVISIBLE("0", R.string.visibility_type_invisible, R.drawable.sel_2_visibility_gone);

    String mServerCode;
    int mTitleId;
    int mImageId;

    MyVisibilityType(final String serverCode, final int titleId, final int imageId) {
        mServerCode = serverCode;
        mTitleId = titleId;
        mImageId = imageId;
    }

    public String getServerCode() {
        return mServerCode;
    }

    public int getTitleId() {
        return mTitleId;
    }

    public int getImageId() {
        return mImageId;
    }

    /**
     * The listener receives the clicked item's index, which equals the constant's ordinal, so
     * values()[which] recovers the choice.
     */
    public static Dialog createMapTypeDialog(Context ctx, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = Utils.getDialogBuilder(ctx, R.string.d_title_pick_visibility_type);
        int count = values().length;
        CharSequence[] items = new CharSequence[count];
        for (int i = 0; i < count; ++i) {
            items[i] = ctx.getString(values()[i].getTitleId());
        }
        builder.setItems(items, listener);
        return builder.create();
    }

}
