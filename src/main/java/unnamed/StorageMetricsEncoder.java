/*
 * Encodes a ClientMetrics by writing its storageMetrics value as protobuf field 1, named
 * storageMetrics. EncoderConfig registers the shared INSTANCE for ClientMetrics.
 */
package unnamed;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ObjectEncoder {
  public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
  public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    ((ObjectEncoderContext) obj2).add(STORAGE_METRICS_DESCRIPTOR, ((ClientMetrics) obj).storageMetrics);
  }

  static {
    // Tag 1 in the Protobuf annotation sets the field number written on the wire.
    AtProtobuf atProtobuf = AtProtobuf.builder();
    atProtobuf.tag = 1;
    HashMap map = MapUtils.mapOf(Protobuf.class, atProtobuf.build());
    STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", StringUtils2.buildProperties(map));
  }
}
