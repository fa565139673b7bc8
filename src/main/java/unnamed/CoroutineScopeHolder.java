/*
 * Wraps a fixed CoroutineContext as a CoroutineScope, returning it unchanged from
 * getCoroutineContext and showing it in toString.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

public final class CoroutineScopeHolder implements CoroutineScope {
  public final CoroutineContext context;

  public CoroutineScopeHolder(CoroutineContext context) {
    this.context = context;
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return this.context;
  }

  @Override
  public String toString() {
    return "CoroutineScope(coroutineContext=" + this.context + ")";
  }
}
