/*
 * Describes one registration page: its button and header texts, which header, footer, back and
 * second-button elements show, the owning activity, and a hook for when the page is selected.
 */
package com.allania.ui.registration.interfaces

import com.allania.ui.registration.RegistrationActivity

interface RegistrationInterface {
    val actionBtnText: String
    val actionBtn2Text: String
    val headerText: String
    val showFooter: Boolean
    val isActionBtn2Visible: Boolean
    val isBackVisible: Boolean
    val showHeader:Boolean
    var regActivity: RegistrationActivity
    fun onInitPageWhenSelected()
}
