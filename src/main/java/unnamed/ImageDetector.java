/*
 * Abstract ML Kit detector base that passes a ThreadGuard up to PendingTask. Subclasses must turn
 * an input into a TextResult and may throw MlKitException.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.mlkit.common.MlKitException;

@KeepForSdk
public abstract class ImageDetector<T, S extends SdkPublicMarker> extends PendingTask {
    public ImageDetector(ThreadGuard threadDetector) {
        super(threadDetector);
    }

    @KeepForSdk
    public abstract TextResult detect(SdkPublicMarker input) throws MlKitException;
}
