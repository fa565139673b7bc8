package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class ActivityResultContract<I, O> {
   public static final class SyncResult<T> {
      public final T value;

      public SyncResult(Serializable serializable) {
         // Unchecked cast, so a Serializable that is not really a T fails only where value is
         // read.
         this.value = (T) serializable;
      }
   }

   public SyncResult<O> getSynchronousResult(Context context, I input) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Null means no result is available without launching the Intent.
      return null;
   }

   public abstract Intent createIntent(Context context, I input);

   public abstract O parseResult(int resultCode, Intent intent);
}
