/*
 * Contract for a source that registers SheetBehavior listeners and can be started and stopped.
 */
package unnamed;

public interface ListenerSource {
    void addListener(SheetBehavior listener);

    void removeListener(SheetBehavior listener);

    void start();

    void stop();
}
