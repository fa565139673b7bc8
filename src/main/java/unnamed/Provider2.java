/*
 * Generic single-method interface that yields a value of type T from get.
 */
package unnamed;

public interface Provider2<T> {
    T get();
}
