/*
 * Declares toasting either plain text or the message of a failed Result.
 */
package com.allania.utility.toast

import android.content.Context
import com.allania.utility.result.Result

interface ToastMessage {

    fun showToast(context: Context, text: String)

    fun showToast(context: Context, result: Result.Error)
}
