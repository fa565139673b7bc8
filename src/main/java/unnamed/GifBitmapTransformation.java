/*
 * Applies a bitmap transformation to a GIF by transforming its first frame, then handing both the
 * transformation and the result to the GIF's frame loader. Equality, hashing and disk-cache keys
 * all come from the wrapped transformation, so wrappers around equal transformations compare equal
 * and write the same key.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class GifBitmapTransformation implements ResourceTransformation<GifDrawable> {
    public final ResourceTransformation<Bitmap> bitmapTransformation;

    public GifBitmapTransformation(ResourceTransformation<Bitmap> resourceTransformation) {
        Preconditions.checkNotNull(resourceTransformation, "Argument must not be null");
        this.bitmapTransformation = resourceTransformation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GifBitmapTransformation) {
            return this.bitmapTransformation.equals(((GifBitmapTransformation) obj).bitmapTransformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource, int i, int i2) {
        Resource<Bitmap> obj;
        GifDrawable gifDrawable = resource.get();
        // The first frame is wrapped in a BitmapResource backed by Glide's bitmap pool, so the
        // wrapped transformation can treat it as an ordinary bitmap resource.
        BitmapResource bitmapResource = new BitmapResource(Glide.get(context).getBitmapPool(), gifDrawable.state.frameLoader.firstFrame);
        Resource<Bitmap> transform = this.bitmapTransformation.transform(context, bitmapResource, i, i2);
        // If the transformation returns a different resource, the wrapper is no longer needed and
        // is recycled. If the same resource comes back, it is still in use and is kept.
        if (!bitmapResource.equals(transform)) {
            bitmapResource.recycle();
        }
        obj = transform;
        Bitmap bitmap = obj.get();
        gifDrawable.state.frameLoader.setFrameTransformation(this.bitmapTransformation, bitmap);
        // The GIF resource that came in is returned; the transformed frame reaches it only through
        // the frame loader.
        return resource;
    }
}
