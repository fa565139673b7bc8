/*
 * Holds a Gservices setting made of a key, a default value and a kind number that zza switches on.
 */
package unnamed;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class FlagValue extends GservicesValue {
    /**
     * Kind 0 makes zza read the default as a Boolean, and any other kind makes it read the default
     * as a Float.
     */
    public final int kind;

    public FlagValue(int kind, String key, Object defaultValue) {
        super(key, defaultValue);
        this.kind = kind;
    }

    @Override // com.google.android.gms.common.config.GservicesValue
    public final Object zza(String str) {
        switch (this.kind) {
            case 0: {
                Preconditions.checkNotNull(null);
                Boolean value = (Boolean) this.zzb;
                throw null;
            }
            default: {
                Preconditions.checkNotNull(null);
                Float value = (Float) this.zzb;
                throw null;
            }
        }
    }
}
