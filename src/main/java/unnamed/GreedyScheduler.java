/*
 * Runs queued work inside the app's default process once it is due and its constraints hold.
 * schedule sends each new WorkSpec down one of three paths: work not yet due goes to the delay
 * scheduler, constrained work is tracked by a constraints job, and due unconstrained work gets a
 * token, a timeout and a start request. onProcessed starts or stops work as constraint state
 * changes, and cancel removes pending runnables and stops tokens. onExecuted releases the token,
 * the constraint job and, unless a reschedule is needed, the throttle record; lock guards
 * delayedWorkMap and startTimes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.WorkInfo$State;
import androidx.work.impl.constraints.WorkConstraintsTracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * A {@link Scheduler} that starts work in this process once it is due and its constraints
 * are met.
 */
public final class GreedyScheduler implements Scheduler, ResultCallback7,
        ExecutionListener {

    static {
        TagFactory.tagWithPrefix("GreedyScheduler");
    }

    public final Context context;
    /**
     * Computed on the first schedule or cancel call; null means not yet checked, and false makes
     * both methods return early.
     */
    public Boolean allowed;
    public final WorkConstraintsTracker constraintsTracker;
    public final DelayScheduler delayScheduler;
    /**
     * Constraint jobs keyed by work id, guarded by lock; an id gets at most one entry, which
     * onExecuted removes.
     */
    public final HashMap<Payload, Object> delayedWorkMap = new HashMap<>();
    /**
     * Ensures this object is added as an execution listener once, on the first call that passes
     * the process check.
     */
    public boolean registered;
    public final WorkProcessor executionListenerRegistry;
    public final Object lock = new Object();
    /**
     * Maps work ids to start/stop tokens; a work whose id is present is treated as already
     * started.
     */
    public final Wrapper workStore;
    /**
     * Per-work throttle baseline, guarded by lock; it survives reschedules and is dropped only
     * when onExecuted reports no reschedule.
     */
    public final HashMap<Payload, ThrottleState> startTimes = new HashMap<Payload, ThrottleState>();
    public final androidx.work.ue15 configuration;
    public final TokenScheduler workLauncher;
    public final TaskExecutor2 dispatcher;
    public final WorkScheduler workScheduler;

    public GreedyScheduler(
            Context context,
            androidx.work.ue15 configuration,
            RepositoryHolder trackers,
            WorkProcessor executionListenerRegistry,
            WorkSchedulerImpl workScheduler,
            TaskExecutor2 dispatcher) {

        this.context = context;
        this.workStore = new Wrapper(6);
        RunnableScheduler runnableScheduler = configuration.ฬ;
        this.delayScheduler = new DelayScheduler(this, runnableScheduler,
                configuration.ษ);
        this.workLauncher = new TokenScheduler(runnableScheduler, workScheduler);
        this.dispatcher = dispatcher;
        this.constraintsTracker = new WorkConstraintsTracker(trackers);
        this.configuration = configuration;
        this.executionListenerRegistry = executionListenerRegistry;
        this.workScheduler = workScheduler;
    }

    @Override
    public boolean isSchedulingLimited() {
        return false;
    }

    @Override
    public void schedule(WorkSpec... workSpecs) {
        if (allowed == null) {
            allowed = ProcessUtils.isDefaultProcess(context, configuration);
        }

        if (!allowed) {
            TagFactory.getInstance().getClass();
            return;
        }
        if (!registered) {
            executionListenerRegistry.addExecutionListener(this);
            registered = true;
        }
        // Keep track of the list of new WorkSpecs whose constraints need to be tracked.
        Set<WorkSpec> constrainedWorkSpecs = new HashSet<>();
        Set<String> constrainedWorkSpecIds = new HashSet<>();
        for (WorkSpec workSpec : workSpecs) {
            Payload payload = CrashReporter.toPayload(workSpec);
            // Work that already holds a token is skipped, so a repeated schedule call does not
            // start it twice.
            if (!workStore.contains(payload)) {
                // Update runAt backoff heuristics
                long nextRunTime;
                synchronized (lock) {
                    Payload id2 = CrashReporter.toPayload(workSpec);
                    ThrottleState state = startTimes.get(id2);
                    // The first time an id is seen, its current attempt count and the wall-clock
                    // time become the baseline.
                    if (state == null) {
                        int run = workSpec.runAttemptCount;
                        configuration.ษ.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        state = new ThrottleState(run, currentTimeMillis);
                        startTimes.put(id2, state);
                    }
                    // Adds 30000 ms for each attempt beyond five since the baseline: with baseline
                    // attempt 2 and runAttemptCount 9, max(9-2-5,0)=2 gives the baseline time plus
                    // 60000 ms, while five or fewer new attempts add nothing.
                    nextRunTime = state.timestamp + Math.max((workSpec.runAttemptCount
                            - state.attemptCount - 5), 0)
                            * 30000L;
                }
                // Update the runAt to make sure it's at least as much as the time from
                // throttling or backoff heuristics.
                long triggerAt = Math.max(workSpec.calculateNextRunTime(), nextRunTime);

                // Delay the work if it is not due yet, otherwise track its constraints or start it.
                configuration.ษ.getClass();
                long now = System.currentTimeMillis();
                // Only ENQUEUED specs are acted on; other states get nothing beyond the throttle
                // record above.
                if (workSpec.state == WorkInfo$State.ENQUEUED) {
                    if (now < triggerAt) {
                        // Future work
                        DelayScheduler scheduler = delayScheduler;
                        if (scheduler != null) {
                            // Replace a runnable still pending for the same work.
                            HashMap runnables = scheduler.runnables;
                            // Removing the old runnable by id and cancelling it leaves at most one
                            // pending runnable per work id.
                            Runnable pending = (Runnable) runnables.remove(workSpec.id);
                            RunnableScheduler runnableScheduler = scheduler.runnableScheduler;
                            if (pending != null) {
                                runnableScheduler.cancel(pending);
                            }
                            DelayedWorkRunnable runnable = new DelayedWorkRunnable(scheduler, workSpec, 1);
                            runnables.put(workSpec.id, runnable);
                            // The delay is triggerAt minus the scheduler's clock; with triggerAt
                            // 10000 ms ahead of that clock, the runnable fires after about 10000
                            // ms.
                            runnableScheduler.scheduleWithDelay(runnable,
                                    triggerAt - scheduler.clock.currentTimeMillis());
                        }
                    } else if (workSpec.hasConstraints()) {
                        if (workSpec.constraints.unsatisfiable) {
                            // ignore, not allowed
                            TagFactory tagFactory = TagFactory.getInstance();
                            workSpec.toString();
                            tagFactory.getClass();
                        } else if (!workSpec.constraints.contentUriTriggers.isEmpty()) {
// ignore, not allowed
                            TagFactory tagFactory = TagFactory.getInstance();
                            workSpec.toString();
                            tagFactory.getClass();
                        } else {
                            // The remaining constrained specs are collected here and get their
                            // jobs after the loop, under the lock.
                            constrainedWorkSpecs.add(workSpec);
                            constrainedWorkSpecIds.add(workSpec.id);
                        }
                    } else {
                        // Work that is due and has no constraints starts at once. It gets a timeout
                        // and a start request.
                        Payload id;
                        id = CrashReporter.toPayload(workSpec);
                        if (!workStore.contains(id)) {
                            TagFactory tagFactory = TagFactory.getInstance();
                            tagFactory.getClass();
                            Wrapper wrapper = workStore;
                            // The token from getOrCreate is the one that onExecuted, onProcessed
                            // and cancel later remove, each cancelling its timeout.
                            Record startStopToken = wrapper.getOrCreate(id );
                            workLauncher.scheduleTimeout(startStopToken);
                            workScheduler.startWork(startStopToken);
                        }
                    }
                }
            }
        }

        synchronized (lock) {
            if (!constrainedWorkSpecs.isEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds);
                TagFactory tagFactory = TagFactory.getInstance();
                tagFactory.getClass();
                // onExecuted does the cleanup.
                for (WorkSpec workSpec : constrainedWorkSpecs) {
                    Payload id = CrashReporter.toPayload(workSpec);
                    // An id that is already tracked keeps its existing job. New jobs get this
                    // object as their callback, so constraint changes arrive in onProcessed.
                    if (!delayedWorkMap.containsKey(id)) {
                        CoroutineContextHolder controller = androidx.work.impl.constraints.ue21
                                .ต(
                                        constraintsTracker, workSpec,
                                        dispatcher.getExecutor(), this);
                        delayedWorkMap.put(id, controller);
                    }
                }
            }
        }
    }

    /**
     * Undoes both schedule paths for one work id: the pending delayed runnable, if any, and every
     * token workStore holds for that id.
     */
    @Override
    public void cancel(String workSpecId) {
        // If we aren't in main process, we don't support GreedyScheduler
        if (allowed == null) {
            allowed = ProcessUtils.isDefaultProcess(context, configuration);
        }

        if (!allowed) {
            TagFactory.getInstance().getClass();
            return;
        }

        // Register the executionListenerRegistration, if it hasn't been done.
        if (!registered) {
            executionListenerRegistry.addExecutionListener(this);
            registered = true;
        }

        TagFactory tagFactory = TagFactory.getInstance();
        tagFactory.getClass();

        // Remove delayed runnables.
        if (delayScheduler != null) {
            Runnable runnable = (Runnable) delayScheduler.runnables.remove(workSpecId);
            if (runnable != null) {
                delayScheduler.runnableScheduler.cancel(runnable);
            }
        }

        // removeByWorkSpecId may return several tokens, and each has its timeout cancelled before
        // its stop request.
        for (Record startStopToken : (List<Record>) workStore.removeByWorkSpecId(workSpecId)) {
            workLauncher.cancelTimeout(startStopToken);
            workScheduler.stopWork(startStopToken);
        }
    }

    /**
     * Called by the constraint jobs made in schedule. A ue15_2 state starts the work if it holds
     * no token yet; any other state is cast to ue21, and its int is passed as the stop reason.
     */
    @Override
    public void onProcessed(WorkSpec workSpec,
            androidx.work.impl.constraints.ue15 state) {
        Payload id = CrashReporter.toPayload(workSpec);
        if (state instanceof androidx.work.impl.constraints.ue15.ue15_2) {
            if (!workStore.contains(id)) {
                TagFactory tagFactory = TagFactory.getInstance();
                id.toString();
                tagFactory.getClass();
                Wrapper wrapper = workStore;
                Record startStopToken = wrapper.getOrCreate(id );
                workLauncher.scheduleTimeout(startStopToken);
                workScheduler.startWork(startStopToken);
            }
        } else {
            TagFactory tagFactory = TagFactory.getInstance();
            id.toString();
            tagFactory.getClass();
            // remove2 returns null when the work was never started, and then nothing is stopped.
            Record token = workStore.remove2(id );
            if (token != null) {
                workLauncher.cancelTimeout(token);
                int constraints = ((androidx.work.impl.constraints.ue15.ue21) state).ต;
                workScheduler.stopWorkWithReason(token, constraints);
            }
        }
    }

    /**
     * Runs when work finishes, through the listener registered in schedule or cancel. The job is
     * removed under the lock but cancelled outside it, and startTimes is kept when needsReschedule
     * is true so the throttle baseline carries into the next attempt.
     */
    @Override
    public void onExecuted(Payload id, boolean needsReschedule) {
        Record token = workStore.remove2(id );
        if (token != null) {
            workLauncher.cancelTimeout(token);
        }
        Job job;
        synchronized (lock) {
            job = (Job) delayedWorkMap.remove(id);
        }
        if (job != null) {
            TagFactory tagFactory = TagFactory.getInstance();
            Objects.toString(id);
            tagFactory.getClass();
            job.cancel(null);
        }
        if (!needsReschedule) {
            synchronized (lock) {
                startTimes.remove(id);
            }
        }
    }

    /**
     * Immutable baseline holding the run attempt count and the wall-clock milliseconds recorded
     * the first time schedule saw the work.
     */
    public static final class ThrottleState {
        public final int attemptCount;
        public final long timestamp;

        public ThrottleState(int attemptCount, long timestamp) {
            this.attemptCount = attemptCount;
            this.timestamp = timestamp;
        }
    }
}
