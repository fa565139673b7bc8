/*
 * Lottie layer that fills a rectangle spanning 0..ย by 0..ร of its Layer, using the Layer's ห as
 * the base color. Bounds map that rectangle through ฮณ. Drawing maps its four corners through the
 * given matrix into a path, so rotation and skew carry over. Property callbacks can replace the
 * color or add a color filter. The final alpha multiplies the base color's alpha, the value of
 * รม.ย and the parent alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

public final class SolidLayerRenderer extends com.airbnb.lottie.model.layer.ue15 {
    public AnimatableValue colorAnimation;
    public AnimatableValue colorFilterAnimation;
    public final Layer layer;
    public final RectF rect = new RectF();
    public final AlphaPaint paint = new AlphaPaint();
    public final float[] points = new float[8];
    public final Path path = new Path();

    public SolidLayerRenderer(LottieDrawable lottieDrawable, Layer layer2) {
        super(lottieDrawable, layer2);
        this.layer = layer2;
        // The paint starts fully transparent; ร sets the real alpha on every draw.
        paint.setAlpha(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layer2.ห);
    }

    @Override
    public final void ษ(RectF rectF, Matrix matrix, boolean z) {
        // super.ษ runs first, then its result in rectF is overwritten by the mapped rectangle.
        super.ษ(rectF, matrix, z);
        rect.set(0.0f, 0.0f, (float) this.layer.ย, (float) this.layer.ร);
        this.ฮณ.mapRect(this.rect);
        rectF.set(this.rect);
    }

    @Override
    public final void ม(AlphaChangedListener alphaChangedListener, Object obj) {
        super.ม(alphaChangedListener, obj);
        // Keys other than COLOR_FILTER and Integer 1 are left to super.ม, which has already run
        // for every key.
        if (obj == LottieProperty.COLOR_FILTER) {
            if (alphaChangedListener == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new AnimatableValue(alphaChangedListener, null);
            }
        } else if (obj == Integer.valueOf(1)) {
            // Clearing the color callback puts ห back on the paint at once, without waiting for
            // the next draw.
            if (alphaChangedListener == null) {
                this.colorAnimation = null;
                this.paint.setColor(this.layer.ห);
                return;
            }
            this.colorAnimation = new AnimatableValue(alphaChangedListener, null);
        }
    }

    @Override
    public final void ร(Canvas canvas, Matrix matrix, int i) {
        Canvas canvas2 = canvas;
        int alpha = Color.alpha(this.layer.ห);
        // A base color with zero alpha draws nothing, even if a color callback would supply an
        // opaque color.
        if (alpha != 0) {
            Integer num = null;
            if (this.colorAnimation == null) {
                num = null;
            } else {
                num = (Integer) this.colorAnimation.getValue();
            }
            // If the callback yields null, the base color ห is used for this frame.
            if (num != null) {
                this.paint.setColor(num.intValue());
            } else {
                this.paint.setColor(this.layer.ห);
            }
            // alpha = base/255 × op/100 × i/255 × 255, where op is รม.ย's value or 100 when รม.ย
            // is null. For example, base 255, op 50 and i 255 give 127.5, which the int cast
            // truncates to 127.
            int intValue = (int) (((float) alpha) / 255.0f * ((float) (this.รม.ย == null ? 100 : ((Integer) this.รม.ย.getValue()).intValue())) / 100.0f * (((float) i) / 255.0f) * 255.0f);
            this.paint.setAlpha(intValue);
            if (this.colorFilterAnimation != null) {
                this.paint.setColorFilter((ColorFilter) this.colorFilterAnimation.getValue());
            }
            // Nothing is drawn, and no path is built, when the combined alpha comes out at 0.
            if (intValue > 0) {
                // Corners in order: (0,0), (ย,0), (ย,ร), (0,ร). f fills both bottom-corner y
                // slots, indexes 5 and 7.
                this.points[0] = 0.0f;
                this.points[1] = 0.0f;
                this.points[2] = (float) this.layer.ย;
                this.points[3] = 0.0f;
                this.points[4] = (float) this.layer.ย;
                float[] fArr = this.points;
                float f = (float) this.layer.ร;
                fArr[7] = f;
                this.points[6] = 0.0f;
                fArr[5] = f;
                // The corners are mapped in place, so points holds screen coordinates until the
                // next draw resets it.
                matrix.mapPoints(this.points);
                this.path.reset();
                this.path.moveTo(this.points[0], this.points[1]);
                this.path.lineTo(this.points[2], this.points[3]);
                this.path.lineTo(this.points[4], this.points[5]);
                this.path.lineTo(this.points[6], this.points[7]);
                this.path.lineTo(this.points[0], this.points[1]);
                this.path.close();
                canvas2.drawPath(this.path, this.paint);
            }
        }
    }
}
