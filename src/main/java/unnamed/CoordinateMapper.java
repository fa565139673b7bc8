/*
 * Abstract base that maps a pair of float coordinates to a PointF.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Rational;

public abstract class CoordinateMapper {
   public final Rational aspectRatio = null;

   public abstract PointF map(float x, float y);
}
