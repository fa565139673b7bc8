/*
 * A filter evaluator backed by a measurement proto enum. The index comes from the enum, and the
 * field is never dynamic and always allowed.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzff;

public final class ProtoEnumField extends FilterEvaluator {
    public final zzff.zze protoEnum;

    /**
     * Only the enum is stored.
     */
    public ProtoEnumField(FilterContext publicInfo, String name, int i, zzff.zze protoEnum) {
        this.protoEnum = protoEnum;
    }

    @Override
    public final int getIndex() {
        return this.protoEnum.zza();
    }

    @Override
    public final boolean isDynamic() {
        return false;
    }

    @Override
    public final boolean isAllowed() {
        return true;
    }
}
