/*
 * Keeps a state string, the last observed thread and a weakly held last frame in volatile fields.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ThreadObservation {
  public volatile String _state;

  public volatile Thread lastObservedThread;

  public volatile WeakReference<ObservedFrame> _lastObservedFrame;

  @Override
  public final String toString() {
    throw null;
  }
}
