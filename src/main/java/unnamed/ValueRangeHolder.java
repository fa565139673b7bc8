/*
 * Copies the Range from the RangeConfig the provider returns, or keeps null when none is returned.
 */
package unnamed;

import android.util.Range;

public final class ValueRangeHolder {
   public final Range<Integer> range;

   public ValueRangeHolder(TypeProvider prov) {
      RangeConfig config = (RangeConfig)prov.get(RangeConfig.class);
      this.range = config != null ? config.range : null;
   }
}
