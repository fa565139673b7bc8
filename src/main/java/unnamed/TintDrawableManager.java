/*
 * Process-wide singleton that fronts a DrawableLoader. initialize() creates the instance once,
 * binds it to the loader's shared instance and installs a TintDrawableHooks object as the loader's
 * delegate. getInstance() triggers that setup lazily, and getDrawable forwards to the loader.
 * Static helpers build PorterDuff color filters and apply a TintInfo to a drawable. Static entry
 * points run under the class lock and getDrawable under the instance lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class TintDrawableManager {
    public static TintDrawableManager instance;
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public DrawableLoader resourceManager;

    public static synchronized void initialize() {
        // The null check makes repeat calls do nothing, so the delegate is installed only once.
        if (instance == null) {
            instance = new TintDrawableManager();
            instance.resourceManager = DrawableLoader.getInstance();
            DrawableLoader loader = instance.resourceManager;
            TintDrawableHooks hooks = new TintDrawableHooks();
            // The delegate is written under the loader's own lock.
            synchronized (loader) {
                loader.delegate = hooks;
            }
        }
    }

    public static synchronized PorterDuffColorFilter getTintFilter(int color, PorterDuff.Mode tintMode) {
        PorterDuffColorFilter porterDuffColorFilter;
        synchronized (TintDrawableManager.class) {
            porterDuffColorFilter = DrawableLoader.getPorterDuffColorFilter(color, tintMode);
        }
        return porterDuffColorFilter;
    }

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.resourceManager.getDrawable(context, resId);
    }

    public static void applySupportTint(Drawable drawable, TintInfo tintInfo, int[] stateSet) {
        PorterDuff.Mode mode = DrawableLoader.tintMode;
        int[] drawableState = drawable.getState();
        // If mutate() returns a different object, nothing is tinted and the method returns early.
        if (drawable.mutate() != drawable) {
            return;
        }
        // Layer drawables need their state reset after mutate() to refresh their children
        if ((drawable instanceof LayerDrawable) && drawable.isStateful()) {
            drawable.setState(new int[0]);
            drawable.setState(drawableState);
        }
        boolean z = tintInfo.hasTintList;
        // With neither a tint list nor a tint mode, any filter is cleared. Otherwise the mode
        // defaults to DrawableLoader.tintMode. A missing tint list or mode gives a null filter,
        // which also clears it.
        if (!z && !tintInfo.hasTintMode) {
            drawable.clearColorFilter();
        } else {
            ColorStateList colorStateList = z ? tintInfo.tintList : null;
            PorterDuff.Mode mode2 = tintInfo.hasTintMode ? tintInfo.tintMode : DrawableLoader.tintMode;
            // The color is picked for the given stateSet, not the drawable's saved state, with 0
            // when no state matches.
            drawable.setColorFilter((colorStateList == null || mode2 == null) ? null : DrawableLoader.getPorterDuffColorFilter(colorStateList.getColorForState(stateSet, 0), mode2));
        }
    }

    public static synchronized TintDrawableManager getInstance() {
        TintDrawableManager tintDrawableManager;
        synchronized (TintDrawableManager.class) {
            if (instance == null) {
                // initialize() also locks the class. Java locks are re-entrant, so this nested
                // call proceeds without blocking.
                initialize();
            }
            tintDrawableManager = instance;
        }
        return tintDrawableManager;
    }
}
