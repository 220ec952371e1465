/*
 * Exposes a CurrentEvent; the same interface is used as the Hilt entry point type.
 */
package com.allania.ui.emergency.global

interface CurrentEventInjector {
    val event: CurrentEvent
}
