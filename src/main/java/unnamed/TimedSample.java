/*
 * Abstract named sample that reports its start and end times as long values.
 */
package unnamed;

public abstract class TimedSample {
   public abstract long getEndTime();

   public abstract String getName();

   public abstract long getStartTime();
}
