/*
 * Generic FlowCollector that declares no members of its own.
 */
package unnamed;

public final class TypedHolder<T> implements FlowCollector {
}
