package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ue25;

/** Dispatcher whose timeouts are handled by the default implementation of the delay interface. */
public abstract class DelayDispatcher extends BaseDispatcher implements ue25 {

  /**
   * Timeout scheduling is forwarded unchanged to the interface's default implementation.
   */
  @Override
  public Disposable นฦ(long timeMillis, Runnable block, CoroutineContext context) {
    return kotlinx.coroutines.ue25.ue15.ต(timeMillis, block, context);
  }
}
