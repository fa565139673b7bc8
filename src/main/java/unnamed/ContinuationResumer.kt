/*
 * Cancels a waiting continuation when this task fires, using the cancellation cause that the
 * continuation derives from job. For a reusable continuation it first settles the shared reusable
 * state with compare-and-set: a claimed slot takes the cause and no cancel follows, a slot already
 * holding a Throwable ends the call, and any other state is cleared before cancelling.
 */
package unnamed

internal class ContinuationResumer(val continuation: CancellableContinuationImpl<*>) : BaseTask()
{
    override fun invoke(cause: Throwable?)
    {
        invoke2(cause)
    }

    override fun invoke2(cause: Throwable?)
    {
        val child = continuation
        val cancelCause = child.getCancellationCause(job)
        if (child.isReusable())
        {
            val dispatched = child.delegate as DispatchedContinuation<*>
            val updater = DispatchedContinuation.reusableStateUpdater
            // a claimed continuation keeps the cause for later; otherwise its state is cleared
            while (true)
            {
                val state = updater.get(dispatched)
                if (state == NetworkUtils.REUSABLE_CLAIMED)
                {
                    if (updater.compareAndSet(dispatched, NetworkUtils.REUSABLE_CLAIMED, cancelCause))
                        return
                    continue
                }
                if (state is Throwable)
                    return
                // A failed compare-and-set means another thread changed the state, so the loop
                // reads it again.
                if (updater.compareAndSet(dispatched, state, null))
                    break
            }
        }
        child.cancel(cancelCause)
        if (!child.isReusable())
            child.detachChild()
    }
}
