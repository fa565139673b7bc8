/*
 * Handler.Callback tied to a BaseActivity that checks each message and the activity for null and
 * never claims the message itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.android.absbase.ui.BaseActivity;

public final class ActivityMessageHandler implements Handler.Callback {
   public final BaseActivity activity;

   public ActivityMessageHandler(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean handleMessage(Message message) {
      Activity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(message, "message");
      activity.isFinishing();
      // Returning false lets the Handler go on to its own handleMessage for this message.
      return false;
   }
}
