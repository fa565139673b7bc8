/*
 * Observer that forwards every change notification to its owner listener, always passing true to
 * notifyChanged.
 */
package unnamed;

public final class ChangeObserver extends ObservableSource.Observer {
   public final ObservableSource.Listener owner;

   public ChangeObserver(ObservableSource.Listener owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onChanged() {
      this.owner.notifyChanged(true);
   }
}
