/*
 * Builds and keeps up a MaterialButton's background: a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable and whose mask is a separate shape drawable. The
 * getters rely on that layer order: ripple layer 0 is the inset, and inside it layer 0 is the
 * transparent overlay and layer 1 the tinted background. setShapeAppearance and
 * updateStrokeAndFill change the existing drawables in place. setInsets rebuilds the whole
 * background through createBackground unless strokeOverwritten is set. The fields should be set
 * before createBackground, which reads them all.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    /**
     * Passed to ตฝ on both layers, at creation and again in updateStrokeAndFill.
     */
    public int cornerSize;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    /**
     * Mask of the ripple, tinted -1, which as an ARGB color is opaque white.
     */
    public MaterialShapeDrawable rippleShape;
    public RippleDrawable rippleDrawable;
    /**
     * Insets of the InsetDrawable, read only by createBackground; setInsets changes only top and
     * bottom.
     */
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int cornerRadius;
    /**
     * When true the overlay gets the theme's colorSurface, otherwise color 0.
     */
    public boolean useSurfaceColor;
    /**
     * When set, setInsets keeps the current background and only shifts the padding.
     */
    public boolean strokeOverwritten;
    public boolean fillOverwritten;
    public boolean updateEnabled;
    public boolean checkable;

    /**
     * No background is built here; until createBackground runs, the drawable getters return null.
     */
    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.useSurfaceColor = false;
        this.strokeOverwritten = false;
        this.fillOverwritten = false;
        this.updateEnabled = true;
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public final void setInsets(int insetTop, int insetBottom) {
        View view = this.button;
        // Padding is read before createBackground runs, so the shift starts from the padding as it
        // was.
        int paddingStart = view.getPaddingStart();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingEnd();
        int paddingBottom = view.getPaddingBottom();
        int insetTopOld = this.insetTop;
        int insetBottomOld = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        if (!this.strokeOverwritten) {
            this.createBackground();
        }
        // Shift the padding by the change in insets
        this.button.setPaddingRelative(paddingStart, paddingTop + insetTop - insetTopOld, paddingEnd, paddingBottom + insetBottom - insetBottomOld);
    }

    /**
     * Takes index 2 when the ripple has more than two layers, else index 1; the ripple from
     * createBackground has the content and the mask, so this is the mask. Returns null before
     * createBackground.
     */
    public final ShapeAppearanceReceiver getRippleLayer() {
        if (this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return this.rippleDrawable.getNumberOfLayers() > 2 ? (ShapeAppearanceReceiver) this.rippleDrawable.getDrawable(2) : (ShapeAppearanceReceiver) this.rippleDrawable.getDrawable(1);
    }

    /**
     * Unwraps ripple layer 0 into the InsetDrawable and its LayerDrawable; true picks layer 0, the
     * transparent overlay, and false picks layer 1, the tinted background.
     */
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean shouldLookForRippleDrawable) {
        if (this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
        return (MaterialShapeDrawable) layerDrawable.getDrawable(!shouldLookForRippleDrawable ? 1 : 0);
    }

    /**
     * Stores the model for later rebuilds and pushes it into both layers and the ripple mask in
     * place; before createBackground only the stored model changes.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (this.getMaterialShapeDrawable(false) != null) {
            this.getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (this.getMaterialShapeDrawable(true) != null) {
            this.getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (this.getRippleLayer() != null) {
            this.getRippleLayer().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Applies cornerSize, strokeColor and the overlay color again without a rebuild, so a change
     * to useSurfaceColor takes effect here.
     */
    public final void updateStrokeAndFill() {
        MaterialShapeDrawable materialShapeDrawable = this.getMaterialShapeDrawable(false);
        MaterialShapeDrawable materialShapeDrawable2 = this.getMaterialShapeDrawable(true);
        // Both layers are built together, so the overlay is updated only when the background layer
        // exists.
        if (materialShapeDrawable != null) {
            materialShapeDrawable.ตฝ(this.cornerSize);
            materialShapeDrawable.ฐพ(this.strokeColor);
            if (materialShapeDrawable2 != null) {
                materialShapeDrawable2.ตฝ(this.cornerSize);
                materialShapeDrawable2.ฐพ(ColorStateList.valueOf(this.useSurfaceColor ? NetworkUtils.resolveThemeColor(R.attr.colorSurface, this.button) : 0));
            }
        }
    }

    public final void createBackground() {
        // Tinted background drawable with the stroke color
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        materialShapeDrawable.ห(this.button.getContext());
        TintHelper.Api21.setTintColorList(materialShapeDrawable, this.backgroundTint);
        if (this.backgroundTintMode != null) {
            TintHelper.Api21.setTintModeOf(materialShapeDrawable, this.backgroundTintMode);
        }
        materialShapeDrawable.ตฝ(this.cornerSize);
        materialShapeDrawable.ฐพ(this.strokeColor);

        // Transparent drawable whose stroke takes the surface color when enabled
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable(this.shapeAppearance);
        materialShapeDrawable2.setTint(0);
        materialShapeDrawable2.ตฝ(this.cornerSize);
        materialShapeDrawable2.ฐพ(ColorStateList.valueOf(this.useSurfaceColor ? NetworkUtils.resolveThemeColor(R.attr.colorSurface, this.button) : 0));

        // Ripple mask
        this.rippleShape = new MaterialShapeDrawable(this.shapeAppearance);
        TintHelper.Api21.setTintColor(this.rippleShape, -1);
        ColorStateList sanitizeRippleDrawableColor = RippleColorHelper.toRippleColor(this.rippleColor);

        // Construct LayerDrawable
        Drawable[] drawables = {materialShapeDrawable2, materialShapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        // Inset the layers by the button insets
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);

        // Ripple wrapper
        this.rippleDrawable = new RippleDrawable(sanitizeRippleDrawableColor, insetDrawable, this.rippleShape);
        // The new ripple replaces the old one, so the getters now resolve to the drawables built
        // here.
        this.button.setInternalBackground(this.rippleDrawable);

        // Apply the stored value and the button's drawable state to the background layer
        MaterialShapeDrawable materialShapeDrawable3 = getMaterialShapeDrawable(false);
        if (materialShapeDrawable3 != null) {
            materialShapeDrawable3.ฮณ(this.strokeWidth);
            // Copies the button's current drawable state so the new layer matches it at once.
            materialShapeDrawable3.setState(this.button.getDrawableState());
        }
    }
}
