/*
 * Empty message type that takes all its behaviour from ProtoLiteMessage.
 */
package unnamed;

public final class DefaultSettings extends ProtoLiteMessage<DefaultSettings> {}
