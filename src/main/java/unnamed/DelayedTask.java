package unnamed;

/**
 * Runs the given Runnable when EventBus dispatches it, after the delay and in the handler mode
 * given (mode 1, the main thread, when none is given).
 */
public final class DelayedTask extends EventBus {
    public final Runnable runnable;

    public DelayedTask(long delayMillis, int handlerMode, Runnable runnable) {
        super(delayMillis, handlerMode);
        this.runnable = runnable;
    }

    public DelayedTask(long delayMillis, Runnable runnable) {
        this(delayMillis, 1, runnable);
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
