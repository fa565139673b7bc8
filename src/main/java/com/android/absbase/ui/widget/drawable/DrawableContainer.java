/*
 * Base for drawables that wrap a single inner drawable held in a ContainerState. Drawing, sizing,
 * opacity, padding, state, level, alpha, dither and color filter calls are passed on to that inner
 * drawable. The inner drawable's invalidate and schedule callbacks come back here and are
 * re-issued as this drawable's own. Subclasses must assign mState and its drawable before use,
 * because most of these methods read mState.mDrawable without a null check.
 */
package com.android.absbase.ui.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

@SuppressWarnings("unused")
public abstract class DrawableContainer extends Drawable implements Drawable.Callback {
    /**
     * Returned as-is by getConstantState, so it also serves as the ConstantState that copies are
     * built from.
     */
    public ContainerState mState;
    /**
     * Set the first time mutate takes effect, so later mutate calls do nothing.
     */
    public boolean mMutated;

    @Override public void draw(Canvas canvas) {
        mState.mDrawable.draw(canvas);
    }

    @Override public final int getChangingConfigurations() {
        // Combines this drawable's own flags, the flags cached in the state, and the wrapped
        // drawable's current flags.
        return super.getChangingConfigurations() | mState.mChangingConfigs |
                mState.mDrawable.getChangingConfigurations();
    }

    @Override public ConstantState getConstantState() {
        ContainerState state = mState;
        // Whether the wrapped drawable has a constant state is only checked once.
        if (!state.mHaveStated) {
            // The result is cached in the state, so a later change in the wrapped drawable's
            // constant state goes unnoticed.
            state.mCanConstantState = state.mDrawable.getConstantState() != null;
            state.mHaveStated = true;
        }
        if (state.mCanConstantState) {
            // Refreshes the cached flags before handing the state out, so
            // ContainerState.getChangingConfigurations reports the current combination.
            mState.mChangingConfigs = getChangingConfigurations();
            return mState;
        }
        // Null tells callers that this drawable cannot be cloned through a constant state.
        return null;
    }

    @Override public int getIntrinsicHeight() {
        return mState.mDrawable.getIntrinsicHeight();
    }

    @Override public int getIntrinsicWidth() {
        return mState.mDrawable.getIntrinsicWidth();
    }

    @Override public int getMinimumHeight() {
        Drawable drawable = mState.mDrawable;
        // Returns 0 when no drawable is wrapped yet.
        return drawable != null ? drawable.getMinimumHeight() : 0;
    }

    @Override public int getMinimumWidth() {
        Drawable drawable = mState.mDrawable;
        return drawable != null ? drawable.getMinimumWidth() : 0;
    }

    @Override public final int getOpacity() {
        return mState.mDrawable.getOpacity();
    }

    @Override public final boolean getPadding(Rect padding) {
        return mState.mDrawable.getPadding(padding);
    }

    @Override public final void invalidateDrawable(Drawable dr) {
        invalidateSelf();
    }

    @Override public final boolean isStateful() {
        return mState.mDrawable.isStateful();
    }

    @Override public final Drawable mutate() {
        // super.mutate returns this for a mutable drawable, and only then is the wrapped drawable
        // mutated as well, at most once.
        if (!mMutated && super.mutate() == this) {
            mState.mDrawable.mutate();
            mMutated = true;
        }
        return this;
    }

    @Override public void onBoundsChange(Rect bounds) {
        mState.mDrawable.setBounds(bounds);
    }

    @Override public final boolean onLevelChange(int level) {
        mState.mDrawable.setLevel(level);
        // Invalidates after every level change and always reports true, so callers redraw even if
        // the wrapped drawable ignored the level.
        invalidateSelf();
        return true;
    }

    @Override public final boolean onStateChange(int[] state) {
        boolean changed = mState.mDrawable.setState(state);
        // The bounds are pushed again after the state change, and the returned flag is only the
        // wrapped drawable's result.
        onBoundsChange(getBounds());
        return changed;
    }

    @Override public final void scheduleDrawable(Drawable d, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override public void setAlpha(int alpha) {
        mState.mDrawable.setAlpha(alpha);
    }

    @Override public final void setColorFilter(ColorFilter cf) {
        mState.mDrawable.setColorFilter(cf);
    }

    @Override public final void setDither(boolean dither) {
        mState.mDrawable.setDither(dither);
    }

    @Override public final boolean setVisible(boolean visible, boolean restart) {
        // Returns whether this drawable's own visibility changed and ignores the wrapped
        // drawable's result.
        boolean vis = super.setVisible(visible, restart);
        mState.mDrawable.setVisible(visible, restart);
        return vis;
    }

    @Override public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    public void applyScaleType(ImageView imageView) {
        Drawable drawable = mState.mDrawable;
        // Recurses through nested containers, so a chain of wrappers reaches each subclass that
        // overrides this method.
        if (drawable != null && drawable instanceof DrawableContainer) {
            ((DrawableContainer) drawable).applyScaleType(imageView);
        }
    }

    /**
     * Holds the wrapped drawable, the once-only constant-state check (mHaveStated,
     * mCanConstantState) and the flags saved by getConstantState.
     */
    public abstract static class ContainerState extends ConstantState {
        public boolean mCanConstantState;
        public Drawable mDrawable;
        public int mChangingConfigs;
        public boolean mHaveStated;

        @Override public final int getChangingConfigurations() {
            // Returns the value cached at the last getConstantState call, not a live result.
            return mChangingConfigs;
        }
    }
}
