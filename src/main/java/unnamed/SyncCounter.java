/*
 * Pairs a lock object with a counter that starts at zero and a CameraProperties parent.
 */
package unnamed;

public final class SyncCounter {
  public final Object lock = new Object();
  public int count;
  public final CameraProperties parent;

  public SyncCounter(CameraProperties parent) {
    this.parent = parent;
    this.count = 0;
  }
}
