/*
 * Interface for a task's lifecycle: querying its state and starting, stopping or clearing it.
 */
package unnamed;

public interface TaskController {

    public boolean isRunning();

    public boolean isPaused();

    public boolean isCancelled();

    public void stop();

    public void start();

    public void clear();

}
