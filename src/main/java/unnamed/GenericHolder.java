/*
 * Implements Contract with no members; T appears nowhere in its body.
 */
package unnamed;

public final class GenericHolder<T> implements Contract {
}
