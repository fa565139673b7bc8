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
     * Returns null for any drawable that is neither a ColorDrawable nor, on API 29 and up, a
     * ColorStateListDrawable.
     */
    public static ColorStateList getColorStateList2(Drawable drawable) {
        int color;
        if (drawable instanceof ColorDrawable) {
            color = ((ColorDrawable) drawable).getColor();
            return ColorStateList.valueOf(color);
        }
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Puts drawable2 centred (gravity 17) over drawable. A width or height of -1 means use
     * drawable2's intrinsic size, or drawable's if that is also -1. Example: a 200x100 top over a
     * 100x100 bottom gives ratio 2, which is at least 1, so the top becomes 100x50.
     */
    public static Drawable layerSized(Drawable drawable, Drawable drawable2, int i, int i2) {
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        if (i == -1) {
            int intrinsicWidth2 = drawable2.getIntrinsicWidth();
            if (intrinsicWidth2 == -1) {
                intrinsicWidth2 = drawable.getIntrinsicWidth();
            }
            i = intrinsicWidth2;
        }
        if (i2 == -1) {
            int intrinsicHeight2 = drawable2.getIntrinsicHeight();
            if (intrinsicHeight2 == -1) {
                intrinsicHeight2 = drawable.getIntrinsicHeight();
            }
            i2 = intrinsicHeight2;
        }
        if (i > drawable.getIntrinsicWidth() || i2 > drawable.getIntrinsicHeight()) {
            // Shrink the top layer to fit the bottom one, keeping its aspect ratio
            float f = (float) i / i2;
            if (f >= (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) {
                i = drawable.getIntrinsicWidth();
                i2 = (int) (i / f);
            } else {
                i2 = drawable.getIntrinsicHeight();
                i = (int) (f * i2);
            }
        }
        Drawable[] drawableArr = {drawable, drawable2};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        layerDrawable.setLayerSize(1, i, i2);
        layerDrawable.setLayerGravity(1, 17);
        return layerDrawable;
    }

    /**
     * Mutates only when a tint list is given, so a shared drawable state is not altered otherwise.
     * The tint list itself is not applied here.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (drawable != null && tintList != null) {
            drawable = drawable.mutate();
            if (tintMode != null) {
                TintHelper.Api21.setTintModeOf(drawable, tintMode);
            }
        }
        return drawable;
    }

    /**
     * Ensures the state array contains 16842912. The first 0 slot is reused in a copy, otherwise
     * the array is grown by one. The input is returned unchanged if the value is already present.
     */
    public static int[] withCheckedState(int[] iArr) {
        for (int i = 0; i < iArr.length; i++) {
            int i2 = iArr[i];
            if (i2 == 16842912) {
                return iArr;
            }
            if (i2 == 0) {
                int[] iArr2 = (int[]) iArr.clone();
                iArr2[i] = 16842912;
                return iArr2;
            }
        }
        int length = iArr.length;
        int[] copyOf = Arrays.copyOf(iArr, length + 1);
        copyOf[iArr.length] = 16842912;
        return copyOf;
    }

    /**
     * API 30 and up accept any path. On 29, a rejected path is ignored. Below 29, only convex
     * paths are set.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= 30) {
            Api30.setPath(outline, path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                Api29.setConvexPath(outline, path);
            } catch (IllegalArgumentException unused) {
            }
        } else if (path.isConvex()) {
            Api29.setConvexPath(outline, path);
        }
    }
}
