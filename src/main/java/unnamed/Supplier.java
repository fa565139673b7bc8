package unnamed;

/**
 * Supplies a value of type T each time get is called.
 */
public interface Supplier<T> {

  /**
   * Returns the value.
   */
  T get();
}
