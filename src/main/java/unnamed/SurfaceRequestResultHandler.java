/*
 * Consumes a surface request result by stopping the preview stream held by the owning view and
 * forgetting it.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceRequestResultHandler implements ValueConsumer {
    public final androidx.camera.view.ue30.ue15 ownerRef;

    public SurfaceRequestResultHandler(androidx.camera.view.ue30.ue15 holder) {
        this.ownerRef = holder;
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        // The result is cast but not used; only the presence of a stored callback matters.
        SurfaceRequest.ue30 result = (SurfaceRequest.ue30) obj;
        androidx.camera.view.ue30.ue15 holder = this.ownerRef;
        holder.getClass();
        androidx.camera.view.ue30 previewView = holder.this$0;
        androidx.camera.view.ue14.ue15 callback = previewView.ฬ;
        if (callback != null) {
            ((DispatchingCallback2) callback).stopPreviewStream();
            // Clearing the field makes a repeated call a no-op.
            previewView.ฬ = null;
        }
    }
}
