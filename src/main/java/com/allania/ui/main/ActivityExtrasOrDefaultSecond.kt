package com.allania.ui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Uses the producer's extras if it gives any, otherwise the activity's defaults.
class ActivityExtrasOrDefaultSecond(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Only a null producer falls back; a supplied producer's extras are always used as
        // returned.
        return extrasProducer?.invoke()?: activity.defaultViewModelCreationExtras
    }
}
