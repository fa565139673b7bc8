/*
 * Applies a bitmap transformation to drawable resources in Glide. The drawable is drawn into a
 * pooled bitmap, that bitmap is transformed, and the result is wrapped back as a drawable
 * resource. Equality, hash and disk cache key come only from the wrapped transformation, so the
 * required flag does not affect caching.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableTransformation implements ImageTransformation<Drawable> {
    public final boolean required;
    public final ImageTransformation<Bitmap> transformation;

    public DrawableTransformation(ImageTransformation<Bitmap> transformation, boolean required) {
        this.transformation = transformation;
        this.required = required;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DrawableTransformation) {
            return this.transformation.equals(((DrawableTransformation) obj).transformation);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformation.hashCode();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.transformation.updateDiskCacheKey(messageDigest);
    }

    @Override
    public final LoadedResource<Drawable> transform(Context context, LoadedResource<Drawable> resource, int width, int height) {
        BitmapPoolStore bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = resource.get();
        PooledBitmapResource byDrawable = DrawableToBitmap.toBitmap(bitmapPool, drawable, width, height);
        // A null bitmap means the drawable could not be converted. required decides between
        // failing and passing the original resource through untouched.
        if (byDrawable == null) {
            if (this.required) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            return resource;
        }
        LoadedResource<Bitmap> transform = this.transformation.transform(context, byDrawable, width, height);
        // When the transformation returns its input, no new resource is needed: the temporary
        // bitmap is recycled to the pool and the original drawable resource is returned.
        if (!transform.equals(byDrawable)) {
            // The double cast reinterprets the bitmap drawable resource as the declared drawable
            // resource type.
            return (LoadedResource<Drawable>) (LoadedResource) new BitmapDrawableResource(context.getResources(), transform);
        }
        transform.recycle();
        return resource;
    }
}
