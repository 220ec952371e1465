package com.allania.utility

/**
 * A named log channel writing to logcat under its [tag].
 */
class Log(private val tag: String) {

    fun toLog(message: Any?) {
        android.util.Log.d(tag, message.toString())
    }

    fun toLog(throwable: Throwable) {
        android.util.Log.e(tag, throwable.message, throwable)
    }

    companion object {
        /**
         * The application's general log.
         */
        @JvmField
        val LOG = Log("allania")
    }
}
