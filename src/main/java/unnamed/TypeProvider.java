/*
 * Wraps a list used either as trim-path contents applied to a Path or as listeners searched by
 * exact class. The copying constructor keeps later changes to the caller's list out of this one.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;

public final class TypeProvider {
   public final ArrayList items;

   public void applyToPath(Path path) {
      ArrayList list = this.items;
      // Goes from the last item to the first and skips null or hidden entries; percentages map to
      // 0–1 and offset degrees to turns, so 50 gives 0.5 and 90 gives 0.25.
      for(int index = list.size() - 1; index >= 0; --index) {
         TrimPathContent trimPath = (TrimPathContent)list.get(index);
         ThreadLocal pathMeasure = PathUtils2.threadLocalPathMeasure;
         if(trimPath != null && !trimPath.hidden) {
            PathUtils2.applyTrimPath(path, trimPath.startAnimation.getFloatValue() / 100.0F, trimPath.endAnimation.getFloatValue() / 100.0F, trimPath.offsetAnimation.getFloatValue() / 360.0F);
         }
      }

   }

   public TypeProvider() {
      this.items = new ArrayList<>();
   }

   public AdListener findByClass(Class type) {
      for (AdListener item : (ArrayList<AdListener>) this.items) {
         // Exact class match only: subclasses do not match, and the first hit wins.
         if(item.getClass() == type) {
            return item;
         }
      }

      return null;
   }

   public TypeProvider(ArrayList list) {
      this.items = new ArrayList<>(list);
   }
}
