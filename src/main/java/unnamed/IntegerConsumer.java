/*
 * A ValueHandler for Integer values that declares no members of its own.
 */
package unnamed;

public final class IntegerConsumer implements ValueHandler<Integer> {
}
