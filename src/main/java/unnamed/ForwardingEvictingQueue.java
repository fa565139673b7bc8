/*
 * Implements the Queue methods by forwarding each call to the delegate queue held by
 * EvictingQueue.
 */
package unnamed;

import com.google.common.collect.EvictingQueue;

import java.util.Queue;

/**
 * Every method casts this to EvictingQueue, so an instance that is not an EvictingQueue gets
 * ClassCastException on any queue call.
 */
public abstract class ForwardingEvictingQueue<E> extends DelegatingCollection<E> implements Queue<E> {
  @Override
  public boolean offer(E e) {
    // Return values and exceptions are exactly those of the delegate.
    return ((EvictingQueue) this).delegate.offer(e);
  }

  @Override
  public E poll() {
    return (E) ((EvictingQueue) this).delegate.poll();
  }

  @Override
  public E element() {
    return (E) ((EvictingQueue) this).delegate.element();
  }

  @Override
  public E peek() {
    return (E) ((EvictingQueue) this).delegate.peek();
  }

  @Override
  public E remove() {
    return (E) ((EvictingQueue) this).delegate.remove();
  }
}
