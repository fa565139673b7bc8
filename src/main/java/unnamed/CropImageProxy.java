/*
 * Wraps a camera image so it can report a chosen size instead of the wrapped image's own. It also
 * holds an optional crop rectangle kept within that reported size, so both the default crop and
 * the clipping follow the override.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class CropImageProxy extends androidx.camera.core.ue25 {
    public Rect cropRect;
    public final ImageInfoHolder imageInfo;
    public final int width;
    public final int height;

    public CropImageProxy(androidx.camera.core.ue23ue11 image, Size size, ImageInfoHolder imageInfoHolder) {
        super(image);
        // Without a size, the wrapped image's own dimensions are used.
        if (size == null) {
            this.width = super.getWidth();
            this.height = super.getHeight();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.imageInfo = imageInfoHolder;
    }

    @Override
    public final synchronized int getHeight() {
        return this.height;
    }

    public final synchronized Rect getCropRect() {
        Rect rect = this.cropRect;
        if (rect == null) {
            // No crop set means the full frame, e.g. (0,0,640,480) for a 640x480 size; returning
            // copies keeps callers from altering the stored rect.
            return new Rect(0, 0, getWidth(), getHeight());
        }
        return new Rect(rect);
    }

    @Override
    public final ImageInfoHolder บย() {
        return this.imageInfo;
    }

    @Override
    public final synchronized int getWidth() {
        return this.width;
    }

    // Stores a copy clipped to the image bounds; a rect outside the bounds becomes empty
    public final synchronized void setCropRect(Rect rect) {
        // Null is stored unchanged, so getCropRect falls back to the full frame.
        if (rect != null) {
            Rect rect2 = new Rect(rect);
            if (!rect2.intersect(0, 0, getWidth(), getHeight())) {
                rect2.setEmpty();
            }
            rect = rect2;
        }
        this.cropRect = rect;
    }
}
