/*
 * Turns cancellation causes into a CancellationException before passing them to the inherited
 * channel, and reports failures through the coroutine exception handler for the inherited context.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public class CoroutineFuture<E> extends ChannelWrapper<E> implements ChannelScope {
    @Override
    public final void onCancel(Throwable th) {
        // A CancellationException cause is passed on as it is; any other cause is wrapped. For an
        // IOException the channel gets a new CancellationException whose message is the runtime
        // class's simple name plus " was cancelled", with the IOException as its cause. A null
        // cause passes null to the channel.
        CancellationException cancellationException = null;
        if (th != null) {
            if (th instanceof CancellationException) {
                cancellationException = (CancellationException) th;
            }
            if (cancellationException == null) {
                String simpleName = getClass().getSimpleName();
                cancellationException = new CancellationException(simpleName.concat(" was cancelled"));
                cancellationException.initCause(th);
            }
        }
        channel.cancel((CancellationException) cancellationException);
    }

    @Override
    public final boolean handleException(Throwable th) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context,
                th);
        // Every exception counts as handled once it has been reported.
        return true;
    }

    protected CoroutineFuture() {
        super(null,
                null);
    }
}
