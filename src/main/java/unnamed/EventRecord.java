/*
 * Abstract event record that exposes a timestamp, transport name, payload, code and message.
 * Loading the class registers a single shared encoder for both this type and EventEnvelope.
 */
package unnamed;

public abstract class EventRecord {
   public static final int DEFAULT_VERSION = 0;

   static {
      // Runs once, when the class is initialised, and gives EventEncoder.INSTANCE to a newly
      // created EncoderConfig for both classes.
      EncoderRegistry<EncoderConfig> registry = new EncoderConfig();
      Class c = EventRecord.class;
      EventEncoder encoder = EventEncoder.INSTANCE;
      registry.registerEncoder(c, encoder);
      registry.registerEncoder(EventEnvelope.class, encoder);
   }

   public abstract long getTimestamp();

   public abstract String getTransportName();

   public abstract String getPayload();

   public abstract String getCode();

   public abstract String getMessage();

   public abstract static class Builder {

   }
}
