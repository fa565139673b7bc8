/*
 * Coroutine that is also a channel: every send, receive, select and iteration call goes straight
 * to the wrapped channel, while cancellation runs through the coroutine machinery. cancel builds
 * an exception when none is given and hands it to cancelInternal, which cancels both the channel
 * and the coroutine. Consumers of the channel and the job therefore stop together. The wrapper
 * adds no buffering or state beyond the channel reference.
 */
package unnamed;

import kotlin.Unit;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.channels.BufferedChannel;

public class ChannelWrapper<E> extends CoroutineBase<Unit> implements CoroutineChannel<E> {

   public final CoroutineChannel<E> channel;

   public ChannelWrapper(CoroutineContext parentContext, BufferedChannel channel) {
      super(parentContext, true);
      this.channel = channel;
   }

   @Override
   public boolean close(Throwable cause) {
      return this.channel.close(cause);
   }

   @Override
   public final void cancel(CancellationException cause) {
      // A coroutine that is already cancelled is left alone, so repeated cancel calls do nothing.
      if (!this.isCancelled()) {
         CancellationException exception;
         // A null cause is replaced by a JobCancellationException carrying this job's cancellation
         // message and naming this job as its source.
         if (cause == null) {
            exception = new JobCancellationException(this.getCancellationMessage(), null, this);
         } else {
            exception = cause;
         }

         this.cancelInternal(exception);
      }
   }

   @Override
   public final void invokeOnClose(UnaryCallback<? super Throwable, Unit> handler) {
      this.channel.invokeOnClose(handler);
   }

   @Override
   public final boolean isClosedForSend() {
      return this.channel.isClosedForSend();
   }

   @Override
   public final SelectClause getOnSend() {
      return this.channel.getOnSend();
   }

   @Override
   public ReceiveClause getOnReceive() {
      return this.channel.getOnReceive();
   }

   @Override
   public final SelectClause getOnReceiveOrNull() {
      return this.channel.getOnReceiveOrNull();
   }

   @Override
   public final ElementIterator<E> iterator() {
      return this.channel.iterator();
   }

   @Override
   public final Object receiveCatching(ContinuationHandle<? super ReceiveResult<? extends E>> continuation) {
      Object result = this.channel.receiveCatching(continuation);
      // The channel's result, which may be the suspension marker when no element is ready yet, is
      // returned unchanged.
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      return result;
   }

   @Override
   public final Object tryReceive() {
      return this.channel.tryReceive();
   }

   @Override
   public Object trySend(E element) {
      return this.channel.trySend(element);
   }

   @Override
   public final void cancelInternal(CancellationException cause) {
      // The channel and the coroutine receive the same cause, so the channel's closing reason and
      // the job's cancellation agree.
      this.channel.cancel(cause);
      this.cancelCoroutine(cause);
   }

   @Override
   public Object registerSelect(ContinuationHandle select, Object param) {
      return this.channel.registerSelect(select, param);
   }
}
