/*
 * Callback receiving a count plus optional extra objects through onObjectsReceive.
 */
package com.allania.interfaces;

public interface ObjectsReceiver {
    void onObjectsReceive(int size, Object... ext);
}
