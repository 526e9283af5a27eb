// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): not served here; there is no messaging server, so topic calls complete at once.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Entry point of the messaging SDK. */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes to a topic; with no server to tell, the returned task has already succeeded. */
    @NonNull
    public Task<Void> subscribeToTopic(@NonNull String topic) {
        // Already succeeded here; the SDK's task waits for the server and can fail.
        return Tasks.forResult(null);
    }
}
