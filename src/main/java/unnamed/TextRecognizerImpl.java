/*
 * Text recognizer that passes its task and executor to DetectorBase and logs one creation event
 * describing its options when it is built. getOptionalFeatures reports the module features that
 * FeatureProvider derives from those same options.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmw;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpe;
import com.google.android.gms.internal.mlkit_vision_text_common.zzph;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrd;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrg;

import java.util.concurrent.Executor;

public final class TextRecognizerImpl extends DetectorBase<TextResult> implements OptionalModuleApi {
    public final RecognizerOptions options;

    public TextRecognizerImpl(LockedTask lockedTask, Executor executor, zzrd logger, RecognizerOptions options) {
        super(lockedTask, executor);
        this.options = options;
        zzmx eventBuilder = new zzmx();
        // The event records whether the options are thick or thin.
        if (options.isThick()) {
            eventBuilder.zze(zzmu.TYPE_THICK);
        } else {
            eventBuilder.zze(zzmu.TYPE_THIN);
        }
        zzpe optionsBuilder = new zzpe();
        zzph configBuilder = new zzph();
        // The result of ConfigHelper.create(1) goes into the config builder, that config goes into
        // the options builder, and the options go into the event.
        configBuilder.zza(ConfigHelper.create(1));
        optionsBuilder.zze(configBuilder.zzc());
        eventBuilder.zzh(optionsBuilder.zzf());
        // The finished event is passed to logger.zzd together with ON_DEVICE_TEXT_CREATE, once for
        // each instance constructed.
        logger.zzd(zzrg.zzg(eventBuilder, 1), zzmw.ON_DEVICE_TEXT_CREATE);
    }

    @Override // unnamed.OptionalModuleApi
    public final Feature[] getOptionalFeatures() {
        return FeatureProvider.featuresFor(this.options);
    }
}
