/*
 * Mutable holder for an aspect ratio, crop size and gravity setting.
 */
package unnamed;

import android.util.Rational;

public final class ViewPortConfig {
    public Rational aspectRatio;
    public int cropHeight;
    public int cropWidth;
    public int gravity;
}
