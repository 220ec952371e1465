/*
 * Declares the hook that injects a PersonHeaderView's dependencies.
 */
package com.allania.view.v4;

public interface PersonHeaderView_GeneratedInjector {
    void injectPersonHeaderView(PersonHeaderView personHeaderView);
}
