/*
 * Same shape as ObjectsReceiver: a count plus optional extra objects, delivered through
 * onObjectReceived instead.
 */
package com.allania.interfaces;

public interface OnObjectReceive {
    void onObjectReceived(int size, Object... ext);
}
