package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Creates transitions depending on the {@link DataSource} a resource was loaded from.
 */
public interface DataSourceCallback<R> {
  /**
   * Creates a {@link DrawableTransition}.
   *
   * @param dataSource The data source that loaded the resource.
   */
  DrawableTransition createTransition(DataSource dataSource);
}
