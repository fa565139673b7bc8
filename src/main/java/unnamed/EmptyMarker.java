/*
 * Declares an interface with no methods, for use as a type marker.
 */
package unnamed;

public interface EmptyMarker {
}
