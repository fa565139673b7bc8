package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

/**
 * Receives the outcome of a remote config fetch, either the config or the failure.
 */
public interface FetchCallback {

  /**
   * Called with the fetched config.
   *
   * @param remoteConfig The fetched config.
   */
  void onFetched(FetchedConfig remoteConfig);

  /**
   * Called when the operation fails.
   *
   * @param e The resulting exception.
   */
  void onFailure(FirebaseRemoteConfigException e);
}
