/*
 * Supplies a camera use-case config factory, building a new one from the given context on each
 * call.
 */
package unnamed;

import android.content.Context;

import androidx.camera.core.impl.UseCaseConfigFactory;

public final class ContextConfigProvider implements UseCaseConfigFactory.Provider {
    @Override
    public final CameraConfigFactory newInstance(Context context) {
        return new CameraConfigFactory(context);
    }
}
