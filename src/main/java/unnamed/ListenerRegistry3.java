/*
 * Keeps, for each event class, a concurrent map from listener to the executor that should call it.
 * Every registration is filed under CrashReporter.class.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry3 implements ListenerRegistrar, EmptyMarker5 {
    public final HashMap executorsByEventType = new HashMap();
    public ArrayDeque pendingQueue = new ArrayDeque();
    public final Executor executor;

    public ListenerRegistry3(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final void register(CrashEventHandler listener) {
        // Uses the executor given to the constructor.
        registerWithExecutor(this.executor, listener);
    }

    @Override
    public final synchronized void registerWithExecutor(Executor targetExecutor, EventHandler listener) {
        // Throws NullPointerException on a null executor before anything is stored.
        targetExecutor.getClass();
        HashMap hashMap = this.executorsByEventType;
        // Creates the inner map on first use. The method is synchronized because the plain HashMap
        // needs its check and put done together.
        if (!hashMap.containsKey(CrashReporter.class)) {
            hashMap.put(CrashReporter.class, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) hashMap.get(CrashReporter.class)).put(listener, targetExecutor);
    }
}
