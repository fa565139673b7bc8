/*
 * Encodes a messaging client event by writing its event under the messagingClientEventExtension
 * key; the context must be a ValueWriter and the value a MessagingClientEvent.
 */
package unnamed;

import java.io.IOException;

public final class MessagingEventEncoder implements ValueEncoder {
  public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();

  public static final WriterKey DESCRIPTOR =
          WriterKey.of("messagingClientEventExtension");

  @Override
  public void encode(Object obj, Object objectEncoderContext)
          throws IOException {
    MessagingClientEvent messagingClientEvent =
            (MessagingClientEvent) obj;
    ((ValueWriter) objectEncoderContext).add(DESCRIPTOR, messagingClientEvent.getEvent());
  }
}
