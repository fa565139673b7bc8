/*
 * Event records are read through abstract getters, with helpers that turn single metadata entries
 * into strings or ints. toBuilder() fills a fresh TransportMessageImpl.Builder from every getter.
 * The nested Builder base adds putMetadata(), which writes into the concrete builder's metadata
 * map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for transport events: exposes the event's fields and copies them into a builder.
 */
public abstract class TransportMessage {

    public abstract String getTransportName();

    public abstract Integer getCode();

    public abstract Integer getSubCode();

    public abstract String getEventName();

    public abstract byte[] getPrimaryBytes();

    public abstract byte[] getSecondaryBytes();

    public abstract EncodedPayload getEncodedPayload();

    public abstract long getTtl();

    public abstract long getTimestamp();

    public abstract Map<String, String> getMetadata();

    public final String getMetadataString(String name) {
        // getMetadata() must not return null; a missing key yields the empty string.
        String value = getMetadata().get(name);
        return value == null ? "" : value;
    }

    public final int getMetadataInt(String name) {
        String value = getMetadata().get(name);
        // A missing key yields 0; "42" gives 42, while a non-numeric value such as "abc" throws
        // NumberFormatException.
        return value == null ? 0 : Integer.valueOf(value).intValue();
    }

    public final TransportMessageImpl.Builder toBuilder() {
        TransportMessageImpl.Builder builder =
                new TransportMessageImpl.Builder();

        // transportName and encodedPayload are required and fail fast with NullPointerException.
        // The other fields may be null and are assigned as returned, with byte arrays shared
        // rather than duplicated.
        String name = getTransportName();
        if (name == null) {
            throw new NullPointerException("Null transportName");
        }

        builder.transportName = name;
        builder.code = getCode();
        builder.subCode = getSubCode();
        builder.eventName = getEventName();
        builder.primaryBytes = getPrimaryBytes();
        builder.secondaryBytes = getSecondaryBytes();
        EncodedPayload encoded_payload = getEncodedPayload();
        if (encoded_payload == null) {
            throw new NullPointerException("Null encodedPayload");
        }

        builder.encodedPayload = encoded_payload;

        builder.ttl = getTtl();
        builder.timestamp = getTimestamp();

        // The map is copied, so metadata added to the builder does not change this message's map.
        builder.metadata = new HashMap(getMetadata());

        return builder;
    }

  /**
   * Base of {@link TransportMessageImpl.Builder}.
   */
    public static abstract class Builder {

        public final void putMetadata(String key, String value) {
            // The cast means this works only on TransportMessageImpl.Builder instances, and
            // metadata must already be set, as toBuilder() does.
            Map<String, String> map = ((TransportMessageImpl.Builder) this).metadata;
            if (map == null) {
                throw new IllegalStateException(
                        "Property \"autoMetadata\" has not been set");
            }
            map.put(key, value);
        }
    }
}
