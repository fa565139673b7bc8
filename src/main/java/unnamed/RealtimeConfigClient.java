/*
 * Builds the realtime client from the cache, settings, fetch handler, analytics, context,
 * subscription handler and executor. It keeps that client together with the settings and a
 * listener set.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds the realtime client together with the set of registered listeners.
 */
public final class RealtimeConfigClient {
  public final com.google.firebase.remoteconfig.internal.ue14 client;
  public final ConfigSettings settings;

  /**
   * Keeps listeners in insertion order without duplicates; the field is set before the constructor
   * body runs, so the client always receives a non-null set.
   */
  public final LinkedHashSet listeners = new LinkedHashSet<>();

  public final class Listener {}

  public RealtimeConfigClient(
      ConfigCache activatedCache,
      ConfigSettings settings,
      ConfigFetchHandler fetchHandler,
      ConfigAnalytics analytics,
      Context context,
      com.google.firebase.remoteconfig.internal.ue29 subscriptionHandler,
      ScheduledExecutorService executorService) {
    client = new com.google.firebase.remoteconfig.internal.ue14(activatedCache, settings, fetchHandler, analytics, context, listeners, subscriptionHandler, executorService);
    
    this.settings = settings;
  }

}
