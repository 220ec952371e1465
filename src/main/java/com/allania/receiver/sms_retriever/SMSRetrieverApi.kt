/*
 * Wraps the SMS Retriever client for one Activity and reports codes, timeouts and start failures
 * through a single callback. start asks Play services to begin listening. Once that succeeds, it
 * links the receiver to the callback and registers the receiver on the activity, and stop
 * unregisters it again.
 */
package com.allania.receiver.sms_retriever

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient

class SMSRetrieverApi(val activity: Activity) {
    private val smsBroadcastReceiver by lazy { SMSBroadcastReceiver() }
    private var receiverClient: SmsRetrieverClient? = null
    private var smsReceiverIntent: Intent? = null
    private var receiverRegistered = false

    fun start(listener: ((SMSRetrieverCodes, String) -> Unit)){
        // A second start first unregisters the receiver from the previous run, so it is never
        // registered twice.
        if(receiverClient != null) stop()
        receiverClient = SmsRetriever.getClient(activity)
        val task = receiverClient!!.startSmsRetriever()
        task.addOnSuccessListener {
            smsBroadcastReceiver.injectOTPListener(object : SMSBroadcastReceiver.OTPListener{
                override fun onOTPReceived(otp: String) {
                    listener(SMSRetrieverCodes.Ok, otp)
                }
                override fun onOTPTimeOut() {
                    listener(SMSRetrieverCodes.Timeout, "")
                    // After a timeout the retriever is started again with the same callback, so
                    // listening goes on in a fresh cycle.
                    start(listener)
                }
            })
            // SEND_PERMISSION limits which senders can deliver this broadcast to those holding the
            // SMS Retriever permission.
            smsReceiverIntent = activity.registerReceiver(
                smsBroadcastReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null
            )
            receiverRegistered = true
        }
        task.addOnFailureListener{
            listener(SMSRetrieverCodes.Error, "Problem to start listener")
        }
    }

    fun stop() {
        if (receiverRegistered) activity.unregisterReceiver(smsBroadcastReceiver)
        receiverRegistered = false
        smsReceiverIntent = null
    }
}
