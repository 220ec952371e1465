/*
 * Contract for objects that release resources in onCleanUp, which may throw any exception.
 */
package com.allania.interfaces;

public interface CleaningEntity {

    void onCleanUp() throws Exception;
}
