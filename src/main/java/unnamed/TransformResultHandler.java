/*
 * Handler that applies a transformation's outcome on the thread of the given looper. Message 0
 * carries a pending result and message 1 a runtime exception from the worker thread; any other
 * message code is ignored.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zacp;
import com.google.android.gms.common.api.internal.zada;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.base.zau;

/** Internal handler in charge of transforming results. */
public final class TransformResultHandler extends zau {
  public final zada transformedResult;

  public TransformResultHandler(zada transformedResult, Looper looper) {
    super(looper);
    this.transformedResult = transformedResult;
  }

  @Override
  public final void handleMessage(Message msg) {
    {
      switch (msg.what) {
        case 0:
          {
            PendingResult result = (PendingResult) msg.obj;

            // Holds the lock object from zad while the current target is read and updated, so
            // delivery does not interleave with other code holding that lock.
            synchronized (zada.zad(transformedResult)) {
              zada current = Preconditions.checkNotNull(zada.zac(transformedResult));

              if (result == null) {
                // The transform produced no result
                zada.zag(current, new Status(13, "Transform returned null"));
              } else if (result instanceof zacp) {
                // A zacp result is not forwarded itself; only its zaa value goes to zag, the same
                // path the null case takes.
                zada.zag(current, ((zacp) result).zaa());
              } else {
                // Any other pending result is handed to the current target.
                current.zai(result);
              }
            }

            return;
          }
        case 1:
          {
            // Runtime exception passed on from the transformation worker thread
            RuntimeException e = (RuntimeException) msg.obj;
            String msg1 =
                "Runtime exception on the transformation worker thread: " + e.getMessage();

            // Rethrowing raises the worker's exception on this looper's thread.
            throw e;
          }
        default:
          {
            return;
          }
      }
    }
  }
}
