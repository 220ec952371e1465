/*
 * cancelAll has an empty body, so calling it changes nothing.
 */
package com.allania.utility;

public final class WeakRequestList {

    public void cancelAll() {

    }
}
