/*
 * Callback that clears one key from TaskRegistry.pending when a result arrives and sets the shared
 * done flag.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRemovalCallback implements ResultCallback {

   public final String key;
   public final AtomicBoolean done;


   public PendingRemovalCallback(String key, AtomicBoolean done) {
      this.key = key;
      this.done = done;
   }

   // Drops the finished entry and reactivates the registry once nothing is pending.
   @Override
   public final void onResult(Object result) {
      Throwable error = (Throwable)result;
      HashMap pending = TaskRegistry.pending;
      pending.remove(this.key);
      // The flag is set only after the key is removed, so an observer of done sees the map already
      // updated.
      this.done.set(true);
      // Reactivates the registry only on the call that empties the map.
      if(pending.size() == 0) {
         TaskRegistry.setActive(true);
      }

   }
}
