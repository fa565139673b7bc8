/*
 * Mutable holder for a crop's width, height, scale and Android Rational aspect ratio.
 */
package unnamed;

import android.util.Rational;

public final class CropRatio {
    public float width;
    public float height;
    public Rational aspectRatio;
    public float scale;
}
