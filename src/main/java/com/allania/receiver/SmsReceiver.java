/*
 * Reads incoming SMS broadcasts, joins the message parts, and checks for the app's code prefix. On
 * a match it stops the broadcast, stores the trimmed code in MSettings, and sends ACTION_SMS_CODE.
 * Listeners then read the code from MSettings, because that intent has no extras.
 */
package com.allania.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import androidx.annotation.Nullable;

import com.allania.application.MSettings;

public class SmsReceiver extends BroadcastReceiver {

    private static final String ACTION_SMS_RECEIVED =
            "android.provider.Telephony.SMS_RECEIVED";
    private static final String ALLANIA_CODE = "Allania code:";
    private static final String EXTRA_PDUS = "pdus";
    public static final String ACTION_SMS_CODE = "com.allania.SmsReceiver.ACTION_SMS_CODE";
    public static final String EXTRA_CODE = "com.allania.EXTRA_CODE";

    @Override
    public void onReceive(Context context, @Nullable Intent intent) {

        // The action is compared ignoring case, and a null intent is ignored.
        if (intent != null && ACTION_SMS_RECEIVED.equalsIgnoreCase(intent.getAction())) {
            onSmsReceived(context, intent);
        }
    }

    private void onSmsReceived(Context context, Intent intent) {

        // A long SMS arrives as several PDUs. Their bodies are joined in order to rebuild the full
        // text.
        Object[] pdus = (Object[]) intent.getExtras().get(EXTRA_PDUS);
        StringBuilder sms = new StringBuilder();
        if (pdus != null) {
            for (Object pdu : pdus)
                sms.append(SmsMessage.createFromPdu((byte[]) pdu).getMessageBody());
        }
        String message = sms.toString();
        // The prefix must begin the text exactly, case included. For example, "Your Allania code:
        // 1234" does not match.
        if (message.startsWith(ALLANIA_CODE)) {
            // For an ordered broadcast, this keeps receivers of lower priority from getting the
            // message.
            abortBroadcast();
            // "Allania code: 1234" becomes "1234".
            String code = message.replace(ALLANIA_CODE,"").trim();
            MSettings.getInstance().setTempSmsCode(code);

            context.sendBroadcast(new Intent(ACTION_SMS_CODE));
        }
    }
}
