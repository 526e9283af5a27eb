// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging): not served here; a plain Service whose callbacks a caller (or test) invokes directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/** Base class for receiving messages and new registration tokens. No message arrives here on its own. */
public abstract class FirebaseMessagingService extends Service {

    /** Called when a message is received. */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called when a new registration token is generated. */
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Messages and tokens reach this stub only through direct calls; the SDK's service gets
        // them from the system.
        return null;
    }
}
