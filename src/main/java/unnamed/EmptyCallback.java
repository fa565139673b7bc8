/*
 * Flow collector of Object values that declares no members of its own.
 */
package unnamed;

public final class EmptyCallback implements FlowCollector<Object> {}
