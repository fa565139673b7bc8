/*
 * Fans out each camera device state event to a fixed list of callbacks, in the order they were
 * given. The list is copied once in the constructor, leaving out any CameraStateCallback
 * instances, so later changes to the caller's list do not affect dispatch.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;

public final class CameraStateCallbackDispatcher extends CameraDevice.StateCallback {
   public final ArrayList callbacks;

   public CameraStateCallbackDispatcher(ArrayList callbackList) {
      this.callbacks = new ArrayList();

      // An empty or fully filtered list makes every event a no-op.
      Iterator iterator = callbackList.iterator();

      while(iterator.hasNext()) {
         CameraDevice.StateCallback callback = (CameraDevice.StateCallback)iterator.next();
         if (!(callback instanceof CameraStateCallback)) {
            this.callbacks.add(callback);
         }
      }

   }

   @Override
   public final void onClosed(CameraDevice device) {
      // Callbacks run in sequence; an exception thrown by one propagates, and the later ones are
      // not called.
      Iterator iterator = this.callbacks.iterator();

      while(iterator.hasNext()) {
         CameraDevice.StateCallback callback = (CameraDevice.StateCallback)iterator.next();
         callback.onClosed(device);
      }

   }

   @Override
   public final void onDisconnected(CameraDevice device) {
      Iterator iterator = this.callbacks.iterator();

      while(iterator.hasNext()) {
         CameraDevice.StateCallback callback = (CameraDevice.StateCallback)iterator.next();
         callback.onDisconnected(device);
      }

   }

   @Override
   public final void onError(CameraDevice device, int error) {
      Iterator iterator = this.callbacks.iterator();

      while(iterator.hasNext()) {
         CameraDevice.StateCallback callback = (CameraDevice.StateCallback)iterator.next();
         // The error code is passed unchanged to every callback.
         callback.onError(device, error);
      }

   }

   @Override
   public final void onOpened(CameraDevice device) {
      Iterator iterator = this.callbacks.iterator();

      while(iterator.hasNext()) {
         CameraDevice.StateCallback callback = (CameraDevice.StateCallback)iterator.next();
         callback.onOpened(device);
      }

   }
}
