/*
 * Adapts a Runnable to a TaskQueue task; run only delegates to the wrapped runnable.
 */
package unnamed;

public final class RunnableTask2 implements TaskQueue.Task<Object> {
    public final Runnable runnable;

    public RunnableTask2(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }
}
