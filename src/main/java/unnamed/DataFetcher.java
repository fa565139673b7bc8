/*
 * Contract for loading one item of type T at a Glide priority, reporting the data or a failure
 * through Callback, with cleanup and cancel hooks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

public interface  DataFetcher<T> {

  void loadData(@NonNull Priority priority, @NonNull Callback<? super T> callback);

  void cleanup();

  void cancel();

  @NonNull
  Class<T> getDataClass();

  @NonNull
  DataSource getDataSource();

  interface Callback<T> {

    void onDataReady(@Nullable T data);

    void onLoadFailed(@NonNull Exception e);
  }
}
