/*
 * Abstract base with no members, giving its subclasses one shared type.
 */
package unnamed;

public abstract class SealedBase {
}
