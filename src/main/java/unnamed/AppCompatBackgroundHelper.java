/*
 * Applies tint to a view's background from two sources: an internal tint looked up by background
 * resource id through the shared TintDrawableManager, and an explicit tint list or mode set
 * through the support setters. loadFromAttributes reads XML attributes. Each setter, and each
 * change or clearing of the background resource, ends in applySupportBackgroundTint, which chooses
 * which tint reaches the drawable. Reads of drawableManager.resourceManager are synchronized on
 * the manager, because it is a shared instance. The helper keeps state between calls in
 * backgroundResId and three TintInfo fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.R;

public final class AppCompatBackgroundHelper {
    public final View view;
    public final TintDrawableManager drawableManager;

    /**
     * -1 means no known background resource; loadFromAttributes and onSetBackgroundResource set
     * it, and clearBackgroundResource puts it back to -1.
     */
    public int backgroundResId = -1;
    public TintInfo internalBackgroundTint;
    public TintInfo backgroundTint;
    /**
     * Scratch TintInfo that applySupportBackgroundTint reuses so it does not allocate on every
     * call; it is created on first need and reset before each use.
     */
    public TintInfo tmpTintInfo;

    public AppCompatBackgroundHelper(View view) {
        this.view = view;
        this.drawableManager = TintDrawableManager.getInstance();
    }

    /**
     * Must be given the attribute set the view was inflated with; defStyleAttr lets a theme
     * default supply values that the XML does not set.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        StyledAttributes androidAttributes = StyledAttributes.obtain(view.getContext(), attrs,
                R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
        TypedArray a = androidAttributes.typedArray;
        ViewCompat.saveAttributeDataForStyleable(this.view, this.view.getContext(), R.styleable.ViewBackgroundHelper,
                attrs, androidAttributes.typedArray, defStyleAttr);
        try {
            if (a.hasValue(R.styleable.ViewBackgroundHelper_android_background)) {
                // Tint lookup runs only when the attribute is present; a value that is not a
                // resource gives -1, which is then passed to getTintList as is.
                backgroundResId = a.getResourceId(R.styleable.ViewBackgroundHelper_android_background, -1);
                ColorStateList tint;
                synchronized (drawableManager) {
                    tint = drawableManager.resourceManager.getTintList(view.getContext(), backgroundResId);
                }
                if (tint != null) {
                    // A null lookup leaves any internal tint already set in place, unlike
                    // onSetBackgroundResource, which clears it.
                    setInternalBackgroundTint(tint);
                }
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                ViewCompat.TintImpl.setBackgroundTintList(view, androidAttributes.getColorStateList(
                        R.styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                ViewCompat.TintImpl.setBackgroundTintMode(view, TintModeUtils.parseTintMode(a.getInt(
                        R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            androidAttributes.recycle();
        }
    }

    /**
     * Precedence when the view has a background: if an internal tint exists and ViewCompat reports
     * a tint list or mode on the view, those values are applied and nothing else is. Otherwise the
     * explicit backgroundTint is applied, and failing that the internal tint. For example, with an
     * internal tint set and ViewCompat returning null for both list and mode, hasTintList and
     * hasTintMode stay false, so control falls through to backgroundTint or the internal tint.
     * With no background drawable nothing happens.
     */
    public void applySupportBackgroundTint() {
        final Drawable background = view.getBackground();
        if (background != null) {
            if (internalBackgroundTint != null) {
                if (tmpTintInfo == null) {
                    tmpTintInfo = new TintInfo();
                }
                final TintInfo compatTint = tmpTintInfo;

                // All four fields are cleared because the object is reused; otherwise a list or
                // mode from an earlier call would still be applied.
                compatTint.tintList = null;
                compatTint.hasTintList = false;
                compatTint.tintMode = null;
                compatTint.hasTintMode = false;

                final ColorStateList tintList = ViewCompat.TintImpl.getBackgroundTintList(view);
                if (tintList != null) {
                    compatTint.hasTintList = true;
                    compatTint.tintList = tintList;
                }

                final PorterDuff.Mode mode = ViewCompat.TintImpl.getBackgroundTintMode(view);
                if (mode != null) {
                    compatTint.hasTintMode = true;
                    compatTint.tintMode = mode;
                }

                if (compatTint.hasTintList || compatTint.hasTintMode) {
                    TintDrawableManager.applySupportTint(background, compatTint, view.getDrawableState());
                    return;
                }
            }

            if (backgroundTint != null) {
                TintDrawableManager.applySupportTint(background,
                        backgroundTint, view.getDrawableState());
            } else if (internalBackgroundTint != null) {
                TintDrawableManager.applySupportTint(background,
                        internalBackgroundTint, view.getDrawableState());
            }
        }
    }

    /**
     * Passing null drops the internal tint entirely, so applySupportBackgroundTint then only
     * considers the explicit backgroundTint.
     */
    public void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (internalBackgroundTint == null) {
                internalBackgroundTint = new TintInfo();
            }
            internalBackgroundTint.tintList = tint;
            internalBackgroundTint.hasTintList = true;
        } else {
            internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundTint != null ? backgroundTint.tintList : null;
    }

    /**
     * hasTintList is set even when tint is null, so a null list still counts as set explicitly;
     * the tint mode already stored is kept.
     */
    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        backgroundTint.tintList = tint;
        backgroundTint.hasTintList = true;

        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundTint != null ? backgroundTint.tintMode : null;
    }

    /**
     * Like the list setter, this marks the mode as set even when it is null and keeps any stored
     * list.
     */
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        backgroundTint.tintMode = tintMode;
        backgroundTint.hasTintMode = true;

        applySupportBackgroundTint();
    }

    /**
     * Records the new resource and replaces the internal tint with the one looked up for it; with
     * no drawableManager the internal tint is cleared.
     */
    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        ColorStateList tint;
        if (drawableManager != null) {
            Context context = view.getContext();
            synchronized (drawableManager) {
                tint = drawableManager.resourceManager.getTintList(context, resId);
            }
        } else {
            tint = null;
        }
        setInternalBackgroundTint(tint);
        applySupportBackgroundTint();
    }

    /**
     * Forgets the resource id and the internal tint; an explicit backgroundTint stays and is
     * applied again.
     */
    public void clearBackgroundResource() {
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }
}
