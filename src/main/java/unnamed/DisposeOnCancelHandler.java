/*
 * Cancellation callback that disposes a held handle; invoke adapts it to a function call by
 * casting its argument to Throwable and returning Unit.
 */
package unnamed;

import kotlin.Unit;

public final class DisposeOnCancelHandler extends CancelCallbackBase {
   public final DisposableHandle handle;

   public DisposeOnCancelHandler(DisposableHandle handle) {
      this.handle = handle;
   }

   @Override
   public final void onCancel(Throwable cause) {
      this.handle.dispose();
   }

   @Override
   public final Object invoke(Object cause) {
      onCancel((Throwable) cause);
      return Unit.INSTANCE;
   }

   @Override
   public final String toString() {
      return "DisposeOnCancel[" + this.handle + ']';
   }
}
