/*
 * Transformation that returns the given resource unchanged whatever the requested size and writes
 * nothing into the cache-key digest. One shared raw-typed INSTANCE serves every type.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class  IdentityTransformation<T> implements ResourceTransformation<T> {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
    }

    @NonNull
    @Override
    public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }


}
