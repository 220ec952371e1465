/*
 * Supplies a base registration page configuration with empty button and header texts, header,
 * footer and back control shown, and the second action button hidden. The registration activity
 * reference is lateinit, so it must be assigned before it is read.
 */
package com.allania.ui.registration.interfaces

import com.allania.ui.registration.RegistrationActivity

class RegistrationDefaults(): RegistrationInterface {
    override val actionBtnText: String=""
    override val actionBtn2Text: String=""
    override val headerText: String=""
    override val showFooter: Boolean=true
    override val isActionBtn2Visible: Boolean=false
    override val showHeader: Boolean=true
    override val isBackVisible: Boolean=true
    override lateinit var regActivity: RegistrationActivity
    override fun onInitPageWhenSelected() {
        TODO("Derive this method")
    }
}
