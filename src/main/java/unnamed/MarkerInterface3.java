/*
 * Declares an empty interface, with no methods, that types may implement.
 */
package unnamed;

public interface MarkerInterface3 {
}
