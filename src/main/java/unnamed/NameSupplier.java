/*
 * Interface with a single method that returns a name string.
 */
package unnamed;

public interface NameSupplier {
    String getName();
}
