/*
 * Adapts a measurement filter object to FilterEvaluator: getIndex and isAllowed read straight from
 * the wrapped filter, and isEnabled is always false. Only the filter argument is stored.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzff;

public final class ProtoFlagItem extends FilterEvaluator {

    public final zzff.zzb filter;

    public ProtoFlagItem(FilterGroup group, String str, int i, zzff.zzb zzbVar) {
        this.filter = zzbVar;
    }

    @Override // unnamed.FilterEvaluator
    public final int getIndex() {
        return this.filter.zzb();
    }

    @Override // unnamed.FilterEvaluator
    public final boolean isAllowed() {
        return this.filter.zzk();
    }

    @Override // unnamed.FilterEvaluator
    public final boolean isEnabled() {
        return false;
    }
}
