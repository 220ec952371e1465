package com.allania.dialog.v4

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.allania.R
import com.allania.dialog.old.BaseDialog

/**
 * Informational dialog about Helpers Plus:
 *   - when isSolicitar, the layout shown after soliciting Helpers Plus
 *   - otherwise the granted layout, with a button that leads to Helpers Plus
 */
class HelpersPlusRegisterDialog(
    val parent: Activity? = null,
    private val isSolicitar: Boolean = false,
    private val gotoHelpersPlusListener: ((View) -> Unit)? = null,
    private val okListener: ((View) -> Unit)? = null,
) : BaseDialog() {

    companion object {
        fun newInstance(
            parent: Activity,
            isSolicitar: Boolean = false,
            gotoHelpersPlusListener: ((View) -> Unit)? = null,
            okListener: ((View) -> Unit)? = null
        ) =
            HelpersPlusRegisterDialog(parent, isSolicitar, gotoHelpersPlusListener, okListener)
    }


    override fun getTheme(): Int {
        return R.style.RoundedCornersDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout depends only on isSolicitar, fixed at construction, so the dialog never
        // switches layouts while shown.
        return if (isSolicitar) {
            inflater.inflate(R.layout.dialog_solicitar_helpers_plus, container, false)
        } else {
            inflater.inflate(R.layout.dialog_granted_helpers_plus, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the system after recreation, the dialog has lost its flag and listeners, so
        // it closes.
        if (parent == null) return dismiss()
        with(view) {
            // Only the granted layout gets a helpers_plus_btn listener; the solicitar layout wires
            // up just the ok button.
            if (!isSolicitar) {
                findViewById<Button>(R.id.helpers_plus_btn).setOnClickListener {
                    // The dialog is dismissed before the callback runs, so a listener that opens
                    // another screen starts after this dialog is closed.
                    dismiss()
                    gotoHelpersPlusListener?.invoke(it)
                }
            }
            // Both layouts are expected to have ok_btn, because it is looked up and wired
            // regardless of isSolicitar.
            findViewById<TextView>(R.id.ok_btn).setOnClickListener {
                dismiss()
                okListener?.invoke(it)
            }
        }
    }

}
