/*
 * Callback that receives one result, typed as Object rather than T.
 */
package unnamed;

public interface ResultCallback6<T> {
    void onResult(Object result);
}
