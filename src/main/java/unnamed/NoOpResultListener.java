/*
 * Implements AdListener and declares no members of its own.
 */
package unnamed;

public final class NoOpResultListener implements AdListener {
}
