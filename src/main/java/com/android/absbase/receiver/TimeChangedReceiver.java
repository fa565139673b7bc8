package com.android.absbase.receiver;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


/**
 * Forwards any received broadcast to a single listener, whatever the action.
 */
public final class TimeChangedReceiver extends BroadcastReceiver {

    public interface TimeChangeListener {
        void onTimeChanged();
    }

    /**
     * Only one listener; assigning a new one replaces the old one. When null, broadcasts are
     * dropped.
     */
    public TimeChangeListener listener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Copied to a local so the null check and the call see the same listener, even if the
        // field changes in between.
        TimeChangeListener changeListener = listener;
        if (changeListener != null) {
            Intrinsics.checkNotNull(changeListener);
            changeListener.onTimeChanged();
        }
    }
}
