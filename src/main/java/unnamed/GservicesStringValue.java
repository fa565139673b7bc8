package unnamed;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * GservicesValue whose lookup is not supported: retrieving a value always fails.
 */
public final class GservicesStringValue extends GservicesValue {
    public GservicesStringValue(String key, Object defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zza(String key) {
        // checkNotNull(null) always throws NullPointerException, so no value is ever returned.
        Preconditions.checkNotNull(null);
        String value = (String) this.zzb;
        throw null;
    }
}
