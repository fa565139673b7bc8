/*
 * Builds a text-recognition task for each options object passed to create. The backend delegate is
 * chosen from the installed Google Play services version and the options.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrd;
import com.google.android.gms.internal.mlkit_vision_text_common.zzro;

public final class TextRecognizerFactory extends LazyInstanceCache {
    public final MlKitContext contextProvider;

    public TextRecognizerFactory(MlKitContext contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object create(Object arg) {
        RecognizerOptions options = (RecognizerOptions) arg;
        // The object returned by zzro.zzb for the options' logging name is passed to both the
        // current delegate and the returned task.
        zzrd logger = zzro.zzb(options.getLoggingName());
        boolean initialized = LockedTask.initialized;
        final Context applicationContext = this.contextProvider.getApplicationContext();
        // The legacy delegate is used only when the Play services APK version is below 204700000
        // and the options are not bundled. For example, version 204600000 with unbundled options
        // gets LegacyRecognizerDelegate. Bundled options always get the current delegate.
        RecognizerDelegate delegate = GoogleApiAvailabilityLight.getInstance().getApkVersion(applicationContext) < 204700000 && !options.isBundled() ? new LegacyRecognizerDelegate(applicationContext) : new CurrentRecognizerDelegate(applicationContext, options, logger);
        return new LockedTask(logger, delegate, options);
    }
}
