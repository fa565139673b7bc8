/*
 * Callback interface with a single notification that something has finished.
 */
package unnamed;

public interface Finishable {
    void onFinished();
}
