/*
 * Callback interface with one void, no-argument method.
 */
package unnamed;

public interface CompletionListener {
    void onComplete();
}
