/*
 * Defines a flag value on GservicesValue whose name and default go to the base constructor.
 */
package unnamed;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

/**
 * 长整型值
 *
 */
public final class LongFlag extends GservicesValue {

    /**
     * @param str        名称
     * @param defaultVal 默认参数
     */
    public LongFlag(String str, Object defaultVal) {
        super(str, defaultVal);
    }

    @Override
    public final Object zza(String str) {
        Preconditions.checkNotNull(null);
        // The stored default in zzb is read as a Long.
        Long zzb = (Long) this.zzb;
        throw null;
    }
}
