/*
 * Image load callback with one method for a ready resource and one for failure.
 */
package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface ImageRequestListener<R> {

  boolean onResourceReady(R resource);

  boolean onLoadFailed(GlideException e);
}
