/*
 * Implements Flow2 for any value type and declares no members of its own.
 */
package unnamed;

public final class NoOpObserver implements Flow2<Object> {
}
