/*
 * Wraps a SuspendableResult as a ListenableFuture via CallbackToFutureAdapter. The resolver
 * completes the future from the result, and the string labels the future in its toString.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferredFutureAdapter {
  public static CallbackToFutureAdapter.SafeFuture toListenableFuture(SuspendableResult deferredUnusedResult) {
     CallbackToFutureAdapter.SafeFuture listener = CallbackToFutureAdapter.getFuture(new androidx.privacysandbox.ads.adservices.java.internal.ListenableFutureResolver(deferredUnusedResult, "Deferred.asListenableFuture"));

     return listener;
  }
}
