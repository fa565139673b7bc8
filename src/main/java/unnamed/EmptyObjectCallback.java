/*
 * A TypedCallback over Object that declares nothing of its own.
 */
package unnamed;

public final class EmptyObjectCallback implements TypedCallback<Object> {
}
