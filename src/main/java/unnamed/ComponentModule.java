package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A resource transformer that converts an instance of one resource type to another.
 *
 * @param <Z> The type of the resource to transform.
 * @param <R> The type of the resulting resource.
 */
public interface ComponentModule<Z, R> {
  /**
   * Transforms the given resource and returns the transformed resource.
   *
   * @param transformed The resource to transform.
   * @param options The options for this operation.
   */
  Resource<R> transform(Resource<Z> transformed, Options options);
}
