/*
 * Holds three untyped references that each interface method casts to its own types: invoke passes
 * them with its argument to a static listener method, while get saves a transport message for a
 * job through the scheduler's work store and then stores the job with value 1.
 */
package unnamed;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.l.p;

public final class CallbackInvoker implements RetryJobs.JobScheduler, p.a {
  public final Object target;
  public final Object source;
  public final Object listener;

  public CallbackInvoker(Object target, Object source, Object listener) {
    this.target = target;
    this.source = source;
    this.listener = listener;
  }

  @Override
  public void invoke(Object obj) {
    m loadData = (m) listener;
    a.ดน((b.a) target, (j) source, loadData, (b) obj);
  }

  @Override
  public Object get() {
    ExecutorJobScheduler scheduler = (ExecutorJobScheduler) target;
    WorkDao workDao = scheduler.responseHandler;
    TransportMessage transportMessage = (TransportMessage) listener;
    JobHandle jobHandle = (JobHandle) source;

    // The source must implement both JobHandle and JobCallback, or this cast throws.
    JobCallback persistenceJob = (JobCallback) jobHandle;
    workDao.persist(persistenceJob, transportMessage);
    TransportLoop transportLoop = scheduler.cacheStore;
    transportLoop.store(jobHandle, 1);
    return null;
  }
}
