package com.android.absbase.receiver;

import unnamed.EventBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DelayedTask;
import unnamed.TimeUtils;

/**
 * Boot-completed and shutdown both post the same task: the device run time is recorded.
 */
public final class SystemRunReceiver extends BroadcastReceiver {
    public static final int INITIAL_VALUE;

    static {
        // Not read by any code shown here.
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        // The intent is not null-checked.
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            // Zero delay; the meaning of 2 is defined by DelayedTask.
            EventBus.dispatch(new DelayedTask(0L, 2, TimeUtils::recordSession));
        } else if (Intent.ACTION_SHUTDOWN.equals(action)) {
            EventBus.dispatch(new DelayedTask(0L, 2, TimeUtils::recordSession));
        }
    }
}
