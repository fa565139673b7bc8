/*
 * Wraps a bitmap resource so that callers receive a BitmapDrawable built against the given
 * Resources. Size, recycling and finish notifications pass straight through to the wrapped bitmap
 * resource.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class BitmapDrawableResource implements Resource, Finishable {

    public final Resources resources;
    public final Resource<Bitmap> resource;

    public BitmapDrawableResource(Resources resources, Resource<Bitmap> resource) {
        NetworkUtils.checkNotNull(resources, "Argument must not be null");
        this.resources = resources;
        NetworkUtils.checkNotNull(resource, "Argument must not be null");
        this.resource = resource;
    }

    @Override
    public final Object get() {
        // Each call creates a fresh BitmapDrawable around whatever the wrapped resource returns,
        // so separate calls give separate drawable objects.
        Bitmap bitmap = resource.get();
        Resources r = resources;
        BitmapDrawable drawable = new BitmapDrawable(r, bitmap);
        return drawable;
    }

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final void recycle() {
        resource.recycle();
    }

    @Override
    public final Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    public final void onFinished() {
        Resource<Bitmap> resource = this.resource;
        // The finish notification goes on only when the wrapped resource also implements
        // Finishable; otherwise this does nothing.
        if (resource instanceof Finishable) {
            Finishable finishable = (Finishable) resource;
            finishable.onFinished();
        }
    }
}
