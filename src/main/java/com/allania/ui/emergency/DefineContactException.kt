/*
 * Builds one display message from contact errors, with one line per error made of the phone, a
 * space and its localized text. errorString stays null when no errors are given.
 */
package com.allania.ui.emergency

import android.content.Context
import com.allania.domain.DefineContactError

class DefineContactException(
    context: Context,
    defineContactErrors: Array<DefineContactError>
) : Exception() {

    var errorString: String? = null

    init {
        if (defineContactErrors.isEmpty()) {
            errorString = null
        } else {
            val sen = StringBuilder()
            var first = true
            for (exc in defineContactErrors) {
                // The first flag puts newlines only between lines, so two errors give exactly one
                // newline and no trailing one.
                if (first) {
                    first = false
                } else {
                    sen.append('\n')
                }
                sen.append(exc.phone).append(' ')
                    .append(context.getString(exc.errorCode.messageResource))
            }
            errorString = sen.toString()
        }
    }
}
