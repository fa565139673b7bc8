package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;

/**
 * Holds the shared encoder registry covering this config and its nested report types.
 */
public abstract class EncoderConfig {
    public static final EncoderRegistry config;

    static {
        HashMap map = new HashMap();
        HashMap map2 = new HashMap();
        FallbackEncoder fallbackEncoder = EncoderRegistry.Builder.DEFAULT;
        // Each type gets an object encoder and loses any value encoder registered for it.
        map.put(EncoderConfig.class, EncoderConfigEncoder.INSTANCE);
        map2.remove(EncoderConfig.class);
        map.put(ContentBundle.class, ContentBundleEncoder.INSTANCE);
        map2.remove(ContentBundle.class);
        map.put(RowResult.class, RowResultEncoder.INSTANCE);
        map2.remove(RowResult.class);
        map.put(GlobalMetrics.class, GlobalMetricsEncoder.INSTANCE);
        map2.remove(GlobalMetrics.class);
        map.put(LogEventDropped.class, LogEventDroppedEncoder.INSTANCE);
        map2.remove(LogEventDropped.class);
        map.put(ClientMetrics.class, StorageMetricsEncoder.INSTANCE);
        map2.remove(ClientMetrics.class);
        map.put(StorageMetrics.class, StorageMetricsDataEncoder.INSTANCE);
        map2.remove(StorageMetrics.class);
        // The maps are copied so later changes to the builder maps cannot reach the registry;
        // unregistered types go to the default fallback encoder.
        config = new EncoderRegistry(new HashMap(map), new HashMap(map2), fallbackEncoder);
    }

    public abstract ContentBundle getConfig();
}
