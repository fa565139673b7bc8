/*
 * Immutable pair of long values marking a start and an end.
 */
package unnamed;

public final class RowResult {
  public final long start;
  public final long end;

  public RowResult(long start, long end) {
    this.start = start;
    this.end = end;
  }
}
