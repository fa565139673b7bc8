/*
 * Reads a Material progress indicator's style into plain fields, all in the constructor. It
 * validates the style and applies the attributes, then reads BaseProgressIndicator attributes for
 * track thickness, corner radius, show and hide behaviours, the gap size and colours. Missing
 * colours fall back to theme values. Subclasses can call validateIndicatorTrackGapSize to reject a
 * negative gap.
 */
package unnamed;

import com.google.android.material.resources.MaterialResources;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R$attr;
import com.google.android.material.R$dimen;
import com.google.android.material.R$styleable;

public abstract class ProgressIndicatorStyleSpec {
    public int[] indicatorColors;
    public int indicatorTrackGapSize;
    public int trackColor;
    public int trackCornerRadius;
    public int trackThickness;
    public int hideAnimationBehavior;
    public int showAnimationBehavior;

    /**
     * n and n2 are passed as the default style attribute and default style resource, both to the
     * validation helpers and to obtainStyledAttributes.
     */
    public ProgressIndicatorStyleSpec(Context context, AttributeSet attributeSet, int n, int n2) {
        this.indicatorColors = new int[0];
        // The library's default thickness dimension, used when the attribute is absent.
        int n3 = context.getResources().getDimensionPixelSize(R$dimen.mtrl_progress_track_thickness);
        int[] styleable = R$styleable.BaseProgressIndicator;
        int[] nArray = new int[0];
        ProgressIndicatorUtils.validateStyle(context, attributeSet, n, n2);
        ProgressIndicatorUtils.applyAttributes(context, attributeSet, styleable, n, n2, nArray);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, styleable, n, n2);
        this.trackThickness = MaterialResources.getDimensionPixelSize(context, typedArray,
                R$styleable.BaseProgressIndicator_trackThickness, n3);
        // The radius is capped at half the thickness; with a thickness of 8 px, a requested radius
        // of 10 becomes 4.
        this.trackCornerRadius = Math.min(MaterialResources.getDimensionPixelSize(context, typedArray,
                R$styleable.BaseProgressIndicator_trackCornerRadius, 0), this.trackThickness / 2);
        this.showAnimationBehavior = typedArray.getInt(R$styleable.BaseProgressIndicator_showAnimationBehavior, 0);
        this.hideAnimationBehavior = typedArray.getInt(R$styleable.BaseProgressIndicator_hideAnimationBehavior, 0);
        this.indicatorTrackGapSize = typedArray.getDimensionPixelSize(R$styleable.BaseProgressIndicator_indicatorTrackGapSize, 0);
        int colorIndex = R$styleable.BaseProgressIndicator_indicatorColor;
        if (typedArray.hasValue(colorIndex)) {
            // A value whose type isn't 1 is read as a single colour; type 1 is resolved through
            // its resource id into an integer array.
            if (typedArray.peekValue(colorIndex).type != 1) {
                this.indicatorColors = new int[]{typedArray.getColor(colorIndex, -1)};
            } else {
                this.indicatorColors = context.getResources().getIntArray(typedArray.getResourceId(colorIndex, -1));
                if (this.indicatorColors.length == 0) {
                    // An array resource must hold at least one colour, because the track fallback
                    // below reads indicatorColors[0].
                    throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
                }
            }
        } else {
            // With no indicatorColor set, one colour is taken from the theme's colorPrimary.
            this.indicatorColors = new int[]{CommonUtils.resolveColor(context, R$attr.colorPrimary, -1)};
        }
        int trackColorIndex = R$styleable.BaseProgressIndicator_trackColor;
        if (typedArray.hasValue(trackColorIndex)) {
            this.trackColor = typedArray.getColor(trackColorIndex, -1);
        } else {
            // Without a trackColor, the track uses the first indicator colour at the theme's
            // disabledAlpha. The default 0.2 gives alpha 51, and 0.3 gives 76, because the cast
            // truncates 76.5.
            this.trackColor = this.indicatorColors[0];
            TypedArray alphaArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float disabledAlpha = alphaArray.getFloat(0, 0.2f);
            alphaArray.recycle();
            this.trackColor = CommonUtils.withAlpha(this.trackColor, (int) (disabledAlpha * 255.0f));
        }
        // Recycled only after every attribute has been read; reading afterwards would not be
        // valid.
        typedArray.recycle();
    }

    /**
     * Zero is allowed; any negative gap throws.
     */
    public void validateIndicatorTrackGapSize() {
        if (this.indicatorTrackGapSize >= 0) {
            return;
        }
        throw new IllegalArgumentException("indicatorTrackGapSize must be >= 0.");
    }
}
