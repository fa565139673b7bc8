/*
 * Builds two int tables indexed by enum ordinal. They turn the comparison operators and string
 * match types of the measurement filter enums into case numbers 1 to 4 and 1 to 6. Both are filled
 * once, in the static initializer, when the class loads. Callers index a table with a constant's
 * ordinal() and branch on the number found there.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzff;

/**
 *  Ordinal lookup tables used by switches over the measurement filter enums.
 */
public final class MeasurementSwitchMap {
    /**
     * Sized to the enum's constant count at run time, so every ordinal is a valid index; any slot
     * not assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza = new int[zzff.zzd.zza.values().length];
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza;

    static {
        // Each assignment has its own try. A constant missing from the enum at run time throws
        // NoSuchFieldError, which is caught here, so only that slot stays 0 and the remaining
        // mappings still load.
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza[zzff.zzd.zza.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza[zzff.zzd.zza.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza[zzff.zzd.zza.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzd$zza[zzff.zzd.zza.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Created inside the initializer, but still before any of its entries are set.
        $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza = new int[zzff.zzf.zza.values().length];
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[zzff.zzf.zza.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[zzff.zzf.zza.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[zzff.zzf.zza.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[zzff.zzf.zza.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[zzff.zzf.zza.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$internal$measurement$zzff$zzf$zza[zzff.zzf.zza.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
