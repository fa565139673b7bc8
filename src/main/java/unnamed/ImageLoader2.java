/*
 * Clears any pending image load on an ImageView through the request manager for the context,
 * ignoring a null view and any exception thrown while clearing; it also declares callback and
 * target types.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.widget.ImageView;

public final class ImageLoader2 {
    public static final int DEFAULT_FLAGS = 0;

    public static void load(Context context, ImageView imageView) {
        if (imageView != null) {
            try {
                RequestManager requestManager = Glide.with(context);
                requestManager.clear(new RequestManager.ClearTarget(imageView));
            } catch (Exception e) {
                // failures while clearing are ignored
            }
        }
    }

    static {
        // Constructs a DefaultSettings once when the class loads; the instance is not kept.
        new DefaultSettings();
    }

    public static abstract class LoadCallback<T> {
        public abstract void onFailure();

        public abstract void onSuccess(Object result);
    }

    public interface ViewTarget {
    }
}
