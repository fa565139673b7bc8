/*
 * Generic callback interface that is handed one result of type T.
 */
package unnamed;

public interface ResultCallback<T> {
  void onResult(T result);
}
