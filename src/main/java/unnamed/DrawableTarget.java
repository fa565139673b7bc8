/*
 * Wraps a Drawable as a resource that reports its runtime class and an estimated size; recycling
 * does nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableTarget extends ResourceTarget<Drawable> {
    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public final int getSize() {
        // Estimates four bytes per intrinsic pixel, at least 1: 100×50 gives 20000, while width −1
        // with height 50 gives −200 and so 1.
        return Math.max(1, ((Drawable) this.drawable).getIntrinsicWidth() * ((Drawable) this.drawable).getIntrinsicHeight() * 4);
    }

    @Override
    public final void recycle() {
    }

    public DrawableTarget(Drawable drawable) {
        super(drawable);
    }
}
