/*
 * Forwards PermissionHelper results to an optional ResultCallback3 and does nothing for either
 * event when the delegate is null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class PermissionResultForwarder implements PermissionHelper.Callback {
   public final ResultCallback3 delegate;

   public PermissionResultForwarder(ResultCallback3 callback) {
      this.delegate = callback;
   }

   @Override
   public void onPermissionsUpdated(int requestCode, List<String> permissions) {
      // A null list fails here before the delegate is reached, while the denied path passes its
      // list on without a check.
      Intrinsics.checkParameterIsNotNull(permissions, "perms");
      ResultCallback3 callback = this.delegate;
      if(callback != null) {
         callback.onPermissionsUpdated(requestCode, permissions);
      }
   }

   @Override
   public void onPermissionsDenied(int requestCode, ArrayList permissions) {
      ResultCallback3 callback = this.delegate;
      if(callback != null) {
         callback.onPermissionsDenied(requestCode, permissions);
      }
   }
}
