// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf): not served here; measures nothing and hands the connection back.
package com.google.firebase.perf.network;

/** Wraps URL connections to record network metrics. */
public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Returns the connection as given: no metrics are recorded here. */
    public static Object instrument(Object wrapped) {
        // The SDK instead returns an instrumented wrapper around an HTTP connection.
        return wrapped;
    }
}
