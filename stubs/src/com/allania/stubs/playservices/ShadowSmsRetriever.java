// Stand-in for the Google Play services host (absent here) behind SmsRetriever: a Robolectric shadow whose client starts listening at once.
package com.allania.stubs.playservices;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Makes {@link SmsRetriever#getClient} return a client whose {@code startSmsRetriever()}
 * succeeds, as it does on a device with Play services; the retrieved SMS is then a broadcast of
 * {@link SmsRetriever#SMS_RETRIEVED_ACTION} that the test sends. List it in the Robolectric config
 * ({@code shadows=com.allania.stubs.playservices.ShadowSmsRetriever}).
 */
@Implements(SmsRetriever.class)
public class ShadowSmsRetriever {

    @Implementation
    protected static SmsRetrieverClient getClient(Activity activity) {
        return new StartedSmsRetrieverClient(activity);
    }

    @Implementation
    protected static SmsRetrieverClient getClient(Context context) {
        return new StartedSmsRetrieverClient(context);
    }

    private static final class StartedSmsRetrieverClient extends SmsRetrieverClient {

        StartedSmsRetrieverClient(Activity activity) {
            super(activity);
        }

        StartedSmsRetrieverClient(Context context) {
            super(context);
        }

        @Override
        public Task<Void> startSmsRetriever() {
            return Tasks.forResult(null);
        }

        /** The consent screen is part of the host, so this fails. */
        @Override
        public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
        }
    }
}
