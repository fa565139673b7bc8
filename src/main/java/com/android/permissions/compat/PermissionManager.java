package com.android.permissions.compat;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


/**
 * Permission requests report their outcome by local broadcast ("action_permission_got").
 */
public final class PermissionManager {

    /**
     * Base receiver that hands every broadcast to onPermissionReceive after null checks on both
     * arguments.
     */
    public abstract static class PermissionBroadcastReceiver extends BroadcastReceiver {
        public abstract void onPermissionReceive(Context context, Intent intent);

        @Override
        public final void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            onPermissionReceive(context, intent);
        }
    }
}
