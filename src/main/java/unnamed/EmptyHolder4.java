/*
 * Final class with no members and no behavior.
 */
package unnamed;

public final class EmptyHolder4 {
}
