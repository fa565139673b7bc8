/*
 * Keeps a tracked value of type T and notifies registered listeners on the main-thread executor
 * whenever setValue receives a different value. Subclasses supply the value and the start and stop
 * tracking. The current value and the listener set share one lock object.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.util.LinkedHashSet;

public abstract class ConstraintController<T> {
    public final TaskExecutor2 taskExecutor;
    public final Context appContext;
    public final Object lock;
    public final LinkedHashSet<ConstraintListener<T>> listeners;
    public T value;

    public ConstraintController(Context context, TaskExecutor2 taskExecutor) {
        Intrinsics.checkNotNullParameter(taskExecutor, "taskExecutor");
        this.taskExecutor = taskExecutor;
        // Only the application context is kept. A null context throws here, before any null check.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.appContext = applicationContext;
        this.lock = new Object();
        this.listeners = new LinkedHashSet<>();
    }

    public abstract T getValue();

    public abstract void startTracking();

    public abstract void stopTracking();

    public final void setValue(T value) {
        synchronized (this.lock) {
            T t = this.value;
            // An equal value does nothing, so listeners only hear about changes. A null current
            // value always counts as a change, even when the new value is also null.
            if (t == null || !t.equals(value)) {
                this.value = value;
                // The listeners are copied into a list while the lock is held, so later adds or
                // removes do not change this notification.
                this.taskExecutor.getMainThreadExecutor().execute(new MultiTaskRunnable(CollectionsKt.toList(this.listeners), this));
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
