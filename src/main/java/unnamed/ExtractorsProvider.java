/*
 * Supplies extractor arrays, choosing their source by the type given at construction.
 */
package unnamed;

import com.applovin.exoplayer2.e.f.d;
import com.applovin.exoplayer2.e.g.e;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

public final class ExtractorsProvider implements l {
   public final int type;

   public ExtractorsProvider(int type) {
      this.type = type;
   }

   @Override
   public final h_2[] createExtractors() {
      // Type 0 returns the array from d.ต(); every other value, negatives included, falls through
      // to e.ต().
      switch (type) {
         case 0:
            return d.ต();
         default:
            return e.ต();
      }
   }
}
