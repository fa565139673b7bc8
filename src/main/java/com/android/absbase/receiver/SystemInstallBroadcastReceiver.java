package com.android.absbase.receiver;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder;

public final class SystemInstallBroadcastReceiver extends BroadcastReceiver {

    public static final class PackageMonitorLock {
    }

    public interface PackageStateListener {
        void onPackageChanged(Context context, String action, String pkg, Intent intent);
    }

    /**
     * Holds a listener or a WeakReference to one, keyed by an Integer the caller chooses. Cleared
     * references are never removed here.
     */
    public static final ConcurrentHashMap<Integer, Object> stateListeners = new ConcurrentHashMap<>();
    /**
     * Not used by any code shown here.
     */
    public static final PackageMonitorLock lock = new PackageMonitorLock();

    static {
        // Needs AppContextHolder.appContext set before first use. The registration lasts for the
        // life of the process.
        IntentFilter filter = new IntentFilter();
        SystemInstallBroadcastReceiver receiver = new SystemInstallBroadcastReceiver();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_RESTARTED);
        // Package broadcasts carry a package: URI. Without the data scheme the filter would not
        // match them.
        filter.addDataScheme("package");
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // A null action is dropped before any listener is called.
        if (action == null) {
            return;
        }
        Uri uri = intent.getData();
        String pkg = null;
        if (uri != null) {
            // For package:com.example.app this gives "com.example.app". pkg stays null when the
            // intent has no data.
            pkg = uri.getSchemeSpecificPart();
        }
        Collection<Object> onStateListenerSet = stateListeners.values();
        List<PackageStateListener> onStateListenerList = new ArrayList<>();
        // Copies the live listeners into a list before calling them, so the map can change during
        // callbacks.
        for (Object listenerObj : CollectionsKt.toList(onStateListenerSet)) {
            PackageStateListener onStateListener = null;
            if (listenerObj instanceof PackageStateListener) {
                onStateListener = (PackageStateListener) listenerObj;
            } else if (listenerObj instanceof WeakReference) {
                Object reference = ((WeakReference<?>) listenerObj).get();
                if (reference instanceof PackageStateListener) {
                    onStateListener = (PackageStateListener) reference;
                }
            }
            if (onStateListener != null) {
                onStateListenerList.add(onStateListener);
            }
        }
        for (PackageStateListener listener : onStateListenerList) {
            // The same action string and intent go to every listener; the filter limits actions to
            // added, removed, replaced and restarted.
            listener.onPackageChanged(context, action, pkg, intent);
        }
    }
}
