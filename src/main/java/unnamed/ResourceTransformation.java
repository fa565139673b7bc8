package unnamed;

import android.content.Context;

/**
 * Transforms a resource to fit the requested output width and height.
 */
public interface ResourceTransformation<T> extends AppContext {
    Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
