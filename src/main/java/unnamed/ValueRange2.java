/*
 * Holds a start/end pair whose stored order flips when reversed is set.
 */
package unnamed;

public final class ValueRange2 {
   public boolean hasValue;
   public boolean reversed;
   public int rawStart;
   public int rawEnd;
   public int startValue;
   public int endValue;
   public int lastStart;
   public int lastEnd;

   public final void setRange(int start, int end) {
      this.rawStart = start;
      this.rawEnd = end;
      this.hasValue = true;
      // Integer.MIN_VALUE means "leave that bound unchanged". For example, reversed with
      // setRange(5, MIN_VALUE) keeps startValue and sets endValue to 5, while rawStart and rawEnd
      // always take the arguments.
      if (this.reversed) {
         if (end != Integer.MIN_VALUE) {
            this.startValue = end;
         }

         if (start != Integer.MIN_VALUE) {
            this.endValue = start;
         }
      } else {
         if (start != Integer.MIN_VALUE) {
            this.startValue = start;
         }

         if (end != Integer.MIN_VALUE) {
            this.endValue = end;
         }
      }

   }
}
