/*
 * Returns the activity's ViewModelStore on each call, scoping ViewModels made through it to that
 * activity.
 */
package com.allania.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreDefault(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
