package com.android.absbase.helper.internal;

import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppContextHolder;

/**
 * Wraps the real application: reports itself as the application context and
 * forwards activity starts to the wrapped application.
 */
public class BA extends Application {
    /**
     * Wrapped application taken from AppContextHolder; activity starts are delegated to it.
     */
    public final Application mRealApplication;

    static {
        new AtomicInteger(0);
    }

    /**
     * Private, so only reflection can build it. Throws if AppContextHolder.appContext is still
     * null, so that holder must be set first.
     */
    private BA() {
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        mRealApplication = (Application) context;
        // Attaching the real application as base context makes the Context calls inherited by this
        // wrapper resolve against it.
        attachBaseContext(mRealApplication);
    }

    @Override
    public final void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    @Override
    public final void startActivity(Intent intent, Bundle options) {
        mRealApplication.startActivity(intent, options);
    }

    /**
     * Returns this wrapper rather than the base context, so callers asking for the application
     * context keep getting BA.
     */
    @Override
    public final Context getApplicationContext() {
        return this;
    }
}
