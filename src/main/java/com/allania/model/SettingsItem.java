/*
 * Immutable holder of three Android resource ids for one settings entry: an id resource, a
 * drawable resource and a string resource.
 */
package com.allania.model;

public class SettingsItem {

    public final int idRes;

    public final int drawableRes;

    public final int stringRes;

    public SettingsItem(int idRes, int drawableRes, int stringRes) {
        this.idRes = idRes;
        this.drawableRes = drawableRes;
        this.stringRes = stringRes;
    }
}
