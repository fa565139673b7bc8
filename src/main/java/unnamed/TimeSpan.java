/*
 * Holds an immutable pair of long start and end values.
 */
package unnamed;

public final class TimeSpan {
    public final long start;
    public final long end;

    public TimeSpan(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
