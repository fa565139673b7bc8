/*
 * Implements CompletionSink for Object and adds or overrides no members.
 */
package unnamed;

public final class EmptyCompleter implements CompletionSink<Object> {
}
