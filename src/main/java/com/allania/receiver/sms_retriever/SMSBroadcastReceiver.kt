/*
 * Pulls a one-time code out of SMS Retriever broadcasts and forwards it to the OTPListener
 * injected last. A successful result is scanned for the first run of six digits, and a timeout is
 * reported as such. If no listener has been set, both kinds of result are dropped.
 */
package com.allania.receiver.sms_retriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SMSBroadcastReceiver : BroadcastReceiver() {

    interface OTPListener {
        fun onOTPReceived(otp: String)
        fun onOTPTimeOut()
    }

    private var otpReceiver: OTPListener? = null

    fun injectOTPListener(receiver: OTPListener) {
        this.otpReceiver = receiver
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            if (extras != null) {
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
//                    extract sms message from extras
                        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                        // A null message becomes the text "null", which has no digits, so nothing
                        // is reported. For "Code: 1234567" the match is the first six digits,
                        // 123456.
                        val matcher = Pattern.compile("\\d{6}").matcher(message.toString())
                        if (matcher.find()) {
                            val code = matcher.group(0)
                            if (code != null) {
                                otpReceiver?.onOTPReceived(code)
                            }
                        }

                    }
                    // Any other status code is ignored.
                    CommonStatusCodes.TIMEOUT -> otpReceiver?.onOTPTimeOut()
                }
            }

        }
    }
}
