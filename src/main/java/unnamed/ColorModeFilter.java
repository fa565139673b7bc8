/*
 * Thin PorterDuffColorFilter subclass that passes a color and blend mode straight to the platform
 * filter.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class ColorModeFilter extends PorterDuffColorFilter {
   public ColorModeFilter(int color, PorterDuff.Mode mode) {
      super(color, mode);
   }
}
