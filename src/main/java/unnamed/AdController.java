/*
 * Decides how an ad screen is opened and hands it a lifecycle listener. launchAdActivity falls
 * back to the app-wide context when given null. It routes an ordinary Activity to an event-bus
 * task instead of starting anything. Otherwise it starts AdActivity, leaving the listener in
 * AdActivity.pendingPayloads under a fixed key and posting a delayed message with the same key on
 * AdActivity.cleanupHandler.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.android.absbase.ui.AdActivity;
import com.android.absbase.ui.activity.Splash2Activity;


public interface AdController {
    void onActivityAttached(Activity activity);

    void show();

    final class AdLauncher {
        public static void launchAdActivity(Context context, AdActivity.LifecycleListener lifecycleListener) {
            if (context == null) {
                context = AppContextHolder.appContext;
                Intrinsics.checkNotNull(context);
            }
            boolean isActivity = context instanceof Activity;
            // An Activity other than AdActivity or Splash2Activity gets a NotifyTask posted
            // through EventBus in a DelayedTask, and no activity is started; those two screens and
            // non-activity contexts fall through to starting AdActivity.
            if (isActivity && !(context instanceof AdActivity) && !(context instanceof Splash2Activity)) {
                NotifyTask notifyTask = new NotifyTask(lifecycleListener, context, 8);
                EventBus.dispatch(new DelayedTask(0L, 1, notifyTask));
                return;
            }
            Intent intent = new Intent(context, AdActivity.class);
            if (!isActivity) {
                // Required when starting an activity from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The listener is stored before startActivity, so it is already present when
            // AdActivity starts; the message below carries the same key and is sent 30000 ms (30
            // s) later.
            AdActivity.pendingPayloads.put("ck_dkdkkeflkfkkfs", lifecycleListener);
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = "ck_dkdkkeflkfkkfs";
            AdActivity.cleanupHandler.sendMessageDelayed(obtain, 30000L);
            context.startActivity(intent);
            // Passing 0, 0 turns off the enter and exit transition animations; only an Activity
            // has this method.
            if (isActivity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }
}
