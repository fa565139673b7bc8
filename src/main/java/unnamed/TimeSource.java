/*
 * Supplies a time value in nanoseconds through one method.
 */
package unnamed;

public interface TimeSource {
    long getTimeNanos();
}
