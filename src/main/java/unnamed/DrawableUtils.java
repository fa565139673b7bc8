/*
 * Static helpers for drawables and view outlines, with no state shared between them. They read a
 * colour list from a drawable, stack one drawable centred over another at a size capped by the
 * lower one, mutate a drawable before setting a tint mode, add the checked state to a state array,
 * and set an outline from a path with branches by API level.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import java.util.Arrays;

public final class DrawableUtils {

    public static final class Api29 {
        public static void setConvexPath(Outline outline, Path path) {
            outline.setConvexPath(path);
        }
    }

    public static final class Api30 {
        public static void setPath(Outline outline, Path path) {
            outline.setPath(path);
        }
    }

    /**
     * A ColorDrawable yields a single-colour list, and a ColorStateListDrawable on API 29 or later
     * yields its own list. Anything else, including null, yields null.
     */
    public static ColorStateList getColorStateList(Drawable drawable) {
        int color;
        if (drawable instanceof ColorDrawable) {
            color = ((ColorDrawable) drawable).getColor();
            return ColorStateList.valueOf(color);
        }
        // The version test comes first, so ColorStateListDrawable is only touched on API 29 and
        // above.
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Puts drawable2 centred over drawable. A width or height of -1 means use
     * drawable2's intrinsic size, or drawable's if that is also -1. Example: a 200x100 top over a
     * 100x100 bottom gives ratio 2, which is at least 1, so the top becomes 100x50.
     */
    public static Drawable layerSized(Drawable drawable, Drawable drawable2, int width, int height) {
        // When either side is null, the other is returned as is and no layer is built.
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        if (width == -1) {
            int intrinsicWidth2 = drawable2.getIntrinsicWidth();
            if (intrinsicWidth2 == -1) {
                intrinsicWidth2 = drawable.getIntrinsicWidth();
            }
            width = intrinsicWidth2;
        }
        if (height == -1) {
            int intrinsicHeight2 = drawable2.getIntrinsicHeight();
            if (intrinsicHeight2 == -1) {
                intrinsicHeight2 = drawable.getIntrinsicHeight();
            }
            height = intrinsicHeight2;
        }
        // Only a top layer larger than the bottom's intrinsic size in some dimension is resized; a
        // smaller one keeps its size.
        if (width > drawable.getIntrinsicWidth() || height > drawable.getIntrinsicHeight()) {
            // Shrink the top layer to fit the bottom one, keeping its aspect ratio
            float ratio = (float) width / height;
            // Tops at least as wide in proportion as the bottom are fitted to its width, others to
            // its height. A 50x200 top over a 100x100 bottom has ratio 0.25, below 1, so it
            // becomes 25x100.
            if (ratio >= (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) {
                width = drawable.getIntrinsicWidth();
                // The int casts drop any fraction of the derived side.
                height = (int) (width / ratio);
            } else {
                height = drawable.getIntrinsicHeight();
                width = (int) (ratio * height);
            }
        }
        Drawable[] drawableArr = {drawable, drawable2};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        // Index 1 is drawable2, so only the top layer gets an explicit size and centre gravity.
        layerDrawable.setLayerSize(1, width, height);
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
        return layerDrawable;
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (drawable != null && tintList != null) {
            // mutate keeps the tint-mode change off other drawables sharing the same constant
            // state, so callers must use the returned drawable.
            drawable = drawable.mutate();
            if (tintMode != null) {
                TintHelper.Api21.setTintModeOf(drawable, tintMode);
            }
        }
        return drawable;
    }

    /**
     * Ensures the state array contains state_checked. The first 0 slot is reused in a copy, otherwise
     * the array is grown by one. The input is returned unchanged if the value is already present.
     */
    public static int[] withCheckedState(int[] states) {
        for (int i = 0; i < states.length; i++) {
            int state = states[i];
            if (state == android.R.attr.state_checked) {
                return states;
            }
            // The scan stops at the first 0, so entries after it are not examined.
            if (state == 0) {
                int[] checkedStates = states.clone();
                checkedStates[i] = android.R.attr.state_checked;
                return checkedStates;
            }
        }
        // With no 0 and no checked state, {a, b} becomes {a, b, state_checked}, and an empty array
        // becomes {state_checked}.
        int length = states.length;
        int[] copyOf = Arrays.copyOf(states, length + 1);
        copyOf[states.length] = android.R.attr.state_checked;
        return copyOf;
    }

    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= 30) {
            Api30.setPath(outline, path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            // On API 29, an IllegalArgumentException from setting the path is ignored.
            try {
                Api29.setConvexPath(outline, path);
            } catch (IllegalArgumentException unused) {
            }
        } else if (path.isConvex()) {
            // Below API 29, a non-convex path is skipped without any call.
            Api29.setConvexPath(outline, path);
        }
    }
}
