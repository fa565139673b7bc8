/*
 * Holds the fetch state for one cache: a ConfigStore over the given directory, a standard and a
 * priority RequestQueue, a callback registry and a marked last-fetched key. requestFetch adds a
 * key to the priority buffer under that queue's lock. It then installs and dispatches a FetchTask
 * only when the queue's pendingTask slot is empty.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages the state of fetch requests and their processing.
 */
public final class FetchRequestState {

  public String cacheName;

  public final ConfigStore store;

  public final TaskSerialQueue dispatcher;

  public final RequestQueue standardQueue =
          new RequestQueue(false);

  public final RequestQueue priorityQueue =
          new RequestQueue(true);

  public final CallbackRegistry callbacks =
          new CallbackRegistry();

  public final AtomicMarkableReference<String> lastFetchedKey =
          new AtomicMarkableReference<>(null, false);

  public FetchRequestState(String cacheName, CacheDirectory cacheDirectory, TaskSerialQueue dispatcher) {
    this.cacheName = cacheName;
    this.store = new ConfigStore(cacheDirectory);
    this.dispatcher = dispatcher;
  }

  /**
   * Handles queue for processing.
   */
  public final class RequestQueue {
    public final boolean highPriority;
    public final AtomicMarkableReference<FetchBuffer> buffer;
    public final AtomicReference<Callable<Void>> pendingTask;

    public RequestQueue(boolean highPriority) {
      // High-priority queues build their FetchBuffer with 8192 and the others with 1024; the mark
      // starts false.
      this.buffer = new AtomicMarkableReference<>(
              new FetchBuffer(highPriority ? 8192 : 1024), false);
      this.pendingTask = new AtomicReference<>(null);
      this.highPriority = highPriority;
    }
  }

  /**
   * Adds the key to the priority queue's buffer and schedules a task to process it.
   */
  public final void requestFetch(String key) {
    RequestQueue queue = priorityQueue;

    synchronized (queue) {
      AtomicMarkableReference<FetchBuffer> ref = queue.buffer;
      // When tryAdd rejects the key, nothing is marked or scheduled.
      if (!ref.getReference().tryAdd(key)) {
        return;
      }
      // Keeps the same buffer but sets its mark to true, still inside the lock.
      ref.set(ref.getReference(), true);
    }

    FetchTask task = new FetchTask(queue, 1);
    AtomicReference taskRef = queue.pendingTask;
    // Loops again only if the CAS fails and the slot then reads null; if a task is already
    // pending, this call schedules nothing more.
    while (true) {
      if (taskRef.compareAndSet(null, task)) {
        dispatcher.runSerial(task);
        break;
      }
      if (taskRef.get() != null) {
        break;
      }
    }
  }
}
