/*
 * A task with two jobs chosen by kind. Kind 0 sends a remote request for a package through a
 * ConnectionHelper's bound service and completes a result source on failure. Kind 1, under a
 * ConnectionManager's lock, records a pending completion source, counts one more user and binds
 * the wrapped task.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectTask extends TaskRunnable6 {
   public final int kind;
   public final Object owner;
   public final Object key;
   public final TaskCompletionSource source2;

   /**
    * The first source goes to the superclass, while pendingSource is the one added to the
    * manager's pending list.
    */
   public ConnectTask(ConnectionManager manager, TaskCompletionSource source, TaskCompletionSource pendingSource, TaskRunnable6 task) {
      super(source);
      this.kind = 1;
      this.owner = manager;
      this.source2 = pendingSource;
      this.key = task;
   }

   public ConnectTask(TaskCompletionSource source, TaskCompletionSource resultSource, String requestedPackage, ConnectionHelper helper) {
      super(source);
      this.kind = 0;
      this.owner = helper;
      this.key = requestedPackage;
      this.source2 = resultSource;
   }

   @Override
   public final void execute() {
      switch(this.kind) {
      case 0:
         TaskCompletionSource resultSource = this.source2;
         ConnectionHelper helper = (ConnectionHelper)this.owner;
         String requestedPackage = (String)this.key;

         try {
            BillingServiceInterface service = (BillingServiceInterface)helper.connection.service;
            // The callback receives the result source, so that source is completed through the
            // callback rather than here.
            service.requestPurchase(helper.packageName, ConnectionHelper.buildUpdateBundle(helper, requestedPackage), new UpdateInfoCallback(helper, resultSource, requestedPackage));
         } catch (RemoteException e) {
            ConnectionHelper.logger.error(e, "requestUpdateInfo(%s)", requestedPackage);
            // trySetException does not throw if the source is already complete; the
            // RemoteException is wrapped as the cause.
            resultSource.trySetException(new RuntimeException(e));
         }
         return;
      default:
         synchronized(((ConnectionManager)this.owner).lock) {
            ConnectionManager manager = (ConnectionManager)this.owner;
            TaskCompletionSource pendingSource = this.source2;
            manager.pendingSources.add(pendingSource);
            pendingSource.getTask().addOnCompleteListener(new AlphaChangedListener(manager, pendingSource));
            // getAndIncrement returns the old count, so only the first caller (old value 0) skips
            // the warning. The count still rises on every run.
            if (((ConnectionManager)this.owner).refCount.getAndIncrement() > 0) {
               ((ConnectionManager)this.owner).logger.warn("Already connected to the service.");
            }

            // Binding happens while the lock is held, after the pending source and its completion
            // listener are registered.
            ConnectionManager.bindTask((ConnectionManager)this.owner, (TaskRunnable6)this.key);
         }
      }

   }
}
