/*
 * Loads a drawable by resource ID. It first tries AppCompatResources under the requested theme,
 * and on failure uses ListenerHolder.ResourceLoader with the context's resources and theme.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable through the vector-aware resolver, falling back to plain resource loading.
 */
public final class VectorDrawableLoader {
    /**
     * Cleared for the rest of the process after a NoClassDefFoundError, so later calls go straight
     * to the fallback loader.
     */
    public static volatile boolean vectorEnabled = true;

    public static Drawable loadDrawableCompat(final Context baseContext, final Context context, final int resId,
                                              final Resources.Theme theme) {
        try {
            if (vectorEnabled) {
                Context themedContext;
                // A non-null theme is applied by wrapping the context in a ThemeContextWrapper
                // that carries it.
                if (theme != null) {
                    ThemeContextWrapper wrapper = new ThemeContextWrapper(context);
                    themedContext = wrapper;
                    wrapper.theme = theme;
                } else {
                    themedContext = context;
                }
                return AppCompatResources.getDrawable(themedContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            vectorEnabled = false;
        } catch (IllegalStateException e) {
            // An IllegalStateException is absorbed only when the two contexts belong to different
            // packages; for the same package it is rethrown.
            if (!baseContext.getPackageName().equals(context.getPackageName())) {
                return ContextCompat.getDrawable(context, resId);
            }
            throw e;
        } catch (Resources.NotFoundException e) {
            // fall back to loading from resources below
        }
        // Reached when the flag is off, after a NoClassDefFoundError, or after a
        // NotFoundException; a null theme falls back to the context's own theme.
        final Resources.Theme tempTheme = theme != null ? theme : context.getTheme();
        return ListenerHolder.ResourceLoader.loadDrawable(context.getResources(), resId, tempTheme);
    }
}
