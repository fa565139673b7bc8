/*
 * Implements ValueCollector over Object while declaring no members itself.
 */
package unnamed;

public final class ObjectCallback implements ValueCollector<Object> {
}
