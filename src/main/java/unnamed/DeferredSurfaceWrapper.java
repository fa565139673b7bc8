package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

/**
 * DeferrableSurface wrapping a Surface that already exists. provideSurface returns that same
 * surface on every call.
 */
public final class DeferredSurfaceWrapper extends DeferrableSurface {
    public final Surface surface;

    public DeferredSurfaceWrapper(Surface surface2) {
        this.surface = surface2;
    }

    @Override
    public final ListenableFuture<Surface> provideSurface() {
        return Futures.immediateFuture(this.surface);
    }
}
