/*
 * Holds the state for a binding to the in-app review service named in the constructor: pending
 * requests, a set of pending tasks guarded by lock, a death recipient and a request counter.
 * getHandler hands out one background-thread handler per service name, shared by every instance
 * through a static map. failPendingTasks fails and clears the pending tasks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReviewServiceConnection {
    /**
     * Static, so all instances share it; getHandler synchronizes on the map itself.
     */
    public static final HashMap handlers = new HashMap();
    public boolean bound;
    public IInterface service;
    public final Context context;
    public final ServiceListener listener;
    public final String serviceName;
    public final Intent intent;
    public final WeakReference weakRef;
    public ReviewConnection connection;
    public final ArrayList pendingRequests = new ArrayList();
    public final HashSet pendingTasks = new HashSet();
    public final Object lock = new Object();
    public final DeathRecipient deathRecipient = new DeathRecipient(this);
    public final AtomicInteger requestCount = new AtomicInteger(0);

    public ReviewServiceConnection(Context context, ServiceListener serviceListener, Intent intent) {
        this.context = context;
        this.listener = serviceListener;
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.intent = intent;
        this.weakRef = new WeakReference(null);
    }

    public final Handler getHandler() {
        HashMap hashMap = handlers;
        Handler handler;
        synchronized (hashMap) {
            // Check and create happen under one lock, so concurrent first calls start a single
            // thread per name.
            if (!hashMap.containsKey(this.serviceName)) {
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND.
                HandlerThread handlerThread = new HandlerThread(this.serviceName, 10);
                handlerThread.start();
                hashMap.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) hashMap.get(this.serviceName);
        }
        return handler;
    }

    public final void failPendingTasks() {
        // Failing and clearing happen as one step under the lock, so a task added by code holding
        // the same lock cannot land between the loop and the clear and be dropped without an
        // exception.
        synchronized (this.lock) {
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                ((TaskCompletionSource) it.next()).trySetException(new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
            }
            this.pendingTasks.clear();
        }
    }
}
