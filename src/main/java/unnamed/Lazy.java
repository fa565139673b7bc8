/*
 * A value holder that can also report whether its value has been initialized yet.
 */
package unnamed;

public interface Lazy<T> {
    T getValue();

    boolean isInitialized();
}
