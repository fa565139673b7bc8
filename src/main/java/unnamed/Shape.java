/*
 * Single-method contract that derives a float value from a rectangle.
 */
package unnamed;

import android.graphics.RectF;

public interface Shape {
    float measureRect(RectF rectF);
}
