/*
 * Adapts a suspended continuation to CancellationWaiter by passing each dispatch, segment and
 * index, to the delegate.
 */
package unnamed;

public final class WrappedSubscriber<E> implements CancellationWaiter {
	public final SuspendCoroutine<ReceiveResult<? extends E>> delegate;
	
	public WrappedSubscriber(SuspendCoroutine<? super ReceiveResult<? extends E>> delegate) {
		// Unchecked cast out of the wildcard; erasure means nothing is checked at runtime.
		this.delegate = (SuspendCoroutine<ReceiveResult<? extends E>>)(SuspendCoroutine<?>)delegate;
	}
	
	@Override
	public final void dispatch(QueueSegment<?> value, int index) {
		delegate.dispatch(value, index);
	}
}
