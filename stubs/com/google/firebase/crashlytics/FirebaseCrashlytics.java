package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stands for the crash-reporting service (Firebase Crashlytics). It needs a Firebase project and its
 * server, which this host does not have, so a recorded exception is written to the log instead.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "non-fatal exception", throwable);
    }
}
