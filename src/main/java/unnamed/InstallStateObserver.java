/*
 * Observes install state updates and turns each reported status into progress refreshes, logged
 * events or finishing the update. The observer holds the ScreenHost and ComponentActivity it was
 * built with, and both are needed when status 11 triggers completeUpdate.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;

public final class InstallStateObserver implements Observer {

   public final ScreenHost host;
   public final ComponentActivity activity;

   public InstallStateObserver(ScreenHost host, ComponentActivity activity) {
      this.host = host;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      ScreenHost.InstallState state = (ScreenHost.InstallState)value;
      ScreenHost screenHost = this.host;
      Intrinsics.checkNotNullParameter(screenHost, "this$0");
      ComponentActivity componentActivity = this.activity;
      Intrinsics.checkNotNullParameter(componentActivity, "$activity");
      Intrinsics.checkNotNullParameter(state, "state");
      // Reacts to the install status reported for the pending update.
      switch(state.getInstallStatus()) {
      // Status 2 updates progress and then refreshes, without logging an event.
      case 2:
         state.updateProgress();
         state.refresh();
         break;
      // Status 3 and any unlisted status fall through to a break and are ignored.
      case 3:
      default:
         break;
      case 4:
         ScreenHost.logEvent$default(screenHost, "installed", null, 6);
         break;
      case 5:
         state.getErrorCode();
         // Status 5 is logged with an Exception whose message carries the error code.
         ScreenHost.logEvent$default(screenHost, "install_failed", new Exception("install error code:" + state.getErrorCode()), 4);
         break;
      case 6:
         ScreenHost.logEvent$default(screenHost, "install_canceled", null, 6);
         break;
      case 11:
         ScreenHost.logEvent$default(screenHost, "install_downloaded", null, 6);
         // The "install_downloaded" event is logged before completeUpdate runs for the stored
         // activity.
         ScreenHost.completeUpdate(screenHost, componentActivity);
      }

   }

}
