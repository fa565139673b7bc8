/*
 * Abstract base that gives each subclass a mutable long timestamp.
 */
package unnamed;

public abstract class TimestampedBase {

  public long timestamp;

  @Override
  public final String toString() {
    throw null;
  }
}
