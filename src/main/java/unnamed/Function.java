/*
 * Generic interface with a single type parameter R and no declared methods.
 */
package unnamed;

public interface Function<R> {
}
