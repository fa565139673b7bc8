/*
 * Declares a Flow2 of Object that adds no members of its own.
 */
package unnamed;

public final class EmptyFlow implements Flow2<Object> {
}
