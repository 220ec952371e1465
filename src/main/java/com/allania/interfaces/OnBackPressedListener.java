/*
 * Listener whose onBackPressed takes no arguments and hands a boolean back to whoever dispatches
 * the press.
 */
package com.allania.interfaces;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
