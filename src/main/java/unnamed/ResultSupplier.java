/*
 * Single-method supplier that returns an untyped Object.
 */
package unnamed;

public interface ResultSupplier {
  Object get();
}
