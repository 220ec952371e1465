/*
 * Single-method callback invoked through matchMapScreenState, which takes no arguments and returns
 * nothing.
 */
package com.allania.interfaces;

public interface MatchMapStateInterface {
    void matchMapScreenState();
}
