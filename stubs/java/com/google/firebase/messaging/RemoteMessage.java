// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): not served here; reads the sender and data map from the message's Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A message received from the messaging server, made from the Bundle it arrives in: "from" holds
 * the sender, every other String extra (bar the reserved "google.*", "message_type" and
 * "collapse_key" keys) is the data payload.
 */
public final class RemoteMessage {
    @NonNull
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender: a sender id or a topic such as "/topics/android_users". */
    @Nullable
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The message's data payload. */
    @NonNull
    @SuppressWarnings("deprecation")
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Keys such as "gcm.notification.title" stay in this stub's map; the SDK also
                // leaves out "gcm." notification keys.
                if (value instanceof String && !key.startsWith("google.") && !key.equals("from")
                        && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }
}
