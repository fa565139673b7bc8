/*
 * Declares a marker implementation with no members of its own.
 */
package unnamed;

public final class EmptyObserver implements TypedMarker<Object> {
}
