/*
 * Queues an intent in the shared PermissionCache, then starts this app's messaging-event service
 * and returns a status code. The service class name is resolved through the package manager and
 * cached in the same PermissionCache object, under its lock. With the wake-lock permission the
 * service is started through the wakeful launcher, otherwise through a plain startService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.concurrent.Callable;

public final class FirebaseServiceStarter implements Callable {
    public final Context context;
    public final Intent intent;

    public FirebaseServiceStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        Intent intent = this.intent;
        PermissionCache cache = PermissionCache.getInstance();
        cache.intentQueue.offer(intent);
        Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
        serviceIntent.setPackage(context.getPackageName());
        String className;
        // Resolves the app's messaging service class once and caches it.
        resolve: {
            synchronized (cache) {
                className = cache.serviceClassName;
                if (className != null) {
                    break resolve;
                }
                ResolveInfo info = context.getPackageManager().resolveService(serviceIntent, 0);
                if (info != null) {
                    ServiceInfo serviceInfo = info.serviceInfo;
                    // Only a service in this app's own package is accepted. A name that starts
                    // with a dot is relative and gets the package name prefixed: package p and
                    // name .Svc give p.Svc.
                    if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                        String name = serviceInfo.name;
                        if (name != null) {
                            if (name.startsWith(".")) {
                                cache.serviceClassName = context.getPackageName() + serviceInfo.name;
                            } else {
                                cache.serviceClassName = serviceInfo.name;
                            }
                            className = cache.serviceClassName;
                            break resolve;
                        }
                    }
                }
            }
            // Reached when resolution fails. Nothing is cached, so the next call resolves again.
            className = null;
        }
        // Without a resolved class the intent stays implicit and is limited to this package by
        // setPackage.
        if (className != null) {
            serviceIntent.setClassName(context.getPackageName(), className);
        }
        // -1: started, 404: service not found, 402: start not allowed, 401: security failure.
        int i = 401;
        // A null component from either start path means no service matched (404). A
        // SecurityException keeps the preset 401.
        try {
            i = (cache.hasWakeLockPermission(context)
                    ? WakefulServiceLauncher.startWakefulService(context, serviceIntent)
                    : context.startService(serviceIntent)) == null ? 404 : -1;
        } catch (SecurityException ignored) {
        } catch (IllegalStateException e) {
            e.toString();
            i = 402;
        }
        return i;
    }
}
