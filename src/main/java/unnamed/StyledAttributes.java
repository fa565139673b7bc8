/*
 * Reads styled attribute values from a TypedArray, first resolving any referenced resource ID
 * through AppCompat, ContextCompat or the shared tint drawable manager. If that fails, it uses the
 * array's own value. Instances come from the obtain factories and are read through the getters.
 * recycle must be called once, after the last read.
 */
package unnamed;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Wraps a {@link TypedArray} and resolves resource references through compat helpers before
 * falling back to the array itself.
 */
public final class StyledAttributes {
    public final TypedArray typedArray;
    public final Context context;
    /**
     * Scratch value reused by getFont, created on the first call that finds a non-zero resource
     * ID.
     */
    public TypedValue cachedValue;

    public StyledAttributes(final Context context, final TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static StyledAttributes obtain(
        final Context context,
        final AttributeSet set,
        final int[] attributeIds,
        final int attrRes,
        final int attrId) {
        return new StyledAttributes(
            context, context.obtainStyledAttributes(set, attributeIds, attrRes, attrId));
    }

    public static StyledAttributes obtain(
        final Context context,
        final AttributeSet set,
        final int[] attributeIds) {
        return new StyledAttributes(context, context.obtainStyledAttributes(set, attributeIds));
    }

    /**
     * Returns the array to the platform; no getter may be called afterwards.
     */
    public void recycle() {
        typedArray.recycle();
    }

    public Drawable getDrawable(final int attrId) {
        if (typedArray.hasValue(attrId)) {
            // An ID of 0 means the attribute holds no resource reference, so the array's own
            // getter is used instead.
            final int resId = typedArray.getResourceId(attrId, 0);
            if (resId != 0) {
                return AppCompatResources.getDrawable(context, resId);
            }
        }
        return typedArray.getDrawable(attrId);
    }

    public ColorStateList getColorStateList(final int attrId) {
        if (typedArray.hasValue(attrId)) {
            final int resId = typedArray.getResourceId(attrId, 0);
            if (resId != 0) {
                // A null from ContextCompat also falls through to the array's value.
                final ColorStateList value = ContextCompat.getColorStateList(this.context, resId);
                if (value != null) {
                    return value;
                }
            }
        }
        return typedArray.getColorStateList(attrId);
    }

    public Drawable getCachedDrawable(final int attrId) {
        if (typedArray.hasValue(attrId)) {
            final int resId = typedArray.getResourceId(attrId, 0);
            if (resId != 0) {
                final TintDrawableManager manager = TintDrawableManager.getInstance();
                Drawable drawable;
                // The shared manager is locked so the lookup does not interleave with other
                // callers of the same instance.
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(context, resId, true);
                }
                return drawable;
            }
        }
        // Unlike getDrawable, there is no array fallback here: an attribute without a resource
        // reference yields null.
        return null;
    }

    public Typeface getFont(final int attrId, final int styleId, final FontCallback callback) {
        // No hasValue check is done; a missing attribute yields ID 0 and therefore null.
        final int resId = typedArray.getResourceId(attrId, 0);
        if (resId == 0) {
            return null;
        }
        if (cachedValue == null) {
            cachedValue = new TypedValue();
        }
        // A restricted context yields null, even though the scratch value has already been
        // created.
        if (this.context.isRestricted()) {
            return null;
        }
        return ListenerHolder.loadFont(this.context, resId, this.cachedValue, styleId, callback, true, false);
    }
}
