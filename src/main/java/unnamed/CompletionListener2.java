/*
 * Single-method callback signalling completion, with no arguments and no result.
 */
package unnamed;

public interface CompletionListener2<S> {

    void onComplete();

}
