/*
 * Implements AdListener while declaring no members of its own.
 */
package unnamed;

public final class PlaceholderCallback implements AdListener {
}
