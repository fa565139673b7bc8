/*
 * Runs a Callable on behalf of a PendingTask and reports its outcome through a
 * TaskCompletionSource. The CancellationToken is checked before the resource is loaded, again
 * before the call, and again after it. A cancellation seen at any of these checks cancels
 * cancellationSource and leaves taskSource unset. The task's resource is loaded on a run that
 * finds the initialized flag false.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {

  public final PendingTask task;
  public final Callable callable;
  public final TaskCompletionSource taskSource;
  public final CancellationToken token;
  public final CancellationTokenSource cancellationSource;

  public CallableTaskRunnable(PendingTask task, CancellationToken token,
      CancellationTokenSource cancellationSource, Callable callable,
      TaskCompletionSource taskSource) {
    this.task = task;
    this.token = token;
    this.cancellationSource = cancellationSource;
    this.callable = callable;
    this.taskSource = taskSource;
  }

  @Override
  public final void run() {
    PendingTask task = this.task;
    CancellationToken token = this.token;
    CancellationTokenSource cancellationSource = this.cancellationSource;
    Callable callable = this.callable;
    TaskCompletionSource taskSource = this.taskSource;
    // A task cancelled while still queued never loads the resource or calls the callable.
    if (token.isCancellationRequested()) {
      cancellationSource.cancel();
      return;
    }
    try {
      Object result;
      try {
        // Loads the underlying resource once, before the first call runs.
        if (!task.initialized.get()) {
          LoadingTask loadingTask = (LoadingTask) task;
          synchronized (loadingTask) {
            loadingTask.resource.zzb();
          }
          // The flag is set only after zzb returns, so a load that throws is tried again on the
          // next run.
          task.initialized.set(true);
        }
        if (token.isCancellationRequested()) {
          cancellationSource.cancel();
          return;
        }
        result = callable.call();
      } catch (RuntimeException e) {
        throw new MlKitException("Internal error has occurred when executing ML Kit tasks",
            MlKitException.INTERNAL, e);
      }
      if (token.isCancellationRequested()) {
        cancellationSource.cancel();
      } else {
        taskSource.setResult(result);
      }
    } catch (Exception exception) {
      // A failure is also turned into a cancellation when the token was cancelled in the meantime.
      if (token.isCancellationRequested()) {
        cancellationSource.cancel();
      } else {
        taskSource.setException(exception);
      }
    }
  }
}
