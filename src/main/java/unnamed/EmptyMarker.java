package unnamed;

/**
 * Implements the listener with no members of its own.
 */
public final class EmptyMarker implements AdListener {
}
