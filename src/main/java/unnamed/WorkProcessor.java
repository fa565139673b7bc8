/*
 * Tracks running work by id and starts it, moves it to the foreground and removes its wrapper. An
 * id sits in enqueuedWorks until startForeground moves it into foregroundWorkMap, and
 * getWorkWrapper checks the foreground map first. startWork reads the spec in a database
 * transaction and refuses ids that are already running or whose generation differs. Otherwise it
 * registers a wrapper and runs it on the serial executor. A wake lock is acquired when the first
 * wrapper goes to the foreground and released once removeWorkWrapper empties the foreground map.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundService;
import androidx.work.impl.utils.futures.AbstractFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class WorkProcessor implements WorkRunner {
    public final Context context;
    public final androidx.work.ue15 configuration;
    public final HashSet cancelledIds;
    public final ArrayList executionListeners;
    /**
     * Wrappers moved here by startForeground, keyed by work id.
     */
    public final HashMap foregroundWorkMap;
    /**
     * Wrappers registered by startWork that have not yet been moved to the foreground or removed.
     */
    public final HashMap enqueuedWorks = new HashMap();
    public final WorkDatabase workDatabase;
    public final Object lock;
    /**
     * For each running id, the set of Records that requested it. All of them share one generation.
     */
    public final HashMap workSetsById;
    /**
     * Created with the first foreground move, and released and set to null when the foreground map
     * empties.
     */
    public PowerManager.WakeLock wakeLock;
    public final TaskExecutor2 workTaskExecutor;

    static {
        TagFactory.tagWithPrefix("Processor");
    }

    public WorkProcessor(Context context, androidx.work.ue15 configuration, TaskExecutor2 taskExecutor2, WorkDatabase workDatabase) {
        this.context = context;
        this.configuration = configuration;
        this.workTaskExecutor = taskExecutor2;
        this.workDatabase = workDatabase;
        this.foregroundWorkMap = new HashMap();
        this.cancelledIds = new HashSet();
        this.executionListeners = new ArrayList();
        this.wakeLock = null;
        this.lock = new Object();
        this.workSetsById = new HashMap();
    }

    /**
     * Sets the reason, checks for interruption and cancels the result future with interruption. It
     * returns true whenever a wrapper was given, even if stop was not called, and false for null.
     */
    public static boolean stopWork(WorkerWrapper workerWrapper, int i) {
        if (workerWrapper != null) {
            workerWrapper.interruptReason = i;
            workerWrapper.tryCheckForInterruption();
            workerWrapper.workerResultFuture.cancel(true);
            // Stop the worker only when its result future really ended up cancelled.
            if (workerWrapper.interruptCallback != null && workerWrapper.workerResultFuture.ย instanceof AbstractFuture.ue21) {
                workerWrapper.interruptCallback.stop(i);
            } else {
                Objects.toString(workerWrapper.workSpec);
                TagFactory.getInstance().getClass();
            }
            TagFactory.getInstance().getClass();
            return true;
        }
        TagFactory.getInstance().getClass();
        return false;
    }

    public final void addExecutionListener(ExecutionListener executionListener) {
        synchronized (this.lock) {
            this.executionListeners.add(executionListener);
        }
    }

    public final void startForeground(String str, ForegroundInfo foregroundInfo) {
        synchronized (this.lock) {
            TagFactory.getInstance().getClass();
            // The wrapper moves from enqueuedWorks into foregroundWorkMap. An id that is not
            // enqueued is ignored.
            WorkerWrapper workerWrapper = (WorkerWrapper) this.enqueuedWorks.remove(str);
            if (workerWrapper != null) {
                // Only the first foreground move acquires the wake lock. Later moves reuse it.
                if (this.wakeLock == null) {
                    PowerManager.WakeLock newWakeLock = WakeLocks.newWakeLock(this.context, "ProcessorForegroundLck");
                    this.wakeLock = newWakeLock;
                    newWakeLock.acquire();
                }
                this.foregroundWorkMap.put(str, workerWrapper);
                // The intent is built from the context, the spec's id and foregroundInfo, then
                // started as a foreground service.
                Intent intent = androidx.work.impl.foreground.ue15.ม(this.context, CrashReporter.getWorkSpecId(workerWrapper.workSpec), foregroundInfo);
                ContextCompat.startForegroundService(this.context, intent);
            }
        }
    }

    public final WorkerWrapper removeWorkWrapper(String str) {
        // Looks in the foreground map first and falls back to the enqueued map. The id's record
        // set is dropped either way, and the method returns null if neither map held the id.
        WorkerWrapper workerWrapper = (WorkerWrapper) this.foregroundWorkMap.remove(str);
        boolean z = workerWrapper != null;
        if (!z) {
            workerWrapper = (WorkerWrapper) this.enqueuedWorks.remove(str);
        }
        this.workSetsById.remove(str);
        // Only removing a foreground wrapper can lead to the stop action and release of the wake
        // lock.
        if (z) {
            synchronized (this.lock) {
                // True when foregroundWorkMap is now empty.
                if (!(!this.foregroundWorkMap.isEmpty())) {
                    Context context = this.context;
                    int dispatcherField = androidx.work.impl.foreground.ue15.รฑ;
                    Intent intent = new Intent(context, (Class<?>) SystemForegroundService.class);
                    intent.setAction("ACTION_STOP_FOREGROUND");
                    // A failure to start the service is swallowed, so the wake lock below is still
                    // released.
                    try {
                        this.context.startService(intent);
                    } catch (Throwable th) {
                        TagFactory.getInstance().getClass();
                    }
                    PowerManager.WakeLock wakeLock = this.wakeLock;
                    if (wakeLock != null) {
                        wakeLock.release();
                        this.wakeLock = null;
                    }
                }
            }
        }
        return workerWrapper;
    }

    public final boolean startWork(Record record, WorkerParameters.ue15 runtimeExtras) {
        final Payload payload = record.workSpec;
        final String str = payload.id;
        final ArrayList arrayList = new ArrayList();
        // The transaction fills arrayList and returns the stored spec. If it returns null, a stop
        // is queued for the payload and the call returns false.
        WorkSpec workSpec = (WorkSpec) this.workDatabase.runInTransaction(new WorkIdsCollector(this, arrayList, str));
        if (workSpec == null) {
            TagFactory tagFactory = TagFactory.getInstance();
            payload.toString();
            tagFactory.getClass();
            this.workTaskExecutor.getBackgroundExecutor().execute(new StopWorkRunnable(this, payload));
            return false;
        }
        WorkerWrapper workerWrapper;
        synchronized (this.lock) {
            // An id that is already running is never started twice. For example, with generation 2
            // running, a new generation 2 Record joins the set and a generation 3 request is
            // stopped. Both cases return false.
            if (isEnqueued(str)) {
                Set set = (Set) this.workSetsById.get(str);
                // Any one record of the set serves for the comparison, because only
                // same-generation records are ever added.
                if (((Record) set.iterator().next()).workSpec.generation == payload.generation) {
                    set.add(record);
                    TagFactory tagFactory2 = TagFactory.getInstance();
                    payload.toString();
                    tagFactory2.getClass();
                } else {
                    this.workTaskExecutor.getBackgroundExecutor().execute(new StopWorkRunnable(this, payload));
                }
                return false;
            }
            // The stored spec must match the requested generation. For example, stored 3 against
            // requested 2 queues a stop.
            if (workSpec.generation != payload.generation) {
                this.workTaskExecutor.getBackgroundExecutor().execute(new StopWorkRunnable(this, payload));
                return false;
            }
            WorkerWrapper.Builder builder = new WorkerWrapper.Builder(this.context, this.configuration, this.workTaskExecutor, this, this.workDatabase, workSpec, arrayList);
            WorkerWrapper workerWrapper2 = new WorkerWrapper(builder);
            AbstractFuture abstractFuture = workerWrapper2.resultFuture;
            // This listener runs on the background executor once the wrapper's result future
            // completes.
            abstractFuture.ะ(new FutureListener(0, this, abstractFuture, workerWrapper2), this.workTaskExecutor.getBackgroundExecutor());
            // The wrapper and its one-record set are registered before the lock is released, so a
            // concurrent call for the same id sees it as enqueued.
            this.enqueuedWorks.put(str, workerWrapper2);
            HashSet hashSet = new HashSet();
            hashSet.add(record);
            this.workSetsById.put(str, hashSet);
            workerWrapper = workerWrapper2;
        }
        // Runs the wrapper on the serial executor, outside the lock.
        this.workTaskExecutor.getSerialExecutor().execute(workerWrapper);
        TagFactory tagFactory3 = TagFactory.getInstance();
        payload.toString();
        tagFactory3.getClass();
        return true;
    }

    public final WorkerWrapper getWorkWrapper(String str) {
        // Does not lock on its own. isEnqueued calls it while holding lock.
        WorkerWrapper workerWrapper = (WorkerWrapper) this.foregroundWorkMap.get(str);
        return workerWrapper == null ? (WorkerWrapper) this.enqueuedWorks.get(str) : workerWrapper;
    }

    public final void removeExecutionListener(ExecutionListener executionListener) {
        synchronized (this.lock) {
            this.executionListeners.remove(executionListener);
        }
    }

    public final boolean isEnqueued(String str) {
        boolean z;
        synchronized (this.lock) {
            if (getWorkWrapper(str) != null) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }
}
