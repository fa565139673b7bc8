/*
 * Concrete, final subclass of the abstract SealedBase, with no members.
 */
package unnamed;

public final class SealedBase$1 extends SealedBase {
}
