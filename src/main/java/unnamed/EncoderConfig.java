package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.ProtobufEncoder;

/**
 * Holds the shared encoder registry covering this config and its nested report types.
 */
public abstract class EncoderConfig {
    public static final ProtobufEncoder config;

    static {
        ProtobufEncoder.Builder builder = ProtobufEncoder.builder();
        // Each type gets an object encoder and loses any value encoder registered for it.
        builder.registerEncoder(EncoderConfig.class, EncoderConfigEncoder.INSTANCE);
        builder.registerEncoder(ContentBundle.class, ContentBundleEncoder.INSTANCE);
        builder.registerEncoder(RowResult.class, RowResultEncoder.INSTANCE);
        builder.registerEncoder(GlobalMetrics.class, GlobalMetricsEncoder.INSTANCE);
        builder.registerEncoder(LogEventDropped.class, LogEventDroppedEncoder.INSTANCE);
        builder.registerEncoder(ClientMetrics.class, StorageMetricsEncoder.INSTANCE);
        builder.registerEncoder(StorageMetrics.class, StorageMetricsDataEncoder.INSTANCE);
        // build copies the maps so later changes to the builder cannot reach the encoder;
        // unregistered types go to the builder's default fallback encoder.
        config = builder.build();
    }

    public abstract ContentBundle getConfig();
}
