package com.android.absbase.receiver;

import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;


/**
 * Nothing here registers this receiver. Listeners keyed by Integer are notified on
 * close-system-dialogs broadcasts according to their "reason" extra.
 */
public final class CloseSystemDialogsWatcherReceiver extends BroadcastReceiver {
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_FS_GESTURE = "fs_gesture";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    /**
     * Never assigned here; registering an instance is left to callers.
     */
    public static CloseSystemDialogsWatcherReceiver INSTANCE;
    /**
     * A concurrent map, so listeners can be added or removed while a broadcast is iterating over
     * the values.
     */
    public static final ConcurrentHashMap<Integer, SystemDialogsListener> listeners = new ConcurrentHashMap<>();
    public static final MutableLiveData<Pair<String, Intent>> systemDialogsLiveData = new MutableLiveData<>();

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        // Every non-null intent is posted, whatever its action, before the reason is checked.
        systemDialogsLiveData.postValue(new Pair<>(action == null ? "" : action, intent));
        boolean isCloseAction = Intrinsics.areEqual(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        if (isCloseAction) {
            // A missing extra gives null, which matches none of the reasons, so no listener is
            // called.
            String reason = intent.getStringExtra("reason");
            // Home key and full-screen gesture both map to onHomeKey.
            if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) ||
                    SYSTEM_DIALOG_REASON_FS_GESTURE.equals(reason)) {
                if (!listeners.isEmpty()) {
                    for (SystemDialogsListener systemDialogsListener : listeners.values()) {
                        systemDialogsListener.onHomeKey();
                    }
                }
            } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                if (!listeners.isEmpty()) {
                    for (SystemDialogsListener systemDialogsListener : listeners.values()) {
                        systemDialogsListener.onRecentApps();
                    }
                }
            } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
                if (!listeners.isEmpty()) {
                    for (SystemDialogsListener systemDialogsListener : listeners.values()) {
                        systemDialogsListener.onLock();
                    }
                }
            } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
            }
        }
    }

    /**
     * Callbacks run on the thread that delivers the broadcast.
     */
    public interface SystemDialogsListener {
        void onHomeKey();

        void onRecentApps();

        void onLock();
    }
}
