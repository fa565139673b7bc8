/*
 * Holds a single Provider2 given at construction.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ExecutorProvider {
   public final Provider2 delegate;

   public ExecutorProvider(Provider2 provider) {
      this.delegate = provider;
   }
}
