/*
 * AdListener subtype that adds no members of its own.
 */
package unnamed;

public interface Callback3 extends AdListener {
}
