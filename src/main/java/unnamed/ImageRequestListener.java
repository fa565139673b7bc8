package unnamed;

import com.bumptech.glide.load.engine.GlideException;

public interface ImageRequestListener<R> {

  /**
   * The resource is an untyped Object, so implementations cast it themselves.
   */
  boolean onResourceReady(Object resource);

  boolean onLoadFailed(GlideException e);
}
