/*
 * Implements TypeMarker with no members; T appears nowhere in the body.
 */
package unnamed;

public final class TypedTag<T> implements TypeMarker {
}
