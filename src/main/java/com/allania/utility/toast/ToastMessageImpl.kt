/*
 * Forwards toasts to Utils.showToast, and for errors picks the deepest message it can find.
 */
package com.allania.utility.toast

import android.content.Context
import com.allania.utility.Utils
import com.allania.utility.result.Result

class ToastMessageImpl : ToastMessage {

    override fun showToast(context: Context, text: String) {
        Utils.showToast(context, text)
    }

    override fun showToast(context: Context, result: Result.Error) {
        // Inside run, cause and message belong to the exception's cause, so a chain A→B→C shows
        // C's message, else B's, else A's.
        result.exception.cause?.run {
            if (cause != null) {
                Utils.showToast(context, cause?.message ?: message ?: result.exception.message)
            } else {
                Utils.showToast(context, message ?: result.exception.message)
            }
        } ?: kotlin.run {
            Utils.showToast(context, result.exception.message)
        }
    }
}
