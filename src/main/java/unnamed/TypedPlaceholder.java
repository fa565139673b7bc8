/*
 * Empty generic TypeMarker implementation with no fields or methods.
 */
package unnamed;

public final class TypedPlaceholder<T> implements TypeMarker {
}
