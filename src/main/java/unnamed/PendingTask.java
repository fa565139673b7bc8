/*
 * Runs callables through a ThreadGuard delegate and exposes them as Play Services Tasks with
 * cancellation. submit needs pendingCount to be positive first, and it returns an already-canceled
 * task if the caller's token is canceled.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@KeepForSdk
public abstract class PendingTask {
   /**
    * Must be above zero before submit is called, or Preconditions.checkState throws.
    */
   public final AtomicInteger pendingCount = new AtomicInteger(0);
   public final AtomicBoolean closed = new AtomicBoolean(false);

   @KeepForSdk
   public final ThreadGuard delegate;

   @KeepForSdk
   public PendingTask(ThreadGuard delegate) {
      this.delegate = delegate;
   }

   @KeepForSdk
   public final <T> Task<T> submit(Executor executor, Callable<T> callable, CancellationToken token) {
      Preconditions.checkState(this.pendingCount.get() > 0);
      if(token.isCancellationRequested()) {
         // The callable never runs when cancellation was requested before submit.
         return Tasks.<T>forCanceled();
      } else {
         // A separate token source backs the returned task, so that task can be canceled
         // independently of the caller's token.
         CancellationTokenSource tokenSource = new CancellationTokenSource();
         TaskCompletionSource completionSource = new TaskCompletionSource(tokenSource.getToken());
         SubmitListener listener = new SubmitListener(executor, token, tokenSource, completionSource);
         CallableTaskRunnable runnable = new CallableTaskRunnable(this, token, tokenSource, callable, completionSource);
         // The runnable and listener share the caller's token, the token source and the completion
         // source, and the delegate runs them.
         this.delegate.execute(runnable, listener);
         // The returned task completes only through completionSource.
         return completionSource.getTask();
      }
   }
}
