/*
 * Forwards fragment lifecycle events to an ImmersionBarLifecycle callback. Activity creation
 * triggers checkNavigationBar, and configuration changes and resume are passed through. When the
 * view is destroyed, the callback gets onDestroy and the fragment drops its reference. While
 * callback is null, each override only calls super, so the callback must be assigned before the
 * events it should see.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class LifecycleForwardFragment extends Fragment {
   public ImmersionBarLifecycle callback;

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      ImmersionBarLifecycle lifecycle = this.callback;
      if (lifecycle != null) {
         this.getResources().getConfiguration();
         lifecycle.checkNavigationBar();
      }
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      ImmersionBarLifecycle lifecycle = this.callback;
      if (lifecycle != null) {
         lifecycle.onConfigurationChanged();
      }
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      ImmersionBarLifecycle lifecycle = this.callback;
      if (lifecycle != null) {
         lifecycle.onDestroy();
         // Clearing the reference means later resume or configuration events never reach a
         // destroyed callback; a recreated view gets none until it is reassigned.
         this.callback = null;
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      ImmersionBarLifecycle lifecycle = this.callback;
      if (lifecycle != null) {
         lifecycle.onResume();
      }
   }
}
