/*
 * Receives broadcasts and reads the intent action but does no work for any action. Both the
 * context and the intent must be non-null, or the parameter checks throw.
 */
package com.obmeren.pdf.service;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public final class GeneralBroadcastReceiver extends BroadcastReceiver {


    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // The comparison result is not used.
        Intrinsics.areEqual(action, "GBR_APWA_DFJD");
    }

}
